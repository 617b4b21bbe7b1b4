/*
 * Static helpers for importing and exporting scorecards and objectives: blank and sentinel checks,
 * sign-clamping comparisons, in-place sorts, mode translation from scorecard commands to objective
 * commands, thin query wrappers, and filters over execution shares and objectives. Each query
 * wrapper creates a fresh command, calls reset, sets mode and keys, executes it and reads back the
 * result, and several return null when resultExist is false. The filters first gather the allowed
 * objective OIDs into a HashSet through several queries, and only then remove non-matching entries
 * from the caller's list through its iterator, so the list passed in is changed and returned. No
 * state is shared besides the static trace logger.
 */
package com.ibm.lwp.bpm.base.util.importexport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMObjectiveUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.cmd.ExportBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.ExportBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.ImportBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.ImportBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Every method is static and reads no field except the logger, so results depend only on the
 * arguments and on what the backend queries return.
 */
public class Utils
{

    /**
     * Trace logger for the filter methods; entry and exit messages are built only when
     * isLogging(111) reports true, which keeps their string concatenation off the normal path,
     * while caught errors are written with text at 100.
     */
    private static final Logger _trcLog = LogManager.getLogManager().getLogger(Utils.class);

    public Utils()
    {
    }

    /**
     * Treats null, empty and whitespace-only strings alike: "  " trims to length 0 and returns
     * true, while " a " returns false.
     */
    public static boolean isNull(String string)
    {
        if (string == null)
            return true;
        if (Utils.safeTrim(string).length() == 0)
            return true;
        return false;
    }

    /**
     * An int counts as unset only when it equals the sentinel -32768; 0 and every other value,
     * negative ones included, return false.
     */
    public static boolean isNull(int value)
    {
        if (value == -32768 /* Short.MIN_VALUE */)
            return true;
        return false;
    }

    /**
     * Exact floating-point equality with the fixed sentinel, so a value computed to a nearby
     * double returns false, and NaN never matches.
     */
    public static boolean isNull(double value)
    {
        if (value == 1.79769E308D)
            return true;
        return false;
    }

    /**
     * Variant for when the static type is only Object: null and blank strings count as null, but
     * any non-String object does not, so an Integer holding -32768 returns false here because the
     * int sentinel is not checked.
     */
    public static boolean isNull(Object o)
    {
        if (o == null)
            return true;
        if (o instanceof String)
        {
            if (((String) o).trim().length() == 0)
                return true;
            return false;
        }
        return false;
    }

    /**
     * Null passes through as null rather than becoming an empty string, so a caller that calls
     * length() on the result needs its own null check first, as isNull(String) does.
     */
    public static String safeTrim(String string)
    {
        if (string == null)
            return null;
        else
            return string.trim();
    }

    /**
     * Lets callers size a possibly absent collection: null counts as 0, the same as an empty one.
     */
    public static int safeGetCollectionSize(Collection c)
    {
        if (c == null)
            return 0;
        else
            return c.size();
    }

    /**
     * Case-insensitive prefix test on trimmed strings: "  Sales Plan " with " sales" gives true.
     * Two nulls count as a match and exactly one null as a mismatch; a blank second argument trims
     * to an empty string and so matches any non-null first string.
     */
    public static boolean safeTrimIgnoreCaseStartWith(String compareStringFrom, String compareStringWith)
    {
        if (compareStringFrom == null && compareStringWith == null)
            return true;
        if (compareStringFrom == null || compareStringWith == null)
            return false;
        else
            return safeTrim(compareStringFrom).toLowerCase().startsWith(safeTrim(compareStringWith).toLowerCase());
    }

    /**
     * Clamps any comparison result to -1, 0 or 1; for example a difference of 7 - 3 = 4 returns 1.
     */
    public static int parseCompareResult(int result)
    {
        if (result < 0)
            return -1;
        if (result > 0)
            return 1;
        else
            return 0;
    }

    /**
     * Same clamping for long differences: 1000L - 6000L = -5000L returns -1.
     */
    public static int parseCompareResult(long result)
    {
        if (result < 0L)
            return -1;
        if (result > 0L)
            return 1;
        else
            return 0;
    }

