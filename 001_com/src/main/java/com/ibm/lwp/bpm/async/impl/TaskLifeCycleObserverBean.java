package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.async.exception.AsyncDatabaseAccessException;
import com.ibm.websphere.scheduler.NotificationSink;
import com.ibm.websphere.scheduler.NotificationSinkHome;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <P>The notification sink bean that the scheduler tells of the life cycle of the tasks scheduled
 * through AsyncMgrImpl (bound at ejb/bpm_async/TaskLifeCycleObserverHome). A new status goes to
 * the task's event through AsyncMgrImpl.updateStatus, which holds back the completion until the
 * task's work reports itself done; a purged task loses its event, event tasks and logs. The bean
 * keeps no state, so it is its own home.</P>
 */
public class TaskLifeCycleObserverBean implements NotificationSinkHome, NotificationSink
{
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(TaskLifeCycleObserverBean.class);

	public NotificationSink create()
	{
		return new TaskLifeCycleObserverBean();
	}

	/**
	 * <P>Record a life cycle event of the task</P>
	 * @param event NotificationSink.STATUS_CHANGED or PURGED
	 * @param status the scheduler's status of the task
	 */
	public void handleEvent(int event, TaskStatus status)
	{
		final String METHOD_NAME = "handleEvent";
		Object[] params = new Object[] { status.getTaskId() };
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, METHOD_NAME, new Object[] { new Integer(event), status });
		}

		long taskId = Long.parseLong(status.getTaskId());
		AsyncMgrImpl mgr = AsyncMgrImpl.getInstance();
		try
		{
			if (event == PURGED)
			{
				mgr.taskPurged(taskId);
			}
			else
			{
				mgr.updateStatus(taskId, status.getStatus());
			}
		}
		catch (AsyncDatabaseAccessException ex)
		{
			if (LOGGER.isLogging(100))
			{
				LOGGER.message(100, METHOD_NAME, AsyncManagerMessages.ERROR_FAIL_TO_UPDATE_TASK_STATUS_1, params, ex);
			}
		}

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, METHOD_NAME);
		}
	}
}
