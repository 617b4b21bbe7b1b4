/*
 * Creates an execution category from a name, an owner OID and a parent OID. It fills an
 * add-category command with these and the requesting portal user, executes it, and returns the
 * category the command produced. Every failure, including a command that is not ready to run, ends
 * in an exception, so the method never returns a null category on a failed path.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

public class CategoryCreator  {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
		+ "5724-S28,"
		+ " \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(
			CategoryCreator.class);

	
	/**
	 * Create new category for an execution.
	 * 
	 * @param name -
	 *            the name of the new category
	 * 
	 * @param ownerOID -
	 *            the BPMObjectID of new category owner
	 * 
	 * @param parentOID -
	 *            the BPMObjectID of new category parent
	 * 
	 * @return the newly created BPMExecutionCategory
	 * 
	 * @throws Exception
	 * 
	 */

	public static BPMExecutionCategory create(String name, BPMObjectID ownerOID,
			BPMObjectID parentOID, PortletRequest request)
				throws Exception {

		String methodName = "create";

		if (logger.isLogging(111))
			logger.entry(111, methodName, name);

		// These are declared outside the try block so that the status check after it can read the
		// command and the flag.
		AddBPMExecutionCategoryCommand cmd = null;
		boolean executeOK = false;
		BPMExecutionCategory executionCategory = null;

		try {
			cmd = new AddBPMExecutionCategoryCommand();
			cmd.setName(name);
			cmd.setOwner_OID(ownerOID);
			cmd.setParent_OID(parentOID); 
			cmd.setUser(WpsIDUtil.getUser(request));

			// When the command reports it is not ready, execute is skipped and executeOK stays
			// false. The method then still throws below.
			if (!cmd.isReadyToCallExecute()) {
				logger.text(100, methodName,
						"Command is not ready to call execute");
			} else {
				cmd.execute();
				executeOK = (cmd.getExecuteStatus() == 1);
			}
		} catch (Exception e) {
			// Exceptions from filling or executing the command are rethrown unchanged, after their
			// stack trace is printed.
			e.printStackTrace();
			throw e;
		}

		if (executeOK) {
			executionCategory = cmd.getExecutionCategory();
		} else {
			logger.text(100, methodName,
					"Command execute status is not ok.");
			// Uses the message of the command's stored exception when there is one, and a fixed
			// message when the command holds no exception.
			throw new Exception(cmd.getException() != null ? cmd.getException().getMessage()
					: "Command execute status is not ok.");
		}

		if (logger.isLogging(111))
			logger.exit(111, methodName);
		return executionCategory;
	}

}
