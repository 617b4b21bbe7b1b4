/*
 * Creates and stores one target measurement for an objective: a target value at an action time
 * under a given ordinal. Callers set the objective ID, time, value and ordinal, and
 * isReadyToCallExecute reports any that were never set. internalExecute fetches the measurement
 * home, then toExecute rejects objectives of status value type, creates the measurement, fills and
 * stores it and hands it to the targets cache. getTarget returns the stored measurement, and
 * AddBPMObjectiveTargetSetCommand drives one instance of this command through a series of targets.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMObjectiveTargetCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class commandClass;
    private static final Logger trcLog = LogManager.getLogManager().getLogger(commandClass == null ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetCommand")) : commandClass);
    private BPMMeasurementHome _measurementHome = null;
    private BPMMeasurement _measurement = null;
    private BPMObjectID _objective_OID = null;
    /**
     * Time and ordinal start at NULLVALUE and value at DOUBLENULLVALUE; the three IsSet flags
     * record whether a setter ran, so a supplied value equal to one of these markers still counts.
     */
    private long _time = NULLVALUE;
    private double _value = DOUBLENULLVALUE;
    private int _ordinal = NULLVALUE;
    private boolean _timeIsSet = false;
    private boolean _valueIsSet = false;
    private boolean _ordinalIsSet = false;
    static Class measurementHomeClass;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "actiontime", String.valueOf(_time), "targetValue", String.valueOf(_value), "objective_OID", _objective_OID, "ordinal", String.valueOf(_ordinal)
            });
        // The home is looked up on every execution, so a reused instance always creates through a
        // freshly obtained home.
        _measurementHome = (BPMMeasurementHome)ResourceHomeFactory.getResourceHome(measurementHomeClass == null ? (measurementHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementHome")) : measurementHomeClass, null);
        toExecute();
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute() {
        return !existMissingParameters() && !existInvalidParameters();
    }

    private boolean existInvalidParameters() {
        // No parameter is range-checked, so any time, value or ordinal that was set is accepted.
        return false;
    }

    /**
     * Value and time are reported under the names targetValue and actiontime, and each absent
     * parameter is added separately.
     */
    private boolean existMissingParameters() {
        boolean exist = false;
        if (_objective_OID == null) {
            addMissingParameter("objective_OID");
            exist = true;
        }
        if (!_valueIsSet) {
            addMissingParameter("targetValue");
            exist = true;
        }
        if (!_ordinalIsSet) {
            addMissingParameter("ordinal");
            exist = true;
        }
        if (!_timeIsSet) {
            addMissingParameter("actiontime");
            exist = true;
        }
        return exist;
    }

    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // The objective check runs before create, so a status-typed objective fails the command
        // before any measurement is built.
        checkForStatusValueType();
        _measurement = _measurementHome.create();
        fillPara();
        accessControl(_measurement);
        _measurement.store();
        // The cache is updated only after store returns, so a failed store leaves it unchanged;
        // unlike the status command, no audit entry is written here.
        TargetsCacheManager.getInstance().setTarget(_measurement);
    }

    private void accessControl(BPMMeasurement measurement) throws WBPMCommandException {
    }

    private void checkForStatusValueType() throws WBPMCommandException {
        QueryBPMObjectiveCommand objectiveQuery = new QueryBPMObjectiveCommand();
        objectiveQuery.reset();
        objectiveQuery.setUser(getUser());
        objectiveQuery.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
        objectiveQuery.setObjectID(_objective_OID);
        objectiveQuery.execute();
        BPMObjective objective = objectiveQuery.getObjective();
        // When no objective comes back (null), the check passes and a target is created for that
        // ID.
        if (objective != null && objective.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS)
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.INVALID_EXECUTION_VALUE_TYPE_1, new Object[] {
                objective.getName()
            });
        else
            return;
    }

    private void fillPara() {
        _measurement.setActionTime(_time);
        _measurement.setTargetValue(_value);
        _measurement.setObjective_OID(_objective_OID);
        _measurement.setOrdinal(_ordinal);
    }

    public void setObjective_OID(BPMObjectID objective_OID) {
        _objective_OID = objective_OID;
    }

    /**
     * Setters can be called again between executions without reset; the set command changes only
     * time and value this way while the flags stay true.
     */
    public void setTime(long time) {
        _time = time;
        _timeIsSet = true;
    }

    public void setValue(double value) {
        _value = value;
        _valueIsSet = true;
    }

    public void setOrdinal(int ordinal) {
        _ordinal = ordinal;
        _ordinalIsSet = true;
    }

    /**
     * Null before a successful execution and after reset; the set command reads it after each of
     * its executions.
     */
    public BPMMeasurement getTarget() {
        return _measurement;
    }

    /**
     * Because the objective ID and ordinal are cleared too, a reused instance needs all four
     * setters called again before it is ready.
     */
    public void reset() {
        super.reset();
        _valueIsSet = false;
        _timeIsSet = false;
        _ordinalIsSet = false;
        _measurement = null;
        _measurementHome = null;
        _objective_OID = null;
        _time = NULLVALUE;
        _value = DOUBLENULLVALUE;
        _ordinal = NULLVALUE;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
