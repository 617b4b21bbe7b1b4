/*
 * Converts the rows of several stand-alone BPM tables into EMF ei model objects, built through
 * EiFactory.eINSTANCE, and hands them in batches to BPMExportUtils.export. Most table methods load
 * every record, copy its fields onto a new ei object, and bump the request's element and resource
 * counters. When the element limit is reached they flush the batch as a document, clear the list
 * and reset the element count to zero. A final flush passes true as the last-document flag. The
 * execution linkage export builds nested LinksScorecard, Linkage, Link and ResourceID objects
 * through createLinkages and createLink. The shared BPMExportRequest carries the counters, limit,
 * time range, time zone and system flag across all these calls.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.emf.ei.Alert;
import com.ibm.lwp.bpm.emf.ei.DataSource;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;
import com.ibm.lwp.bpm.emf.ei.GlobalSetting;
import com.ibm.lwp.bpm.emf.ei.Hierarchy;
import com.ibm.lwp.bpm.emf.ei.Label;
import com.ibm.lwp.bpm.emf.ei.Labels;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Linkage;
import com.ibm.lwp.bpm.emf.ei.LinksScorecard;
import com.ibm.lwp.bpm.emf.ei.Perspective;
import com.ibm.lwp.bpm.emf.ei.Principal;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ScheduleActionTime;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.emf.ei.ScorecardCategory;
import com.ibm.lwp.bpm.emf.ei.SecurityConf;
import com.ibm.lwp.bpm.emf.ei.UserAttribute;
import com.ibm.lwp.bpm.emf.ei.WebResource;
import com.ibm.lwp.bpm.exportimport.sysImport.BPMImportUtils;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.wbse.parser.LinkageNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Exports the stand-alone BPM tables as EMF documents, split into several documents
 * whenever the request's element count limit is reached.
 */
