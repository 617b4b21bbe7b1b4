package com.ibm.lwp.bpm.emf.ei;

import com.ibm.lwp.bpm.emf.ei.impl.EiFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * @generated
 */
public interface EiFactory extends EFactory {
	public final static EiFactory eINSTANCE = new EiFactoryImpl();

	public abstract ActResType createActResType();

	public abstract ActSetAct createActSetAct();

	public abstract Action createAction();

	public abstract ActionSet createActionSet();

	public abstract ActionSets createActionSets();

	public abstract Actions createActions();

	public abstract Alert createAlert();

	public abstract Association createAssociation();

	public abstract Associations createAssociations();

	public abstract DataSource createDataSource();

	public abstract DataSrcInst createDataSrcInst();

	public abstract Execution createExecution();

	public abstract ExecutionCategory createExecutionCategory();

	public abstract ExecutionCategories createExecutionCategories();

	public abstract ExecutionShare createExecutionShare();

	public abstract FileInfo createFileInfo();

	public abstract GlobalSetting createGlobalSetting();

	public abstract Hierarchy createHierarchy();

	public abstract InstanceActSet createInstanceActSet();

	public abstract InstancePolicies createInstancePolicies();

	public abstract InstanceTypes createInstanceTypes();

	public abstract Label createLabel();

	public abstract Labels createLabels();

	public abstract Link createLink();

	public abstract Linkage createLinkage();

	public abstract Links createLinks();

	public abstract LinksScorecard createLinksScorecard();

	public abstract MTemplateCatGroup createMTemplateCatGroup();

	public abstract MTemplateSet createMTemplateSet();

	public abstract MTemplateValue createMTemplateValue();

	public abstract MTemplateValues createMTemplateValues();

	public abstract Perspective createPerspective();

	public abstract PolicyGroup createPolicyGroup();

	public abstract Principal createPrincipal();

	public abstract ResourceID createResourceID();

	public abstract ResourcePolicies createResourcePolicies();

	public abstract ResourceUserPolicies createResourceUserPolicies();

	public abstract ResrcInstPol createResrcInstPol();

	public abstract ResrcInstUserPol createResrcInstUserPol();

	public abstract ResrcPol createResrcPol();

	public abstract ResrcUserPol createResrcUserPol();

	public abstract ScheduleActionTime createScheduleActionTime();

	public abstract Scorecard createScorecard();

	public abstract ScorecardCategory createScorecardCategory();

	public abstract SecurityConf createSecurityConf();

	public abstract TVal createTVal();

	public abstract Target createTarget();

	public abstract TargetSet createTargetSet();

	public abstract UserAttribute createUserAttribute();

	public abstract Value createValue();

	public abstract Values createValues();

	public abstract WebResource createWebResource();

	public abstract Zone createZone();

	public abstract ZoneSet createZoneSet();

	public abstract EiPackage getEiPackage();
}
