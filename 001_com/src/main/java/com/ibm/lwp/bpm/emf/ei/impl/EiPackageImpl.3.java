package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class EiPackageImpl extends EPackageImpl implements EiPackage {
	private EClass actResTypeEClass = null;
	private EClass actSetActEClass = null;
	private EClass actionEClass = null;
	private EClass actionSetEClass = null;
	private EClass actionSetsEClass = null;
	private EClass actionsEClass = null;
	private EClass alertEClass = null;
	private EClass associationEClass = null;
	private EClass associationsEClass = null;
	private EClass dataSourceEClass = null;
	private EClass dataSrcInstEClass = null;
	private EClass executionEClass = null;
	private EClass executionCategoryEClass = null;
	private EClass executionCategoriesEClass = null;
	private EClass executionShareEClass = null;
	private EClass fileInfoEClass = null;
	private EClass globalSettingEClass = null;
	private EClass hierarchyEClass = null;
	private EClass instanceActSetEClass = null;
	private EClass instancePoliciesEClass = null;
	private EClass instanceTypesEClass = null;
	private EClass labelEClass = null;
	private EClass labelsEClass = null;
	private EClass linkEClass = null;
	private EClass linkageEClass = null;
	private EClass linksEClass = null;
	private EClass linksScorecardEClass = null;
	private EClass mTemplateCatGroupEClass = null;
	private EClass mTemplateSetEClass = null;
	private EClass mTemplateValueEClass = null;
	private EClass mTemplateValuesEClass = null;
	private EClass perspectiveEClass = null;
	private EClass policyGroupEClass = null;
	private EClass principalEClass = null;
	private EClass resourceIDEClass = null;
	private EClass resourcePoliciesEClass = null;
	private EClass resourceUserPoliciesEClass = null;
	private EClass resrcInstPolEClass = null;
	private EClass resrcInstUserPolEClass = null;
	private EClass resrcPolEClass = null;
	private EClass resrcUserPolEClass = null;
	private EClass scheduleActionTimeEClass = null;
	private EClass scorecardEClass = null;
	private EClass scorecardCategoryEClass = null;
	private EClass securityConfEClass = null;
	private EClass tValEClass = null;
	private EClass targetEClass = null;
	private EClass targetSetEClass = null;
	private EClass userAttributeEClass = null;
	private EClass valueEClass = null;
	private EClass valuesEClass = null;
	private EClass webResourceEClass = null;
	private EClass zoneEClass = null;
	private EClass zoneSetEClass = null;

	private boolean isInitialized = false;
	static Class class$com$ibm$lwp$bpm$emf$ei$ActResType;
	static Class class$com$ibm$lwp$bpm$emf$ei$ActSetAct;
	static Class class$com$ibm$lwp$bpm$emf$ei$Action;
	static Class class$com$ibm$lwp$bpm$emf$ei$ActionSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$ActionSets;
	static Class class$com$ibm$lwp$bpm$emf$ei$Actions;
	static Class class$com$ibm$lwp$bpm$emf$ei$Alert;
	static Class class$com$ibm$lwp$bpm$emf$ei$Association;
	static Class class$com$ibm$lwp$bpm$emf$ei$Associations;
	static Class class$com$ibm$lwp$bpm$emf$ei$DataSource;
	static Class class$com$ibm$lwp$bpm$emf$ei$DataSrcInst;
	static Class class$com$ibm$lwp$bpm$emf$ei$Execution;
	static Class class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory;
	static Class class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories;
	static Class class$com$ibm$lwp$bpm$emf$ei$ExecutionShare;
	static Class class$com$ibm$lwp$bpm$emf$ei$FileInfo;
	static Class class$com$ibm$lwp$bpm$emf$ei$GlobalSetting;
	static Class class$com$ibm$lwp$bpm$emf$ei$Hierarchy;
	static Class class$com$ibm$lwp$bpm$emf$ei$InstanceActSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$InstancePolicies;
	static Class class$com$ibm$lwp$bpm$emf$ei$InstanceTypes;
	static Class class$com$ibm$lwp$bpm$emf$ei$Label;
	static Class class$com$ibm$lwp$bpm$emf$ei$Labels;
	static Class class$com$ibm$lwp$bpm$emf$ei$Link;
	static Class class$com$ibm$lwp$bpm$emf$ei$Linkage;
	static Class class$com$ibm$lwp$bpm$emf$ei$Links;
	static Class class$com$ibm$lwp$bpm$emf$ei$LinksScorecard;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateValue;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateValues;
	static Class class$com$ibm$lwp$bpm$emf$ei$Perspective;

	/**
	 * <!-- begin-user-doc --> Complete the initialization of the package and its meta-model. This method is guarded to
	 * have no affect on any invocation but its first. <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) { return; }
		isInitialized = true;

		// Initialize package
		setName("ei");
		setNsPrefix("com.ibm.lwp.bpm.emf.ei");
		setNsURI("http:///com/ibm/lwp/bpm/emf/ei.ecore");

		// Initialize classes and features
		initEClass(actResTypeEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActResType == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActResType = class$("com.ibm.lwp.bpm.emf.ei.ActResType"))
			: class$com$ibm$lwp$bpm$emf$ei$ActResType, "ActResType", false, false, true);
		initEAttribute(getActResType_Type(), ecorePackage.getEInt(), "type", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActResType == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActResType = class$("com.ibm.lwp.bpm.emf.ei.ActResType"))
			: class$com$ibm$lwp$bpm$emf$ei$ActResType, false, false, true, false, false, true, false, true);

		initEClass(actSetActEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActSetAct == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActSetAct = class$("com.ibm.lwp.bpm.emf.ei.ActSetAct"))
			: class$com$ibm$lwp$bpm$emf$ei$ActSetAct, "ActSetAct", false, false, true);
		initEAttribute(getActSetAct_ActionName(), ecorePackage.getEString(), "actionName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActSetAct == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActSetAct = class$("com.ibm.lwp.bpm.emf.ei.ActSetAct"))
			: class$com$ibm$lwp$bpm$emf$ei$ActSetAct, false, false, true, false, false, true, false, true);
		initEAttribute(getActSetAct_ActSetActName(), ecorePackage.getEString(), "actSetActName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActSetAct == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActSetAct = class$("com.ibm.lwp.bpm.emf.ei.ActSetAct"))
			: class$com$ibm$lwp$bpm$emf$ei$ActSetAct, false, false, true, false, false, true, false, true);

		initEClass(actionEClass,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, "Action", false, false, true);
		initEAttribute(getAction_OID(), ecorePackage.getELong(), "oID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, false, false, true, false, true);
		initEAttribute(getAction_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, false, false, true, false, true);
		initEAttribute(getAction_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, false, false, true, false, true);
		initEReference(getAction_ResourceType(), this.getActResType(), null, "resourceType", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, true, false, false, true, false, true);

		initEClass(actionSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, "ActionSet", false, false, true);
		initEAttribute(getActionSet_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, false, false, true, false, false, true, false, true);
		initEAttribute(getActionSet_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, false, false, true, false, false, true, false, true);
		initEReference(getActionSet_ActSetAct(), this.getActSetAct(), null, "actSetAct", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, false, false, true, true, false, false, true, false, true);

		initEClass(actionSetsEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActionSets == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSets = class$("com.ibm.lwp.bpm.emf.ei.ActionSets"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSets, "ActionSets", false, false, true);
		initEReference(getActionSets_ActionSet(), this.getActionSet(), null, "actionSet", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSets == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSets = class$("com.ibm.lwp.bpm.emf.ei.ActionSets"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSets, false, false, true, true, false, false, true, false, true);

		initEClass(actionsEClass,
			class$com$ibm$lwp$bpm$emf$ei$Actions == null
			? (class$com$ibm$lwp$bpm$emf$ei$Actions = class$("com.ibm.lwp.bpm.emf.ei.Actions"))
			: class$com$ibm$lwp$bpm$emf$ei$Actions, "Actions", false, false, true);
		initEReference(getActions_Action(), this.getAction(), null, "action", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Actions == null
			? (class$com$ibm$lwp$bpm$emf$ei$Actions = class$("com.ibm.lwp.bpm.emf.ei.Actions"))
			: class$com$ibm$lwp$bpm$emf$ei$Actions, false, false, true, true, false, false, true, false, true);

		initEClass(alertEClass,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, "Alert", false, false, true);
		initEAttribute(getAlert_AlertType(), ecorePackage.getEInt(), "alertType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_MsgKey(), ecorePackage.getEString(), "msgKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_MsgParameters(), ecorePackage.getEString(), "msgParameters", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_SubjectKey(), ecorePackage.getEString(), "subjectKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_SubjectParameters(), ecorePackage.getEString(), "subjectParameters", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_State(), ecorePackage.getEInt(), "state", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEReference(getAlert_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, true, false, false, true, false, true);
		initEAttribute(getAlert_PendingEmail(), ecorePackage.getELong(), "pendingEmail", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);

		initEClass(associationEClass,
			class$com$ibm$lwp$bpm$emf$ei$Association == null
			? (class$com$ibm$lwp$bpm$emf$ei$Association = class$("com.ibm.lwp.bpm.emf.ei.Association"))
			: class$com$ibm$lwp$bpm$emf$ei$Association, "Association", false, false, true);
		initEAttribute(getAssociation_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Association == null
			? (class$com$ibm$lwp$bpm$emf$ei$Association = class$("com.ibm.lwp.bpm.emf.ei.Association"))
			: class$com$ibm$lwp$bpm$emf$ei$Association, false, false, true, false, false, true, false, true);
		initEReference(getAssociation_ToLink(), this.getResourceID(), null, "toLink", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Association == null
			? (class$com$ibm$lwp$bpm$emf$ei$Association = class$("com.ibm.lwp.bpm.emf.ei.Association"))
			: class$com$ibm$lwp$bpm$emf$ei$Association, false, false, true, true, false, false, true, false, true);

		initEClass(associationsEClass,
			class$com$ibm$lwp$bpm$emf$ei$Associations == null
			? (class$com$ibm$lwp$bpm$emf$ei$Associations = class$("com.ibm.lwp.bpm.emf.ei.Associations"))
			: class$com$ibm$lwp$bpm$emf$ei$Associations, "Associations", false, false, true);
		initEReference(getAssociations_Association(), this.getAssociation(), null, "association", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Associations == null
			? (class$com$ibm$lwp$bpm$emf$ei$Associations = class$("com.ibm.lwp.bpm.emf.ei.Associations"))
			: class$com$ibm$lwp$bpm$emf$ei$Associations, false, false, true, true, false, false, true, false, true);

		initEClass(dataSourceEClass,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, "DataSource", false, false, true);
		initEAttribute(getDataSource_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_WSDL(), ecorePackage.getEString(), "wSDL", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_HttpConfig(), ecorePackage.getEString(), "httpConfig", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_RequestConfig(), ecorePackage.getEString(), "requestConfig", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_ResponseConfig(), ecorePackage.getEString(), "responseConfig", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_SourceAttributes(), ecorePackage.getEString(), "sourceAttributes", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_ClassName(), ecorePackage.getEString(), "className", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);

		initEClass(dataSrcInstEClass,
			class$com$ibm$lwp$bpm$emf$ei$DataSrcInst == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSrcInst = class$("com.ibm.lwp.bpm.emf.ei.DataSrcInst"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSrcInst, "DataSrcInst", false, false, true);
		initEAttribute(getDataSrcInst_DataSourceName(), ecorePackage.getEString(), "dataSourceName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSrcInst == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSrcInst = class$("com.ibm.lwp.bpm.emf.ei.DataSrcInst"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSrcInst, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSrcInst_InstanceAttributes(), ecorePackage.getEString(), "instanceAttributes", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSrcInst == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSrcInst = class$("com.ibm.lwp.bpm.emf.ei.DataSrcInst"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSrcInst, false, false, true, false, false, true, false, true);

		initEClass(executionEClass,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, "Execution", false, false, true);
		initEAttribute(getExecution_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Perspective(), ecorePackage.getEString(), "perspective", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_ValueType(), ecorePackage.getEInt(), "valueType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_RollupType(), ecorePackage.getEInt(), "rollupType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Summary(), ecorePackage.getEString(), "summary", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Actual(), ecorePackage.getEDouble(), "actual", "1.79769E+308", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_ActionTime(), ecorePackage.getEString(), "actionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_LastAlertedTrend(), ecorePackage.getEInt(), "lastAlertedTrend", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_LastAlertedStatus(), ecorePackage.getEInt(), "lastAlertedStatus", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Milestone(), ecorePackage.getEInt(), "milestone", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_LastAlertedMileStone(), ecorePackage.getEString(), "lastAlertedMileStone", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_StartTime(), ecorePackage.getEString(), "startTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_HasTarget(), ecorePackage.getEInt(), "hasTarget", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_State(), ecorePackage.getEInt(), "state", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_ToBeDeleted(), ecorePackage.getEInt(), "toBeDeleted", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEReference(getExecution_DataSrcInst(), this.getDataSrcInst(), null, "dataSrcInst", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_TargetSet(), this.getTargetSet(), null, "targetSet", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_Values(), this.getValues(), null, "values", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_ExecutionCategories(), this.getExecutionCategories(), null, "executionCategories", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_Associations(), this.getAssociations(), null, "associations", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);

		initEClass(executionCategoryEClass,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory, "executionCategory", false, false, true);
		initEAttribute(getExecutionCategory_Path(), ecorePackage.getEString(), "path", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory, false, false, true, false, false, true, false, true);
		initEAttribute(getExecutionCategory_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory, false, false, true, false, false, true, false, true);

		initEClass(executionCategoriesEClass,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategories"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories, "executionCategories", false, false, true);
		initEReference(getExecutionCategories_ExecutionCategory(), this.getExecutionCategory(), null, "executionCategory", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategories"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories, false, false, true, true, false, false, true, false, true);

		initEClass(executionShareEClass,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, "executionShare", false, false, true);
		initEAttribute(getExecutionShare_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, false, false, true, false, false, true, false, true);
		initEAttribute(getExecutionShare_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, false, false, true, false, false, true, false, true);
		initEAttribute(getExecutionShare_ScorecardName(), ecorePackage.getEString(), "scorecardName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, false, false, true, false, false, true, false, true);

		initEClass(fileInfoEClass,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, "FileInfo", false, false, true);
		initEAttribute(getFileInfo_FileIndex(), ecorePackage.getEInt(), "fileIndex", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_LastFile(), ecorePackage.getEBoolean(), "lastFile", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_Version(), ecorePackage.getEString(), "version", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_Date(), ecorePackage.getEString(), "date", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_StartTime(), ecorePackage.getEString(), "startTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_TargetStartTime(), ecorePackage.getEString(), "targetStartTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_TargetCompletionTime(), ecorePackage.getEString(), "targetCompletionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);

		initEClass(globalSettingEClass,
			class$com$ibm$lwp$bpm$emf$ei$GlobalSetting == null
			? (class$com$ibm$lwp$bpm$emf$ei$GlobalSetting = class$("com.ibm.lwp.bpm.emf.ei.GlobalSetting"))
			: class$com$ibm$lwp$bpm$emf$ei$GlobalSetting, "GlobalSetting", false, false, true);
		initEAttribute(getGlobalSetting_Key(), ecorePackage.getEString(), "key", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$GlobalSetting == null
			? (class$com$ibm$lwp$bpm$emf$ei$GlobalSetting = class$("com.ibm.lwp.bpm.emf.ei.GlobalSetting"))
			: class$com$ibm$lwp$bpm$emf$ei$GlobalSetting, false, false, true, false, false, true, false, true);
		initEAttribute(getGlobalSetting_Value(), ecorePackage.getEString(), "value", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$GlobalSetting == null
			? (class$com$ibm$lwp$bpm$emf$ei$GlobalSetting = class$("com.ibm.lwp.bpm.emf.ei.GlobalSetting"))
			: class$com$ibm$lwp$bpm$emf$ei$GlobalSetting, false, false, true, false, false, true, false, true);

		initEClass(hierarchyEClass,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, "Hierarchy", false, false, true);
		initEAttribute(getHierarchy_HierachyAttribute(), ecorePackage.getEString(), "hierachyAttribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_UnitNameAttribute(), ecorePackage.getEString(), "unitNameAttribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_LeafUnitNameAttribute(), ecorePackage.getEString(), "leafUnitNameAttribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_ImageSmall(), ecorePackage.getEString(), "imageSmall", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_ImageLarge(), ecorePackage.getEString(), "imageLarge", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_LabelKey(), ecorePackage.getEString(), "labelKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_IsPrimary(), ecorePackage.getEInt(), "isPrimary", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_ReadFrom(), ecorePackage.getEInt(), "readFrom", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);

		initEClass(instanceActSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$InstanceActSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceActSet = class$("com.ibm.lwp.bpm.emf.ei.InstanceActSet"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceActSet, "InstanceActSet", false, false, true);
		initEAttribute(getInstanceActSet_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceActSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceActSet = class$("com.ibm.lwp.bpm.emf.ei.InstanceActSet"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceActSet, false, false, true, false, false, true, false, true);
		initEReference(getInstanceActSet_ResourceType(), this.getInstanceTypes(), null, "resourceType", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceActSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceActSet = class$("com.ibm.lwp.bpm.emf.ei.InstanceActSet"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceActSet, false, false, true, true, false, false, true, false, true);

		initEClass(instancePoliciesEClass,
			class$com$ibm$lwp$bpm$emf$ei$InstancePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstancePolicies = class$("com.ibm.lwp.bpm.emf.ei.InstancePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$InstancePolicies, "InstancePolicies", false, false, true);
		initEReference(getInstancePolicies_ActionSet(), this.getInstanceActSet(), null, "actionSet", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstancePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstancePolicies = class$("com.ibm.lwp.bpm.emf.ei.InstancePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$InstancePolicies, false, false, true, true, false, false, true, false, true);

		initEClass(instanceTypesEClass,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, "InstanceTypes", false, false, true);
		initEAttribute(getInstanceTypes_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, false, false, true, false, false, true, false, true);
		initEReference(getInstanceTypes_Resource(), this.getResrcInstPol(), null, "resource", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, false, false, true, true, false, false, true, false, true);
		initEReference(getInstanceTypes_User(), this.getResrcInstUserPol(), null, "user", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, false, false, true, true, false, false, true, false, true);

		initEClass(labelEClass,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, "Label", false, false, true);
		initEAttribute(getLabel_Locale(), ecorePackage.getEString(), "locale", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, false, false, true, false, false, true, false, true);
		initEAttribute(getLabel_Value(), ecorePackage.getEString(), "value", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, false, false, true, false, false, true, false, true);
		initEAttribute(getLabel_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, false, false, true, false, false, true, false, true);

		initEClass(labelsEClass,
			class$com$ibm$lwp$bpm$emf$ei$Labels == null
			? (class$com$ibm$lwp$bpm$emf$ei$Labels = class$("com.ibm.lwp.bpm.emf.ei.Labels"))
			: class$com$ibm$lwp$bpm$emf$ei$Labels, "Labels", false, false, true);
		initEAttribute(getLabels_LabelKey(), ecorePackage.getEString(), "labelKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Labels == null
			? (class$com$ibm$lwp$bpm$emf$ei$Labels = class$("com.ibm.lwp.bpm.emf.ei.Labels"))
			: class$com$ibm$lwp$bpm$emf$ei$Labels, false, false, true, false, false, true, false, true);
		initEReference(getLabels_Label(), this.getLabel(), null, "label", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Labels == null
			? (class$com$ibm$lwp$bpm$emf$ei$Labels = class$("com.ibm.lwp.bpm.emf.ei.Labels"))
			: class$com$ibm$lwp$bpm$emf$ei$Labels, false, false, true, true, false, false, true, false, true);

		initEClass(linkEClass,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, "Link", false, false, true);
		initEAttribute(getLink_Relationship(), ecorePackage.getEString(), "relationship", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_RelationType(), ecorePackage.getEInt(), "relationType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_StartTime(), ecorePackage.getEString(), "startTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_ToBeDeleted(), ecorePackage.getEInt(), "toBeDeleted", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEReference(getLink_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, true, false, false, true, false, true);
		initEAttribute(getLink_RollupType(), ecorePackage.getEInt(), "rollupType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);

		initEClass(linkageEClass,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, "Linkage", false, false, true);
		initEAttribute(getLinkage_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, false, false, true, false, true);
		initEAttribute(getLinkage_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, false, false, true, false, true);
		initEReference(getLinkage_Link(), this.getLink(), null, "link", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, true, false, false, true, false, true);
		initEAttribute(getLinkage_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, false, false, true, false, true);

		initEClass(linksEClass,
			class$com$ibm$lwp$bpm$emf$ei$Links == null
			? (class$com$ibm$lwp$bpm$emf$ei$Links = class$("com.ibm.lwp.bpm.emf.ei.Links"))
			: class$com$ibm$lwp$bpm$emf$ei$Links, "Links", false, false, true);
		initEReference(getLinks_Link(), this.getLink(), null, "link", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Links == null
			? (class$com$ibm$lwp$bpm$emf$ei$Links = class$("com.ibm.lwp.bpm.emf.ei.Links"))
			: class$com$ibm$lwp$bpm$emf$ei$Links, false, false, true, true, false, false, true, false, true);

		initEClass(linksScorecardEClass,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, "LinksScorecard", false, false, true);
		initEAttribute(getLinksScorecard_Owner(), ecorePackage.getEString(), "owner", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, false, false, true, false, false, true, false, true);
		initEAttribute(getLinksScorecard_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, false, false, true, false, false, true, false, true);
		initEReference(getLinksScorecard_ExecutionLinks(), this.getLinkage(), null, "executionLinks", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, false, false, true, true, false, false, true, false, true);

		initEClass(mTemplateCatGroupEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, "MTemplateCatGroup", false, false, true);
		initEAttribute(getMTemplateCatGroup_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateCatGroup_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, false, false, true, false, false, true, false, true);
		initEReference(getMTemplateCatGroup_Template(), this.getMTemplateSet(), null, "template", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, false, false, true, true, false, false, true, false, true);

		initEClass(mTemplateSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, "MTemplateSet", false, false, true);
		initEAttribute(getMTemplateSet_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateSet_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateSet_CategoryName(), ecorePackage.getEString(), "categoryName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, false, false, true, false, true);
		initEReference(getMTemplateSet_ZoneSet(), this.getZoneSet(), null, "zoneSet", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, true, false, false, true, false, true);
		initEReference(getMTemplateSet_TemplateValue(), this.getMTemplateValues(), null, "templateValue", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, true, false, false, true, false, true);

		initEClass(mTemplateValueEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValue == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValue = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValue"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValue, "MTemplateValue", false, false, true);
		initEAttribute(getMTemplateValue_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValue == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValue = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValue"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValue, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateValue_Formula(), ecorePackage.getEString(), "formula", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValue == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValue = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValue"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValue, false, false, true, false, false, true, false, true);

		initEClass(mTemplateValuesEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValues == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValues = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValues"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValues, "MTemplateValues", false, false, true);
		initEAttribute(getMTemplateValues_TimeInterval(), ecorePackage.getEInt(), "timeInterval", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValues == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValues = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValues"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValues, false, false, true, false, false, true, false, true);
		initEReference(getMTemplateValues_Value(), this.getMTemplateValue(), null, "value", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValues == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValues = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValues"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValues, false, false, true, true, false, false, true, false, true);

		initEClass(perspectiveEClass,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, "Perspective", false, false, true);
		initEAttribute(getPerspective_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, false, false, true, false, false, true, false, true);
		initEAttribute(getPerspective_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, false, false, true, false, false, true, false, true);
		initEAttribute(getPerspective_ParentName(), ecorePackage.getEString(), "parentName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, false, false, true, false, false, true, false, true);

		initEClass(policyGroupEClass,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, "PolicyGroup", false, false, true);
		initEReference(getPolicyGroup_Resource(), this.getResrcPol(), null, "resource", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);
		initEReference(getPolicyGroup_ResourceInstance(), this.getResrcInstPol(), null, "resourceInstance", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);
		initEReference(getPolicyGroup_ResourceUser(), this.getResrcUserPol(), null, "resourceUser", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);
		initEReference(getPolicyGroup_ResourceInstanceUser(), this.getResrcInstUserPol(), null, "resourceInstanceUser", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);

		initEClass(principalEClass,
			class$com$ibm$lwp$bpm$emf$ei$Principal == null
			? (class$com$ibm$lwp$bpm$emf$ei$Principal = class$("com.ibm.lwp.bpm.emf.ei.Principal"))
			: class$com$ibm$lwp$bpm$emf$ei$Principal, "Principal", false, false, true);
		initEAttribute(getPrincipal_ExtUser(), ecorePackage.getEString(), "extUser", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Principal == null
			? (class$com$ibm$lwp$bpm$emf$ei$Principal = class$("com.ibm.lwp.bpm.emf.ei.Principal"))
			: class$com$ibm$lwp$bpm$emf$ei$Principal, false, false, true, false, false, true, false, true);

		initEClass(resourceIDEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, "ResourceID", false, false, true);
		initEAttribute(getResourceID_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_Type(), ecorePackage.getEInt(), "type", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_Weight(), ecorePackage.getEDouble(), "weight", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_Owner(), ecorePackage.getEString(), "owner", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_ScorecardName(), ecorePackage.getEString(), "scorecardName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);

		initEClass(resourcePoliciesEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourcePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies, "ResourcePolicies", false, false, true);
		initEReference(getResourcePolicies_Policy(), this.getResrcPol(), null, "policy", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourcePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies, false, false, true, true, false, false, true, false, true);

		initEClass(resourceUserPoliciesEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies, "ResourceUserPolicies", false, false, true);
		initEReference(getResourceUserPolicies_UserPolicy(), this.getResrcUserPol(), null, "userPolicy", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies, false, false, true, true, false, false, true, false, true);

		initEClass(resrcInstPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, "ResrcInstPol", false, false, true);
		initEAttribute(getResrcInstPol_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);
		initEReference(getResrcInstPol_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, true, false, false, true, false, true);
		initEAttribute(getResrcInstPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstPol_StartLevel(), ecorePackage.getEInt(), "startLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstPol_EndLevel(), ecorePackage.getEInt(), "endLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);

		initEClass(resrcInstUserPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, "ResrcInstUserPol", false, false, true);
		initEAttribute(getResrcInstUserPol_Operation(), ecorePackage.getEInt(), "operation", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstUserPol_UserID(), ecorePackage.getEString(), "userID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstUserPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);
		initEReference(getResrcInstUserPol_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, true, false, false, true, false, true);
		initEAttribute(getResrcInstUserPol_ResourceType(), ecorePackage.getEInt(), "resourceType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);

		initEClass(resrcPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, "ResrcPol", false, false, true);
		initEAttribute(getResrcPol_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcPol_StartLevel(), ecorePackage.getEInt(), "startLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcPol_EndLevel(), ecorePackage.getEInt(), "endLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);

		initEClass(resrcUserPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, "ResrcUserPol", false, false, true);
		initEAttribute(getResrcUserPol_Operation(), ecorePackage.getEInt(), "operation", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcUserPol_UserID(), ecorePackage.getEString(), "userID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcUserPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcUserPol_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);

		initEClass(scheduleActionTimeEClass,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, "ScheduleActionTime", false, false, true);
		initEAttribute(getScheduleActionTime_ActionTime(), ecorePackage.getEString(), "actionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);
		initEAttribute(getScheduleActionTime_Status(), ecorePackage.getEInt(), "status", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);
		initEAttribute(getScheduleActionTime_CountNUM(), ecorePackage.getELong(), "countNUM", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);
		initEAttribute(getScheduleActionTime_RollUpTime(), ecorePackage.getELong(), "rollUpTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);

		initEClass(scorecardEClass,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, "Scorecard", false, false, true);
		initEAttribute(getScorecard_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, true, false, true);
		initEAttribute(getScorecard_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, false, false, true);
		initEAttribute(getScorecard_IsGroup(), ecorePackage.getEInt(), "isGroup", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, false, false, true);
		initEAttribute(getScorecard_Summary(), ecorePackage.getEString(), "summary", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, false, false, true);
		initEReference(getScorecard_Execution(), this.getExecution(), null, "execution", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, true, false, false, true, false, true);
		initEReference(getScorecard_ExecutionShare(), this.getExecutionShare(), null, "executionShare", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, true, false, false, true, false, true);
		initEReference(getScorecard_ScorecardLinkages(), this.getLinksScorecard(), null, "scorecardLinkages", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, true, false, false, true, false, true);

		initEClass(scorecardCategoryEClass,
			class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory = class$("com.ibm.lwp.bpm.emf.ei.ScorecardCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory, "scorecardCategory", false, false, true);
		initEAttribute(getScorecardCategory_Path(), ecorePackage.getEString(), "path", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory = class$("com.ibm.lwp.bpm.emf.ei.ScorecardCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory, false, false, true, false, false, true, false, true);
		initEReference(getScorecardCategory_Scorecards(), this.getScorecard(), null, "scorecard", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory = class$("com.ibm.lwp.bpm.emf.ei.ScorecardCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory, false, false, true, true, false, false, true, false, true);

		initEClass(securityConfEClass,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, "SecurityConf", false, false, true);
		initEAttribute(getSecurityConf_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);
		initEAttribute(getSecurityConf_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);
		initEAttribute(getSecurityConf_ConfAttr(), ecorePackage.getEString(), "confAttr", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);
		initEAttribute(getSecurityConf_ConfType(), ecorePackage.getEInt(), "confType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);

		initEClass(tValEClass,
			class$com$ibm$lwp$bpm$emf$ei$TVal == null
			? (class$com$ibm$lwp$bpm$emf$ei$TVal = class$("com.ibm.lwp.bpm.emf.ei.TVal"))
			: class$com$ibm$lwp$bpm$emf$ei$TVal, "TVal", false, false, true);
		initEAttribute(getTVal_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$TVal == null
			? (class$com$ibm$lwp$bpm$emf$ei$TVal = class$("com.ibm.lwp.bpm.emf.ei.TVal"))
			: class$com$ibm$lwp$bpm$emf$ei$TVal, false, false, true, false, false, true, false, true);
		initEAttribute(getTVal_Value(), ecorePackage.getEDouble(), "value", "1.79769E+308", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$TVal == null
			? (class$com$ibm$lwp$bpm$emf$ei$TVal = class$("com.ibm.lwp.bpm.emf.ei.TVal"))
			: class$com$ibm$lwp$bpm$emf$ei$TVal, false, false, true, false, false, true, false, true);

		initEClass(targetEClass,
			class$com$ibm$lwp$bpm$emf$ei$Target == null
			? (class$com$ibm$lwp$bpm$emf$ei$Target = class$("com.ibm.lwp.bpm.emf.ei.Target"))
			: class$com$ibm$lwp$bpm$emf$ei$Target, "Target", false, false, true);
		initEAttribute(getTarget_Time(), ecorePackage.getEString(), "time", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Target == null
			? (class$com$ibm$lwp$bpm$emf$ei$Target = class$("com.ibm.lwp.bpm.emf.ei.Target"))
			: class$com$ibm$lwp$bpm$emf$ei$Target, false, false, true, false, false, true, false, true);
		initEReference(getTarget_Value(), this.getTVal(), null, "value", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Target == null
			? (class$com$ibm$lwp$bpm$emf$ei$Target = class$("com.ibm.lwp.bpm.emf.ei.Target"))
			: class$com$ibm$lwp$bpm$emf$ei$Target, false, false, true, true, false, false, true, false, true);

		initEClass(targetSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$TargetSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$TargetSet = class$("com.ibm.lwp.bpm.emf.ei.TargetSet"))
			: class$com$ibm$lwp$bpm$emf$ei$TargetSet, "TargetSet", false, false, true);
		initEReference(getTargetSet_Target(), this.getTarget(), null, "target", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$TargetSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$TargetSet = class$("com.ibm.lwp.bpm.emf.ei.TargetSet"))
			: class$com$ibm$lwp$bpm$emf$ei$TargetSet, false, false, true, true, false, false, true, false, true);
		initEReference(getTargetSet_Zones(), this.getZoneSet(), null, "zones", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$TargetSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$TargetSet = class$("com.ibm.lwp.bpm.emf.ei.TargetSet"))
			: class$com$ibm$lwp$bpm$emf$ei$TargetSet, false, false, true, true, false, false, true, false, true);

		initEClass(userAttributeEClass,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, "UserAttribute", false, false, true);
		initEAttribute(getUserAttribute_Attribute(), ecorePackage.getEString(), "attribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, false, false, true, false, false, true, false, true);
		initEAttribute(getUserAttribute_LabelKey(), ecorePackage.getEString(), "labelKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, false, false, true, false, false, true, false, true);
		initEAttribute(getUserAttribute_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, false, false, true, false, false, true, false, true);

		initEClass(valueEClass,
			class$com$ibm$lwp$bpm$emf$ei$Value == null
			? (class$com$ibm$lwp$bpm$emf$ei$Value = class$("com.ibm.lwp.bpm.emf.ei.Value"))
			: class$com$ibm$lwp$bpm$emf$ei$Value, "Value", false, false, true);
		initEAttribute(getValue_Time(), ecorePackage.getEString(), "time", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Value == null
			? (class$com$ibm$lwp$bpm$emf$ei$Value = class$("com.ibm.lwp.bpm.emf.ei.Value"))
			: class$com$ibm$lwp$bpm$emf$ei$Value, false, false, true, false, false, true, false, true);
		initEAttribute(getValue_Actual(), ecorePackage.getEDouble(), "actual", "1.79769E+308", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Value == null
			? (class$com$ibm$lwp$bpm$emf$ei$Value = class$("com.ibm.lwp.bpm.emf.ei.Value"))
			: class$com$ibm$lwp$bpm$emf$ei$Value, false, false, true, false, false, true, false, true);

		initEClass(valuesEClass,
			class$com$ibm$lwp$bpm$emf$ei$Values == null
			? (class$com$ibm$lwp$bpm$emf$ei$Values = class$("com.ibm.lwp.bpm.emf.ei.Values"))
			: class$com$ibm$lwp$bpm$emf$ei$Values, "Values", false, false, true);
		initEReference(getValues_Value(), this.getValue(), null, "value", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Values == null
			? (class$com$ibm$lwp$bpm$emf$ei$Values = class$("com.ibm.lwp.bpm.emf.ei.Values"))
			: class$com$ibm$lwp$bpm$emf$ei$Values, false, false, true, true, false, false, true, false, true);

		initEClass(webResourceEClass,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, "WebResource", false, false, true);
		initEAttribute(getWebResource_ResourceName(), ecorePackage.getEString(), "resourceName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_URL(), ecorePackage.getEString(), "uRL", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_Type(), ecorePackage.getEInt(), "type", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_DisplayType(), ecorePackage.getEInt(), "displayType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_Favorite(), ecorePackage.getEInt(), "favorite", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEReference(getWebResource_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, true, false, false, true, false, true);

		initEClass(zoneEClass,
			class$com$ibm$lwp$bpm$emf$ei$Zone == null
			? (class$com$ibm$lwp$bpm$emf$ei$Zone = class$("com.ibm.lwp.bpm.emf.ei.Zone"))
			: class$com$ibm$lwp$bpm$emf$ei$Zone, "Zone", false, false, true);
		initEAttribute(getZone_Zone(), ecorePackage.getEInt(), "zone", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Zone == null
			? (class$com$ibm$lwp$bpm$emf$ei$Zone = class$("com.ibm.lwp.bpm.emf.ei.Zone"))
			: class$com$ibm$lwp$bpm$emf$ei$Zone, false, false, true, false, false, true, false, true);
		initEAttribute(getZone_Color(), ecorePackage.getEInt(), "color", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Zone == null
			? (class$com$ibm$lwp$bpm$emf$ei$Zone = class$("com.ibm.lwp.bpm.emf.ei.Zone"))
			: class$com$ibm$lwp$bpm$emf$ei$Zone, false, false, true, false, false, true, false, true);

		initEClass(zoneSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$ZoneSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ZoneSet = class$("com.ibm.lwp.bpm.emf.ei.ZoneSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ZoneSet, "ZoneSet", false, false, true);
		initEReference(getZoneSet_Zone(), this.getZone(), null, "zone", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ZoneSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ZoneSet = class$("com.ibm.lwp.bpm.emf.ei.ZoneSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ZoneSet, false, false, true, true, false, false, true, false, true);

		// Create resource
		createResource("http:///com/ibm/lwp/bpm/emf/ei.ecore");
	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError.
	static Class class$(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException cnf) {
				throw new NoClassDefFoundError().initCause(cnf);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

} // EiPackageImpl
