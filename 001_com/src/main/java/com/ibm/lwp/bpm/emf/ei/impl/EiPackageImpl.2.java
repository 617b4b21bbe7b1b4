package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds one EClass field per model type of this package. Each stays null until
 * createPackageContents fills it.
 */
public class EiPackageImpl extends EPackageImpl implements EiPackage {
	/**
	 * Null until createPackageContents runs; the same holds for every EClass field below.
	 */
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

	private boolean isCreated = false;


	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Only the first call builds anything. Every later call returns here, so the EClass fields
		// keep the objects from that first run.
		if (isCreated)
			return;
		// The flag is set before any element is built. If a create call below throws, a later call
		// still returns at once and leaves the contents half built.
		isCreated = true;

		// Create classes and their features
		actResTypeEClass = createEClass(0);
		// Feature IDs start at 0 within each class and are counted per class, not across the
		// package.
		createEAttribute(actResTypeEClass, 0);

		actSetActEClass = createEClass(1);
		createEAttribute(actSetActEClass, 0);
		createEAttribute(actSetActEClass, 1);

		actionEClass = createEClass(2);
		createEAttribute(actionEClass, 0);
		createEAttribute(actionEClass, 1);
		createEAttribute(actionEClass, 2);
		createEReference(actionEClass, 3);

		actionSetEClass = createEClass(3);
		createEAttribute(actionSetEClass, 0);
		createEAttribute(actionSetEClass, 1);
		createEReference(actionSetEClass, 2);

		actionSetsEClass = createEClass(4);
		createEReference(actionSetsEClass, 0);

		actionsEClass = createEClass(5);
		createEReference(actionsEClass, 0);

		alertEClass = createEClass(6);
		createEAttribute(alertEClass, 0);
		createEAttribute(alertEClass, 1);
		createEAttribute(alertEClass, 2);
		createEAttribute(alertEClass, 3);
		createEAttribute(alertEClass, 4);
		createEAttribute(alertEClass, 5);
		createEAttribute(alertEClass, 6);
		createEAttribute(alertEClass, 7);
		// Attributes and references share one feature numbering per class, in call order. Here the
		// single reference takes 8 between attribute 7 and attribute 9, giving Alert ten features.
		createEReference(alertEClass, 8);
		createEAttribute(alertEClass, 9);

		associationEClass = createEClass(7);
		createEAttribute(associationEClass, 0);
		createEReference(associationEClass, 1);

		associationsEClass = createEClass(8);
		createEReference(associationsEClass, 0);

		dataSourceEClass = createEClass(9);
		createEAttribute(dataSourceEClass, 0);
		createEAttribute(dataSourceEClass, 1);
		createEAttribute(dataSourceEClass, 2);
		createEAttribute(dataSourceEClass, 3);
		createEAttribute(dataSourceEClass, 4);
		createEAttribute(dataSourceEClass, 5);
		createEAttribute(dataSourceEClass, 6);
		createEAttribute(dataSourceEClass, 7);

		dataSrcInstEClass = createEClass(10);
		createEAttribute(dataSrcInstEClass, 0);
		createEAttribute(dataSrcInstEClass, 1);

		executionEClass = createEClass(11);
		createEAttribute(executionEClass, 0);
		createEAttribute(executionEClass, 1);
		createEAttribute(executionEClass, 2);
		createEAttribute(executionEClass, 3);
		createEAttribute(executionEClass, 4);
		createEAttribute(executionEClass, 5);
		createEAttribute(executionEClass, 6);
		createEAttribute(executionEClass, 7);
		createEAttribute(executionEClass, 8);
		createEAttribute(executionEClass, 9);
		createEAttribute(executionEClass, 10);
		createEAttribute(executionEClass, 11);
		createEAttribute(executionEClass, 12);
		createEAttribute(executionEClass, 13);
		createEAttribute(executionEClass, 14);
		createEAttribute(executionEClass, 15);
		createEAttribute(executionEClass, 16);
		// Execution numbers its attributes 0 to 16 and its references 17 to 21, 22 features in
		// all. A feature added between them would shift every later ID.
		createEReference(executionEClass, 17);
		createEReference(executionEClass, 18);
		createEReference(executionEClass, 19);
		createEReference(executionEClass, 20);
		createEReference(executionEClass, 21);

