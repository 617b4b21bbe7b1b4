/*
 * Runs one scheduled pass that recomputes status and trend for every objective the facade reports
 * as suitable. A class-wide flag lets only one pass run at a time, and an overlapping call logs an
 * abort and returns. For each objective, the pass loads the values that need updating. It then
 * runs each calculator in array order: buildContext once, then calcAndSave on every value. Finally
 * it asks the facade to update that objective's status and trend. Progress and failures go through
 * the reportStatus overloads, which write them to the trace log.
 */
package com.ibm.lwp.bpm.statustrend;

import com.ibm.lwp.bpm.async.AsyncMgr;
import com.ibm.lwp.bpm.async.ITask;
import com.ibm.lwp.bpm.async.TaskStatusData;
import com.ibm.lwp.bpm.statustrend.impl.StatusCalc;
import com.ibm.lwp.bpm.statustrend.impl.TrendCalcByStatus;
import com.ibm.lwp.bpm.statustrend.impl.jdbc.CommandFacadeJdbcImpl;
import com.ibm.lwp.bpm.util.jdbc.DataAccessException;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A scheduled task to calculate status and trend
 */
public class CalcStatusAndTrendTask implements ITask {
    /**
     * Shared by every instance in the class loader, and read or written only inside the two static
     * synchronized methods, so the class lock guards it.
     */
    private static boolean _concurrent;

    /**
     * Created once in the static block and shared by all runs, so every run works through the same
     * JDBC-backed facade.
     */
    public static final CommandFacade _facade;

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00A9 Copyright Acme Software Ltd. 2004 - 2007"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with Acme Software Ltd.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            CalcStatusAndTrendTask.class);

    static {
        _facade = new CommandFacadeJdbcImpl();
    }

    /**
     * set the _concurrent flag
     * 
     * @return true when the flag was already set by another run, false when this call set it
     */
    private static synchronized boolean isConcurrent() {
        // Test-and-set under the class lock, so two runs cannot both see false and both proceed.
        if (_concurrent) {
            return true;
        } 
            _concurrent = true;
            return false;
        
    }

    /**
     * set the _concurrent flag back to false
     */
    private static synchronized void releaseConcurrent() {
        // Must only be called by the run that got false from isConcurrent; otherwise a live run
        // would lose its guard.
        _concurrent = false;
    }

    /**
     * Each calculator finishes all values of an objective before the next one starts.
     */
    private Calculator[] _calculators = { new StatusCalc(),
            new TrendCalcByStatus()
    };

    /**
     * Replaced on each run that gets a non-null statusInfo, and registered with AsyncMgr under
     * that task id.
     */
    private TaskStatusData statusData;

