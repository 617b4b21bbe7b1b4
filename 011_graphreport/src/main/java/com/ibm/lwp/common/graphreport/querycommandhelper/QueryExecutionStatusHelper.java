package com.ibm.lwp.common.graphreport.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * Query BPMObjectiveStatus for target management
 */

public class QueryExecutionStatusHelper {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(QueryExecutionStatusHelper.class);

	/**
	 * Query BPMObjectiveStatus by using the mode = 3 and the input BPMObjectID.
     *
     * This method will return a List of corresponding BPMObjectiveStatus.
	 * 
	 * @param objectID			The BPMObjectID of the search object
	 * @return List				The corresponding status list or null if no result exists
	 * @throws WBPMCommandException
	 */
	public static List findExecutionStatusByExecutionOID(BPMObjectID objectID)
		throws WBPMCommandException
	{
		if(logger.isLogging(111))
			logger.entry(111, "findExecutionStatusByExecutionOID");

		List objectives = null;

		//Prepare the QueryBPMObjectStatusCommand for Execution Instance of Objective, Strategy and Goal
        QueryBPMObjectiveStatusCommand qCmd = new QueryBPMObjectiveStatusCommand();

	    // This command is new and is reset before the mode and objective OID are set.
	    qCmd.reset();
		qCmd.setMode(QueryBPMObjectiveStatusCommand.FIND_MODE_OBJECTIVE_OID);
		qCmd.setObjectiveOID(objectID);
		// When the command is not ready, nothing executes and null is returned after logging the
		// missing and invalid parameters.
		if(qCmd.isReadyToCallExecute())
		{
			qCmd.execute();
            // With no result the method returns null, not an empty list, so callers must check for
            // null before iterating.
            if(qCmd.resultExist())
            		objectives = qCmd.getObjectiveStatusList();
		}
		else
		{
			logger.text(100, "findExecutionStatusByExecutionOID", 
		    "NOT READY TO EXECUTE");
			logger.text(100, "findExecutionStatusByExecutionOID", 
		    "Missing Parameters: " + qCmd.getMissingParameters());
			logger.text(100, "findExecutionStatusByExecutionOID", 
		    "Invalid Parameters: " + qCmd.getInvalidParameters());
		}
		if(logger.isLogging(111))
			logger.exit(111, "findExecutionStatusByExecutionOID");
		return objectives;
	}
}
