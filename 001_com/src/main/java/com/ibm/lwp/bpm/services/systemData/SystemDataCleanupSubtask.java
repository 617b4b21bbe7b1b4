/*
 * Deletes scorecards and objectives that the data store has marked as to-be-deleted, running as an
 * asynchronous subtask. process calls processParams to read the optional completion-time window
 * and the PING property, then issueCommand queries and deletes all marked scorecards, and
 * afterwards queries the marked objectives, drops those outside the window and deletes the rest.
 * Each object is deleted in its own transaction, so one failure is rolled back alone and the loop
 * goes on to the next object. Counts are recorded as task details through
 * reportSingletonDetailInfo. A PING value of TRUE or FALSE returns that result without touching
 * any data.
 */
package com.ibm.lwp.bpm.services.systemData;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveAllCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMScorecardAllCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.services.utils.DateParameter;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.services.utils.SubtaskUtils;
import com.ibm.lwp.bpm.services.utils.TimeParameter;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * This subtask deletes BPM system data that is marked to-be-deleted.
 * 
 * <p>Each subtask instance can optionally be configured to limit the scope of the delete activity
 *    to time ranges of completed objectives.  Scorecard delete activity is not limited.</p>
 * 
 * <p>It issues a sequence of commands to perform the deletes.  For each delete activity a
 *    list of objects is queried and a command instance is created to invoke
 *    all of its deletes.  </p>
 * 
 */
