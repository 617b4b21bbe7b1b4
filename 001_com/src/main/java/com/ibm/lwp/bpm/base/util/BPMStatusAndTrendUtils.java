package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ComputeTargetUsingNearestMilestonesCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * BPMStatusAndTrendUtils
 *
 * Utility class used to calculate the Status value, Trend value and nearest and best Milestone
 * for a WBPM Objective.
 *
 * The Status and Trend values are stored in the Objective object itself. The target values at a
 * particular time are determined with the ComputeTargetUsingNearestMilestonesCommand.
 *
 */
public class BPMStatusAndTrendUtils {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, "
            + "5724-S28, \u00a9 Copyright IBM Corp. "
            + "2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";


    // TRACE and LOG log
    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(
            BPMStatusAndTrendUtils.class);
    /**
     * Static, but rewritten at the start of every calculation.
     */
    private static boolean _traceMedium = false;
    private static boolean _traceLow = false;
    private static boolean _logError = false;

    // Used to calculate the trend variance 
    private static final int SCORECARD_VARIANCE_VALUE = 2;

    /**
     * Targets at the query time, one per ordinal, highest first; filled by calculateStatus and
     * read by calculateTrend.
     */
    private double[] _queryTimeTargetValues = null;

    /**
     * One color per status zone, with _numberOfOrdinals + 1 entries; index 0 is the zone above the
     * highest target.
     */
    private int[] _statusColors = null;
    private int _numberOfOrdinals = 0;
    /**
     * Capped at ordinalValue + 1; sizes the action-time array and the trend averages.
     */
    private int _numberOfActualValues = 0;
    /**
     * Cached status-path result of findTargetsForQueryTime.
     */
    private List _statusTargetsList = null;
    /**
     * True until the zone records have been loaded once for this instance.
     */
    private boolean _checkStatusZone = true;
    private ComputeTargetUsingNearestMilestonesCommand _computeTargetCmd =
        new ComputeTargetUsingNearestMilestonesCommand();

    /**
     * Calculates the Status and Trend values and the Nearest and Best Milestone
     * for a particular target date.
     *
     * @param objective BPMObjective : a handle to the Objective whose status, trend and
     * nearest And best milestone have to be determined.
     * Cannot be null.
     * @param queryTime long : Represents the date for which status and trend have to be
     * returned.
     * @param ordinalValue int : number of earlier actual values used for the trend.
     * There should be at least ordinalValue + 1 data points logged.
     * @param mode int : 3 calculates status, trend and nearest and best milestone values;
     * any other value calculates only the status.
     * @param user User : the user whose access rights are used to query the actual values.
     *
     * @throws WBPMCommandException
     */
    public static void calculateStatusAndTrend(
        BPMObjective objective,
        long queryTime,
        int ordinalValue,
        int mode,
        User user) throws WBPMCommandException {
        
        // Each call gets a fresh instance, because cached zones, targets and the status-zone flag
        // belong to one objective and query time.
        new BPMStatusAndTrendUtils().calculateStatusAndTrendInternal(objective, queryTime, ordinalValue, mode, user, true);
        
        user =null; // to avoid bound user objects.
    }
    
    
    /**
     * Calculates the Status and Trend values and the Nearest and Best Milestone
     * for a particular target date. This method is used when there is no logged in user.
     * The ACL Check is bypassed.
     *
     * @param objective BPMObjective : a handle to the Objective whose status, trend and
     * nearest And best milestone have to be determined.
     * Cannot be null.
     * @param queryTime long : Represents the date for which status and trend have to be
     * returned.
     * @param ordinalValue int : number of earlier actual values used for the trend.
     * There should be at least ordinalValue + 1 data points logged.
     * @param mode int : 3 calculates status, trend and nearest and best milestone values;
     * any other value calculates only the status.
     *
     * @throws WBPMCommandException
     */
    public static void calculateStatusAndTrend(
        BPMObjective objective,
        long queryTime,
        int ordinalValue,
        int mode) throws WBPMCommandException {
        
        new BPMStatusAndTrendUtils().calculateStatusAndTrendInternal(objective, queryTime, ordinalValue, mode, null, false);
    }
    
    
    /**
     * Order matters: calculateStatus loads the zones and fills the query-time targets that
     * calculateTrend reads, and its cached targets are reused by calculateMilestoneTarget. Results
     * are written to the objective as status, trend, nearest and best milestone, and recent
     * values.
     */
    private void calculateStatusAndTrendInternal(
            BPMObjective objective,
            long queryTime,
            int ordinalValue,
            int mode,
            User user,
            boolean withUser) throws WBPMCommandException {
        
            // The static trace flags are refreshed from the logger on every call, so level changes
            // apply to the next calculation; the helper methods read them.
            _traceMedium = trcLog.isLogging(111);
            _traceLow = trcLog.isLogging(110);
            _logError = trcLog.isLogging(100);
            String method = "calculateStatusAndTrendInternal()";
            if (_traceMedium) {
                Object[] objectArray =
                    new Object[] {
                        objective,
                        new Long(queryTime).toString(),
                        new Integer(ordinalValue).toString(),
                        new Integer(mode).toString()};
                trcLog.entry(111, method, objectArray);
            }

            BPMObjectID objectiveOID = objective.getObjectiveID();
            // At least three actual values are queried
            int TARGET_OBJECT = 3;
            QueryBPMObjectiveValueCommand queryBPMObjectiveValueActualCmd =
                new QueryBPMObjectiveValueCommand();
            queryBPMObjectiveValueActualCmd.reset();
            // Without a user, the actual values are queried with access checks bypassed; with a
            // user, they are queried under that user's rights.
            if(!withUser)
                queryBPMObjectiveValueActualCmd.set_Bypass_ACL(true);
            else
                queryBPMObjectiveValueActualCmd.setUser(user);
            queryBPMObjectiveValueActualCmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE);
            queryBPMObjectiveValueActualCmd.setObjective_OID(objectiveOID);
            queryBPMObjectiveValueActualCmd.setActionTime(queryTime);
            // At least three values are always queried, and a larger ordinalValue asks for
            // ordinalValue + 1. Example: ordinalValue 1 queries 3, ordinalValue 5 queries 6.
            if (ordinalValue < TARGET_OBJECT) {
                queryBPMObjectiveValueActualCmd.setCount(TARGET_OBJECT);
            } else {
                queryBPMObjectiveValueActualCmd.setCount(ordinalValue + 1);
            }
            queryBPMObjectiveValueActualCmd.execute();

            // Actual values in descending order of action time
            List recentObjectiveValues =
                queryBPMObjectiveValueActualCmd.getObjectiveValues();

            double actualValue = 0.0;
            int status = BPMObjective.STATUS_UNKNOWN;
            int trend = BPMObjective.TREND_UNKNOWN;

            // If the Objective does not have a target, the Status and Trend values
            // are by default -1.
            if (objective.getValue_Type()
                != BPMObjective.VALUE_TYPE_STATUS
                && objective.getHas_Target()
                    == BPMObjective.HAS_TARGETS_NO) {
                // Objectives without a target (other than type 5) keep -1 for both values, still
                // receive the recent values, and skip the milestone lookup.
                objective.setStatus(status);
                objective.setTrend(trend);
                objective.setRecentObjectiveValues(recentObjectiveValues);
                return;
            }
            
