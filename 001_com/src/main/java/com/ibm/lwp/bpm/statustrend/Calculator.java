package com.ibm.lwp.bpm.statustrend;

import com.ibm.lwp.bpm.statustrend.exception.CalcException;
import com.ibm.lwp.bpm.statustrend.exception.FailToPrepareDataException;
import com.ibm.lwp.bpm.util.jdbc.DataAccessException;

import java.util.List;
import java.util.Map;

/**
 * For each objective, the task calls buildContext once per calculator. It then calls calcAndSave
 * once for each value in the same list, passing the map that call returned.
 */
public interface Calculator {

    /**
     * @param objectiveId
     * @param objectiveValues
     * @return map to be processed in next calcAndSave(ctx,...) method
     * @throws FailToPrepareDataException
     */
    public Map buildContext(long objectiveId, List objectiveValues)
            throws FailToPrepareDataException;

    /**
     * @param ctx
     *            data to be processed
     * @param objectiveValue
     *            objective value to calculate and save
     * @throws CalcException
     *             when measurement has not been defined or trend can not be calculated
     * @throws DataAccessException
     */
    public void calcAndSave(Map ctx, ObjectiveValue objectiveValue) throws CalcException,
            DataAccessException;
}
