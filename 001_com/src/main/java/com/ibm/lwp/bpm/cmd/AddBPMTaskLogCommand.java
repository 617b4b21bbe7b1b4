/*
 * Records one task log entry. Callers set the event task ID, progress, start and end dates, status
 * and message, and isReadyToCallExecute checks them. internalExecute then looks up the task log
 * home, creates a new log object, copies the fields onto it and stores it. The stored object stays
 * reachable through getTaskLog until reset clears it along with every parameter, so one instance
 * can be reused for the next entry.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMTaskLog;
import com.ibm.lwp.bpm.objects.BPMTaskLogHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMTaskLogCommand extends AbstractBaseCommand 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-S28, " +
        "\u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Corp.";

    // cached class objects, loaded lazily by loadClass
    static Class commandClass;
    static Class taskLogHomeClass;

    /**
     * Built during class initialization; commandClass is declared above without an initializer, so
     * it is still null here and loadClass fills it before the logger is requested.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
                commandClass == null ? (commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMTaskLogCommand"))
                                : commandClass);

    private BPMTaskLogHome _taskLogHome = null;
    private BPMTaskLog _taskLog = null;

    // -32768 marks a value that has not been set
    private BPMObjectID _eventTaskOID = null;
    private double _progress = 0.0;
    private long _startDate = NULLVALUE;
    /**
     * EndDate and Status are optional: if never set they keep NULLVALUE, and fillPara stores that
     * sentinel unchanged.
     */
    private long _endDate = NULLVALUE;
    private int _status = NULLVALUE;
    private String _message = null;


    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                "EventTask_OID", BPMUtils.getBPMObjectIdLong(_eventTaskOID),
                 "Progress", String.valueOf(_progress),
                 "StartDate", String.valueOf(_startDate), "EndDate",
                String.valueOf(_endDate), "Status",
                String.valueOf(_status), "Message", _message });
        // The home is looked up on every run, because reset drops it; the class object used for
        // the lookup is loaded on the first run and then reused from the static field.
        _taskLogHome = (BPMTaskLogHome) ResourceHomeFactory.getResourceHome(taskLogHomeClass == null ? (taskLogHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMTaskLogHome"))
                        : taskLogHomeClass, null);

        // commandStatus becomes 1 only after toExecute returns; if create or store throws, the
        // exception propagates and the status is not set.
        toExecute();
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }


    public boolean isReadyToCallExecute()
    {
        // The && short-circuits: when a parameter is missing, existInvalidParameters is not
        // called, so only missing names are recorded and an over-long message is reported only on
        // a later check.
        if (!existMissingParameters() && !existInvalidParameters())
            return true;
        else
            return false;
    }


    private boolean existMissingParameters()
    {
        // Each test runs on its own so that both EventTask_OID and StartDate are recorded when
        // both are absent.
        boolean exist = false;

        if (_eventTaskOID == null )
        {
            exist = true;
            addMissingParameter("EventTask_OID");
        }
        if (_startDate == NULLVALUE )
        {
            exist = true;
            addMissingParameter("StartDate");
        }
        
        return exist;
    }


    private boolean existInvalidParameters()
    {
        boolean exist = false;

        // A null message is accepted; a 512-character message passes and a 513-character one is
        // reported as Message.
        if (_message != null && _message.length() > 512 )
        {
            exist = true;
            addInvalidParameter("Message");
        }

        return exist;
    }


    private void toExecute() throws DataBackendException, ConcurrentModificationException
    {
        // The object is filled before store so the saved record carries the parameters; getTaskLog
        // returns it afterwards and null before any run.
        _taskLog = _taskLogHome.create();
        fillPara();
        _taskLog.store();
    }


    private void fillPara()
    {
        _taskLog.setEventTask_OID(_eventTaskOID);
        _taskLog.setProgress(_progress);
        _taskLog.setStartDate(_startDate);
        _taskLog.setEndDate(_endDate);
        _taskLog.setStatus(_status);
        _taskLog.setMessage(_message);
    }


    public void setEventTaskOID(BPMObjectID id)
    {
        this._eventTaskOID = id;
    }


    public void setProgress(double progress)
    {
        this._progress = progress;
    }


    public void setStartDate(long date)
    {
        this._startDate = date;
    }


    public void setEndDate(long date)
    {
        this._endDate = date;
    }


    public void setStatus(int status)
    {
        this._status = status;
    }


    public void setMessage(String message)
    {
        this._message = message;
    }


    public BPMTaskLog getTaskLog()
    {
        return _taskLog;
    }

    
    public void reset()
    {
        // Clearing _taskLogHome as well means the next internalExecute fetches the home again.
        super.reset();
        _taskLog = null;
        _taskLogHome = null;
        _eventTaskOID = null;
        _progress = 0.0;
        _startDate = NULLVALUE;
        _endDate = NULLVALUE;
        _status = NULLVALUE;
        _message = null;
    }
    
    
    static Class loadClass(String className) {
        try {

            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            // A class-loading failure is rethrown as the unchecked NoClassDefFoundError with the
            // original exception as its cause, so the static logger initializer and
            // internalExecute can call this without handling a checked exception.
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }

    }
}
