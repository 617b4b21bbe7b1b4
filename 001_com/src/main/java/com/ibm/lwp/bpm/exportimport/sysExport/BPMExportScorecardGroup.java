/*
 * Builds one Scorecard export element per scorecard and writes them to "ScorecardGroup" files in
 * batches. export fetches every scorecard, passes each OID to createGroup, and flushes the pending
 * list through BPMExportUtils.export whenever the request reports its element count limit reached.
 * The remainder goes out as the final file. On system export, createGroup also adds the request's
 * per-scorecard counts to this instance's running totals, which the getters expose once export has
 * run.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BPMExportScorecardGroup {

    // Cached class reference used for the logger lookup.
    static Class bpmExportUtilsClass;

    /**
     * The logger is looked up with the BPMExportUtils class, not this one, and that class
     * reference is cached in bpmExportUtilsClass.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            bpmExportUtilsClass == null ? (bpmExportUtilsClass =
                    classForName("com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils"))
                    : bpmExportUtilsClass);

    /** Copyright statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    /**
     * These five totals are summed in createGroup, one scorecard at a time, during system export
     * only; nothing here resets them, so calling export twice on one instance keeps adding.
     */
    private int objectiveCount = 0;

    private int targetCount = 0;

    private int associationCount = 0;

    private int valueCount = 0;

    private int zoneCount = 0;

    public void export(BPMExportRequest request) throws CommandException, DataBackendException {
        List<BPMScorecard> scorecards = BPMExportUtils.getAllScorecards();
        if (scorecards == null || scorecards.isEmpty()) {
            return;
        }
        // The initial capacity is the smaller of the scorecard count and half the element limit,
        // e.g. 40 scorecards with a limit of 50 gives 25.
        List<Scorecard> exportList = new ArrayList<Scorecard>(Math.min(scorecards.size(), request
                .getElementCountLimit() / 2));
        request.setCurrentFileSetCount(0);

        BPMScorecard bpmScorecard = null;

        for (Iterator scorecardIterator = scorecards.iterator(); scorecardIterator.hasNext();) {
            try {
                bpmScorecard = (BPMScorecard) scorecardIterator.next();
                // A null result means the OID no longer resolved to a scorecard; it is neither
                // counted nor added.
                Scorecard scorecard = createGroup(bpmScorecard.getScorecardID(), request);

                if (scorecard != null) {
                    request.incrementScorecardCount();
                    exportList.add(scorecard);
                }

                // maintain the cap on element counts so only handling one file at a time
                if (request.hasElementCountLimitReached()) {

                    // The final flag is true only when no scorecard follows, so a flush on the
                    // last scorecard marks that file final and leaves the list empty for the check
                    // after the loop.
                    BPMExportUtils.export(exportList, "ScorecardGroup", request, !scorecardIterator.hasNext());
                    exportList.clear();
                    request.setElementCount(0);
                }
            }
            catch (CommandException e) {
                // A CommandException on one scorecard is logged and the loop moves on; elements
                // already pending stay in exportList. A DataBackendException is not caught and
                // ends the export.
                if (LOGGER.isLogging(100)) {
                    String ownerId = "unknown";
                    try {
                        // If the owner lookup fails, the message still goes out with "unknown".
                        ownerId = BPMExportUtils.getExtUserFromPrincipal(bpmScorecard.getOwner_OID());
                    }
                    catch (DataBackendException dbe) {
                        // leave ownerId unknown
                    }
                    LOGGER.text(100, "export", "Exception while exporting Scorecard Tables. "
                            + "Current scorecard ownerID=" + ownerId + ". " +
                            " Scorecard export will continue to the next Scorecard", e);
                }
            }
        }

        // export the remaining elements
        if (!exportList.isEmpty()) {
            // This writes whatever remains after the last in-loop flush, always flagged as the
            // final file.
            BPMExportUtils.export(exportList, "ScorecardGroup", request, true);
        }
    }

    public Scorecard createGroup(BPMObjectID scorecardOid, BPMExportRequest request) throws CommandException,
            DataBackendException {
        // GetScorecardByOIDCmd
        BPMScorecard bpmScorecard = BPMExportUtils.getScorecard(scorecardOid);
        Scorecard scorecard = null;

        if (bpmScorecard != null) {
            scorecard = EiFactory.eINSTANCE.createScorecard();
            // Set ownerID attribute
            String ownerID = BPMExportUtils.getExtUserFromPrincipal(bpmScorecard.getOwner_OID());
            scorecard.setOwnerID(ownerID);
            // Set scorecardName attribute
            scorecard.setName(bpmScorecard.getScorecardName());
            // Set isGroup attribute
            if (bpmScorecard.isGroupScorecard()) {
                // The group flag is stored as the integer 1 or 0 rather than a boolean.
                scorecard.setIsGroup(1);

            }
            else {
                scorecard.setIsGroup(0);
            }
            // Set summary attribute
            scorecard.setSummary(bpmScorecard.getSummary());
            // Create executionGroup object
            List execList = BPMCreateExecutionGroup.createGroups(bpmScorecard, request);
            // A null or empty list leaves the scorecard with no execution elements.
            if (execList != null && !execList.isEmpty()) {
                scorecard.getExecution().addAll(execList);
            }
            // Create execution share groups
            List shareList = BPMCreateExecutionGroup.createShareGroups(bpmScorecard, request);
            if (shareList != null && !shareList.isEmpty()) {
                scorecard.getExecutionShare().addAll(shareList);
            }

            // these stats will only be needed on system export
            if (request.isSystem()) {

                // The request's counts cover only this scorecard, because they are reset below
                // after each one; they are added to the totals, then cleared for the next
                // scorecard.
                int numObjectives = request.getObjectiveCount();

                if (LOGGER.isLogging(112)) {
                    StringBuffer entryMessage = new StringBuffer(200);
                    entryMessage.append("Current Scorecard owner " + ownerID);
                    entryMessage.append(". Number of Objectives exported " + String.valueOf(numObjectives));

                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "createGroup", entryMessage.toString());
                    }
                }

                objectiveCount += numObjectives;
                zoneCount += request.getZoneCount();
                targetCount += request.getTargetCount();
                associationCount += request.getAssociationCount();
                valueCount += request.getValueCount();

                request.resetObjectiveGroupCounts();
            }
        }
        return scorecard;
    }

    /**
     * All getters return zero unless a system export has run on this instance.
     */
    public int getAssociationCount() {
        return associationCount;
    }

    public int getObjectiveCount() {
        return objectiveCount;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public int getValueCount() {
        return valueCount;
    }

    public int getZoneCount() {
        return zoneCount;
    }

    // Creates the class reference for the spec required lookup syntax, wrapping up with a NoClassDefFoundError should the
    // className not be available.
    static Class classForName(String className) {
        // This wrapper lets the static logger initializer resolve a class by name without a
        // checked exception, turning a missing class into a NoClassDefFoundError whose cause is
        // the ClassNotFoundException.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;

        }
    }
}