    /**
     * True for a values-only export and for the combined targets-and-values export, so the
     * combined mode makes both this and isExportTarget return true.
     */
    public static boolean isExportValues(int mode)
    {
        if (mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_VALUES || mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES)
            return true;
        return false;
    }

    /**
     * Counterpart of isExportValues for targets; the combined mode satisfies both tests.
     */
    public static boolean isExportTarget(int mode)
    {
        if (mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS || mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES)
            return true;
        return false;
    }

    /**
     * Builds a new command, resets it and sets user, mode and keys before execute; the list is
     * read back without a resultExist check, so what it holds when nothing matched is up to the
     * command. The objective must not be null because its ID is read at once.
     */
    public static List queryObjectiveValues(BPMObjective objective, long startDate, long endDate, User user)
        throws WBPMCommandException
    {
        QueryBPMObjectiveValueCommand command = new QueryBPMObjectiveValueCommand();
        command.reset();
        command.setUser(user);
        command.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
        command.setObjective_OID(objective.getObjectiveID());
        command.setStartDate(startDate);
        command.setEndDate(endDate);
        command.execute();
        return command.getObjectiveValues();
    }

    /**
     * Looks up the status rows of the objective by its OID alone, with no time window and no user
     * set on the command.
     */
    public static List queryObjectiveStatus(BPMObjective objective)
        throws WBPMCommandException
    {
        QueryBPMObjectiveStatusCommand command = new QueryBPMObjectiveStatusCommand();
        command.reset();
        command.setMode(QueryBPMObjectiveStatusCommand.FIND_MODE_OBJECTIVE_OID);
        command.setObjectiveOID(objective.getObjectiveID());
        command.execute();
        return command.getObjectiveStatusList();
    }

    /**
     * Same pattern as queryObjectiveValues but for targets within the start-to-end window, and
     * without setting a user.
     */
    public static List queryObjectiveTargets(BPMObjective objective, long startDate, long endDate)
        throws WBPMCommandException
    {
        QueryBPMObjectiveTargetCommand command = new QueryBPMObjectiveTargetCommand();
        command.reset();
        command.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
        command.setObjective_OID(objective.getObjectiveID());
        command.setStart_Time(startDate);
        command.setEnd_Time(endDate);
        command.execute();
        return command.getTargets();
    }

    /**
     * Sorts the given list in place and returns that same list; every element must be a
     * BPMMeasurement or the cast throws ClassCastException. Order is by action time, ties by
     * ordinal: (time 10, ordinal 2), (10, 3), (20, 1).
     */
    public static List sortBPMMeasurementByActionTimeAndOrdinal(List lstToSort)
    {
        Collections.sort(lstToSort, new Comparator()
        {

            public int compare(Object obj, Object obj1)
            {
                BPMMeasurement obj_a = (BPMMeasurement) obj;
                BPMMeasurement obj_b = (BPMMeasurement) obj1;
                // The ordinal only decides when the action times are equal.
                if (obj_a.getActionTime() != obj_b.getActionTime())
                    return Utils.parseCompareResult(obj_a.getActionTime() - obj_b.getActionTime());
                else
                    return Utils.parseCompareResult(obj_a.getOrdinal() - obj_b.getOrdinal());
            }

        });
        return lstToSort;
    }

    /**
     * Same in-place sort for template values keyed by time unit then ordinal: units 1, 1, 2 with
     * ordinals 4, 2, 1 come out as (1,2), (1,4), (2,1).
     */
    public static List sortBPMMeasurementTemplateTargetByTimeUnitAndOridinal(List lstToSort)
    {
        Collections.sort(lstToSort, new Comparator()
        {

            public int compare(Object obj, Object obj1)
            {
                BPMMeasurementTemplateValue obj_a = (BPMMeasurementTemplateValue) obj;
                BPMMeasurementTemplateValue obj_b = (BPMMeasurementTemplateValue) obj1;
                if (obj_a.getTIMEUNIT() != obj_b.getTIMEUNIT())
                    return Utils.parseCompareResult(obj_a.getTIMEUNIT() - obj_b.getTIMEUNIT());
                else
                    return Utils.parseCompareResult(obj_a.getORDINAL() - obj_b.getORDINAL());
            }

        });
        return lstToSort;
    }

