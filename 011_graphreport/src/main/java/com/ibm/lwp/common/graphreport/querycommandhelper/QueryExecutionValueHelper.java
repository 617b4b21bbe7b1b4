package com.ibm.lwp.common.graphreport.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * Helper methods for querying objective values through QueryBPMObjectiveValueCommand.
 */

public class QueryExecutionValueHelper
{

	private static final String COPYRIGHT = 
		"Copyright Example Corp. All rights reserved.";

	/**
	 * This uses the same lazy class lookup as the other helpers. The cache field declared at the
	 * bottom is null here, so class$ is called once.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(
			(QueryExecutionValueHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionValueHelper == null ? (QueryExecutionValueHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionValueHelper = class$
					("com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionValueHelper"))
					: QueryExecutionValueHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionValueHelper));

	/**
	 * Method findExecutionValuesByExecutionOIDAndStartTimeAndEndTime
	 *
	 * @param user the user that is used to access documents
	 * @param exec_OID - the execution oid
	 * @param start_date - the start time
	 * @param end_date - the end time
	 * @return - a list of values, or null if none were found
	 */
	public static List findExecutionValuesByExecutionOIDAndStartTimeAndEndTime(
		User user,
		BPMObjectID exec_OID,
		long start_date,
		long end_date)
		throws WBPMCommandException
	{
		// This stays null unless the command was ready, executed and resultExist() was true.
		List values = null;
		if (logger.isLogging(111))
			logger.entry(
				111,
				"findExecutionValuesByExecutionOIDAndStartTimeAndEndTime");

		QueryBPMObjectiveValueCommand cmd = new QueryBPMObjectiveValueCommand();
		// Keep reset() ahead of the setters so it cannot act on the values set below.
		cmd.reset();
		cmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
		cmd.setObjective_OID(exec_OID);
		cmd.setStartDate(start_date);
		cmd.setEndDate(end_date);
		// The user is one of the inputs isReadyToCallExecute() checks along with OID and the date
		// range.
		cmd.setUser(user);
		if (cmd.isReadyToCallExecute())
		{

			cmd.execute();
			if (cmd.resultExist())
			{
				values = cmd.getObjectiveValues();
			}
		} else
		{
			logger.text(
				100,
				"findExecutionValuesByExecutionOIDAndStartTimeAndEndTime",
				"NOT READY TO EXECUTE");
			logger.text(
				100,
				"findExecutionValuesByExecutionOIDAndStartTimeAndEndTime",
				"Missing Parameters: " + cmd.getMissingParameters());
			logger.text(
				100,
				"findExecutionValuesByExecutionOIDAndStartTimeAndEndTime",
				"Invalid Parameters: " + cmd.getInvalidParameters());
		}
		if (logger.isLogging(111))
			logger.exit(
				111,
				"findExecutionValuesByExecutionOIDAndStartTimeAndEndTime");
		return values;

	}

	//----------------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @param user the user that is used to access documents
	 * @param exec_OID the execution oid
	 * @param action_Time the action time
	 * @param count the requested number of values to be returned
	 * @return a list of values, or null if the command did not succeed
	 */
	public static List findLastNExecutionValuesByExecutionOIDAndActionTimeAndCount(
		User user,
		BPMObjectID exec_OID,
		long action_Time,
		int count)
		throws WBPMCommandException
	{
		List values = null;
		if (logger.isLogging(111))
			logger.entry(
				111,
				"findLastNExecutionValuesByExecutionOIDAndActionTimeAndCount");

		QueryBPMObjectiveValueCommand cmd = new QueryBPMObjectiveValueCommand();

		cmd.reset();
		cmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE);
		cmd.setCount(count);
		cmd.setObjective_OID(exec_OID);
		cmd.setActionTime(action_Time);
		cmd.setUser(user);
		if (cmd.isReadyToCallExecute())
		{

			cmd.execute();
			// Success here is read from getExecuteStatus() == 1, not from resultExist() as in the
			// method above. Any other status leaves values null.
			if (cmd.getExecuteStatus() == 1)
			{
				values = cmd.getObjectiveValues();
			}
		} else
		{
			// Only one line is logged when not ready. Missing and invalid parameters are not
			// reported by this method.
			logger.text(
				100,
				"findLastNExecutionValuesByExecutionOIDAndActionTimeAndCount",
				"Command is not ready to call execute");
		}

		if (logger.isLogging(111))
			logger.exit(
				111,
				"findLastNExecutionValuesByExecutionOIDAndActionTimeAndCount");
		return values;
	}
	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 * @param s the fully qualified class name
	 * @return the loaded class
	 */
	static Class class$(String s)
	{
		try
		{
			return java.lang.Class.forName(s);
		} catch (ClassNotFoundException x1)
		{
			// The ClassNotFoundException is kept as the cause of the NoClassDefFoundError, so a
			// failed lookup shows the original reason.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(x1);
		}
	}

	/**
	 * This field has no initializer, so the Class stored during logger set-up is not overwritten
	 * afterwards.
	 */
	static Class class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionValueHelper;

}
