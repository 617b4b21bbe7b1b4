/*
 * Declares the ei EMF package's metamodel: an int ID for each of its 54 classes, feature IDs for
 * each class ending in a feature count, and accessors returning the EClass, EAttribute and
 * EReference objects that describe those classes and features. The shared package object is
 * eINSTANCE, built by EiPackageImpl.init(), and getEiFactory exposes the matching factory. Class
 * IDs form one chain from 0 to 53, while feature IDs restart at 0 inside each class, so a feature
 * number only makes sense paired with its class. The int and String constants can be read without
 * initializing the interface; accessors need a package object such as eINSTANCE, whose first
 * access runs init().
 */
package com.ibm.lwp.bpm.emf.ei;

import com.ibm.lwp.bpm.emf.ei.impl.EiPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

//
// EMF hierarchy for ei package
//
public interface EiPackage extends EPackage {
	// Package Attributes
	public static final String eNAME = "ei";
	/**
	 * The namespace URI and prefix are compile-time String constants, so their literal text is
	 * copied into every class that reads them, and changing one requires recompiling those
	 * classes. In EMF a package's namespace URI is the key it is registered under and the
	 * namespace written into serialized documents. If the implementation uses this value that way,
	 * changing it can stop documents written under the old URI from resolving to this package.
	 */
	public static final String eNS_URI = "http:///com/ibm/lwp/bpm/emf/ei.ecore";
	/**
	 * Unlike the short eNAME, the prefix is the full dotted Java package name of these types.
	 */
	public static final String eNS_PREFIX = "com.ibm.lwp.bpm.emf.ei";
	/**
	 * This is the only field here whose value is computed at run time. The JVM evaluates
	 * EiPackageImpl.init() once, when this interface is first initialized. That happens on the
	 * first access to eINSTANCE, not on reads of the int or String constants, because those are
	 * inlined. Every caller that reads this field gets the same object. If init() throws,
	 * initialization fails with ExceptionInInitializerError, and later accesses fail with
	 * NoClassDefFoundError.
	 */
	public static final EiPackage eINSTANCE = EiPackageImpl.init();

	/* Classes IDs */
	public static final int ACT_RES_TYPE = 0;
	/**
	 * Each class ID is the previous one plus one: ACT_RES_TYPE is 0, ACT_SET_ACT 1, ACTION 2 and
	 * so on. Inserting an ID mid-chain renumbers every class after it. Because these are inlined
	 * constants, code compiled against the old numbers keeps them until it is rebuilt.
	 */
	public static final int ACT_SET_ACT = ACT_RES_TYPE + 1;
	public static final int ACTION = ACT_SET_ACT + 1;
	public static final int ACTION_SET = ACTION + 1;
	public static final int ACTION_SETS = ACTION_SET + 1;
	public static final int ACTIONS = ACTION_SETS + 1;
	public static final int ALERT = ACTIONS + 1;
	public static final int ASSOCIATION = ALERT + 1;
	public static final int ASSOCIATIONS = ASSOCIATION + 1;
	public static final int DATA_SOURCE = ASSOCIATIONS + 1;
	public static final int DATA_SRC_INST = DATA_SOURCE + 1;
	/**
	 * Traced through the chain, EXECUTION is 11 and ALERT, above, is 6.
	 */
	public static final int EXECUTION = DATA_SRC_INST + 1;
	public static final int FILE_INFO = EXECUTION + 1;
	public static final int GLOBAL_SETTING = FILE_INFO + 1;
	public static final int HIERARCHY = GLOBAL_SETTING + 1;
	public static final int INSTANCE_ACT_SET = HIERARCHY + 1;
	public static final int INSTANCE_POLICIES = INSTANCE_ACT_SET + 1;
	public static final int INSTANCE_TYPES = INSTANCE_POLICIES + 1;
	public static final int LABEL = INSTANCE_TYPES + 1;
	public static final int LABELS = LABEL + 1;
	public static final int LINK = LABELS + 1;
	public static final int LINKAGE = LINK + 1;
	public static final int LINKS = LINKAGE + 1;
	public static final int LINKS_SCORECARD = LINKS + 1;
	public static final int MTEMPLATE_CAT_GROUP = LINKS_SCORECARD + 1;
	public static final int MTEMPLATE_SET = MTEMPLATE_CAT_GROUP + 1;
	public static final int MTEMPLATE_VALUE = MTEMPLATE_SET + 1;
	public static final int MTEMPLATE_VALUES = MTEMPLATE_VALUE + 1;
	public static final int PERSPECTIVE = MTEMPLATE_VALUES + 1;
	public static final int POLICY_GROUP = PERSPECTIVE + 1;
	public static final int PRINCIPAL = POLICY_GROUP + 1;
	public static final int RESOURCE_ID = PRINCIPAL + 1;
	public static final int RESOURCE_POLICIES = RESOURCE_ID + 1;
	public static final int RESOURCE_USER_POLICIES = RESOURCE_POLICIES + 1;
	public static final int RESRC_INST_POL = RESOURCE_USER_POLICIES + 1;
	public static final int RESRC_INST_USER_POL = RESRC_INST_POL + 1;
	public static final int RESRC_POL = RESRC_INST_USER_POL + 1;
	public static final int RESRC_USER_POL = RESRC_POL + 1;
	public static final int SCHEDULE_ACTION_TIME = RESRC_USER_POL + 1;
	public static final int SCORECARD = SCHEDULE_ACTION_TIME + 1;
	public static final int SECURITY_CONF = SCORECARD + 1;
	public static final int TVAL = SECURITY_CONF + 1;
	public static final int TARGET = TVAL + 1;
	public static final int TARGET_SET = TARGET + 1;
	public static final int USER_ATTRIBUTE = TARGET_SET + 1;
	public static final int VALUE = USER_ATTRIBUTE + 1;
	public static final int VALUES = VALUE + 1;
	public static final int WEB_RESOURCE = VALUES + 1;
	public static final int ZONE = WEB_RESOURCE + 1;
	public static final int ZONE_SET = ZONE + 1;
	/**
	 * The four IDs from EXECUTION_CATEGORY on are chained after ZONE_SET rather than placed next
	 * to EXECUTION. EXECUTION_CATEGORY is therefore 50, not a neighbour of EXECUTION's 11, so an
	 * ID cannot be guessed from a name's position among related classes.
	 */
	public static final int EXECUTION_CATEGORY = ZONE_SET + 1;
	public static final int EXECUTION_CATEGORIES = EXECUTION_CATEGORY + 1;
	public static final int EXECUTION_SHARE = EXECUTION_CATEGORIES + 1;
	/**
	 * SCORECARD_CATEGORY is the highest class ID, 53, so the IDs cover 0 to 53 with no gaps. No
	 * class-count constant is declared, so code needing the number of classes must take this value
	 * plus one.
	 */
	public static final int SCORECARD_CATEGORY = EXECUTION_SHARE + 1;