    /**
     * Resolves the perspective that the objective points to through its perspective OID, returning
     * null rather than throwing when the query finds nothing; unlike getObjective, no user is set.
     */
    public static BPMPerspective getPerspective(BPMObjective obj)
        throws WBPMCommandException
    {
        QueryBPMPerspectiveCommand queryPerspectiveCommand = new QueryBPMPerspectiveCommand();
        queryPerspectiveCommand.reset();
        queryPerspectiveCommand.setMode(QueryBPMPerspectiveCommand.FIND_MODE_OBJECTID);
        queryPerspectiveCommand.setObjectID(obj.getPerspective_OID());
        queryPerspectiveCommand.execute();
        if (queryPerspectiveCommand.resultExist())
            return queryPerspectiveCommand.getPerspective();
        else
            return null;
    }

    /**
     * Single objective lookup by object ID as the given user; null when resultExist reports no
     * match.
     */
    public static BPMObjective getObjective(BPMObjectID objectID, User user)
        throws WBPMCommandException
    {
        QueryBPMObjectiveCommand command = new QueryBPMObjectiveCommand();
        command.reset();
        command.setUser(user);
        command.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
        command.setObjectID(objectID);
        command.execute();
        if (command.resultExist())
            return command.getObjective();
        else
            return null;
    }