		// The classifier ID is set explicitly and doesn't follow this sequence, which runs in name
		// order. ExecutionCategory gets 50, ExecutionCategories 51 and ExecutionShare 52, yet they
		// sit between Execution (11) and FileInfo (12). A class's ID therefore can't be worked out
		// from its position here, and 53 is the highest ID used.
		executionCategoryEClass = createEClass(50);
		createEAttribute(executionCategoryEClass, 0);
		createEAttribute(executionCategoryEClass, 1);

		executionCategoriesEClass = createEClass(51);
		createEReference(executionCategoriesEClass, 0);

		executionShareEClass = createEClass(52);
		createEAttribute(executionShareEClass, 0);
		createEAttribute(executionShareEClass, 1);
		createEAttribute(executionShareEClass, 2);

		fileInfoEClass = createEClass(12);
		createEAttribute(fileInfoEClass, 0);
		createEAttribute(fileInfoEClass, 1);
		createEAttribute(fileInfoEClass, 2);
		createEAttribute(fileInfoEClass, 3);
		createEAttribute(fileInfoEClass, 4);
		createEAttribute(fileInfoEClass, 5);
		createEAttribute(fileInfoEClass, 6);
		createEAttribute(fileInfoEClass, 7);
		createEAttribute(fileInfoEClass, 8);

		globalSettingEClass = createEClass(13);
		createEAttribute(globalSettingEClass, 0);
		createEAttribute(globalSettingEClass, 1);

		hierarchyEClass = createEClass(14);
		createEAttribute(hierarchyEClass, 0);
		createEAttribute(hierarchyEClass, 1);
		createEAttribute(hierarchyEClass, 2);
		createEAttribute(hierarchyEClass, 3);
		createEAttribute(hierarchyEClass, 4);
		createEAttribute(hierarchyEClass, 5);
		createEAttribute(hierarchyEClass, 6);
		createEAttribute(hierarchyEClass, 7);
		createEAttribute(hierarchyEClass, 8);

		instanceActSetEClass = createEClass(15);
		createEAttribute(instanceActSetEClass, 0);
		createEReference(instanceActSetEClass, 1);

		instancePoliciesEClass = createEClass(16);
		createEReference(instancePoliciesEClass, 0);

		instanceTypesEClass = createEClass(17);
		createEAttribute(instanceTypesEClass, 0);
		createEReference(instanceTypesEClass, 1);
		createEReference(instanceTypesEClass, 2);

		labelEClass = createEClass(18);
		createEAttribute(labelEClass, 0);
		createEAttribute(labelEClass, 1);
		createEAttribute(labelEClass, 2);

		labelsEClass = createEClass(19);
		createEAttribute(labelsEClass, 0);
		createEReference(labelsEClass, 1);

		linkEClass = createEClass(20);
		createEAttribute(linkEClass, 0);
		createEAttribute(linkEClass, 1);
		createEAttribute(linkEClass, 2);
		createEAttribute(linkEClass, 3);
		createEAttribute(linkEClass, 4);
		createEAttribute(linkEClass, 5);
		// The reference takes 6 and the last attribute takes 7. Feature IDs follow call order, not
		// attribute-then-reference grouping.
		createEReference(linkEClass, 6);
		createEAttribute(linkEClass, 7);

		linkageEClass = createEClass(21);
		createEAttribute(linkageEClass, 0);
		createEAttribute(linkageEClass, 1);
		// The reference at 2 is followed by attribute 3, so IDs can't be split by kind.
		createEReference(linkageEClass, 2);
		createEAttribute(linkageEClass, 3);

