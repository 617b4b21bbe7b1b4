/*
 * Stores a series of targets for one objective and ordinal, pairing the i-th time with the i-th
 * value. Once the four parameters are set, toExecute drives a single AddBPMObjectiveTargetCommand
 * through the lists, executing it once per pair and collecting each resulting measurement. It then
 * queries for the last stored target of that objective and ordinal and, if one exists, records a
 * target-value update with the auditor. The equally spaced command feeds this one with generated
 * lists.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

public class AddBPMObjectiveTargetSetCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class commandClass;
    private static final Logger trcLog = LogManager.getLogManager().getLogger(commandClass == null ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetSetCommand")) : commandClass);
    /**
     * Filled by toExecute with the measurement read back after each pair; null before execution
     * and after reset.
     */
    private List _measurements = null;
    private BPMObjectID _objective_OID = null;
    private List _values = null;
    private List _times = null;
    private int _ordinal = NULLVALUE;
    private boolean _ordinalIsSet = false;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "value list", _values, "time list", _times
            });
        toExecute();
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute() {
        return !existMissingParameters() && !existInvalidParameters();
    }

    private boolean existInvalidParameters() {
        boolean exist = false;
        // Reached only when both lists are non-null, because isReadyToCallExecute runs the missing
        // check first and stops there. Example: three values with two times fail here.
        if (_values.size() != _times.size()) {
            addInvalidParameter("values and times lists must have same number of elements");
            exist = true;
        }
        return exist;
    }

    private boolean existMissingParameters() {
        boolean exist = false;
        // A null list counts as missing, but an empty list is accepted and leads to no targets
        // being stored.
        if (_values == null) {
            addMissingParameter("targetValue");
            exist = true;
        }
        if (_times == null) {
            addMissingParameter("actiontime");
            exist = true;
        }
        if (!_ordinalIsSet) {
            addMissingParameter("ordinal");
            exist = true;
        }
        if (_objective_OID == null) {
            addMissingParameter("objective_OID");
            exist = true;
        }
        return exist;
    }

    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // Objective ID and ordinal are set once; each loop pass overwrites only time and value, so
        // every stored target shares the same objective and ordinal.
        AddBPMObjectiveTargetCommand addCommand = new AddBPMObjectiveTargetCommand();
        addCommand.reset();
        addCommand.setUser(getUser());
        addCommand.setObjective_OID(_objective_OID);
        addCommand.setOrdinal(_ordinal);
        _measurements = new ArrayList();
        for (int i = 0; i < _values.size(); i++) {
            // The casts and unboxing require every time to be a non-null Long and every value a
            // non-null Double; otherwise a ClassCastException or NullPointerException ends the
            // loop after the earlier pairs have already been executed.
            addCommand.setTime((Long)_times.get(i));
            addCommand.setValue((Double)_values.get(i));
            addCommand.execute();
            _measurements.add(addCommand.getTarget());
        }

        // The audit uses the target returned by the query, not the last list element; with an
        // empty list it can still audit a target stored earlier, and when none is found nothing is
        // audited.
        BPMMeasurement last = getLastTarget();
        if (last != null)
            _auditor.setForUpdate(last.getMeasurementID(), "targetValue", BPMUtils.getBPMObjectIdLong(last.getObjective_OID()), String.valueOf(last.getTargetValue()), String.valueOf(_ordinal));
    }

    private BPMMeasurement getLastTarget() throws WBPMCommandException {
        QueryBPMObjectiveTargetCommand query = new QueryBPMObjectiveTargetCommand();
        query.reset();
        query.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
        query.setCount(1);
        query.setOrdinal(_ordinal);
        // Start time Long.MAX_VALUE with count 1 asks the before-time query for a single target
        // below the largest possible time, so no stored time is excluded; only the first element
        // returned is used.
        query.setStart_Time(0x7fffffffffffffffL);
        query.setObjective_OID(_objective_OID);
        query.execute();
        BPMMeasurement lastMeasurement = null;
        List _meas = query.getTargets();
        if (_meas != null && !_meas.isEmpty())
            lastMeasurement = (BPMMeasurement)_meas.get(0);
        return lastMeasurement;
    }

    private void accessControl(BPMMeasurement measurement) throws WBPMCommandException {
    }

    public void setObjective_OID(BPMObjectID objective_OID) {
        _objective_OID = objective_OID;
    }

    public void setOrdinal(int ordinal) {
        _ordinal = ordinal;
        _ordinalIsSet = true;
    }

    /**
     * Both lists are kept by reference, so changes the caller makes to them before execution are
     * seen by the loop.
     */
    public void setTimes(List t) {
        _times = t;
    }

    public void setValues(List v) {
        _values = v;
    }

    public List getTargets() {
        return _measurements;
    }

    public void reset() {
        super.reset();
        _ordinalIsSet = false;
        _measurements = null;
        _objective_OID = null;
        _values = null;
        _times = null;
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
