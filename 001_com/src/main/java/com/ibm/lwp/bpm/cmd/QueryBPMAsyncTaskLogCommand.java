/*
 * Looks up asynchronous task log records through a BPMAsyncTaskLogHome, either all of them, by
 * task ID, or by task ID together with a start date. Callers pick a mode with setMode, supply the
 * values it needs, can validate them with isReadyToCallExecute, and execution then reaches
 * internalExecute, which fetches the home and dispatches in toExecute. Every mode stores its
 * matches in the list returned by getAsyncTaskLogs, and resultExist reports whether a query found
 * anything. reset returns the fields to their unset values.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command let you execute various methods to query some asyncTask logs.
 * 
 */
 
 
public class QueryBPMAsyncTaskLogCommand extends AbstractBaseCommand {
    public static final int FIND_ALL_MODE = 50;
    public static final int FIND_MODE_TASKID = 53;
    /**
     * Needs both setTaskID and setStartDate; either one left unset is reported as missing.
     */
    public static final int FIND_MODE_TASKID_STARTDATE = 54;
    
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMAsyncTaskLogCommand.class);
    
    private BPMAsyncTaskLogHome _asyncTaskLogHome=null;
    private BPMAsyncTaskLog _asyncTaskLog=null;
    // -32768 marks a value that has not been set
    private long _taskID=NULLVALUE;
    /**
     * Passed as a long to findBytaskIDAndStartDate; NULLVALUE means no start date was given.
     */
    private long _startDate=NULLVALUE;
    private List _asyncTaskLogList = null;
    /**
     * Starts unset, so isReadyToCallExecute reports "Query-Mode" as missing until setMode is
     * called.
     */
    private int _mode = NULLVALUE;
    private boolean _resultExist = false;
    
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException{
        if(trcLog.isLogging(110))
            trcLog.entry(110,"internalExecute()");

        // The home must be fetched before toExecute, which dereferences it in every recognised
        // mode.
        _asyncTaskLogHome = (BPMAsyncTaskLogHome) ResourceHomeFactory.getResourceHome(BPMAsyncTaskLogHome.class,null);

        toExecute();
        // Assigned only after toExecute returns, so a DataBackendException from a query leaves
        // commandStatus unchanged.
        commandStatus = 1;
        
        if(trcLog.isLogging(110))
            trcLog.exit(110,"internalExecute()");
    }

    /**
     * Delegates to the inherited throwMissingParameterException and adds no checks of its own.
     */
    protected void checkParameters() throws CommandException {
        throwMissingParameterException();
    }
    
    /**
     * recalculate the already found parameters 
     * 
     * @return true if all the parameters set are okay
     */
    public boolean isReadyToCallExecute() {
        // Short-circuits, so the mode is checked for validity only when no parameter is missing.
        return !existMissingParameters() && !existInvalidParameters();
    }
    
    private boolean existMissingParameters() {
        boolean missingParameterFound = false;
        
        if (_mode == FIND_MODE_TASKID && _taskID == NULLVALUE) {
            addMissingParameter("taskID"); 
            
            missingParameterFound = true;
        }else if (_mode == FIND_MODE_TASKID_STARTDATE) {
            if (_taskID == NULLVALUE) {
                addMissingParameter("taskID"); 
                
                missingParameterFound = true;
            } 
            if (_startDate == NULLVALUE) {
                addMissingParameter("startDate"); 
                
                missingParameterFound = true;
            }
        }
            
        // Checked on its own because an unset mode matches none of the branches above.
        if (_mode == NULLVALUE) {
            addMissingParameter("Query-Mode");
            
            missingParameterFound = true;
        }
        
        return missingParameterFound;
    }
    
    private boolean existInvalidParameters() {
        boolean invalidParameterFound = false;
        
        // For example setMode(51) is valid for the task query command but flagged here, since this
        // command has no name mode.
        if (_mode != FIND_MODE_TASKID  && _mode != FIND_MODE_TASKID_STARTDATE && _mode != FIND_ALL_MODE) {
            addInvalidParameter("Inapplicable Mode");
            
            invalidParameterFound = true;
        }
        
        return invalidParameterFound;
    }
    
    
    private void toExecute() throws DataBackendException {
        // A mode outside the three cases runs no query, leaving only the result check below.
        switch (_mode) {
        case FIND_ALL_MODE: {
            if(trcLog.isLogging(110))
                trcLog.entry(110,"execute FIND_ALL_MODE");

            _asyncTaskLogList = _asyncTaskLogHome.findAll();
            
            if(trcLog.isLogging(110))
                trcLog.exit(110,"execute FIND_ALL_MODE");
            break;
        }
        
        case FIND_MODE_TASKID: {
            if(trcLog.isLogging(110))
                trcLog.entry(110,"execute FIND_MODE_TASKID",new Object[]{"taskID",String.valueOf(_taskID)});

            _asyncTaskLogList = _asyncTaskLogHome.findByTaskID(_taskID);
            
            if(trcLog.isLogging(110))
                trcLog.exit(110,"execute FIND_MODE_TASKID");
            break;
        }
        
        case FIND_MODE_TASKID_STARTDATE: {
            if(trcLog.isLogging(110))
                trcLog.entry(110,"execute FIND_MODE_TASKID_STARTDATE",new Object[]{"taskID",String.valueOf(_taskID),
                                                                                "startDate",String.valueOf(_startDate)});

            _asyncTaskLogList = _asyncTaskLogHome.findBytaskIDAndStartDate(_taskID,_startDate);
            
            if(trcLog.isLogging(110))
                trcLog.exit(110,"execute FIND_MODE_TASKID_STARTDATE");
            break;
        }
        }

        // A non-empty list counts as a result; a null or empty list leaves _resultExist as it was,
        // and only reset sets it back to false.
        if ( ( (_asyncTaskLogList != null) && (_asyncTaskLogList.size() > 0) ) || (_asyncTaskLog != null) ) {
            _resultExist = true;
        }
    }

    public void setMode(int mode) {
        _mode = mode;
    }

    public boolean resultExist() {
        return _resultExist;
    }

    
    public void setTaskID(long taskID) {
        _taskID = taskID;
    }
    
    public void setStartDate(long startDate) {
        _startDate = startDate;
    }
        
    public List getAsyncTaskLogs() {
        return _asyncTaskLogList;
    }
    
    /**
     * After this a reused command needs a mode and its values set again before it can pass
     * isReadyToCallExecute.
     */
    public void reset() {
        _mode = NULLVALUE;
        _resultExist = false;
        _taskID = NULLVALUE;
        _startDate = NULLVALUE;
        
        _asyncTaskLogHome = null;
        _asyncTaskLogList = null;
        _asyncTaskLog = null;
        super.reset();
    }
}
