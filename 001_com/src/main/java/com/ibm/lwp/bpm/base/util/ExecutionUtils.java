/*
 * Gathers lists of BPMObjective executions for one scorecard, narrowed by combinations of
 * perspective, objective type, report type, active or start/completion time, name and query time.
 * Each finder builds a fresh QueryBPMObjectiveCommand, sets a find mode and filters, runs it only
 * when isReadyToCallExecute() passes, and copies the results into a new list. When includeShared
 * is true, it then appends shared executions and filters them in memory to the same criteria.
 * Shared executions are found by reading execution OIDs from the share records through
 * ExecutionShareUtil and loading them with one collection-mode command in findSharedExecutions.
 * Overloads without a bypassACLs argument derive it from ScorecardUtils.isScorecardOwner and
 * delegate. The static logger is the only shared state.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** 
 * The base utility class to provide readily-available logic regarding 
 * BPMObjective executions.
 * 
 * These APIs can optionally include the shared executions of a scorecard.
 */
public class ExecutionUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
    		"5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US " +
    		"Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with Example Corp.";

    // keys used in the parameters Hashtable to get additional data in methods like 
    // findSharedExecutionsByScorecardOIDAndReportType()
    private static final String REPORT_TYPE = "reportType";
    /**
     * Key under which findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime stores the query
     * time as a Long. findSharedExecutions casts the value back to Long, so a value of any other
     * type stored under this key would raise ClassCastException there. REPORT_TYPE is paired with
     * Integer in the same way.
     */
    private static final String QUERY_TIME = "queryTime";

    /**
     * Logger created once, during class initialisation. The Class object is taken from the
     * executionUtilsClass cache, or resolved by name through class$ and stored in that cache when
     * it is still null. Every method in this class writes its entry, exit and diagnostic lines
     * through this one logger.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(ExecutionUtils.executionUtilsClass == null ? ExecutionUtils.executionUtilsClass = ExecutionUtils.class$("com.ibm.lwp.bpm.base.util.ExecutionUtils") : ExecutionUtils.executionUtilsClass);

    /**
     * Returns the scorecard's executions found by the command in scorecard-OID mode. When
     * includeShared is true, every shared execution of that scorecard follows, with no further
     * filtering. bypassACLs is used only for the shared lookup and is never given to the main
     * command. A failure while running the main command propagates as WBPMCommandException. A
     * failure in the shared lookup is only logged, and the owned results are still returned.
     */
    public static List findByScorecardOID(User user, BPMObjectID scorecard_oid, boolean includeShared, boolean bypassACLs) throws WBPMCommandException
    {
        // Entry and exit tracing are guarded by isLogging(111), so the trace calls are skipped
        // when that level is off. Every method in this class repeats the same guard around its
        // entry and exit lines.
        if (trcLog.isLogging(111))
        {
            trcLog.entry(111,"findByScorecardOID");
        }

        // Stays null unless the command actually executes, and it is only read after the null
        // check below.
        List objectivesList = null;
        // Starts as an empty list so the variable refers to a list even when includeShared is
        // false. It is only read inside the includeShared branch, after being replaced by the
        // shared lookup's result.
        List sharedExecutionsList = new ArrayList();
        // The list handed back to the caller. It is always a new ArrayList, so the caller gets an
        // empty list rather than null when nothing matches or the command cannot run, and may
        // modify it freely.
        ArrayList objectives = new ArrayList();
        
        // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
        QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
        // A new command is built on every call, so no query state carries over between calls. The
        // user goes onto the command first; the find mode set next selects the query, and the
        // scorecard OID is its key.
        my_cmd.setUser(user);
        my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
        my_cmd.setScorecard_OID(scorecard_oid);

        // If the command reports it is not ready, for example because the scorecard OID is
        // missing, it is not executed. The method then logs the missing and invalid parameters and
        // carries on with an empty owned part of the result instead of throwing.
        if (my_cmd.isReadyToCallExecute()) {
            // execute() may throw WBPMCommandException. It is not caught here, so the exception
            // leaves this method and the shared lookup below never runs.
            my_cmd.execute();
            objectivesList = my_cmd.getObjectives();
            // The command's results are copied only when there are some, which also tolerates a
            // null list from getObjectives().
            if (objectivesList != null && objectivesList.size() > 0)
            {
              objectives.addAll(objectivesList);
            }
          }
        else
        {
            // These three diagnostics are written at level 100 without an isLogging guard, so the
            // string concatenation for the parameter lists runs every time the command is not
            // ready.
            trcLog.text(100, "findByScorecardOID", "NOT READY TO EXECUTE");
            trcLog.text(100, "findByScorecardOID", "Missing Parameters: " + my_cmd.getMissingParameters());
            trcLog.text(100, "findByScorecardOID", "Invalid Parameters: " + my_cmd.getInvalidParameters());
        }
        
        // Shared executions are fetched only on request. Fetching them costs a lookup of the share
        // records and, when any exist, a further collection-mode command run.
        if (includeShared)
        {
            try
            {
                // Returns every shared execution of this scorecard, loaded with the caller's
                // bypassACLs. This is the only place in this method where that flag reaches a
                // command.
                sharedExecutionsList = ExecutionUtils.findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);

                if ( sharedExecutionsList != null && sharedExecutionsList.size() > 0 )
                {
                    // Shared executions are appended after the owned ones with no de-duplication,
                    // so an execution returned by both lookups appears twice.
                    objectives.addAll(sharedExecutionsList);
                }
            }
            catch (WBPMCommandException wbpce)
            {
                // A WBPMCommandException from the shared lookup is swallowed. The owned results
                // gathered so far are returned, and the failure shows only in the trace log, and
                // only when tracing is on.
                if (trcLog.isLogging(111))
                {
                    trcLog.text(100, "findByScorecardOID", "WBPMCommandException", wbpce);
                }
            }
        }
        if (trcLog.isLogging(111))
        {
            trcLog.exit(111, "findByScorecardOID");
        }
        
        // The list holds the command's results first, in the command's order, then the shared
        // executions in the order the shared lookup returned them.
        return objectives;
    }

    /**
     * Same flow as findByScorecardOID, with the objective type also handed to the command. The
     * shared lookup used here cannot be narrowed by type, so shared executions are fetched in full
     * and filtered by type in memory below.
     */
    public static List findByScorecardOIDAndType(User user, 
                                                 BPMObjectID scorecard_oid,
                                                 boolean includeShared,
                                                 int type, boolean bypassACLs) throws WBPMCommandException
    {
        if (trcLog.isLogging(111))
        {
            trcLog.entry(111,"findByScorecardOIDAndType");
        }
        
        List objectivesList = null;
        List sharedExecutionsList = new ArrayList();
        ArrayList objectives = new ArrayList();
             
        
        // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
        QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
        my_cmd.setUser(user);
        my_cmd.setType(type);
        my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
        my_cmd.setScorecard_OID(scorecard_oid);

        if (my_cmd.isReadyToCallExecute()) {
            my_cmd.execute();
            objectivesList = my_cmd.getObjectives();
            if (objectivesList != null && objectivesList.size() > 0)
            {
              objectives.addAll(objectivesList);
            }
          }
        else
        {
            trcLog.text(100, "findByScorecardOIDAndType", "NOT READY TO EXECUTE");
            trcLog.text(100, "findByScorecardOIDAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
            trcLog.text(100, "findByScorecardOIDAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
        }
        
        if (includeShared)
        {
            try
            {
                // Fetches every shared execution of the scorecard regardless of type. The loop
                // below keeps only the matching ones, so the work grows with the total number of
                // shares rather than the number of matches.
                sharedExecutionsList = ExecutionUtils.findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                {
                    for (int i = 0; i < sharedExecutionsList.size() ; i++)
                    {
                        BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                        // Exact integer match on the type. With type 2, shared executions of types
                        // 1, 2, 2 and 3 yield the two of type 2, kept in their original order.
                        if (tempObjective.getType() == type)
                        {
                            objectives.add(tempObjective);
                        }
                    }
                }
                    
            }
            catch (WBPMCommandException wbpce)
            {
                if (trcLog.isLogging(111))
                {
                    trcLog.text(100, "findByScorecardOIDAndType", "WBPMCommandException", wbpce);
                }
            }
            
        }
        
        if (trcLog.isLogging(111))
        {
            trcLog.exit(111, "findByScorecardOIDAndType");
        } 

        return objectives;
    }

    /**
     * Convenience overload that works out bypassACLs itself and delegates to the six-argument
     * findByScorecardOIDAndTypeAndReportType. It adds only tracing and that decision, so the
     * delegate's rules on readiness, shared lookups and swallowed share failures all apply.
     */
    public static List findByScorecardOIDAndTypeAndReportType(User user, 
            BPMObjectID scorecard_oid,
            boolean includeShared, 
            int type, 
            int reportType) throws WBPMCommandException
    {
        if (trcLog.isLogging(111))
        {
            trcLog.entry(111,"findByScorecardOIDAndTypeAndReportType");
        }
        // choose bypassACLs value based on whether we're processing a scorecard share or a normal scorecard
        boolean bypassACLs = ScorecardUtils.isScorecardOwner(user, scorecard_oid);

        // The trailing bypassACLs argument selects the six-argument overload. Without it the call
        // would resolve to this method again and recurse without end.
        List result = findByScorecardOIDAndTypeAndReportType(user, scorecard_oid, includeShared, type, reportType, bypassACLs);

        if (trcLog.isLogging(111))
        {
            trcLog.exit(111, "findByScorecardOIDAndTypeAndReportType");
        }

        return result;
    }
    
    /**
     * This method gets BPMOBJECTIVES based on TYPE as well as REPORT TYPE.
     * 
     * Returns BPMObjectives.
     * @param user
     * @param scorecard_oid
     * @param includeShared - includes shares if true, skips shares if false
     * @param type - BPMObjective.TYPE
     * @param reportType - BPMObjective.REPORTTYPE
     * @param bypassACLs
     * @return List
     * @throws WBPMCommandException
     */
    public static List findByScorecardOIDAndTypeAndReportType(User user, 
                                                              BPMObjectID scorecard_oid,
                                                              boolean includeShared,
                                                              int type,
                                                              int reportType, boolean bypassACLs) throws WBPMCommandException
    {
        // Runs the scorecard-OID query with both the type and the report type set on the command.
        // If asked, it then appends shared executions loaded with that report type and filtered to
        // the type. As in the other finders, bypassACLs reaches only the shared-execution command,
        // never the main one.
        if (trcLog.isLogging(111))
        {
            trcLog.entry(111,"findByScorecardOIDAndTypeAndReportType");
        }
        
        List objectivesList = null;
        List sharedExecutionsList = new ArrayList();
        ArrayList objectives = new ArrayList();
             
        
        // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
        QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
        my_cmd.setUser(user);
        my_cmd.setType(type);
        my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
        my_cmd.setScorecard_OID(scorecard_oid);
        // Compared with findByScorecardOIDAndType, the only added filter is the report type, set
        // on the command in the same scorecard-OID mode.
        my_cmd.setReportType(reportType);
        

        if (my_cmd.isReadyToCallExecute()) 
        {
            my_cmd.execute();
            objectivesList = my_cmd.getObjectives();
            if (objectivesList != null && objectivesList.size() > 0)
            {
              objectives.addAll(objectivesList);
            }
          }
        else
        {
            trcLog.text(100, "findByScorecardOIDAndTypeAndReportType", "NOT READY TO EXECUTE");
            trcLog.text(100, "findByScorecardOIDAndTypeAndReportType", "Missing Parameters: " + my_cmd.getMissingParameters());
            trcLog.text(100, "findByScorecardOIDAndTypeAndReportType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
        }
        
        if (includeShared)
        {
            try
            {
                // Uses the type-and-report-type shared lookup. That lookup hands the report type
                // to the collection command and drops other types itself, so the shares arriving
                // here are already filtered.
                sharedExecutionsList = ExecutionUtils.findSharedExecutionsByScorecardOIDAndTypeAndReportType(user, scorecard_oid, type, reportType, bypassACLs);
                if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                {
                    for (int i = 0; i < sharedExecutionsList.size() ; i++)
                    {
                        BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                        // Repeats the type check already applied inside
                        // findSharedExecutionsByScorecardOIDAndTypeAndReportType, which is called
                        // with the same type. Every element it returns passes, so this loop copies
                        // the list unchanged.
                        if (tempObjective.getType() == type)
                        {
                            objectives.add(tempObjective);
                        }
                    }
                }
                    
            }
            catch (WBPMCommandException wbpce)
            {
                if (trcLog.isLogging(111))
                {
                    trcLog.text(100, "findByScorecardOIDAndTypeAndReportType", "WBPMCommandException", wbpce);
                }
            }
            
        }
        
        if (trcLog.isLogging(111))
        {
            trcLog.exit(111, "findByScorecardOIDAndTypeAndReportType");
        }
        
        return objectives;
    }
    /**
     * This method gets all BPMObjectives based on the BPMPerspective.OID value
     * within a Scorecard.
     *  
     * @param user
     * @param scorecard_oid
     * @return List
     * @throws WBPMCommandException
     */
     public static List findByScorecardOIDAndPerspectiveOID(User user, 
                                                            BPMObjectID scorecard_oid,
                                                            BPMObjectID perspective_oid,
                                                            boolean includeShared, 
                                                            boolean bypassACLs) throws WBPMCommandException
        {
            // Returns the objectives of one perspective of the scorecard, with the command run in
            // scorecard-and-perspective mode. Shared executions are fetched for the whole
            // scorecard and kept only when their perspective OID has the same numeric value as
            // perspective_oid.
            if (trcLog.isLogging(111))
            {
                trcLog.entry(111,"findByScorecardOIDAndPerspectiveOID");
            }
            
            List objectivesList = null;
            List sharedExecutionsList = new ArrayList();
            ArrayList objectives = new ArrayList();
            
            // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
            QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
            my_cmd.setUser(user);
            my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID);
            my_cmd.setScorecard_OID(scorecard_oid);
            // Both OIDs go onto the command. If either leaves the command not ready, the owned
            // part of the result stays empty and only the shares, when requested, are returned.
            my_cmd.setPerspective_OID(perspective_oid);

            if (my_cmd.isReadyToCallExecute()) {
                my_cmd.execute();
                objectivesList = my_cmd.getObjectives();
                if (objectivesList != null && objectivesList.size() > 0)
                {
                    objectives.addAll(objectivesList);
                }
            }
            else
            {
                trcLog.text(100, "findByScorecardOIDAndPerspectiveOID", "NOT READY TO EXECUTE");
                trcLog.text(100, "findByScorecardOIDAndPerspectiveOID", "Missing Parameters: " + my_cmd.getMissingParameters());
                trcLog.text(100, "findByScorecardOIDAndPerspectiveOID", "Invalid Parameters: " + my_cmd.getInvalidParameters());
            }
            
            if (includeShared)
            {
                try
                {
                    // Get all shares for the Scorecard
                    sharedExecutionsList = findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                    if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                    {
                        for (int i = 0; i < sharedExecutionsList.size() ; i++)
                        {
                            BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                            // OIDs are compared through BPMDBUtil.oidToLong rather than with == on
                            // the objects, so two distinct BPMObjectID instances with the same
                            // numeric id match. For example, a share whose perspective converts to
                            // 42 is kept when perspective_oid also converts to 42.
                            if (BPMDBUtil.oidToLong(tempObjective.getPerspective_OID()) == BPMDBUtil.oidToLong(perspective_oid))
                            {
                                objectives.add(tempObjective);  
                            }
                        }
                    }
                        
                }
                catch (WBPMCommandException wbpce)
                {
                    if (trcLog.isLogging(111))
                    {
                        trcLog.text(100, "findByScorecardOIDAndPerspectiveOID", "WBPMCommandException", wbpce);
                    }
                }
                
            }
            
            if (trcLog.isLogging(111))
            {
                trcLog.exit(111, "findByScorecardOIDAndPerspectiveOID");
            }
            
            return objectives;
        }
    
    /**
     * This method gets all BPMObjectives based on the BPMPerspective.OID value
     * within a Scorecard, filtering by the particular BPMObjective TYPE.
     *  
     * @param user
     * @param scorecard_oid
     * @param perspective_oid
     * @param type
     * @return List
     * @throws WBPMCommandException
     */
     public static List findByScorecardOIDAndPerspectiveOIDAndType(User user, 
                                                            BPMObjectID scorecard_oid,
                                                            BPMObjectID perspective_oid,
                                                            int type,
                                                            boolean includeShared, 
                                                            boolean bypassACLs) throws WBPMCommandException
        {
            // Like findByScorecardOIDAndPerspectiveOID, but also narrowed to one objective type.
            // The type is handed to the command, and a shared execution must match both the
            // perspective value and the type to be kept.
            if (trcLog.isLogging(111))
            {
                trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndType");
            }
            
            List objectivesList = null;
            List sharedExecutionsList = new ArrayList();
            ArrayList objectives = new ArrayList();
            
            // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
            QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
            my_cmd.setUser(user);
            my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID);
            my_cmd.setScorecard_OID(scorecard_oid);
            my_cmd.setPerspective_OID(perspective_oid);
            my_cmd.setType(type);

            if (my_cmd.isReadyToCallExecute()) {
                my_cmd.execute();
                objectivesList = my_cmd.getObjectives();
                if (objectivesList != null && objectivesList.size() > 0)
                {
                    objectives.addAll(objectivesList);
                }
            }
            else
            {
                trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "NOT READY TO EXECUTE");
                trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
            }
            
            if (includeShared)
            {
                try
                {
                    // Get all shares for the Scorecard
                    sharedExecutionsList = findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                    if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                    {
                        for (int i = 0; i < sharedExecutionsList.size() ; i++)
                        {
                            BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                            // Both conditions must hold. With perspective 42 and type 1, a share
                            // with perspective 42 and type 2 is dropped, and so is one with
                            // perspective 7 and type 1.
                            if (BPMDBUtil.oidToLong(tempObjective.getPerspective_OID()) == BPMDBUtil.oidToLong(perspective_oid) && tempObjective.getType() == type)
                            {
                                objectives.add(tempObjective);  
                            }
                        }
                    }
                        
                }
                catch (WBPMCommandException wbpce)
                {
                    if (trcLog.isLogging(111))
                    {
                        trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "WBPMCommandException", wbpce);
                    }
                }
                
            }
            
            if (trcLog.isLogging(111))
            {
                trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndType");
            }
            
            return objectives;
        }
    
    /**
     * Overload that derives bypassACLs from scorecard ownership and delegates to the
     * seven-argument version with the same parameters in the same order, plus that flag.
     */
    public static List findByScorecardOIDAndPerspectiveOIDAndTypeAndReportType(User user, 
            BPMObjectID scorecard_oid,
            BPMObjectID perspective_oid,
            int type,
            boolean includeShared,
            int reportType) throws WBPMCommandException
    {
        if (trcLog.isLogging(111))
        {
            trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndType");
        }
        // determine the bypassACLs value based on whether we're processing a 
        // scorecard share or a normal scorecard
        boolean  bypassACLs = ScorecardUtils.isScorecardOwner(user, scorecard_oid);

        // The extra trailing boolean selects the seven-argument overload; a six-argument call here
        // would resolve back to this method.
        List result = findByScorecardOIDAndPerspectiveOIDAndTypeAndReportType(user, scorecard_oid, perspective_oid, type, includeShared, reportType, bypassACLs);

        if (trcLog.isLogging(111))
        {
            trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndType");
        }
        
        return result;
    }
        /**
         * This method gets all BPMObjectives based on the BPMPerspective.OID value
         * within a Scorecard, filtering by the particular BPMObjective TYPE and REPORT TYPE.
         *  
         * @param user
         * @param scorecard_oid
         * @param perspective_oid
         * @param type
         * @param includeShared - includes shares if true, skips shares if false
         * @param reportType
         * @return List
         * @throws WBPMCommandException
         */
         public static List findByScorecardOIDAndPerspectiveOIDAndTypeAndReportType(User user, 
                                                                BPMObjectID scorecard_oid,
                                                                BPMObjectID perspective_oid,
                                                                int type,
                                                                boolean includeShared,
                                                                int reportType, boolean bypassACLs) throws WBPMCommandException
            {
                // Adds the report type to the perspective-and-type query. Shared executions come
                // from the type-and-report-type lookup, so that lookup has already applied the
                // report type and type. The loop below additionally requires the perspective to
                // match.
                if (trcLog.isLogging(111))
                {
                    trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndType");
                }
                
                List objectivesList = null;
                List sharedExecutionsList = new ArrayList();
                ArrayList objectives = new ArrayList();
                
                // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
                QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
                my_cmd.setUser(user);
                my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID);
                my_cmd.setScorecard_OID(scorecard_oid);
                my_cmd.setPerspective_OID(perspective_oid);
                my_cmd.setType(type);
                my_cmd.setReportType(reportType);

                if (my_cmd.isReadyToCallExecute()) {
                    my_cmd.execute();
                    objectivesList = my_cmd.getObjectives();
                    if (objectivesList != null && objectivesList.size() > 0)
                    {
                        objectives.addAll(objectivesList);
                    }
                }
                else
                {
                    trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "NOT READY TO EXECUTE");
                    trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                    trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
                }
                
                if (includeShared)
                {
                    try
                    {
                        // Get all shares for the Scorecard
                        sharedExecutionsList = findSharedExecutionsByScorecardOIDAndTypeAndReportType(user, scorecard_oid, type, reportType, bypassACLs);
                        if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                        {
                            for (int i = 0; i < sharedExecutionsList.size() ; i++)
                            {
                                BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                                // The type test repeats the filter the shared lookup already
                                // applied; the perspective test is the one that actually narrows
                                // the list here.
                                if (BPMDBUtil.oidToLong(tempObjective.getPerspective_OID()) == BPMDBUtil.oidToLong(perspective_oid) && tempObjective.getType() == type)
                                {
                                    objectives.add(tempObjective);  
                                }
                            }
                        }
                            
                    }
                    catch (WBPMCommandException wbpce)
                    {
                        if (trcLog.isLogging(111))
                        {
                            trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndType", "WBPMCommandException", wbpce);
                        }
                    }
                    
                }
                
                if (trcLog.isLogging(111))
                {
                    trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndType");
                }
                
                return objectives;
            }
         /**
          * This method retrieves objectives for the specified perspective OID and
          * active time.  Objectives whose start time is <= the active time and whose
          * completion time is >= the active time, and which belong to the specified 
          * perspective OID, are returned.
          * 
          * @param user
          * @param scorecard_oid
          * @param perspective_oid
          * @param activeTime
          * @param type
          * @param bypassACLs
          * @return List
          * @throws WBPMCommandException
          */
         public static List findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndType(User user, 
                                                             BPMObjectID scorecard_oid,
                                                             BPMObjectID perspective_oid, 
                                                             long activeTime,
                                                             int type, 
                                                             boolean includeShared, 
                                                             boolean bypassACLs) throws WBPMCommandException
         {
             // Shorthand for an active-time query. It passes activeTime as both the start and the
             // completion time to
             // findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType. As a
             // result, a shared objective is kept when its window covers that single instant.
             if (trcLog.isLogging(111))
             {
                 trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndType");
             }
             
             //return value
             List objectives = ExecutionUtils.findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType(user, scorecard_oid, perspective_oid, activeTime, activeTime, type, includeShared, bypassACLs);
             
             if (trcLog.isLogging(111))
             {
                 trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndType");
             }
             
             return objectives;
         }
         
         /**
          * This method finds all executions owned by the Perspective indicated, 
          * on a case by case basis where the input startTime is >= the case's 
          * startTime and the input completionTime is <= the case's completionTime.
          * 
          * Finds all executions AND shares, filtered by the objective type.
          * 
          * Returns List.
          * @param user
          * @param scorecard_oid
          * @param startTime
          * @param completionTime
          * @param type
          * @param includeShared
          * @param bypassACLs
          * @return List
          * @throws WBPMCommandException
          */
         public static List findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType(User user, 
                                                                                BPMObjectID scorecard_oid,
                                                                                BPMObjectID perspective_oid,
                                                                                long startTime,
                                                                                long completionTime,
                                                                                int type,
                                                                                boolean includeShared,
                                                                                boolean bypassACLs) throws WBPMCommandException
            {
               // Finds executions of one perspective and type whose time window contains the whole
               // interval from startTime to completionTime. The command runs in the perspective
               // active-time mode with both bounds. Shared executions are first filtered by type
               // in findSharedExecutionsByScorecardOIDAndType and then checked here for
               // perspective and window containment.
               if (trcLog.isLogging(111))
               {
                   trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType");
               }
               List objectivesList = null;
               List sharedExecutionsList = new ArrayList();
               ArrayList objectives = new ArrayList();
               
               // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
               QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
               
               my_cmd.setUser(user);
               my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME);
               my_cmd.setScorecard_OID(scorecard_oid);
               my_cmd.setPerspective_OID(perspective_oid);
               // startTime and completionTime are passed unchanged, and nothing checks that
               // startTime is not after completionTime. The shared filter below applies its two
               // comparisons independently whatever their order.
               my_cmd.setStart_Time(startTime);
               my_cmd.setCompletion_Time(completionTime);
               my_cmd.setType(type);

               if (my_cmd.isReadyToCallExecute()) {
                   my_cmd.execute();
                   objectivesList = my_cmd.getObjectives();
                   if (objectivesList != null && objectivesList.size() > 0)
                   {
                       objectives.addAll(objectivesList);
                   }
               }
               else
               {
                   trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "NOT READY TO EXECUTE");
                   trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                   trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
               }
               
               if (includeShared)
               {
                   try
                   {
                       // Get all shares for the Scorecard
                       sharedExecutionsList = findSharedExecutionsByScorecardOIDAndType(user, scorecard_oid, type, bypassACLs);
                   
                       if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                       {
                           for (int i = 0; i < sharedExecutionsList.size() ; i++)
                           {
                               BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                               // The test is containment, not overlap. For startTime 100 and
                               // completionTime 200: a share running 50 to 250 is kept; one
                               // running 150 to 250 is dropped because it starts after 100; one
                               // running 50 to 180 is dropped because it ends before 200.
                               // Boundaries are inclusive, so a share running exactly 100 to 200
                               // is kept.
                               if (BPMDBUtil.oidToLong(tempObjective.getPerspective_OID()) == BPMDBUtil.oidToLong(perspective_oid) 
                                       && tempObjective.getStart_Time() <= startTime
                                       && tempObjective.getCompletion_Time() >= completionTime)
                               {
                                   objectives.add(tempObjective);  
                               }
                           }
                       }               
                   }
                   catch (WBPMCommandException wbpce)
                   {
                       if (trcLog.isLogging(111))
                       {
                           trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "WBPMCommandException", wbpce);
                       }
                   }
               }
               if (trcLog.isLogging(111))
               {
                   trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType");
               } 
               
               return objectives;
            }
         
         /**
          * This method retrieves objectives for the specified perspective OID, type,
          * report type and start/end time.  Objectives whose start time is <= the input
          * start time and whose completion time is >= the input completion time, 
          * and which belong to the specified Perspective OID and are of the specified type, 
          * are returned.
          * 
          * Returns BPMObjectives.
          * 
          * @param user
          * @param scorecard_oid
          * @param perspective_oid
          * @param startTime
          * @param completionTime
          * @param type
          * @param includeShared
          * @param reportType
          * @return List
          * @throws WBPMCommandException
          */
         public static List findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndTypeAndReportType(User user, 
                                                                                BPMObjectID scorecard_oid,
                                                                                BPMObjectID perspective_oid,
                                                                                long startTime,
                                                                                long completionTime,
                                                                                int type,
                                                                                boolean includeShared,
                                                                                int reportType) throws WBPMCommandException
            {
               // Overload that derives bypassACLs from scorecard ownership and delegates to the
               // nine-argument version. The trailing flag is what selects that overload instead of
               // this one.
               if (trcLog.isLogging(111))
               {
                   trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType");
               }
               // determine the bypassACLs value based on whether we're processing a 
               // scorecard share or a normal scorecard
               boolean  bypassACLs = ScorecardUtils.isScorecardOwner(user, scorecard_oid);

               List result = findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndTypeAndReportType(user, scorecard_oid, perspective_oid, startTime, completionTime, type, includeShared, reportType, bypassACLs);

               if (trcLog.isLogging(111))
               {
                   trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType");
               }
                      
            return result;
         }
         
         public static List findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndTypeAndReportType(User user, 
                                                                                BPMObjectID scorecard_oid,
                                                                                BPMObjectID perspective_oid,
                                                                                long startTime,
                                                                                long completionTime,
                                                                                int type,
                                                                                boolean includeShared,
                                                                                int reportType, boolean bypassACLs) throws WBPMCommandException
            {
               // Same interval-containment search as
               // findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType, plus the
               // report type, which is set on the command. Shared executions are loaded through
               // the type-and-report-type lookup, which passes the report type to the collection
               // command and filters by type before the perspective and window checks below.
               if (trcLog.isLogging(111))
               {
                   trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType");
               }
               List objectivesList = null;
               List sharedExecutionsList = new ArrayList();
               ArrayList objectives = new ArrayList();
               
               // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
               QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
               
               my_cmd.setUser(user);
               my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME);
               my_cmd.setScorecard_OID(scorecard_oid);
               my_cmd.setPerspective_OID(perspective_oid);
               my_cmd.setStart_Time(startTime);
               my_cmd.setCompletion_Time(completionTime);
               my_cmd.setType(type);
               my_cmd.setReportType(reportType);

               if (my_cmd.isReadyToCallExecute()) {
                   my_cmd.execute();
                   objectivesList = my_cmd.getObjectives();
                   if (objectivesList != null && objectivesList.size() > 0)
                   {
                       objectives.addAll(objectivesList);
                   }
               }
               else
               {
                   trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "NOT READY TO EXECUTE");
                   trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                   trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
               }
               
               if (includeShared)
               {
                   try
                   {
                       // Get all shares for the Scorecard
                       sharedExecutionsList = findSharedExecutionsByScorecardOIDAndTypeAndReportType(user, scorecard_oid, type, reportType, bypassACLs);
                   
                       if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                       {
                           for (int i = 0; i < sharedExecutionsList.size() ; i++)
                           {
                               BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                               // No type test is needed here, because the shared lookup already
                               // kept only the requested type; only perspective and window
                               // containment remain.
                               if (BPMDBUtil.oidToLong(tempObjective.getPerspective_OID()) == BPMDBUtil.oidToLong(perspective_oid) 
                                       && tempObjective.getStart_Time() <= startTime
                                       && tempObjective.getCompletion_Time() >= completionTime)
                               {
                                   objectives.add(tempObjective);  
                               }
                           }
                       }               
                   }
                   catch (WBPMCommandException wbpce)
                   {
                       if (trcLog.isLogging(111))
                       {
                           trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType", "WBPMCommandException", wbpce);
                       }
                   }
               }
               if (trcLog.isLogging(111))
               {
                   trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType");
               } 
               
               return objectives;
            }
         
         /**
          * This method retrieves objectives for the perspective_oid, activeTime, and reportType,
          * within a specific queryTime.
          * 
          * @param user
          * @param scorecard_oid
          * @param perspective_oid
          * @param activeTime
          * @param reportType
          * @param queryTime
          * @param includeShared - includes shares if true, skips shares if false
          * @param bypassACLs
          * @return List
          * @throws WBPMCommandException
          */
         public static List findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTime(User user, 
                                                                                                      BPMObjectID scorecard_oid,
                                                                                                      BPMObjectID perspective_oid,
                                                                                                      long activeTime,
                                                                                                      int reportType, 
                                                                                                      long queryTime, 
                                                                                                      boolean includeShared,
                                                                                                      boolean bypassACLs) throws WBPMCommandException
         {
             // Finds objectives of one perspective that are active at activeTime and have the
             // given report type. queryTime goes both onto the command and into the shared
             // collection query. No objective type is involved, so shares are kept on perspective
             // and window alone.
             if (trcLog.isLogging(111))
             {
                 trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTime");
             }
             List objectivesList = null;
             List sharedExecutionsList = new ArrayList();
             ArrayList objectives = new ArrayList();
             
             // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
             QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
             
             my_cmd.setUser(user);
             my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME);
             my_cmd.setScorecard_OID(scorecard_oid);
             my_cmd.setPerspective_OID(perspective_oid);
             // activeTime is passed as both bounds, which collapses the interval to a single
             // instant. findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndType uses the same
             // convention.
             my_cmd.setStart_Time(activeTime);
             my_cmd.setCompletion_Time(activeTime);
             my_cmd.setReportType(reportType);
             // The query time set here is also sent with the shared lookup below, so both parts of
             // the result are fetched with the same query time.
             my_cmd.setQuery_Time(queryTime);

             if (my_cmd.isReadyToCallExecute()) {
                 my_cmd.execute();
                 objectivesList = my_cmd.getObjectives();
                 if (objectivesList != null && objectivesList.size() > 0)
                 {
                     objectives.addAll(objectivesList);
                 }
             }
             else
             {
                 trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTime", "NOT READY TO EXECUTE");
                 trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTime", "Missing Parameters: " + my_cmd.getMissingParameters());
                 trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTime", "Invalid Parameters: " + my_cmd.getInvalidParameters());
             }
             
             if (includeShared)
             {
                 try
                 {
                     // Get all shares for the Scorecard
                     sharedExecutionsList = ExecutionUtils.findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime(user, scorecard_oid, reportType, queryTime, bypassACLs);
                 
                     if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                     {
                         for (int i = 0; i < sharedExecutionsList.size() ; i++)
                         {
                             BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                             // With activeTime 500: a share running 400 to 600 is kept; one
                             // running 500 to 500 is also kept, because both comparisons are
                             // inclusive; one running 501 to 900 is dropped.
                             if (BPMDBUtil.oidToLong(tempObjective.getPerspective_OID()) == BPMDBUtil.oidToLong(perspective_oid) 
                                     && tempObjective.getStart_Time() <= activeTime
                                     && tempObjective.getCompletion_Time() >= activeTime)
                             {
                                 objectives.add(tempObjective);  
                             }
                         }
                     }               
                 }
                 catch (WBPMCommandException wbpce)
                 {
                     if (trcLog.isLogging(111))
                     {
                         trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTime", "WBPMCommandException", wbpce);
                     }
                 }
             }
             if (trcLog.isLogging(111))
             {
                 trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTime");
             } 
             
             return objectives;
         }
         
         /**
          * Scorecard-wide form of the active-time, report-type and query-time search, with a type
          * filter and no perspective. The command uses the scorecard active-time mode. Shared
          * executions, loaded with the report type and query time, are kept when their window
          * covers activeTime and their type matches.
          */
         public static List findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType(User user, 
                 BPMObjectID scorecard_oid,                                                                                                      
                 long activeTime,
                 int reportType, 
                 long queryTime,
                 int type, 
                 boolean includeShared,
                 boolean bypassACLs) throws WBPMCommandException
                                                                                                     {
                                                                                                     if (trcLog.isLogging(111))
                                                                                                     {
                                                                                                         trcLog.entry(111,"findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType");
                                                                                                     }
                                                                                                     List objectivesList = null;
                                                                                                     List sharedExecutionsList = new ArrayList();
                                                                                                     ArrayList objectives = new ArrayList();
                                                                                                     
                                                                                                     // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
                                                                                                     QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
                                                                                                     
                                                                                                     my_cmd.setUser(user);
                                                                                                     // This mode takes no perspective, which is why no
                                                                                                     // perspective OID is set on this command.
                                                                                                     my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_ACTIVETIME);
                                                                                                     my_cmd.setScorecard_OID(scorecard_oid);
                                                                                                     my_cmd.setStart_Time(activeTime);
                                                                                                     my_cmd.setCompletion_Time(activeTime);
                                                                                                     my_cmd.setType(type);
                                                                                                     my_cmd.setReportType(reportType);
                                                                                                     my_cmd.setQuery_Time(queryTime);

                                                                                                     if (my_cmd.isReadyToCallExecute()) {
                                                                                                         my_cmd.execute();
                                                                                                         objectivesList = my_cmd.getObjectives();
                                                                                                         if (objectivesList != null && objectivesList.size() > 0)
                                                                                                         {
                                                                                                             objectives.addAll(objectivesList);
                                                                                                         }
                                                                                                     }
                                                                                                     else
                                                                                                     {
                                                                                                         trcLog.text(100, "findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "NOT READY TO EXECUTE");
                                                                                                         trcLog.text(100, "findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                                                                                                         trcLog.text(100, "findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
                                                                                                     }
                                                                                                     
                                                                                                     if (includeShared)
                                                                                                     {
                                                                                                         try
                                                                                                         {
                                                                                                             // Get all shares for the Scorecard
                                                                                                             sharedExecutionsList = ExecutionUtils.findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime(user, scorecard_oid, reportType, queryTime, bypassACLs);
                                                                                                         
                                                                                                             if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                                                                                                             {
                                                                                                                 for (int i = 0; i < sharedExecutionsList.size() ; i++)
                                                                                                                 {
                                                                                                                     BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                                                                                                                     // The type is checked here because
                                                                                                                     // findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime
                                                                                                                     // does not filter by type. The window test is the
                                                                                                                     // same inclusive one the other active-time finders
                                                                                                                     // use.
                                                                                                                     if (tempObjective.getStart_Time() <= activeTime
                                                                                                                              && tempObjective.getCompletion_Time() >= activeTime
                                                                                                                              && tempObjective.getType() == type)
                                                                                                                     {
                                                                                                                         objectives.add(tempObjective);  
                                                                                                                     }
                                                                                                                 }
                                                                                                             }               
                                                                                                         }
                                                                                                         catch (WBPMCommandException wbpce)
                                                                                                         {
                                                                                                             if (trcLog.isLogging(111))
                                                                                                             {
                                                                                                                 trcLog.text(100, "findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "WBPMCommandException", wbpce);
                                                                                                             }
                                                                                                         }
                                                                                                     }
                                                                                                     if (trcLog.isLogging(111))
                                                                                                     {
                                                                                                         trcLog.exit(111, "findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType");
                                                                                                     } 
                                                                                                     
                                                                                                     return objectives;
    }

        /**
         * The most narrowed active-time search. Perspective, type, report type and query time all
         * go onto one command in the perspective active-time mode. Shared executions, loaded with
         * the report type and query time, must match the perspective value, the window and the
         * type.
         */
        public static List findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType(User user, 
                 BPMObjectID scorecard_oid,
                 BPMObjectID perspective_oid,
                 long activeTime,
                 int reportType, 
                 long queryTime,
                 int type, 
                 boolean includeShared,
                 boolean bypassACLs) throws WBPMCommandException
        {
        	if (trcLog.isLogging(111))
        	{
        		trcLog.entry(111,"findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType");
        	}
        	List objectivesList = null;
        	List sharedExecutionsList = new ArrayList();
        	ArrayList objectives = new ArrayList();

        	// QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
        	QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();

        	my_cmd.setUser(user);
        	my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME);
        	my_cmd.setScorecard_OID(scorecard_oid);
        	my_cmd.setPerspective_OID(perspective_oid);
        	my_cmd.setStart_Time(activeTime);
        	my_cmd.setCompletion_Time(activeTime);
        	my_cmd.setType(type);
        	my_cmd.setReportType(reportType);
        	my_cmd.setQuery_Time(queryTime);

        	if (my_cmd.isReadyToCallExecute()) {
        		my_cmd.execute();
        		objectivesList = my_cmd.getObjectives();
        		if (objectivesList != null && objectivesList.size() > 0)
        		{
        			objectives.addAll(objectivesList);
        		}
        	}
        	else
        	{
        		trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "NOT READY TO EXECUTE");
        		trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
        		trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
        	}

        	if (includeShared)
        	{
        		try
        		{
        			// Get all shares for the Scorecard
        			sharedExecutionsList = ExecutionUtils.findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime(user, scorecard_oid, reportType, queryTime, bypassACLs);

        			if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
        			{
        				for (int i = 0; i < sharedExecutionsList.size() ; i++)
        				{
        					BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
        					// All four conditions must hold. Take perspective 42, activeTime 500
        					// and type 1: a share with perspective 42, window 400 to 600 and type
        					// 1 is kept. Changing any one of those, to perspective 7, window 600
        					// to 700 or type 2, drops it.
        					if (BPMDBUtil.oidToLong(tempObjective.getPerspective_OID()) == BPMDBUtil.oidToLong(perspective_oid) 
        							&& tempObjective.getStart_Time() <= activeTime
        							&& tempObjective.getCompletion_Time() >= activeTime
        							&& tempObjective.getType() == type)
        					{
        						objectives.add(tempObjective);  
        					}
        				}
        			}               
        		}
        		catch (WBPMCommandException wbpce)
        		{
        			if (trcLog.isLogging(111))
        			{
        				trcLog.text(100, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType", "WBPMCommandException", wbpce);
        			}
        		}
        	}
        	if (trcLog.isLogging(111))
        	{
        		trcLog.exit(111, "findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType");
        	} 

        	return objectives;
        }

         /**
        * This method retrieves objectives of the scorecard for the specified
        * active time.  Objectives whose start time is <= the active time and
        * whose completion time is >= the active time are returned.
        * 
        * @param user
        * @param scorecard_oid
        * @param activeTime
        * @param bypassACLs
        * @return List
        * @throws WBPMCommandException
        */
        public static List findByScorecardOIDAndActiveTime(User user, 
                                                            BPMObjectID scorecard_oid,
                                                            long activeTime,
                                                            boolean includeShared, 
                                                            boolean bypassACLs) throws WBPMCommandException
        {
            // Returns objectives of the whole scorecard that are active at activeTime, across all
            // perspectives and types. Shared executions are fetched for the scorecard with no
            // report-type or type filter, then kept when their window covers activeTime.
            if (trcLog.isLogging(111))
            {
                trcLog.entry(111,"findByScorecardOIDAndActiveTime");
            }
            
            List objectivesList = null;
            List sharedExecutionsList = new ArrayList();
            ArrayList objectives = new ArrayList();
            
            // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
            QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
            
            my_cmd.setUser(user);
            my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_ACTIVETIME);
            my_cmd.setScorecard_OID(scorecard_oid);
            // Start and completion are both set to activeTime, so the command is asked about a
            // single instant rather than a range.
            my_cmd.setStart_Time(activeTime);
            my_cmd.setCompletion_Time(activeTime);
            

            if (my_cmd.isReadyToCallExecute()) {
                my_cmd.execute();
                objectivesList = my_cmd.getObjectives();
                if (objectivesList != null && objectivesList.size() > 0)
                {
                    objectives.addAll(objectivesList);
                }
            }
            else
            {
                trcLog.text(100, "findByScorecardOIDAndActiveTime", "NOT READY TO EXECUTE");
                trcLog.text(100, "findByScorecardOIDAndActiveTime", "Missing Parameters: " + my_cmd.getMissingParameters());
                trcLog.text(100, "findByScorecardOIDAndActiveTime", "Invalid Parameters: " + my_cmd.getInvalidParameters());
            }
            
            if (includeShared)
            {
                try
                {
                    // Get all shares for the Scorecard
                    sharedExecutionsList = findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                
                    if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                    {
                        for (int i = 0; i < sharedExecutionsList.size() ; i++)
                        {
                            BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                            // Inclusive at both ends: a share that starts or ends exactly at
                            // activeTime is still kept.
                            if (tempObjective.getStart_Time() <= activeTime
                                     && tempObjective.getCompletion_Time() >= activeTime)
                            {
                                objectives.add(tempObjective);  
                            }
                        }
                    }               
                }
                catch (WBPMCommandException wbpce)
                {
                    if (trcLog.isLogging(111))
                    {
                        trcLog.text(100, "findByScorecardOIDAndActiveTime", "WBPMCommandException", wbpce);
                    }
                }
            }
            if (trcLog.isLogging(111))
            {
                trcLog.exit(111, "findByScorecardOIDAndActiveTime");
            } 
            
            return objectives;
        }
    
         /**
        * This method retrieves objectives of the scorecard for the specified
        * active time and type.  Objectives whose start time is <= the active time
        * and whose completion time is >= the active time are returned.
        * 
        * @param user
        * @param scorecard_oid
        * @param activeTime
        * @param bypassACLs
        * @return List
        * @throws WBPMCommandException
        */
        public static List findByScorecardOIDAndActiveTimeAndType(User user, 
                                                            BPMObjectID scorecard_oid,
                                                            long activeTime,
                                                            int type,
                                                            boolean includeShared, 
                                                            boolean bypassACLs) throws WBPMCommandException
        {
            // Same as findByScorecardOIDAndActiveTime, but narrowed to one objective type, both on
            // the command and in the in-memory filter of the shared executions.
            if (trcLog.isLogging(111))
            {
                trcLog.entry(111,"findByScorecardOIDAndActiveTimeAndType");
            }
            
            List objectivesList = null;
            List sharedExecutionsList = new ArrayList();
            ArrayList objectives = new ArrayList();
            
            // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
            QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
            
            my_cmd.setUser(user);
            my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_ACTIVETIME);
            my_cmd.setScorecard_OID(scorecard_oid);
            my_cmd.setStart_Time(activeTime);
            my_cmd.setCompletion_Time(activeTime);
            my_cmd.setType(type);

            if (my_cmd.isReadyToCallExecute()) {
                my_cmd.execute();
                objectivesList = my_cmd.getObjectives();
                if (objectivesList != null && objectivesList.size() > 0)
                {
                    objectives.addAll(objectivesList);
                }
            }
            else
            {
                trcLog.text(100, "findByScorecardOIDAndActiveTimeAndType", "NOT READY TO EXECUTE");
                trcLog.text(100, "findByScorecardOIDAndActiveTimeAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                trcLog.text(100, "findByScorecardOIDAndActiveTimeAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
            }
            
            if (includeShared)
            {
                try
                {
                    // Get all shares for the Scorecard
                    sharedExecutionsList = ExecutionUtils.findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                
                    if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                    {
                        for (int i = 0; i < sharedExecutionsList.size() ; i++)
                        {
                            BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                            // A share must both cover activeTime and have exactly the requested
                            // type. With type 3 and activeTime 500, a type 3 share running 0 to
                            // 1000 is kept, while a type 2 share with the same window is not.
                            if (tempObjective.getStart_Time() <= activeTime
                                    && tempObjective.getCompletion_Time() >= activeTime
                                    && tempObjective.getType() == type)
                            {
                                objectives.add(tempObjective);  
                            }
                        }
                    }               
                }
                catch (WBPMCommandException wbpce)
                {
                    if (trcLog.isLogging(111))
                    {
                        trcLog.text(100, "findByScorecardOIDAndActiveTimeAndType", "WBPMCommandException", wbpce);
                    }
                }
            }
            if (trcLog.isLogging(111))
            {
                trcLog.exit(111, "findByScorecardOIDAndActiveTimeAndType");
            } 
            
            return objectives;
        }
         /**
           * This method retrieves objectives for the scorecard_oid and name 
           * of the Objective.  
           * If the name is like the Objective name, return those BPMObjectives.
           * 
           * @param user
           * @param scorecard_oid
           * @param name
           * @param includeShared
           * @param bypassACLs
           * @return List
           * @throws WBPMCommandException
           */
           public static List findByScorecardOIDAndLikeName(User user, 
                                                               BPMObjectID scorecard_oid,
                                                               String name,
                                                               boolean includeShared, 
                                                               boolean bypassACLs) throws WBPMCommandException
            {
               // Name search that handles owned and shared executions differently. Owned
               // objectives come from one command in like-name mode. Each shared execution is
               // checked with its own findByExecutionOIDAndLikeName call, so the number of command
               // runs grows with the number of shares. How the name pattern is matched is decided
               // by the command.
               if (trcLog.isLogging(111))
               {
                   trcLog.entry(111,"findByScorecardOIDAndLikeName");
               }
               
               List objectivesList = null;
               List sharedExecutionsList = new ArrayList();
               ArrayList objectives = new ArrayList();
               
               // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
               QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
               my_cmd.setUser(user);
               my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_LIKE_NAME);
               my_cmd.setScorecard_OID(scorecard_oid);
               // The name is passed as given; this method adds no wildcards and does no case
               // folding of its own.
               my_cmd.setName(name);

               if (my_cmd.isReadyToCallExecute()) {
                   my_cmd.execute();
                   objectivesList = my_cmd.getObjectives();
                   if (objectivesList != null && objectivesList.size() > 0)
                   {
                       objectives.addAll(objectivesList);
                   }
               }
               else
               {
                   trcLog.text(100, "findByScorecardOIDAndLikeName", "NOT READY TO EXECUTE");
                   trcLog.text(100, "findByScorecardOIDAndLikeName", "Missing Parameters: " + my_cmd.getMissingParameters());
                   trcLog.text(100, "findByScorecardOIDAndLikeName", "Invalid Parameters: " + my_cmd.getInvalidParameters());
               }
               
               if (includeShared)
               {
                   try
                   {
                       // Get all shares for the Scorecard
                       sharedExecutionsList = findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                       if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                       {
                           for (int i = 0; i < sharedExecutionsList.size() ; i++)
                           {
                               // tempObjective is used only for its object id. What gets added is
                               // the objective returned by the per-execution lookup, which always
                               // runs with bypassACLs set to true, whatever this method's
                               // bypassACLs argument is.
                               BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                               
                               // Finds the BPMObjective whose name is like the one passed in
                               //null returned if no result found
                               BPMObjective object = findByExecutionOIDAndLikeName(user,                
                                       tempObjective.getObjectiveID(), 
                                       name, true); 
                               
                               // A null result means the share's name did not match, so it is
                               // skipped. If one of these per-execution lookups throws, the catch
                               // below ends the loop: shares matched so far stay in the result and
                               // the remaining ones are never checked.
                               if (object != null)
                               {
                                   objectives.add(object);  
                               }
                           }
                       }
                           
                   }
                   catch (WBPMCommandException wbpce)
                   {
                       if (trcLog.isLogging(111))
                       {
                           trcLog.text(100, "findByScorecardOIDAndLikeName", "WBPMCommandException", wbpce);
                       }
                   }
                   
               }
               if (trcLog.isLogging(111))
               {
                   trcLog.exit(111, "findByScorecardOIDAndLikeName");
               } 
               
               return objectives;
           }
         /**
            * This method retrieves objectives for the scorecard_oid, name, and type 
            * of the Objective. 
            * If the name is like the BPMObjective name, return those BPMObjectives.
            * 
            * @param user
            * @param scorecard_oid
            * @param name
            * @param type
            * @param includeShared
            * @param bypassACLs
            * @return List
            * @throws WBPMCommandException
            */
            public static List findByScorecardOIDAndLikeNameAndType(User user, 
                                                                BPMObjectID scorecard_oid,
                                                                String name,
                                                                int type,
                                                                boolean includeShared, 
                                                                boolean bypassACLs) throws WBPMCommandException
             {
                // Like findByScorecardOIDAndLikeName, with a type filter added. The type is set on
                // the like-name command. A shared execution goes to the per-execution name lookup
                // only when its type already matches, so shares of other types cost no extra
                // command run.
                if (trcLog.isLogging(111))
                {
                    trcLog.entry(111,"findByScorecardOIDAndLikeName");
                }
                
                List objectivesList = null;
                List sharedExecutionsList = new ArrayList();
                ArrayList objectives = new ArrayList();
                
                // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
                QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
                my_cmd.setUser(user);
                my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_LIKE_NAME);
                my_cmd.setScorecard_OID(scorecard_oid);
                my_cmd.setName(name);
                my_cmd.setType(type);

                if (my_cmd.isReadyToCallExecute()) {
                    my_cmd.execute();
                    objectivesList = my_cmd.getObjectives();
                    if (objectivesList != null && objectivesList.size() > 0)
                    {
                        objectives.addAll(objectivesList);
                    }
                }
                else
                {
                    trcLog.text(100, "findByScorecardOIDAndLikeName", "NOT READY TO EXECUTE");
                    trcLog.text(100, "findByScorecardOIDAndLikeName", "Missing Parameters: " + my_cmd.getMissingParameters());
                    trcLog.text(100, "findByScorecardOIDAndLikeName", "Invalid Parameters: " + my_cmd.getInvalidParameters());
                }
                
                if (includeShared)
                {
                    try
                    {
                        // Get all shares for the Scorecard
                        sharedExecutionsList = findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                        if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                        {
                            for (int i = 0; i < sharedExecutionsList.size() ; i++)
                            {
                                BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                                if (tempObjective.getType() == type)
                                {
                                    // Finds the BPMObjective whose name is like the one passed in
                                    //null returned if no result found
                                    BPMObjective object = findByExecutionOIDAndLikeName(user,                
                                            tempObjective.getObjectiveID(), 
                                            name, true); 
                                    
                                    // Adds the objective returned by the name lookup and skips
                                    // shares whose name does not match. An exception from that
                                    // lookup ends the loop through the catch below, keeping the
                                    // matches found before it.
                                    if (object != null)
                                    {
                                        objectives.add(object);  
                                    }
                                }
                            }
                        }
                            
                    }
                    catch (WBPMCommandException wbpce)
                    {
                        if (trcLog.isLogging(111))
                        {
                            trcLog.text(100, "findByScorecardOIDAndLikeName", "WBPMCommandException", wbpce);
                        }
                    }
                    
                }
                if (trcLog.isLogging(111))
                {
                    trcLog.exit(111, "findByScorecardOIDAndLikeName");
                } 
                
                return objectives;
             }
         /**
            * This method retrieves objectives for the scorecard_oid and name of the Objective.  
            * Shared objectives are included only if their name equals the name, ignoring case.
            * 
            * @param user
            * @param scorecard_oid
            * @param name
            * @param includeShared
            * @param bypassACLs
            * @return List
            * @throws WBPMCommandException
            */
             public static List findByScorecardOIDAndName(User user, 
                                                            BPMObjectID scorecard_oid,
                                                            String name,
                                                            boolean includeShared, 
                                                            boolean bypassACLs) throws WBPMCommandException
             {
                 // Exact-name search. Owned objectives come from the command in scorecard-and-name
                 // mode. Shared executions are kept only when their name equals the argument
                 // ignoring case: "Revenue" matches "REVENUE" but not "Revenue 2".
                 if (trcLog.isLogging(111))
                 {
                     trcLog.entry(111,"findByScorecardOIDAndName");
                 }
                 
                 List objectivesList = null;
                 List sharedExecutionsList = new ArrayList();
                 ArrayList objectives = new ArrayList();
                 
                 // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
                 QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
                 my_cmd.setUser(user);
                 my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_NAME);
                 my_cmd.setScorecard_OID(scorecard_oid);
                 my_cmd.setName(name);

                 if (my_cmd.isReadyToCallExecute()) {
                     my_cmd.execute();
                     objectivesList = my_cmd.getObjectives();
                     if (objectivesList != null && objectivesList.size() > 0)
                     {
                         objectives.addAll(objectivesList);
                     }
                 }
                 else
                 {
                     trcLog.text(100, "findByScorecardOIDAndName", "NOT READY TO EXECUTE");
                     trcLog.text(100, "findByScorecardOIDAndName", "Missing Parameters: " + my_cmd.getMissingParameters());
                     trcLog.text(100, "findByScorecardOIDAndName", "Invalid Parameters: " + my_cmd.getInvalidParameters());
                 }
                 
                 if (includeShared)
                 {
                     try
                     {
                         // Get all shares for the Scorecard
                         sharedExecutionsList = findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                         if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                         {
                             for (int i = 0; i < sharedExecutionsList.size() ; i++)
                             {
                                 BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                                 // equalsIgnoreCase returns false for a null argument, so when
                                 // name is null no shared execution is kept.
                                 if (tempObjective.getName().equalsIgnoreCase(name))
                                 {
                                     objectives.add(tempObjective);
                                 }
                             }
                         }
                             
                     }
                     catch (WBPMCommandException wbpce)
                     {
                         if (trcLog.isLogging(111))
                         {
                             trcLog.text(100, "findByScorecardOIDAndName", "WBPMCommandException", wbpce);
                         }
                     }
                     
                 }
                 if (trcLog.isLogging(111))
                 {
                     trcLog.exit(111, "findByScorecardOIDAndName");
                 } 
                 
                 return objectives;
             }
             
             /**
              * Overload that derives bypassACLs from scorecard ownership and delegates to the
              * six-argument findByScorecardOIDAndNameAndReportType. No objective type is involved,
              * so the results span all types.
              */
             public static List findByScorecardOIDAndNameAndReportType(User user, 
                           BPMObjectID scorecard_oid,
                           String name,
                           boolean includeShared,
                           int reportType) throws WBPMCommandException
             {
                 if (trcLog.isLogging(111))
                 {
                     trcLog.entry(111,"findByScorecardOIDAndName");
                 }
                 
                 // choose bypassACLs value based on whether we're processing a scorecard share or a normal scorecard
                 boolean bypassACLs = ScorecardUtils.isScorecardOwner(user, scorecard_oid);

                 // Passing bypassACLs as the sixth argument selects the other overload; a
                 // five-argument call here would resolve back to this method.
                 List result = findByScorecardOIDAndNameAndReportType(user, scorecard_oid, name, includeShared, reportType, bypassACLs);
                 
                 if (trcLog.isLogging(111))
                 {
                     trcLog.exit(111, "findByScorecardOIDAndName");
                 } 

                 return result;
             }
             
  
             /**
              * This method retrieves objectives for the scorecard_oid, name and report type of the Objective.  
              * Shared objectives are included only if their name equals the name, ignoring case.
              * 
              * @param user
              * @param scorecard_oid
              * @param name
              * @param includeShared
              * @param reportType
              * @param bypassACLs
              * @return List
              * @throws WBPMCommandException
              */
         public static List findByScorecardOIDAndNameAndReportType(User user, 
                                                       BPMObjectID scorecard_oid,
                                                       String name,
                                                       boolean includeShared,
                                                       int reportType, boolean bypassACLs) throws WBPMCommandException
          {
              // Exact-name search with a report type. The report type goes onto the
              // scorecard-and-name command. Shared executions are loaded through
              // findSharedExecutionsByScorecardOIDAndReportType, so the collection command
              // receives the same report type before the case-insensitive name check below.
              if (trcLog.isLogging(111))
              {
                  trcLog.entry(111,"findByScorecardOIDAndName");
              }
              
              List objectivesList = null;
              List sharedExecutionsList = new ArrayList();
              ArrayList objectives = new ArrayList();
              
              // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
              QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
              my_cmd.setUser(user);
              my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_NAME);
              my_cmd.setScorecard_OID(scorecard_oid);
              my_cmd.setName(name);
              my_cmd.setReportType(reportType);

              if (my_cmd.isReadyToCallExecute()) {
                  my_cmd.execute();
                  objectivesList = my_cmd.getObjectives();
                  if (objectivesList != null && objectivesList.size() > 0)
                  {
                      objectives.addAll(objectivesList);
                  }
              }
              else
              {
                  trcLog.text(100, "findByScorecardOIDAndName", "NOT READY TO EXECUTE");
                  trcLog.text(100, "findByScorecardOIDAndName", "Missing Parameters: " + my_cmd.getMissingParameters());
                  trcLog.text(100, "findByScorecardOIDAndName", "Invalid Parameters: " + my_cmd.getInvalidParameters());
              }
              
              if (includeShared)
              {
                  try
                  {
                      // Get all shares for the Scorecard
                      sharedExecutionsList = findSharedExecutionsByScorecardOIDAndReportType(user, scorecard_oid, reportType, bypassACLs);
                      if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                      {
                          for (int i = 0; i < sharedExecutionsList.size() ; i++)
                          {
                              BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                              // A share passes only on an exact name match, ignoring case. Unlike
                              // the like-name finders, no extra command is run for each share.
                              if (tempObjective.getName().equalsIgnoreCase(name))
                              {
                                  objectives.add(tempObjective);
                              }
                          }
                      }
                          
                  }
                  catch (WBPMCommandException wbpce)
                  {
                      if (trcLog.isLogging(111))
                      {
                          trcLog.text(100, "findByScorecardOIDAndName", "WBPMCommandException", wbpce);
                      }
                  }
                  
              }
              if (trcLog.isLogging(111))
              {
                  trcLog.exit(111, "findByScorecardOIDAndName");
              } 
              
              return objectives;
          }
             /**
                * This method retrieves objectives for the scorecard_oid, name of the Objective,
                * and the type.  
                * Shared objectives are included only if their name equals the name, ignoring case,
                * and they have the type.
                * 
                * @param user
                * @param scorecard_oid
                * @param name
                * @param type
                * @param includeShared
                * @param bypassACLs
                * @return List
                * @throws WBPMCommandException
                */
                 public static List findByScorecardOIDAndNameAndType(User user, 
                                                                BPMObjectID scorecard_oid,
                                                                String name,
                                                                int type,
                                                                boolean includeShared, 
                                                                boolean bypassACLs) throws WBPMCommandException
                 {
                     // Exact-name search narrowed by type. The command receives both the name and
                     // the type. Shared executions are fetched for the whole scorecard and must
                     // equal the name, ignoring case, and have exactly that type.
                     if (trcLog.isLogging(111))
                     {
                         trcLog.entry(111,"findByScorecardOIDAndNameAndType");
                     }
                     
                     List objectivesList = null;
                     List sharedExecutionsList = new ArrayList();
                     ArrayList objectives = new ArrayList();
                     
                     // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
                     QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
                     my_cmd.setUser(user);
                     my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_NAME);
                     my_cmd.setScorecard_OID(scorecard_oid);
                     my_cmd.setName(name);
                     my_cmd.setType(type);

                     if (my_cmd.isReadyToCallExecute()) {
                         my_cmd.execute();
                         objectivesList = my_cmd.getObjectives();
                         if (objectivesList != null && objectivesList.size() > 0)
                         {
                             objectives.addAll(objectivesList);
                         }
                     }
                     else
                     {
                         trcLog.text(100, "findByScorecardOIDAndNameAndType", "NOT READY TO EXECUTE");
                         trcLog.text(100, "findByScorecardOIDAndNameAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                         trcLog.text(100, "findByScorecardOIDAndNameAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
                     }
                     
                     if (includeShared)
                     {
                         try
                         {
                             // Get all shares for the Scorecard
                             sharedExecutionsList = findSharedExecutionsByScorecardOID(user, scorecard_oid, bypassACLs);
                             if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                             {
                                 for (int i = 0; i < sharedExecutionsList.size() ; i++)
                                 {
                                     BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                                     // With name "Cost" and type 1, a share named "cost" of type 1
                                     // is kept, while "cost" of type 2 and "Costs" of type 1 are
                                     // not.
                                     if (tempObjective.getName().equalsIgnoreCase(name) && tempObjective.getType() == type)
                                     {
                                         objectives.add(tempObjective);
                                     }
                                 }
                             }
                                 
                         }
                         catch (WBPMCommandException wbpce)
                         {
                             if (trcLog.isLogging(111))
                             {
                                 trcLog.text(100, "findByScorecardOIDAndNameAndType", "WBPMCommandException", wbpce);
                             }
                         }
                         
                     }
                     if (trcLog.isLogging(111))
                     {
                         trcLog.exit(111, "findByScorecardOIDAndNameAndType");
                     } 
                     
                     return objectives;
                }
                 /**
                  * This method returns shared executions found in the BPMObjective table
                  * which have the SHAREID as originally found in the list of executions
                  * in the ExecutionSharedList table.
                  * 
                  * @param user
                  * @param scorecard_oid
                  * @param bypassACLs
                  * @return List
                  * @throws WBPMCommandException
                  */
              public static List findSharedExecutionsByScorecardOID(User user, BPMObjectID scorecard_oid, boolean bypassACLs) throws WBPMCommandException
              {
                  // Two-step shared lookup. The share records supply the execution OIDs, then one
                  // collection-mode command loads those executions with the given bypassACLs and
                  // no report-type or query-time filter. When the scorecard has no shares, an
                  // empty list is returned and the second step is skipped.
                  if (trcLog.isLogging(111))
                  {
                      trcLog.entry(111,"findSharedExecutionsByScorecardOID");
                  }
                 
                  //list of execution_oids in the Executionsharedlist table
                  ArrayList executionOIDs = ExecutionUtils.findSharedExecutionOIDsByScorecardOID(user, scorecard_oid);
                  // Starts empty, so both the exit trace and the caller get a list when no shares
                  // exist.
                  List objectivesList = new ArrayList();
                  
                  // findSharedExecutionOIDsByScorecardOID always returns a new list, so it is the
                  // size test that actually matters: it skips the collection command for
                  // scorecards without shares.
                  if (executionOIDs != null) 
                  {
                      if (executionOIDs.size() > 0)
                      {
                          // Passing null as parameters means neither a report type nor a query
                          // time is set on the collection command.
                          objectivesList = ExecutionUtils.findSharedExecutions(user, executionOIDs, bypassACLs, null);
                      }
                  }
                  
                  if (trcLog.isLogging(111))
                  {
                      trcLog.exit(111, "findSharedExecutionsByScorecardOID", "Number of shared execution found in BPMObjective table: " + objectivesList.size());
                  }
                              
                  return objectivesList;
              }
              
              /**
               * This method returns shared executions found in the BPMObjective table
               * which have the SHAREID as originally found in the list of executions
               * in the ExecutionSharedList table.
               * 
               * @param user
               * @param scorecard_oid
               * @param reportType
               * @param bypassACLs
               * @return List
               * @throws WBPMCommandException
               */
           public static List findSharedExecutionsByScorecardOIDAndReportType(User user, BPMObjectID scorecard_oid, int reportType, boolean bypassACLs) throws WBPMCommandException
           {
               // Same two-step lookup as findSharedExecutionsByScorecardOID, except the report
               // type is passed to findSharedExecutions in a Hashtable under REPORT_TYPE, and that
               // method sets it on the collection command.
               if (trcLog.isLogging(111))
               {
                   trcLog.entry(111,"findSharedExecutionsByScorecardOID");
               }
              
               //list of execution_oids in the Executionsharedlist table
               ArrayList executionOIDs = ExecutionUtils.findSharedExecutionOIDsByScorecardOID(user, scorecard_oid);
               List objectivesList = new ArrayList();
               
               if (executionOIDs != null) 
               {
                   if (executionOIDs.size() > 0)
                   {
                       Hashtable parameters = new Hashtable();
                       // Boxed as Integer because a Hashtable holds objects. findSharedExecutions
                       // casts the value back to Integer, so the boxed type must stay Integer.
                       parameters.put(ExecutionUtils.REPORT_TYPE, new Integer(reportType));
                       objectivesList = findSharedExecutions(user, executionOIDs, bypassACLs, parameters);
                   }
               }
               
               if (trcLog.isLogging(111))
               {
                   trcLog.exit(111, "findSharedExecutionsByScorecardOID", "Number of shared execution found in BPMObjective table: " + objectivesList.size());
               }
           
               return objectivesList;
           }
              
              
              /**
               * This method returns shared executions found in the BPMObjective table
               * which have the SHAREID as originally found in the list of executions
               * in the ExecutionSharedList table, as well as the specified type. 
               * 
               * @param user
               * @param scorecard_oid
               * @param type
               * @param bypassACLs
               * @return List
               */
              public static List findSharedExecutionsByScorecardOIDAndType(User user, 
                                                                     BPMObjectID scorecard_oid,
                                                                     int type, boolean bypassACLs) throws WBPMCommandException
              {
                  // Loads all shared executions of the scorecard with no extra command filters,
                  // then keeps those of the requested type in memory.
                  // findByScorecardOIDAndPerspectiveOIDAndStartTimeAndCompletionTimeAndType and
                  // the seven-argument findByScorecardOIDAndStartTimeAndCompletionTimeAndType rely
                  // on this and test only perspective or time afterwards.
                  if (trcLog.isLogging(111))
                  {
                      trcLog.entry(111,"findSharedExecutionsByScorecardOIDAndType");
                  }
                 
                  //list of execution_oids in the Executionsharedlist table
                  ArrayList executionOIDs = ExecutionUtils.findSharedExecutionOIDsByScorecardOID(user, scorecard_oid);
                  List objectivesList = new ArrayList();
                  // The matches go into a separate list, so the list returned by
                  // findSharedExecutions is left unmodified.
                  ArrayList objectivesFinalList = new ArrayList();
                  
                  if (executionOIDs != null) 
                  {
                      if (executionOIDs.size() > 0)
                      {
                          objectivesList = ExecutionUtils.findSharedExecutions(user, executionOIDs, bypassACLs, null);
                          if (objectivesList != null)
                          {
                              if (objectivesList.size() > 0)
                              {
                                  for (int i = 0; i < objectivesList.size(); i++)
                                  {
                                      BPMObjective tempObj = (BPMObjective)objectivesList.get(i);
                                      // Exact type match. With type 4 and shares of types 4, 1 and
                                      // 4, the result holds the first and third shares, in that
                                      // order.
                                      if (tempObj.getType() == type)
                                      {
                                          objectivesFinalList.add(tempObj);
                                      }
                                  }
                              }
                              
                          }
                      }
                  }
                  
                  if (trcLog.isLogging(111))
                  {
                      trcLog.exit(111, "findSharedExecutionsByScorecardOIDAndType", "Number of shared execution found in BPMObjective table: " + objectivesFinalList.size());
                  }
                              
                  // Empty when the scorecard has no shares, when the collection command fails (its
                  // exception is swallowed in findSharedExecutions), or when no share has the
                  // type.
                  return objectivesFinalList;
              }
              
              /**
               * Combines the report-type and type variants. The report type reaches the collection
               * command through the parameters table, and the type is filtered in memory on the
               * returned executions.
               */
              public static List findSharedExecutionsByScorecardOIDAndTypeAndReportType(User user,
                      BPMObjectID scorecard_oid,
                      int type, 
                      int reportType, boolean bypassACLs) throws WBPMCommandException
              {
                  if (trcLog.isLogging(111))
                  {
                      trcLog.entry(111,"findSharedExecutionsByScorecardOIDAndType");
                  }
                 
                  //list of execution_oids in the Executionsharedlist table
                  ArrayList executionOIDs = ExecutionUtils.findSharedExecutionOIDsByScorecardOID(user, scorecard_oid);
                  List objectivesList = new ArrayList();
                  ArrayList objectivesFinalList = new ArrayList();
                  
                  if (executionOIDs != null) 
                  {
                      if (executionOIDs.size() > 0)
                      {
                          Hashtable parameters = new Hashtable();
                          parameters.put(ExecutionUtils.REPORT_TYPE, new Integer(reportType));
                          objectivesList = findSharedExecutions(user, executionOIDs, bypassACLs, parameters);
                          if (objectivesList != null)
                          {
                              if (objectivesList.size() > 0)
                              {
                                  for (int i = 0; i < objectivesList.size(); i++)
                                  {
                                      BPMObjective tempObj = (BPMObjective)objectivesList.get(i);
                                      // Only the type is tested here, because the report type was
                                      // already handed to the collection command.
                                      if (tempObj.getType() == type)
                                      {
                                          objectivesFinalList.add(tempObj);
                                      }
                                  }
                              }
                              
                          }
                      }
                  }
                  
                  if (trcLog.isLogging(111))
                  {
                      trcLog.exit(111, "findSharedExecutionsByScorecardOIDAndType", "Number of shared execution found in BPMObjective table: " + objectivesFinalList.size());
                  }
                              
                  return objectivesFinalList;
              }
              
              /**
               * Shared lookup with both optional filters. The report type, as an Integer, and the
               * query time, as a Long, go into the parameters table, and findSharedExecutions sets
               * both on the collection command. No type or time-window filtering happens here; the
               * callers do that themselves.
               */
              public static List findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime(User user,
                      BPMObjectID scorecard_oid,
                      int reportType,
                      long queryTime, boolean bypassACLs) throws WBPMCommandException
             {
                 if (trcLog.isLogging(111))
                 {
                     trcLog.entry(111,"findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime");
                 }
                
                 //list of execution_oids in the Executionsharedlist table
                 ArrayList executionOIDs = ExecutionUtils.findSharedExecutionOIDsByScorecardOID(user, scorecard_oid);
                 List objectivesList = new ArrayList();
                 
                 if (executionOIDs != null) 
                 {
                     if (executionOIDs.size() > 0)
                     {
                         Hashtable parameters = new Hashtable();
                         parameters.put(ExecutionUtils.REPORT_TYPE, new Integer(reportType));
                         // Boxed as Long to match the cast in findSharedExecutions; an Integer
                         // stored under this key would fail that cast.
                         parameters.put(ExecutionUtils.QUERY_TIME, new Long(queryTime));
                         objectivesList = findSharedExecutions(user, executionOIDs, bypassACLs, parameters);
                     }
                 }

                 
                 if (trcLog.isLogging(111))
                 {
                     trcLog.exit(111, "findSharedExecutionsByScorecardOIDAndReportTypeAndQueryTime", "Number of shared execution found in BPMObjective table: " + objectivesList.size());
                 }
                             
                 return objectivesList;
             } 
             /**
              * This method finds the BPMObjective with the input ExecutionOID and a name like the input name.
              * 
              * @param oid
              * @param name
              * @return BPMObjective
              * @throws WBPMCommandException
              */
             public static BPMObjective findByExecutionOIDAndLikeName(User user, BPMObjectID oid, String name, boolean bypassACLs) throws WBPMCommandException
                {
                    // Loads at most one objective. The command runs in object-id-and-like-name
                    // mode and getObjective() is returned, so the result is null when the command
                    // is not ready or finds nothing. A WBPMCommandException from execute()
                    // propagates to the caller.
                    if (trcLog.isLogging(111))
                    {
                        trcLog.entry(111,"findByExecutionOIDAndLikeName");
                    }
                    
                    BPMObjective objective = null;
                    
                    QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
                    my_cmd.setUser(user);
                    my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID_AND_LIKE_NAME);
                    my_cmd.setObjectID(oid);
                    my_cmd.setName(name);
                    // This command receives the bypassACLs flag directly, so the caller decides it
                    // for this single lookup.
                    my_cmd.set_Bypass_ACL(bypassACLs);

                    if (my_cmd.isReadyToCallExecute()) {
                        my_cmd.execute();
                        objective = my_cmd.getObjective();
                    }
                    else
                    {
                        trcLog.text(100, "findByExecutionOIDAndLikeName", "NOT READY TO EXECUTE");
                        trcLog.text(100, "findByExecutionOIDAndLikeName", "Missing Parameters: " + my_cmd.getMissingParameters());
                        trcLog.text(100, "findByExecutionOIDAndLikeName", "Invalid Parameters: " + my_cmd.getInvalidParameters());
                    }
                    
                    if (trcLog.isLogging(111))
                    {
                        trcLog.exit(111, "findByExecutionOIDAndLikeName");
                    }
                    
                    return objective;
                }
             /**
              * Overload that derives bypassACLs from scorecard ownership. isScorecardOwner is
              * called inline as the last argument, so it runs before the delegate starts.
              */
             public static List findByScorecardOIDAndStartTimeAndCompletionTimeAndType(User user,
                     BPMObjectID scorecard_oid, 
                     long start_time,
                     long completion_time,
                     int type,
                     boolean includeShared) throws WBPMCommandException
             {
                 if (trcLog.isLogging(111))
                 {
                     trcLog.entry(111,"findByScorecardOIDAndStartTimeAndCompletionTimeAndType");
                 }
                 List result = findByScorecardOIDAndStartTimeAndCompletionTimeAndType(user, 
                         scorecard_oid, 
                         start_time, 
                         completion_time, 
                         type, 
                         includeShared, 
                         ScorecardUtils.isScorecardOwner(user, scorecard_oid));
                 if (trcLog.isLogging(111))
                 {
                     // The delegate always returns a new ArrayList, so result.size() never meets a
                     // null here.
                     trcLog.exit(111, "findByScorecardOIDAndStartTimeAndCompletionTimeAndType", result.size());
                 }
                 
                 return result;
             }
             
             /**
              * Scorecard-wide interval search by type. The command gets both bounds and the type
              * in the scorecard active-time mode. Shared executions, already filtered by type,
              * must contain the whole interval. The shared lookup here is not inside a try block,
              * so a WBPMCommandException from it reaches the caller and the owned results gathered
              * so far are not returned.
              */
             public static List findByScorecardOIDAndStartTimeAndCompletionTimeAndType(User user,
                     BPMObjectID scorecard_oid, 
                     long start_time,
                     long completion_time,
                     int type,
                     boolean includeShared,
                     boolean bypassACLs) throws WBPMCommandException
             {
                 if (trcLog.isLogging(111))
                 {
                     trcLog.entry(111,"findByScorecardOIDAndStartTimeAndCompletionTimeAndType");
                 }
                 
                 List objectivesList = null;
                 List sharedExecutionsList = new ArrayList();
                 ArrayList objectives = new ArrayList();
                 
                 // QueryBPMObjectiveCommand to retrieve the List of BPMObjectives
                 QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
                 
                 my_cmd.setUser(user);
                 my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_ACTIVETIME);
                 my_cmd.setScorecard_OID(scorecard_oid);
                 // start_time and completion_time are sent as given.
                 // findByScorecardOIDAndActiveTime uses the same mode with both bounds set to one
                 // instant.
                 my_cmd.setStart_Time(start_time);
                 my_cmd.setCompletion_Time(completion_time);
                 my_cmd.setType(type);

                 if (my_cmd.isReadyToCallExecute()) {
                     my_cmd.execute();
                     objectivesList = my_cmd.getObjectives();
                     if (objectivesList != null && objectivesList.size() > 0)
                     {
                         objectives.addAll(objectivesList);
                     }
                 }
                 else
                 {
                     trcLog.text(100, "findByScorecardOIDAndStartTimeAndCompletionTimeAndType", "NOT READY TO EXECUTE");
                     trcLog.text(100, "findByScorecardOIDAndStartTimeAndCompletionTimeAndType", "Missing Parameters: " + my_cmd.getMissingParameters());
                     trcLog.text(100, "findByScorecardOIDAndStartTimeAndCompletionTimeAndType", "Invalid Parameters: " + my_cmd.getInvalidParameters());
                 }
                 
                 if (includeShared)
                 {
                     sharedExecutionsList = findSharedExecutionsByScorecardOIDAndType(user, 
                             scorecard_oid, 
                             type, 
                             bypassACLs);
                                     
                     if (sharedExecutionsList != null && sharedExecutionsList.size() > 0)
                     {
                         for (int i = 0; i < sharedExecutionsList.size() ; i++)
                         {
                             BPMObjective tempObjective = (BPMObjective)sharedExecutionsList.get(i);
                             // With start_time 10 and completion_time 20, a share running 5 to 25
                             // is kept and one running 12 to 25 is dropped. Equal boundaries count
                             // as covering.
                             if (tempObjective.getStart_Time() <= start_time
                                     && tempObjective.getCompletion_Time() >= completion_time)
                             {
                                 objectives.add(tempObjective);
                             }
                         }
                     }
                 }
                 
                 if (trcLog.isLogging(111))
                 {
                     trcLog.exit(111, "findByScorecardOIDAndStartTimeAndCompletionTimeAndType", objectives.size());
                 }
                 
                 return objectives;
             }
    
             /**
               * This method returns a list of shared executions found in the ExecutionSharedList
               * within the scope of the specified scorecard_oid.  
               * 
               * @param user
               * @param scorecard_oid
               * @return ArrayList
               */
             public static ArrayList findSharedExecutionOIDsByScorecardOID(User user, 
                                                                BPMObjectID scorecard_oid)
             {
               // Reads the scorecard's share records through ExecutionShareUtil and returns only
               // their execution OIDs, in record order. Any WBPMCommandException from that lookup
               // is caught and logged, so this method declares no checked exception and returns an
               // empty list both on failure and when there are no shares.
               if (trcLog.isLogging(111))
               {
               trcLog.entry(111,"findSharedExecutionOIDsByScorecardOID");
               }

               // This is the list that is returned, and it is never null, which lets callers test
               // only its size.
               ArrayList sharedExecutionOIDsFinalList = new ArrayList();
               List sharedExecutionOIDsList = null;

                try
                {
                    sharedExecutionOIDsList = ExecutionShareUtil.findByScorecardOID(user, scorecard_oid);
                    if (sharedExecutionOIDsList != null && sharedExecutionOIDsList.size() > 0)
                    {
                        if (trcLog.isLogging(111))
                        {
                            trcLog.text(111, "findSharedExecutionOIDsByScorecardOID", "Number of executions found in ExecutionSharedList: " + sharedExecutionOIDsList.size());
                        }
                        for (int i = 0; i < sharedExecutionOIDsList.size() ; i++)
                        {
                            // Each element is cast to BPMExecutionShare, so the list from
                            // ExecutionShareUtil must hold only that type or the cast raises
                            // ClassCastException.
                            BPMExecutionShare tempExecShare = (BPMExecutionShare)sharedExecutionOIDsList.get(i);
                            if (trcLog.isLogging(111))
                            {
                                trcLog.text(111, "findSharedExecutionOIDsByScorecardOID", 
                                        "shared execution " + i + ": " + BPMDBUtil.oidToLong(tempExecShare.getExecution_OID()));
                            }
                            // Only the execution OID of each share is kept. Duplicate OIDs in the
                            // records are kept as they are, one entry per record.
                            sharedExecutionOIDsFinalList.add(tempExecShare.getExecution_OID());
                        }
                    }
                    
                }
                catch (WBPMCommandException wbpce)
                {
                    if (trcLog.isLogging(111))
                    {
                        trcLog.text(100, "findSharedExecutionOIDsByScorecardOID", "WBPMCommandException", wbpce);
                    }
                }
                
                if (trcLog.isLogging(111))
                {
                    trcLog.exit(111, "findSharedExecutionOIDsByScorecardOID", sharedExecutionOIDsFinalList.size());
                }

                return sharedExecutionOIDsFinalList;
             }
             
             /**
              * Runs one collection-mode command over the given execution OIDs, with the bypassACLs
              * flag and the optional REPORT_TYPE and QUERY_TIME entries. WBPMCommandException
              * never leaves this method. Both a not-ready command (logged) and a caught exception
              * from execute() leave the initial empty list as the result.
              */
             public static List findSharedExecutions(User user, ArrayList oids, boolean bypassACLs, Hashtable parameters)
             {
               if (trcLog.isLogging(111))
               {
               trcLog.entry(111,"findSharedExecutions");
               }
               
                List objectivesList = new ArrayList();
               
               QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
               my_cmd.setUser(user);
               my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_COLLECTION);
               // The OID list is handed to the command as its collection. Every caller in this
               // class checks that the list is non-empty before calling.
               my_cmd.setCollection(oids);
               my_cmd.set_Bypass_ACL(bypassACLs);
               
               // optional report type and query time filters
               if (parameters != null && parameters.size() > 0)
               {
                   // Each entry is optional; a key missing from the table leaves that setting
                   // untouched on the command. The value under REPORT_TYPE must be an Integer for
                   // the cast below.
                   if (parameters.get(ExecutionUtils.REPORT_TYPE) != null)
                   {
                       my_cmd.setReportType( ((Integer) parameters.get(ExecutionUtils.REPORT_TYPE)).intValue());
                   }
                   if (parameters.get(ExecutionUtils.QUERY_TIME) != null)
                   {
                       // The value under QUERY_TIME must be a Long; it is unboxed and passed to
                       // setQuery_Time.
                       my_cmd.setQuery_Time( ((Long) parameters.get(ExecutionUtils.QUERY_TIME)).longValue());
                   }
                   
               }

               if (my_cmd.isReadyToCallExecute()) {
                try
                {
                    my_cmd.execute();
                    // Replaces the empty default with whatever getObjectives() returns; the
                    // callers in this class check for null before using it.
                    objectivesList = my_cmd.getObjectives();
                }
                catch (WBPMCommandException wbpce)
                {
                    if (trcLog.isLogging(111))
                    {
                        // The failure shows only in the trace, and only when tracing is on, so
                        // callers cannot tell a failed query from one that found nothing.
                        trcLog.text(100, "findSharedExecutions", "WBPMCommandException", wbpce);
                    }
                }
               }
               else
               {
                 trcLog.text(100, "findSharedExecutions", "NOT READY TO EXECUTE");
                 trcLog.text(100, "findSharedExecutions", "Missing Parameters: " + my_cmd.getMissingParameters());
                 trcLog.text(100, "findSharedExecutions", "Invalid Parameters: " + my_cmd.getInvalidParameters());
               }

               if (trcLog.isLogging(111))
               {
                 trcLog.exit(111, "findSharedExecutions", objectivesList.size());
               }
                                                                            
               return objectivesList;
             }
             
             /**
              * Loads a single objective by its object id, in object-id mode, with the given
              * bypassACLs. Returns null when the command is not ready or finds nothing, and lets a
              * WBPMCommandException from execute() propagate.
              */
             public static BPMObjective findByExecutionOID(User user, BPMObjectID oid, boolean bypassACLs) throws WBPMCommandException
             {
               if (trcLog.isLogging(111))
               {
                 trcLog.entry(111,"findByExecutionOID");
               }

               BPMObjective objective = null;
               QueryBPMObjectiveCommand my_cmd = new QueryBPMObjectiveCommand();
               my_cmd.setUser(user);
               my_cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
               my_cmd.setObjectID(oid);
               my_cmd.set_Bypass_ACL(bypassACLs);

               if (my_cmd.isReadyToCallExecute()) {
                 my_cmd.execute();
                 objective = my_cmd.getObjective();
               }
               else
               {
                 trcLog.text(100, "findByExecutionOID", "NOT READY TO EXECUTE");
                 trcLog.text(100, "findByExecutionOID", "Missing Parameters: " + my_cmd.getMissingParameters());
                 trcLog.text(100, "findByExecutionOID", "Invalid Parameters: " + my_cmd.getInvalidParameters());
              }

              if (trcLog.isLogging(111))
              {
                 trcLog.exit(111, "findByExecutionOID");
              }

              return objective;
             }
 

      // cached class reference used for the logger
      static Class executionUtilsClass;

      /**
       * Resolves a class by its name. It is used once, to fill the static executionUtilsClass
       * field that the trcLog initializer checks. That field has no initializer of its own, so the
       * value stored while trcLog is built is not reset afterwards.
       */
      static Class class$(String className)
      {
         try
         {
            return Class.forName(className);
         }
         catch (ClassNotFoundException e)
         {
            // A missing class becomes a NoClassDefFoundError whose cause is the original
            // ClassNotFoundException. The cast is needed because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
         }
      }
}
