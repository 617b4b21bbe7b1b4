package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.async.AsyncMgr;
import com.ibm.lwp.bpm.async.ITask;
import com.ibm.lwp.bpm.async.SubTask;
import com.ibm.lwp.bpm.async.SubTaskReportingUtil;
import com.ibm.lwp.bpm.async.TaskStatusData;
import com.ibm.lwp.bpm.async.exception.AsyncDatabaseAccessException;
import com.ibm.lwp.bpm.async.exception.AsyncWBPMCommandException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMSerializationUtils;
import com.ibm.lwp.bpm.cmd.AddBPMTaskLogCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMAsyncEventCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMTaskLog;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * A concrete implementation for HybridTask.
 * This HybridTask will search each specific task to execute based on the
 * event and execute each task serially.
 */
public class HybridTask implements ITask {
	/**
	 * Copyright Statement.
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * sub task report utility
	 */
	private SubTaskReportingUtil reportUtils = null;
	
	/**
	 * Key for the ordered activities.
	 */
	public static final String KEY_ORDERED_ACTIVITIES_STRING= "key.ordered.activities"; 

	/**
	 * Key for the action time.
	 */
	public static final String KEY_ACTION_TIME_STRING = "key.action.time";
	
	/**
	 * Key is used to store the task scheduled time
	 */
	public static final String KEY_TASK_SCHEDULED_TIME_STRING = "key.task.scheduled.time";
	
	/**
	 * Key for the current user oid.
	 */
	public static final String KEY_CURRENT_USER_OID_STRING = "key.current.user.oid";    
	
	/**
	 * Key for the dn of the user.
	 */
	public static final String KEY_USER_DN = "key.user.dn";  
	
    /**
     * variable for detecting concurrent hybrid task running
     */
	private static boolean _concurrent = false;
	
	/**
	 * synchronized method to check if the task is running, marking it as running if not
	 * @return true if the task is running already
	 */
    private synchronized static boolean isConcurrent() {
    
        // The check and the set happen under one class-wide lock, so of two tasks arriving
        // together only one sees false; a caller must call this once and act on the answer.
        if (_concurrent) {
            return true;
        } else {
            _concurrent = true;
            return false;
        }
    }
    
    /**
     * synchronized method to reset the task to not-running status
     */
    private synchronized static void releaseConcurrent() {
        _concurrent = false;
    }
	
	/**
	 * task status data
	 */
	private TaskStatusData statusData;
	
	/**
	 * the time that the task started processing
	 */
	private long scheduledTime;
	
	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(HybridTask.class);

