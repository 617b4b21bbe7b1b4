/*
 * Changes the weight of one linkage by filling an update-linkage command and running it. The from
 * side is the linkage's own OID and the to side is the current objective taken from the request's
 * StateBean. The command receives both the old and the new weight. The link type comes from the
 * request's ExecutionContext and the acting user from the request. Failures follow the delete
 * helper: the command must be ready and report status 1, and any exception is printed and rethrown
 * as a bare Exception.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.UpdateBPMLinkageCommand;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

public class LinkageUpdator {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	private static Logger logger = LogManager.getLogManager().getLogger(LinkageUpdator.class);


	/**
	 * linkage and request are used without null checks, as are the StateBean and ExecutionContext
	 * looked up from the request. A null anywhere there raises an exception inside the try, which
	 * reaches the caller as the bare Exception.
	 */
	public static void update(
			Linkage linkage,
			PortletRequest request
			) 

			throws Exception {
		final String methodName = "update";

		boolean result = false;
		Object pc = null;
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, linkage);
		}
		
		try {

			// update linkage
			UpdateBPMLinkageCommand cmdUL = new UpdateBPMLinkageCommand();
			cmdUL.setFrom_OID(linkage.getLinkageOID());
			cmdUL.setTo_OID(StateBean.getState(request).getCurrentObjective());
			cmdUL.setWeight(linkage.getWeight());			// old weight
			cmdUL.setNewWeight(linkage.getNewWeight());		// new weight	 
			// The type defaults to 2 and becomes 1 only when the execution type equals
			// BPMObjective.TYPE_OBJECTIVE. For example, any other execution type leaves the type
			// at 2.
			int updateType = 2;
    	    if (ExecutionContext.getContext(request).getExecutionType() == BPMObjective.TYPE_OBJECTIVE) {
                updateType = 1;
            }
			cmdUL.setType(updateType);
			cmdUL.setTime(BPMUtils.currentTimeMillis());
			cmdUL.setUser(WpsIDUtil.getUser(request));
			// A command that is not ready, or a status other than 1, is logged and thrown.
			if (cmdUL.isReadyToCallExecute())
			{
						cmdUL.execute();
						if (cmdUL.getExecuteStatus() != 1)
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
