package com.ibm.lwp.bpm.statustrend;

import com.ibm.lwp.bpm.statustrend.exception.MeasurementNotFoundException;
import com.ibm.lwp.bpm.statustrend.exception.MoreThanOneMeasurementFoundException;
import com.ibm.lwp.bpm.util.jdbc.DataAccessException;

import java.util.List;

/**
 * The task relies on these rules. findSuitableObjectives must not return null.
 * getObjectiveValuesToBeUpdated must return a non-null list whose elements are all ObjectiveValue,
 * because they are cast one by one. An empty list means the objective is skipped.
 * updateObjectiveStatusTrend is called once per objective, after all calculators have run.
 */
public interface CommandFacade {
    /**
     * @return Array of Objective.oid that are applicable.
     */
    public long[] findSuitableObjectives();

    public ObjectiveValue[] getObjectiveValueHistory(long objectiveId, ObjectiveValue refObjective,
            int maxRecentRecords) throws DataAccessException;

    /**
     * @param objectiveId
     * @return Measurement
     * @throws DataAccessException
     * @throws MeasurementNotFoundException
     *             when measurement with specified objectiveId has not been defined.
     * @throws MoreThanOneMeasurementFoundException
     *             when more than one measurements are defined with the same objectiveId
     */
    public Measurement getMeasurement(long objectiveId) throws DataAccessException,
            MoreThanOneMeasurementFoundException, MeasurementNotFoundException;

    /**
     * @param objectiveId
     */
    public ObjectiveValue getLatestObjectiveValue(long objectiveId);

    /**
     * @param measurement
     * @param maxTarget
     * @param minTarget
     * @return Target[]
     * @throws DataAccessException
     */
    public Target[] getSortedTargets(Measurement measurement, long maxTarget, long minTarget)
            throws DataAccessException;

    /**
     * @param oid
     * @param trend
     * @throws DataAccessException
     */
    public void updateTrend(long oid, final int trend) throws DataAccessException;

    /**
     * @param objectiveId
     * @return objValues list of ObjectiveValue
     */
    public List getObjectiveValuesToBeUpdated(long objectiveId);

    /**
     * @param objectiveId
     * @param status
     * @throws DataAccessException
     */
    public void updateStatus(long objectiveId, int status) throws DataAccessException;

    /**
     * @param objectiveId
     */
    public void updateObjectiveStatusTrend(long objectiveId);

    /**
     * @param objectiveId
     * @param time
     * @param excludeOid
     */
    public ObjectiveValue getObjectiveValueBeforeTime(long objectiveId, long time, long excludeOid);

    /**
     * @param objectiveId
     * @param time
     */
    public void resetTrend(long objectiveId, long time);

    /**
     * @param objectiveId
     */
    public void resetStatusTrend(long objectiveId);

    /**
     * @param objectiveId
     * @param time
     */
    public List getObjectiveValueAfterTime(long objectiveId, long time);

    /**
     * @param objectiveId
     */
    public long getObjectiveOid(long objectiveId);
}
