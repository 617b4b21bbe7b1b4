/*
 * Imports scorecards and their executions (objectives and initiatives) from parsed EMF resources
 * into the datastore, together with targets, status zones, actual values, categories, shares and
 * association links. The public entry points walk the XML contents and pass each Execution to
 * processAnObjectiveGroup. That method fills an add or modify objective command, collects rows to
 * store or delete in instance lists through the process* methods, and writes them through the
 * store* methods inside one BPMTransaction. A link to an object not yet in the database is parked
 * in the request under a text key, and is stored when a new object with that key is created.
 * Execution shares are applied only after every execution has been processed.
 */
package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.TargetsCacheManager;
import com.ibm.lwp.bpm.cmd.UpdateBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.ModifyBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.emf.ei.Association;
import com.ibm.lwp.bpm.emf.ei.Associations;
import com.ibm.lwp.bpm.emf.ei.DataSrcInst;
import com.ibm.lwp.bpm.emf.ei.Execution;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategories;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;
import com.ibm.lwp.bpm.emf.ei.ExecutionShare;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.emf.ei.TVal;
import com.ibm.lwp.bpm.emf.ei.Target;
import com.ibm.lwp.bpm.emf.ei.TargetSet;
import com.ibm.lwp.bpm.emf.ei.Value;
import com.ibm.lwp.bpm.emf.ei.Values;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMResourceWrapper;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveLinkage;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The instance fields carry the state of the one objective being imported: processAnObjectiveGroup
 * resets them on entry, the process* methods fill them, and the store* methods read them later in
 * the same call, so calls on one instance must not interleave.
 */
