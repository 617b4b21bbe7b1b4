/*
 * Deletes the status values of one objective by running DeleteBPMObjectiveStatusCommand, using the
 * same set-up, execute and check steps as the single-zone create in ExecutionStatusCreator.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveStatusCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * this class will call the backend to
 * delete statuses for an execution
 */
public class ExecutionStatusDeletor extends BaseExecution {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, " +
		"© Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract " +
		"with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(ExecutionStatusDeletor.class);

	/**
	 * delete an objective's status values
	 * @param objectID
	 * @param user
	 * @throws Exception
	 */
	static public void delete(BPMObjectID objectID, com.ibm.portal.puma.User user)
		throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "delete", objectID, user);
		}

		// Success requires the command to be ready and its execute status to equal 1. Otherwise,
		// including when it was never ready to execute, an Exception is thrown carrying the
		// command's own exception message if it has one, or a fixed text. No statuses are assumed
		// deleted in that case.
		boolean status = false;
		DeleteBPMObjectiveStatusCommand command = new DeleteBPMObjectiveStatusCommand();
		command.reset();
		command.setObjective_OID(objectID);
		command.setUser(user);

		if (command != null && command.isReadyToCallExecute()) {
			command.execute();
			status = (command.getExecuteStatus() == 1) ? true : false;
		} else {
			logger.text(100, "delete", "Command is not ready to call execute");
		}

		if (!status) {
			logger.text(100, "delete", "Command execute status is not ok.");
			throw new Exception(command.getException() != null ? command.getException().getMessage()
					: "Command execute status is not ok.");
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "delete");
		}
	}
}
