/*
 * Records a subtask's progress and messages in the task log. Status and failure calls lead to
 * reportTaskStatus, which updates the task-log record by its object ID with the message, end time
 * and progress. reportTaskDetail adds a detail row under that record instead. The shared
 * TaskStatusData supplies the task-log ID, and each report overwrites its message key and
 * parameters, so its serialized form becomes the stored text. Calling setWeight and then
 * increaseOffset once per finished step moves forward the base progress that reportFailure
 * records.
 */
package com.ibm.lwp.bpm.async;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.AddBPMTaskLogDetailCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMTaskLogCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Date;

/**
 * 
 * Special reportingUtil class for subtasks
 * 
 * 
 */

public class SubTaskReportingUtil extends DefaultReportingUtil {

	private Logger logger = null;

	// task status data
	private TaskStatusData statusData = null;

	/**
	 * The share of total progress that one step represents; increaseOffset adds it to offset.
	 */
	private double weight = 0.0;

	/**
	 * Progress reached by finished steps, equal to the sum of weights added so far. Example: with
	 * weight 0.25 and two increaseOffset calls, offset is 0.5, so reportFailure stores progress
	 * 0.5.
	 */
	private double offset = 0.0;

	public SubTaskReportingUtil() {
		super();
	}

	public SubTaskReportingUtil(Logger logger, TaskStatusData statusData) {
		this.logger = logger;
		this.statusData = statusData;
	}

	public void setWeight(double inWeight) {
		this.weight = inWeight;
	}

	public void increaseOffset() {
		offset += weight;
	}

	public void reportFailure(String errorMsgKey) {

		reportFailure(errorMsgKey, new Object[0]);
	}

	public void reportFailure26(String errorMsgKey) {
		reportFailure26(errorMsgKey, new Object[0]);
	}

	public void reportFailure(String errorMsgKey, Object[] errorPrmArray) {

		reportStatus(offset, errorMsgKey, errorPrmArray);
	}

	/**
	 * Reports the failure as current task 1 rather than as a progress fraction.
	 */
	public void reportFailure26(String errorMsgKey, Object[] errorPrmArray) {

		reportStatus26(1, errorMsgKey, errorPrmArray);
	}

	public void reportStatus(double progress, String msgKey) {
		reportStatus(progress, msgKey, new Object[0]);
	}

	public void reportStatus26(int current, String msgKey) {
		reportStatus26(current, msgKey, new Object[0]);
	}

	/**
	 * Writes nothing to the database here: it fills statusData with key, parameters and current
	 * task, then passes it to AsyncMgr.INSTANCE.reportTaskStatus. Nothing is sent when statusData
	 * is null.
	 */
	public void reportStatus26(int current, String msgKey, Object[] msgPrmArray) {
		final String methodName = "reportStatus - OLD";
		if (logger.isLogging(111)) {
			logger
					.text(111, "reportStatus", "msg=[" + msgKey + "],parm=" + Arrays.asList(msgPrmArray)
							+ ",current=" + current);
		}
		if (statusData != null) {
			statusData.setMessageKey(msgKey).setMessageParameters(msgPrmArray).setCurrentTask(current);

			AsyncMgr.INSTANCE.reportTaskStatus(statusData);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
	}

	public void reportStatus(double progress, String msgKey, Object[] msgPrmArray) {
		final String methodName = "reportStatus";
		if (logger.isLogging(111)) {
			// The cast truncates toward zero, so progress 0.375 is logged as "37%".
			logger.text(111, "reportStatus", "msg=[" + msgKey + "],parm=" + Arrays.asList(msgPrmArray)
					+ ",progress=" + (int) (progress * 100) + "%");
		}
		// The target record is the task log held in statusData.
		reportTaskStatus(statusData.getTaskLogOID(), progress, msgKey, msgPrmArray);
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
	}

	public void reportEventStatus(BPMObjectID eventTaskOID, String msgKey, Object[] msgPrmArray) {

		final String methodName = "reportEventStatus";
		// The whole parameter array is wrapped as a single entry argument.
		Object[] args = { msgPrmArray };
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, args);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
	}

	public void reportTaskStatus(BPMObjectID eventTaskOID, double progress, String msgKey, Object[] msgPrmArray) {

		final String methodName = "reportTaskStatus";
		Object[] args = { msgPrmArray };
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, args);
		}
		UpdateBPMTaskLogCommand bpmObjUpdateCmd = new UpdateBPMTaskLogCommand();
		bpmObjUpdateCmd.setMode(UpdateBPMTaskLogCommand.UPDATE_MODE_ID);
		bpmObjUpdateCmd.reset();

		bpmObjUpdateCmd.set_objectID(eventTaskOID);
		// Without statusData the bare key is stored. With statusData, key and parameters are
		// serialized through TaskStatusData.toString, so TaskStatusData.parseFrom can read them
		// back.
		String msgText = msgKey;
		if (statusData != null) {
			trace(logger, methodName, "Setting up Message with Parameters for store to DB");
			statusData.setMessageKey(msgKey).setMessageParameters(msgPrmArray);
			msgText = statusData.toString();
		}
		trace(logger, methodName, "Message = [" + msgText + "]");

		bpmObjUpdateCmd.setMessage(msgText);
		// Each status update stamps the current time in milliseconds as the end date.
		bpmObjUpdateCmd.setEndDate(new Date().getTime());
		bpmObjUpdateCmd.setProgress(progress);
		try {
			bpmObjUpdateCmd.execute();
		} catch (WBPMCommandException e) {
			if (logger.isLogging(100)) {
				logger.message(100, methodName, AsyncManagerMessages.CRUD_TASK_ERROR_5_1, e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
	}

	public void reportTaskDetail(String msgKey, Object[] msgPrmArray) {

		final String methodName = "reportTaskDetail - shortcut";
		if (logger.isLogging(111)) {
			logger.entry(111, methodName);
		}
		// Shortcut that attaches the detail to the task log held in statusData.
		reportTaskDetail(statusData.getTaskLogOID(), msgKey, msgPrmArray);
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
	}

	public void reportTaskDetail(BPMObjectID eventTaskOID, String msgKey, Object[] msgPrmArray) {
		final String methodName = "reportTaskDetail";
		Object[] args = { msgPrmArray };
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, args);
		}
		// Adds a new detail row linked to the task-log record rather than changing the record
		// itself.
		AddBPMTaskLogDetailCommand bpmObjUpdateCmd = new AddBPMTaskLogDetailCommand();
		bpmObjUpdateCmd.reset();
		bpmObjUpdateCmd.setTaskLogOID(eventTaskOID);

		String msgText = msgKey;
		// Serializes the message the same way reportTaskStatus does.
		if (statusData != null) {
			trace(logger, methodName, "Setting up Message with Parameters for store to DB");
			statusData.setMessageKey(msgKey).setMessageParameters(msgPrmArray);
			msgText = statusData.toString();
		}
		trace(logger, methodName, "Message = [" + msgText + "]");

		bpmObjUpdateCmd.setMessage(msgText);
		try {
			bpmObjUpdateCmd.execute();

		} catch (WBPMCommandException e) {
			if (logger.isLogging(100)) {
				logger.message(100, methodName, AsyncManagerMessages.CRUD_TASK_ERROR_5_1, e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
	}

	/**
	 * Writes text at level 111 only when that level is enabled. It is static and takes the logger
	 * as an argument.
	 */
	public static void trace(Logger logger, String method, String text) {
		if (logger.isLogging(111))
			logger.text(111, method, text);
	}

}