	/* Features IDs */
	// Resource Type Class
	public static final int ACT_RES_TYPE__TYPE = 0;
	/**
	 * Feature numbering restarts at 0 for every class, so ACT_RES_TYPE__TYPE and
	 * ACT_SET_ACT__ACTION_NAME are both 0. Each block ends with a _FEATURE_COUNT one past its
	 * highest feature ID, here 1 for the single feature.
	 */
	public static final int ACT_RES_TYPE_FEATURE_COUNT = ACT_RES_TYPE__TYPE + 1;

	// Action Set Action Class
	public static final int ACT_SET_ACT__ACTION_NAME = 0;
	public static final int ACT_SET_ACT__ACT_SET_ACT_NAME = ACT_SET_ACT__ACTION_NAME + 1;
	public static final int ACT_SET_ACT_FEATURE_COUNT = ACT_SET_ACT__ACT_SET_ACT_NAME + 1;

	// Action Class
	public static final int ACTION__DESCRIPTION = 2;
	/**
	 * Unlike the chained blocks, the first three Action IDs are literal numbers declared out of
	 * numeric order: DESCRIPTION is 2, NAME 1 and OID 0. RESOURCE_TYPE chains off DESCRIPTION to
	 * 3, and the count comes out at 4. Reordering these lines renumbers nothing, but editing one
	 * literal without the others can give two features the same number or leave a gap below the
	 * count.
	 */
	public static final int ACTION__NAME = 1;
	public static final int ACTION__OID = 0;
	public static final int ACTION__RESOURCE_TYPE = ACTION__DESCRIPTION + 1;
	public static final int ACTION_FEATURE_COUNT = ACTION__RESOURCE_TYPE + 1;

	// Action Set Class
	public static final int ACTION_SET__DESCRIPTION = 1;
	public static final int ACTION_SET__NAME = 0;
	/**
	 * Action Set uses the same literal style on a smaller scale: NAME is 0 and DESCRIPTION 1, then
	 * ACT_SET_ACT chains to 2 and the count to 3.
	 */
	public static final int ACTION_SET__ACT_SET_ACT = ACTION_SET__DESCRIPTION + 1;
	public static final int ACTION_SET_FEATURE_COUNT = ACTION_SET__ACT_SET_ACT + 1;

	// Action Sets Class
	public static final int ACTION_SETS__ACTION_SET = 0;
	public static final int ACTION_SETS_FEATURE_COUNT = ACTION_SETS__ACTION_SET + 1;

	// Actions Class
	public static final int ACTIONS__ACTION = 0;
	public static final int ACTIONS_FEATURE_COUNT = ACTIONS__ACTION + 1;

	// Alert Class
	public static final int ALERT__ALERT_TYPE = 0;
	public static final int ALERT__OWNER_ID = ALERT__ALERT_TYPE + 1;
	public static final int ALERT__MSG_KEY = ALERT__OWNER_ID + 1;
	public static final int ALERT__MSG_PARAMETERS = ALERT__MSG_KEY + 1;
	public static final int ALERT__SUBJECT_KEY = ALERT__MSG_PARAMETERS + 1;
	public static final int ALERT__SUBJECT_PARAMETERS = ALERT__SUBJECT_KEY + 1;
	public static final int ALERT__STATE = ALERT__SUBJECT_PARAMETERS + 1;
	public static final int ALERT__RESOURCE_TYPE = ALERT__STATE + 1;
	public static final int ALERT__RESOURCE_ID = ALERT__RESOURCE_TYPE + 1;
	public static final int ALERT__PENDING_EMAIL = ALERT__RESOURCE_ID + 1;
	/**
	 * Alert features run from ALERT_TYPE at 0 to PENDING_EMAIL at 9, giving a count of 10. By its
	 * accessor's return type, RESOURCE_ID at 8 is the only reference among them; the rest are
	 * attributes.
	 */
	public static final int ALERT_FEATURE_COUNT = ALERT__PENDING_EMAIL + 1;

	// Association Class
	public static final int ASSOCIATION__TYPE = 0;
	public static final int ASSOCIATION__TO_LINK = ASSOCIATION__TYPE + 1;
	public static final int ASSOCIATION_FEATURE_COUNT = ASSOCIATION__TO_LINK + 1;

	// Associations Class
	public static final int ASSOCIATIONS__ASSOCIATION = 0;
	public static final int ASSOCIATIONS_FEATURE_COUNT = ASSOCIATIONS__ASSOCIATION + 1;

	// Datasource Class
	public static final int DATA_SOURCE__NAME = 0;
	public static final int DATA_SOURCE__DESCRIPTION = DATA_SOURCE__NAME + 1;
	public static final int DATA_SOURCE__WSDL = DATA_SOURCE__DESCRIPTION + 1;
	public static final int DATA_SOURCE__HTTP_CONFIG = DATA_SOURCE__WSDL + 1;
	public static final int DATA_SOURCE__REQUEST_CONFIG = DATA_SOURCE__HTTP_CONFIG + 1;
	public static final int DATA_SOURCE__RESPONSE_CONFIG = DATA_SOURCE__REQUEST_CONFIG + 1;
	public static final int DATA_SOURCE__SOURCE_ATTRIBUTES = DATA_SOURCE__RESPONSE_CONFIG + 1;
	public static final int DATA_SOURCE__CLASS_NAME = DATA_SOURCE__SOURCE_ATTRIBUTES + 1;
	/**
	 * DATA_SOURCE features run from NAME at 0 to CLASS_NAME at 7, so the count is 8.
	 */
	public static final int DATA_SOURCE_FEATURE_COUNT = DATA_SOURCE__CLASS_NAME + 1;

	// Data Source Instance Class
	public static final int DATA_SRC_INST__DATA_SOURCE_NAME = 0;
	public static final int DATA_SRC_INST__INSTANCE_ATTRIBUTES = DATA_SRC_INST__DATA_SOURCE_NAME + 1;
	public static final int DATA_SRC_INST_FEATURE_COUNT = DATA_SRC_INST__INSTANCE_ATTRIBUTES + 1;