            if (!queryBPMObjectiveValueActualCmd.resultExist()) {
                if (_traceLow) {
                    trcLog.text(
                        110,
                        method,
                        "There are no actual values defined for this objective. "
                            + "Objective ID = "
                            + BPMUtils.getBPMObjectIdLong(objectiveOID)
                            + " ("
                            + objectiveOID
                            + ") and Query time = "
                            + queryTime);
                }
            } else if (recentObjectiveValues != null
                && recentObjectiveValues.size() > 0) {
                // The full list is kept on the objective, but the count is capped at ordinalValue
                // + 1 below. With ordinalValue 1 and three values returned, only two take part in
                // the trend.
                _numberOfActualValues = recentObjectiveValues.size();
                if (_traceLow) {
                    String actualValueData =
                        String.valueOf(
                            ((BPMObjectiveValue) recentObjectiveValues.get(0))
                                .getActual());
                    String actionTimeData =
                        String.valueOf(
                            ((BPMObjectiveValue) recentObjectiveValues.get(0))
                                .getTime());
                    String actionTimeDateData =
                        new Date(
                            ((BPMObjectiveValue) recentObjectiveValues
                                .get(0)).getTime()).toString();
                    for (int i = 1; i < _numberOfActualValues; i++) {
                        actualValueData =
                            actualValueData
                                + ", "
                                + String.valueOf(
                                    ((BPMObjectiveValue) recentObjectiveValues
                                        .get(i)).getActual());
                        actionTimeData =
                            actionTimeData
                                + ", "
                                + String.valueOf(
                                    ((BPMObjectiveValue) recentObjectiveValues
                                        .get(i)).getTime());
                        actionTimeDateData =
                            actionTimeDateData
                                + ", "
                                + new Date(
                                    ((BPMObjectiveValue) recentObjectiveValues
                                        .get(i)).getTime()).toString();
                    }

                    StringBuffer sb =
                        new StringBuffer(
                            "\n Actual value data:\n\tobjective_OID=");
                    sb.append(BPMUtils.getBPMObjectIdLong(objectiveOID));
                    sb.append("(");
                    sb.append(objectiveOID);
                    sb.append(")");
                    sb.append("\n\tqueryTime=");
                    sb.append((new Date(queryTime)).toString());
                    sb.append(" (");
                    sb.append(queryTime);
                    sb.append(")");
                    sb.append(", _numberOfActualValues=");
                    sb.append(_numberOfActualValues);
                    sb.append("\n\tactual values in descending order (");
                    sb.append(actualValueData);
                    sb.append(")");
                    sb.append("\n\taction time in descending order (");
                    sb.append(actionTimeData);
                    sb.append(")");
                    sb.append("\n\tdate action time in descending order (");
                    sb.append(actionTimeDateData);
                    sb.append(")");
                    trcLog.text(
                        110,
                        method,
                        sb.toString());
                }

                // There cannot be more data than requested.
                if (_numberOfActualValues > (ordinalValue + 1))
                    _numberOfActualValues = ordinalValue + 1; 

                // list of actual values are sorted by Action Time in descending date order, so
                // the first values represents the most recent actual value logged. This is used
                // to determine status
                actualValue =
                    ((BPMObjectiveValue) recentObjectiveValues.get(0))
                        .getActual();

                // If the user does not need the Trend value, Trend value will be -1.
                status =
                    calculateStatus(objective, queryTime, actualValue);
                // Trend needs a valid status, since calculateStatus fills the query-time targets
                // and zones it uses.
                if (status != BPMObjective.STATUS_UNKNOWN && mode == QueryBPMObjectiveCommand.STATUS_AND_TREND)
                    trend =
                        calculateTrend(
                            objective,
                            queryTime,
                            recentObjectiveValues,
                            ordinalValue);
            } else {
                if (_traceLow) {
                    trcLog.text(
                        100,
                        method,
                        "Execution object's actual values not found -- data error! "
                            + "Objective ID = "
                            + BPMUtils.getBPMObjectIdLong(objectiveOID)
                            + " ("
                            + objectiveOID
                            + ")");
                }
            }

            objective.setStatus(status);
            objective.setTrend(trend);
            // The milestone is also computed when no actual values were found, in which case
            // actualValue is 0.0.
            if (objective.getValue_Type()
                != BPMObjective.VALUE_TYPE_STATUS
                && mode == QueryBPMObjectiveCommand.STATUS_AND_TREND) {
                objective.setNearestAndBestMilestone(
                    calculateMilestoneTarget(
                        objective,
                        queryTime,
                        actualValue));
            }

            // The recent actual values is set in the objective so that scorecards do not
            // need to make an extra call to get this data.
            objective.setRecentObjectiveValues(recentObjectiveValues);

            // Clearing _computeTargetCmd leaves this instance unable to compute again; each static
            // call creates a new one.
            _queryTimeTargetValues = null;
            _statusColors = null;
            _statusTargetsList = null;
            _computeTargetCmd = null;
            queryBPMObjectiveValueActualCmd =
                null;

            if (_traceMedium) {
                trcLog.exit(111, method);
            }
            
