/*
 * Creates and stores one async event from values set through the setters. isReadyToCallExecute
 * requires a task ID and a name, and checks string lengths and the status and stop ranges.
 * internalExecute looks up the event home, creates the event, copies every field onto it and
 * stores it. Numbers never set keep the Short.MIN_VALUE marker and are stored as such. reset
 * restores all fields so the command can run again.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMAsyncEventHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMAsyncEventCommand extends AbstractBaseCommand {

    private static final Logger trcLog = LogManager.getLogManager()
            .getLogger(AddBPMAsyncEventCommand.class);

    /**
     * Fetched in internalExecute just before toExecute needs it, and cleared by reset.
     */
    private BPMAsyncEventHome _AsyncEventHome = null;

    private BPMAsyncEvent _AsyncEvent = null;

    /**
     * Required: the unset marker -32768 makes existMissingParameters report WASTaskID.
     */
    private long _taskID = Short.MIN_VALUE;

    private String _name = null;

    private String _class = null;

    private int _status = Short.MIN_VALUE;

    private int _freq = Short.MIN_VALUE;

    private long _lastStartDate = Short.MIN_VALUE;

    private long _lastEndDate = Short.MIN_VALUE;

    private int _stop = Short.MIN_VALUE;

    private long _updated = Short.MIN_VALUE;

    private int _success = Short.MIN_VALUE;

    private String _currentTask = null;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // The parameter array is built only when level 110 tracing is on.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "WASTaskID", String.valueOf(_taskID), "Name", _name,
                    "Class", _class, "Status", String.valueOf(_status), "Freq",
                    String.valueOf(_freq), "LastStartDate",
                    String.valueOf(_lastStartDate), "LastEndDate",
                    String.valueOf(_lastEndDate), "Stop",
                    String.valueOf(_stop), "Updated", String.valueOf(_updated),
                    "Success", String.valueOf(_success), "CurrentTask",
                    _currentTask });
        _AsyncEventHome = (BPMAsyncEventHome) ResourceHomeFactory.getResourceHome(
                BPMAsyncEventHome.class, null);
        toExecute();
        // Set only after the event has been stored without an exception.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * When a required value is missing the short-circuit skips the invalid check, so only missing
     * names are recorded on that call.
     */
    public boolean isReadyToCallExecute() {
        return !(existMissingParameters() || existInvalidParameters());
    }
    
    
    /**
     * Only the task ID and name are required; every other field may stay unset.
     */
    private boolean existMissingParameters() {
        boolean result = false;
        if (_taskID == Short.MIN_VALUE) {
            this.addMissingParameter("WASTaskID");
            result = true;
        }
        if (_name == null) {
            this.addMissingParameter("Name");
            result = true;
        }
        return result;
    }

    private boolean existInvalidParameters() {
        boolean result = false;
        // Name and class are limited to 128 characters each; a 129-character name is reported
        // invalid.
        if (_name != null && _name.length() > 128) {
            this.addInvalidParameter("Name");;
            result = true;
        }
        if (_class != null && _class.length() > 128) {
            this.addInvalidParameter("Class");
            result = true;
        }
        // An unset status is skipped. A set status must fit a short: 40000 is above 32767 and is
        // reported invalid.
        if (_status != Short.MIN_VALUE
                && (_status < Short.MIN_VALUE || _status > Short.MAX_VALUE)) {
            this.addInvalidParameter("Status");
            result = true;
        }
        if (_stop != Short.MIN_VALUE && (_stop < Short.MIN_VALUE || _stop > Short.MAX_VALUE)) {
            this.addInvalidParameter("Stop");
            result = true;
        }
        // The current task text is limited to 512 characters.
        if (_currentTask != null
                && _currentTask.length() > 512) {
            this.addInvalidParameter("CurrentTask");
            result = true;
        }
        return result;
    }

    /**
     * The event is created, filled and then stored, in that order, because store persists what
     * fillPara set.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException {
        _AsyncEvent = _AsyncEventHome.create();
        fillPara();
        _AsyncEvent.store();

    }

    /**
     * Frequency, dates, updated and success are copied without any check, and may carry the unset
     * marker.
     */
    private void fillPara() {
        _AsyncEvent.setWASTaskID(_taskID);
        _AsyncEvent.setName(_name);
        _AsyncEvent.set$Class(_class);
        _AsyncEvent.setStatus(_status);
        _AsyncEvent.setFreq(_freq);
        _AsyncEvent.setLastStartDate(_lastStartDate);
        _AsyncEvent.setLastEndDate(_lastEndDate);
        _AsyncEvent.setStop(_stop);
        _AsyncEvent.setUpdated(_updated);
        _AsyncEvent.setCurrentTask(_currentTask);
        _AsyncEvent.setSuccess(_success);
    }

    public void setTaskID(long id) {
        _taskID = id;
    }

    public void setName(String s) {
        _name = s;
    }

    public void set$Class(String s) {
        _class = s;
    }

    public void setStatus(int i) {
        _status = i;
    }

    public void setFreq(int i) {
        _freq = i;
    }

    public void setLastStartDate(long l) {
        _lastStartDate = l;
    }

    public void setLastEndDate(long l) {
        _lastEndDate = l;
    }

    public void setStop(int i) {
        _stop = i;
    }

    public void setUpdated(long l) {
        _updated = l;
    }

    public void setCurrentTask(String s) {
        _currentTask = s;
    }

    public void setSuccess(int i) {
        _success = i;
    }

    /**
     * Null until a run creates the event, and again after reset.
     */
    public BPMAsyncEvent getAsyncEvent() {
        return _AsyncEvent;
    }

    /**
     * Restores every field to its unset marker or null, so required values must be set again
     * before the next run.
     */
    public void reset() {
        super.reset();
        _AsyncEvent = null;
        _AsyncEventHome = null;
        _taskID = Short.MIN_VALUE;
        _name = null;
        _class = null;
        _status = Short.MIN_VALUE;
        _freq = Short.MIN_VALUE;
        _lastStartDate = Short.MIN_VALUE;
        _lastEndDate = Short.MIN_VALUE;
        _stop = Short.MIN_VALUE;
        _updated = Short.MIN_VALUE;
        _success = Short.MIN_VALUE;
        _currentTask = null;
    }
}