	// Execution Class
	public static final int EXECUTION__NAME = 0;
	public static final int EXECUTION__PERSPECTIVE = EXECUTION__NAME + 1;
	public static final int EXECUTION__VALUE_TYPE = EXECUTION__PERSPECTIVE + 1;
	public static final int EXECUTION__ROLLUP_TYPE = EXECUTION__VALUE_TYPE + 1;
	public static final int EXECUTION__SUMMARY = EXECUTION__ROLLUP_TYPE + 1;
	public static final int EXECUTION__ACTUAL = EXECUTION__SUMMARY + 1;
	public static final int EXECUTION__ACTION_TIME = EXECUTION__ACTUAL + 1;
	public static final int EXECUTION__LAST_ALERTED_TREND = EXECUTION__ACTION_TIME + 1;
	public static final int EXECUTION__LAST_ALERTED_STATUS = EXECUTION__LAST_ALERTED_TREND + 1;
	public static final int EXECUTION__MILESTONE = EXECUTION__LAST_ALERTED_STATUS + 1;
	public static final int EXECUTION__LAST_ALERTED_MILE_STONE = EXECUTION__MILESTONE + 1;
	public static final int EXECUTION__START_TIME = EXECUTION__LAST_ALERTED_MILE_STONE + 1;
	public static final int EXECUTION__COMPLETION_TIME = EXECUTION__START_TIME + 1;
	public static final int EXECUTION__TYPE = EXECUTION__COMPLETION_TIME + 1;
	public static final int EXECUTION__HAS_TARGET = EXECUTION__TYPE + 1;
	public static final int EXECUTION__STATE = EXECUTION__HAS_TARGET + 1;
	public static final int EXECUTION__TO_BE_DELETED = EXECUTION__STATE + 1;
	public static final int EXECUTION__DATA_SRC_INST = EXECUTION__TO_BE_DELETED + 1;
	public static final int EXECUTION__TARGET_SET = EXECUTION__DATA_SRC_INST + 1;
	public static final int EXECUTION__VALUES = EXECUTION__TARGET_SET + 1;
	public static final int EXECUTION__EXECUTION_CATEGORIES = EXECUTION__VALUES + 1;
	public static final int EXECUTION__ASSOCIATIONS = EXECUTION__EXECUTION_CATEGORIES + 1;
	/**
	 * Execution has the longest feature list here: NAME at 0 through ASSOCIATIONS at 21, so
	 * EXECUTION_FEATURE_COUNT is 22. Going by the accessor return types, IDs 0 to 16 are
	 * attributes and 17 to 21 are references. A new feature chained in before DATA_SRC_INST would
	 * shift all five reference IDs up by one.
	 */
	public static final int EXECUTION_FEATURE_COUNT = EXECUTION__ASSOCIATIONS + 1;

	// File Info Class
	public static final int FILE_INFO__FILE_INDEX = 0;
	public static final int FILE_INFO__LAST_FILE = FILE_INFO__FILE_INDEX + 1;
	public static final int FILE_INFO__TABLE_NAME = FILE_INFO__LAST_FILE + 1;
	public static final int FILE_INFO__VERSION = FILE_INFO__TABLE_NAME + 1;
	public static final int FILE_INFO__DATE = FILE_INFO__VERSION + 1;
	public static final int FILE_INFO__START_TIME = FILE_INFO__DATE + 1;
	public static final int FILE_INFO__COMPLETION_TIME = FILE_INFO__START_TIME + 1;
	public static final int FILE_INFO__TARGET_START_TIME = FILE_INFO__COMPLETION_TIME + 1;
	public static final int FILE_INFO__TARGET_COMPLETION_TIME = FILE_INFO__TARGET_START_TIME + 1;
	/**
	 * FILE_INFO features run from FILE_INDEX at 0 to TARGET_COMPLETION_TIME at 8, for a count of
	 * 9.
	 */
	public static final int FILE_INFO_FEATURE_COUNT = FILE_INFO__TARGET_COMPLETION_TIME + 1;

	// Global Settings Class
	public static final int GLOBAL_SETTING__KEY = 0;
	public static final int GLOBAL_SETTING__VALUE = GLOBAL_SETTING__KEY + 1;
	public static final int GLOBAL_SETTING_FEATURE_COUNT = GLOBAL_SETTING__VALUE + 1;

	// Hierarchy Class
	public static final int HIERARCHY__HIERACHY_ATTRIBUTE = 0;
	public static final int HIERARCHY__UNIT_NAME_ATTRIBUTE = HIERARCHY__HIERACHY_ATTRIBUTE + 1;
	public static final int HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE = HIERARCHY__UNIT_NAME_ATTRIBUTE + 1;
	public static final int HIERARCHY__IMAGE_SMALL = HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE + 1;
	public static final int HIERARCHY__IMAGE_LARGE = HIERARCHY__IMAGE_SMALL + 1;
	public static final int HIERARCHY__LABEL_KEY = HIERARCHY__IMAGE_LARGE + 1;
	public static final int HIERARCHY__IS_PRIMARY = HIERARCHY__LABEL_KEY + 1;
	public static final int HIERARCHY__ORDINAL = HIERARCHY__IS_PRIMARY + 1;
	public static final int HIERARCHY__READ_FROM = HIERARCHY__ORDINAL + 1;
	/**
	 * Hierarchy also ends with a count of 9, with READ_FROM at 8.
	 */
	public static final int HIERARCHY_FEATURE_COUNT = HIERARCHY__READ_FROM + 1;

	// Instance Action Set Class
	public static final int INSTANCE_ACT_SET__ACTION_SET_NAME = 0;
	public static final int INSTANCE_ACT_SET__RESOURCE_TYPE = INSTANCE_ACT_SET__ACTION_SET_NAME + 1;
	public static final int INSTANCE_ACT_SET_FEATURE_COUNT = INSTANCE_ACT_SET__RESOURCE_TYPE + 1;

	// Instance Policies Class
	public static final int INSTANCE_POLICIES__ACTION_SET = 0;
	public static final int INSTANCE_POLICIES_FEATURE_COUNT = INSTANCE_POLICIES__ACTION_SET + 1;

	// Instance Types Class
	public static final int INSTANCE_TYPES__TYPE = 0;
	public static final int INSTANCE_TYPES__RESOURCE = INSTANCE_TYPES__TYPE + 1;
	public static final int INSTANCE_TYPES__USER = INSTANCE_TYPES__RESOURCE + 1;
	/**
	 * TYPE at 0 is an attribute, while RESOURCE at 1 and USER at 2 are references by their
	 * accessors, so the count is 3.
	 */
	public static final int INSTANCE_TYPES_FEATURE_COUNT = INSTANCE_TYPES__USER + 1;

