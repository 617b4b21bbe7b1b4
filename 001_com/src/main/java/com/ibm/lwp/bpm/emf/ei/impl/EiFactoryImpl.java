/*
 * Creates the objects of the ei model. There are two ways in: create(EClass) reads the classifier
 * ID that EiPackage gives the requested EClass and hands off to one typed create method, and
 * callers that hold an EiFactory can call those typed methods directly. Each typed method calls
 * the no-argument constructor of the matching Impl class in this package and returns the new
 * object without changing it. Package metadata comes either from the EPackage this factory
 * instance is bound to, through getEiPackage, or from the static EiPackage.eINSTANCE, through
 * getPackage.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.ActResType;
import com.ibm.lwp.bpm.emf.ei.ActSetAct;
import com.ibm.lwp.bpm.emf.ei.Action;
import com.ibm.lwp.bpm.emf.ei.ActionSet;
import com.ibm.lwp.bpm.emf.ei.ActionSets;
import com.ibm.lwp.bpm.emf.ei.Actions;
import com.ibm.lwp.bpm.emf.ei.Alert;
import com.ibm.lwp.bpm.emf.ei.Association;
import com.ibm.lwp.bpm.emf.ei.Associations;
import com.ibm.lwp.bpm.emf.ei.DataSource;
import com.ibm.lwp.bpm.emf.ei.DataSrcInst;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Execution;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategories;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;
import com.ibm.lwp.bpm.emf.ei.ExecutionShare;
import com.ibm.lwp.bpm.emf.ei.FileInfo;
import com.ibm.lwp.bpm.emf.ei.GlobalSetting;
import com.ibm.lwp.bpm.emf.ei.Hierarchy;
import com.ibm.lwp.bpm.emf.ei.InstanceActSet;
import com.ibm.lwp.bpm.emf.ei.InstancePolicies;
import com.ibm.lwp.bpm.emf.ei.InstanceTypes;
import com.ibm.lwp.bpm.emf.ei.Label;
import com.ibm.lwp.bpm.emf.ei.Labels;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Linkage;
import com.ibm.lwp.bpm.emf.ei.Links;
import com.ibm.lwp.bpm.emf.ei.LinksScorecard;
import com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;
import com.ibm.lwp.bpm.emf.ei.Perspective;
import com.ibm.lwp.bpm.emf.ei.PolicyGroup;
import com.ibm.lwp.bpm.emf.ei.Principal;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ResourcePolicies;
import com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies;
import com.ibm.lwp.bpm.emf.ei.ResrcInstPol;
import com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol;
import com.ibm.lwp.bpm.emf.ei.ResrcPol;
import com.ibm.lwp.bpm.emf.ei.ResrcUserPol;
import com.ibm.lwp.bpm.emf.ei.ScheduleActionTime;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.emf.ei.ScorecardCategory;
import com.ibm.lwp.bpm.emf.ei.SecurityConf;
import com.ibm.lwp.bpm.emf.ei.TVal;
import com.ibm.lwp.bpm.emf.ei.Target;
import com.ibm.lwp.bpm.emf.ei.TargetSet;
import com.ibm.lwp.bpm.emf.ei.UserAttribute;
import com.ibm.lwp.bpm.emf.ei.Value;
import com.ibm.lwp.bpm.emf.ei.Values;
import com.ibm.lwp.bpm.emf.ei.WebResource;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The factory sits in the same package as the Impl classes. Constructors such as those of
 * DataSourceImpl and DataSrcInstImpl are protected, so code outside this package has to get its
 * instances through this factory or through create.
 */
public class EiFactoryImpl extends EFactoryImpl implements EiFactory {
	/**
	 * Creates an instance of the factory.
	 */
	public EiFactoryImpl() {
		// EFactoryImpl does not bind a package here. getEiPackage only returns a usable value once
		// an EPackage has been set on this factory.
		super();
	}