public class BPMExportStandAloneTables {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared by all methods; each message is built only after isLogging confirms its numeric level
     * is enabled, so disabled tracing costs no string concatenation.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            com.ibm.lwp.bpm.exportimport.sysExport.BPMExportStandAloneTables.class);
    
    /**
     * Exports each principal as an ei Principal carrying only its external user. With a limit of 2
     * and 5 principals, documents are flushed after the 2nd and 4th records with last=false, and
     * the 5th goes out in the final flush with last=true. With exactly 4 principals, the 4th
     * record triggers the in-loop flush with last=true and the final flush is skipped.
     */
    public static void exportPrincipalTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        // A null or empty result exports nothing and leaves both request counters untouched.
        List principals = BPMExportUtils.getAllPrincipals();

        if (principals != null && !principals.isEmpty()) {
            // The list is cleared on every flush, so it never needs to hold more than the limit or
            // the table size, whichever is smaller.
            List eiPrincipals = new ArrayList(Math.min(principals.size(), request.getElementCountLimit()));
            for (Iterator iter = principals.iterator(); iter.hasNext();) {
                Principal eiPrincipal = EiFactory.eINSTANCE.createPrincipal();
                BPMPrincipal bpmPrincipal = (BPMPrincipal) iter.next();
                eiPrincipal.setExtUser(bpmPrincipal.getExtUser());
                eiPrincipals.add(eiPrincipal);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    // The last argument is true only when the limit coincides with the final
                    // record, so the closing document is marked as the last one for this table.
                    BPMExportUtils.export(eiPrincipals, "Principal", request, !iter.hasNext());
                    eiPrincipals.clear();
                    // Only the per-document element count restarts at zero; the resource count
                    // stays cumulative for the whole export.
                    request.setElementCount(0);
                }
            }
            // Sends whatever is left after the last in-loop flush; nothing is sent when that flush
            // emptied the list.
            if (!eiPrincipals.isEmpty()) {
                BPMExportUtils.export(eiPrincipals, "Principal", request, true);
            }
        }
    }

    /**
     * Exports alerts with the same batching as principals, translating references rather than
     * copying raw OIDs.
     */
    public static void exportAlertTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List alerts = BPMExportUtils.getAllAlerts();

        if (alerts != null && !alerts.isEmpty()) {
            List eiAlerts = new ArrayList(Math.min(alerts.size(), request.getElementCountLimit()));
            for (Iterator iter = alerts.iterator(); iter.hasNext();) {
                Alert eiAlert = EiFactory.eINSTANCE.createAlert();
                BPMAlert bpmAlert = (BPMAlert) iter.next();
                eiAlert.setAlertType(bpmAlert.getAlert_Type());
                eiAlert.setMsgKey(bpmAlert.getMsg_Key());
                eiAlert.setMsgParameters(bpmAlert.getMsg_Parameter_Values());
                // The owner is written as an external user name resolved from the owner's
                // principal OID, not as the OID itself.
                eiAlert.setOwnerID(BPMExportUtils.getExtUserFromPrincipal(bpmAlert.getOwner_OID()));
                eiAlert.setPendingEmail(bpmAlert.getPending_Email());
                // The resource ID is derived from the alert and the request, so its form can
                // depend on request settings.
                eiAlert.setResourceID(BPMExportUtils.getResourceID(bpmAlert, request));
                eiAlert.setResourceType(bpmAlert.getResourceType());
                eiAlert.setState(bpmAlert.getState());
                eiAlert.setSubjectKey(bpmAlert.getSubject_Key());
                eiAlert.setSubjectParameters(bpmAlert.getSubject_Parameter_Values());
                eiAlerts.add(eiAlert);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    BPMExportUtils.export(eiAlerts, "Alert", request, !iter.hasNext());
                    eiAlerts.clear();
                    request.setElementCount(0);
                }
            }
            if (!eiAlerts.isEmpty()) {
                BPMExportUtils.export(eiAlerts, "Alert", request, true);
            }
        }
    }


    /**
     * Exports a data source only when it has a non-null name and a task with that same name
     * exists, because the exported class name is taken from that task. Skipped records are not
     * counted toward either counter.
     */
    public static void exportDataSourceTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List dataSources = BPMExportUtils.getAllDataSources();

        if (dataSources != null && !dataSources.isEmpty()) {
            List eiDataSources = new ArrayList(Math.min(dataSources.size(), request.getElementCountLimit()));
            for (Iterator iter = dataSources.iterator(); iter.hasNext();) {
                BPMDataSource bpmDataSource = (BPMDataSource) iter.next();
                String dataSourceName = bpmDataSource.getName();
                // Records with a null name are dropped without any log message.
                if (dataSourceName != null) {
                    // The data source is matched to its task purely by name.
                    BPMTask task = BPMImportUtils.getTaskByName(dataSourceName);
                    if (task != null) {
                        DataSource eiDataSource = EiFactory.eINSTANCE.createDataSource();

                        eiDataSource.setDescription(bpmDataSource.getDescription());
                        eiDataSource.setHttpConfig(bpmDataSource.getHttpConfig());
                        eiDataSource.setName(dataSourceName);
                        eiDataSource.setRequestConfig(bpmDataSource.getRequestConfig());
                        eiDataSource.setResponseConfig(bpmDataSource.getResponseConfig());
                        eiDataSource.setSourceAttributes(bpmDataSource.getSource_Attributes());
                        eiDataSource.setWSDL(bpmDataSource.getWSDL());
                        // The class name comes from the matching task record, not from the data
                        // source.
                        eiDataSource.setClassName(task.get$Class());
                        eiDataSources.add(eiDataSource);

                        // increment element count and total resource count
                        request.incrementElementCount();
                        request.incrementResourceCount();
                        // Check for element count limit reached to create a
                        // document
                        if (request.hasElementCountLimitReached()) {
                            BPMExportUtils.export(eiDataSources, "DataSource", request, !iter
                                    .hasNext());
                            eiDataSources.clear();
                            request.setElementCount(0);
                        }
                    } else {
                        // A record whose task is missing is reported only when this log level is
                        // enabled; otherwise it is dropped silently.
                        if (LOGGER.isLogging(100)) {
                            LOGGER.text(100, "exportDataSourceTable", "DataSource \"" + dataSourceName
                                    + "\" not exported. Associated Task record not found.");
                        }
                    }
                }
            }
            if (!eiDataSources.isEmpty()) {
                BPMExportUtils.export(eiDataSources, "DataSource", request, true);
            }

        }
    }

    /**
     * Exports execution categories without checking the limit inside the loop, so every category
     * lands in one document sent with last=true. The counters are still incremented per category,
     * and the element count is not reset afterwards.
     */
    public static void exportExecutionCategoryTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List executionCategories = BPMExportUtils.getAllExecutionCategories();

        if (executionCategories != null && !executionCategories.isEmpty()) {
            List eiExecutionCategories = new ArrayList(Math.min(executionCategories.size(), request
                    .getElementCountLimit()));
            for (Iterator iter = executionCategories.iterator(); iter.hasNext();) {
                BPMExecutionCategory bpmExecutionCategory = (BPMExecutionCategory) iter.next();

                ExecutionCategory eiExecutionCategory = EiFactory.eINSTANCE.createExecutionCategory();
                // The path is the category's display name computed by BPMExportUtils, not a stored
                // column.
                eiExecutionCategory.setPath(BPMExportUtils.getExecutionCategoryDisplayName(bpmExecutionCategory));
                // The owner is written as the external user of the owning principal.
                eiExecutionCategory.setOwnerID(BPMExportUtils.getExtUserFromPrincipal(bpmExecutionCategory
                        .getOwner_OID()));
                eiExecutionCategories.add(eiExecutionCategory);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
            }
            if (!eiExecutionCategories.isEmpty()) {
                BPMExportUtils.export(eiExecutionCategories, "ExecutionCategory",
                        request, true);
            }

        }
    }

    /**
     * Exports scorecard categories as one document, each carrying its scorecards nested as
     * name-and-owner pairs. Only the category is counted: a category with 10 scorecards adds 1 to
     * each counter, not 11.
     */
    public static void exportScorecardCategoryTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List scorecardCategories = BPMExportUtils.getAllScorecardCategories();

        if (scorecardCategories != null && !scorecardCategories.isEmpty()) {
            List eiScorecardCategories = new ArrayList(Math.min(scorecardCategories.size(), request.getElementCountLimit()));
            for (Iterator iter = scorecardCategories.iterator(); iter.hasNext();) {
                BPMScorecardCategory bpmScorecardCategory = (BPMScorecardCategory) iter.next();

                ScorecardCategory eiScorecardCategory = EiFactory.eINSTANCE.createScorecardCategory();
                eiScorecardCategory.setPath(BPMExportUtils.getScorecardCategoryDisplayName(bpmScorecardCategory));
                // Scorecards are looked up by the category's object ID; a null or empty result
                // leaves the category's scorecard list empty.
                List scorecards = BPMExportUtils.getScorecardsForCategory(bpmScorecardCategory.getObjectID());
                if (scorecards != null && !scorecards.isEmpty()) {
                    List eiScorecards = new ArrayList(Math.min(scorecards.size(), request.getElementCountLimit()));
                    for (int i = 0; i < scorecards.size(); i++) {
                        BPMScorecard scorecard = (BPMScorecard) scorecards.get(i);
                        Scorecard eiScorecard = EiFactory.eINSTANCE.createScorecard();
                        eiScorecard.setOwnerID(BPMExportUtils.getExtUserFromPrincipal(scorecard.getOwner_OID()));
                        eiScorecard.setName(scorecard.getScorecardName());
                        eiScorecards.add(eiScorecard);
                    }
                    // The nested scorecards become part of the category element itself rather than
                    // separate batch entries.
                    eiScorecardCategory.getScorecards().addAll(eiScorecards);
                }
                eiScorecardCategories.add(eiScorecardCategory);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
            }
            if (!eiScorecardCategories.isEmpty()) {
                BPMExportUtils.export(eiScorecardCategories, "ScorecardCategory",
                        request, true);
            }

        }
    }

    /**
     * Exports key/value global settings with the standard per-record batching.
     */
    public static void exportGlobalSettingTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List globalSettings = BPMExportUtils.getAllGlobalSetttings();

        if (globalSettings != null && !globalSettings.isEmpty()) {
            List eiGlobalSettings = new ArrayList(Math.min(globalSettings.size(), request.getElementCountLimit()));
            for (Iterator iter = globalSettings.iterator(); iter.hasNext();) {
                GlobalSetting eiGlobalSetting = EiFactory.eINSTANCE.createGlobalSetting();
                BPMGlobalSetting bpmGlobalSetting = (BPMGlobalSetting) iter.next();
                eiGlobalSetting.setKey(bpmGlobalSetting.getKey());
                eiGlobalSetting.setValue(bpmGlobalSetting.getValue());
                eiGlobalSettings.add(eiGlobalSetting);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    BPMExportUtils.export(eiGlobalSettings, "GlobalSetting", request, !iter
                            .hasNext());
                    eiGlobalSettings.clear();
                    request.setElementCount(0);
                }
            }
            if (!eiGlobalSettings.isEmpty()) {
                BPMExportUtils.export(eiGlobalSettings, "GlobalSetting", request, true);
            }
        }
    }

    /**
     * Exports hierarchy definitions, copying attribute names, images, primary flag, label key,
     * order and read-from settings one-to-one.
     */
    public static void exportHierarchyTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List allHierarchies = BPMExportUtils.getAllHierarchies();

        if (allHierarchies != null && !allHierarchies.isEmpty()) {
            List eiHierarchies = new ArrayList(Math.min(allHierarchies.size(), request.getElementCountLimit()));
            for (Iterator iter = allHierarchies.iterator(); iter.hasNext();) {
                Hierarchy eiHierarchy = EiFactory.eINSTANCE.createHierarchy();
                BPMHierarchy bpmHierarchy = (BPMHierarchy) iter.next();
                eiHierarchy.setHierachyAttribute(bpmHierarchy.getAttribute_Hierachy());
                eiHierarchy.setUnitNameAttribute(bpmHierarchy.getAttribute_Unit_Name());
                eiHierarchy.setImageLarge(bpmHierarchy.getImage_Large());
                eiHierarchy.setImageSmall(bpmHierarchy.getImage_Small());
                eiHierarchy.setIsPrimary(bpmHierarchy.getPrimary());
                eiHierarchy.setLabelKey(bpmHierarchy.getLabel_Key());
                // The stored order value becomes the exported ordinal.
                eiHierarchy.setOrdinal(bpmHierarchy.getOrder());
                eiHierarchy.setReadFrom(bpmHierarchy.getRead_From());
                eiHierarchy.setLeafUnitNameAttribute(bpmHierarchy.getAttribute_Leaf_Unit_Name());
                eiHierarchies.add(eiHierarchy);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    BPMExportUtils.export(eiHierarchies, "Hierarchy", request, !iter
                            .hasNext());
                    eiHierarchies.clear();
                    request.setElementCount(0);
                }
            }
            if (!eiHierarchies.isEmpty()) {
                BPMExportUtils.export(eiHierarchies, "Hierarchy", request, true);
            }
        }
    }

    /**
     * Groups label rows by label key: one Labels element per key holds one Label per row with its
     * locale, value and default. Counters go up per row, but the limit is checked only when a new
     * key starts, so consecutive rows of one key stay in the same document. With limit 3 and rows
     * A/en, A/de, A/fr, B/en, the B row finds the count at 3, flushes the A group with last=false,
     * resets the count, and B goes out in the final flush.
     */
    public static void exportLabelTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List allLabels = BPMExportUtils.getAllLabels();

        if (allLabels != null && !allLabels.isEmpty()) {
            // Maps each label key to its Labels group; the map lives for the whole table, so
            // groups are found across flushes.
            HashMap loadedLabels = new HashMap(allLabels.size());
            List eiLabels = new ArrayList(Math.min(allLabels.size(), request.getElementCountLimit()));
            for (Iterator iter = allLabels.iterator(); iter.hasNext();) {
                BPMLabel bpmLabel = (BPMLabel) iter.next();
                String dupLabelKey = bpmLabel.getLabel_Key();

                // if this key was referenced before, use the same eiLabel
                Labels eiLabel = (Labels) loadedLabels.get(dupLabelKey);
                // A null result means this key has not been seen yet, so a new group must be
                // created.
                if (eiLabel == null) {
                    // Check for element count limit reached to create a document
                    if (request.hasElementCountLimitReached()) {
                        // Always false here, because at least the current row still has to be
                        // exported after this document.
                        BPMExportUtils.export(eiLabels, "Label", request, false);
                        eiLabels.clear();
                        request.setElementCount(0);
                    }
                    eiLabel = EiFactory.eINSTANCE.createLabels();
                    eiLabel.setLabelKey(bpmLabel.getLabel_Key());
                    // Registering the group lets later rows with the same key reuse it instead of
                    // creating a duplicate.
                    loadedLabels.put(dupLabelKey, eiLabel);
                    eiLabels.add(eiLabel);
                }
                Label label = EiFactory.eINSTANCE.createLabel();
                label.setDefaultValue(bpmLabel.getDefaultValue());
                label.setLocale(bpmLabel.getLocale());
                label.setValue(bpmLabel.getValue());
                // The row is appended to the group whether the group was just created or found in
                // the map.
                eiLabel.getLabel().add(label);

                // increment element count and total resource count
                request.incrementResourceCount();
                request.incrementElementCount();
            }
            if (!eiLabels.isEmpty()) {
                BPMExportUtils.export(eiLabels, "Label", request, true);
            }
        }
    }

    /**
     * Exports perspectives by name and description with the standard batching.
     */
    public static void exportPerspectiveTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List allPerspectives = BPMExportUtils.getAllPerspectives();

        if (allPerspectives != null && !allPerspectives.isEmpty()) {
            List eiPerspectives = new ArrayList(Math.min(allPerspectives.size(), request.getElementCountLimit()));
            for (Iterator iter = allPerspectives.iterator(); iter.hasNext();) {
                Perspective eiPerspective = EiFactory.eINSTANCE.createPerspective();
                BPMPerspective bpmPerspective = (BPMPerspective) iter.next();
                eiPerspective.setDescription(bpmPerspective.getDescription());
                eiPerspective.setName(bpmPerspective.getName());
                // The parent name is always written as null, so no exported perspective references
                // a parent.
                eiPerspective.setParentName(null);
                eiPerspectives.add(eiPerspective);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    BPMExportUtils.export(eiPerspectives, "Perspective", request, !iter.hasNext());
                    eiPerspectives.clear();
                    request.setElementCount(0);
                }
            }
            if (!eiPerspectives.isEmpty()) {
                BPMExportUtils.export(eiPerspectives, "Perspective", request, true);
            }
        }
    }

    /**
     * Exports schedule action times with the standard batching.
     */
    public static void exportScheduleActionTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List allScheduleActions = BPMExportUtils.getAllScheduleActionTimes();

        if (allScheduleActions != null && !allScheduleActions.isEmpty()) {
            List eiScheduleActions = new ArrayList(Math.min(allScheduleActions.size(), request.getElementCountLimit()));
            for (Iterator iter = allScheduleActions.iterator(); iter.hasNext();) {
                ScheduleActionTime eiScheduleAction = EiFactory.eINSTANCE.createScheduleActionTime();
                BPMScheduleActionTime bpmScheduleAction = (BPMScheduleActionTime) iter.next();
                long actionTime = bpmScheduleAction.getAction_Time();
                // Only a positive action time is formatted using the request's time zone and
                // system flag; zero or negative leaves the action time unset.
                if (actionTime > 0) {
                    eiScheduleAction.setActionTime(BPMExportUtils.formatDateAndTime(actionTime, request.getTimeZone(),
                            request.isSystem()));
                }
                // The count, roll-up time and status are copied unchanged.
                eiScheduleAction.setCountNUM(bpmScheduleAction.getCountNum());
                eiScheduleAction.setRollUpTime(bpmScheduleAction.getRollUp_Time());
                eiScheduleAction.setStatus(bpmScheduleAction.getStatus());
                eiScheduleActions.add(eiScheduleAction);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    BPMExportUtils.export(eiScheduleActions, "ScheduleAction", request, !iter.hasNext());
                    eiScheduleActions.clear();
                    request.setElementCount(0);
                }
            }
            if (!eiScheduleActions.isEmpty()) {
                BPMExportUtils.export(eiScheduleActions, "ScheduleAction", request, true);
            }
        }
    }

    /**
     * Exports security configurations (attribute, type, name, description) with the standard
     * batching.
     */
    public static void exportSecurityConfTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List allSecurityConfs = BPMExportUtils.getAllSecurityConfs();

        if (allSecurityConfs != null && !allSecurityConfs.isEmpty()) {
            List eiSecurityConfs = new ArrayList(Math.min(allSecurityConfs.size(), request.getElementCountLimit()));
            for (Iterator iter = allSecurityConfs.iterator(); iter.hasNext();) {
                SecurityConf eiSecurityConf = EiFactory.eINSTANCE.createSecurityConf();
                BPMSecurityConf bpmSecurityConf = (BPMSecurityConf) iter.next();
                eiSecurityConf.setConfAttr(bpmSecurityConf.getSecurityConf_Attr());
                eiSecurityConf.setDescription(bpmSecurityConf.getDescription());
                eiSecurityConf.setName(bpmSecurityConf.getName());
                eiSecurityConf.setConfType(bpmSecurityConf.getSecurityConf_Type());
                eiSecurityConfs.add(eiSecurityConf);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    BPMExportUtils.export(eiSecurityConfs, "SecurityConf", request, !iter
                            .hasNext());
                    eiSecurityConfs.clear();
                    request.setElementCount(0);
                }
            }
            if (!eiSecurityConfs.isEmpty()) {
                BPMExportUtils.export(eiSecurityConfs, "SecurityConf", request, true);
            }
        }
    }

    /**
     * Exports user attributes (label key, attribute, order as ordinal) with the standard batching.
     */
    public static void exportUserAttributeTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List allUserAttrs = BPMExportUtils.getAllUserAttributes();

        if (allUserAttrs != null && !allUserAttrs.isEmpty()) {
            List eiUserAttrs = new ArrayList(Math.min(allUserAttrs.size(), request.getElementCountLimit()));
            for (Iterator iter = allUserAttrs.iterator(); iter.hasNext();) {
                UserAttribute eiUserAttr = EiFactory.eINSTANCE.createUserAttribute();
                BPMUserAttribute bpmUserAttr = (BPMUserAttribute) iter.next();
                eiUserAttr.setLabelKey(bpmUserAttr.getLabel_Key());
                eiUserAttr.setAttribute(bpmUserAttr.getAttribute());
                eiUserAttr.setOrdinal(bpmUserAttr.getOrder());
                eiUserAttrs.add(eiUserAttr);

                // increment element count and total resource count
                request.incrementElementCount();
                request.incrementResourceCount();
                // Check for element count limit reached to create a document
                if (request.hasElementCountLimitReached()) {
                    BPMExportUtils.export(eiUserAttrs, "UserAttribute", request, !iter.hasNext());
                    eiUserAttrs.clear();
                    request.setElementCount(0);
                }
            }
            if (!eiUserAttrs.isEmpty()) {
                BPMExportUtils.export(eiUserAttrs, "UserAttribute", request, true);
            }
        }
    }

    /**
     * Exports a web resource only when its objective exists, the objective overlaps the request's
     * time range if one is set, and a ResourceID can be formed for that objective. Records
     * filtered out at any of these steps are not counted.
     */
    public static void exportWebResourceTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

        List allWebResources = BPMExportUtils.getAllWebResources();

        if (allWebResources != null && !allWebResources.isEmpty()) {
            List eiWebResources = new ArrayList(Math.min(allWebResources.size(), request.getElementCountLimit()));
            
            // The range is read once before the loop; without a range both bounds stay 0 and are
            // never consulted.
            long startTime = 0;
            long endTime = 0;
            boolean hasTimeRange = request.hasTimeRange();
            if (hasTimeRange) {
            	startTime= request.getStartTime();
            	endTime = (request.getEndTime());
            }
            
            for (Iterator iter = allWebResources.iterator(); iter.hasNext();) {
                BPMWebResource bpmWebResource = (BPMWebResource) iter.next();
                BPMObjectID objectiveOID = bpmWebResource.getObjective_OID();
                // The objective is loaded by the OID stored on the web resource; null leads to the
                // logged skip at the end of the loop.
                BPMObjective objective = BPMExportUtils.getObjective(objectiveOID);
                if (objective != null) {
                	// Apply time range criteria; only export the WebResource if its objective overlaps the range
                	long objectiveStartTime = objective.getStart_Time();
                	long objectiveEndTime = objective.getCompletion_Time();
                	if (hasTimeRange) {
						if (!BPMExportUtils.intersectsTime(objectiveStartTime, objectiveEndTime,
								startTime, endTime)) {
							// Objectives outside the time range are skipped silently, unlike the
							// other skip cases, which are logged.
							continue;
						}
                	}
					// The web resource is identified on export by its objective's resource ID, not
					// by its own OID.
					ResourceID resourceID = BPMExportUtils.getResourceID(objective, request);
					// only process if resourceID is returned
					if (resourceID != null) {
						WebResource eiWebResource = EiFactory.eINSTANCE.createWebResource();
						eiWebResource.setDisplayType(bpmWebResource.getDisplay_Type());
						eiWebResource.setResourceID(resourceID);
						eiWebResource.setFavorite(bpmWebResource.getFavorite());
						eiWebResource.setResourceName(bpmWebResource.getResource_Name());
						eiWebResource.setType(bpmWebResource.getType());
						eiWebResource.setURL(bpmWebResource.getURL());
						eiWebResources.add(eiWebResource);

						// increment element count and total resource count
						request.incrementElementCount();
						request.incrementResourceCount();
						// Check for element count limit reached to create a
						// document
						if (request.hasElementCountLimitReached()) {
							// As in the other tables, last=true only if no further web resource
							// remains in the iterator.
							BPMExportUtils.export(eiWebResources, "WebResource", request, !iter
									.hasNext());
							eiWebResources.clear();
							request.setElementCount(0);
						}
					} else if (LOGGER.isLogging(100)) {
						LOGGER.text(100, "exportWebResourceTable", "WebResource oid="
								+ BPMDBUtil.oidToLong(bpmWebResource.getObjectID())
								+ " not exported - ResourceID could not be formed for objective oid=" + BPMDBUtil.oidToLong(objectiveOID));
					}   
                } else if (LOGGER.isLogging(100)) {
                    LOGGER.text(100, "exportWebResourceTable", "WebResource oid="
                            + BPMDBUtil.oidToLong(bpmWebResource.getObjectID())
                            + " not exported - Objective object not found oid=" + BPMDBUtil.oidToLong(objectiveOID));
                }
            }
            if (!eiWebResources.isEmpty()) {
                BPMExportUtils.export(eiWebResources, "WebResource", request, true);
            }
        }
    }
    
    /**
     * For each scorecard, gathers its objectives and builds a LinksScorecard holding one Linkage
     * per objective that yields exported links. When the request has a time range, objectives come
     * from the time-range query; otherwise all objectives of the scorecard are used. A scorecard
     * with no resulting linkages is not exported. The resource count is raised per link inside
     * createLinkages, not per scorecard.
     */
    public static void exportExecutionLinkageTable( BPMExportRequest request )
            throws CommandException, DataBackendException {

    	// The method name labels the entry, exit and text trace messages.
    	final String METHOD_NAME = "exportExecutionLinkageTable";
    	// Entry
    	if (LOGGER.isLogging(111)) {
    		LOGGER.entry(111, METHOD_NAME);
    	}
    	
        List allScorecards = BPMExportUtils.getAllScorecards();
        // only process if scorecards are found
        if (allScorecards != null && !allScorecards.isEmpty()) {
            List eiExecutionLinkages = new ArrayList(Math.min(allScorecards.size(), request.getElementCountLimit()));
            for (Iterator iter = allScorecards.iterator(); iter.hasNext();) {
                BPMScorecard bpmScorecard = (BPMScorecard) iter.next();
                List objectives = null;
                if (request.hasTimeRange()) {
                	// The time-range variant receives the scorecard ID, both bounds and a fixed
                	// true argument.
                	objectives = BPMExportUtils.getObjectivesforScorecardAndTimeRange(
					        bpmScorecard.getScorecardID(), request.getStartTime(), request.getEndTime(), true);
                } else {
                	objectives = BPMExportUtils.getObjectivesforScorecard(bpmScorecard.getScorecardID());
                }
                // only process if objectives are found for the scorecard
                if (objectives != null && !objectives.isEmpty()) {
                	// Create the LinksScorecard object for the current scorecard object
                	LinksScorecard linksScorecard = EiFactory.eINSTANCE.createLinksScorecard();
                	// The owner is written as the scorecard owner's name looked up by scorecard
                	// ID.
                	linksScorecard.setOwner(BPMExportUtils.getScorecardOwnerName(bpmScorecard.getScorecardID()));
                	linksScorecard.setName(bpmScorecard.getScorecardName());
                    for (Iterator iterator = objectives.iterator(); iterator.hasNext();) {
                    	BPMObjective objective = (BPMObjective) iterator.next();
                    	// createLinkages mutates linksScorecard directly, adding a Linkage only
                    	// when that objective produced links.
                    	createLinkages(linksScorecard, objective, request);
                    }
                    // Add the LinksScorecard object once it holds execution links
                    if (!linksScorecard.getExecutionLinks().isEmpty()) {
                        eiExecutionLinkages.add(linksScorecard);
                        // Check for element count limit reached to create a document
                        if (request.hasElementCountLimitReached()) {
                            // A full batch is flushed here as a Linkage document, with last=true
                            // only if no scorecard follows.
                            BPMExportUtils.export(eiExecutionLinkages, "Linkage", request, !iter.hasNext());
                            eiExecutionLinkages.clear();
                            request.setElementCount(0);
                        }
                    }
                }
            }
            if (!eiExecutionLinkages.isEmpty()) {
                BPMExportUtils.export(eiExecutionLinkages, "Linkage", request, true);
            }
        }
    	
        // Exit
    	if (LOGGER.isLogging(111)) {
    		LOGGER.exit(111, METHOD_NAME);
    	}
    }
    
    /**
     * Builds one Linkage for an objective and attaches it to the given LinksScorecard, but only if
     * at least one Link survives. Linkages are loaded with or without the request's time range. A
     * CommandException from createLink drops only that link after logging, while a
     * DataBackendException propagates and aborts the whole export.
     */
    private static void createLinkages(LinksScorecard eiLinksScorecard, BPMObjective objective, BPMExportRequest request) throws CommandException, DataBackendException {
    	
    	final String METHOD_NAME = "createLinkages";
    	// Entry
    	if (LOGGER.isLogging(111)) {
    		LOGGER.entry(111, METHOD_NAME);
    	}
	
    	List executionLinkages = null;
    	if (request.hasTimeRange()) {
    		// The time-range query takes the whole request, so it reads the bounds itself.
    		executionLinkages = BPMExportUtils.getLinkagesForExecution_RelationTypeAndTimeRange(objective.getObjectID(), request);
    	} else {
    		executionLinkages = BPMExportUtils.getLinkagesForExecutionAndRelationType(objective.getObjectID());
    	}
    	
    	if(LOGGER.isLogging(111)) {
    		LOGGER.text(111, METHOD_NAME,
    				"About to export links for objective name \"" + objective.getName() + "\" oid=" + BPMDBUtil.oidToLong(objective.getObjectID()) + 
    		" linkages count=" + (executionLinkages == null ? 0 : executionLinkages.size()));
    	}
    	
    	if (executionLinkages != null && !executionLinkages.isEmpty()) {
        	Linkage eiLinkage = EiFactory.eINSTANCE.createLinkage();
        	eiLinkage.setName(objective.getName());
        	long completionTimeGMT = objective.getCompletion_Time();
        	// A completion time of Long.MAX_VALUE leaves the linkage's completion time unset
        	// rather than formatting that value.
        	if (completionTimeGMT != Long.MAX_VALUE) {
        		eiLinkage.setCompletionTime(BPMExportUtils.formatDateAndTime(completionTimeGMT, request.getTimeZone(), request.isSystem()));
        	}
        	eiLinkage.setType(objective.getType());
        	// eiLinks is the linkage's own link list, so adding to it fills the Linkage directly.
        	List eiLinks = eiLinkage.getLink();
        	int linkagesCount = executionLinkages.size();
        	// The objective OID's resource type is passed down so createLink can turn node OID
        	// strings in formulas into object IDs.
        	BPMResourceType ownerOIDResourceType = objective.getObjectID().getResourceType();
        	for (int i=0; i<linkagesCount; i++) {
        		BPMExecutionLinkage bpmExecutionLinkage = (BPMExecutionLinkage)executionLinkages.get(i);
				int relationshipType = bpmExecutionLinkage.getRelationship_Type();
				// Only linkages with relationship type 1 or 2 are exported
				if (relationshipType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT || relationshipType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY) {
		        	try {
		        		Link eiLink = createLink(bpmExecutionLinkage, ownerOIDResourceType, request);
		        		// Only add if not empty
		        		if (eiLink != null && !eiLink.getResourceID().isEmpty()) {
			        		// Increment links count
			                request.incrementResourceCount();
		        			eiLinks.add(eiLink);
		        		}
		    		} catch (CommandException e) {
		    			if (LOGGER.isLogging(100)) {
		       		     	LOGGER.text(100, METHOD_NAME,
		           		     	"Exception while creating links for execution linkage oid=" + BPMDBUtil.oidToLong(bpmExecutionLinkage.getObjectID()) + 
		           		     	" objective name \"" + objective.getName() + "\" oid=" + BPMDBUtil.oidToLong(objective.getObjectID()));
		        		}
		    		} catch (DataBackendException e) {
		    			// Rethrown explicitly so backend failures are not swallowed along with the
		    			// logged command failures.
		    			throw e;
		    		}
				}
        	}   
        	if (eiLinks != null && !eiLinks.isEmpty()) {
        		// An objective whose linkages all failed or resolved to no resources contributes
        		// nothing to the scorecard.
        		eiLinksScorecard.getExecutionLinks().add(eiLinkage);
        	}
        }   
    	
        // Exit
    	if (LOGGER.isLogging(111)) {
    		LOGGER.exit(111, METHOD_NAME);
    	}
    
    }
    
    /**
     * Maps one execution linkage to an ei Link: completion and start times, link type, relation
     * type, to-be-deleted flag and relationship formula. For alignment relationships, the rollup
     * type is derived from that formula, and a failure there returns null. Each link node parsed
     * from the linkage is then resolved to an objective and its ResourceID. Nodes without an
     * objective or ResourceID are skipped, so the result can have an empty resource list.
     */
    private static Link createLink(BPMExecutionLinkage bpmExecutionLinkage, BPMResourceType thisResourceType, BPMExportRequest request) throws CommandException, DataBackendException {
    	
    	final String METHOD_NAME = "createLink";
    	// Entry
    	if (LOGGER.isLogging(111)) {
    		LOGGER.entry(111, METHOD_NAME);
    	}
    	
    	Link eiLink = EiFactory.eINSTANCE.createLink();
    	int linkType = bpmExecutionLinkage.getLink_Type();
    	int relationshipType = bpmExecutionLinkage.getRelationship_Type();
    	long completionTime = bpmExecutionLinkage.getCompletion_Time();
    	String completionTimeString = null;
    	// Long.MAX_VALUE is written as a fixed far-future date string instead of being formatted
    	// through the time zone.
    	if (completionTime == Long.MAX_VALUE) {
    		completionTimeString = "01/01/9999 12:00:00 AM";
    	} else {
    		completionTimeString = BPMExportUtils.formatDateAndTime(completionTime, request.getTimeZone(), request.isSystem());
    	}
    	eiLink.setCompletionTime(completionTimeString);
    	// The start time is always formatted, with no open-ended special case.
    	eiLink.setStartTime(BPMExportUtils.formatDateAndTime(bpmExecutionLinkage.getStart_Time(), request.getTimeZone(), request.isSystem()));
    	eiLink.setType(linkType);
    	eiLink.setRelationType(relationshipType);
    	eiLink.setToBeDeleted(bpmExecutionLinkage.getTo_Be_Deleted());
    	// The relationship text is exported as is and is also the formula parsed for the rollup
    	// type below.
    	String applyAttribute = bpmExecutionLinkage.getRelationship();
    	eiLink.setRelationship(applyAttribute);
    	
    	// Stays 0 for every relationship type other than children alignment.
    	int rollupType = 0;
    	if (relationshipType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT) {
    		try {
				rollupType = LinkageUtils.getRollupTypeFromFormula(applyAttribute);
			} catch (WBPMCommandException e) {
    			if (LOGGER.isLogging(100)) {
       		     	LOGGER.text(100, METHOD_NAME,
               		     	"Exception getting rollup type from formula=" + applyAttribute +  
               		     	" executionLinkage oid=" + BPMDBUtil.oidToLong(bpmExecutionLinkage.getObjectID()));
           		}
    			// Returning null makes createLinkages skip this linkage without counting it; the
    			// exit trace below is not written on this path.
    			return null;
			}
    	}
 		eiLink.setRollupType(rollupType);
        // Create the ResourceID's for the linkNodes
 		List eiResourceIDs = eiLink.getResourceID();
		// The link nodes come from parsing the linkage; null or empty leaves the resource ID list
		// empty.
		List linknodes = LinkageUtils.getLinknodesFromLinkage(bpmExecutionLinkage);
		if (linknodes!=null && !linknodes.isEmpty()){
			for (Iterator iterator = linknodes.iterator(); iterator.hasNext();) {
				LinkageNode linkageNode = (LinkageNode) iterator.next();
				// Get the objective object and create an eiResourceID for the linkage node
				BPMObjectID objectiveOID = LinkageUtils.formulaOidStringToOid(thisResourceType, linkageNode.getOID());
				BPMObjective objective = BPMExportUtils.getObjective(objectiveOID);
				if (objective != null) {
					ResourceID eiResourceID = BPMExportUtils.getResourceID(objective, request);
					// skip nodes whose ResourceID could not be formed
					if (eiResourceID == null) {
						// A node whose ResourceID cannot be formed is skipped, while the link
						// still keeps the other nodes.
						continue;
					}
					double weight = linkageNode.getWeight();
					// Only export the weight if the weight is not equal to 0 or 100
					if (weight != 0.0 && weight != 100.0) {
						 eiResourceID.setWeight(weight);
					}
					eiResourceIDs.add(eiResourceID);
				}
			}
		}
    	if (LOGGER.isLogging(111)) {
    		// The exit trace includes the built link's string form, so it also covers links that
    		// end up with no resource IDs.
    		LOGGER.exit(111, METHOD_NAME, eiLink.toString());
    	}
    	
        // Exit
    	return eiLink;
    
    }
    

}
