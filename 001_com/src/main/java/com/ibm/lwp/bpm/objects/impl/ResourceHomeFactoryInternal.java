/*
 * Builds, for each instance, a lookup table that pairs each home interface class with the class
 * that implements it, for the 48 homes listed in the constructor. The constructor resolves each
 * interface name and each implementation name through loadClass, then puts the pair into
 * homeClassMap with the interface as key and the implementation as value. Resolved Class objects
 * are cached in static fields shared by every instance, so a later construction reuses them
 * instead of looking names up again. getHomeClassMap hands the filled map to callers. If any name
 * cannot be found, construction ends with a NoClassDefFoundError.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;

import java.util.HashMap;

/**
 * Adds a concrete home-class table on top of ResourceHomeFactory. Each instance owns a map filled
 * once in its constructor. The resolved Class objects sit in the static fields below and are
 * shared by every instance, so building a second factory costs only the map inserts, not the
 * lookups by name.
 */
public class ResourceHomeFactoryInternal extends ResourceHomeFactory {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	// Mapping of home interface classes to their implementation classes
	private HashMap homeClassMap;
	/**
	 * Each home has a pair of static fields, interface first and implementation second, in the
	 * same order as the put calls in the constructor. Both start as null and act as a lazy cache:
	 * the first constructor that reaches a pair stores the loaded classes here, and later
	 * instances reuse them. A field still null after a construction means its name has never
	 * loaded. The fields have package access, so other code in com.ibm.lwp.bpm.objects.impl can
	 * read or set them.
	 */
	static Class bpmOrganizationHomeClass;
	static Class bpmOrganizationHomeImplClass;

	static Class bpmPerspectiveHomeClass;
	static Class bpmPerspectiveHomeImplClass;

	static Class bpmAuditTrailHomeClass;
	static Class bpmAuditTrailHomeImplClass;

	static Class bpmScorecardHomeClass;
	static Class bpmScorecardHomeImplClass;

	static Class bpmDataSourceHomeClass;
	static Class bpmDataSourceHomeImplClass;

	static Class bpmDataSourceInstanceHomeClass;
	static Class bpmDataSourceInstanceHomeImplClass;

	static Class bpmMeasurementHomeClass;
	static Class bpmMeasurementHomeImplClass;

	static Class bpmLabelHomeClass;
	static Class bpmLabelHomeImplClass;

	static Class bpmAlertHomeClass;
	static Class bpmAlertHomeImplClass;

	static Class bpmObjectiveHomeClass;
	static Class bpmObjectiveHomeImplClass;

	static Class bpmObjectiveTargetHomeClass;
	static Class bpmObjectiveTargetHomeImplClass;

	static Class bpmObjectiveLinkageHomeClass;
	static Class bpmObjectiveLinkageHomeImplClass;

	static Class bpmObjectiveAttachmentHomeClass;
	static Class bpmObjectiveAttachmentHomeImplClass;

	static Class bpmObjectiveInitiativeHomeClass;
	static Class bpmObjectiveInitiativeHomeImplClass;

	static Class bpmObjectiveValueHomeClass;
	static Class bpmObjectiveValueHomeImplClass;

	static Class bpmGlobalSettingHomeClass;
	static Class bpmGlobalSettingHomeImplClass;

	static Class bpmAsyncTaskHomeClass;
	static Class bpmAsyncTaskHomeImplClass;

	static Class bpmAsyncTaskLogHomeClass;
	static Class bpmAsyncTaskLogHomeImplClass;

	static Class bpmActionHomeClass;
	static Class bpmActionHomeImplClass;

	static Class bpmActionSetHomeClass;
	static Class bpmActionSetHomeImplClass;

	static Class bpmActionSetActionHomeClass;
	static Class bpmActionSetActionHomeImplClass;

	static Class bpmActionResourceTypeHomeClass;
	static Class bpmActionResourceTypeHomeImplClass;

	static Class bpmResourcePolicyHomeClass;
	static Class bpmResourcePolicyHomeImplClass;

