package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.async.AsyncMgr;
import com.ibm.lwp.bpm.async.ScheduleType;
import com.ibm.lwp.bpm.async.TaskStatusData;
import com.ibm.lwp.bpm.async.exception.AsyncDatabaseAccessException;
import com.ibm.lwp.bpm.async.exception.AsyncException;
import com.ibm.lwp.bpm.async.exception.AsyncOpNotAllowedException;
import com.ibm.lwp.bpm.async.exception.AsyncWBPMCommandException;
import com.ibm.lwp.bpm.async.exception.InitializeException;
import com.ibm.lwp.bpm.async.exception.ScheduleTaskException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMSerializationUtils;
import com.ibm.lwp.bpm.cmd.AddBPMAsyncEventCommand;
import com.ibm.lwp.bpm.cmd.AddBPMEventTaskCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMAsyncEventCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMEventTaskCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMTaskLogCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMTaskLogDetailCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMAsyncEventCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMAsyncTaskLogCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMEventTaskCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMTaskLogCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMAsyncEventCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMTaskLog;
import com.ibm.websphere.scheduler.BeanTaskInfo;
import com.ibm.websphere.scheduler.NotificationSinkHome;
import com.ibm.websphere.scheduler.NotificationSinkInvalid;
import com.ibm.websphere.scheduler.Scheduler;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * <P>Implementation interface for the AsyncMgr</P>
 */
