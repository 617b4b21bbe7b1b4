/*
 * Adds execution-to-category associations through AddBPMExecutionCategoryAssociationCommand.
 * create runs one command for one category and execution as the request's user; a command that is
 * not ready, or whose execute status is not 1, becomes an Exception.
 * createSelectedCategoryAssociationsForExecution reads the execution's existing associations once.
 * It then calls create for each listed category that is not among them. A failure stops the loop,
 * and the categories handled before it stay associated.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Associates executions with execution categories; the counterpart of CategoryAssociationDeletor.
 */
public class CategoryAssociationCreator {

	private static Logger logger = LogManager.getLogManager().getLogger(
			CategoryAssociationCreator.class);

	/**
	 * Associates the execution with the category. A command that is not ready, or does not end
	 * with execute status 1, throws.
	 */
	public static void create(BPMObjectID categoryOID, BPMObjectID oid, PortletRequest request) throws Exception {

		String methodName = "create";

		if (logger.isLogging(111))
			logger.entry(111, methodName, new Object[] { categoryOID, oid });

		AddBPMExecutionCategoryAssociationCommand command = new AddBPMExecutionCategoryAssociationCommand();
		command.setCategory_OID(categoryOID);
		command.setExecution_OID(oid);
		command.setUser(WpsIDUtil.getUser(request));

		// The check comes before execute, so a command missing a field is never run.
		if (!command.isReadyToCallExecute()) {
			logger.text(100, methodName, "Command is not ready to call execute");
			throw new Exception("Command is not ready to call execute");
		}
		command.execute();
		if (command.getExecuteStatus() != 1) {
			logger.text(100, methodName, "Command execute status is not ok.");
			// The message of the exception the command stored becomes the thrown message.
			throw new Exception(command.getException().getMessage());
		}

		if (logger.isLogging(111))
			logger.exit(111, methodName);
	}

	/**
	 * Associates the execution with each category of the list it is not yet associated with.
	 */
	public static void createSelectedCategoryAssociationsForExecution(List categoryOIDList, BPMObjectID oid, PortletRequest request) throws Exception {

		String methodName = "createSelectedCategoryAssociationsForExecution";

		if (logger.isLogging(111))
			logger.entry(111, methodName, new Object[] { oid });

		// This is read once, before the loop, so associations made inside the loop are not added
		// to it.
		List associationList = BPMExecutionCategoryUtil
				.findCategoryAssociationByExecutionOID(WpsIDUtil.getUser(request), oid);

		for (int j = 0; j < categoryOIDList.size(); j++) {
			BPMObjectID categoryOID = (BPMObjectID) categoryOIDList.get(j);
			boolean shouldCreate = true;
			// A null list counts as no associations, so every listed category is created.
			for (int i = 0; associationList != null && i < associationList.size(); i++) {
				BPMExecutionCategoryAssociation association = (BPMExecutionCategoryAssociation) associationList.get(i);
				// IDs are compared by their long value rather than by object identity; if ID 42 is
				// already associated, a listed 42 is skipped.
				if (BPMUtils.getBPMObjectIdLong(categoryOID).equals(BPMUtils.getBPMObjectIdLong(association.getCategory_OID()))) {
					shouldCreate = false;
					break;
				}
			}
			if (shouldCreate) {
				// An exception from create propagates and ends the loop.
				create(categoryOID, oid, request);
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, methodName);
	}
}
