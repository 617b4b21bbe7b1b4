/*
 * Looks up asynchronous task records through a BPMAsyncTaskHome in one of four modes: all tasks,
 * by name, by class name, or by task ID. Callers choose a mode and set its matching criterion
 * through the setters, may check isReadyToCallExecute, and execution then reaches internalExecute,
 * which fetches the home and dispatches on the mode in toExecute. A task-ID lookup leaves one task
 * in getAsyncTask, while the other modes fill the list returned by getAsyncTasks, and resultExist
 * reports whether either holds anything. reset returns every field to its unset value before
 * delegating to the base class.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncTask;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command let you execute various methods to query some asyncTasks.
 * 
 */
 
 
public class QueryBPMAsyncTaskCommand extends AbstractBaseCommand {
    /**
     * Mode codes accepted by setMode; any other value is reported as an inapplicable mode.
     */
    public static final int FIND_ALL_MODE = 50;
    public static final int FIND_MODE_NAME = 51;
    public static final int FIND_MODE_CLASSNAME = 52;
    public static final int FIND_MODE_TASKID = 53;
    
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMAsyncTaskCommand.class);
    
    /**
     * Fetched again on each internalExecute and cleared by reset.
     */
    private BPMAsyncTaskHome _asyncTaskHome=null;
    /**
     * Filled only by a task-ID query, with the first match found.
     */
    private BPMAsyncTask _asyncTask=null;
    // -32768 marks a value that has not been set
    private int _mode = NULLVALUE;
    /**
     * Only toExecute sets this to true, and only reset clears it.
     */
    private boolean _resultExist = false;
    private List _asyncTaskList = null;
    private String _className = null;
    private String _name = null;
    /**
     * Stays at NULLVALUE until setTaskID is called, and a task-ID query with it still unset is
     * reported as missing.
     */
    private long _taskID=NULLVALUE;
    
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException{
        if(trcLog.isLogging(110))
            trcLog.entry(110,"internalExecute()");

        // The home must be fetched before toExecute, which dereferences it in every recognised
        // mode.
        _asyncTaskHome = (BPMAsyncTaskHome) ResourceHomeFactory.getResourceHome(BPMAsyncTaskHome.class,null);

        toExecute();
        // Assigned only after toExecute returns, so a DataBackendException from a query leaves
        // commandStatus unchanged.
        commandStatus = 1;
        
        if(trcLog.isLogging(110))
            trcLog.exit(110,"internalExecute()");
    }
    
    /**
     * recalculate the already found parameters 
     * 
     * @return true if all the parameters set are okay
     */
    public boolean isReadyToCallExecute() {
        // Short-circuits, so invalid-mode checking runs only when nothing is missing: an unset
        // mode yields just "Query-Mode", not also "Inapplicable Mode".
        return !existMissingParameters() && !existInvalidParameters();
    }
    
    private boolean existMissingParameters() {
        boolean missingParameterFound = false;
        
        // Only the criterion of the chosen mode is checked, and at most one of these three is
        // reported; FIND_ALL_MODE needs none.
        if (_mode == FIND_MODE_TASKID && _taskID == NULLVALUE) {
            addMissingParameter("taskID"); 
            
            missingParameterFound = true;
        }else if (_mode == FIND_MODE_NAME && _name == null) {
            addMissingParameter("name");
            
            missingParameterFound = true;
        } else if (_mode == FIND_MODE_CLASSNAME && _className == null) {
            addMissingParameter("$class");
            
            missingParameterFound = true;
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
        
        // For example setMode(99) passes the missing check but is flagged here as inapplicable.
        if (_mode != FIND_MODE_TASKID  && _mode != FIND_MODE_NAME && _mode != FIND_MODE_CLASSNAME && _mode != FIND_ALL_MODE) {
            addInvalidParameter("Inapplicable Mode");
            
            invalidParameterFound = true;
        }
        
        return invalidParameterFound;
    }
    
    
    private void toExecute() throws DataBackendException {
        // A mode outside the four cases runs no query, leaving only the result check below.
        switch (_mode) {
        case FIND_ALL_MODE: {
            if(trcLog.isLogging(110))
                trcLog.entry(110,"execute FIND_ALL_MODE");

            _asyncTaskList = _asyncTaskHome.findAll();
            
            if(trcLog.isLogging(110))
                trcLog.exit(110,"execute FIND_ALL_MODE");
            break;
        }
        
        case FIND_MODE_NAME: {
            if(trcLog.isLogging(110))
                trcLog.entry(110,"execute FIND_MODE_NAME",new Object[]{"name",_name});

            _asyncTaskList = _asyncTaskHome.findByName(_name);
            
            if(trcLog.isLogging(110))
                trcLog.exit(110,"execute FIND_MODE_NAME");
            break;
        }
        
        case FIND_MODE_CLASSNAME: {
            if(trcLog.isLogging(110))
                trcLog.entry(110,"execute FIND_MODE_CLASSNAME",new Object[]{"$class",_className});

            _asyncTaskList = _asyncTaskHome.findByClassName(_className);
            
            if(trcLog.isLogging(110))
                trcLog.exit(110,"execute FIND_MODE_CLASSNAME");
            break;
        }
        
        case FIND_MODE_TASKID: {
            if(trcLog.isLogging(110))
                trcLog.entry(110,"execute FIND_MODE_TASKID",new Object[]{"taskID",String.valueOf(_taskID)});

            // Only the first element of the returned list is kept; the list itself is not stored
            // in _asyncTaskList.
            java.util.List asyncTaskList = _asyncTaskHome.findByTaskID(_taskID);
            
            if (null != asyncTaskList && asyncTaskList.size() != 0) {
                _asyncTask = (BPMAsyncTask) asyncTaskList.get(0);
            }
            else {
                _asyncTask = null;
            }
            
            if(trcLog.isLogging(110))
                trcLog.exit(110,"execute FIND_MODE_TASKID");
            break;
        }
        }

        // Covers both result shapes, a non-empty list from the list modes or a single task from
        // the task-ID mode; a null or empty list leaves _resultExist as it was.
        if ( ( (_asyncTaskList != null) && (_asyncTaskList.size() > 0) ) || (_asyncTask != null) ) {
            _resultExist = true;
        }
    }

    public void setMode(int mode) {
        _mode = mode;
    }

    public boolean resultExist() {
        return _resultExist;
    }
    
    public void setClassName(String className) {
        _className = className;
    }
    
    public void setName(String name) {
        _name = name;
    }
    
    public void setTaskID(long taskID) {
        _taskID = taskID;
    }
    
    public BPMAsyncTask getAsyncTask() {
        return _asyncTask;
    }
    
    public List getAsyncTasks() {
        return _asyncTaskList;
    }
    
    /**
     * After this a reused command needs a mode and criterion set again before it can pass
     * isReadyToCallExecute.
     */
    public void reset() {
        _mode = NULLVALUE;
        _resultExist = false;
        _taskID = NULLVALUE;
        
        _name = null;
        _className = null;
        _asyncTaskHome = null;
        _asyncTask = null;
        _asyncTaskList = null;
        
        super.reset();
    }
}