	/**
	 * Creates an instance of the specified class, selected by its classifier ID.
	 * 
	 * @return a new object of class '<em>EClass</em>'.
	 */
	public EObject create(EClass eClass) {
		// The dispatch compares only the integer classifier ID and never the EClass's owning
		// package. The IDs in the case labels must therefore stay in step with the constants
		// EiPackage assigns, or a request will build the wrong type.
		switch (eClass.getClassifierID()) {
			// Each case returns at once, so only one object is built per call and no case falls
			// through to the next.
			case EiPackage.ACT_RES_TYPE:
				return createActResType();
			case EiPackage.ACT_SET_ACT:
				return createActSetAct();
			case EiPackage.ACTION:
				return createAction();
			case EiPackage.ACTION_SET:
				return createActionSet();
			case EiPackage.ACTION_SETS:
				return createActionSets();
			case EiPackage.ACTIONS:
				return createActions();
			case EiPackage.ALERT:
				return createAlert();
			case EiPackage.ASSOCIATION:
				return createAssociation();
			case EiPackage.ASSOCIATIONS:
				return createAssociations();
			// For example, create(EiPackage.eINSTANCE.getDataSource()) matches DATA_SOURCE and
			// returns a fresh DataSourceImpl. All eight of its String attributes hold their null
			// defaults, so eIsSet reports each of them as unset.
			case EiPackage.DATA_SOURCE:
				return createDataSource();
			// create(EiPackage.eINSTANCE.getDataSrcInst()) returns a DataSrcInstImpl whose
			// dataSourceName and instanceAttributes are both null until their setters are called.
			case EiPackage.DATA_SRC_INST:
				return createDataSrcInst();
			case EiPackage.EXECUTION:
				return createExecution();
			case EiPackage.FILE_INFO:
				return createFileInfo();
			case EiPackage.GLOBAL_SETTING:
				return createGlobalSetting();
			case EiPackage.HIERARCHY:
				return createHierarchy();
			case EiPackage.INSTANCE_ACT_SET:
				return createInstanceActSet();
			case EiPackage.INSTANCE_POLICIES:
				return createInstancePolicies();
			case EiPackage.INSTANCE_TYPES:
				return createInstanceTypes();
			case EiPackage.LABEL:
				return createLabel();
			case EiPackage.LABELS:
				return createLabels();
			case EiPackage.LINK:
				return createLink();
			case EiPackage.LINKAGE:
				return createLinkage();
			case EiPackage.LINKS:
				return createLinks();
			case EiPackage.LINKS_SCORECARD:
				return createLinksScorecard();
			case EiPackage.MTEMPLATE_CAT_GROUP:
				return createMTemplateCatGroup();
			case EiPackage.MTEMPLATE_SET:
				return createMTemplateSet();
			case EiPackage.MTEMPLATE_VALUE:
				return createMTemplateValue();
			case EiPackage.MTEMPLATE_VALUES:
				return createMTemplateValues();
			case EiPackage.PERSPECTIVE:
				return createPerspective();
			case EiPackage.POLICY_GROUP:
				return createPolicyGroup();
			case EiPackage.PRINCIPAL:
				return createPrincipal();
			case EiPackage.RESOURCE_ID:
				return createResourceID();
			case EiPackage.RESOURCE_POLICIES:
				return createResourcePolicies();
			case EiPackage.RESOURCE_USER_POLICIES:
				return createResourceUserPolicies();
			case EiPackage.RESRC_INST_POL:
				return createResrcInstPol();
			case EiPackage.RESRC_INST_USER_POL:
				return createResrcInstUserPol();
			case EiPackage.RESRC_POL:
				return createResrcPol();
			case EiPackage.RESRC_USER_POL:
				return createResrcUserPol();
			case EiPackage.SCHEDULE_ACTION_TIME:
				return createScheduleActionTime();
			case EiPackage.SCORECARD:
				return createScorecard();
			case EiPackage.SECURITY_CONF:
				return createSecurityConf();
			case EiPackage.TVAL:
				return createTVal();
			case EiPackage.TARGET:
				return createTarget();
			case EiPackage.TARGET_SET:
				return createTargetSet();
			case EiPackage.USER_ATTRIBUTE:
				return createUserAttribute();
			case EiPackage.VALUE:
				return createValue();
			case EiPackage.VALUES:
				return createValues();
			case EiPackage.WEB_RESOURCE:
				return createWebResource();
			case EiPackage.ZONE:
				return createZone();
			case EiPackage.ZONE_SET:
				return createZoneSet();
			// These four cases come after ZONE_SET rather than in alphabetical order. A switch
			// does not depend on the order of its labels, so the placement has no effect on which
			// object is returned.
			case EiPackage.EXECUTION_CATEGORY:
				return createExecutionCategory();
			case EiPackage.EXECUTION_CATEGORIES:
				return createExecutionCategories();
			case EiPackage.EXECUTION_SHARE:
				return createExecutionShare();
			case EiPackage.SCORECARD_CATEGORY:
				return createScorecardCategory();
			// This is reached by any ID that has no case, including an EClass added to EiPackage
			// without a matching case and create method here.
			default:
				// The exception message includes eClass.getName(), so the unsupported class can be
				// identified from the stack trace. An EClass argument of null fails before this
				// point, in getClassifierID.
				throw new IllegalArgumentException("The class '"
						+ eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed create method builds a new instance on every call. Nothing is cached or shared
	 * between calls, so two calls never return the same object.
	 */
	public ActResType createActResType() {
		ActResTypeImpl actResType = new ActResTypeImpl();
		return actResType;
	}

	public ActSetAct createActSetAct() {
		ActSetActImpl actSetAct = new ActSetActImpl();
		return actSetAct;
	}

	public Action createAction() {
		ActionImpl action = new ActionImpl();
		return action;
	}

	public ActionSet createActionSet() {
		ActionSetImpl actionSet = new ActionSetImpl();
		return actionSet;
	}

	public ActionSets createActionSets() {
		ActionSetsImpl actionSets = new ActionSetsImpl();
		return actionSets;
	}

	public Actions createActions() {
		ActionsImpl actions = new ActionsImpl();
		return actions;
	}

	public Alert createAlert() {
		AlertImpl alert = new AlertImpl();
		return alert;
	}

	public Association createAssociation() {
		AssociationImpl association = new AssociationImpl();
		return association;
	}

	public Associations createAssociations() {
		AssociationsImpl associations = new AssociationsImpl();
		return associations;
	}

	/**
	 * The new DataSourceImpl has no adapters attached. Its setters therefore send no notifications
	 * until a listener is added, because eNotificationRequired guards every eNotify call.
	 */
	public DataSource createDataSource() {
		DataSourceImpl dataSource = new DataSourceImpl();
		return dataSource;
	}

	/**
	 * Like createDataSource, this only constructs the object. Linking the instance to a DataSource
	 * by name is left to whoever calls setDataSourceName afterwards.
	 */
	public DataSrcInst createDataSrcInst() {
		DataSrcInstImpl dataSrcInst = new DataSrcInstImpl();
		return dataSrcInst;
	}

	public Execution createExecution() {
		ExecutionImpl execution = new ExecutionImpl();
		return execution;
	}

	public ExecutionCategory createExecutionCategory() {
		ExecutionCategoryImpl executionCategory = new ExecutionCategoryImpl();
		return executionCategory;
	}

	public ExecutionCategories createExecutionCategories() {
		ExecutionCategoriesImpl executionCategories = new ExecutionCategoriesImpl();
		return executionCategories;
	}

	public ExecutionShare createExecutionShare() {
		ExecutionShareImpl executionShare = new ExecutionShareImpl();
		return executionShare;
	}

	public FileInfo createFileInfo() {
		FileInfoImpl fileInfo = new FileInfoImpl();
		return fileInfo;
	}

	public GlobalSetting createGlobalSetting() {
		GlobalSettingImpl globalSetting = new GlobalSettingImpl();
		return globalSetting;
	}

	public Hierarchy createHierarchy() {
		HierarchyImpl hierarchy = new HierarchyImpl();
		return hierarchy;
	}

	public InstanceActSet createInstanceActSet() {
		InstanceActSetImpl instanceActSet = new InstanceActSetImpl();
		return instanceActSet;
	}

	public InstancePolicies createInstancePolicies() {
		InstancePoliciesImpl instancePolicies = new InstancePoliciesImpl();
		return instancePolicies;
	}

	public InstanceTypes createInstanceTypes() {
		InstanceTypesImpl instanceTypes = new InstanceTypesImpl();
		return instanceTypes;
	}

	public Label createLabel() {
		LabelImpl label = new LabelImpl();
		return label;
	}

	public Labels createLabels() {
		LabelsImpl labels = new LabelsImpl();
		return labels;
	}

	public Link createLink() {
		LinkImpl link = new LinkImpl();
		return link;
	}

	public Linkage createLinkage() {
		LinkageImpl linkage = new LinkageImpl();
		return linkage;
	}

	public Links createLinks() {
		LinksImpl links = new LinksImpl();
		return links;
	}

	public LinksScorecard createLinksScorecard() {
		LinksScorecardImpl linksScorecard = new LinksScorecardImpl();
		return linksScorecard;
	}

	public MTemplateCatGroup createMTemplateCatGroup() {
		MTemplateCatGroupImpl mTemplateCatGroup = new MTemplateCatGroupImpl();
		return mTemplateCatGroup;
	}

	public MTemplateSet createMTemplateSet() {
		MTemplateSetImpl mTemplateSet = new MTemplateSetImpl();
		return mTemplateSet;
	}

	public MTemplateValue createMTemplateValue() {
		MTemplateValueImpl mTemplateValue = new MTemplateValueImpl();
		return mTemplateValue;
	}

	public MTemplateValues createMTemplateValues() {
		MTemplateValuesImpl mTemplateValues = new MTemplateValuesImpl();
		return mTemplateValues;
	}

	public Perspective createPerspective() {
		PerspectiveImpl perspective = new PerspectiveImpl();
		return perspective;
	}

	public PolicyGroup createPolicyGroup() {
		PolicyGroupImpl policyGroup = new PolicyGroupImpl();
		return policyGroup;
	}

	public Principal createPrincipal() {
		PrincipalImpl principal = new PrincipalImpl();
		return principal;
	}

	public ResourceID createResourceID() {
		ResourceIDImpl resourceID = new ResourceIDImpl();
		return resourceID;
	}

	public ResourcePolicies createResourcePolicies() {
		ResourcePoliciesImpl resourcePolicies = new ResourcePoliciesImpl();
		return resourcePolicies;
	}

	public ResourceUserPolicies createResourceUserPolicies() {
		ResourceUserPoliciesImpl resourceUserPolicies = new ResourceUserPoliciesImpl();
		return resourceUserPolicies;
	}

	public ResrcInstPol createResrcInstPol() {
		ResrcInstPolImpl resrcInstPol = new ResrcInstPolImpl();
		return resrcInstPol;
	}

	public ResrcInstUserPol createResrcInstUserPol() {
		ResrcInstUserPolImpl resrcInstUserPol = new ResrcInstUserPolImpl();
		return resrcInstUserPol;
	}

	public ResrcPol createResrcPol() {
		ResrcPolImpl resrcPol = new ResrcPolImpl();
		return resrcPol;
	}

	public ResrcUserPol createResrcUserPol() {
		ResrcUserPolImpl resrcUserPol = new ResrcUserPolImpl();
		return resrcUserPol;
	}

	public ScheduleActionTime createScheduleActionTime() {
		ScheduleActionTimeImpl scheduleActionTime = new ScheduleActionTimeImpl();
		return scheduleActionTime;
	}

	public Scorecard createScorecard() {
		ScorecardImpl scorecard = new ScorecardImpl();
		return scorecard;
	}

	public ScorecardCategory createScorecardCategory() {
		ScorecardCategoryImpl scorecardCategory = new ScorecardCategoryImpl();
		return scorecardCategory;
	}

	public SecurityConf createSecurityConf() {
		SecurityConfImpl securityConf = new SecurityConfImpl();
		return securityConf;
	}

	public TVal createTVal() {
		TValImpl tVal = new TValImpl();
		return tVal;
	}

	public Target createTarget() {
		TargetImpl target = new TargetImpl();
		return target;
	}

	public TargetSet createTargetSet() {
		TargetSetImpl targetSet = new TargetSetImpl();
		return targetSet;
	}

	public UserAttribute createUserAttribute() {
		UserAttributeImpl userAttribute = new UserAttributeImpl();
		return userAttribute;
	}

	public Value createValue() {
		ValueImpl value = new ValueImpl();
		return value;
	}

	public Values createValues() {
		ValuesImpl values = new ValuesImpl();
		return values;
	}

	public WebResource createWebResource() {
		WebResourceImpl webResource = new WebResourceImpl();
		return webResource;
	}

	public Zone createZone() {
		ZoneImpl zone = new ZoneImpl();
		return zone;
	}

	public ZoneSet createZoneSet() {
		ZoneSetImpl zoneSet = new ZoneSetImpl();
		return zoneSet;
	}

	/**
	 * The cast assumes that the EPackage bound to this factory is an EiPackage. If it is bound to
	 * any other EPackage, the call ends in ClassCastException, and it returns null while no
	 * package is bound.
	 */
	public EiPackage getEiPackage() {
		return (EiPackage) getEPackage();
	}

	/**
	 * This does not depend on how an instance is bound; it always returns the EiPackage.eINSTANCE
	 * singleton. It is therefore usable from static code that has no factory instance, unlike
	 * getEiPackage.
	 */
	public static EiPackage getPackage() {
		return EiPackage.eINSTANCE;
	}

}
