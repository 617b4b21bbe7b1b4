/*
 * Central store of shared constants for the navigator portlet. Most members are strings: keys for
 * request and session attributes, ids of message resources, names of configuration and directory
 * attributes with their defaults, action paths, and the characters that make up UID values. A few
 * members are int codes. The class has no methods and no instance state, so code can use every
 * member through the class name.
 */
package com.ibm.lwp.bpm.portlet.navigator;

import java.io.Serializable;

/**
 * Every member is static, so an instance has no fields of its own and its serialized form carries
 * no data from this class.
 */
public class NavigatorConstants implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Corp, 5724-S28, © Copyright Northwind Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	 * Constants for the Navigator portlet.
	 */
	public static int DEFAULT_ASPECT = 0;
	/**
	 * Dotted base name of the message resources. The file's own comments say the help and message
	 * keys below are localized, and those keys belong in it.
	 */
	public static String NAVIGATOR_RESOURCES_FILE = "nls.NavigatorResources";
	public static String EMPTY_STRING = "";

	// Request attribute to contain an error message to be displayed on the UI
	// (usually the portlet view).
	public static String NAVIGATOR_STATUS_MESSAGE = "NAVIGATOR_STATUS_MESSAGE";

	// The following constants are used to transfer objects from the action
	// class to the delegate when an action is invoked on the corresponding
	// view.
	public static String CHILDREN_TABLEMODEL_KEY = "navigator_children_table_key";
	public static String CHAIN_STACK_KEY = "navigator_chain_stack_key";
	public static String WCL_FACADE_KEY = "navigator_wcl_facade_key";
	/**
	 * This holds a URL path, not an attribute key like the fields around it. Do not store objects
	 * under it.
	 */
	public static String WCL_FACADE_PATH = "/wps/wcl50";
	public static String PORTLET_CONFIG = "navigator_portlet_config";
	public static String PAGE_NAME = "navigator_page_name";
	public static String CURRENT_OBJECT = "navigator_current_object";

	public static String NAVIGATOR_BEAN_OBJECT = "navigatorBean";

	/**
	 * The values here differ from the field names. For example, the OID key's text is
	 * "serialnumber", so search for the field name rather than the literal when tracing where a
	 * value is read.
	 */
	public static String NAVIGATOR_OID_KEY = "serialnumber";
	public static String NAVIGATOR_UID_KEY = "viewUID";
	public static String NAVIGATOR_DN_KEY = "viewDN";
	public static String NAVIGATOR_O_KEY = "viewO";
	public static String NAVIGATOR_CURRENT_VIEW_KEY = "wbpm_nav_view";
	public static String USER_SEARCHABLE_ID = "navigator_user_search";
	public static String ORGANIZATION_SEARCHABLE_ID = "navigator_org_search";

	/**
	 * The table, its model and the existence flag have separate keys, so each can be stored or
	 * cleared on its own.
	 */
	public static String ALERTS_WTABLE_KEY = "navigator_alerts_wtable_key";
	public static String ALERTS_TABLEMODEL_KEY = "navigator_alerts_table_key";
	public static String ALERTS_EXISTENCE_KEY = "navigator_alerts_existence";

	/**
	 * This is a single comma, with the same text as NAVIGATOR_UID_COMMA. The two fields are
	 * independent, so changing one leaves the other as it is.
	 */
	public static String ALERTS_PARAM_SEPARATOR = ",";

	public static String BPM_ROOT_USER_ORG_ID = "9_0_A";

	// Keys for the localized message resources for the contextual help messages.
	public static String CONTEXTUAL_HELP_NO_ORG = "navigator_ch_no_org";
	/**
	 * These are resource keys, not attribute keys. The displayed text comes from the localized
	 * resources under these names.
	 */
	public static String CONTEXTUAL_HELP_ALERTS_EXIST = "navigator_ch_alerts_exist";

	// Logger trace level
	public static String LOGGER_TRACE_MEDIUM = String.valueOf(111);

	// BPM portlets error messages
	public static String NAVIGATOR_GENERIC_ERROR_ID = "wbpm_navigator_generic_error";
	/**
	 * All error ids share the prefix "wbpm_navigator_" and end in "_error". The informational ids
	 * below follow the same pattern but end in "_message".
	 */
	public static String NAVIGATOR_NAVTREE_ERROR_ID = "wbpm_navigator_navtree_error";
	public static String NAVIGATOR_SEARCH_ERROR_ID = "wbpm_navigator_search_error";
	public static String NAVIGATOR_ALERTS_ERROR_ID = "wbpm_navigator_alerts_error";

	// BPM portlets informational messages
	public static String NAVIGATOR_GENERIC_MESSAGE_ID = "wbpm_navigator_generic_message";
	public static String NAVIGATOR_NAVTREE_MESSAGE_ID = "wbpm_navigator_navtree_message";
	public static String NAVIGATOR_SEARCH_MESSAGE_ID = "wbpm_navigator_search_message";
	public static String NAVIGATOR_ALERTS_MESSAGE_ID = "wbpm_navigator_alerts_message";

	/**
	 * These texts match what Boolean.toString produces, and Boolean.valueOf reads them back,
	 * ignoring case.
	 */
	public static String TRUE_STRING = "true";
	public static String FALSE_STRING = "false";

	/**
	 * The prefixed names here are attribute keys. The camelCase DEFAULT_ names below are a
	 * separate set of names, and two of the DEFAULT_ values are paired with their own defaults.
	 */
	public static String HTREE_LEVELS_ATTRIBUTE= "navigator_hierarchy_tree_levels";
	public static String USER_PICTURES_ATTRIBUTE = "navigator_user_pictures_location";

	public static String DEFAULT_HTREE_LEVELS_ATTRIBUTE="hierarchyTreeLevels";
	public static String DEFAULT_USER_PICTURE_CTYPE_ATTRIBUTE="userPicturesContentType";
	public static String DEFAULT_USER_PICTURES_ATTRIBUTE="userPicturesLocation";
	/**
	 * The default level count is text. Integer.parseInt("2") gives 2, so callers must parse it
	 * before using it as a number.
	 */
	public static String DEFAULT_HTREE_LEVELS_VALUE="2";
	/**
	 * This is a standard MIME type string, used as the default content type for user pictures.
	 */
	public static String DEFAULT_USER_PICTURE_CTYPE_VALUE="image/jpeg";

	public static String NAVIGATOR_EDIT_BEAN_SESSION_KEY = "navigator_common_session_edit_bean";

	/**
	 * Path with a leading slash, the same form as the other image paths in this class.
	 */
	public static String USER_PICTURE_PLACE_HOLDER_URL="/images/epict_ph.gif";

	/**
	 * Keys naming where directory user attributes and hierarchy data are stored, kept apart from
	 * the attribute names themselves.
	 */
	public static String WMM_USER_ATTRIBUTES = "wbpm_navigator_wmm_user_attributes";
	public static String WMM_HIERARCHIES = "wbpm_navigator_wmm_hierarchy_attributes";
	public static String WMM_HIERARCHY_ATTRIBUTE_KEY = "wbpm_navigator_wmm_h_attribute";
	public static String WMM_HIERARCHY_NAMES_KEY = "wbpm_navigator_wmm_n_attribute";

	/**
	 * Dotted label ids under the "wbse." prefix. They are resource labels, not directory attribute
	 * names.
	 */
	public static String WBSE_LABEL_ID_FOR_USER_NAME_ATTRIB = "wbse.usersettings.map.user.fullname";
	public static String WBSE_LABEL_ID_FOR_USER_EMAIL_ATTRIB = "wbse.usersettings.map.user.email";
	public static String WBSE_LABEL_ID_FOR_USER_PICTURE_ATTRIB = "wbse.usersettings.map.user.photo";
	public static String WBSE_LABEL_ID_FOR_EMPLOYEE_HIERARCHY  = "wbse.hierarchies.map.hierarchy.employee";

	/**
	 * These are the standard LDAP attribute names for distinguished name, user id, common name,
	 * given name, surname and JPEG photo.
	 */
	public static String WMM_ATTRIB_FOR_DN = "dn";
	public static String WMM_ATTRIB_FOR_UID = "uid";
	public static String WMM_ATTRIB_FOR_FULL_NAME = "cn";
	public static String WMM_ATTRIB_FOR_FIRST_NAME = "givenName";
	public static String WMM_ATTRIB_FOR_LAST_NAME = "sn";
	public static String WMM_ATTRIB_FOR_PHOTO = "jpegPhoto";
	/**
	 * This e-mail attribute is grouped under PUMA, not the WMM prefix used by the names above it.
	 */
	public static String PUMA_EMAIL_ADDRESS_ATTRIB = "ibm-primaryEmail";

	/**
	 * Session keys for the chosen directory attribute names. The name for user name, e-mail and
	 * picture is stored here, not the user's value.
	 */
	public static String WMM_ATTRIB_FOR_USER_NAME_SESSION_ATTRIB = "wbpm_navigator_username_wmm_attrib";
	public static String WMM_ATTRIB_FOR_USER_EMAIL_SESSION_ATTRIB = "wbpm_navigator_useremail_wmm_attrib";
	public static String WMM_ATTRIB_FOR_USER_PICTURE_SESSION_ATTRIB = "wbpm_navigator_userpicture_wmm_attrib";

	public static String NAVIGATOR_MAIN_HIERARCHY_INDEX_SESSION_ATTRIB = "wbpm_navigator_main_hierarchy_index";

	/**
	 * These are distinct codes 0, 1 and 2. The empty code equals an int field's default value of
	 * 0, so an unset int field reads as empty.
	 */
	public static int USER_PHOTO_TYPE_EMPTY = 0;
	public static int USER_PHOTO_TYPE_URL = 1;
	public static int USER_PHOTO_TYPE_BYTE_ARRAY = 2;

	public static String NAVIGATOR_LOAD_ERRORS_KEY = "wbpm_navigator_load_errors";

	// Attributes for searchable
	public static String AI_GROUP_VIEW = "groupScorecardView";
	/**
	 * The large and small image variants differ only in their "_lg" and "_sm" suffixes.
	 */
	public static String AI_GROUP_VIEW_LARGE_IMAGE = "/images/image11_lg.gif";
	public static String AI_GROUP_VIEW_SMALL_IMAGE =  "/images/image11_sm.gif";
	public static String AI_GROUP_VIEW_DISPLAY= "internal_group_view";
	public static String AI_GROUP_VIEW_HIERARCHY= "internal_group_view";
	/**
	 * Key for the table model that backs the group view's scorecard table.
	 */
	public static String AI_GROUP_VIEW_SCORECARD_TABLEMODEL_KEY = "navigator_scorecard_table_key";
	public static String WBSE_LABEL_ID_FOR_GROUP_HIERARCHY = "wbse.hierarchies.map.hierarchy.group";

	// OID - Group Hierarchy Attributes
	public static String CURRENT_GROUP_OBJECT = "navigator_current_group_object";

	// Logged in user
	public static String CURRENT_LOGGED_IN_USER = "navigator_current_logged_user";

	// Pop up menu constants
	public static String POPUP_MENU_ID_NAVIGATOR = "popup_menu_id_navigator";
	public static String POPUP_MENU_MODEL_ID_NAVIGATOR = "popup_menu_model_id_navigator";

	public static String SUCCESS="success";
	public static String FAILURE="failure";

	// Group Scorecard constants (Create, Update and Delete)
	// Mode used to determine whether creating or updating group Scorecard
	public static String GROUP_SCORECARD_MODE = "navigator_group_scorecard_mode";
	/**
	 * Holds one of the two mode values below, "create" or "update", which tells the shared
	 * scorecard screens which operation they serve.
	 */
	public static String CURRENT_GROUP_SCORECARD = "navigator_current_group_scorecard";
	// Used for the mode
	public static String GROUP_SCORECARD_MODE_CREATE = "create";
	public static String GROUP_SCORECARD_MODE_UPDATE = "update";
	public static String CUSTOM = "custom";


	// Constants for Create Scorecard
	// Action
	public final static String CREATE_GROUP_SCORECARD_ACTION = "/createGroupScorecardInit.do?method=createInit";
	/**
	 * Each action path is a ".do" path plus a "method" query parameter naming the handler. For
	 * example, this one asks for "createSave". Because these fields are final and initialised with
	 * constants, Java copies their values into classes that use them, so a changed value needs
	 * those classes recompiled.
	 */
	public final static String CREATE_GROUP_SCORECARD_SAVE_ACTION = "/createGroupScorecardSave.do?method=createSave";
	public final static String CREATE_GROUP_SCORECARD_CANCEL_ACTION = "/createGroupScorecardCancel.do?method=createCancel";

	// Constants for Update Scorecard
	// Action
	public final static String UPDATE_GROUP_SCORECARD_ACTION = "/updateGroupScorecardInit.do?method=updateInit";
	/**
	 * Same path and method form as the create actions, with "update" in both parts.
	 */
	public final static String UPDATE_GROUP_SCORECARD_SAVE_ACTION = "/updateGroupScorecardSave.do?method=updateSave";
	public final static String UPDATE_GROUP_SCORECARD_CANCEL_ACTION = "/updateGroupScorecardCancel.do?method=updateCancel";

	// Constants for Delete Scorecard
	// Action
	public final static String DELETE_GROUP_SCORECARD_SAVE_ACTION = "/deleteGroupScorecardSave.do?method=deleteSave";

	// NLS MESSAGE
	public final static String SCORECARD_DELETED = "scorecard.deleted";

	// Constants for Category Chooser
	// Action
	public final static String CATEGORY_CHOOSER_ACTION = "/categoryChooserInit.do?method=init";
	/**
	 * The init, save and cancel paths follow the same ".do?method=" form, with methods init, save
	 * and cancel.
	 */
	public final static String CATEGORY_CHOOSER_SAVE_ACTION = "/categoryChooserSave.do?method=save";
	public final static String CATEGORY_CHOOSER_CANCEL_ACTION = "/categoryChooserCancel.do?method=cancel";

	// Group Category
	public static final String CURRENT_CATEGORY = "category.currently.chosen";

	// Constants for populating group members
	public static final String GROUP_SCORECARD_MEMBER_TYPE_COLLABORATORS = "collaborators";
	/**
	 * These are lowercase plural names for the four member types. The search and member-list keys
	 * below repeat one set for each type.
	 */
	public static final String GROUP_SCORECARD_MEMBER_TYPE_VIEWERS = "viewers";
	public static final String GROUP_SCORECARD_MEMBER_TYPE_APPROVERS = "approvers";
	public static final String GROUP_SCORECARD_MEMBER_TYPE_MANAGERS = "managers";

	// Current scorecard name - for deletes
	public static final String SELECTED_SCORECARD_NAME = "selected_scorecard_name";
	// Current scorecard name
	public static final String CREATED_SCORECARD_NAME = "created_scorecard_name";

	//BPM CONSTANTS FOR CREATING SEARCHABLES
	public final static String CREATE_GROUP_SCORECARD_FIND_PERSON_ACTION = "/createGroupScorecardFindPerson.do?method=createGroupScorecardFindPerson";

	//BPM GROUP SCORECARD SEARCH USER SEARCHABLE KEYS
	public static final String SEARCH_RESULT_USER_TM_KEY = "search.result.user.tm.key";
	/**
	 * The user, approver, manager and viewer blocks each define a table-model key plus page, table
	 * and model ids that differ only in the type word.
	 */
	public static final String PAGE_ID_SEARCH_USER = "page.id.search.user";
	public static final String TABLE_ID_SEARCH_USER = "table.id.search.user";
	public static final String MODEL_ID_SEARCH_USER = "model.id.search.user";

	//BPM GROUP SCORECARD SEARCH APPROVER SEARCHABLE KEYS
	public static final String SEARCH_RESULT_APPROVER_TM_KEY = "search.result.approver.tm.key";
	public static final String PAGE_ID_SEARCH_APPROVER = "page.id.search.approver";
	public static final String TABLE_ID_SEARCH_APPROVER = "table.id.search.approver";
	public static final String MODEL_ID_SEARCH_APPROVER = "model.id.search.approver";

	//BPM GROUP SCORECARD SEARCH MANAGER SEARCHABLE KEYS
	public static final String SEARCH_RESULT_MANAGER_TM_KEY = "search.result.manager.tm.key";
	public static final String PAGE_ID_SEARCH_MANAGER = "page.id.search.manager";
	public static final String TABLE_ID_SEARCH_MANAGER = "table.id.search.manager";
	public static final String MODEL_ID_SEARCH_MANAGER = "model.id.search.manager";

	//BPM GROUP SCORECARD SEARCH VIEWER SEARCHABLE KEYS
	public static final String SEARCH_RESULT_VIEWER_TM_KEY = "search.result.viewer.tm.key";
	public static final String PAGE_ID_SEARCH_VIEWER = "page.id.search.viewer";
	public static final String TABLE_ID_SEARCH_VIEWER = "table.id.search.viewer";
	public static final String MODEL_ID_SEARCH_VIEWER = "model.id.search.viewer";

	//BPM CONSTANTS FOR EDITING AND UPDATING GROUP SCORECARD MEMBERS
	public final static String CURRENT_GROUP_COLLABORATORS = "navigator.collaborators";
	/**
	 * Three key sets for each member type: the current list, the initial list and the original
	 * list. Keeping the original apart from the current list lets the two be compared after an
	 * edit.
	 */
	public final static String CURRENT_GROUP_VIEWERS = "navigator.viewers";
	public final static String CURRENT_GROUP_MANAGERS = "navigator.managers";
	public final static String CURRENT_GROUP_APPROVERS = "navigator.approvers";
	public final static String CURRENT_GROUP_MEMBER_TYPE = "navigator.current.memberType";
	public final static String INIT_GROUP_COLLABORATORS = "collaborators.init";
	public final static String INIT_GROUP_APPROVERS = "approvers.init";
	public final static String INIT_GROUP_VIEWERS = "viewers.init";
	public final static String INIT_GROUP_MANAGERS = "managers.init";
	/**
	 * "loggedin.user" is a different string from CURRENT_LOGGED_IN_USER's
	 * "navigator_current_logged_user". The two fields name different keys.
	 */
	public final static String CURRENT_LOGGEDIN_USER = "loggedin.user";
	public final static String ORIGINAL_GROUP_COLLABORATORS = "navigator.original.collaborators";
	public final static String ORIGINAL_GROUP_VIEWERS = "navigator.original.viewers";
	public final static String ORIGINAL_GROUP_MANAGERS = "navigator.original.managers";
	public final static String ORIGINAL_GROUP_APPROVERS = "navigator.original.approvers";


	//BPM CONSTANTS FOR INITIATING AND UPDATING USERS (BOTH ADD AND DELETE)
	public final static String STORED_USER_INFORMATION = "stored_user_information";
	public final static String INIT_USER_SELECTION = "init.user.selection";
	/**
	 * Key for the distinguished name of the current group's owner, stored alongside the
	 * user-selection data above it.
	 */
	public final static String CURRENT_GROUP_OWNER_DN = "navigator.current.group.owner.dn";

	//security BPM CONSTANTS
	public final static String ACTION_SET_OID_LIST = "navigator.action.set.oid.list";
	/**
	 * Keys for two lists used for security: action set OIDs and access level names.
	 */
	public final static String ACCESS_LEVEL_NAME_LIST = "navigator.access.level.name.list";

	/**
	 * Constants for the Navigator action mappings.
	 */
	public static String LOAD_NAVIGATOR = "load_navigator";

	// Key for the view mail ID and the parts and characters of UID values.
	public static String NAVIGATOR_MAIL_KEY = "viewMailID";
	/**
	 * Parts used to build or split UID values. For example, the prefix plus "abc" gives "uid=abc".
	 */
	public static String NAVIGATOR_UID_PREFIX = "uid=";
	public static String NAVIGATOR_UID_PLUS="+";
	/**
	 * The Java literal "\\" is one backslash character, so this string has length 1.
	 */
	public static String NAVIGATOR_UID_ESCAPE="\\";
	public static String NAVIGATOR_UID_DASH="-";
	public static String NAVIGATOR_UID_UNDERSCORE="_";
	public static String NAVIGATOR_UID_COMMA=",";
	public static String NAVIGATOR_UID_EQUALS="=";
}
