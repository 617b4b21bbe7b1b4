package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.async.ITask;
import com.ibm.lwp.bpm.async.exception.AsyncDatabaseAccessException;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.websphere.scheduler.TaskHandler;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

/**
 * <P>The generic task handler bean that the scheduler calls when a task scheduled through
 * AsyncMgrImpl fires (bound at ejb/bpm_async/GenericAsyncTaskHome). It finds the task's event,
 * marks it fired, and runs the ITask class that the event names with the task id and the event
 * as its properties. The bean keeps no state, so it is its own home.</P>
 */
public class GenericAsyncTaskBean implements TaskHandlerHome, TaskHandler
{
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(GenericAsyncTaskBean.class);

	public TaskHandler create()
	{
		return new GenericAsyncTaskBean();
	}

	/**
	 * <P>Run the task that fired</P>
	 * @param status the scheduler's status of the task
	 */
	public void process(TaskStatus status)
	{
		final String METHOD_NAME = "process";
		Object[] params = new Object[] { status.getTaskId() };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, params);
		}

		long taskId = Long.parseLong(status.getTaskId());
		AsyncMgrImpl mgr = AsyncMgrImpl.getInstance();
		BPMAsyncEvent event;
		try
		{
			event = mgr.findEventById(taskId);
			if (event == null)
			{
				if (LOGGER.isLogging(100))
				{
					LOGGER.message(100, METHOD_NAME,
							AsyncManagerMessages.ERROR_TASK_RECORD_NOT_FOUND_IN_GENERICTASK_EJB_1, params);
				}
				return;
			}
			mgr.eventFired(taskId);
		}
		catch (AsyncDatabaseAccessException ex)
		{
			if (LOGGER.isLogging(100))
			{
				LOGGER.message(100, METHOD_NAME, AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, ex);
			}
			return;
		}

		String className = event.get$Class();
		ITask task;
		try
		{
			task = (ITask) Class.forName(className).newInstance();
		}
		catch (Exception ex)
		{
			if (LOGGER.isLogging(100))
			{
				LOGGER.message(100, METHOD_NAME, AsyncManagerMessages.ERROR_TASK_IMPLEMENT_INVALID_2,
						new Object[] { status.getTaskId(), className }, ex);
			}
			return;
		}
		if (LOGGER.isLogging(102))
		{
			LOGGER.message(102, METHOD_NAME, AsyncManagerMessages.INFO_TASK_CLASS_FOUND_2,
					new Object[] { status.getTaskId(), className });
		}

		Properties props = new Properties();
		props.setProperty(ITask.PROP_ITASK_TASKID, status.getTaskId());
		props.put(ITask.PROP_ITASK_EVENT_OBJECT, event);
		try
		{
			task.process(props, status);
		}
		catch (RuntimeException ex)
		{
			if (LOGGER.isLogging(100))
			{
				LOGGER.message(100, METHOD_NAME, AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, ex);
			}
		}

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
	}
}