	// Label Class
	public static final int LABEL__LOCALE = 0;
	public static final int LABEL__VALUE = LABEL__LOCALE + 1;
	public static final int LABEL__DEFAULT_VALUE = LABEL__VALUE + 1;
	public static final int LABEL_FEATURE_COUNT = LABEL__DEFAULT_VALUE + 1;

	// Labels Class
	public static final int LABELS__LABEL_KEY = 0;
	public static final int LABELS__LABEL = LABELS__LABEL_KEY + 1;
	/**
	 * LABEL_KEY at 0 is an attribute and LABEL at 1 a reference, so the count is 2.
	 */
	public static final int LABELS_FEATURE_COUNT = LABELS__LABEL + 1;

	// Link Class
	public static final int LINK__RELATIONSHIP = 0;
	public static final int LINK__RELATION_TYPE = LINK__RELATIONSHIP + 1;
	public static final int LINK__START_TIME = LINK__RELATION_TYPE + 1;
	public static final int LINK__COMPLETION_TIME = LINK__START_TIME + 1;
	public static final int LINK__TYPE = LINK__COMPLETION_TIME + 1;
	public static final int LINK__TO_BE_DELETED = LINK__TYPE + 1;
	public static final int LINK__RESOURCE_ID = LINK__TO_BE_DELETED + 1;
	public static final int LINK__ROLLUP_TYPE = LINK__RESOURCE_ID + 1;
	/**
	 * Link features run from RELATIONSHIP at 0 to ROLLUP_TYPE at 7, for a count of 8. RESOURCE_ID
	 * at 6 is the one reference, placed between attributes.
	 */
	public static final int LINK_FEATURE_COUNT = LINK__ROLLUP_TYPE + 1;

	// Linkage Class
	public static final int LINKAGE__TYPE = 0;
	public static final int LINKAGE__NAME = LINKAGE__TYPE + 1;
	public static final int LINKAGE__LINK = LINKAGE__NAME + 1;
	public static final int LINKAGE__COMPLETION_TIME = LINKAGE__LINK + 1;
	/**
	 * LINK at 2 is a reference sitting between attributes: TYPE 0, NAME 1 and COMPLETION_TIME 3.
	 * The count is 4.
	 */
	public static final int LINKAGE_FEATURE_COUNT = LINKAGE__COMPLETION_TIME + 1;

	// Links Class
	public static final int LINKS__LINK = 0;
	public static final int LINKS_FEATURE_COUNT = LINKS__LINK + 1;

	// Links Scorecard Class
	public static final int LINKS_SCORECARD__OWNER = 0;
	public static final int LINKS_SCORECARD__NAME = LINKS_SCORECARD__OWNER + 1;
	public static final int LINKS_SCORECARD__EXECUTION_LINKS = LINKS_SCORECARD__NAME + 1;
	public static final int LINKS_SCORECARD_FEATURE_COUNT = LINKS_SCORECARD__EXECUTION_LINKS + 1;

	// Metric Template Category Group Set Class
	public static final int MTEMPLATE_CAT_GROUP__NAME = 0;
	public static final int MTEMPLATE_CAT_GROUP__DESCRIPTION = MTEMPLATE_CAT_GROUP__NAME + 1;
	public static final int MTEMPLATE_CAT_GROUP__TEMPLATE = MTEMPLATE_CAT_GROUP__DESCRIPTION + 1;
	public static final int MTEMPLATE_CAT_GROUP_FEATURE_COUNT = MTEMPLATE_CAT_GROUP__TEMPLATE + 1;

	// Metric Template Set Class
	public static final int MTEMPLATE_SET__NAME = 0;
	public static final int MTEMPLATE_SET__DESCRIPTION = MTEMPLATE_SET__NAME + 1;
	public static final int MTEMPLATE_SET__CATEGORY_NAME = MTEMPLATE_SET__DESCRIPTION + 1;
	public static final int MTEMPLATE_SET__ZONE_SET = MTEMPLATE_SET__CATEGORY_NAME + 1;
	public static final int MTEMPLATE_SET__TEMPLATE_VALUE = MTEMPLATE_SET__ZONE_SET + 1;
	/**
	 * NAME through CATEGORY_NAME (0 to 2) are attributes, and ZONE_SET at 3 and TEMPLATE_VALUE at
	 * 4 are references, so the count is 5.
	 */
	public static final int MTEMPLATE_SET_FEATURE_COUNT = MTEMPLATE_SET__TEMPLATE_VALUE + 1;

	// Metric Template Value Class
	public static final int MTEMPLATE_VALUE__ORDINAL = 0;
	public static final int MTEMPLATE_VALUE__FORMULA = MTEMPLATE_VALUE__ORDINAL + 1;
	public static final int MTEMPLATE_VALUE_FEATURE_COUNT = MTEMPLATE_VALUE__FORMULA + 1;

	// Metric Template Values Class
	public static final int MTEMPLATE_VALUES__TIME_INTERVAL = 0;
	public static final int MTEMPLATE_VALUES__VALUE = MTEMPLATE_VALUES__TIME_INTERVAL + 1;
	public static final int MTEMPLATE_VALUES_FEATURE_COUNT = MTEMPLATE_VALUES__VALUE + 1;

	// Perspective Class
	public static final int PERSPECTIVE__NAME = 0;
	public static final int PERSPECTIVE__DESCRIPTION = PERSPECTIVE__NAME + 1;
	public static final int PERSPECTIVE__PARENT_NAME = PERSPECTIVE__DESCRIPTION + 1;
	public static final int PERSPECTIVE_FEATURE_COUNT = PERSPECTIVE__PARENT_NAME + 1;

	// Policy Group Class
	public static final int POLICY_GROUP__RESOURCE = 0;
	public static final int POLICY_GROUP__RESOURCE_INSTANCE = POLICY_GROUP__RESOURCE + 1;
	public static final int POLICY_GROUP__RESOURCE_USER = POLICY_GROUP__RESOURCE_INSTANCE + 1;
	public static final int POLICY_GROUP__RESOURCE_INSTANCE_USER = POLICY_GROUP__RESOURCE_USER + 1;
	/**
	 * All four Policy Group features are references, numbered 0 to 3, so the count is 4.
	 */
	public static final int POLICY_GROUP_FEATURE_COUNT = POLICY_GROUP__RESOURCE_INSTANCE_USER + 1;