public class SystemDataCleanupSubtask extends DefaultSubTaskImpl
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-S28, "
                    + "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Trace logger; level 111 carries entry, exit and progress text, and level 100 carries caught
     * exceptions.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(SystemDataCleanupSubtask.class);

    //
    // INPUT PARAMETERS
    public static final String PARM_COMPLETION_START_DATE = "key.services.systemDataCleanupSubtask.tgtval.start.date";

    /**
     * The parsed value is compared directly with BPMObjective.getCompletion_Time, and the bound is
     * inclusive.
     */
    public static final String PARM_COMPLETION_END_DATE = "key.services.systemDataCleanupSubtask.tgtval.end.date";

    //
    // TASK DETAIL REPORTING STATIC DATA
    public static final String EXCEPTION_REPORTING = "system.cleanup.detail.command.exception";

    /**
     * Reported with the size of the objective list after time filtering, because the filter
     * removes entries from that same list.
     */
    public static final String OBJECTIVE_TOTAL = "system.cleanup.detail.objective.count";

    /**
     * Reported only when at least one objective was queried; it counts the delete commands that
     * returned normally.
     */
    public static final String OBJECTIVE_SUCCESSFUL = "system.cleanup.detail.objective.successful";

    /**
     * Reported only when the time window excluded at least one objective.
     */
    public static final String OBJECTIVE_REMOVED_TOTAL = "system.cleanup.detail.objective.removed";

    public static final String SCORECARD_TOTAL = "system.cleanup.detail.scorecard.count";

    /**
     * Reported only for a non-empty scorecard list, with the number of delete commands that
     * returned normally.
     */
    public static final String SCORECARD_SUCCESSFUL = "system.cleanup.detail.scorecard.successful";

    public static final String SCORECARD_REMOVED_TOTAL = "system.cleanup.detail.scorecard.removed";

    /** parameter values**/
    private Properties _params = null;
    /**
     * Raw property strings, kept as read; only the parsed longs below drive the filter.
     */
    private String _completionStartTime_parm = null;
    private String _completionEndTime_parm = null;
    /**
     * Zero means no lower bound; together with Long.MAX_VALUE as the upper default, it makes
     * queryObjectivesToBeDeleted skip filtering.
     */
    private long _completionStartTime = 0;
    private long _completionEndTime = Long.MAX_VALUE;
    /**
     * Set only from the PING property; when non-null, processParams stops early and issueCommand
     * may return without deleting.
     */
    private String _ping = null;

    public SystemDataCleanupSubtask() {
        super();
    }

    //see DefaultSubtaskImpl
    public boolean process(Properties params) {
        super.process( params);

        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "process", new Object[] { params });
        }
        // Stays false if parameter handling or the cleanup throws.
        boolean result = false;
        try {
            // processParams must run first, because it sets the ping flag and the time bounds that
            // issueCommand reads.
            processParams(params);
            result = issueCommand();
        } catch (Throwable t) {
            // Any Throwable ends up here, including a missing user or a failed query, so process
            // reports the message as a task detail and returns false instead of propagating.
            trcLog.text(100, "process", "Throwable: ", t);
            reportSingletonDetailInfo(EXCEPTION_REPORTING, t.getMessage());
        }

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "process", Boolean.valueOf(result));
        }
        return result;
    }

    //see DefaultSubtaskImpl
    public ArrayList getParameterDefinitions(Locale locale, int formtype) {
      
        // Holds four optional entries in order: start date, start time, end date, end time.
        ArrayList result = new ArrayList();
    
        // completion date parameters
        DateParameter startDate = new DateParameter(locale, formtype);
        // Only the date parameters are bound to property keys; the time parameters get none.
        startDate.setProperty_key(PARM_COMPLETION_START_DATE);
        // labels and bubble help are used by nls tools/WIN edit
        startDate.setLabel("async.subtask.syscln.label.obj.start.date");
        // An empty default with required=false lets the user omit a bound, which processParams
        // then treats as open-ended.
        startDate.setDefaultValue("");
        startDate.setRequired(false);
        startDate.setBubbleHelp("async.subtask.syscln.bubblehelp.obj.start.date");
    
        TimeParameter startTime = new TimeParameter(locale, formtype);
        startTime.setLabel("async.subtask.syscln.label.obj.start.time");
        startTime.setDefaultValue("");
        startTime.setRequired(false);
        startTime.setBubbleHelp("async.subtask.syscln.bubblehelp.obj.start.time");
    
        result.add(startDate);
        result.add(startTime);
    
        DateParameter endDate = new DateParameter(locale, formtype);
        endDate.setProperty_key(PARM_COMPLETION_END_DATE);
        // labels and bubble help are used by nls tools/WIN edit
        endDate.setLabel("async.subtask.syscln.label.obj.end.date");
        endDate.setDefaultValue("");
        endDate.setRequired(false);
        endDate.setBubbleHelp("async.subtask.syscln.bubblehelp.obj.end.date");
    
        TimeParameter endTime = new TimeParameter(locale, formtype);
        endTime.setLabel("async.subtask.syscln.label.obj.end.time");
        endTime.setDefaultValue("");
        endTime.setRequired(false);
        endTime.setBubbleHelp("async.subtask.syscln.bubblehelp.obj.end.time");
    
        result.add(endDate);
        result.add(endTime);
    
        return result;
    }

    //see DefaultSubTaskImpl
    public boolean isValid(InputParameters inputParameters, Locale locale) {
        String methodName = "isValid";
        boolean retval = true;
    
        if (trcLog.isLogging(111))
            trcLog.entry(111, methodName);
    
        // The date pair is checked only when the base validation passes; null is passed for both
        // time keys.
        retval = super.isValid(inputParameters, locale);
    
        if (retval) {
            retval = SubtaskUtils.isValidDatePair(inputParameters, locale, 
                PARM_COMPLETION_START_DATE, null, PARM_COMPLETION_END_DATE, null);
        }
    
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, methodName, retval ? Boolean.TRUE : Boolean.FALSE);
        }
        return retval;
    }

    private void processParams(Properties params) throws WBPMCommandException, Throwable {
        // The user is checked before anything else, so even a ping request fails without one.
        if (getUser() == null) {
            throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "User is null" });
        }

        // On a ping the method returns before the time fields are touched, so they keep their
        // defaults or the values from an earlier call.
        _ping = params.getProperty("PING");
        if (_ping != null) {
            return;
        }

        //completionDatePair, completionTimePair
        _completionStartTime_parm = params.getProperty(PARM_COMPLETION_START_DATE);
        _completionEndTime_parm = params.getProperty(PARM_COMPLETION_END_DATE);

        // When the parameter is absent, the bound falls back to the open value; for example start
        // "1000" with no end gives a window of 1000 up to Long.MAX_VALUE.
        if (SubtaskUtils.isNotNullParm(PARM_COMPLETION_START_DATE, _completionStartTime_parm)) {
            _completionStartTime = SubtaskUtils.toLong( _completionStartTime_parm);
        } else {
            _completionStartTime = 0;
        }

        if (SubtaskUtils.isNotNullParm(PARM_COMPLETION_END_DATE, _completionEndTime_parm)) {
            _completionEndTime = SubtaskUtils.toLong( _completionEndTime_parm);
        } else {
            _completionEndTime = Long.MAX_VALUE;
        }
    }

    private boolean issueCommand() throws CommandException, DataBackendException {
        int detailTagID = 0;

        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "issueCommand", new Object[] { PARM_COMPLETION_START_DATE, String.valueOf(_completionStartTime),
                            PARM_COMPLETION_END_DATE, String.valueOf(_completionEndTime) });
        }

        // Values other than TRUE and FALSE fall through and run the full cleanup.
        if (_ping != null) {
            if (_ping.equals("TRUE"))
                return true;
            else if (_ping.equals("FALSE"))
                return false;
        }

        // SCORECARDS: query from OM, delete a scorecard and all of its related data
        //
        // issue query to find scorecards to delete
        // process scorecards marked to-be-deleted
        List scorecards = null;
        // Scorecards are deleted before objectives and are not limited by the completion window.
        scorecards = queryScorecardsToBeDeleted(getUser());
        deleteScorecards(getUser(), scorecards);

        // OBJECTIVES: query from OM, delete an objective and all of its related data
        //
        // issue query to find objectives to delete
        // process objectives marked to-be-deleted
        List objectives = null;
        objectives = queryObjectivesToBeDeleted(getUser(), _completionStartTime, _completionEndTime);
        deleteObjectives(getUser(), objectives);

        // Returns true whenever both phases finish; per-object delete failures are only logged
        // inside the loops and do not change this result.
        boolean result = true;
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "issueCommand", Boolean.valueOf(result));
        }
        return result;
    }

    private void deleteScorecards(User user, List scorecards) throws WBPMCommandException {
        BPMTransaction trx = null;

        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "deleteScorecards");
        }
        int totalScorecards = 0; 
        int processedScorecards = 0; 
        // A null list deletes nothing and, since the total stays 0, reports nothing.
        if (scorecards != null) {
            totalScorecards = scorecards.size();
            
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "deleteScorecards", "Delete scorecards and related data " + "for  " + totalScorecards + " scorecard objects.");
            }

            // process each scorecard
            DeleteBPMScorecardAllCommand deleteScorecardAll = new DeleteBPMScorecardAllCommand();
            // One command instance is reused; each iteration overwrites both the scorecard OID and
            // the scorecard object before execute.
            deleteScorecardAll.setUser(user);

            for (int i = 0; i < totalScorecards; i++) {
                BPMScorecard scorecard = (BPMScorecard) scorecards.get(i);

                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "deleteScorecards", "Delete scorecard and related data " + "for OID: "
                                    + (BPMUtils.getBPMObjectIdLong(scorecard.getScorecardID())));
                }

                // set scorecard to be deleted
                deleteScorecardAll.setScorecard_OID(scorecard.getScorecardID());
                deleteScorecardAll.setScorecard(scorecard);

                // reset  transaction
                trx = BPMDataStore.getTransaction();
                trx.begin();

                // execute the delete command and count scorecards deleted
                try {
                    deleteScorecardAll.execute();
                    // Counted only when execute returns normally.
                    processedScorecards++; 
                } catch (Throwable t) {
                    if (trcLog.isLogging(100)) {
                        trcLog.text(100, "deleteScorecards", "Exception on DeleteBPMScorecardAllCommand.execute", new Object[] {
                                    "ScorecardOID", (BPMUtils.getBPMObjectIdLong(scorecard.getScorecardID())) }, t);
                    }
                    // Discards the failed scorecard's changes; the exception is not rethrown, so
                    // the loop continues.
                    trx.rollback();
                }
                trx.commit();
            }
        }

        // For example 5 queried scorecards with 1 failure report "4"; an empty or null list
        // reports nothing.
        if (totalScorecards > 0) {
            reportSingletonDetailInfo(SCORECARD_SUCCESSFUL, Integer.toString(processedScorecards));
        }

        if (trcLog.isLogging(111)) {
            trcLog.text(111, "deleteScorecards", "Scorecards successfully processed:  " + processedScorecards + "." );
        }

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "deleteScorecards");
        }
    }

    private List queryScorecardsToBeDeleted(User user) throws WBPMCommandException {

        QueryBPMScorecardCommand query = new QueryBPMScorecardCommand();
        query.setUser(user);
        // Mode and flag together restrict the query to scorecards marked to-be-deleted.
        query.setMode(QueryBPMScorecardCommand.FIND_MODE_TO_BE_DELETED);
        query.setTo_Be_Deleted(QueryBPMScorecardCommand.TO_BE_DELETED_SCORECARD);
        query.execute();

        // May be null; deleteScorecards handles that case.
        List scorecards = query.getScorecards();

        if (trcLog.isLogging(111)) {
            if (scorecards == null) {
                trcLog.text(111, "queryScorecardsToBeDeleted", "scorecard list is null");
            } else {
                int prevIndex = scorecards.size();
                trcLog.text(111, "queryScorecardsToBeDeleted", "found " + prevIndex + " scorecards marked to-be-deleted");
            }
        }
        return scorecards;
    }

    private void deleteObjectives(User user, List objectives) throws WBPMCommandException {
        BPMTransaction trx = null;
        int totalObjectives = 0; 
        int processedObjectives = 0; 
        
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "deleteObjectives");
        }
        if (objectives != null) {
            totalObjectives = objectives.size();
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "deleteObjectives", "Delete execution and related data " + "for  " + totalObjectives + " execution objects.");
            }

            // get objectives and delete, deleted objectives should auto
            // delete dependent objects
            DeleteBPMObjectiveAllCommand deleteObjectiveAll = new DeleteBPMObjectiveAllCommand();
            deleteObjectiveAll.setUser(user);

            // For example 10 marked objectives with 3 outside the window report a total of 7.
            reportSingletonDetailInfo(OBJECTIVE_TOTAL, Integer.toString(objectives.size()));

            for (int i = 0; i < totalObjectives; i++) {
                BPMObjective objective = (BPMObjective) objectives.get(i);

                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "deleteObjectives", "Delete execution and related data " + "for OID: "
                                    + (BPMUtils.getBPMObjectIdLong(objective.getObjectiveID())) 
                                    + " completionTime:" + objective.getCompletion_Time()
                                    + " name:" + objective.getName()
                                    + " owner:" + (BPMUtils.getBPMObjectIdLong(objective.getScorecard_OID())));
                }
                // set objective to be deleted
                deleteObjectiveAll.setObjective_OID(objective.getObjectiveID());

                // reset  transaction
                trx = BPMDataStore.getTransaction();
                trx.begin();

                // execute the delete command and count objectives deleted
                try {
                    deleteObjectiveAll.execute();
                    // Counted only when execute returns normally.
                    processedObjectives++;
                } catch (Throwable t) {
                    if (trcLog.isLogging(100)) {
                        trcLog.text(100, "deleteObjectives", "Exception on DeleteBPMObjectiveAllCommand.execute", new Object[] {
                                    "ExecutionOID", (BPMUtils.getBPMObjectIdLong(objective.getObjectiveID())) }, t);
                    }
                    // Discards this objective's changes and moves on to the next one without
                    // rethrowing.
                    trx.rollback();
                }
                trx.commit();
            }
        }

        // Reported only for a non-empty list, so callers see a success count only when deletes
        // were attempted.
        if (totalObjectives > 0) {
            reportSingletonDetailInfo(OBJECTIVE_SUCCESSFUL, Integer.toString(processedObjectives));
        }
        
        if (trcLog.isLogging(111)) {
            trcLog.text(111, "deleteObjectives", "Executions successfully processed:  " + processedObjectives + "." );
        }

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "deleteObjectives");
        }
    }

    /** query OM for objectives marked to-be-deleted that are filtered based on completion time **/
    private List queryObjectivesToBeDeleted(User user, long completionStartTime, long completionEndTime) throws WBPMCommandException {

        QueryBPMObjectiveCommand queryObjective = new QueryBPMObjectiveCommand();
        queryObjective.setUser(user);
        // Selects objectives whose to-be-deleted flag is set, before any time filtering.
        queryObjective.setMode(QueryBPMObjectiveCommand.FIND_MODE_TO_BE_DELETED);
        queryObjective.setTo_Be_Deleted(BPMObjective.TO_BE_DELETED_TRUE);

        queryObjective.execute();

        // This list is filtered in place and returned as-is, so the caller deletes exactly the
        // entries left after filtering.
        List objectives_with_parents = queryObjective.getObjectives();

        if (trcLog.isLogging(111)) {
            if (objectives_with_parents == null) {
                trcLog.text(111, "queryObjectivesToBeDeleted", "objective list is null");
            } else {
                int prevIndex = objectives_with_parents.size();
                trcLog.text(111, "queryObjectivesToBeDeleted", "found " + prevIndex + " objectives marked to-be-deleted");
            }
        }

        int removedObjectives = 0;
        // Filtering runs only when at least one bound differs from its open default; otherwise
        // every marked objective is returned.
        if(objectives_with_parents != null && (completionStartTime > 0 || completionEndTime < Long.MAX_VALUE))
        {
            BPMObjective objective;
            Iterator objectiveIterator = objectives_with_parents.iterator();
        
            while(objectiveIterator.hasNext())
            {
                objective = (BPMObjective)objectiveIterator.next();
                // Bounds are inclusive: with start 1000 and end 5000, completion times 1000 and
                // 5000 are kept while 999 and 5001 are removed.
                if(objective.getCompletion_Time() < completionStartTime ||
                   objective.getCompletion_Time() > completionEndTime)
                {
                    // don't process objective not in time filter criteria
                    objectiveIterator.remove();
                    removedObjectives++;
                    if (trcLog.isLogging(111)) {
                        trcLog.text(111, "queryObjectivesToBeDeleted", "Objective not within time filter critera: "
                                        + (BPMUtils.getBPMObjectIdLong(objective.getObjectiveID())) 
                                        + " completionTime:" + objective.getCompletion_Time()
                                        + " name:" + objective.getName()
                                        + " owner:" + (BPMUtils.getBPMObjectIdLong(objective.getScorecard_OID())));
                    }   
                }
            }
        }
        
        if(removedObjectives > 0)
        {
            reportSingletonDetailInfo(OBJECTIVE_REMOVED_TOTAL, Integer.toString(removedObjectives));
        }
        
        return objectives_with_parents;
    }

    /** utility method for reporting detail info **/
    private void reportSingletonDetailInfo(String key, String value) {
        // When no reporting utility is available, the detail is dropped without error.
        SubTaskReporting taskReporting = getReportingUtil();
        if (taskReporting != null) {
            // The value is wrapped as the single argument of the detail entry.
            taskReporting.reportTaskDetail(key, new Object[] { value });
        }
    }
}