		linksEClass = createEClass(22);
		createEReference(linksEClass, 0);

		linksScorecardEClass = createEClass(23);
		createEAttribute(linksScorecardEClass, 0);
		createEAttribute(linksScorecardEClass, 1);
		createEReference(linksScorecardEClass, 2);

		mTemplateCatGroupEClass = createEClass(24);
		createEAttribute(mTemplateCatGroupEClass, 0);
		createEAttribute(mTemplateCatGroupEClass, 1);
		createEReference(mTemplateCatGroupEClass, 2);

		mTemplateSetEClass = createEClass(25);
		createEAttribute(mTemplateSetEClass, 0);
		createEAttribute(mTemplateSetEClass, 1);
		createEAttribute(mTemplateSetEClass, 2);
		createEReference(mTemplateSetEClass, 3);
		createEReference(mTemplateSetEClass, 4);

		mTemplateValueEClass = createEClass(26);
		createEAttribute(mTemplateValueEClass, 0);
		createEAttribute(mTemplateValueEClass, 1);

		mTemplateValuesEClass = createEClass(27);
		createEAttribute(mTemplateValuesEClass, 0);
		createEReference(mTemplateValuesEClass, 1);

		perspectiveEClass = createEClass(28);
		createEAttribute(perspectiveEClass, 0);
		createEAttribute(perspectiveEClass, 1);
		createEAttribute(perspectiveEClass, 2);

		// PolicyGroup has only references, numbered 0 to 3.
		policyGroupEClass = createEClass(29);
		createEReference(policyGroupEClass, 0);
		createEReference(policyGroupEClass, 1);
		createEReference(policyGroupEClass, 2);
		createEReference(policyGroupEClass, 3);

		principalEClass = createEClass(30);
		createEAttribute(principalEClass, 0);

		resourceIDEClass = createEClass(31);
		createEAttribute(resourceIDEClass, 0);
		createEAttribute(resourceIDEClass, 1);
		createEAttribute(resourceIDEClass, 2);
		createEAttribute(resourceIDEClass, 3);
		createEAttribute(resourceIDEClass, 4);
		createEAttribute(resourceIDEClass, 5);

		resourcePoliciesEClass = createEClass(32);
		createEReference(resourcePoliciesEClass, 0);

		resourceUserPoliciesEClass = createEClass(33);
		createEReference(resourceUserPoliciesEClass, 0);

		resrcInstPolEClass = createEClass(34);
		createEAttribute(resrcInstPolEClass, 0);
		// In ResrcInstPol the reference takes 1, ahead of attributes 2 to 4.
		createEReference(resrcInstPolEClass, 1);
		createEAttribute(resrcInstPolEClass, 2);
		createEAttribute(resrcInstPolEClass, 3);
		createEAttribute(resrcInstPolEClass, 4);

		resrcInstUserPolEClass = createEClass(35);
		createEAttribute(resrcInstUserPolEClass, 0);
		createEAttribute(resrcInstUserPolEClass, 1);
		createEAttribute(resrcInstUserPolEClass, 2);
		// ResrcInstUserPol places its reference at 3, between attributes 2 and 4.
		createEReference(resrcInstUserPolEClass, 3);
		createEAttribute(resrcInstUserPolEClass, 4);

		resrcPolEClass = createEClass(36);
		createEAttribute(resrcPolEClass, 0);
		createEAttribute(resrcPolEClass, 1);
		createEAttribute(resrcPolEClass, 2);
		createEAttribute(resrcPolEClass, 3);

		resrcUserPolEClass = createEClass(37);
		createEAttribute(resrcUserPolEClass, 0);
		createEAttribute(resrcUserPolEClass, 1);
		createEAttribute(resrcUserPolEClass, 2);
		createEAttribute(resrcUserPolEClass, 3);