	// Principal Class
	public static final int PRINCIPAL__EXT_USER = 0;
	public static final int PRINCIPAL_FEATURE_COUNT = PRINCIPAL__EXT_USER + 1;

	// Resource ID Class
	public static final int RESOURCE_ID__NAME = 0;
	public static final int RESOURCE_ID__TYPE = RESOURCE_ID__NAME + 1;
	public static final int RESOURCE_ID__WEIGHT = RESOURCE_ID__TYPE + 1;
	public static final int RESOURCE_ID__OWNER = RESOURCE_ID__WEIGHT + 1;
	public static final int RESOURCE_ID__SCORECARD_NAME = RESOURCE_ID__OWNER + 1;
	public static final int RESOURCE_ID__COMPLETION_TIME = RESOURCE_ID__SCORECARD_NAME + 1;
	/**
	 * RESOURCE_ID features run from NAME at 0 to COMPLETION_TIME at 5, for a count of 6.
	 */
	public static final int RESOURCE_ID_FEATURE_COUNT = RESOURCE_ID__COMPLETION_TIME + 1;

	// Resource Policies Class
	public static final int RESOURCE_POLICIES__POLICY = 0;
	public static final int RESOURCE_POLICIES_FEATURE_COUNT = RESOURCE_POLICIES__POLICY + 1;

	// Resource User Policies Class
	public static final int RESOURCE_USER_POLICIES__USER_POLICY = 0;
	public static final int RESOURCE_USER_POLICIES_FEATURE_COUNT = RESOURCE_USER_POLICIES__USER_POLICY + 1;

	// Resource Instance Policy Class
	public static final int RESRC_INST_POL__RESOURCE_TYPE = 0;
	public static final int RESRC_INST_POL__RESOURCE_ID = RESRC_INST_POL__RESOURCE_TYPE + 1;
	public static final int RESRC_INST_POL__ACTION_SET_NAME = RESRC_INST_POL__RESOURCE_ID + 1;
	public static final int RESRC_INST_POL__START_LEVEL = RESRC_INST_POL__ACTION_SET_NAME + 1;
	public static final int RESRC_INST_POL__END_LEVEL = RESRC_INST_POL__START_LEVEL + 1;
	/**
	 * RESOURCE_ID at 1 is this class's only reference. START_LEVEL is 3 and END_LEVEL 4, so the
	 * count is 5.
	 */
	public static final int RESRC_INST_POL_FEATURE_COUNT = RESRC_INST_POL__END_LEVEL + 1;

	// Resource Instance User Policy Class
	public static final int RESRC_INST_USER_POL__OPERATION = 0;
	public static final int RESRC_INST_USER_POL__USER_ID = RESRC_INST_USER_POL__OPERATION + 1;
	public static final int RESRC_INST_USER_POL__ACTION_SET_NAME = RESRC_INST_USER_POL__USER_ID + 1;
	public static final int RESRC_INST_USER_POL__RESOURCE_ID = RESRC_INST_USER_POL__ACTION_SET_NAME + 1;
	public static final int RESRC_INST_USER_POL__RESOURCE_TYPE = RESRC_INST_USER_POL__RESOURCE_ID + 1;
	/**
	 * Features with the same name get different numbers in different policy classes: RESOURCE_TYPE
	 * is 0 in RESRC_INST_POL but 4 here, and RESOURCE_ID is 1 there but 3 here. Only
	 * ACTION_SET_NAME happens to be 2 in both. A feature ID copied from one policy class is
	 * therefore wrong for another.
	 */
	public static final int RESRC_INST_USER_POL_FEATURE_COUNT = RESRC_INST_USER_POL__RESOURCE_TYPE + 1;

	// Resource Policy Class
	public static final int RESRC_POL__RESOURCE_TYPE = 0;
	public static final int RESRC_POL__ACTION_SET_NAME = RESRC_POL__RESOURCE_TYPE + 1;
	public static final int RESRC_POL__START_LEVEL = RESRC_POL__ACTION_SET_NAME + 1;
	public static final int RESRC_POL__END_LEVEL = RESRC_POL__START_LEVEL + 1;
	/**
	 * This class has no RESOURCE_ID, so END_LEVEL lands at 3 and the count at 4, one less than
	 * RESRC_INST_POL.
	 */
	public static final int RESRC_POL_FEATURE_COUNT = RESRC_POL__END_LEVEL + 1;

	// Resource User Policy Class
	public static final int RESRC_USER_POL__OPERATION = 0;
	public static final int RESRC_USER_POL__USER_ID = RESRC_USER_POL__OPERATION + 1;
	public static final int RESRC_USER_POL__ACTION_SET_NAME = RESRC_USER_POL__USER_ID + 1;
	public static final int RESRC_USER_POL__RESOURCE_TYPE = RESRC_USER_POL__ACTION_SET_NAME + 1;
	/**
	 * RESOURCE_TYPE is 3 here but 0 in RESRC_POL, another case where the class must be known
	 * before the number means anything.
	 */
	public static final int RESRC_USER_POL_FEATURE_COUNT = RESRC_USER_POL__RESOURCE_TYPE + 1;

	// Schedule Action Time Class
	public static final int SCHEDULE_ACTION_TIME__ACTION_TIME = 0;
	public static final int SCHEDULE_ACTION_TIME__STATUS = SCHEDULE_ACTION_TIME__ACTION_TIME + 1;
	public static final int SCHEDULE_ACTION_TIME__COUNT_NUM = SCHEDULE_ACTION_TIME__STATUS + 1;
	public static final int SCHEDULE_ACTION_TIME__ROLL_UP_TIME = SCHEDULE_ACTION_TIME__COUNT_NUM + 1;
	public static final int SCHEDULE_ACTION_TIME_FEATURE_COUNT = SCHEDULE_ACTION_TIME__ROLL_UP_TIME + 1;

	// Scorecard Class
	public static final int SCORECARD__OWNER_ID = 0;
	public static final int SCORECARD__NAME = SCORECARD__OWNER_ID + 1;
	public static final int SCORECARD__IS_GROUP = SCORECARD__NAME + 1;
	public static final int SCORECARD__SUMMARY = SCORECARD__IS_GROUP + 1;
	public static final int SCORECARD__EXECUTION = SCORECARD__SUMMARY + 1;
	public static final int SCORECARD__EXECUTION_SHARE = SCORECARD__EXECUTION + 1;
	public static final int SCORECARD__SCORECARD_LINKAGES = SCORECARD__EXECUTION_SHARE + 1;
	/**
	 * OWNER_ID through SUMMARY (0 to 3) are attributes, while EXECUTION, EXECUTION_SHARE and
	 * SCORECARD_LINKAGES (4 to 6) are references, so the count is 7.
	 */
	public static final int SCORECARD_FEATURE_COUNT = SCORECARD__SCORECARD_LINKAGES + 1;

