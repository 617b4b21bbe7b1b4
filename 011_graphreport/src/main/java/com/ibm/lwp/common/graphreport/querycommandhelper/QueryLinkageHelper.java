package com.ibm.lwp.common.graphreport.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * This helper class exposes two methods for finding the linkages of an execution/objective.
 * <p>
 * The two methods are findLinkagesByToExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser and
 * findLinkagesByFromExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser. Null is returned if the
 * command is not ready to execute.
 * </p>
 */

public class QueryLinkageHelper
{

	private static final String COPYRIGHT = 
		"Copyright Example Corp. All rights reserved.";

	/**
	 * This uses the same lazy class lookup as the other helpers; the cache field at the bottom is
	 * filled on first use.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(
			(QueryLinkageHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryLinkageHelper == null ? (QueryLinkageHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryLinkageHelper = class$
					("com.ibm.lwp.common.graphreport.querycommandhelper.QueryLinkageHelper"))
					: QueryLinkageHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryLinkageHelper));

	/**
	 * This method finds the all linkages about a particular objective by its 'to' objective
	 * 
	 * @param to_OID - The 'to' objective that the linkage is about 
	 * @param type - the linkage type
	 * @param start_date - the start date of the linkage
	 * @param completion_date - the completion date of the linkage
	 * @param user - the user
	 * @return List
	 */
	public static List findLinkagesByToExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser(
		BPMObjectID to_OID,
		int type,
		long start_date,
		long completion_date,
		User user)
		throws WBPMCommandException
	{
		// This is null only when the command is not ready. Once execute() has run, the result of
		// getLinkages() is returned as is, with no resultExist() check.
		List linkages = null;
		QueryBPMLinkageCommand cmd = new QueryBPMLinkageCommand();
		// Mode 2 pairs with setTo_OID. The 'from' finder below uses mode 3 with setFrom_OID, and
		// the other inputs are the same.
		cmd.setMode(QueryBPMLinkageCommand.FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME);
		cmd.setUser(user);
		cmd.setTo_OID(to_OID);
		cmd.setType(type);
		cmd.setStart_Time(start_date);
		cmd.setCompletion_Time(completion_date);
		if (cmd.isReadyToCallExecute())
		{
			cmd.execute();
			// A WBPMCommandException from execute() is not caught here; it reaches the caller and
			// no list is returned.
			linkages = cmd.getLinkages();
		} else
		{
			// Neither finder in this class writes entry or exit traces. These lines are the only
			// logging, and they run only when the command is not ready.
			logger.text(
				100,
				"findLinkagesByToExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser",
				"NOT READY TO EXECUTE");
			logger.text(
				100,
				"findLinkagesByToExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser",
				"Missing Parameters: " + cmd.getMissingParameters());
			logger.text(
				100,
				"findLinkagesByToExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser",
				"Invalid Parameters: " + cmd.getInvalidParameters());
		}

		return linkages;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * This method finds the all linkages about a particular objective by its 'from' objective
	 * 
	 * @param from_OID - The 'from' objective that the linkage is about 
	 * @param type - the linkage type
	 * @param start_date - the start date of the linkage
	 * @param completion_date - the completion date of the linkage
	 * @param user - the user
	 * @return List
	 */
	public static List findLinkagesByFromExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser(
		BPMObjectID from_OID,
		int type,
		long start_date,
		long completion_date,
		User user)
		throws WBPMCommandException
	{
		List linkages = null;
		QueryBPMLinkageCommand cmd = new QueryBPMLinkageCommand();
		// Mode 3 pairs with setFrom_OID. Swapping the mode without the matching OID setter would
		// leave the command not ready or querying the other side.
		cmd.setMode(QueryBPMLinkageCommand.FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME);
		cmd.setFrom_OID(from_OID);
		cmd.setType(type);
		cmd.setStart_Time(start_date);
		cmd.setCompletion_Time(completion_date);
		cmd.setUser(user);
		if (cmd.isReadyToCallExecute())
		{
			cmd.execute();
			linkages = cmd.getLinkages();
		} else
		{
			logger.text(
				100,
				"findLinkagesByFromExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser",
				"NOT READY TO EXECUTE");
			logger.text(
				100,
				"findLinkagesByFromExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser",
				"Missing Parameters: " + cmd.getMissingParameters());
			logger.text(
				100,
				"findLinkagesByFromExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser",
				"Invalid Parameters: " + cmd.getInvalidParameters());
		}

		return linkages;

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
			// The ClassNotFoundException is kept as the cause of the NoClassDefFoundError thrown
			// here.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(x1);
		}
	}

	/**
	 * This field has no initializer, so the Class stored while the logger is created is kept.
	 */
	static Class class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryLinkageHelper;
}