public class BPMImportExecutionGroup {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The logger is looked up with the Class object cached in classBPMImportExecutionGroup, which
     * loadClass fills on first use.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            (BPMImportExecutionGroup.classBPMImportExecutionGroup == null ? (classBPMImportExecutionGroup = loadClass("com.ibm.lwp.bpm.exportimport.sysImport.BPMImportExecutionGroup"))
                    : BPMImportExecutionGroup.classBPMImportExecutionGroup));

    /**
     * Appended to an owner's user name to form the pending-link key of that owner's scorecard. For
     * owner "u1" the key is "u1#SC#", in both importScorecard and updateAssociationTableForTypeIS,
     * so the two places must build it the same way.
     */
    private static final String SCORECARD_SUFFIX = "#SC#";

    /**
     * Joins the parts of objective tracking keys and pending-link keys, as in name-type-owner or
     * name-completionTime-type-owner.
     */
    private static final String KEY_SEPARATOR = "-";

    /**
     * The scorecard of the objective now being processed. processAnObjectiveGroup assigns it, and
     * the association methods read it as the link target or as the scope used to look up linked
     * objects.
     */
    private BPMScorecard curScorecard;

    /**
     * Name of the current execution, taken from the XML. It is used in every error message and as
     * the first part of the tracking key.
     */
    private String objectiveName;

    /**
     * Owner user name of the current scorecard. It is the last part of the tracking key and of the
     * manual-mode pending-link key.
     */
    private String ownerName;

    /**
     * Status rows (new or changed) built by processObjectiveStatuses. A null value means no zone
     * set was processed, and storeObjectiveStatuses then returns at once.
     */
    private List zonesToStore;

    /**
     * Measurement rows built by processObjectiveTargets. A null value means no targets were read,
     * and storeObjectiveTargets then returns without storing or deleting.
     */
    private List targetsToStore;

    /**
     * Objective value rows built by processActualValues. They are created with the objective OID
     * known at that time, which is null for a new objective, and get the real OID when stored.
     */
    private List valuesToStore;

    /**
     * Existing status rows past the imported zone count. storeObjectiveStatuses deletes them
     * before it stores.
     */
    private List zonesToDelete;

    /**
     * Existing measurement rows left unpaired after all imported target values.
     * storeObjectiveTargets deletes them before it stores.
     */
    private List targetsToDelete;

    /**
     * Latest accepted value time from processActualValues. It stays 0 when no value was queued, so
     * the later comparison against the objective's action time never updates the objective in that
     * case.
     */
    private long maxActionTime;

    /**
     * Actual value found at maxActionTime. It becomes the objective's actual when maxActionTime is
     * newer than the stored action time.
     */
    private double maxActionTimeValue;

    /**
     * Smallest action time among the targets queued. Long.MAX_VALUE means none was seen, and the
     * start-time fallback in processAnObjectiveGroup then does not apply it.
     */
    private long earliestTargetTime;

    static Class classBPMImportExecutionGroup;

    /**
     * This and the other static Class fields below are filled by loadClass the first time the
     * matching resource home is requested, and are then reused.
     */
    static Class scorecardHomeClass;

    static Class executionAssociationHomeClass;

    static Class objectiveValueHomeClass;

    static Class measurementHomeClass;

    static Class objectiveStatusHomeClass;

    static Class dataSourceInstanceHomeClass;

    /**
     * Imports every scorecard in each input file of the request. For each one it finds or creates
     * the owner's scorecard, imports each of its executions, and records share lists. Once all
     * files are read, it applies the shares and fails if any association link is still unresolved.
     */
    public void importScorecard(BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "importScorecard";
        // Shares are gathered by scorecard OID and applied only after all files. This lets a share
        // name a scorecard or objective that appears later in the same import.
        HashMap executionSharesUnprocessedHash = new HashMap();

        if (LOGGER.isLogging(111))
            LOGGER.entry(111, methodName);

        // The body runs at least once and repeats while request.hasMoreInputFilenames() is true,
        // reading the "ScorecardGroup" table anew on each pass.
        do {
            Resource inResource = BPMImportUtils.importTable("ScorecardGroup", request);
            List l = null;

            // The first element is the file header that validateFile checks. A file with only a
            // header, or no contents at all, contributes no scorecards.
            if ((inResource != null) && ((l = inResource.getContents()) != null) && (l.size() > 1)) {
                Iterator iter = l.iterator();

                BPMImportUtils.validateFile(iter.next(), "ScorecardGroup", request);
                // read group scorecard

                BPMScorecardHome scorecardHome = (BPMScorecardHome)ResourceHomeFactory.getResourceHome(
                        (scorecardHomeClass == null ? (scorecardHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMScorecardHome"))
                                : scorecardHomeClass), null);

                while (iter.hasNext()) {
                    // This local shadows the curScorecard field. The field is set only later,
                    // inside processAnObjectiveGroup, for each execution.
                    BPMScorecard curScorecard = null;
                    BPMResourceWrapper.ObjectiveWrapper wrapper = null;
                    boolean isNewObjective = false;

                    Scorecard xmlScorecard = (Scorecard)iter.next();
                    String ownerUserName = xmlScorecard.getOwnerID();

                    List executions = xmlScorecard.getExecution();
                    EList executionShare = xmlScorecard.getExecutionShare();
                    BPMPrincipal ownerPrincipal = BPMImportUtils.getPrincipalForUser(ownerUserName);

                    // A scorecard whose owner cannot be resolved to a principal is logged and
                    // skipped. The import then goes on with the next scorecard rather than
                    // failing.
                    if (ownerPrincipal == null) {
                        logError(methodName, "Scorecard not import because owner id was not found. unfound id="
                                + ownerUserName + "  " + xmlScorecard, null);

                        continue;
                    }

                    // The existing scorecard is matched by owner user name and scorecard name. A
                    // match is updated through UpdateBPMScorecardCommand, and no match leads to
                    // creating a new one.
                    curScorecard = BPMImportUtils.getScorecardByOwnerAndName(ownerUserName, xmlScorecard.getName());

                    boolean newObject = false;
                    String scorecardKey = null;

                    if (curScorecard == null) {
                        newObject = true;
                        curScorecard = scorecardHome.create();
                        curScorecard.setOwner_OID(ownerPrincipal.getObjectID());
                    }

                    if (newObject) {
                        // An isGroup value of 1 marks a group scorecard, and any other value marks
                        // a normal one.
                        if (xmlScorecard.getIsGroup() == 1) {
                            curScorecard.setGroupScorecard(true);
                        } else {
                            curScorecard.setGroupScorecard(false);
                        }
                        curScorecard.setScorecardName(xmlScorecard.getName());
                        curScorecard.setSummary(xmlScorecard.getSummary());
                        request.incrementScorecardCount();
                        isNewObjective = true;
                        // For owner "u1" this builds "u1#SC#", the same key
                        // updateAssociationTableForTypeIS uses to park links that wait on that
                        // owner's scorecard.
                        scorecardKey = new StringBuffer().append(ownerUserName).append(SCORECARD_SUFFIX).toString();
                        wrapper = new BPMResourceWrapper.ObjectiveWrapper(curScorecard, true, scorecardKey);
                        try {
                            // The new scorecard is stored before its executions are processed.
                            // Otherwise getScorecardID would give the objectives and associations
                            // no OID to point to.
                            curScorecard.store();
                        } catch (DataBackendException dbe) {
                            logError(methodName, "Exception (scorecard) calling: store()", dbe);
                            throw dbe;
                        } catch (ConcurrentModificationException cme) {
                            logError(methodName, "Exception (scorecard) calling: store()", cme);
                            throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
                        }
                    } else { // update scorecard summary
                        // An existing scorecard only gets its group flag and summary refreshed
                        // through the command, and the updated-scorecard count is raised instead
                        // of the new count.
                        UpdateBPMScorecardCommand command = new UpdateBPMScorecardCommand();
                        command.setScorecardGroup((xmlScorecard.getIsGroup() == 1) ? true : false);
                        command.setSummary(xmlScorecard.getSummary());
                        command.setObjectID(curScorecard.getObjectID());
                        command.setUser(request.getUser());
                        command.execute();
                        request.incrementScorecardUpdatedCount();
                    }

                    // read objective group
                    Iterator executionIter = executions.iterator();

                    while (executionIter.hasNext()) {
                        Execution xmlExecution = (Execution)executionIter.next();
                        // Each execution runs in its own transaction inside
                        // processAnObjectiveGroup. In system mode a failing execution is reported
                        // and skipped, while in manual mode its CommandException stops this loop.
                        processAnObjectiveGroup(xmlExecution, curScorecard, ownerUserName, request);
                    } // end objective group loop

                    // The share list is recorded whenever the getter returns a non-null list, even
                    // an empty one. processExecutionShares simply finds nothing to do for an empty
                    // list.
                    if (executionShare != null) {
                        executionSharesUnprocessedHash.put(curScorecard.getObjectID(), executionShare);
                    }

                    // Links parked under this owner's "#SC#" key are stored now, after all of this
                    // scorecard's executions. Their To_OID becomes the new scorecard's OID, and
                    // the key is removed from the pending map.
                    if (isNewObjective)
                        resolvePendingLinksWaitingOnCurrentNewObjective(wrapper, curScorecard.getObjectID(), request);

                } // end scorecard loop
            }
        } while (request.hasMoreInputFilenames()); // end file list

        // Shares run after every file so that the original scorecards and objectives they name can
        // already exist.
        if (!executionSharesUnprocessedHash.isEmpty()) {
            processExecutionShares(executionSharesUnprocessedHash, request);
        }

        // Any key still in the pending map belongs to a link whose target was never imported. The
        // per-objective transactions have already committed by this point, so this exception does
        // not undo them.
        HashMap map = request.getLinksPendingResolution();
        if (map != null && !map.isEmpty()) {
            logError(methodName, "Not all association links were resolved hashmap dump=" + map, null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_UNRESOLVED_LINKS_0);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Imports into an already existing scorecard. The file may hold at most one record after the
     * header, which is either a Scorecard, whose executions are all imported, or a single
     * Execution. The owner is taken from the given scorecard, not from the XML.
     */
    public void importScorecard(BPMScorecard curScorecard, BPMExportRequest request) throws CommandException,
            DataBackendException {
        final String methodName = "importScorecard";

        if (LOGGER.isLogging(111))
            LOGGER.entry(111, methodName);

        Resource inResource = BPMImportUtils.importTable("ScorecardGroup", request);
        int fileSize = 0;
        List l = null;
        HashMap executionSharesUnprocessedHash = new HashMap();

        if ((inResource != null) && ((l = inResource.getContents()) != null) && ((fileSize = l.size()) > 1)) {

            // fileSize counts the header, so a header plus two scorecards gives 3. The message and
            // exception then report 2 records.
            if (fileSize > 2) {
                logError(methodName, "Only one scorecard is allowed in user level objective import - number found="
                        + (fileSize - 1), null);
                throw new CommandException(BasicCommandMessages.EXPORT_SYS_TOO_MANY_SCORECARDS_1, new Object[]{String
                        .valueOf(fileSize - 1)});
            }

            Iterator iter = l.iterator();
            BPMImportUtils.validateFile(iter.next(), "ScorecardGroup", request);

            BPMScorecardHome scorecardHome = (BPMScorecardHome)ResourceHomeFactory.getResourceHome(
                    (scorecardHomeClass == null ? (scorecardHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMScorecardHome"))
                            : scorecardHomeClass), null);

            if (iter.hasNext()) {
                List executions = null;
                Execution xmlExecution = null;
                Object obj = iter.next();
                // The owner user name comes from the principal behind the scorecard's owner OID.
                // Every imported objective is therefore owned by the target scorecard's owner,
                // whatever owner the XML names.
                BPMPrincipal ownerPrincipal = BPMExportUtils.getPrincipal(curScorecard.getOwner_OID());
                String ownerUserName = null;

                if (ownerPrincipal != null) {
                    ownerUserName = ownerPrincipal.getExtUser();

                    if (obj instanceof Scorecard) {
                        Scorecard xmlScorecard = (Scorecard)obj;
                        executions = xmlScorecard.getExecution();
                        EList executionShare = xmlScorecard.getExecutionShare();

                        // read objective group
                        Iterator executionIter = executions.iterator();

                        while (executionIter.hasNext()) {
                            xmlExecution = (Execution)executionIter.next();
                            processAnObjectiveGroup(xmlExecution, curScorecard, ownerUserName, request);
                        } // end objective group loop
                        if (executionShare != null) {
                            executionSharesUnprocessedHash.put(curScorecard.getObjectID(), executionShare);
                        }
                    } else if (obj instanceof Execution) {
                        xmlExecution = (Execution)obj;
                        processAnObjectiveGroup(xmlExecution, curScorecard, ownerUserName, request);
                    }
                } else {
                    logError(methodName, "Scorecard not imported because owner id was not found. SC oid="
                            + BPMDBUtil.oidToLong(curScorecard.getObjectID()), null);
                }
            }
        }

        if (!executionSharesUnprocessedHash.isEmpty()) {
            processExecutionShares(executionSharesUnprocessedHash, request);
        }

        HashMap map = request.getLinksPendingResolution();
        if (map != null && !map.isEmpty()) {
            logError(methodName, "Not all association links were resolved hashmap dump=" + map, null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_UNRESOLVED_LINKS_0);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Imports the single execution whose name matches name, ignoring case, from the
     * "ObjectiveGroup" table into curScorecard. The file holds either a header followed by one
     * Scorecard wrapper, or a header followed by bare Execution records. Execution shares are not
     * processed here.
     */
    public void importExecutionGroup(BPMScorecard curScorecard, String name, String ownerName, BPMExportRequest request)
            throws CommandException, DataBackendException {
        final String methodName = "importExecutionGroup";

        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("scOID=").append(
                    BPMDBUtil.oidToLong(curScorecard.getObjectID())).toString(),
                    new StringBuffer().append("owner=").append(ownerName).toString()};

            LOGGER.entry(111, methodName, params);
        }

        boolean objectFound = false;
        Resource inResource = BPMImportUtils.importTable("ObjectiveGroup", request);
        int fileSize = 0;
        List l = null;

        if ((inResource != null) && ((l = inResource.getContents()) != null) && ((fileSize = l.size()) > 1)) {
            BPMImportUtils.validateFile(l.get(0), "ObjectiveGroup", request);

            List executions = null;
            int start = 0;

            // The record after the header decides the layout: a Scorecard wrapper, or the first of
            // a flat list of executions.
            Object header = l.get(1);

            if (header instanceof Scorecard) {
                // With a wrapper, only the header and that one Scorecard are allowed, so any size
                // above 2 is rejected.
                if (fileSize > 2) {
                    logError(methodName, "Only one scorecard is allowed in user level objective import - number found="
                            + (fileSize - 1), null);
                    throw new CommandException(BasicCommandMessages.EXPORT_SYS_TOO_MANY_SCORECARDS_1, new Object[]{String
                            .valueOf(fileSize - 1)});
                }

                Scorecard wrapper = (Scorecard)header;
                executions = wrapper.getExecution();
                // fileSize is reused as the loop bound. With a wrapper it becomes the execution
                // count and indexing starts at 0.
                fileSize = executions.size();
                start = 0;
            } else {
                // In the flat layout the file list itself is scanned, starting at 1 to skip the
                // header. For example, a header plus executions A and B scans indexes 1 and 2.
                executions = l;
                start = 1;
            }

            for (int i = start; i < fileSize; i++) {
                Execution xmlExecution = (Execution)executions.get(i);
                // Only the first matching execution is imported, and any later record with the
                // same name is ignored.
                if (name.equalsIgnoreCase(xmlExecution.getName())) {
                    objectFound = true;
                    processAnObjectiveGroup(xmlExecution, curScorecard, ownerName, request);

                    break;
                }
            }
        }

        // A missing name fails after the scan even if the file was empty or had only a header.
        if (!objectFound) {
            logError(methodName, "Execution element named \"" + name + "\" was not found in the XML import file", null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_OBJECTIVE_NOT_FOUND_1, new Object[]{name});
        }

        HashMap map = request.getLinksPendingResolution();
        if (map != null && !map.isEmpty()) {
            logError(methodName, "Not all association links were resolved hashmap dump=" + map, null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_UNRESOLVED_LINKS_0);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Creates or updates one objective from an Execution. Each XML field goes to an add command
     * for a new objective or, only when it differs, to a modify command for an existing one.
     * Targets, zones and values are collected, then the command, rows, categories and associations
     * are written in one transaction. The transaction commits only when dbStored is set at the
     * end.
     */
    private void processAnObjectiveGroup(Execution xmlExecution, BPMScorecard curScorecard, String ownerName,
            BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "processAnObjectiveGroup";
        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("objName=").append(xmlExecution.getName()).toString(),
                    new StringBuffer().append("scorecardOID=").append(
                            BPMDBUtil.oidToLong(curScorecard.getObjectID())).toString(),
                    new StringBuffer().append("owner=").append(this.ownerName).toString()};
            LOGGER.entry(111, methodName, params);
        }

        // initial objective group scoped variables
        this.curScorecard = curScorecard;
        // The per-objective lists and maxima are cleared so that nothing from a previous execution
        // is stored for this one.
        zonesToStore = null;
        targetsToStore = null;
        valuesToStore = null;
        zonesToDelete = null;
        targetsToDelete = null;
        maxActionTime = 0;
        maxActionTimeValue = 0.0d;
        // Long.MAX_VALUE marks that no target time has been seen yet.
        earliestTargetTime = Long.MAX_VALUE;

        objectiveName = xmlExecution.getName();
        this.ownerName = ownerName;

        ModifyBPMObjectiveCommand objectiveModifyCmd = null;
        AddBPMObjectiveCommand objectiveAddCmd = null;

        boolean newObjective = false;
        boolean objectiveUpdated = false;
        boolean dbStored = false;
        BPMTransaction objectTransaction = null;
        BPMObjective objective = null;

        try {
            int status = BPMObjective.STATE_WORKING;
            int has_targets = BPMObjective.HAS_TARGETS_NO;

            int mode = request.getRequestMode();

            // Request mode 1 enables targets only, 2 enables values only, 3 enables both, and any
            // other mode imports neither, whatever the XML holds.
            boolean targetsFound = ((mode == 1) || (mode == 3));
            boolean valuesFound = ((mode == 2) || (mode == 3));

            // System export files have completion time in the non-terminated case.
            // The Manual files do not so we use Long.MAX_VALUE in this case
            long completionTime = Long.MAX_VALUE;
            String completionTimeTxt = xmlExecution.getCompletionTime();

            // A completion time is parsed only in system mode, and only when the text is not
            // "01/01/9999 12:00:00 AM". That text and manual files both keep Long.MAX_VALUE, which
            // is the value used in the objective lookup and in the tracking key.
            if (request.isSystem() && completionTimeTxt != null
                    && !completionTimeTxt.equalsIgnoreCase("01/01/9999 12:00:00 AM")) {
                completionTime = BPMExportUtils
                        .parseDateTime(Locale.US, completionTimeTxt, request.getTimeZone(), request.isSystem()).getTime();
            }

            // The name must be from 1 to MAX_NAME_LENGTH characters long. Otherwise the objective
            // is rejected with a CommandException, which system mode reports and skips.
            if ((objectiveName.length() > AddBPMObjectiveCommand.MAX_NAME_LENGTH) || (objectiveName.length() == 0)) {
                logError(methodName, "Execution name is either too long or is empty.  ExecutionName = " + objectiveName,
                        null);
                throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_DATA_2, new Object[]{objectiveName,
                        "name"});
            }
            // The existing objective is matched by name, scorecard ID and completion time. The
            // same name with a different completion time therefore creates a separate objective.
            objective = BPMImportUtils.getObjectivesforName_Scorecard(objectiveName, curScorecard.getScorecardID(),
                    completionTime);
            if (objective == null) {
                objectiveAddCmd = new AddBPMObjectiveCommand();
                objectiveAddCmd.setName(objectiveName);
                objectiveAddCmd.setHasTargets(has_targets);
                newObjective = true;
            } else {
                objectiveModifyCmd = new ModifyBPMObjectiveCommand();
                objectiveModifyCmd.setObjectID(objective.getObjectID());
                // For an existing objective, status and has_targets start from the stored values.
                // The later value and target gates use them unless the system block below
                // overwrites them from the XML.
                status = objective.getState();
                has_targets = objective.getHas_Target();
            }

            if (newObjective) {
                objectiveAddCmd.setScorecard_OID(curScorecard.getScorecardID());
            }

            int type = xmlExecution.getType();

            // A type of 0 in the XML means none was given. A new objective then gets
            // TYPE_OBJECTIVE, and an existing one keeps its type. A given type that differs from
            // an existing objective's type fails, because the type is never modified.
            if (type != 0) {
                if (newObjective) {
                    objectiveAddCmd.setType(type);
                } else if (objective.getType() != type) {
                    logError(methodName, "Execution object exists but has a different type for name \"" + objectiveName
                            + " owner=" + this.ownerName, null);
                    throw new CommandException(BasicCommandMessages.EXPORT_SYS_TYPE_NOT_CHANGED_1,
                            new Object[]{objectiveName});
                } else
                    type = objective.getType();
            } else {
                if (newObjective) {
                    type = BPMObjective.TYPE_OBJECTIVE;
                    objectiveAddCmd.setType(BPMObjective.TYPE_OBJECTIVE);
                } else
                    type = objective.getType();
            }

            // BPMObjective type cannot be changed so no need for update
            String timeString = xmlExecution.getStartTime();

            // An existing objective's start time changes only when the parsed time differs. With
            // no start time in the XML, a new objective starts at the request's current time,
            // which the target block below may later replace with the earliest target time.
            if (timeString != null) {
                long start_time = BPMExportUtils.parseDateTime(Locale.US, timeString, request.getTimeZone(),
                        request.isSystem()).getTime();
                if (newObjective)
                    objectiveAddCmd.setStart_Time(start_time);
                else if (objective.getStart_Time() != start_time) {
                    objectiveModifyCmd.setStart_Time(start_time);
                    objectiveUpdated = true;
                }
            } else {
                if (newObjective) {
                    objectiveAddCmd.setStart_Time(request.getCurrentTime());
                }
            }

            // Completion time is written only in system mode. Manual imports never set it, and a
            // new objective then relies on the add command's own default.
            if (request.isSystem()) {
                if (completionTimeTxt != null) {
                    if (newObjective)
                        objectiveAddCmd.setCompletion_Time(completionTime);
                    else if (objective.getCompletion_Time() != completionTime) {
                        objectiveModifyCmd.setCompletion_Time(completionTime);
                        objectiveUpdated = true;
                    }
                } else if (newObjective) {
                    objectiveAddCmd.setCompletion_Time(Long.MAX_VALUE);
                }
            }

            // A milestone of 0 means none was given. A new objective then defaults to monthly, and
            // an existing one keeps its milestone.
            int milestone = xmlExecution.getMilestone();
            if (milestone != 0) {
                if (newObjective)
                    objectiveAddCmd.setMilestone(milestone);
                else if (objective.getMilestone() != milestone) {
                    objectiveModifyCmd.setMilestone(milestone);
                    objectiveUpdated = true;
                }
            } else {
                if (newObjective) {
                    objectiveAddCmd.setMilestone(BPMObjective.MILESTONE_MONTHLY);
                }
            }

            if (xmlExecution.getPerspective() != null) {
                BPMPerspective perspective = BPMImportUtils.getPerspectiveByName(xmlExecution.getPerspective());
                // A perspective name that is not found never changes an existing objective. A new
                // objective gets the request's default perspective instead.
                if (perspective == null) {
                    if (newObjective) {
                        BPMObjectID defaultPerspectiveOID = request.getDefaultPerspectiveOID();
                        // The default perspective is the first one by name. It is cached on the
                        // request, so later objectives in the same import skip the query and the
                        // sort.
                        if (defaultPerspectiveOID == null) {
                            // use first perspective in list
                            List perspectives = BPMExportUtils.getAllPerspectives();
                            if (perspectives == null || perspectives.isEmpty()) {
                                logError(methodName, "Perspective table is empty.", null);
                                throw new CommandException(BasicCommandMessages.EXPORT_SYS_NO_PERSPECTIVES_0,
                                        (Object[])null);
                            }
                            // get all perspectives and sort by name get first
                            // one in list
                            BPMUtils.sortBPMPerspectiveByName(perspectives);
                            defaultPerspectiveOID = ((BPMPerspective)perspectives.get(0)).getObjectID();
                            request.setDefaultPerspectiveOID(defaultPerspectiveOID);
                        }
                        objectiveAddCmd.setPerspective_OID(defaultPerspectiveOID);
                    }
                } else {
                    if (newObjective) {
                        objectiveAddCmd.setPerspective_OID(perspective.getPerspectiveID());
                    } else if (!perspective.getObjectID().equals(objective.getPerspective_OID())) {
                        objectiveModifyCmd.setPerspective_OID(perspective.getPerspectiveID());
                        objectiveUpdated = true;
                    }
                }
            } else {
                // With no perspective in the XML, a new objective takes the cached or
                // first-by-name default, and an existing objective is left unchanged.
                if (newObjective) {
                    BPMObjectID defaultPerspectiveOID = request.getDefaultPerspectiveOID();
                    if (defaultPerspectiveOID == null) {
                        // get all perspectives and sort by name get first one in
                        // list
                        List perspectives = BPMExportUtils.getAllPerspectives();
                        BPMUtils.sortBPMPerspectiveByName(perspectives);
                        defaultPerspectiveOID = ((BPMPerspective)perspectives.get(0)).getObjectID();
                        request.setDefaultPerspectiveOID(defaultPerspectiveOID);
                    }
                    objectiveAddCmd.setPerspective_OID(defaultPerspectiveOID);
                }
            }

            // A rollup type of 0 means none was given. A new objective then defaults to manual.
            // The local rollup_type always ends up holding the type the objective will have,
            // because the manual-mode value gate below depends on it.
            int rollup_type = xmlExecution.getRollupType();

            if (rollup_type != 0) {
                if (newObjective)
                    objectiveAddCmd.setRollUp_Type(rollup_type);
                else if (objective.getRollUp_Type() != rollup_type) {
                    // Only system mode may change an existing objective's rollup type, and it also
                    // records the change time. In manual mode the stored type silently wins over
                    // the XML.
                    if (request.isSystem()) {
                        objectiveUpdated = true;
                        objectiveModifyCmd.setRollUp_Type(rollup_type);
                        objectiveModifyCmd.setRolluptypeChange_Time(request.getCurrentTime());
                    } else {
                        rollup_type = objective.getRollUp_Type();
                    }
                }
            } else {
                if (newObjective) {
                    objectiveAddCmd.setRollUp_Type(BPMObjective.ROLLUP_TYPE_MANUAL);
                    rollup_type = BPMObjective.ROLLUP_TYPE_MANUAL;
                } else
                    rollup_type = objective.getRollUp_Type();
            }

            // update summary
            String summary = xmlExecution.getSummary();
            // A null summary leaves the summary unchanged. Otherwise an existing objective is
            // updated only when the text differs by equals.
            if (summary != null) {
                if (newObjective)
                    objectiveAddCmd.setSummary(summary);
                else if (!summary.equals(objective.getSummary())) {
                    objectiveModifyCmd.setSummary(summary);
                    objectiveUpdated = true;
                }
            }

            // set value type flag
            int value_type = xmlExecution.getValueType();

            // The value type is never modified for an existing objective. The local takes the
            // stored type even when the XML names another, so values and targets are validated
            // against the stored type.
            if (value_type != 0) {
                if (newObjective)
                    objectiveAddCmd.setValue_Type(value_type);
                else
                    value_type = objective.getValue_Type();
            } else {
                // set default value
                if (newObjective) {
                    value_type = BPMObjective.VALUE_TYPE_CURRENCY;
                    objectiveAddCmd.setValue_Type(BPMObjective.VALUE_TYPE_CURRENCY);
                } else
                    value_type = objective.getValue_Type();
            }

            // import system specific fields
            if (request.isSystem()) {
                // update last aleted status
                int lastAlertedStatus = xmlExecution.getLastAlertedStatus();
                // The last alerted status is applied only when it differs from STATUS_UNKNOWN. A
                // new objective otherwise gets STATUS_UNKNOWN explicitly.
                if (lastAlertedStatus != BPMObjective.STATUS_UNKNOWN) {
                    if (newObjective)
                        objectiveAddCmd.setLastAlertedStatus(lastAlertedStatus);
                    else if (objective.getLast_Alerted_Status() != lastAlertedStatus) {
                        objectiveModifyCmd.setLastAlertedStatus(lastAlertedStatus);
                        objectiveUpdated = true;
                    }
                } else {
                    if (newObjective)
                        objectiveAddCmd.setLastAlertedStatus(BPMObjective.STATUS_UNKNOWN);
                }

                // update last aleted trend
                int lastAlertedTrend = xmlExecution.getLastAlertedTrend();
                // The last alerted trend follows the same rule, with TREND_UNKNOWN as both the
                // skip value and the default.
                if (lastAlertedTrend != BPMObjective.TREND_UNKNOWN) {
                    if (newObjective)
                        objectiveAddCmd.setLastAlertedTrend(lastAlertedTrend);
                    else if (objective.getLast_Alerted_Trend() != lastAlertedTrend) {
                        objectiveModifyCmd.setLastAlertedTrend(lastAlertedTrend);
                        objectiveUpdated = true;
                    }
                } else {
                    if (newObjective)
                        objectiveAddCmd.setLastAlertedTrend(BPMObjective.TREND_UNKNOWN);
                }

                // update last alerted milestone
                String lastAlertedMileStone = xmlExecution.getLastAlertedMileStone();
                // The last alerted milestone is parsed with the request's time zone. When it is
                // absent, a new objective stores -1 in its place.
                if (lastAlertedMileStone != null) {
                    long last_Alerted_MileStone = BPMExportUtils.parseDateTime(Locale.US, lastAlertedMileStone,
                            request.getTimeZone(), request.isSystem()).getTime();
                    if (newObjective)
                        objectiveAddCmd.setLastAlertedMilestone(last_Alerted_MileStone);
                    else if (objective.getLast_Alerted_MileStone() != last_Alerted_MileStone) {
                        objectiveModifyCmd.setLastAlertedMilestone(last_Alerted_MileStone);
                        objectiveUpdated = true;
                    }
                } else {
                    if (newObjective)
                        objectiveAddCmd.setLastAlertedMilestone(-1L);
                }

                // update has_targets flag
                has_targets = xmlExecution.getHasTarget();
                // A has-target value of -1 from the XML is treated as absent. A new objective then
                // derives the flag from its value type: status-type objectives get HAS_TARGETS_NO,
                // and all others get HAS_TARGETS_YES.
                if (has_targets != -1) {
                    if (newObjective)
                        objectiveAddCmd.setHasTargets(has_targets);
                    else if (objective.getHas_Target() != has_targets) {
                        objectiveModifyCmd.setHasTargets(has_targets);
                        objectiveUpdated = true;
                    }
                } else {
                    if (newObjective) {
                        has_targets = ((value_type == BPMObjective.VALUE_TYPE_STATUS) ? BPMObjective.HAS_TARGETS_NO : BPMObjective.HAS_TARGETS_YES);
                        objectiveAddCmd.setHasTargets(has_targets);
                    }
                }

                // update status
                status = xmlExecution.getState();
                // A state of -1 is treated as absent. A new objective then starts in
                // STATE_WORKING, and the local status is set to match, because the gates below
                // test it.
                if (status != -1) {
                    if (newObjective)
                        objectiveAddCmd.setState(status);
                    else if (objective.getState() != status) {
                        objectiveModifyCmd.setState(status);
                        objectiveUpdated = true;
                    }
                } else {
                    if (newObjective) {
                        objectiveAddCmd.setState(BPMObjective.STATE_WORKING);
                        status = BPMObjective.STATE_WORKING;
                    }
                }

                // update to_be_deleted
                int to_be_deleted = xmlExecution.getToBeDeleted();
                // -32768 (Short.MIN_VALUE) is treated as absent. A new objective then gets
                // TO_BE_DELETED_FALSE, and an existing objective keeps its value.
                if (to_be_deleted != -32768) {
                    if (newObjective)
                        objectiveAddCmd.setTo_Be_Deleted(to_be_deleted);
                    else if (objective.getTo_Be_Deleted() != to_be_deleted) {
                        objectiveModifyCmd.setTo_Be_Deleted(to_be_deleted);
                        objectiveUpdated = true;
                    }
                } else {
                    if (newObjective)
                        objectiveAddCmd.setTo_Be_Deleted(BPMObjective.TO_BE_DELETED_FALSE);
                }

                DataSrcInst dsi = xmlExecution.getDataSrcInst();
                if (dsi != null) {

                    // A new objective has no instance OID yet, so null asks the helper to create
                    // an instance for the named data source. An existing objective passes its
                    // current instance OID so that instance is updated in place. Either way the
                    // store happens here, before the objective transaction begins.
                    BPMDataSourceInstance dsia = updateDataSourceInstanceTable(dsi,
                            (newObjective ? null : objective.getDataSource_Instance_OID()), request);

                    // When the helper returns an instance, an existing objective is marked updated
                    // even if the instance OID is the same as before.
                    if (dsia != null) {
                        if (newObjective) {
                            objectiveAddCmd.setDataSource_Instance_OID(dsia.getDataSourceInstanceID());
                        } else {
                            objectiveModifyCmd.setDataSource_Instance_OID(dsia.getDataSourceInstanceID());
                            objectiveUpdated = true;
                        }
                    }
                }
            }

            // A new objective starts with action time 0 and actual 0.0. The values block below
            // replaces them only if a newer value is queued.
            if (newObjective) {
                objectiveAddCmd.setActionTime(0L);
                objectiveAddCmd.setActual(0.0d);
            }

            Values values = xmlExecution.getValues();
            if (values != null && valuesFound) {
                // Manual imports refuse actual values for completed or to-be-deleted objectives,
                // and for objectives whose rollup is not manual. Clearing valuesFound also keeps
                // storeActualValues from running later.
                if ((!request.isSystem()) && ((status == BPMObjective.STATE_COMPLETED) || (status == BPMObjective.STATE_TO_BE_DELETED) || (rollup_type != BPMObjective.ROLLUP_TYPE_MANUAL))) {
                    logError(
                            methodName,
                            "Objective \""
                                    + objectiveName
                                    + "\" is in STATE_TO_BE_DELETED state or the rollup type is not manual - so no actual values imported.",
                            null);

                    valuesFound = false;
                } else {
                    // process values node
                    processActualValues(values, (objective == null ? null : objective.getObjectID()), value_type, request);

                    // The objective's actual moves only forward in time. If the stored action time
                    // is 500 and the newest queued value is at 800 with 42.0, the objective gets
                    // action time 800 and actual 42.0. A newest value at 400 leaves it unchanged.
                    long currentMaxObjectiveActualActionTime = (newObjective ? 0 : objective.getActionTime());
                    if (maxActionTime > currentMaxObjectiveActualActionTime) {
                        if (newObjective) {
                            objectiveAddCmd.setActionTime(maxActionTime);
                            objectiveAddCmd.setActual(maxActionTimeValue);
                        } else {
                            objectiveModifyCmd.setActionTime(maxActionTime);
                            objectiveModifyCmd.setActual(maxActionTimeValue);
                            objectiveUpdated = true;
                        }
                    }
                }
            }

            TargetSet target_set = xmlExecution.getTargetSet();
            // Targets are read only when the request mode allows them and the XML has a target
            // set. Each gate below may clear targetsFound, which also skips storing zones and
            // targets later.
            if ((target_set != null) && (targetsFound)) {
                String warningMsg = null;

                // verify objective is the correct type
                if (value_type == BPMObjective.VALUE_TYPE_STATUS) {
                    warningMsg = "Objective \"" + objectiveName
                            + "\" is of type status - so no targets imported.";
                    targetsFound = false; // no targets for status type
                } else if (!request.isSystem()) { // if not system - then only
                                                    // allow if objective status
                                                    // is
                                                    // working or rejected

                    if ((status != BPMObjective.STATE_WORKING) && (status != BPMObjective.STATE_REJECTED)) {
                        warningMsg = "Objective \"" + objectiveName
                                + "\" not in working nor rejected state - so no targets imported.";
                        targetsFound = false;
                    } else {
                        // check to see we don't have existing values and has
                        // targets flag set
                        // if flag is no and values exist - do not add / modify
                        // targets
                        // otherwise update has targets flag to yes

                        if (has_targets == BPMObjective.HAS_TARGETS_NO) {
                            // A flag of HAS_TARGETS_NO becomes HAS_TARGETS_YES only when the
                            // objective has no actual values yet. For example, an existing
                            // objective with any stored value keeps the flag and gets no targets.
                            if (newObjective
                                    || (BPMImportUtils.getNewestValueForObjective(objective.getObjectID()) == null)) {
                                // objective doesn't have any existing values, so set has targets
                                if (newObjective) {
                                    objectiveAddCmd.setHasTargets(BPMObjective.HAS_TARGETS_YES);
                                } else {
                                    objectiveUpdated = true;
                                    objectiveModifyCmd.setHasTargets(BPMObjective.HAS_TARGETS_YES); // set has target flag to true
                                }
                            } else {
                                // found a value with has targets flag set to no
                                warningMsg = "Objective \""
                                        + objectiveName
                                        + "\" has_targets flag is no and has existing actual values - so no targets imported.";
                                targetsFound = false;
                            }
                        }
                    }
                } else if (request.isSystem()) {
                    // check to see we don't have existing values and has
                    // targets flag set
                    // if flag is no and values exist - do not add / modify
                    // targets
                    // otherwise update has targets flag to yes

                    if (has_targets == BPMObjective.HAS_TARGETS_NO) {
                        // Same has_targets rule as in manual mode. The modify command gets the new
                        // flag and is marked to run.
                        if (newObjective
                                || (BPMImportUtils.getNewestValueForObjective(objective.getObjectID()) == null)) {
                            // objective doesn't have any existing values, so set has targets
                            if (newObjective) {
                                objectiveAddCmd.setHasTargets(BPMObjective.HAS_TARGETS_YES);
                            } else {
                                objectiveUpdated = true;
                                objectiveModifyCmd.setHasTargets(BPMObjective.HAS_TARGETS_YES); // set has target flag to true
                            }
                        } else {
                            // found a value with has targets flag set to no
                            warningMsg = "Objective \""
                                    + objectiveName
                                    + "\" has targets flag is no and has existing actual values - so no targets imported.";
                            targetsFound = false;
                        }
                    }
                }

                // Every gate that blocks targets is logged once here. It is not thrown, so the
                // rest of the objective is still imported.
                if (warningMsg != null) {
                    logError(methodName, warningMsg, null);
                }

                // processObjectiveTargets may throw for malformed targets. Nothing has been
                // written to the objective yet at that point, apart from the data source instance.
                if (targetsFound) {

                    // process targetSet - this method changes no rows;
                    // the objects to store and delete are collected in lists and applied later
                    processObjectiveTargets(target_set,
                            (objective == null ? null : objective.getObjectID()), value_type, request);

                    // Without an XML start time, the start follows the earliest queued target. For
                    // targets at times 500 and 300, a new objective starts at 300. An existing
                    // objective moves back to 300 only if its stored start is later than 300.
                    if (timeString == null) {
                        // if time string is null - use earliest target time if
                        // less than object start time

                        if (newObjective) {
                            if (earliestTargetTime != Long.MAX_VALUE) {
                                objectiveAddCmd.setStart_Time(earliestTargetTime);
                            } else {
                                objectiveAddCmd.setStart_Time(request.getCurrentTime());
                            }
                        } else {
                            // An existing objective's start time only ever moves earlier here. A
                            // later earliest target time leaves it as it is.
                            if ((earliestTargetTime != Long.MAX_VALUE)
                                    && (earliestTargetTime < objective.getStart_Time())) {
                                // set start time to earliest target time
                                objectiveModifyCmd.setStart_Time(earliestTargetTime);
                                objectiveUpdated = true;
                            }
                        }
                    }
                }
            }

            // now do the DB updates in one transaction
            objectTransaction = BPMDataStore.getTransaction();
            // Every command execution and store from here to the end of the try runs in one
            // transaction. The finally block commits only if dbStored was reached and rolls back
            // in every other case, including a CommandException swallowed in system mode. Work
            // done before this point is not inside this transaction: the data source instance
            // store.
            objectTransaction.begin();
            // An existing objective with no changed field runs no command, but its rows,
            // categories and links are still processed below.
            if (newObjective || objectiveUpdated) {
                if (newObjective) {
                    objectiveAddCmd.setUser(request.getUser());
                    objectiveAddCmd.execute();
                    // The add command's result replaces the null objective, so the later steps
                    // have its OID.
                    objective = objectiveAddCmd.getObjective();
                } else {
                    objectiveModifyCmd.setUser(request.getUser());
                    objectiveModifyCmd.execute();
                }
            }

            // When the objective has no ID, the block is skipped and dbStored stays false, so the
            // finally block rolls back the command that just ran.
            if (objective.getObjectiveID() != null) {
                // Zones and targets are stored only when the target gates passed and at least one
                // of the two lists was filled. A target set with only zones still stores its
                // statuses.
                if ((target_set != null) && (targetsFound)) {
                    // store targets for objective
                    if ((zonesToStore != null) || (targetsToStore != null)) {
                        // Statuses are written before measurements. Each store method first
                        // deletes its own queued leftover rows.
                        storeObjectiveStatuses(objective.getObjectID(), request);
                        storeObjectiveTargets(objective.getObjectID(), request);

                        // if not new objective and not importing system level
                        // data generate target updated alert
                        if (!newObjective && !request.isSystem()) {
                            // make calls to generate alert
                            generateAlert(objective, request.getUser());
                            // Only a manual update of an existing objective raises the target
                            // alert and drops the cached targets for that objective. System
                            // imports and new objectives do neither.
                            TargetsCacheManager.getInstance().removeTargetsForAnObjective(objective.getObjectID());
                        }
                    }
                }

                // Values are stored only if the value gate passed and processActualValues queued
                // at least one row.
                if ((values != null) && (valuesFound)) {
                    if (valuesToStore != null) {
                        storeActualValues(objective.getObjectID(), request);
                    }
                }

                // Categories are created under the scorecard owner's OID and linked to this
                // objective inside the same transaction.
                ExecutionCategories executionCategories = xmlExecution.getExecutionCategories();
                if (executionCategories != null) {
                    processExecutionCategories(executionCategories, objective.getObjectiveID(), curScorecard
                            .getOwner_OID(), request);
                }

                String trackingKey = null;
                // The tracking key must match the keys that updateAssociationTableForTypeIO builds
                // for pending links. In system mode, name "Q", completion 1000, type t and owner
                // "u1" give "Q-1000-t-u1", and an open-ended objective gives "Q-t-u1".
                if (request.isSystem()) {
                    trackingKey = new StringBuffer().append(objectiveName).append(
                            (completionTime == Long.MAX_VALUE) ? "" : (new StringBuffer().append(KEY_SEPARATOR).append(
                                    String.valueOf(completionTime)).toString())).append(KEY_SEPARATOR).append(
                            objective.getType()).append(KEY_SEPARATOR).append(this.ownerName).toString();
                } else {
                    // Manual keys never include the completion time, so they take the form
                    // name-type-owner.
                    trackingKey = new StringBuffer().append(objectiveName).append(KEY_SEPARATOR).append(
                            objective.getType()).append(KEY_SEPARATOR).append(this.ownerName).toString();
                }

                // The wrapper carries the objective, whether it is new, and the tracking key.
                // Association processing and pending-link resolution use all three.
                BPMResourceWrapper.ObjectiveWrapper objWrapper = new BPMResourceWrapper.ObjectiveWrapper(objective,
                        newObjective, trackingKey);

                // Only initiatives have associations processed. An objective of any other type
                // ignores any Associations element.
                if (type == BPMObjective.TYPE_INITIATIVE) {
                    Associations assoc = xmlExecution.getAssociations();
                    if (assoc != null) {
                        processAssociations(assoc, objWrapper, request);
                    } else {
                        // A new initiative with no Associations element is linked straight to the
                        // current scorecard. An existing one keeps whatever links it already has.
                        if (newObjective) { // no association was supplied - so
                            // link the new objective to the scorecard
                            BPMExecutionAssociationHome execAssocHome = (BPMExecutionAssociationHome)ResourceHomeFactory
                                    .getResourceHome(
                                            (executionAssociationHomeClass == null ? (executionAssociationHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome"))
                                                    : executionAssociationHomeClass), null);
                            BPMExecutionAssociation association = execAssocHome.create();
                            association.setFrom_OID(objective.getObjectID());
                            association.setTo_OID(curScorecard.getScorecardID());
                            association.setLink_Type(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);

                            try {
                                association.store();
                                request.incrementAssociationCount();
                            } catch (DataBackendException dbe) {
                                logError(methodName, "Exception calling: store()", dbe);
                                throw dbe;
                            } catch (ConcurrentModificationException cme) {
                                logError(methodName, "Exception calling: store()", cme);
                                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
                            }
                        }
                    }
                }

                // Links parked by earlier executions under this objective's tracking key are
                // stored now with the new OID. Only new objectives can satisfy them.
                if (newObjective) {
                    resolvePendingLinksWaitingOnCurrentNewObjective(objWrapper, objective.getObjectID(), request);
                    request.incrementObjectiveCount();
                } else {
                    request.incrementObjectiveUpdatedCount();
                }

                // This is set only after every write above has succeeded, so any exception or
                // skipped branch leads to a rollback in the finally block.
                dbStored = true;
            }
        } catch (DataBackendException dbe) {
            // Datastore failures are logged and rethrown in both modes, after the finally block
            // rolls the transaction back.
            logError(methodName, "Exception calling: store() obj name=" + objectiveName + " for user=" + ownerName, dbe);
            throw dbe;
        } catch (CommandException e) {
            logError(methodName, "Exception importing an objective name=" + objectiveName + " for user=" + ownerName, e);
            // In system mode a CommandException is reported to the reporting utility if one is
            // present and then swallowed. The objective is rolled back and the caller goes on with
            // the next execution. In manual mode it is rethrown.
            if (request.isSystem()) {
                if (request.getReportingUtil() != null) {
                    String exceptionMessage = e.getLocalizedMessage();
                    if (exceptionMessage != null && exceptionMessage.length() > 0)
                        request.getReportingUtil().reportTaskDetail(
                                "export.detail.exception", new Object[]{exceptionMessage});
                }
            } else
                throw e;
        } finally {

            // A transaction exists only if execution got past the validation above. An exception
            // thrown earlier leaves nothing to commit or roll back.
            if (objectTransaction != null) {
                if (dbStored) {
                    objectTransaction.commit();
                } else {
                    objectTransaction.rollback();
                }
            }

            if (LOGGER.isLogging(111)) {
                LOGGER.exit(111, methodName, String.valueOf(dbStored));
            }
        }
    }

    /**
     * Applies execution shares gathered per scorecard. Each share names an owner, a scorecard and
     * an objective. The objective is looked up on that owner's scorecard and shared onto the
     * importing scorecard when allowed. Every share that cannot be applied raises the
     * skipped-objective count and is logged, without stopping the loop.
     */
    private void processExecutionShares(HashMap hash, BPMExportRequest request) throws CommandException,
            DataBackendException {
        final String methodName = "processExecutionShares";
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, methodName);

        Set keySet = hash.keySet();
        Iterator iter = keySet.iterator();

        while (iter.hasNext()) {
            BPMObjectID curScorecardOID = (BPMObjectID)iter.next();
            List executionShareList = (List)hash.get(curScorecardOID);

            for (int i = 0; i < executionShareList.size(); i++) {
                ExecutionShare executionShare = (ExecutionShare)executionShareList.get(i);
                // The original scorecard is found by the share's owner ID and scorecard name. A
                // miss skips the share.
                BPMScorecard ownerOriginalScorecard = BPMImportUtils.getScorecardByOwnerAndName(executionShare
                        .getOwnerID(), executionShare.getScorecardName());
                if (ownerOriginalScorecard == null) {
                    request.incrementObjectiveSkippedCount();
                    if (LOGGER.isLogging(100))
                        LOGGER.text(100, methodName, "Could not find scorecard: "
                                + executionShare.getScorecardName() + " owned by " + executionShare.getOwnerID());
                    continue;
                }
                // The receiving scorecard is looked up as the request user sees it. The
                // manual-mode permission check is made against that scorecard.
                BPMScorecard curOwnerScorecard = ScorecardUtils.findScorecardByScorecardOID(request.getUser(),
                        curScorecardOID);
                boolean access = false;
                // System imports skip the permission check. Manual imports require the original
                // owner to hold PUSH_TO on the receiving scorecard.
                if (request.isSystem()) {
                    access = true;
                } else {
                    // A security exception counts as no permission, so the share is skipped rather
                    // than failing the import.
                    try {
                        access = AccessControl.hasPermission(AccessControlUtil.getPrincipal(ownerOriginalScorecard
                                .getOwner_OID()), curOwnerScorecard, ActionImpl.PUSH_TO);
                    } catch (com.ibm.lwp.bpm.security.SecurityException e) {
                        access = false;
                    }
                }

                if (access) {
                    // Only an open-ended objective on the original scorecard matches, because the
                    // completion time passed is Long.MAX_VALUE.
                    BPMObjective objective = BPMImportUtils.getObjectivesforName_Scorecard(executionShare.getName(),
                            ownerOriginalScorecard.getObjectID(), Long.MAX_VALUE);
                    if (objective == null) {
                        request.incrementObjectiveSkippedCount();
                        if (LOGGER.isLogging(100))
                            LOGGER.text(100, methodName, "Could not find objective: "
                                    + executionShare.getName() + " on scorecard named "
                                    + executionShare.getScorecardName() + " owned by " + executionShare.getOwnerID());
                        continue;
                    }

                    BPMImportUtils.addExecutionShare(objective.getObjectID(), curScorecardOID, request);
                } else {
                    request.incrementObjectiveSkippedCount();
                    if (LOGGER.isLogging(100))
                        LOGGER
                                .text(
                                        100,
                                        methodName,
                                        "owner of original objective doesn't have permission to share to current user, objective name = "
                                                + executionShare.getName() + " owner name = "
                                                + executionShare.getOwnerID() + " scorecard name = "
                                                + executionShare.getScorecardName());
                }
            }
        }

        if (LOGGER.isLogging(111))
            LOGGER.exit(111, methodName);
    }

    /**
     * Turns the Value elements into new or updated objective value rows in valuesToStore. Values
     * outside the request's target time range, or later than the current time, are skipped. It
     * also records the latest time and its value for the objective's action time and actual.
     */
    private void processActualValues(Values xmlValues, BPMObjectID objectiveOID, int valueType,
            BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "processActualValues";
        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("objOID=").append(
                    (objectiveOID != null ? BPMDBUtil.oidToLong(objectiveOID) : 0L)).toString()};
            LOGGER.entry(111, methodName, params);
        }

        double max_value = 0.0d; // this var is used to keep track max time and
        // value for updated last_action_time in objective
        long max_time = 0;
        // With no time range on the request, the bounds 0 and Long.MAX_VALUE accept any past time.
        long startTime = 0;
        long endTime = Long.MAX_VALUE;

        if (xmlValues != null) {
            List l = xmlValues.getValue();

            // An empty list returns before valuesToStore is created, so the caller finds it null
            // and stores nothing.
            if ((l == null) || (l.isEmpty())) {
                return;
            }

            valuesToStore = new ArrayList(l.size());
            if (request.hasTargetsTimeRange()) {
                startTime = request.getTargetsStartTime();
                endTime = request.getTargetsEndTime();
            }

            BPMObjectiveValueHome valueHome = (BPMObjectiveValueHome)ResourceHomeFactory.getResourceHome(
                    (objectiveValueHomeClass == null ? (objectiveValueHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveValueHome"))
                            : objectiveValueHomeClass), null);

            for (int index = 0; index < l.size(); index++) {
                Value xmlVal = (Value)l.get(index);
                BPMObjectiveValue objVal = null;
                long timeInMilis = BPMExportUtils.parseDateTime(Locale.US, xmlVal.getTime(),
                        request.getTimeZone(), request.isSystem()).getTime();

                // Each skipped value is counted. For example, with a range of 100 to 900 and a
                // current time of 1000, values at 50, 950 or 1200 are all skipped.
                if ((timeInMilis < startTime) || (timeInMilis > endTime)
                        || (timeInMilis > request.getCurrentTime())) {
                    request.incrementValueSkipCount();
                    continue;
                }

                // A new objective has no OID, so every value in that case becomes a new row.
                if ((objectiveOID != null)) {
                    objVal = BPMImportUtils.getValuesByObjectiveAndTime(objectiveOID, timeInMilis);
                }

                double curValue = xmlVal.getActual();

                // In manual mode an existing value is counted as updated and queued even when its
                // actual is unchanged. Only system mode skips identical values.
                if (objVal == null) {
                    objVal = valueHome.create();
                    objVal.setObjective_OID(objectiveOID);
                    objVal.setActual(curValue);
                    objVal.setTime(timeInMilis);
                    request.incrementValueCount();
                } else {
                    // in system mode an unchanged existing value is skipped
                    if (request.isSystem()) {
                        if (objVal.getActual() == curValue) {
                            continue;
                        }
                    }
                    request.incrementValueUpdatedCount();
                    objVal.setActual(curValue);
                }

                // The value type is checked after the counters and the row have been changed. A
                // bad value still aborts the whole objective, because the rows are never stored.
                if (invalidateValue(valueType, curValue)) {
                    throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_VALUE_2, new Object[]{
                            objectiveName, String.valueOf(curValue)});
                }

                // The strict comparison keeps the first value seen at a given time. For values
                // (100, 5.0) and (300, 7.0) the maximum becomes 300 with 7.0, and a later
                // duplicate at 300 does not replace it.
                if (timeInMilis > max_time) {
                    max_time = timeInMilis;
                    max_value = objVal.getActual();
                }
                valuesToStore.add(objVal);
            }
        }

        // The maxima are published only when at least one row is queued, so maxActionTime stays 0
        // when every value was skipped.
        if ((valuesToStore != null) && (!valuesToStore.isEmpty())) {
            maxActionTime = max_time;
            maxActionTimeValue = max_value;
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Creates or finds each category path for the owner and links it to the objective. A path for
     * which addExecutionCategoryByPath returns null is skipped. It runs inside the objective
     * transaction, so its writes commit or roll back with the objective.
     */
    private void processExecutionCategories(ExecutionCategories xmlExecutionCategories, BPMObjectID objectiveOID,
            BPMObjectID userOID, BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "processExecutionCategories";
        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("objOID=").append(
                    (objectiveOID != null ? BPMDBUtil.oidToLong(objectiveOID) : 0L)).toString()};
            LOGGER.entry(111, methodName, params);
        }

        if (xmlExecutionCategories != null) {
            List l = xmlExecutionCategories.getExecutionCategory();

            if ((l != null) && (!l.isEmpty())) {

                for (int index = 0; index < l.size(); index++) {
                    ExecutionCategory xmlExecutionCategory = (ExecutionCategory)l.get(index);
                    BPMExecutionCategory category = BPMImportUtils
                            .addExecutionCategoryByPath(xmlExecutionCategory.getPath(), userOID, request);
                    if (category != null)
                        BPMImportUtils.addExecutionCategoryAssociation(objectiveOID, category.getObjectID(), request);
                }
            }
        }
    }

    /**
     * Reads the zones first, and then builds targetsToStore from the target rows. Rows to store
     * and obsolete existing rows to delete are only collected here. A target set
     * with zones and no targets still leaves zonesToStore filled, with targetsToStore null.
     */
    private void processObjectiveTargets(TargetSet xmlTargetSet, BPMObjectID objectiveOID, int valueType,
            BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "processObjectiveTargets";

        if (LOGGER.isLogging(111)) {
            Object params[] = {"name=" + objectiveName};
            LOGGER.entry(111, methodName, params);
        }

        // targetsToStore is cleared even when the target set is null, so the store step is skipped
        // unless targets are actually read below.
        targetsToStore = null;

        if (xmlTargetSet != null) {
            List targets = xmlTargetSet.getTarget();
            ZoneSet zoneSet = xmlTargetSet.getZones();

            if (zoneSet != null) {
                processObjectiveStatuses(zoneSet, objectiveOID, valueType, request);
            }

            // Zones were already processed above, so a target set with zones and no targets still
            // updates the statuses.
            if (targets.isEmpty()) {
                if (LOGGER.isLogging(111))
                    LOGGER.exit(111, methodName);
                return;
            }

            // Target rows need zones, because the zone count fixes how many values each row must
            // have.
            if ((zoneSet == null) || (zoneSet.getZone() == null)) {
                throw new CommandException(BasicCommandMessages.EXPORT_SYS_ZONE_MISSING_1, new Object[]{objectiveName});
            }

            BPMMeasurement meas;
            long startTime = 0;
            long endTime = Long.MAX_VALUE;

            // we have targets

            int numMeas = targets.size(); // number of action times
            // With 3 zones, numTargets is 2, so every target row must carry exactly two values,
            // with ordinals 0 and 1.
            int numTargets = zoneSet.getZone().size() - 1; // number of target
            // values - 1 for the
            // red/yellow
            // fence post
            // and another for green/yellow

            int curOrdinal = 0;
            double prevValue = 0;
            double firstTargetValue = 0;
            double value = 0;
            long action_time = 0;
            int measIndex = 0;
            int targetCount = 0; // number of target values processed so far

            // Resetting here keeps a partly filled earliest time from a previous call from leaking
            // in if this call throws.
            earliestTargetTime = Long.MAX_VALUE; // init in case of error
            if (request.hasTargetsTimeRange()) {
                startTime = request.getTargetsStartTime();
                endTime = request.getTargetsEndTime();
            }

            // get measurements from DB
            List meaurementList = null;
            int dbValsLen = 0;
            if (objectiveOID != null) {
                // Only existing measurements inside the request's time range are read. They become
                // the rows that imported values are paired with, and any left unpaired are
                // deleted.
                meaurementList = BPMExportUtils.getTargetsByObjectiveAndTimeRange(objectiveOID, startTime, endTime);
                if (meaurementList != null) {
                    // sort by ordinal then by time in each ordinal
                    meaurementList = BPMUtils.sortBPMMeasurementByTime(BPMUtils
                            .sortBPMMeasurementByOrdinal(meaurementList), true);
                    dbValsLen = meaurementList.size();
                }
            }
            BPMMeasurementHome bpmMeasurementHome = (BPMMeasurementHome)ResourceHomeFactory.getResourceHome(
                    (measurementHomeClass == null ? (measurementHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMMeasurementHome"))
                            : measurementHomeClass), null);

            // The capacity fits one row per value for every target time, plus one.
            targetsToStore = new ArrayList(numMeas * numTargets + 1);
            for (int j = 0; j < numMeas; j++) {
                if (LOGGER.isLogging(110)) {
                    LOGGER.entry(110, methodName, "j = " + j);
                }
                meas = null;
                Target target = (Target)targets.get(j);
                String time = target.getTime();
                Date actionTime = null;
                actionTime = BPMExportUtils.parseDateTime(Locale.US, time, request.getTimeZone(), request.isSystem());
                if (LOGGER.isLogging(110)) {
                    LOGGER.entry(110, methodName, "Action date = " + actionTime);
                }
                action_time = actionTime.getTime(); // convert from date to long

                List values = target.getValue();
                int valLen = values.size();

                // The count check runs before the time-range filter, so even out-of-range rows
                // must have the right number of values. The message reports the zone count,
                // numTargets + 1.
                if (numTargets != valLen) {
                    throw new CommandException(
                            BasicCommandMessages.IMPORT_ORDINALS_AND_ZONES_MISMATCH_ERROR_3, new Object[]{objectiveName,
                                    String.valueOf(valLen), String.valueOf(numTargets + 1)});
                }

                // Rows outside the range are skipped whole. They do not consume existing
                // measurements, so these keep pairing with in-range rows.
                if ((action_time < startTime) || (action_time > endTime))
                    continue;

                // because there is no guarantee of order of entries on each
                // objective user xml parser to make sure they are in order
                // before inserting into the DB
                BPMImportUtils.sortTargetsByOrdinal(values);

                // With no existing measurements, every in-range value becomes a new row.
                if (meaurementList == null) {
                    if (LOGGER.isLogging(110)) {
                        LOGGER.entry(110, methodName, "No existing for this action time so create new value.");
                    }
                    for (int i = 0; i < valLen; i++) {
                        if (LOGGER.isLogging(110)) {
                            LOGGER.entry(110, methodName, "i = " + i);
                        }
                        TVal val = (TVal)values.get(i);
                        value = val.getValue();
                        if (LOGGER.isLogging(110)) {
                            LOGGER.entry(110, methodName, "value = " + value);
                        }
                        curOrdinal = val.getOrdinal();
                        // After sorting, ordinals must run 0, 1, 2 with no gap or duplicate. For
                        // example, ordinals 0 and 2 fail on the second value.
                        if (curOrdinal != i) {
                            throw new CommandException(BasicCommandMessages.EXPORT_SYS_TARGET_INVALID_1,
                                    new Object[]{objectiveName});
                        }

                        // For boolean objectives the first value of the whole set becomes the
                        // reference, since targetCount counts across all rows. Every later value
                        // must equal it.
                        if ((targetCount == 0) && (valueType == BPMObjective.VALUE_TYPE_BOOLEAN)) {
                            firstTargetValue = value;
                        }

                        if (LOGGER.isLogging(110)) {
                            LOGGER.entry(110, methodName, "firstTargetValue = " + firstTargetValue);
                        }

                        // now check if the value is an increase of decrease
                        if ((i > 0) && (prevValue < value)) {
                            throw new CommandException(BasicCommandMessages.TARGET_VALUES_NOT_DECREASING_ERROR_1,
                                    new Object[]{objectiveName});
                        }

                        // Within one row values must not increase with ordinal. For example, 90,
                        // 70, 70 passes, while 70, 90 throws. The first value of each row is not
                        // compared with the previous row.
                        prevValue = value;
                        meas = bpmMeasurementHome.create();
                        meas.setOrdinal(curOrdinal);
                        meas.setObjective_OID(objectiveOID);
                        meas.setTargetValue(value);
                        meas.setActionTime(action_time);
                        request.incrementTargetCount();
                        targetsToStore.add(meas);
                        targetCount++;

                        // A value of the wrong type for status or boolean objectives fails the
                        // objective, even though the row is already queued.
                        if (invalidateValue(valueType, value)
                                || ((valueType == BPMObjective.VALUE_TYPE_BOOLEAN) && (firstTargetValue != value))) {
                            throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_VALUE_2, new Object[]{
                                    objectiveName, String.valueOf(value)});
                        }

                        // Each queued value can lower the earliest time, which
                        // processAnObjectiveGroup may use as the start time.
                        if (action_time < earliestTargetTime) {
                            earliestTargetTime = action_time;
                        }
                    }

                } else {
                    // Imported values pair by position with existing measurements sorted by
                    // ordinal and time. measIndex runs across all rows, so the nth imported value
                    // meets the nth existing measurement.
                    if (LOGGER.isLogging(110)) {
                        LOGGER.entry(110, methodName, "Targets exist so overwrite");
                    }
                    // overwriting targets
                    for (int i = 0; i < valLen; i++) {
                        if (LOGGER.isLogging(110)) {
                            LOGGER.entry(110, methodName, "i = " + i);
                        }
                        TVal val = (TVal)values.get(i);
                        curOrdinal = val.getOrdinal();
                        value = val.getValue();

                        if (LOGGER.isLogging(110)) {
                            LOGGER.entry(110, methodName, "value = " + value);
                        }
                        if (curOrdinal != i) {
                            throw new CommandException(BasicCommandMessages.EXPORT_SYS_TARGET_INVALID_1,
                                    new Object[]{objectiveName});
                        }

                        // In this branch targetCount grows only for queued values, so for boolean
                        // objectives the reference can move while leading pairs are unchanged.
                        if ((targetCount == 0) && (valueType == BPMObjective.VALUE_TYPE_BOOLEAN)) {
                            firstTargetValue = value;
                        }

                        if (LOGGER.isLogging(110)) {
                            LOGGER.entry(110, methodName, "firstTargetValue = " + firstTargetValue);
                        }

                        // now check if the value is an increase of decrease
                        if ((i > 0) && (prevValue < value)) {
                            throw new CommandException(BasicCommandMessages.TARGET_VALUES_NOT_DECREASING_ERROR_1,
                                    new Object[]{objectiveName});
                        }

                        prevValue = value;
                        request.incrementTargetCount();
                        meas = bpmMeasurementHome.create();

                        // Validation happens before pairing, so a bad value throws whether or not
                        // it matches an existing row.
                        if (invalidateValue(valueType, value)
                                || ((valueType == BPMObjective.VALUE_TYPE_BOOLEAN) && (firstTargetValue != value))) {
                            throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_VALUE_2, new Object[]{
                                    objectiveName, String.valueOf(value)});
                        }

                        // Once all existing measurements are paired, the remaining imported values
                        // become new rows.
                        if (measIndex < dbValsLen) {
                            // data exists so not a new value
                            BPMMeasurement existingMeas = (BPMMeasurement)meaurementList.get(measIndex++);

                            double existingValue = existingMeas.getTargetValue();
                            // A pair is rewritten and queued when the value, ordinal or action
                            // time differs. An identical pair is not queued.
                            if ((existingValue != value) || (existingMeas.getOrdinal() != val.getOrdinal())
                                    || (action_time != existingMeas.getActionTime())) {

                                existingMeas.setTargetValue(value);
                                existingMeas.setOrdinal(curOrdinal);
                                existingMeas.setActionTime(action_time);
                                targetsToStore.add(existingMeas);
                            } else {
                                // This continue also skips the targetCount and earliestTargetTime
                                // updates below for the unchanged pair.
                                continue;
                            }
                        } else {
                            // add this to the db
                            BPMMeasurement newMeas = bpmMeasurementHome.create();
                            // The new row gets the current objective OID, and
                            // storeObjectiveTargets sets the OID again before it stores.
                            newMeas.setObjective_OID(objectiveOID);
                            newMeas.setTargetValue(value);
                            newMeas.setOrdinal(curOrdinal);
                            newMeas.setActionTime(action_time);
                            targetsToStore.add(newMeas);
                        }
                        targetCount++;
                        if (action_time < earliestTargetTime) {
                            earliestTargetTime = action_time;
                        }
                    }
                }
            }

            // Existing rows left over after all imported values are queued for deletion. They are
            // deleted with the new and changed rows in storeObjectiveTargets, inside the objective
            // transaction that processAnObjectiveGroup opens afterwards.
            if (measIndex < dbValsLen) {
                // For example, 6 existing measurements with 4 imported values leave indexes 4 and
                // 5 queued for deletion. A copy is taken so the list does not depend on
                // meaurementList.
                targetsToDelete = new ArrayList(meaurementList.subList(measIndex, dbValsLen));
            }
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, methodName);
    }

    /**
     * Checks the zone set and collects the status rows to store in zonesToStore. Existing statuses
     * are matched by position after sorting by zone. Extra existing rows are queued in zonesToDelete.
     */
    private void processObjectiveStatuses(ZoneSet zoneSet, BPMObjectID objectiveOID, int valueType,
            BPMExportRequest request) throws CommandException, DataBackendException {
        // zoneSet is non-null here, because processObjectiveTargets calls this only when the
        // target set has zones.
        final String methodName = "processObjectiveStatuses";
        List zones = zoneSet.getZone();
        if (LOGGER.isLogging(111)) {
            Object params[] = {"zoneCount=" + (zones != null ? String.valueOf(zones.size()) : "0"),
                    "name=" + objectiveName};
            LOGGER.entry(111, methodName, params);
        }

        Zone zone;

        // A null zone list leaves zonesToStore null, so no statuses are stored or deleted.
        if (zones == null)
            return;

        List objectiveStatuses = null;

        int index = 0;
        int objColor = 0;

        // The zone count fixes both the allowed range of zone indexes and how many existing status
        // rows are kept.
        int dataBaseLimit = zones.size();

        // Boolean objectives allow at most two zones, which matches the two allowed boolean
        // values.
        if (valueType == BPMObjective.VALUE_TYPE_BOOLEAN && dataBaseLimit > 2) {
            logError(methodName, "Boolean value type can only have two zones. Invalid zone count= " + dataBaseLimit
                    + " obj=" + objectiveName, null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_BOOLEAN_TARGET_INVALID_1,
                    new Object[]{objectiveName});
        }

        // zoneFlagList marks each zone index already used.
        int zoneFlagList[] = new int[dataBaseLimit];
        zonesToStore = new ArrayList(dataBaseLimit);

        for (int j = 0; j < dataBaseLimit; j++) {
            zone = (Zone)zones.get(j);
            objColor = zone.getColor();

            // Only colors 0, 1 and 2 are accepted.
            if ((objColor != 2) && (objColor != 1) && (objColor != 0)) {
                logError(methodName, "Invalid Zone Value " + objColor + "", null);
                throw new CommandException(BasicCommandMessages.EXPORT_SYS_ZONE_INVALID_2, new Object[]{
                        String.valueOf(objColor), objectiveName});
            }

            // zone indexes must be in range and used only once
            index = zone.getZone();

            // Zone indexes must be a permutation of 0 to n-1. With 3 zones, 0, 2, 1 passes, 0, 2,
            // 2 fails on the repeat, and 3 fails as out of range.
            if ((index <= -1) || (index >= dataBaseLimit) || (zoneFlagList[index] == -1)) {
                throw new CommandException(BasicCommandMessages.STATUS_ZONES_NOT_CONTIGUOUS_1,
                        new Object[]{objectiveName});
            }
            // The validation pass finishes before any status object is created, so a bad zone
            // leaves zonesToStore empty.
            zoneFlagList[index] = -1;
        }

        BPMObjectiveStatus objectiveStatus = null;
        int existingOSLength = 0;
        BPMObjectiveStatusHome statusHome = (BPMObjectiveStatusHome)ResourceHomeFactory.getResourceHome(
                (objectiveStatusHomeClass == null ? (objectiveStatusHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome"))
                        : objectiveStatusHomeClass), null);

        if (objectiveOID != null) {
            // Existing statuses are read only for an existing objective. A new objective gets all
            // new rows, whose OID is set when they are stored.
            objectiveStatuses = BPMExportUtils.getStatusForObjective(objectiveOID);
            if (objectiveStatuses != null) {
                // sort by zone
                objectiveStatuses = BPMUtils.sortObjectiveStatusByZone(objectiveStatuses);
                // Sorted by zone, the existing rows pair by position with the XML zones in
                // document order.
                existingOSLength = objectiveStatuses.size();
            }
        }
        int statusIndex = 0;

        for (int j = 0; j < dataBaseLimit; j++) {
            zone = (Zone)zones.get(j);
            objColor = zone.getColor();
            // The zone count counts every imported zone, including ones that match an existing row
            // and are not stored.
            request.incrementZoneCount();
            if (objectiveStatuses == null) {
                objectiveStatus = statusHome.create();
                objectiveStatus.setObjective_OID(objectiveOID);
                objectiveStatus.setStatus_Color(zone.getColor());
                objectiveStatus.setStatus_Zone(zone.getZone());
            } else {
                // An existing row is rewritten only when its zone or color differs. An identical
                // row is skipped and not stored again.
                if (statusIndex < existingOSLength) {
                    objectiveStatus = (BPMObjectiveStatus)objectiveStatuses.get(statusIndex++);
                    if (objectiveStatus.getStatus_Zone() != zone.getZone()
                            || objectiveStatus.getStatus_Color() != zone.getColor()) {
                        objectiveStatus.setStatus_Color(zone.getColor());
                        objectiveStatus.setStatus_Zone(zone.getZone());
                    } else {
                        continue;
                    }
                } else {
                    objectiveStatus = statusHome.create();
                    objectiveStatus.setObjective_OID(objectiveOID);
                    objectiveStatus.setStatus_Color(zone.getColor());
                    objectiveStatus.setStatus_Zone(zone.getZone());
                }
            }
            zonesToStore.add(objectiveStatus);
        }

        // if number of items in database is greater than objective status
        // deriving from xml import - delete all
        // rows greater than zone count
        if (dataBaseLimit < existingOSLength) {
            // For example, 4 existing statuses and 3 imported zones queue the fourth existing row
            // for deletion.
            zonesToDelete = new ArrayList(objectiveStatuses.subList(dataBaseLimit, existingOSLength));
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, methodName);
    }

    /**
     * Deletes the existing rows queued for deletion, if any, in the caller's transaction.
     */
    private void deleteRows(List rows, String methodName) throws CommandException, DataBackendException {
        // A null list means nothing was queued. Each row is deleted in the caller's open
        // transaction, and a failure is rethrown after logging.
        if (rows == null)
            return;
        try {
            for (int i = 0; i < rows.size(); i++) {
                ((BPMResource)rows.get(i)).delete();
            }
        } catch (DataBackendException dbe) {
            logError(methodName, "Exception calling: delete()", dbe);
            throw dbe;
        } catch (ConcurrentModificationException cme) {
            logError(methodName, "Exception calling: delete()", cme);
            throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
        }
    }

    /**
     * Deletes queued extra status rows and then stores each queued status. Every row gets
     * objectiveOID first, because rows collected for a new objective had no OID. It returns at
     * once when no zones were processed, and then deletes nothing.
     */
    private void storeObjectiveStatuses(BPMObjectID objectiveOID, BPMExportRequest request) throws CommandException,
            DataBackendException {

        if (zonesToStore == null)
            return;

        final String methodName = "storeObjectiveStatus";
        if (LOGGER.isLogging(111)) {
            Object params[] = {"name=" + objectiveName, "oid=" + BPMDBUtil.oidToLong(objectiveOID),
                    "count=" + zonesToStore.size()};
            LOGGER.entry(111, methodName, params);
        }

        // Deletion runs before stores, within the same transaction as the stores.
        deleteRows(zonesToDelete, methodName);

        Iterator iter = zonesToStore.iterator();
        BPMObjectiveStatus status;

        while (iter.hasNext()) {
            status = (BPMObjectiveStatus)iter.next();
            try {
                status.setObjective_OID(objectiveOID);
                status.store();
            } catch (DataBackendException dbe) {
                logError(methodName, "Exception calling: store()", dbe);
                throw dbe;
            } catch (ConcurrentModificationException cme) {
                logError(methodName, "Exception calling: store()", cme);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
            }
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, methodName);
    }

    /**
     * Deletes queued leftover measurements and then stores each queued measurement with the
     * objective's OID. processAnObjectiveGroup calls it right after storeObjectiveStatuses. It
     * returns without deleting anything when targetsToStore is null.
     */
    private void storeObjectiveTargets(BPMObjectID objectiveOID, BPMExportRequest request) throws CommandException,
            DataBackendException {

        if (targetsToStore == null)
            return;

        final String methodName = "storeObjectiveStatus";
        if (LOGGER.isLogging(111)) {
            Object params[] = {"name=" + objectiveName, "oid=" + BPMDBUtil.oidToLong(objectiveOID),
                    "count=" + targetsToStore.size()};
            LOGGER.entry(111, methodName, params);
        }

        // This runs only when targetsToStore is non-null, so leftover rows are deleted only when
        // target rows were also read.
        deleteRows(targetsToDelete, methodName);

        Iterator iter = targetsToStore.iterator();
        BPMMeasurement meas;

        while (iter.hasNext()) {
            meas = (BPMMeasurement)iter.next();
            try {
                meas.setObjective_OID(objectiveOID);
                meas.store();
            } catch (DataBackendException dbe) {
                logError(methodName, "Exception calling: store()", dbe);
                throw dbe;
            } catch (ConcurrentModificationException cme) {
                logError(methodName, "Exception calling: store()", cme);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
            }
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, methodName);
    }

    /**
     * Stores each queued value row after setting its objective OID. New objectives only get their
     * OID when the add command has run. Any store failure is rethrown, and the caller rolls back
     * the transaction.
     */
    private void storeActualValues(BPMObjectID objectiveOID, BPMExportRequest request) throws CommandException,
            DataBackendException {

        if (valuesToStore == null)
            return;

        final String methodName = "storeActualValues";
        if (LOGGER.isLogging(111)) {
            Object params[] = {"name=" + objectiveName, "oid=" + BPMDBUtil.oidToLong(objectiveOID),
                    "count=" + valuesToStore.size()};
            LOGGER.entry(111, methodName, params);
        }

        Iterator iter = valuesToStore.iterator();
        BPMObjectiveValue value;

        while (iter.hasNext()) {
            value = (BPMObjectiveValue)iter.next();
            try {
                value.setObjective_OID(objectiveOID);
                value.store();

            } catch (DataBackendException dbe) {
                logError(methodName, "Exception calling: store()", dbe);
                throw dbe;
            } catch (ConcurrentModificationException cme) {
                logError(methodName, "Exception calling: store()", cme);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
            }
        }

        if (LOGGER.isLogging(111))
            LOGGER.exit(111, methodName);
    }

    /**
     * Dispatches each Association by link type, one type to the initiative-to-scorecard handler
     * and one to the initiative-to-objective handler. Associations of any other type are ignored.
     */
    private void processAssociations(Associations xmlAssociations, BPMResourceWrapper.ObjectiveWrapper objWrapper,
            BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "processAssociations";
        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("objOID=").append(
                    BPMDBUtil.oidToLong(objWrapper.getResource().getObjectID())).toString()};
            LOGGER.entry(111, methodName, params);
        }

        List l = xmlAssociations.getAssociation();

        if ((l != null) && (!l.isEmpty())) {
            for (int index = 0; index < l.size(); index++) {
                Association xmlAssociation = (Association)l.get(index);
                // check for subscribed ojectives
                if (xmlAssociation.getType() == BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD) {
                    updateAssociationTableForTypeIS(xmlAssociation, objWrapper, request);
                } else if (xmlAssociation.getType() == BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE) {
                    updateAssociationTableForTypeIO(xmlAssociation, objWrapper, request);
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Links the objective to the current scorecard. Only an association with exactly one to-link
     * is handled, and one with zero or several to-links is ignored. The linked scorecard is
     * this.curScorecard, not the one the to-link names. The to-link only provides the owner for
     * the pending key.
     */
    private void updateAssociationTableForTypeIS(Association xmlAssociation, BPMResourceWrapper.ObjectiveWrapper objWrapper,
            BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "updateAssociationTableForTypeIS";

        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("objOID=").append(
                    BPMDBUtil.oidToLong(objWrapper.getResource().getObjectID())).toString()};
            LOGGER.entry(111, methodName, params);
        }

        List l = xmlAssociation.getToLink();

        if ((l != null) && (!l.isEmpty()) && (l.size() < 2)) {
            BPMObjective objective = (BPMObjective)objWrapper.getResource();
            ResourceID rid = (ResourceID)l.get(0);
            // For an existing objective an existing association of this kind is reused. A new
            // objective, or an existing one without such a link, gets a fresh association.
            BPMExecutionAssociation association = null;

            // only one allowed - no need to loop
            // connect new objective to the scorecard

            BPMResource linkToObject = this.curScorecard;
            // should only have a scorecard in this loop

            if ((linkToObject != null) && (!objWrapper.isNewResource()) && (linkToObject instanceof BPMScorecard)) {
                // check to see if association for objective, link type =
                // BPMExecutionAssociation.LINK_IS exists already

                association = BPMExportUtils.getISAssociationForObjective(objective.getObjectID(), linkToObject
                        .getObjectID());
            }

            // if an association for objective, link type =
            // BPMExecutionAssociation.LINK_IS was not found OR
            // objective is new - create a new association
            if (association == null) {
                // A fresh association carries the objective as its From_OID and the XML link type.
                // It is stored below or parked until its target exists.
                BPMExecutionAssociationHome execAssocHome = (BPMExecutionAssociationHome)ResourceHomeFactory
                        .getResourceHome(
                                (executionAssociationHomeClass == null ? (executionAssociationHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome"))
                                        : executionAssociationHomeClass), null);
                association = execAssocHome.create();
                association.setFrom_OID(objective.getObjectID());
                association.setLink_Type(xmlAssociation.getType());
            }

            if (linkToObject == null) // new object so pending the resolution of scorecard oid
            {
                // With no current scorecard, the link waits under "owner#SC#", which
                // importScorecard resolves after it creates that owner's scorecard.
                String key = new StringBuffer().append(rid.getOwner()).append(SCORECARD_SUFFIX).toString();

                request.addToPendingResolution(new BPMResourceWrapper(association, objWrapper), key);
            } else {
                association.setTo_OID(linkToObject.getObjectID());
                try {
                    // Only an association that was never stored is stored here. A reused
                    // association gets the new To_OID in memory, but store() is not called on it.
                    if (association.getObjectID() == null) {
                        association.store();
                        request.incrementAssociationCount();
                    }
                } catch (DataBackendException dbe) {
                    logError(methodName, "Exception calling: store()", dbe);
                    throw dbe;
                } catch (ConcurrentModificationException cme) {
                    logError(methodName, "Exception calling: store()", cme);
                    throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Links the objective to each object named in the to-links. System imports look the object up
     * across the datastore, and manual imports look only within the current scorecard. A to-link
     * that cannot be found yet is parked under the key its object will get when it is created
     * later in the import.
     */
    private void updateAssociationTableForTypeIO(Association xmlAssociation, BPMResourceWrapper.ObjectiveWrapper objWrapper,
            BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "updateAssociationTableForTypeIO";
        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("objOID=").append(
                    BPMDBUtil.oidToLong(objWrapper.getResource().getObjectID())).toString()};
            LOGGER.entry(111, methodName, params);
        }

        List l = xmlAssociation.getToLink();

        // if to_link contains values iterate through each one
        if ((l != null) && (!l.isEmpty())) {

            for (int index = 0; index < l.size(); index++) {
                ResourceID rid = (ResourceID)l.get(index);
                BPMResource linkToObject = null;
                BPMObjective objective = (BPMObjective)objWrapper.getResource();
                BPMExecutionAssociation association = null;

                if (request.isSystem()) {
                    linkToObject = BPMImportUtils.getBPMResource(rid, request);
                } else {
                    linkToObject = BPMImportUtils.getBPMResource(rid, curScorecard.getObjectID(), request);
                }

                // An existing association between this objective and the found object is reused
                // only when the objective itself already existed.
                if ((linkToObject != null) && (!objWrapper.isNewResource())) // the objective is not new
                {
                    // check to see if association for objective, link type =
                    // BPMExecutionAssociation.LINK_IO exists already
                    association = BPMExportUtils.getIOAssociationForObjective(objective.getObjectID(), linkToObject
                            .getObjectID());
                }

                // if an association for objective, link type =
                // BPMExecutionAssociation.LINK_IO was not found OR
                // objective is new - create a new association
                if (association == null) {
                    // The new association gets this objective as its From_OID and the XML type. It
                    // is stored below or parked until the target exists.
                    BPMExecutionAssociationHome execAssocHome = (BPMExecutionAssociationHome)ResourceHomeFactory
                            .getResourceHome((executionAssociationHomeClass == null ? (executionAssociationHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome"))
                                    : executionAssociationHomeClass), null);
                    association = execAssocHome.create();
                    association.setFrom_OID(objective.getObjectID());
                    association.setLink_Type(xmlAssociation.getType());
                }

                if (linkToObject == null) // linked object not found yet so pending its resolution
                {
                    String name = rid.getName();
                    String key = null;
                    if (request.isSystem()) {

                        // System export files have completion time in the non-terminated case.
                        // The Manual files do not so we use Long.MAX_VALUE in this case
                        long completionTime = Long.MAX_VALUE;
                        // The completion time is handled as in processAnObjectiveGroup, so the key
                        // matches that method's tracking key for the same object.
                        String completionTimeTxt = rid.getCompletionTime();
                        if (completionTimeTxt != null) {
                            if (completionTimeTxt.equalsIgnoreCase("01/01/9999 12:00:00 AM"))
                                completionTime = Long.MAX_VALUE;
                            else
                                completionTime = BPMExportUtils.parseDateTime(Locale.US, completionTimeTxt,
                                        request.getTimeZone(), request.isSystem()).getTime();
                        }

                        // A to-link type of 12 maps to TYPE_OBJECTIVE, and any other value maps to
                        // TYPE_INITIATIVE. The mapped type is part of the key.
                        int type = BPMObjective.TYPE_OBJECTIVE;
                        if (rid.getType() == 12)
                            type = BPMObjective.TYPE_OBJECTIVE;
                        else
                            type = BPMObjective.TYPE_INITIATIVE;

                        // In system mode the key is name[-completion]-type-owner, using the
                        // to-link's owner. For example, name "Q", type t and owner "u2" with no
                        // completion time give "Q-t-u2".
                        key = new StringBuffer().append(name).append(
                                (completionTime == Long.MAX_VALUE) ? "" : (new StringBuffer().append(KEY_SEPARATOR)
                                        .append(String.valueOf(completionTime)).toString())).append(KEY_SEPARATOR)
                                .append(type).append(KEY_SEPARATOR).append(rid.getOwner()).toString();
                    } else {
                        int type = BPMObjective.TYPE_OBJECTIVE;
                        if (rid.getType() == 12)
                            type = BPMObjective.TYPE_OBJECTIVE;
                        else
                            type = BPMObjective.TYPE_INITIATIVE;

                        // In manual mode the key uses the current owner name instead of the
                        // to-link's owner, matching the manual tracking key built for objectives
                        // of this scorecard.
                        key = new StringBuffer().append(name).append(KEY_SEPARATOR).append(type)
                                .append(KEY_SEPARATOR).append(ownerName).toString();
                    }

                    request.addToPendingResolution(new BPMResourceWrapper(association, objWrapper), key);
                } else {
                    association.setTo_OID(linkToObject.getObjectID());
                    try {
                        // An association that already has an object ID is not stored again, even
                        // though its To_OID was just set.
                        if (association.getObjectID() == null) {
                            association.store();
                            request.incrementAssociationCount();
                        }
                    } catch (DataBackendException dbe) {
                        logError(methodName, "Exception calling: store()", dbe);
                        throw dbe;
                    } catch (ConcurrentModificationException cme) {
                        logError(methodName, "Exception calling: store()", cme);
                        throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
                    }
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Returns the data source instance to reference from the objective, or null when no OID was
     * given and the data source name is unknown. Either way the instance is stored at once,
     * outside the objective transaction, so a later rollback of the objective does not undo it.
     */
    private BPMDataSourceInstance updateDataSourceInstanceTable(DataSrcInst xmlDataSrcInst, BPMObjectID objectDataSourceOID,
            BPMExportRequest request) throws CommandException, DataBackendException {

        // If no instance OID is given, a new instance is created only when the data source
        // named in the XML exists; otherwise the existing instance is updated.

        final String methodName = "updateDataSourceInstanceTable";
        if (LOGGER.isLogging(111)) {
            Object params[] = {new StringBuffer().append("datasrcOID=").append(
                    BPMUtils.getBPMObjectIdLong(objectDataSourceOID)).toString()};
            LOGGER.entry(111, methodName, params);
        }

        BPMDataSourceInstance retInstance = null;

        // if no instance OID is given then create one for the data source named in the XML
        if (objectDataSourceOID == null) {
            // The name is read from the XML data source instance, and getDataSourceByName is
            // called with the same name.
            String dsName = xmlDataSrcInst.getDataSourceName();
            BPMDataSource dataSource = BPMImportUtils.getDataSourceByName(xmlDataSrcInst.getDataSourceName());
            if (dataSource != null) {

                BPMDataSourceInstanceHome dsInstHome = (BPMDataSourceInstanceHome)ResourceHomeFactory
                        .getResourceHome((dataSourceInstanceHomeClass == null ? (dataSourceInstanceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome"))
                                : dataSourceInstanceHomeClass), null);

                retInstance = dsInstHome.create();
                retInstance.setDataSource_OID(dataSource.getDataSourceID());
                retInstance.setInstance_Attributes(xmlDataSrcInst.getInstanceAttributes());
            }
        } else {
            // An existing instance keeps its data source and only gets its instance attributes
            // overwritten from the XML.
            retInstance = BPMExportUtils.getDataSourceInstance(objectDataSourceOID);
            retInstance.setInstance_Attributes(xmlDataSrcInst.getInstanceAttributes());
        }

        // store updated values
        if (retInstance != null) {
            try {
                // Errors from this store are logged under the name "putDataSourceInstance", not
                // under methodName.
                retInstance.store();
            } catch (DataBackendException dbe) {
                logError("putDataSourceInstance", "Exception calling: store()", dbe);
                throw dbe;
            } catch (ConcurrentModificationException cme) {
                logError("putDataSourceInstance", "Exception calling: store()", cme);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }

        return retInstance;
    }

    /**
     * Alerts the targets of linkages that start from this objective and are active at its
     * completion time. The To_OIDs of the matching linkages are gathered, and one alert check is
     * raised with the "A_019" message and subject keys. Nothing is sent when no linkage matches.
     */
    public void generateAlert(BPMObjective objective, User user) throws WBPMCommandException {
        // Initiatives look for initiative-to-initiative linkages, and every other type looks for
        // objective-to-objective linkages.
        int linkageType = BPMObjectiveLinkage.TYPE_OBJECTIVE_OBJECTIVE;
        if (objective.getType() == BPMObjective.TYPE_INITIATIVE) {
            linkageType = BPMObjectiveLinkage.TYPE_INITIATIVE_INITIATIVE;
        }

        BPMObjectID objectID = objective.getObjectiveID();
        long dateTime = objective.getCompletion_Time();
        List linkages = null;

        QueryBPMLinkageCommand qbplc = new QueryBPMLinkageCommand();
        qbplc.setMode(QueryBPMLinkageCommand.FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME);
        // The start and completion bounds are both the objective's completion time, so only
        // linkages active at that one instant are returned.
        qbplc.setStart_Time(dateTime);
        qbplc.setCompletion_Time(dateTime);
        qbplc.setFrom_OID(objectID);
        qbplc.setType(linkageType);

        qbplc.setUser(user);
        qbplc.execute();

        // get list from command
        linkages = qbplc.getLinkages();

        // only go through if list not empty
        if (linkages != null && linkages.size() > 0) {
            // Null entries in the command result are skipped, so the alert goes only to the
            // To_OIDs that were collected.
            ArrayList rosterList = new ArrayList();
            for (int i = 0; i < linkages.size(); i++) {
                BPMCompLinkage currentLink = (BPMCompLinkage)linkages.get(i);
                if (currentLink != null) { // get roster ID and input it to list
                    rosterList.add(currentLink.getTo_OID());
                }
            }
            if (rosterList.size() > 0) {
                AlertUtils.alertCheckTargets(user, "A_019_message", "A_019_subject", rosterList, objectID);
            }
        }
    }

    /**
     * For a wrapper not yet ready to store, each of its unresolved pending links is looked up in
     * the request's pending store by the link's key. A found objective wrapper supplies the
     * To_OID, and the link is then marked completed. Links with no entry stay unresolved, and
     * nothing is stored here.
     */
    private void resolveCurrentOjectiveToPendingStore(BPMResourceWrapper.ObjectiveWrapper curObjWrapper, BPMExportRequest request)
            throws CommandException, DataBackendException {
        final String methodName = "resolveCurrentOjectiveToPendingStore";
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName, curObjWrapper.getKey());
        }

        // if objective in book keep state is pending
        if (!curObjWrapper.isReadyToStore()) {
            // get pending store
            HashMap pendingStore = request.getPendingStore();
            // Without a pending store there is nothing to resolve against, and the wrapper stays
            // not ready.
            if (pendingStore != null) {
                // get links linked to this objective wrapper
                List curObjectivePendingLinkages = curObjWrapper.getLinkPendingList();
                if (curObjectivePendingLinkages != null) {
                    Iterator linkIter = curObjectivePendingLinkages.iterator();
                    while (linkIter.hasNext()) {
                        BPMResourceWrapper resourceWrapper = (BPMResourceWrapper)linkIter.next();

                        // check for links not yet resolved
                        if (!resourceWrapper.isLinkCompleted())
                        {
                            // get previous objective wrapper waiting on this objective
                            BPMResourceWrapper.ObjectiveWrapper pendingObjWrapper = (BPMResourceWrapper.ObjectiveWrapper)pendingStore
                                    .get(resourceWrapper.getKey());
                            if (pendingObjWrapper != null) {
                                // resolve link
                                BPMResource objectOfInterest = pendingObjWrapper.getResource();
                                BPMExecutionAssociation link = (BPMExecutionAssociation)resourceWrapper.getResource();
                                // The link takes the OID of the objective found under its key,
                                // whether or not that objective has been stored.
                                link.setTo_OID(objectOfInterest.getObjectID());
                                resourceWrapper.setLinkToCompleted(); // mark
                                // link as
                                // completed
                            }
                        }
                    }
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Completes and stores every link that was parked under the key of a newly created object.
     * Removing the key matters, because the import methods treat any key left in the map at the
     * end as an unresolved-link error.
     */
    private void resolvePendingLinksWaitingOnCurrentNewObjective(BPMResourceWrapper.ObjectiveWrapper newObjective,
            BPMObjectID newObjectiveOID, BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "resolvePendingLinksWaitingOnCurrentNewObjective";
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName, newObjective.getKey());
        }

        // resolve the links that were waiting on the new object
        HashMap hash = request.getLinksPendingResolution();
        if (hash != null) {
            // remove both fetches and clears the list, so the same links are never resolved or
            // stored twice.
            List pendingLinksList = (List)hash.remove(newObjective.getKey());

            if (pendingLinksList != null) {
                Iterator linkIter = pendingLinksList.iterator();

                while (linkIter.hasNext()) {
                    BPMResourceWrapper wrapper = (BPMResourceWrapper)linkIter.next();
                    BPMResource storingResource = wrapper.getResource();
                    ((BPMExecutionAssociation)storingResource).setTo_OID(newObjectiveOID);
                    // Each link is marked completed before its store. If the store fails, the
                    // exception leaves that link marked completed but not stored.
                    wrapper.setLinkToCompleted();
                    try {
                        // The association is stored with the new object's OID, and each success
                        // raises the association count.
                        storingResource.store();
                        request.incrementAssociationCount();
                    } catch (DataBackendException dbe) {
                        logError(methodName, "Exception (during pending links) calling: store()", dbe);
                        throw dbe;
                    } catch (ConcurrentModificationException cme) {
                        logError(methodName, "Exception (during pending links) calling: store()", cme);
                        throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
                    }
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Walks the request's pending store, tries to resolve any wrapper not yet ready, and stores
     * every link of each wrapper that is then ready. Wrappers that stay unresolved are left as
     * they are.
     */
    private void storeAllResolvedAssociations(BPMExportRequest request) throws CommandException, DataBackendException {
        final String methodName = "storeAllResolvedAssociations";
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName);
        }

        HashMap queue = request.getPendingStore();
        if ((queue != null) && (!queue.isEmpty())) {
            Set keys = queue.keySet();
            Iterator keyIter = keys.iterator();
            while (keyIter.hasNext()) {
                String key = (String)keyIter.next();
                BPMResourceWrapper.ObjectiveWrapper entry = (BPMResourceWrapper.ObjectiveWrapper)queue.get(key);

                // check to see if not ready to store - if not try to recalc so it is ready
                if (!entry.isReadyToStore()) {
                    // Resolution may make the entry ready, which is why readiness is tested again
                    // below.
                    resolveCurrentOjectiveToPendingStore(entry, request);
                }

                // Every link in a ready wrapper's list is stored, and each store raises the
                // association count.
                if (entry.isReadyToStore()) {
                    List linkList = entry.getLinkPendingList();

                    if (linkList != null) {
                        Iterator linkIter = linkList.iterator();

                        while (linkIter.hasNext()) {
                            BPMResourceWrapper wrapper = (BPMResourceWrapper)linkIter.next();
                            BPMResource storingResource = wrapper.getResource();

                            try {
                                storingResource.store();
                                request.incrementAssociationCount();
                            } catch (DataBackendException dbe) {
                                logError(methodName, "Exception (during pending links) calling: store()", dbe);
                                throw dbe;
                            } catch (ConcurrentModificationException cme) {
                                logError(methodName, "Exception (during pending links) calling: store()", cme);
                                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
                            }
                        }
                    }
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * Checks an objective's fields against the allowed values and returns a list such as
     * "milestone=7,STATE=9,", with a trailing comma, or null when every field passes. Each bad
     * field is also logged.
     */
    private static String existInvalidImportValues(BPMObjective objective) {
        final String methodName = "existInvalidImportValues";
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName);
        }
        // Fields are appended in checking order, so the text lists problems in the order the
        // checks appear.
        StringBuffer invalidFields = new StringBuffer();

        // Validate TO_BE_DELETED
        int to_be_deleted = objective.getTo_Be_Deleted();

        // -32768 (Short.MIN_VALUE) skips the check. Any other value must fit in a short.
        if (to_be_deleted != -32768) {
            if (to_be_deleted < Short.MIN_VALUE || to_be_deleted > Short.MAX_VALUE) {
                String errMsg = "Invalid value " + to_be_deleted + " for field " + "to_be_deleted";
                logError(methodName, errMsg, null);
                invalidFields.append("to_be_deleted").append("=").append(to_be_deleted).append(
                        ',');
            }
        }

        // Validate VALUE_TYPE
        int value_type = objective.getValue_Type();

        // Value type, rollup type, trend, alerted status and milestone use the same -32768 skip
        // rule, and otherwise must equal one of the listed constants.
        if (value_type != -32768) {
            if (value_type != BPMObjective.VALUE_TYPE_PERCENTAGE && value_type != BPMObjective.VALUE_TYPE_NUMBER && value_type != BPMObjective.VALUE_TYPE_CURRENCY && value_type != BPMObjective.VALUE_TYPE_BOOLEAN
                    && value_type != BPMObjective.VALUE_TYPE_STATUS) {
                String errMsg = "Invalid value " + value_type + " for field " + "value_type";
                logError(methodName, errMsg, null);
                invalidFields.append("value_type").append("=").append(value_type).append(',');
            }
        }

        // Validate ROLLUP_TYPE
        int rollup_type = objective.getRollUp_Type();

        if (rollup_type != -32768) {
            if (rollup_type != BPMObjective.ROLLUP_TYPE_MINIMUM
                    && rollup_type != BPMObjective.ROLLUP_TYPE_AVERAGE
                    && rollup_type != BPMObjective.ROLLUP_TYPE_ADDITIVE
                    && rollup_type != BPMObjective.ROLLUP_TYPE_WEIGHTED
                    && rollup_type != BPMObjective.ROLLUP_TYPE_MANUAL
                    && rollup_type != BPMObjective.ROLLUP_TYPE_MAXIMUM
                    && rollup_type != BPMObjective.ROLLUP_TYPE_EXTERNAL) {
                String errMsg = "Invalid value " + rollup_type + " for field " + "rollup_type";
                logError(methodName, errMsg, null);
                invalidFields.append("rollup_type").append("=").append(rollup_type).append(',');
            }
        }

        // Validate NAME
        String name = objective.getName();

        // A null name, or one longer than the add command's maximum, is reported. An empty name is
        // not reported here.
        if (name == null || name.length() > AddBPMObjectiveCommand.MAX_NAME_LENGTH) {
            String errMsg = "Invalid value " + name + " for field " + "name";
            logError(methodName, errMsg, null);
            invalidFields.append("name").append("=").append(name).append(',');
        }

        // Validate SUMMARY
        String summary = objective.getSummary();

        // A summary longer than 1024 characters is reported, and a null summary passes.
        if (summary != null) {
            if (summary.length() > 1024) {
                String errMsg = "Invalid value " + summary + " for field " + "summary";
                logError(methodName, errMsg, null);
                invalidFields.append("summary").append("=").append(summary).append(',');
            }
        }

        // Validate LAST_ALERT_TREND
        int last_alerted_trend = objective.getLast_Alerted_Trend();
        if (last_alerted_trend != -32768) {
            if (last_alerted_trend != BPMObjective.TREND_UNKNOWN && last_alerted_trend != BPMObjective.TREND_IMPROVING
                    && last_alerted_trend != BPMObjective.TREND_LEVEL && last_alerted_trend != BPMObjective.TREND_WORSENING) {
                String errMsg = "Invalid value " + last_alerted_trend + " for field "
                        + "last_alerted_trend";
                logError(methodName, errMsg, null);
                invalidFields.append("last_alerted_trend").append("=")
                        .append(last_alerted_trend).append(',');
            }
        }

        // Validate LAST_ALERTED_STATUS
        int last_alerted_status = objective.getLast_Alerted_Status();
        if (last_alerted_status != -32768) {
            if (last_alerted_status != BPMObjective.STATUS_UNKNOWN && last_alerted_status != BPMObjective.STATUS_YELLOW
                    && last_alerted_status != BPMObjective.STATUS_GREEN && last_alerted_status != BPMObjective.STATUS_RED) {
                String errMsg = "Invalid value " + last_alerted_status + " for field "
                        + "last_alerted_status";
                logError(methodName, errMsg, null);
                invalidFields.append("last_alerted_status").append("=").append(
                        last_alerted_status).append(',');
            }
        }

        // Validate MILESTONE
        int milestone = objective.getMilestone();

        if (milestone != -32768) {
            if (milestone != BPMObjective.MILESTONE_HOURLY && milestone != BPMObjective.MILESTONE_DAILY
                    && milestone != BPMObjective.MILESTONE_BI_WEEKLY && milestone != BPMObjective.MILESTONE_WEEKLY
                    && milestone != BPMObjective.MILESTONE_BI_MONTHLY && milestone != BPMObjective.MILESTONE_MONTHLY
                    && milestone != BPMObjective.MILESTONE_QUARTELY
                    && milestone != BPMObjective.MILESTONE_SEMIYEARLY
                    && milestone != BPMObjective.MILESTONE_YEARLY
                    && milestone != BPMObjective.MILESTONE_ENDOFOBJECTIVE) {
                String errMsg = "Invalid value " + milestone + " for field " + "milestone";
                logError(methodName, errMsg, null);
                invalidFields.append("milestone").append("=").append(milestone).append(',');
            }
        }

        // Validate STATUS
        int status = objective.getState();

        // State and has-target have no skip value, so they must always hold one of the listed
        // constants.
        if (status != BPMObjective.STATE_APPROVED && status != BPMObjective.STATE_COMPLETED && status != BPMObjective.STATE_REJECTED && status != BPMObjective.STATE_SUBMITTED && status != BPMObjective.STATE_TO_BE_DELETED && status != BPMObjective.STATE_WORKING) {
            String errMsg = "Invalid value " + status + " for field " + "STATE";
            logError(methodName, errMsg, null);
            invalidFields.append("STATE").append("=").append(status).append(',');
        }

        // Validate HAS_TARGETS
        int has_targets = objective.getHas_Target();

        if (has_targets != BPMObjective.HAS_TARGETS_YES && has_targets != BPMObjective.HAS_TARGETS_NO) {
            String errMsg = "Invalid value " + has_targets + " for field " + "Has_TARGET";
            logError(methodName, errMsg, null);
            invalidFields.append("Has_TARGET").append("=").append(has_targets).append(',');
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName, invalidFields.toString());
        }
        // An empty buffer maps to null, so callers can test for null instead of an empty string.
        return invalidFields.length() > 0 ? invalidFields.toString() : null;
    }

    /**
     * Returns true when a value does not fit its objective's value type. Status objectives accept
     * only 0, 1 or 2, boolean objectives accept only 0 or 1, and every other type accepts any
     * value. For example, 0.5 for a boolean is invalid, and 3.0 for a status is invalid.
     */
    private boolean invalidateValue(int valueType, double value) {
        if (valueType == BPMObjective.VALUE_TYPE_STATUS) {
            // Exact double comparison is intended, since only the whole numbers 0.0, 1.0 and 2.0
            // are allowed.
            return (((value != 0.0) && (value != 2.0) && (value != 1.0))
                    ? true
                    : false);
        } else if (valueType == BPMObjective.VALUE_TYPE_BOOLEAN) {
            return (((value != 0.0) && (value != 1.0)) ? true : false);
        }

        // Number, percentage and currency types are not range-checked here.
        return false;
    }

    /**
     * Writes the message at logger level 100, with the exception when one is given. When that
     * level is off, the message is dropped. The callers still decide on their own whether to
     * throw.
     */
    private static void logError(String methodName, String errMsg, Exception exception) {
        if (LOGGER.isLogging(100)) {
            if (exception == null)
                LOGGER.text(100, methodName, errMsg);
            else
                LOGGER.text(100, methodName, errMsg, exception);
        }
    }


    /**
     * A simple utility method to load a class.
     */
    static Class loadClass(String name) {
        // Class.forName uses the loader of this class, so the cached Class fields resolve through
        // that loader.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError that keeps the ClassNotFoundException
            // as its cause, so callers need no checked exception.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