	static Class bpmResourceUserPolicyHomeClass;
	static Class bpmResourceUserPolicyHomeImplClass;

	static Class bpmResourceInstancePolicyHomeClass;
	static Class bpmResourceInstancePolicyHomeImplClass;

	static Class bpmResourceInstanceUserPolicyHomeClass;
	static Class bpmResourceInstanceUserPolicyHomeImplClass;

	/**
	 * This pair sits apart from the other Objective pairs above. Where a pair sits among the
	 * fields has no effect on the map, since only the put calls in the constructor decide what it
	 * contains.
	 */
	static Class bpmObjectiveStatusHomeClass;
	static Class bpmObjectiveStatusHomeImplClass;

	static Class bpmScheduleActionTimeHomeClass;
	static Class bpmScheduleActionTimeHomeImplClass;

	static Class bpmWebResourceHomeClass;
	static Class bpmWebResourceHomeImplClass;

	static Class bpmHierarchyHomeClass;
	static Class bpmHierarchyHomeImplClass;

	static Class bpmUserAttributeHomeClass;
	static Class bpmUserAttributeHomeImplClass;

	static Class bpmPrincipalHomeClass;
	static Class bpmPrincipalHomeImplClass;

	static Class bpmExecutionLinkageHomeClass;
	static Class bpmExecutionLinkageHomeImplClass;

	static Class bpmExecutionAssociationHomeClass;
	static Class bpmExecutionAssociationHomeImplClass;

	static Class bpmMeasurementTemplateHomeClass;
	static Class bpmMeasurementTemplateHomeImplClass;

	static Class bpmMeasurementTemplateValueHomeClass;
	static Class bpmMeasurementTemplateValueHomeImplClass;

	static Class bpmMeasurementTemplateStatusHomeClass;
	static Class bpmMeasurementTemplateStatusHomeImplClass;

	static Class bpmTaskHomeClass;
	static Class bpmTaskHomeImplClass;

	static Class bpmAsyncEventHomeClass;
	static Class bpmAsyncEventHomeImplClass;

	static Class bpmEventTaskHomeClass;
	static Class bpmEventTaskHomeImplClass;

	static Class bpmTaskLogHomeClass;
	static Class bpmTaskLogHomeImplClass;

	static Class bpmTaskLogDetailHomeClass;
	static Class bpmTaskLogDetailHomeImplClass;

	static Class bpmSecurityConfHomeClass;
	static Class bpmSecurityConfHomeImplClass;

	static Class bpmMeasurementTemplateCategoryHomeClass;
	static Class bpmMeasurementTemplateCategoryHomeImplClass;

	static Class bpmExecutionShareHomeClass;
	static Class bpmExecutionShareHomeImplClass;

	static Class bpmExecutionCategoryHomeClass;
	static Class bpmExecutionCategoryHomeImplClass;

	static Class bpmExecutionCategoryAssociationHomeClass;
	static Class bpmExecutionCategoryAssociationHomeImplClass;

	static Class bpmScorecardCategoryHomeClass;
	/**
	 * Last of the 48 pairs. Adding a home takes a new pair of fields like these plus a matching
	 * put in the constructor; nothing in this class discovers fields or classes on its own.
	 */
	static Class bpmScorecardCategoryHomeImplClass;