    /**
     * Objectives of one scorecard active between startTime and completionTime, as the user; null
     * rather than an empty list when there is no result, so callers must check before iterating.
     */
    public static List queryObjectivesInScorecard(BPMObjectID scorecardOID, long startTime, long completionTime, User user)
        throws WBPMCommandException
    {
        QueryBPMObjectiveCommand command = new QueryBPMObjectiveCommand();
        command.reset();
        command.setUser(user);
        command.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_ACTIVETIME);
        command.setScorecard_OID(scorecardOID);
        command.setStart_Time(startTime);
        command.setCompletion_Time(completionTime);
        command.execute();
        if (command.resultExist())
            return command.getObjectives();
        else
            return null;
    }

    /**
     * Returns the scorecard's execution shares whose target objective still resolves. Each share
     * costs a further objective query, so N shares mean N + 1 command executions.
     */
    public static List queryExecutionSharesInScorecard(BPMObjectID scorecardOID, User user)
        throws WBPMCommandException
    {
        QueryBPMExecutionShareCommand queryExecutionShare = new QueryBPMExecutionShareCommand();
        queryExecutionShare.reset();
        queryExecutionShare.setUser(user);
        queryExecutionShare.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID);
        queryExecutionShare.setScorecard_OID(scorecardOID);
        queryExecutionShare.execute();
        if (queryExecutionShare.resultExist())
        {
            List executionShares = queryExecutionShare.getExecutionShares();
            List reExecutionShares = new ArrayList();
            if (executionShares != null)
            {
                for (int i = 0; i < executionShares.size(); i++)
                {
                    BPMExecutionShare share = (BPMExecutionShare) executionShares.get(i);
                    QueryBPMObjectiveCommand queryObjectiveCommand = new QueryBPMObjectiveCommand();
                    queryObjectiveCommand.reset();
                    // The objective check bypasses ACLs, so a share is kept whenever its objective
                    // exists, even if the user may not read it; only a missing objective drops the
                    // share.
                    queryObjectiveCommand.set_Bypass_ACL(true);
                    queryObjectiveCommand.setUser(user);
                    queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
                    queryObjectiveCommand.setObjectID(share.getExecution_OID());
                    queryObjectiveCommand.execute();
                    if (queryObjectiveCommand.resultExist())
                        if (queryObjectiveCommand.getObjective() != null)
                            reExecutionShares.add(share);
                }

                // Callers get null in three cases: no query result, a null share list, or no
                // surviving share; this method never returns an empty list.
                if (reExecutionShares.size() > 0)
                    return reExecutionShares;
                else
                    return null;
            } else
            {
                return null;
            }
        } else
        {
            return null;
        }
    }

    public static List queryExecutionCategoriesForObjective(BPMObjectID objectiveOID, User user)
        throws WBPMCommandException
    {
        // Finds the category associations of the objective first, then resolves each association's
        // category in the loop below.
        QueryBPMExecutionCategoryAssociationCommand queryCategoryAssociationCommand = new QueryBPMExecutionCategoryAssociationCommand();
        queryCategoryAssociationCommand.setMode(QueryBPMExecutionCategoryAssociationCommand.FIND_MODE_EXECUTION_OID);
        queryCategoryAssociationCommand.setExecution_OID(objectiveOID);
        queryCategoryAssociationCommand.setUser(user);
        queryCategoryAssociationCommand.execute();
        if (queryCategoryAssociationCommand.resultExist())
        {
            List categoryAssociations = queryCategoryAssociationCommand.getExecutionCategoryAssociations();
            List categories = new ArrayList();
            // One category command serves every association; reset is called at the top of each
            // pass before the mode, OID and user are set again.
            QueryBPMExecutionCategoryCommand queryCategoryCommand = new QueryBPMExecutionCategoryCommand();
            for (int index = 0; index < categoryAssociations.size(); index++)
            {
                BPMExecutionCategoryAssociation obj_association = (BPMExecutionCategoryAssociation) categoryAssociations.get(index);
                queryCategoryCommand.reset();
                queryCategoryCommand.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_OBJECTID);
                queryCategoryCommand.setObjectID(obj_association.getCategory_OID());
                queryCategoryCommand.setUser(user);
                queryCategoryCommand.execute();
                // Associations whose category does not resolve are skipped, so the result can be
                // shorter than the associations or even empty; null is returned only when the
                // association query has no result.
                if (queryCategoryCommand.resultExist())
                    categories.add(queryCategoryCommand.getExecutionCategory());
            }

            return categories;
        } else
        {
            return null;
        }
    }

    /**
     * Prunes the caller's list of execution shares in place, keeping only shares whose objective
     * is active in the given window within its scorecard, and returns the same list. Null or empty
     * input comes back untouched with no queries. Example: shares A, B, C whose objectives lie in
     * scorecards S1, S1, S2 cause two window queries; if those return the objectives of A and C, B
     * is removed.
     */
    public static List filterExecutionSharesByTime(List listToFilter, long objectiveStartDate, long objectiveEndDate, User user)
    {
        if (_trcLog.isLogging(111))
        {
            _trcLog.entry(111, "filterExecutionSharesByTime", "listToFilter: " + listToFilter + ", objectiveStartDate: " + objectiveStartDate + ", objectiveEndDate: " + objectiveEndDate);
        }
        List returnList;
        BPMObjectID objectiveOID;
        QueryBPMObjectiveCommand queryObjectiveCommand;
        returnList = listToFilter;
        try
        {
            if (returnList != null && returnList.size() > 0)
            {
                // Distinct scorecards of the shares' objectives, deduplicated through contains and
                // so through the scorecard's equals, so an equal scorecard is queried only once
                // however many shares point into it.
                List scList = new ArrayList();
                for (int i = 0; i < returnList.size(); i++)
                {
                    BPMExecutionShare obj = (BPMExecutionShare) returnList.get(i);
                    BPMObjective objective = BPMObjectiveUtils.queryObjectiveByOID(user, obj.getExecution_OID());
                    BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(user, objective.getScorecard_OID());
                    if (!scList.contains(scorecard))
                        scList.add(scorecard);
                }

                // Objective OIDs active in the window across the collected scorecards; a hash set
                // so each membership test in the removal pass does not scan a list.
                HashSet executionOIDList = new HashSet();
                List objectiveList = new ArrayList();
                int j = 0;
                int listSize = scList.size();
                // Works as a for loop over scList; each pass adds the OIDs of that scorecard's
                // objectives active in the window, with ACLs bypassed.
                do
                {
                    if (j >= listSize)
                        break;
                    BPMScorecard obj = (BPMScorecard) scList.get(j);
                    queryObjectiveCommand = new QueryBPMObjectiveCommand();
                    queryObjectiveCommand.reset();
                    queryObjectiveCommand.set_Bypass_ACL(true);
                    queryObjectiveCommand.setUser(user);
                    queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_ACTIVETIME);
                    queryObjectiveCommand.setScorecard_OID(obj.getObjectID());
                    queryObjectiveCommand.setStart_Time(objectiveStartDate);
                    queryObjectiveCommand.setCompletion_Time(objectiveEndDate);
                    queryObjectiveCommand.execute();
                    if (queryObjectiveCommand.resultExist())
                    {
                        objectiveList = queryObjectiveCommand.getObjectives();
                        for (int k = 0; k < objectiveList.size(); k++)
                        {
                            BPMObjective o = (BPMObjective) objectiveList.get(k);
                            executionOIDList.add(o.getObjectID());
                        }
                    }

                    j++;
                } while (true);
                // Removal starts only after every query has succeeded. If any query throws,
                // control jumps to a catch and the list is returned empty.
                for (Iterator iterator = returnList.iterator(); iterator.hasNext();)
                {
                    BPMExecutionShare share = (BPMExecutionShare) iterator.next();
                    objectiveOID = share.getExecution_OID();
                    // A share stays only if its execution OID equals one of the collected
                    // objective IDs; removal goes through the iterator so the list can shrink
                    // while it is walked.
                    if (!executionOIDList.contains(objectiveOID))
                        iterator.remove();
                }

            }
        }
        catch (DataBackendException ex)
        {
            // Errors are logged and not rethrown. The caller gets the list emptied.
            _trcLog.text(100, "filterExecutionSharesByTime", " has DataBackendException");
            ex.printStackTrace();
            // returnList is not null here, since every call that can throw sits inside the null
            // and size check.
            returnList.clear();
        }
        catch (WBPMCommandException ex)
        {
            _trcLog.text(100, "filterExecutionSharesByTime", " has WBPMCommandException");
            ex.printStackTrace();
            returnList.clear();
        }
        if (_trcLog.isLogging(111))
            _trcLog.exit(111, "filterExecutionSharesByTime", "returnList: " + returnList);
        return returnList;
    }

    /**
     * Category filter for execution shares. The filter category is matched by display name against
     * the categories of each owner whose scorecard holds a share's objective, so same-named
     * categories under different owners all count; matches are then expanded to their subtrees,
     * and only shares whose objective is associated with one of those categories stay.
     */
    public static List filterExecutionSharesByCategory(List listToFilter, BPMObjectID categoryFilterOid, User user)
    {
        if (_trcLog.isLogging(111))
            _trcLog.entry(111, "filterExecutionSharesByCategory", "listToFilter: " + listToFilter + ", categoryFilterOid: " + categoryFilterOid);
        List returnList;
        QueryBPMObjectiveCommand queryObjectiveCommand;
        List scOIDList;
        HashSet executionOIDList;
        // Like filterExecutionSharesByTime, this filters the caller's list in place and returns
        // it. On a caught error the list is returned empty.
        returnList = listToFilter;
        try
        {
            if (returnList != null && returnList.size() > 0)
            {
                // Display name of the filter category with ":" as separator, computed once and
                // compared with equals against each candidate built the same way.
                String categoryToFilterTree = BPMExecutionCategoryUtil.getDisplayName(user, BPMExecutionCategoryUtil.findCategoryByCategoryOID(user, categoryFilterOid), ":");
                scOIDList = new ArrayList();
                for (int i = 0; i < returnList.size(); i++)
                {
                    BPMExecutionShare obj = (BPMExecutionShare) returnList.get(i);
                    queryObjectiveCommand = new QueryBPMObjectiveCommand();
                    queryObjectiveCommand.reset();
                    queryObjectiveCommand.set_Bypass_ACL(true);
                    queryObjectiveCommand.setUser(user);
                    queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
                    queryObjectiveCommand.setObjectID(obj.getExecution_OID());
                    queryObjectiveCommand.execute();
                    // Shares whose objective is not found contribute no owner; they are removed
                    // later unless a matched category is associated with their execution OID.
                    if (queryObjectiveCommand.resultExist())
                    {
                        BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(user, queryObjectiveCommand.getObjective().getScorecard_OID());
                        if (!scOIDList.contains(scorecard.getOwner_OID()))
                            scOIDList.add(scorecard.getOwner_OID());
                    }
                }

                // collect the categories of each scorecard owner whose display path matches the filter category
                List scCategoryOIDList = new ArrayList();
                int j = 0;
                int listSize = scOIDList.size();
                do
                {
                    if (j >= listSize)
                        break;
                    // Candidates are the owner's categories sorted by name; each one whose display
                    // name equals the filter's is kept, so more than one per owner can match.
                    List oCategoryList = BPMUtils.sortBPMExecutionCategoryByName(BPMExecutionCategoryUtil.findExecutionCategoriesByOwnerOID(user, (BPMObjectID) scOIDList.get(j)));
                    int categorySize = oCategoryList.size();
                    for (int k = 0; k < categorySize; k++)
                    {
                        BPMCategory o = (BPMCategory)oCategoryList.get(k);
                        String tree = BPMExecutionCategoryUtil.getDisplayName(user, o, ":");
                        if (tree.equals(categoryToFilterTree))
                            scCategoryOIDList.add(o.getObjectID());
                    }

                    j++;
                } while (true);
                List filterOIDList = new ArrayList();
                // From here scOIDList holds the matched category OIDs rather than owner OIDs.
                scOIDList = scCategoryOIDList;
                listSize = scOIDList.size();
                // Each matched category expands to itself plus all descendants, so an objective
                // tagged only with a child category still passes; duplicates across owners are
                // harmless because the set below absorbs them.
                for (int index = 0; index < listSize; index++)
                    filterOIDList.addAll(BPMExecutionCategoryUtil.findCategoryAndAllCategoryChildren(user, (BPMObjectID)scOIDList.get(index)));

                executionOIDList = new HashSet();
                List categoryAssociationList = new ArrayList();
                j = 0;
                listSize = filterOIDList.size();
                do
                {
                    if (j >= listSize)
                        break;
                    // The expanded list holds category objects, not OIDs, so each one's OID is
                    // read before its associations are looked up; a null association list is
                    // skipped.
                    BPMCategory oCategory1 = (BPMCategory)filterOIDList.get(j);
                    categoryAssociationList = BPMExecutionCategoryUtil.findCategoryAssociationByCategoryOID(user, oCategory1.getObjectID());
                    if (categoryAssociationList != null)
                    {
                        for (int k = 0; k < categoryAssociationList.size(); k++)
                        {
                            BPMExecutionCategoryAssociation oAssociation = (BPMExecutionCategoryAssociation)categoryAssociationList.get(k);
                            executionOIDList.add(oAssociation.getExecution_OID());
                        }

                    }
                    j++;
                } while (true);
                // Same in-place removal as the time filter, keyed by each share's execution OID.
                for (Iterator iterator = returnList.iterator(); iterator.hasNext();)
                {
                    BPMExecutionShare share = (BPMExecutionShare) iterator.next();
                    BPMObjectID objectiveOID = share.getExecution_OID();
                    if (!executionOIDList.contains(objectiveOID))
                        iterator.remove();
                }

            }
        }
        catch (DataBackendException ex)
        {
            _trcLog.text(100, "filterExecutionSharesByCategory", " has DataBackendException");
            ex.printStackTrace();
            // As in the time filter, returnList is non-null here because every throwing call runs
            // inside the null and size check.
            returnList.clear();
        }
        catch (WBPMCommandException ex)
        {
            _trcLog.text(100, "filterExecutionSharesByCategory", " has WBPMCommandException");
            ex.printStackTrace();
            returnList.clear();
        }
        if (_trcLog.isLogging(111))
            _trcLog.exit(111, "filterExecutionSharesByCategory", "returnList: " + returnList);
        return returnList;
    }

    /**
     * Filters a list of BPMObjective in place by the filter category and its descendants, using
     * the filter OID directly with no owner matching. Unlike the share filters,
     * WBPMCommandException is not caught here and reaches the caller.
     */
    public static List filterObjectivesByCategory(List listToFilter, BPMObjectID categoryFilterOid, User user)
        throws WBPMCommandException
    {
        if (_trcLog.isLogging(111))
            _trcLog.entry(111, "filterObjectivesByCategory", "listToFilter: " + listToFilter + ", categoryFilterOid: " + categoryFilterOid);
        List returnList;
        HashSet executionOIDList;
        returnList = listToFilter;
        try
        {
            // The category subtree is loaded before the null and empty check, so this lookup runs
            // even for an empty or null list, which is why the catch below tests returnList for
            // null.
            List filterOIDList = BPMExecutionCategoryUtil.findCategoryAndAllCategoryChildren(user, categoryFilterOid);
            List scCategoryOIDList = null;
            if (returnList != null && returnList.size() > 0)
            {
                executionOIDList = new HashSet();
                List categoryAssociationList = new ArrayList();
                int i = 0;
                int listSize = filterOIDList.size();
                do
                {
                    if (i >= listSize)
                        break;
                    BPMCategory oCategory1 = (BPMCategory)filterOIDList.get(i);
                    categoryAssociationList = BPMExecutionCategoryUtil.findCategoryAssociationByCategoryOID(user, oCategory1.getObjectID());
                    if (categoryAssociationList != null)
                    {
                        for (int k = 0; k < categoryAssociationList.size(); k++)
                        {
                            BPMExecutionCategoryAssociation oAssociation = (BPMExecutionCategoryAssociation)categoryAssociationList.get(k);
                            executionOIDList.add(oAssociation.getExecution_OID());
                        }

                    }
                    i++;
                } while (true);
                for (Iterator iterator = returnList.iterator(); iterator.hasNext();)
                {
                    // Objectives are matched by getObjectiveID against the execution OIDs recorded
                    // on the associations.
                    BPMObjective objective = (BPMObjective)iterator.next();
                    BPMObjectID objectiveOID = objective.getObjectiveID();
                    if (!executionOIDList.contains(objectiveOID))
                        iterator.remove();
                }

            }
        }
        catch (DataBackendException ex)
        {
            _trcLog.text(100, "filterObjectivesByCategory", " has DataBackendException");
            ex.printStackTrace();
            if (returnList != null)
                returnList.clear();
        }
        if (_trcLog.isLogging(111))
            _trcLog.exit(111, "filterObjectivesByCategory", "returnList: " + returnList);
        return returnList;
    }

    /**
     * Translates an import mode of the scorecard command into the matching objective command mode
     * case by case; a value matching none of the four cases comes back unchanged instead of
     * failing.
     */
    public static int transfromImportScorecardModeToObjectiveMode(int mode)
    {
        switch (mode)
        {
            case ImportBPMScorecardCommand.IMPORT_OBJECTIVE:
                return ImportBPMObjectiveCommand.IMPORT_OBJECTIVE;

            case ImportBPMScorecardCommand.IMPORT_OBJECTIVE_TARGETS:
                return ImportBPMObjectiveCommand.IMPORT_OBJECTIVE_TARGETS;

            case ImportBPMScorecardCommand.IMPORT_OBJECTIVE_VALUES:
                return ImportBPMObjectiveCommand.IMPORT_OBJECTIVE_VALUES;

            case ImportBPMScorecardCommand.IMPORT_OBJECTIVE_TARGETS_AND_VALUES:
                return ImportBPMObjectiveCommand.IMPORT_OBJECTIVE_TARGETS_AND_VALUES;
        }
        return mode;
    }

    /**
     * Export counterpart with the same mapping and pass-through rule; its result suits
     * isExportValues and isExportTarget, which test the objective command's constants.
     */
    public static int transfromExportScorecardModeToObjectiveMode(int mode)
    {
        switch (mode)
        {
            case ExportBPMScorecardCommand.EXPORT_OBJECTIVE:
                return ExportBPMObjectiveCommand.EXPORT_OBJECTIVE;

            case ExportBPMScorecardCommand.EXPORT_OBJECTIVE_TARGETS:
                return ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS;

            case ExportBPMScorecardCommand.EXPORT_OBJECTIVE_VALUES:
                return ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_VALUES;

            case ExportBPMScorecardCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES:
                return ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES;
        }
        return mode;
    }
}
