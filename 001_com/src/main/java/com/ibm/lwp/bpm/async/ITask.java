package com.ibm.lwp.bpm.async;

import com.ibm.websphere.scheduler.TaskStatus;

import java.util.Properties;

/**
 * The ITask Interface is implemented by tasks that take part in the
 * asynchronous task execution.
 *
 */
public interface ITask {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	/**
	 * Both keys share the "key.itask." prefix, which keeps them apart from the "key.services."
	 * keys in SubTask.
	 */
	public static final String PROP_ITASK_TASKID = "key.itask.taskid";
	public static final String PROP_ITASK_EVENT_OBJECT = "key.itask.event.object";
	
	/**
	 * this method should be implemented by all the tasks that intend to work 
	 * as part of the asynchronous task execution
	 * 
	 * @param props the task properties
	 * @param status the task status
	 */
	public void process(Properties props, TaskStatus status);
}
