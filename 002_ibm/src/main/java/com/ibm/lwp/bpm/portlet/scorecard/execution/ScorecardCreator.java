/*
 * Returns the primary scorecard for an owner, creating one first if the lookup finds none. The
 * method is static synchronized, so concurrent calls to create run one at a time. This means two
 * of them cannot both miss the lookup and both add a scorecard in this JVM. A new scorecard is
 * added with a null name and the group flag off, under the given user.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.cmd.AddBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ScorecardCreator {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	private static Logger logger = LogManager.getLogManager().getLogger(ScorecardCreator.class);

	public static synchronized BPMScorecard create(BPMObjectID ownerOID, com.ibm.portal.puma.User acctUser) throws WBPMCommandException {

		final String methodName = "create";

		if (logger.isLogging(111)) {
			logger.entry(111, methodName);
		} 
		
		BPMScorecard sc = 
			ScorecardUtils.findPrimaryScorecardByOwnerOID(acctUser,ownerOID);
		
		if (sc == null) {
			if (logger.isLogging(111)) {
				logger.text(111, methodName, "The primary scorecard doesn't exist for user " + acctUser.getFullName() +" and will create it.");
			}
			AddBPMScorecardCommand cmd = new AddBPMScorecardCommand();
			
			cmd.setUser(acctUser);
			cmd.setOwner_OID(ownerOID);
			cmd.setName(null);
			cmd.setScorecardGroup(false);
			
			// If the command is not ready, or its status is not 1, no exception is raised and null
			// is returned. The linkage helpers throw in the same situation.
			if (cmd.isReadyToCallExecute())
			 {
				cmd.execute();
				if (cmd.getExecuteStatus() == 1) 
				    {
				sc = cmd.getScorecard();
				    }
				}
		}		
		
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		} 
		return sc;
	}
}