    /**
     * Primary method. Calculates status and trend of all suitable objectives.
     * 
     * @param param
     * @param statusInfo
     */
    @Override
    public void process(Properties param, TaskStatus statusInfo) {
        String methodName = "process";
        Object[] parms = new Object[] { param, statusInfo };
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName, param);
        }
        // only the run that set the concurrent flag may clear it
        boolean acquired = false;
        // Everything after the flag check sits in this try, so the early returns also pass through
        // the finally and clear the flag.
        try {
            if (statusInfo != null) {
                statusData = new TaskStatusData(statusInfo.getTaskId());
                AsyncMgr.INSTANCE.reportTaskStatus(statusData);
            }
            // An overlapping run returns here with acquired still false, so its finally leaves the
            // holder's flag alone.
            if (isConcurrent()) {
                reportStatus(1.0, "task.abort.due.to.concurrent.running");
                LOGGER.exit(111, "process");
                return;
            }
            acquired = true;
            reportStatus(0.01, "status.trend.started");
            long[] objectiveIds;
            try {
                objectiveIds = _facade.findSuitableObjectives();
                if (LOGGER.isLogging(111)) {
                    LOGGER.message(111, methodName,
                            StatusTrendMessages.INFO_OBJECTIVES_FOUND_1,
                            new Object[] { new Integer(objectiveIds.length) });
                }
            } catch (DataAccessException e) { 
                e.printStackTrace(System.err);
                if (LOGGER.isLogging(100)) {
                    LOGGER.message(100, methodName,
                            StatusTrendMessages.ERROR_FAIL_TO_FIND_SUITABLE_OBJECTIVES_0, e);
                }
                // Returning from inside the try still runs the finally, so a database failure does
                // not leave the flag stuck.
                reportFailure("status.trend.db.fail");
                return;
            }

            objectives: for (int o = 0; o < objectiveIds.length; o++) {
                final long id = objectiveIds[o];
                Object[] id_parm = new Object[] { new Long(id) };
                // Progress rises from 0.01 towards 0.98; for example, with 4 objectives and o = 2
                // it is 0.01 + 0.5 * 0.97 = 0.495, logged as 49%.
                reportStatus(0.01 + (double) o / objectiveIds.length * 0.97,
                        "status.trend.calcing", id_parm);
                List obValues;
                try {
                    obValues = _facade.getObjectiveValuesToBeUpdated(id);
                } catch (DataAccessException e1) {
                    e1.printStackTrace(System.err);
                    if (LOGGER.isLogging(101)) {
                        LOGGER.message(101, methodName,
                                StatusTrendMessages.WARN_FAIL_TO_GET_OBJECTIVE_VALUS_1,
                                new Object[] { new Long(id) }, e1);
                    }
                    // The failure is logged with progress 1, but the loop goes on with the next
                    // objective.
                    reportFailure("status.trend.calc.fail");
                    continue;
                }
                // An objective with no pending values gets neither calculation nor
                // updateObjectiveStatusTrend.
                if (obValues.size() == 0) {
                    LOGGER.text(111, methodName, "objective(id=" + id
                            + ") has no objectiveValue,skip");
                    continue;
                }
                for (int i = 0; i < _calculators.length; i++) {
                    Calculator calc = _calculators[i];
                    Map context;
                    try {
                        context = calc.buildContext(id, obValues);
                    } catch (Exception e2) {
                        e2.printStackTrace(System.err);
                        if (LOGGER.isLogging(101)) {
                            LOGGER.message(101, methodName,
                                    StatusTrendMessages.WARN_FAIL_TO_BUILD_CONTEXT_1,
                                    new Object[] { new Long(id) }, e2);
                        }
                        reportFailure("status.trend.calc.fail");
                        // A context failure skips the remaining calculators and the final update
                        // for this objective only; values already saved by an earlier calculator
                        // stay saved.
                        continue objectives;
                    }
                    // Failures are caught per value, so one bad value, including a list entry that
                    // is not an ObjectiveValue, is logged and the rest still run.
                    for (int j = 0; j < obValues.size(); j++) {
                        try {
                            ObjectiveValue ov = (ObjectiveValue) obValues.get(j);
                            calc.calcAndSave(context, ov);
                        } catch (Exception e) {
                            e.printStackTrace(System.err);
                            if (LOGGER.isLogging(101)) {
                                LOGGER.message(101, methodName,
                                        StatusTrendMessages.WARN_FAIL_TO_CALC_AND_UPDATE_1,
                                        new Object[] { new Long(id) }, e);
                            }
                        }
                    }
                }
                // Reached even when some calcAndSave calls failed; only a context failure or an
                // empty list skips it.
                _facade.updateObjectiveStatusTrend(id);
            }
            reportStatus(1, "status.trend.finish.ok");
        } finally {
            // Only the run that set the flag clears it.
            if (acquired) {
                releaseConcurrent();
            }
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName);
        }
    }

    /**
     * @param message
     */
    private void reportFailure(String message) {
        reportFailure(message, new Object[] {});
    }

    /**
     * @param message
     * @param parm
     */
    private void reportFailure(String message, Object[] parm) {
        // A failure is a status report with progress forced to 1.
        reportStatus(1, message, parm);
    }

    /**
     * @param progress
     * @param message
     */
    private void reportStatus(double progress, String message) {
        reportStatus(progress, message, new Object[0]);
    }

    /**
     * @param progress
     * @param message
     * @param array
     */
    private void reportStatus(double progress, String message, Object[] array) {
        if (LOGGER.isLogging(111)) {
            // The progress fraction is shown as a truncated whole percent, so 0.495 prints as 49%.
            LOGGER.text(111, "reportStatus",
                    "msg=[" + message + "],parm=" + Arrays.asList(array) + ",progress="
                            + (int) (progress * 100) + "%");
        }
    }

    /**
     * report status
     * 
     * @param progress
     * @param msg
     * @param parm
     */
    @SuppressWarnings("unused")
    private void reportStatus(double progress, String msg, String parm) {
        // Wraps the single string in an array so it prints the same way as other parameter lists.
        reportStatus(progress, msg, new Object[] { parm });
    }
}