	/**
	 * constructor for this factory class
	 */
	public ResourceHomeFactoryInternal() {
		// The 30 only sizes the starting table: HashMap rounds it up to 32 buckets and, with the
		// default load factor of 0.75, grows once it holds more than 24 entries. Filling it with
		// the 48 pairs below therefore grows it to 64 buckets, whose threshold of 48 is not
		// passed. Lookups give the same results whatever the starting size.
		this.homeClassMap = new HashMap(30);
		// Populate the home interface to implementation class map
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmOrganizationHomeClass == null) ? (ResourceHomeFactoryInternal.bpmOrganizationHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMOrganizationHome")) : ResourceHomeFactoryInternal.bpmOrganizationHomeClass,
				(ResourceHomeFactoryInternal.bpmOrganizationHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmOrganizationHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMOrganizationHomeImpl"))
						: ResourceHomeFactoryInternal.bpmOrganizationHomeImplClass);
		// Suppose the interface here loads but the implementation name fails. Then loadClass
		// throws before put is called: bpmPerspectiveHomeClass stays set,
		// bpmPerspectiveHomeImplClass stays null, and no entry is added. The next construction
		// reuses the cached interface and retries only the implementation.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmPerspectiveHomeClass == null) ? (ResourceHomeFactoryInternal.bpmPerspectiveHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMPerspectiveHome")) : ResourceHomeFactoryInternal.bpmPerspectiveHomeClass,
				(ResourceHomeFactoryInternal.bpmPerspectiveHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmPerspectiveHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMPerspectiveHomeImpl"))
						: ResourceHomeFactoryInternal.bpmPerspectiveHomeImplClass);
		// Each put in this constructor uses a different interface class as its key, so no put
		// replaces an earlier entry. A repeated key would keep only the last implementation,
		// because HashMap holds one value per key and put overwrites it.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmAuditTrailHomeClass == null) ? (ResourceHomeFactoryInternal.bpmAuditTrailHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMAuditTrailHome")) : ResourceHomeFactoryInternal.bpmAuditTrailHomeClass,
				(ResourceHomeFactoryInternal.bpmAuditTrailHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmAuditTrailHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMAuditTrailHomeImpl")) : ResourceHomeFactoryInternal.bpmAuditTrailHomeImplClass);
		// Class does not override equals or hashCode, so entries are matched by identity. A lookup
		// must use the same Class object that was stored here. A class of the same name defined by
		// a different class loader is a different key and finds nothing.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmScorecardHomeClass == null) ? (ResourceHomeFactoryInternal.bpmScorecardHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMScorecardHome")) : ResourceHomeFactoryInternal.bpmScorecardHomeClass,
				(ResourceHomeFactoryInternal.bpmScorecardHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmScorecardHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMScorecardHomeImpl")) : ResourceHomeFactoryInternal.bpmScorecardHomeImplClass);
		// A failed lookup aborts the constructor. The entries already put, such as the four above,
		// are lost with the unfinished instance. Only the static fields filled so far survive for
		// the next attempt.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmDataSourceHomeClass == null) ? (ResourceHomeFactoryInternal.bpmDataSourceHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceHome")) : ResourceHomeFactoryInternal.bpmDataSourceHomeClass,
				(ResourceHomeFactoryInternal.bpmDataSourceHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmDataSourceHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMDataSourceHomeImpl"))
						: ResourceHomeFactoryInternal.bpmDataSourceHomeImplClass);
		// Class.forName also initializes the class it loads, running its static initializers the
		// first time. An error raised there is not a ClassNotFoundException, so loadClass does not
		// wrap it, and it leaves the constructor as thrown.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmDataSourceInstanceHomeClass == null) ? (ResourceHomeFactoryInternal.bpmDataSourceInstanceHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome"))
				: ResourceHomeFactoryInternal.bpmDataSourceInstanceHomeClass,
				(ResourceHomeFactoryInternal.bpmDataSourceInstanceHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmDataSourceInstanceHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMDataSourceInstanceHomeImpl"))
						: ResourceHomeFactoryInternal.bpmDataSourceInstanceHomeImplClass);
		// The one-argument Class.forName resolves names through the class loader that defined
		// ResourceHomeFactoryInternal. Every interface and implementation named here must
		// therefore be visible from that loader.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmMeasurementHomeClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMMeasurementHome")) : ResourceHomeFactoryInternal.bpmMeasurementHomeClass,
				(ResourceHomeFactoryInternal.bpmMeasurementHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMMeasurementHomeImpl"))
						: ResourceHomeFactoryInternal.bpmMeasurementHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmLabelHomeClass == null) ? (ResourceHomeFactoryInternal.bpmLabelHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMLabelHome")) : ResourceHomeFactoryInternal.bpmLabelHomeClass,
				(ResourceHomeFactoryInternal.bpmLabelHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmLabelHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMLabelHomeImpl")) : ResourceHomeFactoryInternal.bpmLabelHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmAlertHomeClass == null) ? (ResourceHomeFactoryInternal.bpmAlertHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMAlertHome")) : ResourceHomeFactoryInternal.bpmAlertHomeClass,
				(ResourceHomeFactoryInternal.bpmAlertHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmAlertHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMAlertHomeImpl")) : ResourceHomeFactoryInternal.bpmAlertHomeImplClass);
		// Worked example: constructing two factories in turn makes the first one run 96 loadClass
		// calls, one per static field. The second runs none and only does its 48 puts into its own
		// fresh map, since every field is then non-null.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmObjectiveHomeClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveHome")) : ResourceHomeFactoryInternal.bpmObjectiveHomeClass,
				(ResourceHomeFactoryInternal.bpmObjectiveHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMObjectiveHomeImpl")) : ResourceHomeFactoryInternal.bpmObjectiveHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmObjectiveTargetHomeClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveTargetHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveTargetHome")) : ResourceHomeFactoryInternal.bpmObjectiveTargetHomeClass,
				(ResourceHomeFactoryInternal.bpmObjectiveTargetHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveTargetHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMObjectiveTargetHomeImpl"))
						: ResourceHomeFactoryInternal.bpmObjectiveTargetHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmObjectiveLinkageHomeClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveLinkageHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveLinkageHome")) : ResourceHomeFactoryInternal.bpmObjectiveLinkageHomeClass,
				(ResourceHomeFactoryInternal.bpmObjectiveLinkageHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveLinkageHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMObjectiveLinkageHomeImpl"))
						: ResourceHomeFactoryInternal.bpmObjectiveLinkageHomeImplClass);
		// Every pair follows one naming split: the interface is BPMXxxHome in
		// com.ibm.lwp.bpm.objects, and the implementation is BPMXxxHomeImpl in
		// com.ibm.lwp.bpm.objects.impl, the same package as this factory. Here Xxx is
		// ObjectiveAttachment.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmObjectiveAttachmentHomeClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveAttachmentHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveAttachmentHome"))
				: ResourceHomeFactoryInternal.bpmObjectiveAttachmentHomeClass, (ResourceHomeFactoryInternal.bpmObjectiveAttachmentHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveAttachmentHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMObjectiveAttachmentHomeImpl")) : ResourceHomeFactoryInternal.bpmObjectiveAttachmentHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmObjectiveInitiativeHomeClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveInitiativeHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveInitiativeHome"))
				: ResourceHomeFactoryInternal.bpmObjectiveInitiativeHomeClass, (ResourceHomeFactoryInternal.bpmObjectiveInitiativeHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveInitiativeHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMObjectiveInitiativeHomeImpl")) : ResourceHomeFactoryInternal.bpmObjectiveInitiativeHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmObjectiveValueHomeClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveValueHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveValueHome"))
				: ResourceHomeFactoryInternal.bpmObjectiveValueHomeClass, (ResourceHomeFactoryInternal.bpmObjectiveValueHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveValueHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMObjectiveValueHomeImpl")) : ResourceHomeFactoryInternal.bpmObjectiveValueHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmGlobalSettingHomeClass == null) ? (ResourceHomeFactoryInternal.bpmGlobalSettingHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMGlobalSettingHome"))
				: ResourceHomeFactoryInternal.bpmGlobalSettingHomeClass, (ResourceHomeFactoryInternal.bpmGlobalSettingHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmGlobalSettingHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMGlobalSettingHomeImpl")) : ResourceHomeFactoryInternal.bpmGlobalSettingHomeImplClass);
		// Each side of the ternary yields a Class: either the cached field or the value of the
		// assignment, which is the object just stored. loadClass never returns null, because
		// Class.forName either returns a class or throws. So no put in this constructor stores a
		// null key or value.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmAsyncTaskHomeClass == null) ? (ResourceHomeFactoryInternal.bpmAsyncTaskHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMAsyncTaskHome")) : ResourceHomeFactoryInternal.bpmAsyncTaskHomeClass,
				(ResourceHomeFactoryInternal.bpmAsyncTaskHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmAsyncTaskHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMAsyncTaskHomeImpl"))
						: ResourceHomeFactoryInternal.bpmAsyncTaskHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmAsyncTaskLogHomeClass == null) ? (ResourceHomeFactoryInternal.bpmAsyncTaskLogHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome"))
				: ResourceHomeFactoryInternal.bpmAsyncTaskLogHomeClass, (ResourceHomeFactoryInternal.bpmAsyncTaskLogHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmAsyncTaskLogHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMAsyncTaskLogHomeImpl")) : ResourceHomeFactoryInternal.bpmAsyncTaskLogHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmActionHomeClass == null) ? (ResourceHomeFactoryInternal.bpmActionHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMActionHome")) : ResourceHomeFactoryInternal.bpmActionHomeClass,
				(ResourceHomeFactoryInternal.bpmActionHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmActionHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMActionHomeImpl"))
						: ResourceHomeFactoryInternal.bpmActionHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmActionSetHomeClass == null) ? (ResourceHomeFactoryInternal.bpmActionSetHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMActionSetHome")) : ResourceHomeFactoryInternal.bpmActionSetHomeClass,
				(ResourceHomeFactoryInternal.bpmActionSetHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmActionSetHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMActionSetHomeImpl"))
						: ResourceHomeFactoryInternal.bpmActionSetHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmActionSetActionHomeClass == null) ? (ResourceHomeFactoryInternal.bpmActionSetActionHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMActionSetActionHome"))
				: ResourceHomeFactoryInternal.bpmActionSetActionHomeClass, (ResourceHomeFactoryInternal.bpmActionSetActionHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmActionSetActionHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMActionSetActionHomeImpl")) : ResourceHomeFactoryInternal.bpmActionSetActionHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmActionResourceTypeHomeClass == null) ? (ResourceHomeFactoryInternal.bpmActionResourceTypeHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMActionResourceTypeHome"))
				: ResourceHomeFactoryInternal.bpmActionResourceTypeHomeClass, (ResourceHomeFactoryInternal.bpmActionResourceTypeHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmActionResourceTypeHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMActionResourceTypeHomeImpl")) : ResourceHomeFactoryInternal.bpmActionResourceTypeHomeImplClass);
		// The order of the put calls sets the order in which classes are loaded and initialized.
		// When several names are missing, the first one in this sequence is the one reported in
		// the thrown error. The order does not affect lookups, which go by key.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmResourcePolicyHomeClass == null) ? (ResourceHomeFactoryInternal.bpmResourcePolicyHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMResourcePolicyHome"))
				: ResourceHomeFactoryInternal.bpmResourcePolicyHomeClass, (ResourceHomeFactoryInternal.bpmResourcePolicyHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmResourcePolicyHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMResourcePolicyHomeImpl")) : ResourceHomeFactoryInternal.bpmResourcePolicyHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmResourceUserPolicyHomeClass == null) ? (ResourceHomeFactoryInternal.bpmResourceUserPolicyHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome"))
				: ResourceHomeFactoryInternal.bpmResourceUserPolicyHomeClass, (ResourceHomeFactoryInternal.bpmResourceUserPolicyHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmResourceUserPolicyHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMResourceUserPolicyHomeImpl")) : ResourceHomeFactoryInternal.bpmResourceUserPolicyHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmResourceInstancePolicyHomeClass == null) ? (ResourceHomeFactoryInternal.bpmResourceInstancePolicyHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome"))
				: ResourceHomeFactoryInternal.bpmResourceInstancePolicyHomeClass, (ResourceHomeFactoryInternal.bpmResourceInstancePolicyHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmResourceInstancePolicyHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMResourceInstancePolicyHomeImpl")) : ResourceHomeFactoryInternal.bpmResourceInstancePolicyHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmResourceInstanceUserPolicyHomeClass == null) ? (ResourceHomeFactoryInternal.bpmResourceInstanceUserPolicyHomeClass = ResourceHomeFactoryInternal
				.loadClass("com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome")) : ResourceHomeFactoryInternal.bpmResourceInstanceUserPolicyHomeClass,
				(ResourceHomeFactoryInternal.bpmResourceInstanceUserPolicyHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmResourceInstanceUserPolicyHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMResourceInstanceUserPolicyHomeImpl")) : ResourceHomeFactoryInternal.bpmResourceInstanceUserPolicyHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmObjectiveStatusHomeClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveStatusHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome"))
				: ResourceHomeFactoryInternal.bpmObjectiveStatusHomeClass, (ResourceHomeFactoryInternal.bpmObjectiveStatusHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmObjectiveStatusHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMObjectiveStatusHomeImpl")) : ResourceHomeFactoryInternal.bpmObjectiveStatusHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmScheduleActionTimeHomeClass == null) ? (ResourceHomeFactoryInternal.bpmScheduleActionTimeHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome"))
				: ResourceHomeFactoryInternal.bpmScheduleActionTimeHomeClass, (ResourceHomeFactoryInternal.bpmScheduleActionTimeHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmScheduleActionTimeHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMScheduleActionTimeHomeImpl")) : ResourceHomeFactoryInternal.bpmScheduleActionTimeHomeImplClass);
		// Because the static fields are shared, code in this package that sets one of them before
		// the first construction changes which class goes into every later map. The constructor
		// loads a class only when its field is still null.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmWebResourceHomeClass == null) ? (ResourceHomeFactoryInternal.bpmWebResourceHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMWebResourceHome"))
				: ResourceHomeFactoryInternal.bpmWebResourceHomeClass,
				(ResourceHomeFactoryInternal.bpmWebResourceHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmWebResourceHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMWebResourceHomeImpl"))
						: ResourceHomeFactoryInternal.bpmWebResourceHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmHierarchyHomeClass == null) ? (ResourceHomeFactoryInternal.bpmHierarchyHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMHierarchyHome")) : ResourceHomeFactoryInternal.bpmHierarchyHomeClass,
				(ResourceHomeFactoryInternal.bpmHierarchyHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmHierarchyHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMHierarchyHomeImpl"))
						: ResourceHomeFactoryInternal.bpmHierarchyHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmUserAttributeHomeClass == null) ? (ResourceHomeFactoryInternal.bpmUserAttributeHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMUserAttributeHome"))
				: ResourceHomeFactoryInternal.bpmUserAttributeHomeClass, (ResourceHomeFactoryInternal.bpmUserAttributeHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmUserAttributeHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMUserAttributeHomeImpl")) : ResourceHomeFactoryInternal.bpmUserAttributeHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmPrincipalHomeClass == null) ? (ResourceHomeFactoryInternal.bpmPrincipalHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMPrincipalHome"))
				: ResourceHomeFactoryInternal.bpmPrincipalHomeClass,
				(ResourceHomeFactoryInternal.bpmPrincipalHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmPrincipalHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMPrincipalHomeImpl"))
						: ResourceHomeFactoryInternal.bpmPrincipalHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmExecutionLinkageHomeClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionLinkageHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome"))
				: ResourceHomeFactoryInternal.bpmExecutionLinkageHomeClass, (ResourceHomeFactoryInternal.bpmExecutionLinkageHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionLinkageHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMExecutionLinkageHomeImpl")) : ResourceHomeFactoryInternal.bpmExecutionLinkageHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmExecutionAssociationHomeClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionAssociationHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome"))
				: ResourceHomeFactoryInternal.bpmExecutionAssociationHomeClass, (ResourceHomeFactoryInternal.bpmExecutionAssociationHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionAssociationHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMExecutionAssociationHomeImpl")) : ResourceHomeFactoryInternal.bpmExecutionAssociationHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmMeasurementTemplateHomeClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome"))
				: ResourceHomeFactoryInternal.bpmMeasurementTemplateHomeClass, (ResourceHomeFactoryInternal.bpmMeasurementTemplateHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMMeasurementTemplateHomeImpl")) : ResourceHomeFactoryInternal.bpmMeasurementTemplateHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmMeasurementTemplateValueHomeClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateValueHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome"))
				: ResourceHomeFactoryInternal.bpmMeasurementTemplateValueHomeClass, (ResourceHomeFactoryInternal.bpmMeasurementTemplateValueHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateValueHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMMeasurementTemplateValueHomeImpl")) : ResourceHomeFactoryInternal.bpmMeasurementTemplateValueHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmMeasurementTemplateStatusHomeClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateStatusHomeClass = ResourceHomeFactoryInternal
				.loadClass("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome")) : ResourceHomeFactoryInternal.bpmMeasurementTemplateStatusHomeClass,
				(ResourceHomeFactoryInternal.bpmMeasurementTemplateStatusHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateStatusHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMMeasurementTemplateStatusHomeImpl")) : ResourceHomeFactoryInternal.bpmMeasurementTemplateStatusHomeImplClass);
		// HashMap does not keep insertion order. A caller that walks the entries of this map sees
		// them in hash order, not in the order of these calls.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmTaskHomeClass == null) ? (ResourceHomeFactoryInternal.bpmTaskHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMTaskHome")) : ResourceHomeFactoryInternal.bpmTaskHomeClass,
				(ResourceHomeFactoryInternal.bpmTaskHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmTaskHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMTaskHomeImpl"))
						: ResourceHomeFactoryInternal.bpmTaskHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmAsyncEventHomeClass == null) ? (ResourceHomeFactoryInternal.bpmAsyncEventHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMAsyncEventHome"))
				: ResourceHomeFactoryInternal.bpmAsyncEventHomeClass, (ResourceHomeFactoryInternal.bpmAsyncEventHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmAsyncEventHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMAsyncEventHomeImpl")) : ResourceHomeFactoryInternal.bpmAsyncEventHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmEventTaskHomeClass == null) ? (ResourceHomeFactoryInternal.bpmEventTaskHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMEventTaskHome"))
				: ResourceHomeFactoryInternal.bpmEventTaskHomeClass, (ResourceHomeFactoryInternal.bpmEventTaskHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmEventTaskHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMEventTaskHomeImpl")) : ResourceHomeFactoryInternal.bpmEventTaskHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmTaskLogHomeClass == null) ? (ResourceHomeFactoryInternal.bpmTaskLogHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMTaskLogHome")) : ResourceHomeFactoryInternal.bpmTaskLogHomeClass,
				(ResourceHomeFactoryInternal.bpmTaskLogHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmTaskLogHomeImplClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.impl.BPMTaskLogHomeImpl"))
						: ResourceHomeFactoryInternal.bpmTaskLogHomeImplClass);
		// Per construction, loadClass runs once for each static field that is still null, so the
		// count lies between 0 and 96. A partly cached state left by an earlier failed
		// construction gives a count in between.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmTaskLogDetailHomeClass == null) ? (ResourceHomeFactoryInternal.bpmTaskLogDetailHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMTaskLogDetailHome"))
				: ResourceHomeFactoryInternal.bpmTaskLogDetailHomeClass, (ResourceHomeFactoryInternal.bpmTaskLogDetailHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmTaskLogDetailHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMTaskLogDetailHomeImpl")) : ResourceHomeFactoryInternal.bpmTaskLogDetailHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmSecurityConfHomeClass == null) ? (ResourceHomeFactoryInternal.bpmSecurityConfHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMSecurityConfHome"))
				: ResourceHomeFactoryInternal.bpmSecurityConfHomeClass, (ResourceHomeFactoryInternal.bpmSecurityConfHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmSecurityConfHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMSecurityConfHomeImpl")) : ResourceHomeFactoryInternal.bpmSecurityConfHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmMeasurementTemplateCategoryHomeClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateCategoryHomeClass = ResourceHomeFactoryInternal
				.loadClass("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome")) : ResourceHomeFactoryInternal.bpmMeasurementTemplateCategoryHomeClass,
				(ResourceHomeFactoryInternal.bpmMeasurementTemplateCategoryHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmMeasurementTemplateCategoryHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMMeasurementTemplateCategoryHomeImpl")) : ResourceHomeFactoryInternal.bpmMeasurementTemplateCategoryHomeImplClass);

		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmExecutionShareHomeClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionShareHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionShareHome"))
				: ResourceHomeFactoryInternal.bpmExecutionShareHomeClass, (ResourceHomeFactoryInternal.bpmExecutionShareHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionShareHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMExecutionShareHomeImpl")) : ResourceHomeFactoryInternal.bpmExecutionShareHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmExecutionCategoryHomeClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionCategoryHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome"))
				: ResourceHomeFactoryInternal.bpmExecutionCategoryHomeClass, (ResourceHomeFactoryInternal.bpmExecutionCategoryHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionCategoryHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMExecutionCategoryHomeImpl")) : ResourceHomeFactoryInternal.bpmExecutionCategoryHomeImplClass);
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmExecutionCategoryAssociationHomeClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionCategoryAssociationHomeClass = ResourceHomeFactoryInternal
				.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome")) : ResourceHomeFactoryInternal.bpmExecutionCategoryAssociationHomeClass,
				(ResourceHomeFactoryInternal.bpmExecutionCategoryAssociationHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmExecutionCategoryAssociationHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMExecutionCategoryAssociationHomeImpl")) : ResourceHomeFactoryInternal.bpmExecutionCategoryAssociationHomeImplClass);
		
		// Final entry: once this put returns, the map holds 48 entries, one per field pair, and
		// the constructor ends. A caller first obtains the map after this point, through
		// getHomeClassMap.
		this.homeClassMap.put((ResourceHomeFactoryInternal.bpmScorecardCategoryHomeClass == null) ? (ResourceHomeFactoryInternal.bpmScorecardCategoryHomeClass = ResourceHomeFactoryInternal.loadClass("com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome"))
				: ResourceHomeFactoryInternal.bpmScorecardCategoryHomeClass, (ResourceHomeFactoryInternal.bpmScorecardCategoryHomeImplClass == null) ? (ResourceHomeFactoryInternal.bpmScorecardCategoryHomeImplClass = ResourceHomeFactoryInternal
						.loadClass("com.ibm.lwp.bpm.objects.impl.BPMScorecardCategoryHomeImpl")) : ResourceHomeFactoryInternal.bpmScorecardCategoryHomeImplClass);
	}
	

	/**
	 * @return Returns the homeClassMap.
	 */
	public HashMap getHomeClassMap() {
		// Returns the map object itself rather than a copy, so every call on one instance gives
		// the same map. Any change a caller makes is seen by all other users of that instance.
		// Other instances are unaffected, because each constructor builds its own map.
		return this.homeClassMap;
	}

	/**
	 * Resolves a class by its fully qualified name. It keeps no cache of its own, so the static
	 * fields above are what spare repeated lookups. Being static with package access, it can be
	 * called without an instance from elsewhere in com.ibm.lwp.bpm.objects.impl.
	 */
	static Class loadClass(String className) {
		try {
			// Loads and initializes the class with the caller's defining loader; it either returns
			// a non-null Class or throws.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked error, so the constructor
			// needs no throws clause and callers need no catch. The no-argument
			// NoClassDefFoundError has no message or cause yet, so initCause succeeds, and the
			// missing name is carried by the attached cause. initCause returns Throwable, which is
			// why the result is cast back before throwing.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
