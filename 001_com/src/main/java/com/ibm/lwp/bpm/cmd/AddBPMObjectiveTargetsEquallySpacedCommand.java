/*
 * Builds a run of targets for one objective between a start and an end point and stores them
 * through AddBPMObjectiveTargetSetCommand. Callers must set the ordinal, end value, milestone and
 * objective ID; start value, start time and end time are optional, and toExecute fills them with
 * 0.0, the current time and one year after the start. computeEquallySpacedTargets hands these to
 * MilestoneUtil, whose time and value lists the set command then stores. Auditing and cache
 * updates happen inside the commands it calls.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class AddBPMObjectiveTargetsEquallySpacedCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class commandClass;
    private static final Logger trcLog = LogManager.getLogManager().getLogger(commandClass == null ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetsEquallySpacedCommand")) : commandClass);
    private BPMObjectID _objective_OID = null;
    private List _values = null;
    private List _times = null;
    private int _ordinal = NULLVALUE;
    /**
     * Start and end fields default to 0, but they are used only after toExecute has either kept a
     * set value or written a default, as judged by the IsSet flags.
     */
    private long _start_Time = 0L;
    private long _end_Time = 0L;
    private double _start_Value = 0.0D;
    private double _end_Value = 0.0D;
    /**
     * No setter changes this field, so MilestoneUtil receives 0 as the first month of the year.
     */
    private int _first_Month_Of_Year = 0;
    private int _milestone = 0;
    private boolean _ordinalIsSet = false;
    private boolean _startTimeIsSet = false;
    private boolean _endTimeIsSet = false;
    private boolean _startValueIsSet = false;
    private boolean _endValueIsSet = false;
    private boolean _milestoneIsSet = false;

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
        // No range or order is checked, so an end time before the start time is passed on as
        // given.
        return false;
    }

    private boolean existMissingParameters() {
        boolean exist = false;
        if (!_ordinalIsSet) {
            addMissingParameter("ordinal");
            exist = true;
        }
        // The end value is reported missing under the name targetValue; start value, start time
        // and end time are not required here.
        if (!_endValueIsSet) {
            addMissingParameter("targetValue");
            exist = true;
        }
        if (!_milestoneIsSet) {
            addMissingParameter("Milestone");
            exist = true;
        }
        if (_objective_OID == null) {
            addMissingParameter("objective_OID");
            exist = true;
        }
        return exist;
    }

    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // Defaults go through the setters, which also set the flags; the start time is settled
        // before the end-time default because that default is computed from it.
        if (!_startValueIsSet)
            setStart_Value(0.0D);
        if (!_startTimeIsSet)
            setStart_Time(BPMUtils.currentTimeMillis());
        // A missing end time is one year after the start time.
        if (!_endTimeIsSet) {
            // The calendar moves the date one calendar year in the default time zone, so the span
            // follows the calendar rather than a fixed count of milliseconds.
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(new Date(_start_Time));
            cal.add(Calendar.YEAR, 1);
            setEnd_Time(cal.getTime().getTime());
        }
        computeEquallySpacedTargets();
    }

    private void computeEquallySpacedTargets() throws WBPMCommandException {
        Date startDate = new Date(_start_Time);
        Date endDate = new Date(_end_Time);
        // MilestoneUtil receives the default locale; its times and values go unchanged to the set
        // command, whose check requires both lists to be the same length.
        MilestoneUtil msu = new MilestoneUtil(startDate, endDate, _start_Value, _end_Value, _first_Month_Of_Year, _milestone, Locale.getDefault());
        List timeArray = msu.getTimes();
        List valueArray = msu.getValues();
        AddBPMObjectiveTargetSetCommand addCommand = new AddBPMObjectiveTargetSetCommand();
        addCommand.reset();
        addCommand.setUser(getUser());
        addCommand.setObjective_OID(_objective_OID);
        addCommand.setOrdinal(_ordinal);
        addCommand.setTimes(timeArray);
        addCommand.setValues(valueArray);
        // The created targets are not kept here, and this command has no getter for them.
        addCommand.execute();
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

    public void setStart_Time(long start_Time) {
        _start_Time = start_Time;
        _startTimeIsSet = true;
    }

    public void setEnd_Time(long end_Time) {
        _end_Time = end_Time;
        _endTimeIsSet = true;
    }

    public void setStart_Value(double start_Value) {
        _start_Value = start_Value;
        _startValueIsSet = true;
    }

    public void setEnd_Value(double end_Value) {
        _end_Value = end_Value;
        _endValueIsSet = true;
    }

    public void setMilestone(int milestone) {
        _milestone = milestone;
        _milestoneIsSet = true;
    }

    /**
     * The flags are cleared but the start, end and milestone numbers are left in place. toExecute
     * rewrites start value, start time and end time whenever their flags are false, and the
     * missing check demands end value and milestone again, so old numbers are reused only if set
     * anew.
     */
    public void reset() {
        super.reset();
        _ordinalIsSet = false;
        _startTimeIsSet = false;
        _endTimeIsSet = false;
        _startValueIsSet = false;
        _endValueIsSet = false;
        _milestoneIsSet = false;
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
