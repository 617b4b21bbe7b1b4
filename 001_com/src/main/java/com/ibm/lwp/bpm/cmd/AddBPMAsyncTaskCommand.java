/*
 * Creates and stores one async task from values set through the setters. isReadyToCallExecute
 * requires a task ID and a name, and checks string lengths, the status and stop ranges, and that
 * progress is a fraction from 0 to 1. internalExecute then looks up the task home, creates the
 * task, copies every field onto it and stores it. Numbers never set keep the Short.MIN_VALUE
 * marker, while progress starts at 0 and success at false. reset restores these defaults so the
 * command can run again.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncTask;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMAsyncTaskCommand extends AbstractBaseCommand {
    private static final Logger trcLog = LogManager.getLogManager()
            .getLogger(AddBPMAsyncTaskCommand.class);

    /**
     * Fetched in internalExecute right before toExecute calls create on it, and cleared by reset.
     */
    private BPMAsyncTaskHome _asyncTaskHome = null;

    private BPMAsyncTask _asyncTask = null;

    /**
     * Required: the unset marker -32768 makes existMissingParameters report taskID.
     */
    private long _taskID = Short.MIN_VALUE;

    private String _name = null;

    private String _class = null;

    private String _param = null;

    private int _status = Short.MIN_VALUE;

    private int _freq = Short.MIN_VALUE;

    private long _lastStartDate = Short.MIN_VALUE;

    private long _lastEndDate = Short.MIN_VALUE;

    private int _stop = Short.MIN_VALUE;

    private long _updated = Short.MIN_VALUE;

    private String _message = null;

    /**
     * A fraction checked to lie from 0 to 1 inclusive; the default 0 passes even when never set.
     */
    private double _progress = 0;

    private boolean _success = false;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // The entry trace array is built only when level 110 tracing is on.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "taskID", String.valueOf(_taskID), "name", _name, "$class",
                    _class, "param", _param, "status", String.valueOf(_status),
                    "freq", String.valueOf(_freq), "lastStartDate",
                    String.valueOf(_lastStartDate), "lastEndDate",
                    String.valueOf(_lastEndDate), "stop",
                    String.valueOf(_stop), "updated", String.valueOf(_updated),
                    "message", _message, "progress",
                    String.valueOf(_progress), "success",
                    String.valueOf(_success)});
        
        _asyncTaskHome = (BPMAsyncTaskHome) ResourceHomeFactory.getResourceHome(
                BPMAsyncTaskHome.class, null);
        toExecute();
        // Set only after the task is stored without an exception.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * The short-circuit means invalid values are recorded only when nothing required is missing.
     */
    public boolean isReadyToCallExecute() {

        return !(existMissingParameters() || existInvalidParameters());
    }

    /**
     * Only taskID and name are required; the other fields fall back to their defaults.
     */
    private boolean existMissingParameters() {
        boolean result = false;
        if (_taskID == Short.MIN_VALUE) {
            this.addMissingParameter("taskID");
            result = true;
        }
        if (_name == null) {
            this.addMissingParameter("name");
            result = true;
        }
        return result;
    }

    /**
     * Checks every value and records each failing name, so the caller sees every problem at once.
     */
    private boolean existInvalidParameters() {
        boolean result = false;
        // Name and $class are limited to 128 characters each.
        if (_name != null && _name.length() > 128) {
            this.addInvalidParameter("name");;
            result = true;
        }
        if (_class != null && _class.length() > 128) {
            this.addInvalidParameter("$class");
            result = true;
        }
        // The parameter string may hold up to 1024 characters; 1025 are reported invalid.
        if (_param != null && _param.length() > 1024) {
            this.addInvalidParameter("param");
            result = true;
        }
        // An unset status is skipped; a set status must fit a short, so 40000 is reported invalid.
        if (_status != Short.MIN_VALUE && (_status < Short.MIN_VALUE || _status > Short.MAX_VALUE)) {
            this.addInvalidParameter("status");
            result = true;
        }
        if (_stop != Short.MIN_VALUE && (_stop < Short.MIN_VALUE || _stop > Short.MAX_VALUE)) {
            this.addInvalidParameter("stop");
            result = true;
        }
        // The message is limited to 512 characters.
        if (_message != null && _message.length() > 512) {
            this.addInvalidParameter("message");
            result = true;
        }
        // For example, 0.5 passes, while 1.5 or -0.1 are reported invalid.
        if (_progress > 1D || _progress < 0D) {
            this.addInvalidParameter("progress");
            result = true;
        }
        return result;
    }

    /**
     * Create, fill, store: store persists the values fillPara copied onto the new task.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException {
        _asyncTask = _asyncTaskHome.create();
        fillPara();
        _asyncTask.store();

    }

    /**
     * Frequency, dates, updated and success are copied without checks, and unset numbers keep the
     * -32768 marker.
     */
    private void fillPara() {
        _asyncTask.setTaskID(_taskID);
        _asyncTask.setName(_name);
        _asyncTask.set$Class(_class);
        _asyncTask.setParam(_param);
        _asyncTask.setStatus(_status);
        _asyncTask.setFreq(_freq);
        _asyncTask.setLastStartDate(_lastStartDate);
        _asyncTask.setLastEndDate(_lastEndDate);
        _asyncTask.setStop(_stop);
        _asyncTask.setUpdated(_updated);
        _asyncTask.setMessage(_message);
        _asyncTask.setProgress(_progress);
        _asyncTask.setSuccess(_success);
    }

    public void setTaskID(long taskID) {
        _taskID = taskID;
    }

    public void setName(String name) {
        _name = name;
    }

    public void set$Class(String $class) {
        _class = $class;
    }

    public void setParam(String param) {
        _param = param;
    }

    public void setStatus(int status) {
        _status = status;
    }

    public void setFreq(int freq) {
        _freq = freq;
    }

    public void setLastStartDate(long lastStartDate) {
        _lastStartDate = lastStartDate;
    }

    public void setLastEndDate(long lastEndDate) {
        _lastEndDate = lastEndDate;
    }

    public void setStop(int stop) {
        _stop = stop;
    }

    public void setUpdated(long updated) {
        _updated = updated;
    }

    public void setMessage(String message) {
        _message = message;
    }

    public void setProgress(double progress) {
        _progress = progress;
    }

    public void setSuccess(boolean success) {
        _success = success;
    }

    /**
     * Null until a run creates the task, and again after reset.
     */
    public BPMAsyncTask getAsyncTask() {
        return _asyncTask;
    }

    /**
     * Besides the unset markers, progress returns to 0 and success to false, matching the field
     * defaults.
     */
    public void reset() {
        super.reset();
        _asyncTask = null;
        _asyncTaskHome = null;
        _taskID = Short.MIN_VALUE;
        _name = null;
        _class = null;
        _param = null;
        _status = Short.MIN_VALUE;
        _freq = Short.MIN_VALUE;
        _lastStartDate = Short.MIN_VALUE;
        _lastEndDate = Short.MIN_VALUE;
        _stop = Short.MIN_VALUE;
        _updated = Short.MIN_VALUE;
        _message = null;
        _progress = 0;
        _success = false;
    }

}