	// Security Configuration Class
	public static final int SECURITY_CONF__NAME = 0;
	public static final int SECURITY_CONF__DESCRIPTION = SECURITY_CONF__NAME + 1;
	public static final int SECURITY_CONF__CONF_ATTR = SECURITY_CONF__DESCRIPTION + 1;
	public static final int SECURITY_CONF__CONF_TYPE = SECURITY_CONF__CONF_ATTR + 1;
	public static final int SECURITY_CONF_FEATURE_COUNT = SECURITY_CONF__CONF_TYPE + 1;

	// Target Value Class
	public static final int TVAL__ORDINAL = 0;
	public static final int TVAL__VALUE = TVAL__ORDINAL + 1;
	public static final int TVAL_FEATURE_COUNT = TVAL__VALUE + 1;

	// Target Class
	public static final int TARGET__TIME = 0;
	public static final int TARGET__VALUE = TARGET__TIME + 1;
	/**
	 * TARGET__VALUE at 1 is a reference by its accessor, whereas TVAL__VALUE, also 1, is an
	 * attribute. The shared name and number do not mean the same kind of feature.
	 */
	public static final int TARGET_FEATURE_COUNT = TARGET__VALUE + 1;

	// Target Set Class
	public static final int TARGET_SET__TARGET = 0;
	public static final int TARGET_SET__ZONES = TARGET_SET__TARGET + 1;
	public static final int TARGET_SET_FEATURE_COUNT = TARGET_SET__ZONES + 1;

	// User Attribute Class
	public static final int USER_ATTRIBUTE__ATTRIBUTE = 0;
	public static final int USER_ATTRIBUTE__LABEL_KEY = USER_ATTRIBUTE__ATTRIBUTE + 1;
	public static final int USER_ATTRIBUTE__ORDINAL = USER_ATTRIBUTE__LABEL_KEY + 1;
	public static final int USER_ATTRIBUTE_FEATURE_COUNT = USER_ATTRIBUTE__ORDINAL + 1;

	// Value Class
	public static final int VALUE__TIME = 0;
	public static final int VALUE__ACTUAL = VALUE__TIME + 1;
	public static final int VALUE_FEATURE_COUNT = VALUE__ACTUAL + 1;

	// Values Class
	public static final int VALUES__VALUE = 0;
	public static final int VALUES_FEATURE_COUNT = VALUES__VALUE + 1;

	// Web Resource Class
	public static final int WEB_RESOURCE__RESOURCE_NAME = 0;
	public static final int WEB_RESOURCE__URL = WEB_RESOURCE__RESOURCE_NAME + 1;
	public static final int WEB_RESOURCE__TYPE = WEB_RESOURCE__URL + 1;
	public static final int WEB_RESOURCE__DISPLAY_TYPE = WEB_RESOURCE__TYPE + 1;
	public static final int WEB_RESOURCE__FAVORITE = WEB_RESOURCE__DISPLAY_TYPE + 1;
	public static final int WEB_RESOURCE__RESOURCE_ID = WEB_RESOURCE__FAVORITE + 1;
	/**
	 * RESOURCE_ID at 5 is the only reference in Web Resource, so the count is 6.
	 */
	public static final int WEB_RESOURCE_FEATURE_COUNT = WEB_RESOURCE__RESOURCE_ID + 1;

	// Zone Class
	public static final int ZONE__ZONE = 0;
	public static final int ZONE__COLOR = ZONE__ZONE + 1;
	public static final int ZONE_FEATURE_COUNT = ZONE__COLOR + 1;

	// Zone Set Class
	public static final int ZONE_SET__ZONE = 0;
	/**
	 * ZONE_SET__ZONE and ZONE__ZONE are both 0, but the first is a reference and the second an
	 * attribute.
	 */
	public static final int ZONE_SET_FEATURE_COUNT = ZONE_SET__ZONE + 1;

	// Execution Category Class
	public static final int EXECUTION_CATEGORY__PATH = 0;
	public static final int EXECUTION_CATEGORY__OWNER_ID = EXECUTION_CATEGORY__PATH + 1;
	/**
	 * The appended classes follow the same restart-at-0 rule as the rest: PATH is 0, OWNER_ID 1,
	 * and the count is 2.
	 */
	public static final int EXECUTION_CATEGORY_FEATURE_COUNT = EXECUTION_CATEGORY__OWNER_ID + 1;

	// Execution Categories Class
	public static final int EXECUTION_CATEGORIES__EXECUTION_CATEGORY = 0;
	public static final int EXECUTION_CATEGORIES_FEATURE_COUNT = EXECUTION_CATEGORIES__EXECUTION_CATEGORY + 1;

	// Execution Share Class
	public static final int EXECUTION_SHARE__NAME = 0;
	public static final int EXECUTION_SHARE__OWNER_ID = EXECUTION_SHARE__NAME + 1;
	public static final int EXECUTION_SHARE__SCORECARD_NAME = EXECUTION_SHARE__OWNER_ID + 1;
	/**
	 * NAME, OWNER_ID and SCORECARD_NAME take 0 to 2, so the count is 3.
	 */
	public static final int EXECUTION_SHARE_FEATURE_COUNT = EXECUTION_SHARE__SCORECARD_NAME + 1;

	// Scorecard Category Class
	public static final int SCORECARD_CATEGORY__PATH = 0;
	public static final int SCORECARD_CATEGORY__SCORECARDS = SCORECARD_CATEGORY__PATH + 1;
	/**
	 * PATH at 0 is an attribute and SCORECARDS at 1 a reference, so this last block's count is 2.
	 */
	public static final int SCORECARD_CATEGORY_FEATURE_COUNT = SCORECARD_CATEGORY__SCORECARDS + 1;

	// Class and feature accessors
	public EClass getActResType();

	/**
	 * Accessors come in pairs of kinds. A get<Class>() returns that class's EClass, and a
	 * get<Class>_<Feature>() returns the feature's EAttribute or EReference. They return metadata
	 * describing the model, not values held by model objects, and in this interface the return
	 * type alone shows whether a feature is an attribute or a reference.
	 */
	public EAttribute getActResType_Type();