	/**
	 * Method for executing the group of tasks belonging to the event
     * @param params the parmeter for this event
     * @param status the task status for this task 
	 */
	public void process(Properties params, TaskStatus status){
	    
	    // Taken first, from the current clock, so every sub task of this run receives the same
	    // value.
	    scheduledTime = getScheduledTime(status);
	    
		String methodName = "process";
		Object[] objParms= new Object[]{ params, status};
		if (LOGGER.isLogging(111)) {LOGGER.entry(111,methodName,objParms);}
		BPMObjectID eventTaskOID = ((BPMAsyncEvent)params.get("key.itask.event.object")).getObjectID();
		BPMTaskLog taskLog = null; 
		AsyncMgrImpl asyncMgrImpl = AsyncMgrImpl.getInstance();
		// true once this task holds the running flag
		boolean runningFlagAcquired = false;
		
		try{
			if (status != null) {
				statusData = new TaskStatusData(status.getTaskId());
				AsyncMgr.INSTANCE.reportTaskStatus(statusData); // Task Started
			}
			
			double progress = 0.0d;
            reportUtils = new SubTaskReportingUtil(LOGGER, statusData);

            // This call both tests and takes the running flag. A task that loses reports the abort
            // against the first event task's log and returns without setting runningFlagAcquired,
            // so its finally block never clears the flag held by the running task.
            if (isConcurrent()) {
                //remove logs that created before this task started
                asyncMgrImpl.cleanLogs(statusData.getTaskId());
                statusData.setEventTaskOID(eventTaskOID);
				
				// get all tasks of the event
				List tasks = HybridHelper.findTasksByEventOID(eventTaskOID);
                statusData.setCurrentTask(1).setNumberOfTasks(tasks.size());
				this.updateCurrentTask(statusData.getTaskId(), 0, tasks.size());
				AsyncMgr.INSTANCE.reportTaskStatus(statusData);
				
				// set the message of the first eventTask to notify user
				if (!tasks.isEmpty()) {
					BPMEventTask eventTask = (BPMEventTask)tasks.get(0);
					
					taskLog = createTaskLog(eventTask.getObjectID());
					if (taskLog != null) {
						statusData.setTaskLogOID(taskLog.getObjectID());
					}
				}
				
				HybridHelper.handleError(reportUtils, LOGGER, "task.abort.due.to.concurrent.running", AsyncManagerMessages.HYBRID_TASK_ABORTED_CONCURRENT_RUNNING_0);
                
                LOGGER.exit(111, methodName);
                return;
            }
            // Set straight after the flag is taken and before any step that can throw, so every
            // later exit releases it.
            runningFlagAcquired = true;
            
			// get all tasks of the event
			List tasks = HybridHelper.findTasksByEventOID(eventTaskOID);
			
			// With no tasks the run is reported as failed and ends here; the finally block still
			// updates the status and releases the flag.
			if (tasks.size() < 1) {
                if (LOGGER.isLogging(100))
                {
                    LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_NO_PARAMETER_1,new Object[]{tasks});
                }
                reportUtils.reportFailure26("hybrid.task.fail");
				LOGGER.exit(111, methodName);
				return;
			}
			// Each sub task reads its own deserialized Properties, so the time is also set on
			// those below.
			params.setProperty(KEY_TASK_SCHEDULED_TIME_STRING, String.valueOf(scheduledTime));
            
			//report to event listener here that the first task starts
			reportUtils.reportStatus26(0,"hybrid.task.started");
			
			
			//get current user information
			User user = null;
			// A null user is passed on to each sub task unchanged.
			if((user = UserHandler.getUser()) != null) {
				if (LOGGER.isLogging(111)) {
				    LOGGER.text(111,methodName, "user.getFullName() = ["+ user.getFullName() + "]");
				}
			} else {
				if (LOGGER.isLogging(111)) {
				    LOGGER.text(111,methodName, "this.getUser() = [NULL]");
				}
			}
			
			//remove logs that created before this task started
			asyncMgrImpl.cleanLogs(statusData.getTaskId());
			statusData.setEventTaskOID(eventTaskOID);
			
			for (int i = 0; i < tasks.size(); i++) {
				
				// The reported position counts from 1 while the stored one counts from 0, so the
				// first of three tasks reports 1 and stores "0/3".
				statusData.setCurrentTask(i + 1).setNumberOfTasks(tasks.size());
				this.updateCurrentTask(statusData.getTaskId(), i, tasks.size());
				AsyncMgr.INSTANCE.reportTaskStatus(statusData);
				
				BPMEventTask eventTask = (BPMEventTask)tasks.get(i);
				
				// Each sub task gets its own new log, and the status data always points at the
				// latest one.
				taskLog = createTaskLog(eventTask.getObjectID());
				if (taskLog == null) {
					reportUtils.reportFailure26("hybrid.task.fail");
					LOGGER.exit(111, methodName);
					return;
				}
				statusData.setTaskLogOID(taskLog.getObjectID());
	
				String paramsByte = eventTask.getParam();
				Properties parameters = (Properties) BPMSerializationUtils.deSerialize(paramsByte);
				// load task scheduled time 
				parameters.setProperty(KEY_TASK_SCHEDULED_TIME_STRING, String.valueOf(scheduledTime));
				
				// The named class must implement SubTask and have a no-argument constructor; a
				// missing or unloadable class ends in the catch blocks below as a reported
				// failure.
				String impClassName = parameters.getProperty("key.services.classname");
				Class objClass = Class.forName(impClassName);
				SubTask subTask = (SubTask)objClass.newInstance();
				subTask.setReportingUtil(this.reportUtils);
				subTask.setUser(user);
				// The first sub task that returns false stops the run, so the remaining tasks are
				// never started.
				if (subTask.process(parameters)) {
				    reportUtils.reportStatus(progress = 1.0d, "hybrid.task.subtask.finish.ok", new Object[0]);
				} else {
				    reportUtils.reportStatus(progress = 1.0d, "hybrid.task.subtask.fail", new Object[0]);
				    if (LOGGER.isLogging(100))
	                {
	                    LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_SUBTASK_FAILED_2,new Object[]{parameters,impClassName});
	                }
				    
					asyncMgrImpl.updateStatus(Long.parseLong(status.getTaskId()));
					
					LOGGER.exit(111, "process");
					return;
				}
			}
		}catch (WBPMCommandException e){
			if (LOGGER.isLogging(100))
            {
                LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_EXCEPTION_OCCURS_0,new Object[]{},e);
            }
			reportUtils.reportFailure26("hybrid.task.fail");
		}catch (AsyncDatabaseAccessException e){
			if (LOGGER.isLogging(100))
            {
                LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_EXCEPTION_OCCURS_0,new Object[]{},e);
            }
			reportUtils.reportFailure26("hybrid.task.fail");
		}catch (InstantiationException e){
			if (LOGGER.isLogging(100))
            {
                LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_EXCEPTION_OCCURS_0,new Object[]{},e);
            }
			reportUtils.reportFailure26("hybrid.task.fail");
		}catch (IllegalAccessException e){
			if (LOGGER.isLogging(100))
            {
                LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_EXCEPTION_OCCURS_0,new Object[]{},e);
            }
			reportUtils.reportFailure26("hybrid.task.fail");
		}catch (ClassNotFoundException e){
			if (LOGGER.isLogging(100))
            {
                LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_EXCEPTION_OCCURS_0,new Object[]{},e);
            }
			reportUtils.reportFailure26("hybrid.task.fail");
		}finally {
			// Runs on every exit, including the concurrent abort and early returns.
			long taskId =  Long.parseLong(status.getTaskId());
			
			try {
				asyncMgrImpl.updateStatus(taskId);
			} catch (AsyncDatabaseAccessException e) {
			    if (LOGGER.isLogging(100))
	            {
	                LOGGER.message(100,methodName,AsyncManagerMessages.HYBRID_TASK_EXCEPTION_OCCURS_0,new Object[]{},e);
	            }
				
                e.printStackTrace();
			}
            
            // only the task that set the running flag may reset it
            if (runningFlagAcquired) {
                releaseConcurrent();
            }
		}
		if (LOGGER.isLogging(111)) {LOGGER.exit(111,methodName);}
	}

	/**
	 * create task log
	 * @param eventTaskOID the event task OID
	 * @return the new task log, or null if it could not be created
	 * @throws WBPMCommandException if the command fails
	 */
	private BPMTaskLog createTaskLog (BPMObjectID eventTaskOID) throws WBPMCommandException {
		BPMTaskLog taskLog = null;
		String methodName = "createTaskLog";
		Object[] objParms= new Object[]{};
		if (LOGGER.isLogging(111)) {LOGGER.entry(111,methodName,objParms);}
		
		AddBPMTaskLogCommand cmd = new AddBPMTaskLogCommand();
		cmd.setEventTaskOID(eventTaskOID);
		cmd.setProgress(0.0d);
		cmd.setMessage("hybrid.task.started");
		cmd.setStartDate(new Date().getTime());
		cmd.setEndDate(0L);
		cmd.setStatus(BPMTaskLog.STATUS_RUNNING);
		// When the command is not ready nothing is executed and null is returned; the missing and
		// invalid parameters are logged only at level 112.
		if (cmd.isReadyToCallExecute()) {
			cmd.execute();
			// Any execute status other than 1 also yields null.
			if (1 == cmd.getExecuteStatus()) {
				taskLog = cmd.getTaskLog();
			}
		} else {
			if (LOGGER.isLogging(112)) {
			    LOGGER.text(112,methodName, "NOT READY TO EXECUTE");						
				LOGGER.text(112,methodName, "Missing Parameters: " + cmd.getMissingParameters());
				LOGGER.text(112,methodName, "Invalid Parameters: " + cmd.getInvalidParameters());							
			}
		}
		
		if (LOGGER.isLogging(111)) {
		    LOGGER.exit(111,methodName + " Returning BPMTaskLog = [" + (taskLog == null? "NULL TaskLog]" : taskLog.getMessage()) + "]");
		}
		return taskLog;
	}
	
	/**
	 * get the task scheduled time; the current time is used
	 * @param status task status
	 * @return return the scheduled time 
	 */
	private long getScheduledTime(TaskStatus status) {
	    // The status argument is ignored.
	    return System.currentTimeMillis();
	}

    /**
     * stores the current task position ("current/total") on the async event of the task
     */
    public void updateCurrentTask(long taskID, int currentTask, int numberOfTasks) throws AsyncDatabaseAccessException{
        String methodName = "updateCurrentTask";
        Object[] objParms= new Object[]{new Long(taskID), new Integer(currentTask), new Integer(numberOfTasks)};
        if (LOGGER.isLogging(111)) {LOGGER.entry(111,methodName,objParms);}
        UpdateBPMAsyncEventCommand command = new UpdateBPMAsyncEventCommand();
        command.setMode(UpdateBPMAsyncEventCommand.UPDATE_MODE_TASKID);
        command.setTaskID(taskID);
        // Stored as "current/total", for example 2 and 5 give "2/5".
        command.setCurrentTask(currentTask+"/"+numberOfTasks);
        try{
            command.execute();
        }catch(WBPMCommandException e){
            // Rethrown as the async exception type so callers need not handle the command
            // exception.
            throw new AsyncWBPMCommandException(e);
        }
        if (LOGGER.isLogging(111)) {LOGGER.exit(111,methodName);}
    }
}
