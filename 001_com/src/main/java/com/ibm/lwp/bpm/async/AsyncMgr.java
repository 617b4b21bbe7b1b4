package com.ibm.lwp.bpm.async;

import com.ibm.lwp.bpm.async.exception.AsyncDatabaseAccessException;
import com.ibm.lwp.bpm.async.exception.AsyncOpNotAllowedException;
import com.ibm.lwp.bpm.async.exception.ScheduleTaskException;
import com.ibm.lwp.bpm.async.impl.AsyncMgrImpl;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;
import com.ibm.websphere.scheduler.TaskStatus;

import java.util.List;

/**
 * this interface describes the manager that can perform the async operations
 * the interface provides methods to perform CRUD operations on the asynchronous events that needs to be executed at a 
 * later point of time
 */
public interface AsyncMgr {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	/**
	 * Initialized once, when this interface is first initialized; every caller then shares the
	 * object AsyncMgrImpl.getInstance() returned at that moment.
	 */
	public static final AsyncMgr INSTANCE = AsyncMgrImpl.getInstance();
	
	/**
	 * Schedules a new task.
	 * 
	 * @param desc The task description.
	 * @param schedule The type ('run now', 'run at', etc.) of the task.
	 * @param taskClass The class implementing the task.
	 * @return the id of the new task.
	 */
	public long scheduleTask(String desc, ScheduleType schedule, Class taskClass) throws ScheduleTaskException;
	
	/**
	 * Schedules a new task
	 * @param desc The task description.
	 * @param schedule See {@link ScheduleType ScheduleType} and its static members
	 * for standard types.
	 * @param taskClass The class implementing the task.
	 * @param params {@link java.util.List List} of parameters to pass to the task.
	 * 
	 * @return the id of the new task.
	 * @throws {@link com.ibm.lwp.bpm.async.exception.ScheduleTaskException ScheduleTaskException}
	 */
	public long scheduleTask(String desc, ScheduleType schedule, Class taskClass, List params) throws ScheduleTaskException;
	
	/**
	 * Schedules the async event
	 * @param desc the task description
	 * @param ignoreDups when true, this will indicate the method to ignore duplicates
	 * @param scheduleType the schedule type
	 * @param taskClass the task class to be used by the task
	 * @param eventParams the parameters to be associated with the task
	 * @return the task id for the task that is created by this method
	 * @throws ScheduleTaskException 
	 */
	public long scheduleTask(String desc, boolean ignoreDups, ScheduleType scheduleType, Class taskClass, List eventParams) throws ScheduleTaskException;
	
	/**
	 * fetches the task event based on the id provided.
	 * 
	 * @return task
	 */
	public BPMAsyncEvent findEventById(long id) throws AsyncDatabaseAccessException;
	
	/**
	 * finds the tasks based on the name provided
	 * 
	 * @param taskName
	 * 
	 * @return an array of tasks
	 */
	public BPMAsyncEvent[] findTasksByName(String taskName) throws AsyncDatabaseAccessException;
	
	/**
	 * Lists all the tasks present in the system
	 * 
	 * @return an array of tasks
	 */
	public BPMAsyncEvent[] listAllTasks() throws AsyncDatabaseAccessException;
	
	/**
	 * Fetches the log for a particular task
	 * @param taskId the task id for which the log is to be fetched.
	 * @return the task log
	 * @throws AsyncDatabaseAccessException
	 */
	public BPMAsyncTaskLog[] getTaskHistory(long taskId) throws AsyncDatabaseAccessException;
	
	/**
	 * Cancels an existing task
	 * @param taskId
	 */
	public TaskStatus cancelTask(long taskId) throws AsyncOpNotAllowedException;
	
	/**
	 * purges an existing task
	 * @param taskId
	 */
	public TaskStatus purgeTask(long taskId) throws AsyncOpNotAllowedException;
	
	/**
	 * resumes a suspended task
	 * @param taskId
	 */
	public TaskStatus resumeTask(long taskId) throws AsyncOpNotAllowedException;
	
	/**
	 * suspends an existing task
	 * @param taskId
	 */
	public TaskStatus suspendTask(long taskId) throws AsyncOpNotAllowedException;
	
	
	
	/**
	 * These three methods declare no checked exceptions, unlike the lookup and control methods
	 * above, so implementations must handle failures inside the call.
	 */
	public void reportTaskStatus(TaskStatusData status);
	
	public boolean isTaskRunning(long task);
	
	public TaskStatus getTaskStatus(long packedTaskId);
}