	public EClass getActSetAct();

	public EAttribute getActSetAct_ActionName();

	public EAttribute getActSetAct_ActSetActName();

	public EClass getAction();

	/**
	 * These accessors are declared in OID, Name, Description order, matching the IDs 0, 1 and 2
	 * even though the constants above were written out of order.
	 */
	public EAttribute getAction_OID();

	public EAttribute getAction_Name();

	public EAttribute getAction_Description();

	/**
	 * Action's ResourceType is an EReference, while the identically named features of Alert,
	 * ResrcPol and ResrcUserPol are EAttributes. A feature's kind must be checked per class, not
	 * assumed from its name.
	 */
	public EReference getAction_ResourceType();

	public EClass getActionSet();

	public EAttribute getActionSet_Name();

	public EAttribute getActionSet_Description();

	public EReference getActionSet_ActSetAct();

	public EClass getActionSets();

	public EReference getActionSets_ActionSet();

	public EClass getActions();

	public EReference getActions_Action();

	public EClass getAlert();

	public EAttribute getAlert_AlertType();

	public EAttribute getAlert_OwnerID();

	public EAttribute getAlert_MsgKey();

	public EAttribute getAlert_MsgParameters();

	public EAttribute getAlert_SubjectKey();

	public EAttribute getAlert_SubjectParameters();

	public EAttribute getAlert_State();

	public EAttribute getAlert_ResourceType();

	/**
	 * Alert's ResourceID is an EReference placed among attribute accessors, matching its ID of 8
	 * between ResourceType and PendingEmail.
	 */
	public EReference getAlert_ResourceID();

	public EAttribute getAlert_PendingEmail();

	public EClass getAssociation();

	public EAttribute getAssociation_Type();

	public EReference getAssociation_ToLink();

	public EClass getAssociations();

	public EReference getAssociations_Association();

	public EClass getDataSource();

	public EAttribute getDataSource_Name();

	public EAttribute getDataSource_Description();

	public EAttribute getDataSource_WSDL();

	public EAttribute getDataSource_HttpConfig();

	public EAttribute getDataSource_RequestConfig();

	public EAttribute getDataSource_ResponseConfig();

	public EAttribute getDataSource_SourceAttributes();

	public EAttribute getDataSource_ClassName();

	public EClass getDataSrcInst();

	public EAttribute getDataSrcInst_DataSourceName();

	public EAttribute getDataSrcInst_InstanceAttributes();

	public EClass getExecution();

	public EAttribute getExecution_Name();

	public EAttribute getExecution_Perspective();

	public EAttribute getExecution_ValueType();

	public EAttribute getExecution_RollupType();

	public EAttribute getExecution_Summary();

	public EAttribute getExecution_Actual();

	public EAttribute getExecution_ActionTime();

	public EAttribute getExecution_LastAlertedTrend();

	public EAttribute getExecution_LastAlertedStatus();

	public EAttribute getExecution_Milestone();

	public EAttribute getExecution_LastAlertedMileStone();

	public EAttribute getExecution_StartTime();

	public EAttribute getExecution_CompletionTime();

	public EAttribute getExecution_Type();

	public EAttribute getExecution_HasTarget();

	public EAttribute getExecution_State();

	public EAttribute getExecution_ToBeDeleted();

	/**
	 * From here to Associations, the Execution accessors return EReference, the reference block at
	 * IDs 17 to 21.
	 */
	public EReference getExecution_DataSrcInst();

	public EReference getExecution_TargetSet();

	public EReference getExecution_Values();

	public EReference getExecution_ExecutionCategories();

	public EReference getExecution_Associations();

	/**
	 * Accessors for the appended classes are declared next to Execution even though their class
	 * IDs, 50 to 52, come last. Accessor declaration order does not follow class ID order.
	 */
	public EClass getExecutionCategory();

	public EAttribute getExecutionCategory_Path();

	public EAttribute getExecutionCategory_OwnerID();

	public EClass getExecutionCategories();

	public EReference getExecutionCategories_ExecutionCategory();

	public EClass getExecutionShare();

	public EAttribute getExecutionShare_Name();

	public EAttribute getExecutionShare_OwnerID();

	public EAttribute getExecutionShare_ScorecardName();

	public EClass getFileInfo();

	public EAttribute getFileInfo_FileIndex();

	public EAttribute getFileInfo_LastFile();

	public EAttribute getFileInfo_TableName();

	public EAttribute getFileInfo_Version();

	public EAttribute getFileInfo_Date();

	public EAttribute getFileInfo_StartTime();

	public EAttribute getFileInfo_CompletionTime();

	public EAttribute getFileInfo_TargetStartTime();

	public EAttribute getFileInfo_TargetCompletionTime();

	public EClass getGlobalSetting();

	public EAttribute getGlobalSetting_Key();

	public EAttribute getGlobalSetting_Value();

	public EClass getHierarchy();

	public EAttribute getHierarchy_HierachyAttribute();

	public EAttribute getHierarchy_UnitNameAttribute();

	public EAttribute getHierarchy_LeafUnitNameAttribute();

	public EAttribute getHierarchy_ImageSmall();

	public EAttribute getHierarchy_ImageLarge();

	public EAttribute getHierarchy_LabelKey();

	public EAttribute getHierarchy_IsPrimary();

	public EAttribute getHierarchy_Ordinal();

	public EAttribute getHierarchy_ReadFrom();

	public EClass getInstanceActSet();

	public EAttribute getInstanceActSet_ActionSetName();

	/**
	 * This ResourceType is also an EReference, unlike ResrcPol's attribute of the same name.
	 */
	public EReference getInstanceActSet_ResourceType();

	public EClass getInstancePolicies();

	public EReference getInstancePolicies_ActionSet();

	public EClass getInstanceTypes();

	public EAttribute getInstanceTypes_Type();

	public EReference getInstanceTypes_Resource();

	public EReference getInstanceTypes_User();

	public EClass getLabel();

	public EAttribute getLabel_Locale();

	public EAttribute getLabel_Value();

	public EAttribute getLabel_DefaultValue();

	public EClass getLabels();

	public EAttribute getLabels_LabelKey();

	public EReference getLabels_Label();

	public EClass getLink();

	public EAttribute getLink_Relationship();

	public EAttribute getLink_RelationType();

	public EAttribute getLink_StartTime();

	public EAttribute getLink_CompletionTime();

	public EAttribute getLink_Type();

	public EAttribute getLink_ToBeDeleted();

