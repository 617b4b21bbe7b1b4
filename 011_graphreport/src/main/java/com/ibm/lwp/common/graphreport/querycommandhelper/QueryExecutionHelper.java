package com.ibm.lwp.common.graphreport.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Query helpers for BPMObjective executions
 */

public class QueryExecutionHelper {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(QueryExecutionHelper.class);

	/**
	 * Query BPMObjective by using the mode = 2 and the input BPMObjectID.
	 * 
	 * This method will return the BPMObjective with the matched Execution OID.
	 * 
	 * @param user				User who execute the query
	 * @param objectID			The BPMObjectID of the search object
	 * @return BPMObjective		The corresponding BPMObjective or null if the command is not ready
	 * @throws WBPMCommandException
	 */
	public static BPMObjective findExecutionByExecutionOID(User user, BPMObjectID objectID)
		throws WBPMCommandException
	{
		if(logger.isLogging(111))
			logger.entry(111, "findExecutionByExecutionOID", objectID);
		BPMObjective objective = null;
		
		//Prepare the QueryBPMObjectiveCommand for Execution Instance
		QueryBPMObjectiveCommand qCmd = new QueryBPMObjectiveCommand();
		qCmd.setUser(user);
		qCmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		qCmd.setObjectID(objectID);
		// When the command is not ready, it is not executed and the method returns null.
		// trackTargets then reports false.
		if(qCmd.isReadyToCallExecute())
		{
			qCmd.execute();
			objective = qCmd.getObjective();
		}
		else
		{
			logger.text(100, "findExecutionByExecutionOID", 
		    "Command is not ready to call execute");
		}
		if(logger.isLogging(111))
			logger.exit(111, "findExecutionByExecutionOID");
		return objective;
	}
	
	/**
	 * Query BPMObjective by using the mode = 2 and the input BPMObjectID, execution type,
	 * report type, query time and the user.
	 * 
	 * This method will return the BPMObjective with the matched Execution OID.
	 * 
	 * @param objectID			The BPMObjectID of the search object
	 * @param execType			Execution Type of the BPMObjective to search
	 * @param reportType		Report Type
	 * @param queryTime			Time to use for query
	 * @param user				User who execute the query
	 * @return BPMObjective		The corresponding BPMObjective or null if does not exist
	 * @throws WBPMCommandException
	 */
	public static BPMObjective findExecutionByExecutionOIDAndExecutionTypeAndReportTypeAndQueryTimeAndUser(
		BPMObjectID objectID,
		int execType,
		int reportType,
		long queryTime,
		User user)
		throws WBPMCommandException
	{
		BPMObjective objective = null;

		//Prepare the QueryBPMObjectiveCommand for Execution Instance
		QueryBPMObjectiveCommand qCmd = new QueryBPMObjectiveCommand();
			
		qCmd.setUser(user);
		qCmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		qCmd.setObjectID(objectID);
		qCmd.setType(execType);
		qCmd.setReportType(reportType);
		qCmd.setQuery_Time(queryTime);

		// All five parameters are set before the readiness check. A missing or invalid one only
		// logs and returns null.
		if(qCmd.isReadyToCallExecute())
		{
			qCmd.execute();
			// The objective is read only when a result exists. Otherwise null is returned even
			// though the command ran.
			if(qCmd.resultExist())
				objective = qCmd.getObjective();
		}
		else
		{
			// The three log lines record which parameters stopped execution, so a null result can
			// be traced.
			logger.text(100, "findExecutionByExecutionOIDAndExecutionTypeAndReportTypeAndQueryTimeAndUser", 
		    "NOT READY TO EXECUTE");
			logger.text(100, "findExecutionByExecutionOIDAndExecutionTypeAndReportTypeAndQueryTimeAndUser", 
		    "Missing Parameters: " + qCmd.getMissingParameters());
			logger.text(100, "findExecutionByExecutionOIDAndExecutionTypeAndReportTypeAndQueryTimeAndUser", 
		    "Invalid Parameters: " + qCmd.getInvalidParameters());
		}
		return objective;
	}
	
	/**
	 * 
	 * Return true if there are targets associate with the 
	 * input objectID
	 * 
	 * @param user				User who execute the query
	 * @param objectID			The BPMObjectID of the search object
	 * @return true if the found BPMObjective has targets
	 */
	public static boolean trackTargets(User user, BPMObjectID objectID) throws WBPMCommandException
	{
		if(logger.isLogging(111))
			logger.entry(111, "trackTargets", objectID);
		
		boolean result = false;
		// A WBPMCommandException from the query propagates to the caller and is not turned into
		// false.
		BPMObjective objective = QueryExecutionHelper.findExecutionByExecutionOID(user, objectID);
		if (objective != null)
		{
			// Only an exact 1 counts as having targets. Every other value, and a null objective,
			// gives false.
			result = objective.getHas_Target() == BPMObjective.HAS_TARGETS_YES ? true:false;
		}
		
		if(logger.isLogging(111))
			logger.exit(111,"trackTargets");
		return result;
		
	}

}