public final class AsyncMgrImpl 
	implements    AsyncMgr
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
	
	
	/**
	 * These java:comp/env names resolve in the calling component's environment, so the using
	 * module must declare matching references.
	 */
	public static final String JNDI_SCHEDULER = "java:comp/env/scheduler/bpm_async";
	public static final String JNDI_GENERIC_TASK_BEAN = "java:comp/env/ejb/bpm_async/GenericAsyncTaskHome";
	public static final String JNDI_TASK_NOTIFICATION = "java:comp/env/ejb/bpm_async/TaskLifeCycleObserverHome";
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(AsyncMgrImpl.class);
	
	private static AsyncMgrImpl _instance;
	
	
	/**
	 * Deferred statuses, mapping task id (Long) to status (Integer). Entries are added by
	 * updateStatus(long, int) for status 4 and drained by updateStatus(long). They live only in
	 * the memory of this singleton.
	 */
	private Properties saveStatus = new Properties();
	
	

	// references of the external services
	private TaskHandlerHome _genericTaskHome;
	/**
	 * Set once by the constructor and shared by every task scheduled through this instance.
	 */
	private NotificationSinkHome _notificationSinkHome;
	private Scheduler _scheduler;

	
	
	
	/**
	 * <P>get the singleton instance of the AsyncMgr</P>
	 * @return async manager
	 */
	public static synchronized AsyncMgrImpl getInstance()
	{
		// Lazy singleton; the method is synchronized so only one instance is built. A failed
		// construction leaves _instance null, so every later call repeats all the lookups and
		// throws again.
		if (_instance == null)
		{
			try
			{
				_instance = new AsyncMgrImpl();
			}
			catch (InitializeException ex)
			{
				if (LOGGER.isLogging(100))
				{
					LOGGER.message(100, 
							"getInstance", AsyncManagerMessages.ASYNC_INIT_ERROR_0_1, ex);
				}
				
				// Callers see only this unchecked exception; the InitializeException goes only to
				// the log above.
				throw new RuntimeException("Fail to initialize AsyncMgr");
			}
		}
		
		return _instance;
	}
	
	
	


	/**
	 * <P>Inaccessible Constructor. to create a new scheduler</P>
	 */
	private AsyncMgrImpl() throws InitializeException
	{
		// Looks up, in order, the scheduler, the default user calendar home, the task notification
		// home and the generic task home. Any failed lookup aborts construction with an
		// InitializeException carrying the name that failed.
		final String METHOD_NAME = "AsyncMgrImpl()";
		
		Object ref;
		Object[] params = null;
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME);
		}
		
		Context ctx = null;
		try
		{
			ctx = new InitialContext();
		}
		catch (NamingException ex)
		{
			throw new InitializeException(
					AsyncManagerMessages.ASYNC_FAIL_TO_ACCESS_JNDI_0, ex);
		}
		
		
		// look for WebSphere scheduler
		try
		{
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, METHOD_NAME, "looking up WAS Scheduler..");
			}
			
			// params is set before each lookup so the catch block reports the JNDI name that
			// failed.
			params = new Object[] { JNDI_SCHEDULER };
			ref = ctx.lookup(JNDI_SCHEDULER);
			// The scheduler is a plain cast, while the two EJB homes below go through
			// PortableRemoteObject.narrow.
			_scheduler = (Scheduler) ref;
			
			if (LOGGER.isLogging(102))
			{
				LOGGER.message(102, METHOD_NAME, AsyncManagerMessages.ASYNC_INIT_INFO_0_1, 
						params);
			}
		}
		catch (NamingException ex)
		{
			throw new InitializeException(
					AsyncManagerMessages.ASYNC_INIT_ERROR_0_1, params, ex);
		}
		
		
		//
		// verify calendar exists
		//
		String DEFAULT_CALENDAR_JNDI = "com/ibm/websphere/scheduler/calendar/DefaultUserCalendarHome";
		try
		{
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, METHOD_NAME, "looking up DefaultUserCalendar EJB..");
			}
			
			params = new Object[] { DEFAULT_CALENDAR_JNDI };
			// This only checks that the calendar home is bound; the reference is not kept.
			ref = ctx.lookup(DEFAULT_CALENDAR_JNDI);
						
			if (LOGGER.isLogging(102))
			{
				LOGGER.message(102, METHOD_NAME, AsyncManagerMessages.ASYNC_INIT_INFO_5_1, 
						params);
			}
		}
		catch (NamingException ex)
		{
			throw new InitializeException(	AsyncManagerMessages.ASYNC_INIT_ERROR_5_1, params, ex);
		}
		
		// look for Async Task Manager
		try
		{
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, METHOD_NAME, "looking up Async Task Notification EJB..");
			}
			
			params = new Object[] { JNDI_TASK_NOTIFICATION };
			ref = ctx.lookup(JNDI_TASK_NOTIFICATION);			
						
			if (LOGGER.isLogging(102))
			{
				LOGGER.message(102, METHOD_NAME, AsyncManagerMessages.ASYNC_INIT_INFO_1_1, 
						params);
			}
		}
		catch (NamingException ex)
		{
			throw new InitializeException(	AsyncManagerMessages.ASYNC_INIT_ERROR_1_1, params, ex);
		}
		
		// connect the Notification Sink
		_notificationSinkHome = (NotificationSinkHome) PortableRemoteObject.narrow ( 
				ref, NotificationSinkHome.class ) ;
				
		// look for Generic Task handler
		try
		{
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, METHOD_NAME, "looking up Async Generic Task EJB..");
			}
			
			// This lookup reuses ref, so the notification sink home has to be narrowed from it
			// before this point.
			params = new Object[] { JNDI_GENERIC_TASK_BEAN };
			ref = ctx.lookup(JNDI_GENERIC_TASK_BEAN);
			
			
			if (LOGGER.isLogging(102))
			{
				LOGGER.message(102, METHOD_NAME, AsyncManagerMessages.ASYNC_INIT_INFO_2_1, 
						params);
			}
		}
		catch (NamingException ex)
		{
			throw new InitializeException(	AsyncManagerMessages.ASYNC_INIT_ERROR_2_1, params, ex);
		}
		// connect the Task Handler
		_genericTaskHome = (TaskHandlerHome) PortableRemoteObject.narrow ( ref, 
				TaskHandlerHome.class ) ;
		
			
		
		if (LOGGER.isLogging(102))
		{
			LOGGER.exit(102, METHOD_NAME);
		}
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
	}
	
	
	///
	/// The following are some helper methods for schedule a new Task
	///
	
	/**
	 * <P>Schedule a new task</P>
	 * @param Name task name
	 * @param scheduleType
	 * @param taskClass
	 * @return taskID if succeed
	 * @throws ScheduleTaskException
	 */
	public long scheduleTask(String name, ScheduleType scheduleType,
			Class taskClass) throws ScheduleTaskException
	{
		final String METHOD_NAME = "scheduleTask";
		
		// trace entry of this method
		Object[] params = new Object[] { name, scheduleType, taskClass };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// Convenience overload with no task parameters and autoPurge on. The empty list still
		// yields an event whose progress is "0/0".
		long ret = scheduleTask(name, true, scheduleType, taskClass, new ArrayList(0));
		
		// trace the exit of this method
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME, ret);
		}

		return ret;
	}
	
	/**
	 * <P>Schedule a new task</P>
	 * @param Name task name
	 * @param scheduleType
	 * @param taskClass
	 * @param taskParams
	 * @return id of the task if succeed
	 * @throws ScheduleTaskException
	 */
	public long scheduleTask(String name, ScheduleType scheduleType,
			Class taskClass, List taskParams) throws ScheduleTaskException
	{
		final String METHOD_NAME = "scheduleTask";
		
		// trace entry of this method
		Object[] params = new Object[] { name, scheduleType, taskClass, taskParams };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// Same as the three-argument form, but with parameters. Both short overloads always pass
		// autoPurge as true.
		long ret = scheduleTask(name, true, scheduleType, taskClass, taskParams);
		
		// trace the exit of this method
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME, ret);
		}
		
		
		return ret;
	}
	
	
	
	/**
	 * <P>Schedule a task by giving the following parameter</P>
	 * @param name task name
	 * @param autoPurge auto purge this task after its completion
	 * @param scheduleType
	 * @param taskClass
	 * @param taskParams
	 * @return new task id if succeed
	 * @throws ScheduleTaskException
	 */
	public long scheduleTask(String name, boolean autoPurge, ScheduleType scheduleType, 
			Class taskClass, List taskParams) throws ScheduleTaskException
	{
		final String METHOD_NAME = "scheduleTask";
		
		// trace entry of this method
		Object[] params = new Object[] { name, 
				new Boolean(autoPurge), scheduleType, taskClass, taskParams };
		// A name of only whitespace is rejected like null; a valid name is stored untrimmed.
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// validate the arguments
		if (name == null || name.trim().length() == 0 || scheduleType == null || taskClass == null)
		{
			// invalid arguments
			throw new ScheduleTaskException(AsyncManagerMessages.SCHEDULE_TASK_ERROR_0_4, params);
		}
		
		// create a new task information object
		BeanTaskInfo taskInfo = _scheduler.createBeanTaskInfo();
		
		// setup the notification sink
		taskInfo.setName(name);
		// Every task created here gets the same notification sink and the same generic task
		// handler, both found at construction.
		try
		{
			// set the home interface for a NotificationSinkHome that can be used 
			// to send notifications to clients that requested the notifications 
			// during task scheduling. 
			taskInfo.setNotificationSink(_notificationSinkHome);
		}
		catch (NotificationSinkInvalid ex)
		{
			throw new ScheduleTaskException(AsyncManagerMessages.SCHEDULE_TASK_ERROR_1_0, ex);
		}
		
		try
		{
			// set the TaskHandlerHome of the Task to be run 
			taskInfo.setTaskHandler(_genericTaskHome);
		}
		catch (RemoteException ex)
		{
			throw new ScheduleTaskException(AsyncManagerMessages.SCHEDULE_TASK_ERROR_2_0, ex);
		}
		
		// Tell WAS to automatically remove the status information on task completion
		taskInfo.setAutoPurge(autoPurge);
		
		// fill the schedule type
		scheduleType.fillInfo(taskInfo);
		
		// Stays null until create returns. createEvent reads the id, name, status and creation
		// time from it, which is why the scheduler task is created before its event row is
		// written.
		TaskStatus stat = null;
		
		// Create the new task and produce an event to notify the listeners.
		try
		{
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, METHOD_NAME, "Creating task..");
			}
			
			stat = _scheduler.create(taskInfo);
			
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, METHOD_NAME, "Task created.");
			}
			
		}
		catch (Exception ex)
		{
			// Scheduling a task could fail for a number of reasons, some of which are not obvious. 
			throw new ScheduleTaskException(AsyncManagerMessages.SCHEDULE_TASK_ERROR_3_0, ex);
		}
		
		try
		{
			// create the event according the status
			createEvent(stat, taskClass, scheduleType, taskParams);
		}
		catch (IOException ex)
		{
			cancelCreatedTask(stat);
			// An IOException carries no message code, so a fresh AsyncException supplies the
			// default one.
			AsyncException ex2 = new AsyncException();
			throw new ScheduleTaskException(ex2.getMessageCode(), ex);
		}
		catch (AsyncException ex)
		{
			cancelCreatedTask(stat);
			throw new ScheduleTaskException(ex.getMessageCode(), ex);
		}
		
		// report the status if necessary
		if (LOGGER.isLogging(102))
		{
			LOGGER.text(102, METHOD_NAME, "task has been scheduled");
			LOGGER.text(102, METHOD_NAME, "task id:" + stat.getTaskId());
			LOGGER.text(102, METHOD_NAME, "created time:" + stat.getTimeCreated());
			LOGGER.text(102, METHOD_NAME, "Next fire time:" + stat.getNextFireTime());
			LOGGER.text(102, METHOD_NAME, "Repeat Left:" + stat.getRepeatsLeft());
		}
		
		// The scheduler's string id is parsed into the long returned to callers. cancel, purge,
		// resume, suspend and getTaskStatus turn it back with String.valueOf, so "1042" becomes
		// 1042 and then "1042" again.
		long ret = Long.parseLong(taskInfo.getTaskId());
		
		// trace the exit of this method
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME, ret);
		}
		
		return ret;
	}
	
	
	/**
	 * Cancels and purges a scheduler task whose event could not be written.
	 */
	private void cancelCreatedTask(TaskStatus stat)
	{
		try
		{
			_scheduler.cancel(stat.getTaskId(), true);
		}
		catch (Exception ex)
		{
			if (LOGGER.isLogging(100))
			{
				LOGGER.text(100, "scheduleTask", 
					"Fail to cancel task(id=" + stat.getTaskId() + ").", ex);
			}
		}
	}
	
	
	/**
	 * Get the BPMAsyncEvent instance with the given ID.
	 */
	public BPMAsyncEvent findEventById(long taskId) throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "findEventById";
		
		// trace entry of this method
		Object[] params = new Object[] { new Long(taskId) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// create the command
		QueryBPMAsyncEventCommand comm = new QueryBPMAsyncEventCommand();
		comm.setTaskID(taskId);
		comm.setMode(QueryBPMAsyncEventCommand.FIND_MODE_TASKID);
		
		try
		{
			// execute the command
			comm.execute();
		}
		catch (WBPMCommandException ex)
		{
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
		
		// get the result
		BPMAsyncEvent ret = comm.getAsyncEvent();
		
		// trace the exit of this method
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
		
		return ret;
	}
	

	/**
	 * <P>Find the task with the given task name</P>
	 * @param taskName name of the task to be found
	 * @return array of BPMAsyncEvents belong to the specified task name,
	 *         an empty array if the task name is null / empty ( trim space )
	 */
	public BPMAsyncEvent[] findTasksByName(String taskName) throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "findTasksByName";
		
		// trace entry of this method
		Object[] params = new Object[] { taskName };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// if the task name is not specified correctly
		if (taskName == null || taskName.trim().length() == 0) 
		{
			// A blank name returns an empty array without any query.
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, METHOD_NAME, 
						"taskName is null/empty, return an empty result array.");
			}
			
			return new BPMAsyncEvent[0];
		}
		
		// found the tasks from the AsyncTask table
		QueryBPMAsyncEventCommand comm = new QueryBPMAsyncEventCommand();
		comm.setMode(QueryBPMAsyncEventCommand.FIND_MODE_NAME);
		comm.setName(taskName);
		try
		{
			// execute the command
			comm.execute();
		}
		catch (WBPMCommandException ex)
		{
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
		
		// get the result
		List list = comm.getAsyncEvents();
		
		// convert the List to native array
		BPMAsyncEvent[] ret = 
			(BPMAsyncEvent[]) list.toArray(new BPMAsyncEvent[list.size()]);
		
		// trace the exit of this method
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
		
		return ret;
	}
	

	/**
	 * <P>List the existing task application</P>
	 * @return array of registered task applications
	 * @throws AsyncDatabaseAccessException
	 */
	public BPMAsyncEvent[] listAllTasks() throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "listAllTasks";
		
		// trace entry of this method
		Object[] params = new Object[] { };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		QueryBPMAsyncEventCommand comm = new QueryBPMAsyncEventCommand();
		comm.setMode(QueryBPMAsyncEventCommand.FIND_ALL_MODE);
		
		try
		{
			// execute the command
			comm.execute();
		}
		catch (WBPMCommandException ex)
		{
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
		
		// get the resultset from the command
		List list  = comm.getAsyncEvents();
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, METHOD_NAME, list.size() + " tasks found");
		}
		
		// convert back to array
		BPMAsyncEvent[] ret = 
			(BPMAsyncEvent[]) list.toArray(new BPMAsyncEvent[list.size()]);

		// trace the exit of this method
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
		
		return ret;
	}

	
	/**
	 * <P>get the history of the specified task by its taskID</P>
	 * @param taskID
	 * @return history if the BPMAsyncTaskLog
	 * @throws AsyncDatabaseAccessException
	 */
	public BPMAsyncTaskLog[] getTaskHistory(long taskID) 
		throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "getTaskHistory";
		
		// trace entry of this method
		Object[] params = new Object[] { new Long(taskID) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
	
		// create the command
		QueryBPMAsyncTaskLogCommand comm = new QueryBPMAsyncTaskLogCommand();
		comm.setMode(QueryBPMAsyncTaskLogCommand.FIND_MODE_TASKID);
		comm.setTaskID(taskID);
		
		try
		{
			// execute the command
			comm.execute();
		}
		catch (WBPMCommandException ex)
		{
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
		
		// get the resultset
		List list = comm.getAsyncTaskLogs();
		
		// convert back to array
		BPMAsyncTaskLog[] ret = 
			(BPMAsyncTaskLog[]) list.toArray(new BPMAsyncTaskLog[list.size()]);
		
		// trace the exit of this operation
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
		
		return ret;
	}
	
	
	//
	// Following section of APIs handles the CRUD of the task
	//
	
	/**
	 * <P>Cancel the task with the given id</P>
	 * @param taskId
	 * @return 
	 * @throws AsyncOpNotAllowedException
	 */
	public TaskStatus cancelTask(long taskId) throws AsyncOpNotAllowedException
	{
		final String METHOD_NAME = "cancelTask";
		Object[] params = new Object[] { new Long(taskId) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		TaskStatus ret = null;
		// Any exception, including one for an unknown id, becomes an AsyncOpNotAllowedException
		// carrying the id. The exit trace is written only on success; purgeTask, resumeTask and
		// suspendTask follow the same pattern.
		try
		{
			// Cancel the Task 
			ret = _scheduler.cancel(String.valueOf(taskId), false);
			
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
		catch (Exception ex)
		{
			throw new AsyncOpNotAllowedException(AsyncManagerMessages.MANAGE_TASK_ERROR_0_1, params, ex);
		}
		
		return ret;
	}
	
	
	/**
	 * <P>Purge the task</P>
	 * @param taskId
	 * @return
	 * @throws AsyncOpNotAllowedException
	 */
	public TaskStatus purgeTask(long taskId) throws AsyncOpNotAllowedException
	{
		final String METHOD_NAME = "purgeTask";
		Object[] params = new Object[] { new Long(taskId) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		TaskStatus ret = null;
		try
		{
			// Purge the Task 
			ret = _scheduler.purge(String.valueOf(taskId));
			
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
		catch (Exception ex)
		{
			throw new AsyncOpNotAllowedException(AsyncManagerMessages.MANAGE_TASK_ERROR_1_1, params, ex);
		}

		return ret;
	}
	
	
	/**
	 * <P>Resume the task</P>
	 * @param taskId
	 * @return
	 * @throws AsyncOpNotAllowedException
	 */
	public TaskStatus resumeTask(long taskId) throws AsyncOpNotAllowedException
	{
		final String METHOD_NAME = "resumeTask";
		Object[] params = new Object[] { new Long(taskId) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		TaskStatus ret = null;
		try
		{
			// Resume the Task 
			ret = _scheduler.resume(String.valueOf(taskId));
			
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
		catch (Exception ex)
		{
			throw new AsyncOpNotAllowedException(AsyncManagerMessages.MANAGE_TASK_ERROR_2_1, params, ex);
		}

		return ret;
	}
	
	
	/**
	 * <P>Suspend the task</P>
	 * @param taskId
	 * @return
	 * @throws AsyncOpNotAllowedException
	 */
	public TaskStatus suspendTask(long taskId) throws AsyncOpNotAllowedException
	{
		final String METHOD_NAME = "suspendTask";
		Object[] params = new Object[] { new Long(taskId) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		TaskStatus ret = null;
		try
		{
			// Suspend the Task 
			ret = _scheduler.suspend(String.valueOf(taskId));
			
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
		catch (Exception ex)
		{
			throw new AsyncOpNotAllowedException(AsyncManagerMessages.MANAGE_TASK_ERROR_3_1, params, ex);
		}

		return ret;
	}
	
	///
	/// The following are the methods which reflect task status and update it to the AsyncEvent
	///   and AsyncTask.
	///
	
	/**
	 * <P>Report task status</P>
	 * @param task
	 */
	public synchronized void reportTaskStatus(TaskStatusData task)
	{
		// Synchronized on this instance, the same lock held by updateStatus(long, int, int).
		final String METHOD_NAME = "reportTaskStatus";
		
		// trace entry
		Object[] params = new Object[] { task };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// output text to hold the current task and number of task
		String currentTask;
		String numberOfTask;
		
		// create the command
		UpdateBPMAsyncEventCommand comm = new UpdateBPMAsyncEventCommand();
		comm.setMode(UpdateBPMAsyncEventCommand.UPDATE_MODE_TASKID);
		
		
		// setup task id
		comm.setTaskID(task.getTaskId());
		
		// setup the currentTask
		currentTask = new Integer(task.get_currentTask()).toString();
		numberOfTask = new Integer(task.getNumberOfTasks()).toString();
		// Progress is stored as "current/total", so task 2 of 5 gives "2/5". createEvent starts it
		// at "0/n" and eventFired sets it to "X/X".
		comm.setCurrentTask(currentTask + "/" + numberOfTask);
		
		// A failed update is only logged; the exception does not reach the caller.
		try
		{
			// execute the command
			comm.execute();
		}
		catch (WBPMCommandException ex)
		{
			// trace the exception
			if (LOGGER.isLogging(100))
			{
				LOGGER.message(100, METHOD_NAME, 
						AsyncManagerMessages.CRUD_TASK_ERROR_5_1, ex);
			}
		}
		
		// trace exit
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
	}
	
	/**
	 * <P>Check if the Task is running</P>
	 * @param taskId
	 * @return true if the task is running
	 */
	public boolean isTaskRunning(long taskId)
	{
		final String METHOD_NAME = "isTaskRunning";
		
		Object[] params = new Object[] { String.valueOf(taskId) };
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		QueryBPMAsyncEventCommand comm = new QueryBPMAsyncEventCommand();
		comm.setMode(QueryBPMAsyncEventCommand.FIND_MODE_TASKID);
		comm.setTaskID(taskId);
		// A query failure and a missing event both read as not running.
		try
		{
			comm.execute();
		}
		catch (WBPMCommandException e)
		{
			e.printStackTrace(System.err);
			return false;
		}
		BPMAsyncEvent e = comm.getAsyncEvent();
		if ( e == null) return false;
		else
		{
			// status 5 marks a running event
			return (e.getStatus() == BPMAsyncEvent.STATUS_RUNNING);
		}
	}
	
	/**
	 * <P>get the running status of the task</P>
	 * @param taskId
	 * @return task status, if the corresponding has been deleted, return null.
	 */
	public TaskStatus getTaskStatus(long taskId)
	{
		TaskStatus stat = null;
		// Any Throwable is logged and turns into a null result.
		try
		{
			stat = _scheduler.getStatus(String.valueOf(taskId));
		}
		catch (Throwable t)
		{	
			// might not be a valid taskId
			if (LOGGER.isLogging(100))
			{
				LOGGER.text(100, "getTaskStatus", 
					"Fail to get status of task(id=" + taskId + 
					"). possible reason is task id invalid.", t);
			}
		}
		return stat;
	}
	

	/**
	 * <P>Handle the Task Purged notification</P>
	 */
	public void taskPurged(long taskId) throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "taskPurged";
		
		Object[] params = new Object[] { new Long(taskId) };
		
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// create and start the transaction
		BPMTransaction trans = BPMDataStore.getTransaction();
		// All deletes below share one transaction. For each event task they remove the log
		// details, then the task log, then the event task; the event row is removed last. commit
		// runs in finally on every path, and on a command failure setRollbackOnly is called before
		// it.
		trans.begin();
		
		//  - delete Event Task's Log 
		//  - delete Event Task
		//  - delete Event
		
		try
		{
			BPMAsyncEvent async = findEventById(taskId);
			if (async == null)
			{
				trace(LOGGER, METHOD_NAME, "No event found");
				return;
			}
			
			QueryBPMEventTaskCommand task_comm = new QueryBPMEventTaskCommand();
			task_comm.setAsyncEventOID(async.getObjectID());
			task_comm.setMode(QueryBPMEventTaskCommand.FIND_MODE_ASYNCEVENTOID);
			task_comm.execute();
			List tasks = task_comm.getTasks();


			for (int i = 0; i < tasks.size(); i++)
			{
				BPMEventTask task = (BPMEventTask) tasks.get(i);
				BPMObjectID task_id = task.getObjectID();

				deleteTaskLogs(task_id, METHOD_NAME);

				// Delete the Task itself
				DeleteBPMEventTaskCommand comm_evt_task = new DeleteBPMEventTaskCommand();
				comm_evt_task.setObjectID(task.getObjectID());
				comm_evt_task.execute();

				if ( comm_evt_task.getExecuteStatus() == 1)
					trace(LOGGER, METHOD_NAME, "Delete Event Task OK");
			}


			// Delete the Async Event
			DeleteBPMAsyncEventCommand comm_evt = new DeleteBPMAsyncEventCommand();
			// The event row is deleted by the scheduler task id, after all of its event tasks.
			comm_evt.setTaskID(taskId);
			comm_evt.execute();


			if ( comm_evt.getExecuteStatus() == 1)
				trace(LOGGER, METHOD_NAME, "Delete Event OK");
		}
		catch (WBPMCommandException ex)
		{
			// set rollback only
			trans.setRollbackOnly();
			
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
		finally
		{
			// commit the transaction
			trans.commit();
			
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
	}
	
	
	
	
	/**
	 * Writes the event row for a newly created scheduler task and one event task per parameter
	 * set, in a single transaction. Id, name and status come from the scheduler's TaskStatus, and
	 * the update time starts at the creation time in milliseconds.
	 */
	private void createEvent(TaskStatus taskInfo, Class taskClass, ScheduleType type, 
			List taskParams) throws AsyncDatabaseAccessException, IOException
	{
		final String METHOD_NAME = "createEvent";
		
		// trace the entry
		Object[] params = new Object[] { taskInfo, taskClass, type, taskParams };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		BPMAsyncEvent event = null;
		// Stays -1 for any schedule type other than FrequencyScheduleType.
		int freq = -1;
		
		
		long created = taskInfo.getTimeCreated().getTime();
		
		//
		// create the event record
		//
		AddBPMAsyncEventCommand comm = new AddBPMAsyncEventCommand();
		comm.setTaskID(Long.parseLong(taskInfo.getTaskId()));
		comm.setName(taskInfo.getName());
		comm.setStatus(taskInfo.getStatus());
		comm.set$Class(taskClass.getName());
		comm.setUpdated(created);
		comm.setSuccess(0);
		int currentTask = 0;
		int taskSize = taskParams.size();
		// Progress starts at zero done, so three parameter sets give "0/3".
		String strCurrentTaskInfo = currentTask + "/" + taskSize;
		comm.setCurrentTask(strCurrentTaskInfo);
		
		if ( type instanceof FrequencyScheduleType)
			freq = ((FrequencyScheduleType)type).getFrequency().getIntValue();
		
		
		comm.setFreq(freq);
		
		// begin the transaction
		BPMTransaction transaction = BPMDataStore.getTransaction();
		// commit runs in finally on every path. On a command failure the transaction is first
		// marked rollback-only.
		transaction.begin();
		
		
		try
		{
			comm.execute();
		
			// The event is taken only when the add reports execute status 1.
			if ( comm.getExecuteStatus() == 1)
				event = comm.getAsyncEvent();
	
			
			
			createEventTasks(taskParams, event);
			
			// trace the exit
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
		catch (WBPMCommandException ex)
		{
			// set the rollback flag
			transaction.setRollbackOnly();
			
			// transfer and throw the exception 
			throw new AsyncWBPMCommandException(ex);
		}
		finally
		{
			// commit the transaction
			transaction.commit();
			
			// trace the exit
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
	}
	
	/**
	 * <P>Create a list of new Event Tasks</P>
	 * @param taskParamList a list of taskParams
	 * @param event async event
	 * @throws IOException
	 * @throws AsyncDatabaseAccessException
	 */
	private void createEventTasks(List taskParamList, BPMAsyncEvent event) 
		throws AsyncDatabaseAccessException, IOException, WBPMCommandException
	{
		// Each list element must be a Properties holding an object id string under
		// "key.services.taskoid". The list index becomes the ordinal, which keeps the caller's
		// order, and the whole Properties is serialized as the task parameter. This runs inside
		// createEvent's transaction, so a command failure reaches its rollback handling.
		final String METHOD_NAME = "createEventTasks";
	
		// trace the entry of this method
		Object[] params = new Object[] { taskParamList };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
	
		for (int i = 0; i < taskParamList.size(); i++)
		{
			Properties taskParams = (Properties) taskParamList.get(i);
			AddBPMEventTaskCommand comm = new AddBPMEventTaskCommand();
			
			comm.setAsyncEventOID(event.getAsyncEventID());
			comm.settaskOID(BPMDBUtil.getObjectIDFromString(
					taskParams.getProperty("key.services.taskoid")));
			comm.setOrdinal(i);
			comm.setMessage("FixMe");
			comm.setParam(BPMSerializationUtils.serialize(taskParams));
		
			// execute the command
			comm.execute();
		}
		
		// trace the exit of this method
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
	}
	
	
	public void eventFired(long taskId) 
		throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "eventFired";
	
		// trace the entry of this method
		Object[] params = new Object[] { new Long(taskId) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// grab the time of now
		long now = System.currentTimeMillis();
		
		// create and start a new transaction
		BPMTransaction trans = BPMDataStore.getTransaction();
		trans.begin();
		try
		{
			// Records a fire in its own transaction. Start and end dates are both set to now,
			// progress becomes "X/X" and success is reset to 0.
			UpdateBPMAsyncEventCommand comm = new UpdateBPMAsyncEventCommand();
			comm.setMode(UpdateBPMAsyncEventCommand.UPDATE_MODE_TASKID);
			comm.setTaskID(taskId);
			comm.setLastStartDate(now);
			comm.setLastEndDate(now);
			// mark the event as running
			comm.setStatus(BPMAsyncEvent.STATUS_RUNNING);
			comm.setCurrentTask("X/X");
			comm.setSuccess(0);
			
			comm.execute();
		}
		catch (WBPMCommandException ex)
		{
			// set rollback only and throw the exception
			trans.setRollbackOnly();
			
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
		finally
		{
			// commit the transaction
			trans.commit();
			
			// trace the exit
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
	}
	
	
	/**
	 * <P>Update the status of the task</P>
	 * <P>This method will defer the updating of the status when the status is SCHEDULED
	 * until the task is really consumed.</P>
	 * @param taskId
	 * @param status
	 * @throws AsyncDatabaseAccessException
	 */
	public void updateStatus(long taskId, int status) throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "updateStatus - From EJB";
	
		// trace the entry of this method
		Object[] params = new Object[] { new Long(taskId), new Integer(status) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// status 4 is SCHEDULED
		if ( status == 4 )
		{
			// A SCHEDULED status is held back here instead of being written. It is keyed by the
			// task id as a Long until updateStatus(long) flushes it. A second SCHEDULED report for
			// the same id before the flush replaces the first.
			saveStatus.put(new Long(taskId),new Integer(status));
		}
		else
			updateStatus(taskId, status, 0);
		
	
		if (LOGGER.isLogging(111))
		{
			// The size shows how many SCHEDULED statuses are still waiting for updateStatus(long).
			LOGGER.exit(111, METHOD_NAME, "Sizeof saveStatus =" + saveStatus.size());
		}	
	}
	
	public void updateStatus(long taskId) throws AsyncDatabaseAccessException
	{
		final String METHOD_NAME = "updateStatus";
	
		// trace the entry of this method
		Object[] params = new Object[] { new Long(taskId)};
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// Flushes the status that updateStatus(long, int) deferred. With no entry for the id,
		// nothing is written and the miss is only logged.
		Integer status = (Integer) saveStatus.get(new Long(taskId));
		if ( status != null )
		{
			// The entry is removed only after this write returns. If the write throws, the
			// deferred status stays for a later call.
			updateStatus(taskId, status.intValue(), 0);
			saveStatus.remove(new Long(taskId));
		}
		else
		{
			if (LOGGER.isLogging(100))
			{
				LOGGER.text(100, METHOD_NAME, 
						"Fail to update status of task(id=" + taskId + 
						"). saveStatus = [" + saveStatus +"]");
			}
		}
	
		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}	
	}
	/**
	 * <P>Update the status of the task after the task is fired</P>
	 * @param taskId
	 * @param status
	 * @throws AsyncDatabaseAccessException
	 */
	public synchronized void updateStatus(long taskId, int status, int success) 
		throws AsyncDatabaseAccessException
	{
		
		// Writes the status immediately, with no deferral. It is synchronized with
		// reportTaskStatus, so updates to event rows made through this instance do not interleave.
		final String METHOD_NAME = "updateStatus";
	
		// trace the entry of this method
		Object[] params = new Object[] { new Long(taskId), new Integer(status) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// create the update event command
		UpdateBPMAsyncEventCommand comm = new UpdateBPMAsyncEventCommand();
		comm.setMode(UpdateBPMAsyncEventCommand.UPDATE_MODE_TASKID);
		comm.setTaskID(taskId);
		comm.setStatus(status);
		try
		{
			comm.execute();
			// trace the exit
			if (LOGGER.isLogging(111))
			{
				LOGGER.exit(111, METHOD_NAME);
			}
		}
		catch (WBPMCommandException ex)
		{
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
	}
	
	
	/**
	 * Writes the message only when level 111 is enabled, so callers can skip that check.
	 */
	public static void trace(Logger logger, String method, String message)
	{
		if ( logger.isLogging(111) )
			logger.text(111, method, message);
	}
	
	
	/**
	 * Deletes the details of every log of an event task, then its task logs.
	 */
	private void deleteTaskLogs(BPMObjectID task_id, String METHOD_NAME) throws WBPMCommandException
	{
		// Find the Task Log
		QueryBPMTaskLogCommand log_comm = new QueryBPMTaskLogCommand();
		log_comm.setMode(QueryBPMTaskLogCommand.FIND_MODE_EVENT_TASKID);
		log_comm.setEventTaskID(task_id);
		log_comm.execute();

		if ( log_comm.getExecuteStatus() == 1)
			trace(LOGGER, METHOD_NAME, "Query Task Log OK");

		// List Logs
		List logs = log_comm.getTaskLogs();

		trace(LOGGER, METHOD_NAME, "Found " + logs.size() +
			" Task Logs");

		if ( logs.size() > 0)
		{
			// Every log returned has its details deleted. The task log delete
			// below is keyed by the event task id, not by a single log.
			for (int j = 0; j < logs.size(); j++)
			{
				BPMTaskLog log = (BPMTaskLog) logs.get(j);

				// Delete the Log Detail
				DeleteBPMTaskLogDetailCommand detail_comm = new DeleteBPMTaskLogDetailCommand();
				detail_comm.setLogTaskID(log.getObjectID());
				detail_comm.setMode(DeleteBPMTaskLogDetailCommand.DELETE_MODE_LOGTASK_OID);
				detail_comm.execute();

				if ( detail_comm.getExecuteStatus() == 1)
					trace(LOGGER, METHOD_NAME, "Delete Log Details OK");
			}


			// Delete the Task Log
			DeleteBPMTaskLogCommand comm_tasklog = new DeleteBPMTaskLogCommand();
			comm_tasklog.setMode(DeleteBPMTaskLogCommand.DELETE_MODE_EVENTTASK_OID);
			comm_tasklog.set_eventTaskOID(task_id);
			comm_tasklog.execute();

			if ( comm_tasklog.getExecuteStatus() == 1)
				trace(LOGGER, METHOD_NAME, "Delete Log Entry OK");

		}
	}
	
	
	/**
	 * <p>Clean the logs of the specified task</p>
	 * @param taskID
	 * @throws AsyncDatabaseAccessException
	 */
	public void cleanLogs(long taskID) throws AsyncDatabaseAccessException
	{
		// Deletes the logs the same way taskPurged does, but keeps the event tasks and the event
		// itself.
		final String METHOD_NAME = "cleanLogs";
		
		// trace the entry of this method
		Object[] params = new Object[] { new Long(taskID) };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}
		
		// create and start a new transaction
		BPMTransaction trans = BPMDataStore.getTransaction();
		trans.begin();
		
		try
		{
			BPMAsyncEvent event = findEventById(taskID);
			
			QueryBPMEventTaskCommand task_comm = new QueryBPMEventTaskCommand();
			task_comm.setAsyncEventOID(event.getObjectID());
			task_comm.setMode(QueryBPMEventTaskCommand.FIND_MODE_ASYNCEVENTOID);
			task_comm.execute();
			List tasks = task_comm.getTasks();

			for (int i = 0; i < tasks.size(); i++)
			{
				BPMEventTask task = (BPMEventTask) tasks.get(i);
				BPMObjectID task_id = task.getObjectID();

				deleteTaskLogs(task_id, METHOD_NAME);
			}
		}
		catch (WBPMCommandException ex)
		{
			// set rollback only this transaction
			trans.setRollbackOnly();
			
			// transfer and throw the exception
			throw new AsyncWBPMCommandException(ex);
		}
		finally
		{
			// commit the transaction
			trans.commit();

			// trace the exit
			if ( LOGGER.isLogging(111))
				LOGGER.exit(111, METHOD_NAME);
		}
	}
}