		scheduleActionTimeEClass = createEClass(38);
		createEAttribute(scheduleActionTimeEClass, 0);
		createEAttribute(scheduleActionTimeEClass, 1);
		createEAttribute(scheduleActionTimeEClass, 2);
		createEAttribute(scheduleActionTimeEClass, 3);

		scorecardEClass = createEClass(39);
		createEAttribute(scorecardEClass, 0);
		createEAttribute(scorecardEClass, 1);
		createEAttribute(scorecardEClass, 2);
		createEAttribute(scorecardEClass, 3);
		createEReference(scorecardEClass, 4);
		createEReference(scorecardEClass, 5);
		createEReference(scorecardEClass, 6);

		// ScorecardCategory is created after Scorecard but carries ID 53, the highest here, not
		// 40. SecurityConf, which follows it, holds 40.
		scorecardCategoryEClass = createEClass(53);
		createEAttribute(scorecardCategoryEClass, 0);
		createEReference(scorecardCategoryEClass, 1);

		securityConfEClass = createEClass(40);
		createEAttribute(securityConfEClass, 0);
		createEAttribute(securityConfEClass, 1);
		createEAttribute(securityConfEClass, 2);
		createEAttribute(securityConfEClass, 3);

		tValEClass = createEClass(41);
		createEAttribute(tValEClass, 0);
		createEAttribute(tValEClass, 1);

		targetEClass = createEClass(42);
		createEAttribute(targetEClass, 0);
		createEReference(targetEClass, 1);

		targetSetEClass = createEClass(43);
		createEReference(targetSetEClass, 0);
		createEReference(targetSetEClass, 1);

		userAttributeEClass = createEClass(44);
		createEAttribute(userAttributeEClass, 0);
		createEAttribute(userAttributeEClass, 1);
		createEAttribute(userAttributeEClass, 2);

		valueEClass = createEClass(45);
		createEAttribute(valueEClass, 0);
		createEAttribute(valueEClass, 1);

		valuesEClass = createEClass(46);
		createEReference(valuesEClass, 0);

		webResourceEClass = createEClass(47);
		createEAttribute(webResourceEClass, 0);
		createEAttribute(webResourceEClass, 1);
		createEAttribute(webResourceEClass, 2);
		createEAttribute(webResourceEClass, 3);
		createEAttribute(webResourceEClass, 4);
		createEReference(webResourceEClass, 5);

		zoneEClass = createEClass(48);
		createEAttribute(zoneEClass, 0);
		createEAttribute(zoneEClass, 1);

		zoneSetEClass = createEClass(49);
		createEReference(zoneSetEClass, 0);

	}

	private boolean isInitialized = false;
	/**
	 * One static Class slot per model type, named after the type's fully qualified name with each
	 * dot replaced by '$'. Each starts null and is shared by all instances.
	 */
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
	static Class class$com$ibm$lwp$bpm$emf$ei$PolicyGroup;
	static Class class$com$ibm$lwp$bpm$emf$ei$Principal;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResourceID;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime;
	static Class class$com$ibm$lwp$bpm$emf$ei$Scorecard;
	static Class class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory;
	static Class class$com$ibm$lwp$bpm$emf$ei$SecurityConf;
	static Class class$com$ibm$lwp$bpm$emf$ei$TVal;
	static Class class$com$ibm$lwp$bpm$emf$ei$Target;
	static Class class$com$ibm$lwp$bpm$emf$ei$TargetSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$UserAttribute;
	static Class class$com$ibm$lwp$bpm$emf$ei$Value;
	static Class class$com$ibm$lwp$bpm$emf$ei$Values;
	static Class class$com$ibm$lwp$bpm$emf$ei$WebResource;
	static Class class$com$ibm$lwp$bpm$emf$ei$Zone;
	static Class class$com$ibm$lwp$bpm$emf$ei$ZoneSet;

}
