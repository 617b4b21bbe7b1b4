package com.ibm.lwp.bpm.async.sample;

import com.ibm.lwp.bpm.async.ITask;
import com.ibm.lwp.bpm.async.TaskStatusData;
import com.ibm.websphere.scheduler.TaskStatus;

import java.util.Properties;

/** @see  com.ibm.lwp.bpm.async.ITask */
public class MoveFolderTask implements ITask {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * @see com.ibm.lwp.bpm.async.ITask#process(java.util.Properties,
	 *      com.ibm.websphere.scheduler.TaskStatus)
	 */
	public void process(Properties properties, TaskStatus taskStatus) {
		String from = properties.getProperty("from");
		// Default used when "from" is missing or not an integer, since getProperty then returns
		// null or text that parseInt rejects.
		int loops = 30;
		try {
			loops = Integer.parseInt(from);
		} catch (Exception ex) {
			// keep the default
		}
		// 100 sleeps of loops × 10 ms each. With the default of 30 that is 100 × 300 ms = 30 s in
		// total.
		for (int i = 0; i < 100; i++) {
			// sleep for loops * 10 milliseconds
			try {
				Thread.sleep(loops * 10);
			} catch (InterruptedException e) {
				// An interrupt is printed, the interrupt flag is restored and the task stops.
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}

			// status data for this task
			TaskStatusData tsd = new TaskStatusData(taskStatus.getTaskId());

			Object[] logParams = { Integer.toString(i) };
		}
	}
}
