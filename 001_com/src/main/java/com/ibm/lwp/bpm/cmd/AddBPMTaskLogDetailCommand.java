/*
 * Adds one detail line to an existing task log. setTaskLogOID and setMessage supply the parent log
 * ID and the text, and isReadyToCallExecute requires both and limits the message length.
 * internalExecute looks up the detail home, creates a new detail object, fills it and stores it.
 * getTaskLogDetail returns the stored object until reset clears it together with both parameters
 * for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetail;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetailHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMTaskLogDetailCommand extends AbstractBaseCommand 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-S28, " +
        "\u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Corp.";

    // cached class objects, loaded lazily by loadClass
    static Class commandClass;
    static Class taskLogDetailHomeClass;

    /**
     * Runs at class initialization; commandClass has no initializer and is still null, so
     * loadClass fills it before the logger is requested.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
                                                                        commandClass == null ? (commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMTaskLogDetailCommand"))
                                                                                        : commandClass);

    private BPMTaskLogDetailHome _taskLogDetailHome = null;
    private BPMTaskLogDetail _taskLogDetail = null;

    private BPMObjectID _taskLogOID = null;
    private double _progress = 0.0;
    private long _startDate = NULLVALUE;
    private long _endDate = NULLVALUE;
    private int _status = NULLVALUE;
    private String _message = null;


    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        // The trace shows only the parent ID and the message, the two values this command stores.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                "TaskLog_OID", BPMUtils.getBPMObjectIdLong(_taskLogOID),
                 "Message", _message });
        // The home is fetched on each run because reset clears it; the class object is loaded once
        // and kept in the static field.
        _taskLogDetailHome = (BPMTaskLogDetailHome) ResourceHomeFactory.getResourceHome(taskLogDetailHomeClass == null ? (taskLogDetailHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMTaskLogDetailHome"))
                                                                   : taskLogDetailHomeClass, null);

        toExecute();

        // Reached only when create and store succeed; an exception from either leaves
        // commandStatus unset.
        commandStatus = 1;

        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }


    public boolean isReadyToCallExecute()
    {
        // Because && short-circuits, a null message is reported only as missing; the length check
        // runs only once both parameters are present.
        if (!existMissingParameters() && !existInvalidParameters())
            return true;
        else
            return false;
    }


    private boolean existMissingParameters()
    {
        boolean exist = false;

        // Both tests run independently, so a call with neither value set records TaskLog_OID and
        // Message together.
        if (_taskLogOID == null  )
        {
            exist = true;
            addMissingParameter("TaskLog_OID");
        }
        // Message is required here; an empty string passes this test and the length test below.
        if (_message == null  )
        {
            exist = true;
            addMissingParameter("Message");
        }

        return exist;
    }


    private boolean existInvalidParameters()
    {
        boolean exist = false;

        // Limit is 512 characters: a 512-character message passes, 513 is reported as invalid
        // under the name Message.
        if (_message != null && _message.length() > 512  )
        {
            exist = true;
            addInvalidParameter("Message");
        }

        return exist;
    }


    private void toExecute() throws DataBackendException, ConcurrentModificationException
    {
        // Create, fill, then store: the setters must run before store so the saved detail carries
        // the parent ID and text.
        _taskLogDetail = _taskLogDetailHome.create();
        fillPara();
        _taskLogDetail.store();
    }


    private void fillPara()
    {
        _taskLogDetail.setTaskLog_OID(_taskLogOID);
        _taskLogDetail.setMessage(_message);
    }


    public void setTaskLogOID(BPMObjectID id)
    {
        this._taskLogOID = id;
    }


    public void setMessage(String message)
    {
        this._message = message;
    }


    public BPMTaskLogDetail getTaskLogDetail()
    {
        return _taskLogDetail;
    }


    public void reset()
    {

        // super.reset runs first; the detail, the home and both parameters then return to null so
        // the next run starts clean.
        super.reset();
        _taskLogDetail = null;
        _taskLogDetailHome = null;
        _taskLogOID = null;
        _message = null;

    }
    
    
    static Class loadClass(String className) {
        try {

            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            // Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError,
            // keeping it as the cause, so static initializers and internalExecute can call this
            // freely.
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }

    }
}
