package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMAsyncEventHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class allows you to update the wps async event.
 * 
 */
public class UpdateBPMAsyncEventCommand extends AbstractBaseCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, "
            + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights "
            + "reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    /**
     * The Class is cached in commandClass, which is declared below with no initializer. Static
     * initializers run in text order, so adding "= null" there would clear the value stored here.
     */
    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(UpdateBPMAsyncEventCommand.commandClass == null ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMAsyncEventCommand")) : UpdateBPMAsyncEventCommand.commandClass);

    /**
     * Used when updating an async event with a specific task id.
     */
    public static final int UPDATE_MODE_TASKID = 1;

    private BPMObjectID _objectID = null;
    private BPMAsyncEventHome _AsyncEventHome = null;
    private BPMAsyncEvent _AsyncEvent = null;
    /**
     * -32768 for numbers and null for strings mean "not set". fillPara copies only set fields, so
     * an update changes just what the caller supplied.
     */
    private int _mode = NULLVALUE;                               // Update Mode
    private long _taskID = NULLVALUE;      // WASTaskID
    private String _name = null;                                         // Name
    private String _$Class = null;                                       // Class
    private int _status = NULLVALUE;                             // Status
    private int _freq = NULLVALUE;                                     // Freq
    private long _lastStartDate = NULLVALUE;                 // LastStartDate
    private long _lastEndDate = NULLVALUE;                   // LastEndDate
    private int _stop = NULLVALUE;                                     // Stop
    private long _updated = NULLVALUE;                        // Updated
    /**
     * Success has its own flag, so any int, including -32768, is stored once setSuccess has been
     * called.
     */
    private boolean _hasSetSuccess = false;
    private int _success = NULLVALUE;  // Success
    private String _currentTask = null;                                  // Current Task

    /**
     * Execute the command/business logic of <tt>UpdateBPMAsyncEventCommand</tt>.
     */
    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()", new Object[] { "WASTaskID", String.valueOf(_taskID), "Name", _name, "Class", _$Class, "Status", String.valueOf(_status), "Freq", String.valueOf(_freq), "LastStartDate", String.valueOf(_lastStartDate),
        "LastEndDate", String.valueOf(_lastEndDate), "Stop", String.valueOf(_stop), "Updated", String.valueOf(_updated), "Success", String.valueOf(_success), "CurrentTask", _currentTask});
        }

        // The home is looked up on every execute. Its Class is cached in asyncEventHomeClass,
        // following the same rule as commandClass.
        _AsyncEventHome = (BPMAsyncEventHome) ResourceHomeFactory.getResourceHome(asyncEventHomeClass == null ? (asyncEventHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMAsyncEventHome")) : asyncEventHomeClass, null);
        this.toExecute();
        commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Return true if it is ready to execute.
     * @return true if it is ready to execute, otherwise false
     */
    public boolean isReadyToCallExecute() {
        boolean missParams = false;
        boolean invalidParams = false;
        missParams = this.checkMissingParameters();
        // invalid parameters are only checked when nothing is missing
        if (!missParams) {
            invalidParams = this.checkInvalidParameters();
        }
        return ((!missParams) && (!invalidParams));
    }

    private boolean checkMissingParameters() {
        // Only mode UPDATE_MODE_TASKID together with a task id passes. Every other combination
        // counts as missing, and each of the two that is still -32768 is recorded by name.
        if ((_mode == UPDATE_MODE_TASKID) && (_taskID != NULLVALUE)) {
            return false;
        }

        if (_mode == NULLVALUE) {
            this.addMissingParameter("Update_Mode");
        }
        if (_taskID == NULLVALUE) {
            this.addMissingParameter("WASTaskID");
        }

        return true;
    }

    private boolean checkInvalidParameters() {
        boolean invalidParam = false;

        if (_mode != UPDATE_MODE_TASKID) {
            this.addInvalidParameter("Update_Mode");
        }

        // Name and class may hold at most 128 characters each, and the current task at most 512.
        // Null values pass and leave the stored values unchanged.
        if ((_name != null) && (_name.length() > 128)) {
            this.addInvalidParameter("Name");
            invalidParam = true;
        }

        if ((_$Class != null) && (_$Class.length() > 128)) {
            this.addInvalidParameter("Class");
            invalidParam = true;
        }

        // Status must fit in a short. -32768 equals Short.MIN_VALUE, so the "not set" marker is in
        // range anyway. Example: 40000 is rejected, while -32767 passes.
        if ((_status != NULLVALUE) && ((_status < Short.MIN_VALUE) || (_status > Short.MAX_VALUE))) {
            this.addInvalidParameter("Status");
            invalidParam = true;
        }

        // Stop follows the same short range as status.
        if ((_stop != NULLVALUE) && ((_stop < Short.MIN_VALUE) || (_stop > Short.MAX_VALUE))) {
            this.addInvalidParameter("Stop");
            invalidParam = true;
        }

        if ((_currentTask != null) && (_currentTask.length() > 512)) {
            this.addInvalidParameter("CurrentTask");
            invalidParam = true;
        }

        return invalidParam;
    }

    /**
     * Executes the update operation.
     * @throws DataBackendException Thrown by this method if an error occurs in accessing of the
     * data store. 
     * @throws ConcurrentModificationException Thrown by this method if the data has been updated
     * by another user.
     */
    private void toExecute()
        throws DataBackendException, ConcurrentModificationException {

        if (_mode == UPDATE_MODE_TASKID) {
            // Only the first event with this task id is updated. When none matches, nothing is
            // stored, no exception is thrown, and the command still ends with commandStatus 1.
            List list = _AsyncEventHome.findByWASTaskID(_taskID);
            if ((list != null) && (list.size() > 0)) {
                _AsyncEvent = (BPMAsyncEvent) list.get(0);
                this.fillPara();
                _AsyncEvent.store();
            }
        }
    }

    private void fillPara() {
        // The task id used for the lookup is written back to the event, so the event's task id
        // stays the same.
        if (_taskID != NULLVALUE) {
            _AsyncEvent.setWASTaskID(_taskID);
        }

        if (_name != null) {
            _AsyncEvent.setName(_name);
        }

        if (_$Class != null) {
            _AsyncEvent.set$Class(_$Class);
        }

        if (_status != NULLVALUE) {
            _AsyncEvent.setStatus(_status);
        }

        if (_freq != NULLVALUE) {
            _AsyncEvent.setFreq(_freq);
        }

        if (_lastStartDate != NULLVALUE) {
            _AsyncEvent.setLastStartDate(_lastStartDate);
        }

        if (_lastEndDate != NULLVALUE) {
            _AsyncEvent.setLastEndDate(_lastEndDate);
        }

        if (_stop != NULLVALUE) {
            _AsyncEvent.setStop(_stop);
        }

        if (_updated != NULLVALUE) {
            _AsyncEvent.setUpdated(_updated);
        }

        if (_currentTask != null) {
            _AsyncEvent.setCurrentTask(_currentTask);
        }

        if (_hasSetSuccess) {
            _AsyncEvent.setSuccess(_success);
        }
    }

    /**
     * Sets the update mode for the async event update.
     * <p>
     * Valid modes include:  
     * <ul>
     *  <li>UPDATE_MODE_TASKID
     * </ul>
     * <p>
     * If a mode is not set, parameter validation prior to 
     * execution fails. 
     * 
     * @param mode
     * @see #UPDATE_MODE_TASKID
     * @see #isReadyToCallExecute()
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * Sets the WAS Task id to be the search criteria.
     * @param taskID
     */
    public void setTaskID(long taskID) {
        this._taskID = taskID;
    }

    /**
     * Sets the name of the async event to update.
     * 
     * @param name
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * Sets the class of the async event to update.
     * 
     * @param className
     */
    public void set$Class(String className) {
        this._$Class = className;
    }

    /**
     * Sets the status of the async event to update.
     * 
     * @param status
     */
    public void setStatus(int status) {
        this._status = status;
    }

    /**
     * Sets the frequency of the async event to update.
     * 
     * @param freq
     */
    public void setFreq(int freq) {
        this._freq = freq;
    }

    /**
     * Sets the last start date of the async event to update.
     * 
     * @param lastStartDate
     */
    public void setLastStartDate(long lastStartDate) {
        this._lastStartDate = lastStartDate;
    }

    /**
     * Sets the last end date of the async event to update.
     * 
     * @param lastEndDate
     */
    public void setLastEndDate(long lastEndDate) {
        this._lastEndDate = lastEndDate;
    }

    /**
     * Sets the stop value of the async event to update.
     * 
     * @param stop
     */
    public void setStop(int stop) {
        this._stop = stop;
    }

    /**
     * Sets the updated value of the async event to update.
     * 
     * @param updated
     */
    public void setUpdated(long updated) {
        this._updated = updated;
    }

    /**
     * Sets the current task name of the async event to update.
     * 
     * @param taskName
     */
    public void setCurrentTask(String taskName) {
        this._currentTask = taskName;
    }

    /**
     * Sets the success of the async event to update.
     * 
     * @param success
     */
    public void setSuccess(int success) {
        _hasSetSuccess = true;
        this._success = success;
    }

    /**
     * Returns the fields to their "not set" markers and clears the success flag so the command can
     * be reused.
     */
    public void reset() {
        super.reset();
        this._objectID = null;
        this._AsyncEventHome = null;
        this._mode = NULLVALUE;
        this._taskID = NULLVALUE;
        this._name = null;
        this._$Class = null;
        this._status = NULLVALUE;
        this._freq = NULLVALUE;
        this._lastStartDate = NULLVALUE;
        this._lastEndDate = NULLVALUE;
        this._stop = NULLVALUE;
        this._updated = NULLVALUE;
        this._currentTask = null;
        this._hasSetSuccess = false;
        this._success = NULLVALUE;
        this._AsyncEvent = null;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the cause attached. This lets it
     * be called from static initializer expressions, which cannot throw checked exceptions.
     */
    static Class classForName(String s) {
        Class p0;

        try {
            p0 = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return p0;

    }

    static Class commandClass;
    static Class asyncEventHomeClass;
}