            return;
        }

    /**
     * Returns the status color of the zone holding the actual value at queryTime, or -1 when
     * targets or zones are missing or inconsistent. Fills _queryTimeTargetValues, which
     * calculateTrend reads afterwards.
     */
    private int calculateStatus(
        BPMObjective objective,
        long queryTime,
        double actualValueAtQueryTime)
        throws WBPMCommandException {
        String method = "calculateStatus()";
        if (_traceMedium) {
            Object[] objectArray =
                new Object[] {
                    objective,
                    (new Long(queryTime)).toString(),
                    (new Double(actualValueAtQueryTime)).toString()};
            trcLog.entry(111, method, objectArray);
        }

        int status = BPMObjective.STATUS_UNKNOWN;
        // For value type 5 the actual value is the status itself, and the cast truncates, so 1.9
        // becomes 1.
        if (objective.getValue_Type()
            == BPMObjective.VALUE_TYPE_STATUS) {
            // The status value can be the actual value. Hence no need to calculate
            // as the actual value will be the status.
            status = (int) actualValueAtQueryTime;
        } else {
            BPMObjectID objectiveOID = objective.getObjectiveID();

            // A null recent list selects the status path, whose result is cached and reused by
            // calculateMilestoneTarget.
            List measurementTargets =
                findTargetsForQueryTime(objectiveOID, queryTime, null);
            if (measurementTargets == null
                || measurementTargets.size() == 0) {
                if (_traceMedium)
                    trcLog.text(
                        100,
                        method,
                        "Nearest target data point not found for time: "
                            + (new Date(queryTime)).toString()
                            + "("
                            + queryTime
                            + ")."
                            + " Objective ID = "
                            + BPMUtils.getBPMObjectIdLong(objectiveOID)
                            + " ("
                            + objectiveOID
                            + ")");
                return BPMObjective.STATUS_UNKNOWN;
            }

            // Measurement list contains a list of targets for a particular query time,
            // sorted by Ordinal value
            List measurementList = (List) measurementTargets.get(0);

            if (measurementList != null
                && measurementList.size() > 0
                && _numberOfOrdinals > 0) {
                // There is one target per ordinal and one more zone than ordinals, so any other
                // count means the target and zone data disagree.
                if (measurementList.size() != _numberOfOrdinals) {
                    if (_traceLow)
                        trcLog.text(
                            100,
                            method,
                            "The number of ordinals and the number of target data points do not match -- data error! "
                                + "Number of Ordinals="
                                + _numberOfOrdinals
                                + ", Measurement list size="
                                + measurementList.size()
                                + ", Objective ID="
                                + BPMUtils.getBPMObjectIdLong(objectiveOID)
                                + " ("
                                + objectiveOID
                                + ")");
                    return BPMObjective.STATUS_UNKNOWN;
                }
                
                try{
                    _queryTimeTargetValues = new double[_numberOfOrdinals];
                    int[] ordinalValues = new int[_numberOfOrdinals];
                    for (int i = 0; i < _numberOfOrdinals; i++) {
                        _queryTimeTargetValues[i] =
                            ((BPMMeasurement) measurementList.get(i)).getTargetValue();
                        ordinalValues[i] =
                            ((BPMMeasurement) measurementList.get(i)).getOrdinal();
                    }

                    // The ordinals must be in ascending order and the targets in decreasing order.
                    if(_numberOfOrdinals > 1) { // there is nothing to compare with only one ordinal
                        // Equal neighbouring ordinals pass; only a descent throws.
                        for (int i = 0; i < _numberOfOrdinals-1; i++) {
                            if (ordinalValues[i] >  ordinalValues[i + 1]){
                                throw HandleCommandExceptions.handleException(
                                                _computeTargetCmd,
                                                BasicCommandMessages.ORDINAL_VALUES_NOT_IN_ASCENDING_ORDER_ERROR_1,
                                                new Object[] {
                                                    BPMUtils.getBPMObjectIdLong(objectiveOID) + " (" +
                                                    objectiveOID + ")"});
                                
                            }
                        }
                        for (int i = 0; i < _numberOfOrdinals-1; i++) {
                            // Equal neighbouring targets are allowed, but a rise from one ordinal
                            // to the next throws. Example: 100, 80, 80 passes; 100, 120 does not.
                            if (_queryTimeTargetValues[i] < _queryTimeTargetValues[i + 1]){
                                throw HandleCommandExceptions.handleException(
                                                _computeTargetCmd,
                                                BasicCommandMessages.TARGET_VALUES_NOT_DECREASING_ERROR_1,
                                                new Object[] {
                                                    BPMUtils.getBPMObjectIdLong(objectiveOID) + " (" +
                                                    objectiveOID + ")"});
                            }
                        }
                        
                    }

                    if (_traceLow) {
                        String targetValueData =
                            String.valueOf(_queryTimeTargetValues[0]);
                        for (int i = 1; i < _numberOfOrdinals; i++)
                            targetValueData =
                                targetValueData
                                    + ", "
                                    + String.valueOf(_queryTimeTargetValues[i]);

                        StringBuffer sb =
                            new StringBuffer("\n Status calculation data:\n\tqueryTime=");
                        sb.append((new Date(queryTime)).toString());
                        sb.append(" (");
                        sb.append(queryTime);
                        sb.append(")");
                        sb.append("\n\tactualValue=");
                        sb.append(String.valueOf(actualValueAtQueryTime));
                        sb.append("\n\tquery time targets in Ordinal 0 to Ordinal n order (");
                        sb.append(targetValueData);
                        sb.append(")");

                        trcLog.text(
                            110,
                            method,
                            sb.toString());
                    }

                    // The actual value can be lower than the lowest target, equal to a target, or
                    // higher than the highest target value
                    int ordinalAtTargetValueLessThanActualValue = -1;
                    // An exact hit on a target is checked first for every ordinal, because the
                    // zones on both sides of that target touch the value and the better of the two
                    // is returned.
                    for (int i = 0; i < _numberOfOrdinals; i++) {
                        if (actualValueAtQueryTime
                            == _queryTimeTargetValues[i]) {
                            // need to compare next status zone to know which status to return
                            return findBestStatusAtOrdinal(
                                _statusColors,
                                i);
                        } 
                    }

                    // The above loop is executed separately from the below loop since if the actual
                    // value equals a target value, the best status value needs to be calculated.
                    
                    // Find the first (highest) target value that is lower than the actual value
                    for (int i = 0; i < _numberOfOrdinals; i++) {
                        // With targets descending, the first target below the actual marks its
                        // zone: zone i lies above target i and zone i + 1 below it. Example:
                        // targets 100, 80 with colors [2, 1, 0] give 2 for actual 120 and 1 for
                        // actual 90.
                        if (actualValueAtQueryTime
                            > _queryTimeTargetValues[i]) {
                            ordinalAtTargetValueLessThanActualValue = i;
                            break;
                        }
                    }

                    // if no target value is lower than the actual value, the actual value is lower
                    // than all of the target values, so the status is the status color at the last
                    // ordinal
                    if (ordinalAtTargetValueLessThanActualValue == -1) {
                        // Below every target is the last zone, index _numberOfOrdinals; in the
                        // example above, actual 70 gives 0.
                        status =
                            _statusColors[_numberOfOrdinals];
                    } else {
                        status =
                            _statusColors[ordinalAtTargetValueLessThanActualValue];
                    }
                }
                catch(WBPMCommandException wcex){
                    throw wcex;
                }
                catch(Throwable t){
                    // Any unchecked failure, such as a bad cast in the measurement list, is logged
                    // and printed and turns the status into -1. Command exceptions are rethrown
                    // instead.
                    if (_logError) {
                        trcLog.text(
                            100,
                            method,
                            t.toString() + ". "
                                + "Number of Ordinals="
                                + _numberOfOrdinals
                                + ", Measurement list size="
                                + measurementList.size()
                                + ", Objective ID="
                                + BPMUtils.getBPMObjectIdLong(objectiveOID)
                                + " ("
                                + objectiveOID
                                + ")");
                    }
                    System.out.println("Caught Exception in " + method);
                    System.out.println("Number of Ordinals = " + _numberOfOrdinals);
                    System.out.println("Measurement list size=" + measurementList.size());
                    System.out.println("e.toString(): " + t.toString());
                    System.out.println("e.printStackTrace():");
                    t.printStackTrace();
                    
                    return BPMObjective.STATUS_UNKNOWN;
                }
                
            } else {
                if (_logError)
                    trcLog.text(
                        100,
                        method,
                        "Measurement data not found -- data error! "
                            + "Objective ID = "
                            + BPMUtils.getBPMObjectIdLong(objectiveOID)
                            + " ("
                            + objectiveOID
                            + ")");
                return BPMObjective.STATUS_UNKNOWN;
            }
        }
        return status;
    }

    /**
     * Returns a two-element list. Index 0 holds the computed targets: for a single time, a list of
     * measurements by ordinal; for several times, one such list per time. Index 1 holds the logged
     * measurements, read by calculateMilestoneTarget. Returns null when status records or targets
     * are missing, or when an unchecked error occurs.
     */
    private List findTargetsForQueryTime(
        BPMObjectID objectiveOID,
        long queryTime,
        List recentObjectiveValues)
        throws WBPMCommandException {

        String method = "findTargetsForQueryTime()";
        if (_traceMedium) {
            Object[] objectArray = new Object[] {
                    objectiveOID, new Long(queryTime).toString(), recentObjectiveValues };

            trcLog.entry(
                111,
                method,
                objectArray);
        }

        // The _statusTargetsList is only set when this method is called 
        // to calculate the status (recentObjectiveValues is null). The trend
        // is calculated with a recentObjectiveValues parameter.
        if(recentObjectiveValues == null && _statusTargetsList != null){
            // Status and milestone both ask for targets at queryTime with a null list, so the
            // second call reuses the first result instead of running the compute command again.
            // Trend calls pass a list and are never served from here.
            return _statusTargetsList;
        }

        List measurements = new ArrayList();

        try{
            if (_checkStatusZone) {
                // Cleared before the query, so the zone records load at most once per instance
                // even if loading fails. After a failure, later calls go on with _numberOfOrdinals
                // still 0.
                _checkStatusZone = false;
    
                QueryBPMObjectiveStatusCommand queryBPMObjectiveStatusCmd =
                    new QueryBPMObjectiveStatusCommand();
                queryBPMObjectiveStatusCmd.reset();
                queryBPMObjectiveStatusCmd.setMode(QueryBPMObjectiveStatusCommand.FIND_MODE_OBJECTIVE_OID);
                queryBPMObjectiveStatusCmd.setObjectiveOID(objectiveOID);
                queryBPMObjectiveStatusCmd.execute();
    
                if (!queryBPMObjectiveStatusCmd.resultExist()) {
                    if (_logError)
                        trcLog.text(
                            100,
                            method,
                            "Execution object's Status records not found -- data error! "
                                + "Objective ID = "
                                + BPMUtils.getBPMObjectIdLong(objectiveOID)
                                + " ("
                                + objectiveOID
                                + ")");
                    return null;
                }
    
                int objectiveStatusCount = 0;
                List objectiveStatusList = queryBPMObjectiveStatusCmd.getObjectiveStatusList();
                if(objectiveStatusList == null || objectiveStatusList.size() <= 0) {
                    if (_logError)
                        trcLog.text(
                                100,
                                method,
                                "Execution object's status records not found 1 -- data error! "
                                + "Objective ID = "
                                + BPMUtils.getBPMObjectIdLong(objectiveOID)
                                + " ("
                                + objectiveOID
                                + ")");
                    return null;
                }
    
                objectiveStatusCount = objectiveStatusList.size();
    
                // Colors keep the query's order, which the check below requires to be ascending by
                // zone. Zone index i is the band above target ordinal i.
                _statusColors = new int[objectiveStatusCount];
                int[] statusZones = new int[objectiveStatusCount];
                
                for (int i = 0; i < objectiveStatusCount; i++){
                    _statusColors[i] = ((BPMObjectiveStatus)objectiveStatusList.get(i)).getStatus_Color();
                    statusZones[i] = ((BPMObjectiveStatus)objectiveStatusList.get(i)).getStatus_Zone();
                }
                
                // Do a simple sanity check to make sure zones are increasing 
                // (should always be the case if retrieval is sorted properly)
                for (int i = 0; i < objectiveStatusCount-1; i++) {
                    // Equal zone values pass; only a decrease throws.
                    if (statusZones[i] >  statusZones[i + 1]){
                        throw HandleCommandExceptions.handleException(
                                       queryBPMObjectiveStatusCmd,
                                       BasicCommandMessages.ZONE_VALUES_NOT_IN_ASCENDING_ORDER_ERROR_1,
                                       new Object[] { 
                                           BPMUtils.getBPMObjectIdLong(objectiveOID) + " (" +
                                           objectiveOID + ")"});
                    }
                }
                // This object is no longer required so set to null to release memory.
                queryBPMObjectiveStatusCmd = null;
    
                // There is one more status zone than there are ordinals.
                _numberOfOrdinals =
                    objectiveStatusCount - 1;
            }
        
            // Used when calculating the Trend value
            long actionTimes[] = null;
            if (recentObjectiveValues != null) {
                actionTimes = new long[_numberOfActualValues];
                // Slot 0 uses queryTime rather than the newest actual's time, so the current
                // variance is measured against the same targets as the status. The array length is
                // the capped value count.
                actionTimes[0] = queryTime;
                for (int i = 1; i < _numberOfActualValues; i++) {
                    actionTimes[i] =
                        ((BPMObjectiveValue) recentObjectiveValues
                            .get(i)).getTime();
                }
            }
    
            if (_traceLow) {
                StringBuffer sb;
                String actionTimeData = String.valueOf(queryTime);
                String actionTimeDateData = (new Date(queryTime)).toString();
                if (recentObjectiveValues != null) {
                    for (int i = 1; i < _numberOfActualValues; i++) {
                        actionTimeData =
                            actionTimeData
                                + ", "
                                + String.valueOf(actionTimes[i]);
                        actionTimeDateData =
                            actionTimeDateData
                                + ", "
                                + (new Date(actionTimes[i])).toString();
                    }
                }
                sb =
                    new StringBuffer(
                        "\n Data for compute target command:\n\tobjective_OID=");
                sb.append(BPMUtils.getBPMObjectIdLong(objectiveOID));
                sb.append("(");
                sb.append(objectiveOID);
                sb.append(")");
                sb.append(", _numberOfActualValues=");
                sb.append(_numberOfActualValues);
                sb.append("\n\tqueryTime=");
                sb.append((new Date(queryTime)).toString());
                sb.append(" (");
                sb.append(queryTime);
                sb.append(")");
                sb.append(", _numberOfOrdinals=");
                sb.append(_numberOfOrdinals);
                sb.append("\n\taction time in descending order (");
                sb.append(actionTimeData);
                sb.append(")");
                sb.append("\n\tdate action time in descending order (");
                sb.append(actionTimeDateData);
                sb.append(")");
                
                trcLog.text(
                    110,
                    method,
                    sb.toString());
            }
    
            _computeTargetCmd.reset();
            _computeTargetCmd.setObjective_OID(objectiveOID);
            
            // if the trend is being calculated, calculate the measurements for all action times,
            // if not calculate measurements for the status at the query time
            if (recentObjectiveValues != null) {
                _computeTargetCmd.setMode(ComputeTargetUsingNearestMilestonesCommand.FIND_MODE_COMPUTE_N_TARGETS);
                _computeTargetCmd.setTimes(actionTimes);
            } else {
                _computeTargetCmd.setMode(ComputeTargetUsingNearestMilestonesCommand.FIND_MODE_COMPUTE_TARGET);
                _computeTargetCmd.setTime(queryTime);
            }
            // The ordinal count comes from the zone records, so the command must run after those
            // are loaded above.
            _computeTargetCmd.setOrdinal_Count(_numberOfOrdinals);
            _computeTargetCmd.execute();
    
            if (!_computeTargetCmd.resultExist()) {
                if (_traceMedium)
                    trcLog.text(
                        100,
                        method,
                        "Nearest target data point not found for time: "
                            + (new Date(queryTime)).toString()
                            + " ("
                            + queryTime
                            + "). Objective ID = "
                            + BPMUtils.getBPMObjectIdLong(objectiveOID)
                            + " ("
                            + objectiveOID
                            + ")");
                return null;
            }
    
            measurements.add(_computeTargetCmd.getMeasurements());
            measurements.add(_computeTargetCmd.getDBMeasurements());
            
            // if the recentObjectiveValues is null, the status targets have just
            // been queried, so save them in case they are needed again
            if (recentObjectiveValues == null) {
                // Only the single-time result is cached, since trend results depend on the list of
                // action times.
                _statusTargetsList = measurements;
            }
            
        }
        catch(WBPMCommandException wcex){
            throw wcex;
        }
        catch(Throwable t){
            if (_logError) {
                trcLog.text(
                    100,
                    method,
                    t.toString() + ". "
                        + "Number of Ordinals="
                        + _numberOfOrdinals
                        + ", Objective ID="
                        + BPMUtils.getBPMObjectIdLong(objectiveOID)
                        + " ("
                        + objectiveOID
                        + ")");
            }
            System.out.println("Caught Exception in " + method);
            System.out.println("Number of Ordinals = " + _numberOfOrdinals);
            System.out.println("e.toString(): " + t.toString());
            System.out.println("e.printStackTrace():");
            t.printStackTrace();
            
            return null;
        }
    
        if (_traceMedium) {
            trcLog.exit(111, method);
        }
        return measurements;
    }

    /**
     * 
     * matches up the status at a given ordinal value with its next zone to know
     * which status to set, ex. two adjacent green zones will always be represented
     * by green, different combinations of yellow, red and green represent different
     * status values
     *
     * @param statusColorList the status colors of the zones
     * @param ordinal the ordinal whose target equals the actual value
     * @return the best status at the ordinal, or -1 for an invalid color
     */
    private int findBestStatusAtOrdinal(
        int statusColorList[],
        int ordinal) {
        String method = "findBestStatusAtOrdinal()";
        if (_traceMedium) {
            Object[] objectArray =
                new Object[] {
                    statusColorList,
                    new Integer(ordinal).toString()};
            trcLog.entry(111, method, objectArray);
        }
        int status;
        // Returns the better of the zone above the target (ordinal) and the zone below it (ordinal
        // + 1), ranking 0 below 1 below 2. The index ordinal + 1 is in range because there is one
        // more zone than ordinals. Example: zones 1 and 2 give 2; zones 0 and 0 give 0.
        switch (statusColorList[ordinal]) {
            case 0 :
                if (statusColorList[ordinal + 1]
                    == 2)
                status = 2;
                else if (statusColorList[ordinal + 1]
                    == 1)
                status = 1;
                else
                status = 0;
                break;
    
            case 1 :
                if (statusColorList[ordinal + 1]
                    == 2)
                status = 2;
                else
                status = 1;
                break;
    
            case 2 :
                status = 2;
                break;
            
            default :
            {
                status = -1;
                if (_logError) {
                    trcLog.text(
                        100,
                        method,
                        "Invalid status color: "
                            + statusColorList[ordinal]);
                }
            }
        }
        
        if (_traceMedium) {
            trcLog.exit(111, method);
        }
    
        return status;
    }

    /**
     * Returns 1 when the percentage change in the target-to-actual gap stays within the global
     * tolerance. Otherwise it returns a direction value chosen from the zone colors around the
     * nearest target, or -1 when data is short or missing. Relies on calculateStatus having filled
     * _queryTimeTargetValues and on _numberOfActualValues already being capped at ordinalValue +
     * 1.
     */
    private int calculateTrend(
        BPMObjective objective,
        long queryTime,
        List recentObjectiveValueList,
        int ordinalValue)
        throws WBPMCommandException {
        String method = "calculateTrend()";
        if (_traceMedium) {
            Object[] objectArray =
                new Object[] {
                    objective,
                    new Long(queryTime).toString(),
                    recentObjectiveValueList,
                    new Integer(ordinalValue).toString()};
            trcLog.entry(111, method, objectArray);
        }

        BPMObjectID objectiveOID = objective.getObjectiveID();

        // Because the count was capped at ordinalValue + 1, this only fires when fewer values were
        // logged than requested; ordinalValue 2 needs 3 values.
        if(_numberOfActualValues < ordinalValue + 1){
            if(_traceMedium)
            trcLog.text(111, method, 
                    "Trend calculation requires " 
                    + (ordinalValue + 1) + " actual values but only " +
                    _numberOfActualValues + " actual values are logged. " + 
                    "Objective ID = " + BPMUtils.getBPMObjectIdLong(objectiveOID) + " (" + objectiveOID + ")");
            
            return BPMObjective.TREND_UNKNOWN;
        }
        
        // Status-type objectives have no targets and skip the milestone lookup. The third argument
        // passed is the capped number of actual values, not ordinalValue.
        if (objective.getValue_Type()
            == BPMObjective.VALUE_TYPE_STATUS) {
            return calculateTrendForStatusType(
                objective,
                recentObjectiveValueList,
                _numberOfActualValues);
        }

        // Null means targets could not be computed for every action time, and the trend becomes
        // -1.
        List nearestMilestoneList =
            getNearestMilestoneValues(
                objective,
                queryTime,
                recentObjectiveValueList);
        if (nearestMilestoneList == null) {
            if (_traceLow)
                trcLog.text(
                    101,
                    method,
                    "Target data point could not be computed for one of the action times. "
                        + "Objective ID = "
                        + BPMUtils.getBPMObjectIdLong(objectiveOID)
                        + " ("
                        + objectiveOID
                        + ")");
            return BPMObjective.TREND_UNKNOWN;
        }

        int i1;

        int i2;

        // Actual values, most recent first
        double[] actualValues = new double[_numberOfActualValues];
        BPMObjectiveValue objectiveValue =
            (BPMObjectiveValue) recentObjectiveValueList.get(0);
        double currentActualDB = objectiveValue.getActual();
        actualValues[0] = currentActualDB;
        for (int i = 1; i < _numberOfActualValues; i++) {
            objectiveValue =
                (BPMObjectiveValue) recentObjectiveValueList.get(i);
            actualValues[i] = objectiveValue.getActual();
        }

        double averageVariance = 0.0;
        int nearestMilestoneIndex = -1;
        double valueTemp1 = Double.MAX_VALUE;
        double valueTemp2 = Double.MAX_VALUE;
        // find the target at the query time that is nearest to the current actual value
        for (i1 = 0, valueTemp1 = 0, valueTemp2 = Double.MAX_VALUE;
            i1 < _numberOfOrdinals;
            i1++) {
            // Picks the query-time target closest to the current actual, and strict less-than
            // keeps the lower ordinal on ties. Example: targets 100, 80 with actual 88 give index
            // 1.
            valueTemp1 = Math.abs(_queryTimeTargetValues[i1] - currentActualDB);
            if (valueTemp1 < valueTemp2) {
                valueTemp2 = valueTemp1;
                nearestMilestoneIndex = i1;
            }
        }

        // Row 0 of nearestMilestoneList holds targets at the query time, because the first action
        // time handed to the compute command is queryTime rather than the newest actual's time.
        double targetValue =
            ((double[]) nearestMilestoneList.get(0))[nearestMilestoneIndex];
        double currentVariance =
            targetValue - currentActualDB;

        for (i2 = 1; i2 < _numberOfActualValues; i2++) {
            targetValue =
                ((double[]) nearestMilestoneList.get(i2))[nearestMilestoneIndex];
            // Each older value is compared with the target of the same ordinal at its own action
            // time.
            averageVariance +=
                targetValue - actualValues[i2];
        }

        // The average is only calculated when there is more than one value
        if (_numberOfActualValues != 1)
            averageVariance /= (_numberOfActualValues - 1);

        // Trend calculation
        double variance = averageVariance - currentVariance;
        // the first target at the query time is used as the scale
        double scale = ((double[]) nearestMilestoneList.get(0))[0];
        double relativeVariance;
        // Only a zero variance skips the division, so 0/0 cannot give NaN. A zero scale with
        // nonzero variance gives an infinite trend.
        if (variance == 0)
            relativeVariance = 0;
        else {
            relativeVariance = variance / scale;
        }
        // Example: a current target of 100 and actual of 90 give currentVariance 10. Older pairs
        // (100, 80) and (100, 70) average 25, so variance is 15. With an ordinal-0 target of 100
        // as scale, the trend is 15, a percentage. A positive value means target minus actual is
        // smaller now than it was on average before.
        double trend = relativeVariance * 100;

        // Determine which trend value means a positive or a negative trend, depending
        // on the colors of the zones on both sides of the nearest target.
        int statusColor = _statusColors[nearestMilestoneIndex + 1];
        // Index n + 1 is the zone below the nearest target and n the zone above it. Both exist
        // because _statusColors has one more entry than there are ordinals.
        int colorPrevZone = _statusColors[nearestMilestoneIndex];

        int positiveTrendValue = BPMObjective.TREND_UNKNOWN; // Initialize trend
        int negativeTrendValue = BPMObjective.TREND_UNKNOWN; // Initialize trend
        // When the zone above the nearest target is the better color, a positive trend maps to 0
        // and a negative one to 2; when it is worse, the mapping is reversed. Equal colors or an
        // unknown color leave both at -1, so only a trend within tolerance then yields a value
        // other than -1.
        switch (statusColor) {
            case 0 :
                if ((colorPrevZone == 1)
                    || (colorPrevZone == 2)) {
                        positiveTrendValue = BPMObjective.TREND_IMPROVING;
                        negativeTrendValue = BPMObjective.TREND_WORSENING;
                    break;
                } else {
                    // red, red
                    if (_traceLow) {
                        trcLog.text(
                            110,
                            method,
                            "Two adjacent red status zones. Objective ID = "
                                + BPMUtils.getBPMObjectIdLong(objectiveOID)
                                + " ("
                                + objectiveOID
                                + ")");
                    }
                    break;
                }

            case 1 :
                if (colorPrevZone == 0) {
                    positiveTrendValue = BPMObjective.TREND_WORSENING;
                    negativeTrendValue = BPMObjective.TREND_IMPROVING;
                    break;
                } else if (
                    colorPrevZone == 2) {
                    positiveTrendValue = BPMObjective.TREND_IMPROVING;
                    negativeTrendValue = BPMObjective.TREND_WORSENING;
                    break;
                } else {
                    // yellow, yellow
                    if (_traceLow) {
                        trcLog.text(
                            110,
                            method,
                            "Two adjacent yellow status zones. Objective ID = "
                                + BPMUtils.getBPMObjectIdLong(objectiveOID)
                                + " ("
                                + objectiveOID
                                + ")");
                    }
                    break;
                }

            case 2 :
                if ((colorPrevZone == 0)
                    || (colorPrevZone == 1)) {
                        positiveTrendValue = BPMObjective.TREND_WORSENING;
                        negativeTrendValue = BPMObjective.TREND_IMPROVING;
                    break;
                } else {
                    // green, green
                    if (_traceLow) {
                        trcLog.text(
                            110,
                            method,
                            "Two adjacent green status zones. Objective ID = "
                                + BPMUtils.getBPMObjectIdLong(objectiveOID)
                                + " ("
                                + objectiveOID
                                + ")");
                    }
                    break;
                }

            default :
                if (_traceMedium) {
                    trcLog.text(
                        111,
                        method,
                        "Invalid status color: "
                            + statusColor
                            + ". Objective ID = "
                            + BPMUtils.getBPMObjectIdLong(objectiveOID)
                            + " ("
                            + objectiveOID
                            + ")");
                }
                // Cannot do anything here.
                break;
        } // switch: statusColor
                
        int scorecardVarianceDB = BPMGlobalSettingUtils
                .getTrendCalculationVariance();
        
        int trendValue;
        // The tolerance is compared with the percentage trend using inclusive bounds: a tolerance
        // of 2 maps any trend from -2 to 2 to 1.
        if ((trend <= scorecardVarianceDB)
            && (trend >= ( -scorecardVarianceDB)))
            trendValue = BPMObjective.TREND_LEVEL;
        else if (trend > 0.0)
            trendValue = positiveTrendValue;
        else
            trendValue = negativeTrendValue;

        if (_traceLow) {
            String actualValueData = String.valueOf(currentActualDB);
            String targetValueData =
                String.valueOf(
                    ((double[]) nearestMilestoneList.get(0))[nearestMilestoneIndex]);
            for (int i = 1; i < _numberOfActualValues; i++) {
                actualValueData =
                    actualValueData
                        + ", "
                        + String.valueOf(actualValues[i]);
                targetValueData =
                    targetValueData
                        + ", "
                        + String.valueOf(
                            ((double[]) nearestMilestoneList
                                .get(i))[nearestMilestoneIndex]);
            }

            StringBuffer sb =
                new StringBuffer(
                    "\n Trend calculation data:\n\tactual values in descending order (");
            sb.append(actualValueData);
            sb.append(")");
            sb.append("\n\tmilestone targets in descending order (");
            sb.append(targetValueData);
            sb.append(")");
            sb.append("\n\ttargetLine=");
            sb.append(nearestMilestoneIndex);
            sb.append("\n\tcurrentVariance=");
            sb.append(currentVariance);
            sb.append(" averageVariance=");
            sb.append(averageVariance);
            sb.append(" variance=");
            sb.append(variance);
            sb.append("\n\tscale=");
            sb.append(scale);
            sb.append(" trend=");
            sb.append(trend);
            sb.append(" trendTolerance=");
            sb.append(scorecardVarianceDB);
            sb.append(" positiveTrend=");
            sb.append(positiveTrendValue);
            sb.append("\n\tnegativeTrend=");
            sb.append(negativeTrendValue);
            sb.append(" trendDirection=");
            sb.append(trendValue);
            
            trcLog.text(
                110,
                method,
                sb.toString());
        }

        // For garbage collection
        nearestMilestoneList = null;
        objectiveValue = null;

        if (_traceMedium) {
            trcLog.exit(111, method);
        }
        return trendValue;
    }

    /**
     * Measures each actual against SCORECARD_VARIANCE_VALUE, which serves as both the best status
     * value and the scale. Example: current actual 1 with older actuals 0, 0 gives currentVariance
     * 1, average 2, variance 1 and trend 50, which is beyond a tolerance of 2 and returns 0. A
     * negative trend beyond tolerance returns 2.
     */
    private int calculateTrendForStatusType(
        BPMObjective objective,
        List recentObjectiveValueList,
        int ordinalValue) {
            String method = "calculateTrendForStatusType()";
            if (_traceMedium) {
                Object[] objectArray =
                    new Object[] {
                        ("objective=" + objective),
                        ("actualValueList=" + recentObjectiveValueList)};
                trcLog.entry(111, method, objectArray);
            }
        
            BPMObjectiveValue currentObjectiveValue =
                (BPMObjectiveValue) recentObjectiveValueList.get(0);
            double currentActualDB = currentObjectiveValue.getActual();

            // Actual values, most recent first
            double[] actualValues = new double[ordinalValue];

            double averageVariance = 0.0;

            // The variance is measured against the best status value
            double currentVariance =
                SCORECARD_VARIANCE_VALUE - currentActualDB;

            BPMObjectiveValue objectiveValue;
            // The loop starts at 1, so the newest value counts only in currentVariance.
            // actualValues[0] stays 0 and does not enter the result.
            for (int i = 1; i < ordinalValue; i++) {
                objectiveValue =
                    (BPMObjectiveValue) recentObjectiveValueList.get(i);
                actualValues[i] = objectiveValue.getActual();
                // take actual from all but newest value, compare to the best status value
                averageVariance +=
                    SCORECARD_VARIANCE_VALUE
                        - ((BPMObjectiveValue) recentObjectiveValueList
                            .get(i))
                            .getActual();
            }

            // The average is only calculated when there is more than one value
            if (_numberOfActualValues != 1)
                averageVariance /= (_numberOfActualValues - 1);
        
            // Trend calculation
            double variance = averageVariance - currentVariance;

            // the scale is always the best status value
            double scale = SCORECARD_VARIANCE_VALUE;
            double relativeVariance;
            if (variance == 0)
                relativeVariance = 0;
            else {
                relativeVariance = variance / scale;
            }
            double trend = relativeVariance * 100;

            int scorecardVarianceDB = BPMGlobalSettingUtils
                    .getTrendCalculationVariance();

            int trendValue;
            if ((trend <= scorecardVarianceDB)
                && (trend >= ( -scorecardVarianceDB)))
                trendValue = BPMObjective.TREND_LEVEL;
            else if (trend > 0)
                trendValue = BPMObjective.TREND_IMPROVING;
            else
                trendValue = BPMObjective.TREND_WORSENING;

            if (_traceLow) {
                String actualValueData = String.valueOf(currentActualDB);
                for (int i = 1; i < _numberOfActualValues; i++) {
                    actualValueData =
                        actualValueData
                            + ", "
                            + String.valueOf(actualValues[i]);
                }
                StringBuffer sb =
                    new StringBuffer(
                        "\n Trend calculation data:\n\tactual values in descending order (");
                sb.append(actualValueData);
                sb.append(")");
                sb.append("\n\tcurrentVariance=");
                sb.append(currentVariance);
                sb.append(" averageVariance=");
                sb.append(averageVariance);
                sb.append(" variance=");
                sb.append(variance);
                sb.append("\n trend=");
                sb.append(trend);
                sb.append("trendTolerance=");
                sb.append(scorecardVarianceDB);
                sb.append("trendDirection=");
                sb.append(trendValue);

                trcLog.text(
                    110,
                    method,
                    sb.toString());
            }

            // For garbage collection
            objectiveValue = null;

            if (_traceMedium) {
                trcLog.exit(111, method);
            }
            return trendValue;
        }

    /**
     * Returns one array of target values per actual value, newest first, each ordered by ordinal.
     * Returns null if any time has no targets or the number of times differs from
     * _numberOfActualValues, which makes the trend -1.
     */
    private List getNearestMilestoneValues(
        BPMObjective objective,
        long queryTime,
        List recentObjectiveValueList)
        throws WBPMCommandException {
        String method = "getNearestMilestoneValues()";
        if (_traceMedium) {
            Object[] objectArray =
                new Object[] {
                    objective,
                    new Long(queryTime).toString(),
                    new Integer(_numberOfOrdinals).toString()};
            trcLog.entry(111, method, objectArray);
        }

        BPMObjectID objectiveOID = objective.getObjectiveID();
        List measurementTargets =
            findTargetsForQueryTime(objectiveOID, queryTime, recentObjectiveValueList);
        if (measurementTargets == null
            || measurementTargets.size() == 0) {
            return null;
        }

        // Measurement list contains a list of targets for each action time,
        // sorted by Ordinal value
        List measurementList = (List) measurementTargets.get(0);

        if (measurementList == null
            || measurementList.size() == 0) {
            if (_logError)
                trcLog.text(
                    100,
                    method,
                    "Nearest target measurements not found -- data error! "
                        + "Objective ID = "
                        + BPMUtils.getBPMObjectIdLong(objectiveOID)
                        + " ("
                        + objectiveOID
                        + ")");
            return null;
        }

        int numberOfMeasurements = measurementList.size();
        // A mismatch would misalign targets with actual values, so the whole trend is abandoned.
        if (numberOfMeasurements != _numberOfActualValues) {
            if (_logError) {
                trcLog.text(
                    100,
                    method,
                    "Unexpected number of targets returned: expected "
                        + _numberOfActualValues
                        + ", but got "
                        + numberOfMeasurements
                        + ". Objective ID = "
                        + BPMUtils.getBPMObjectIdLong(objectiveOID)
                        + " ("
                        + objectiveOID
                        + ")");
            }
            return null;
        }

        // List of target values
        List nearestMilestoneList = new ArrayList();

        // List of targets - this value corresponds to the actualList
        List targetList;
        BPMMeasurement measurement;
        BPMObjectiveValue objectiveValue;

        for (int i = 0; i < numberOfMeasurements; i++) {
            targetList = (List) measurementList.get(i);
            if (targetList != null && targetList.size() > 0) {
                int targetCount = targetList.size();
                double targetValues[] = new double[targetCount];
                for (int j = 0; j < targetCount; j++) {
                    measurement = (BPMMeasurement) targetList.get(j);
                    targetValues[j] = measurement.getTargetValue();
                }
                // Set the target values at index 'i' in the nearestMilestoneList
                nearestMilestoneList.add(i, targetValues);
            } else {
                if (_logError)
                    trcLog.text(
                        100,
                        method,
                        "One of the nearest target measurements not found -- data error! "
                            + "Objective ID = "
                            + BPMUtils.getBPMObjectIdLong(objectiveOID)
                            + " ("
                            + objectiveOID
                            + ")");
                return null;
            }
        }

        // For garbage collection
        measurement = null;
        objectiveValue = null;

        if (_traceMedium) {
            trcLog.exit(111, method);
        }

        return nearestMilestoneList;
    }

    // This method returns the nearest and best milestone target for an
    // objective at a particular time.
    private BPMMeasurement calculateMilestoneTarget(
        BPMObjective objective,
        long queryTime,
        double actualValueAtQueryTime)
        throws WBPMCommandException {
        String method = "calculateMilestoneTarget()";
        if (_traceMedium) {
            Object[] objectArray =
                new Object[] {
                    objective,
                    new Long(queryTime).toString(),
                    new Double(actualValueAtQueryTime).toString()};
            trcLog.entry(111, method, objectArray);
        }

        // Set return value to null. If null is returned, the milestone value
        // could not be calculated.
        BPMMeasurement bpmMeasurement = null;

        BPMObjectID objectiveOID = objective.getObjectiveID();

        // List that contains the most recent BPMME for each Ordinal
        List nearestAndBestMeasurements = new ArrayList();

        // Uses the cached status-path targets when calculateStatus already ran; bpmMeasurement
        // stays null when targets or measurements are missing.
        List measurementTargets =
            findTargetsForQueryTime(objectiveOID, queryTime, null);
        if (measurementTargets != null
            && measurementTargets.size() > 0) {

            // Goal is to find the latest log entry (most recent BPMME) for each Ordinal value
            List measurementList = (List) measurementTargets.get(1);
            // Index 1 holds the logged measurements, one list per ordinal, and the last entry of
            // each list is taken up to the first empty list, so indexes stay aligned with ordinals.
            if (measurementList != null && measurementList.size() > 0) {

                int listSize = measurementList.size();
                // List of BPMMeasurement
                BPMMeasurement measurement;
                List currentBPMMEList;
                for (int i = 0; i < listSize; i++) {
                    currentBPMMEList = (List) measurementList.get(i);

                    if (currentBPMMEList != null && currentBPMMEList.size() > 0) {
                        // The last value in the list is used
                        nearestAndBestMeasurements.add(i, (BPMMeasurement) currentBPMMEList.get(currentBPMMEList.size()-1));
                    } else {
                        break;
                    }
                }

                // findNearestAndBestTarget indexes _statusColors, so it runs only once the zone
                // records have been loaded.
                if (nearestAndBestMeasurements != null && nearestAndBestMeasurements.size() > 0 && _numberOfOrdinals > 0)
                    bpmMeasurement = findNearestAndBestTarget(nearestAndBestMeasurements, actualValueAtQueryTime);
                
                // For garbage collection
                nearestAndBestMeasurements = null;
                measurement = null;
            }
        }

        if (_traceLow) {
            String MilestoneTarget = "Not found";
            String timeOfMilestoneMeasurement = "Not found";
            long actionTimeOfMilestoneMeasurement = 0L;

            if (bpmMeasurement != null) {
                MilestoneTarget =
                    String.valueOf(bpmMeasurement.getTargetValue());
                actionTimeOfMilestoneMeasurement = bpmMeasurement.getActionTime();
                timeOfMilestoneMeasurement =
                    (new Date(actionTimeOfMilestoneMeasurement))
                        .toString();
            }

            StringBuffer sb =
                new StringBuffer("\n\tNearest and best milestone target for objective ");
            sb.append(BPMUtils.getBPMObjectIdLong(objectiveOID));
            sb.append(" (");
            sb.append(objectiveOID);
            sb.append(")");
            sb.append(" at query time ");
            sb.append((new Date(queryTime)).toString());
            sb.append(" (");
            sb.append(queryTime);
            sb.append(")");
            sb.append(" : Value=");
            sb.append(MilestoneTarget);
            sb.append(", Action time=");
            sb.append(timeOfMilestoneMeasurement);
            sb.append(" (");
            sb.append(actionTimeOfMilestoneMeasurement);
            sb.append(")");

            trcLog.exit(110, method, sb.toString());
        }

        if (_traceMedium) {
            trcLog.exit(111, method);
        }

        return bpmMeasurement;
    }

    /**
     * Finds the target nearest to the actual value whose zone has the best status color.
     *
     * @param measurements the most recent measurement for each ordinal
     * @param actualValue the actual value at the query time
     * @return the nearest and best measurement
     */
    private BPMMeasurement findNearestAndBestTarget(List measurements, double actualValue) {
  
        // Targets arrive in ordinal order, highest first. The zone holding the actual value is
        // therefore the index of the first target at or below it, and size means the actual is
        // below every target and sits in the last zone. Example: with targets 100, 80, 50, actual
        // 60 gives zone 2 and actual 40 gives zone 3.
        int size = measurements.size();
        double targetValues[] = new double[size];
        // look for the status zone that the actual falls into
        int numberOfOrdinalsLessThanActualValue = size;
        for (int i = 0; i < size; i++){
            targetValues[i] = ((BPMMeasurement) measurements.get(i)).getTargetValue();
            // find where the actual value falls relative to the target values
            if (numberOfOrdinalsLessThanActualValue == size
                    && actualValue >= targetValues[i]){
                numberOfOrdinalsLessThanActualValue = i;
            } 
        }

        // start with the target bounding the zone the actual value falls into;
        // if the actual value is lower than all of the targets, the last target is used
        int statusZoneOfMostRecentTarget;
        // The search starts from the target just below the actual value, or from the last target
        // when none is below it. With targets 100, 80, 50, both actual 60 and actual 40 start at
        // target index 2.
        if (numberOfOrdinalsLessThanActualValue == size){
            statusZoneOfMostRecentTarget = numberOfOrdinalsLessThanActualValue - 1;
        } else {
            statusZoneOfMostRecentTarget = numberOfOrdinalsLessThanActualValue;
        }
        
        double statusZoneOfMostRecentTargetDifference =
            Math.abs(targetValues[statusZoneOfMostRecentTarget] - actualValue);

        // This reads _statusColors at index size, so the colors array needs one more entry than
        // there are measurements. The caller's check on _numberOfOrdinals ensures the zone records
        // were loaded first.
        int colorOfPartiallyMatchingZone =
            _statusColors[numberOfOrdinalsLessThanActualValue];
        int statusZoneOfPartiallyMatchingTarget = statusZoneOfMostRecentTarget;

        // all the colors from each individual target will be checked to see
        // if any have a zone with the same color but on the other side
        // (higher or lower) of the target
        for (int i = 0; i < size; i++) {
            // find the color of the zone on the other side of the current target
            int colorOfOtherSideOfTarget = findColorOnOtherSideOfTarget(
                i, actualValue, targetValues[i]);

            // if this status zone color is the same as the color of another one,
            // if its' absolute difference from the actual value is less than the
            // previous best status zone, replace the previous
            // with the current target
            if (colorOfPartiallyMatchingZone == colorOfOtherSideOfTarget) {
                // For the same color, only a strictly closer target replaces the current one, so
                // on equal distance the lower ordinal stays.
                if (Math.abs(targetValues[i] - actualValue) < statusZoneOfMostRecentTargetDifference) {
                    statusZoneOfPartiallyMatchingTarget = i;
                    statusZoneOfMostRecentTargetDifference = Math
                            .abs(targetValues[i] - actualValue);
                }

                // if current color is worse than next, replace
            } else if (betterColor(colorOfPartiallyMatchingZone,
                    colorOfOtherSideOfTarget)) {
                // A better color wins regardless of distance and resets the distance to beat. The
                // result is the closest target bordering the best-colored zone seen across all
                // targets, starting from the actual value's own zone.
                colorOfPartiallyMatchingZone = colorOfOtherSideOfTarget;
                statusZoneOfPartiallyMatchingTarget = i;
                statusZoneOfMostRecentTargetDifference = Math
                        .abs(targetValues[i] - actualValue);
            }
        }
        
        
        // measurement of the target that was found
        BPMMeasurement ordinalWithStatusOfObjective = null;

        if (statusZoneOfPartiallyMatchingTarget != -1) {
            ordinalWithStatusOfObjective =
                (BPMMeasurement) measurements.get(statusZoneOfPartiallyMatchingTarget);
        }

        return ordinalWithStatusOfObjective;
    }

    /**
     * @param targetLine the ordinal of the target
     * @param currentActualDB the actual value
     * @param targetValue the target value at the ordinal
     * @return the status color of the zone on the other side of the target
     */
    private int findColorOnOtherSideOfTarget(int targetLine,
            double currentActualDB, double targetValue) {

        int statusColorOfChangingZone;
        // if the target is higher than the actual value, the surrounding
        // zone higher than the ordinal value is the one on its other side
        if (targetValue > currentActualDB) {
            // A target above the actual has the zone above it (same index) on its far side. A
            // target at or below the actual has the zone below it (index + 1). Example: targets
            // 100, 80 with actual 90 give zone 0 for target 100 and zone 2 for target 80.
            statusColorOfChangingZone = _statusColors[targetLine];

            // if the target is lower than the actual value, the surrounding
            // zone lower than the ordinal value is the one on its
            // other side
        } else {
            statusColorOfChangingZone = _statusColors[targetLine + 1];
        }
        return statusColorOfChangingZone;
    }

    /**
     * @param currentColor the current status color
     * @param nextColor the status color to compare with
     * @return true if nextColor is better than currentColor
     */
    private boolean betterColor(int currentColor, int nextColor) {
        // Ranks -1 below 0 below 1 below 2. Any other current color never counts as worse, so it
        // is never replaced.
        boolean returnValue = false;
        switch (currentColor) {
            case -1 :
                if (nextColor != -1)
            returnValue = true;
            break;
            case 0 :
                if ((nextColor == 1)
                    || (nextColor == 2))
            returnValue = true;
            break;
            case 1 :
                if (nextColor == 2)
            returnValue = true;
            break;
            case 2 :
                // no next color is better
            break;
        }
        return returnValue;
    }
    
}