	public EReference getLink_ResourceID();

	public EAttribute getLink_RollupType();

	public EClass getLinkage();

	public EAttribute getLinkage_Type();

	public EAttribute getLinkage_Name();

	public EReference getLinkage_Link();

	public EAttribute getLinkage_CompletionTime();

	public EClass getLinks();

	public EReference getLinks_Link();

	public EClass getLinksScorecard();

	public EAttribute getLinksScorecard_Owner();

	public EAttribute getLinksScorecard_Name();

	public EReference getLinksScorecard_ExecutionLinks();

	public EClass getMTemplateCatGroup();

	public EAttribute getMTemplateCatGroup_Name();

	public EAttribute getMTemplateCatGroup_Description();

	public EReference getMTemplateCatGroup_Template();

	public EClass getMTemplateSet();

	public EAttribute getMTemplateSet_Name();

	public EAttribute getMTemplateSet_Description();

	public EAttribute getMTemplateSet_CategoryName();

	public EReference getMTemplateSet_ZoneSet();

	public EReference getMTemplateSet_TemplateValue();

	public EClass getMTemplateValue();

	public EAttribute getMTemplateValue_Ordinal();

	public EAttribute getMTemplateValue_Formula();

	public EClass getMTemplateValues();

	public EAttribute getMTemplateValues_TimeInterval();

	public EReference getMTemplateValues_Value();

	public EClass getPerspective();

	public EAttribute getPerspective_Name();

	public EAttribute getPerspective_Description();

	public EAttribute getPerspective_ParentName();

	public EClass getPolicyGroup();

	public EReference getPolicyGroup_Resource();

	public EReference getPolicyGroup_ResourceInstance();

	public EReference getPolicyGroup_ResourceUser();

	public EReference getPolicyGroup_ResourceInstanceUser();

	public EClass getPrincipal();

	public EAttribute getPrincipal_ExtUser();

	public EClass getResourceID();

	public EAttribute getResourceID_Name();

	public EAttribute getResourceID_Type();

	public EAttribute getResourceID_Weight();

	public EAttribute getResourceID_Owner();

	public EAttribute getResourceID_ScorecardName();

	public EAttribute getResourceID_CompletionTime();

	public EClass getResourcePolicies();

	public EReference getResourcePolicies_Policy();

	public EClass getResourceUserPolicies();

	public EReference getResourceUserPolicies_UserPolicy();

	public EClass getResrcInstPol();

	public EAttribute getResrcInstPol_ResourceType();

	/**
	 * ResourceID is a reference in both instance-level policy classes, while ResourceType is an
	 * attribute in both.
	 */
	public EReference getResrcInstPol_ResourceID();

	public EAttribute getResrcInstPol_ActionSetName();

	public EAttribute getResrcInstPol_StartLevel();

	public EAttribute getResrcInstPol_EndLevel();

	public EClass getResrcInstUserPol();

	public EAttribute getResrcInstUserPol_Operation();

	public EAttribute getResrcInstUserPol_UserID();

	public EAttribute getResrcInstUserPol_ActionSetName();

	public EReference getResrcInstUserPol_ResourceID();

	public EAttribute getResrcInstUserPol_ResourceType();

	public EClass getResrcPol();

	public EAttribute getResrcPol_ResourceType();

	public EAttribute getResrcPol_ActionSetName();

	public EAttribute getResrcPol_StartLevel();

	public EAttribute getResrcPol_EndLevel();

	public EClass getResrcUserPol();

	public EAttribute getResrcUserPol_Operation();

	public EAttribute getResrcUserPol_UserID();

	public EAttribute getResrcUserPol_ActionSetName();

	public EAttribute getResrcUserPol_ResourceType();

	public EClass getScheduleActionTime();

	public EAttribute getScheduleActionTime_ActionTime();

	public EAttribute getScheduleActionTime_Status();

	public EAttribute getScheduleActionTime_CountNUM();

	public EAttribute getScheduleActionTime_RollUpTime();

	public EClass getScorecard();

	public EAttribute getScorecard_OwnerID();

	public EAttribute getScorecard_Name();

	public EAttribute getScorecard_IsGroup();

	public EAttribute getScorecard_Summary();

	public EReference getScorecard_Execution();

	public EReference getScorecard_ExecutionShare();

	public EReference getScorecard_ScorecardLinkages();

	/**
	 * The ScorecardCategory accessors sit beside Scorecard although its class ID, 53, is the last
	 * of the chain.
	 */
	public EClass getScorecardCategory();

	public EAttribute getScorecardCategory_Path();

	public EReference getScorecardCategory_Scorecards();

	public EClass getSecurityConf();

	public EAttribute getSecurityConf_Name();

	public EAttribute getSecurityConf_Description();

	public EAttribute getSecurityConf_ConfAttr();

	public EAttribute getSecurityConf_ConfType();

	/**
	 * The TVal accessors come before the Target accessors, matching the class IDs 41 and 42.
	 */
	public EClass getTVal();

	public EAttribute getTVal_Ordinal();

	public EAttribute getTVal_Value();

	public EClass getTarget();

	public EAttribute getTarget_Time();

	/**
	 * Target's Value is an EReference, whereas TVal's Value above is an EAttribute.
	 */
	public EReference getTarget_Value();

	public EClass getTargetSet();

	public EReference getTargetSet_Target();

	public EReference getTargetSet_Zones();

	public EClass getUserAttribute();

	public EAttribute getUserAttribute_Attribute();

	public EAttribute getUserAttribute_LabelKey();

	public EAttribute getUserAttribute_Ordinal();

	public EClass getValue();

	public EAttribute getValue_Time();

	public EAttribute getValue_Actual();

	public EClass getValues();

	public EReference getValues_Value();

	public EClass getWebResource();

	public EAttribute getWebResource_ResourceName();

	public EAttribute getWebResource_URL();

	public EAttribute getWebResource_Type();

	public EAttribute getWebResource_DisplayType();

	public EAttribute getWebResource_Favorite();

	public EReference getWebResource_ResourceID();

	public EClass getZone();

	public EAttribute getZone_Zone();

	public EAttribute getZone_Color();

	public EClass getZoneSet();

	/**
	 * ZoneSet's Zone is an EReference, while Zone's own Zone feature above is an EAttribute.
	 */
	public EReference getZoneSet_Zone();

	/**
	 * This accessor is declared with the package-specific EiFactory return type, so callers get
	 * factory methods for this package's classes without casting.
	 */
	public EiFactory getEiFactory();
}
