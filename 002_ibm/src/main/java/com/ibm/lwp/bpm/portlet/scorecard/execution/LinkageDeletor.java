/*
 * Deletes one linkage between two objects by loading a delete-linkage command with the caller's
 * from and to IDs, link type, weight and acting user, then running it. The command is also stamped
 * with the current time from BPMUtils. Success requires the command to be ready and to report
 * execute status 1. Any exception raised inside the try is printed and replaced by a new Exception
 * with no message, so a caller learns only that the delete failed.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.DeleteBPMLinkageCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class LinkageDeletor {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	private static Logger logger = LogManager.getLogManager().getLogger(LinkageDeletor.class);

	/**
	 * oldWeight is handed to the command unchanged as its weight. The method returns nothing and
	 * signals failure only by throwing.
	 */
	public static void delete(BPMObjectID fromOID, BPMObjectID toOID, com.ibm.portal.puma.User user, int type, double oldWeight) throws Exception{
		final String methodName = "delete";

		boolean result = false;
		Object pc = null;
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, fromOID, user);
		}
		
		try {

			// delete linkage
			DeleteBPMLinkageCommand cmdDL = new DeleteBPMLinkageCommand();
			cmdDL.setFrom_OID(fromOID);
			cmdDL.setTo_OID(toOID);	
			cmdDL.setTime(BPMUtils.currentTimeMillis());
			cmdDL.setType(type);
			cmdDL.setWeight(oldWeight);
			cmdDL.setUser(user);
			// A command that is not ready, or whose status is not 1, is logged at level 100 and
			// thrown to the catch below.
			if (cmdDL.isReadyToCallExecute())
			{
						cmdDL.execute();
						if (cmdDL.getExecuteStatus() != 1)
						{
							logger.text(100, methodName, "Command execute status is not ok.");
							throw new Exception("Command execute status is not ok.");
						}
			} 
			else 
			{
						logger.text(100, methodName, "Command is not ready to call execute");
						throw new Exception("Command is not ready to call execute");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, methodName, result);
		}
	}

}
