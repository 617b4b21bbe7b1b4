package com.ibm.lwp.common.graphreport.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * Helper methods for querying objective targets through QueryBPMObjectiveTargetCommand.
 */
 
public class QueryExecutionTargetHelper
{

	private static final String COPYRIGHT = 
		"Copyright Example Corp. All rights reserved.";
	
	/**
	 * The logger is keyed by this class. Its Class object is looked up by name through class$ and
	 * cached in the static field declared at the bottom of the class. That field is still null
	 * when this initializer runs, so the lookup branch is taken once.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(
			(QueryExecutionTargetHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionTargetHelper == null ? (QueryExecutionTargetHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionTargetHelper = class$
					("com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionTargetHelper"))
					: QueryExecutionTargetHelper.class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionTargetHelper));

	/**
	 * Method findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount
	 * @param exec_OID  - This is the objective OID
	 * @param ordinal - the ordinal
	 * @param start_time - start time
	 * @param count - the number of values expected
	 * @return - a list of values, or null if none were found
	 */
	public static List findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount(BPMObjectID exec_OID, int ordinal, long start_time, int count)
		throws WBPMCommandException
	{
		if (logger.isLogging(111))
			logger.entry(111, "findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount", exec_OID);
		// This stays null unless the command was ready, executed and reported a result. Callers
		// must treat null as "nothing found"; an empty list is not returned by this method itself.
		List values = null;
		QueryBPMObjectiveTargetCommand cmd = new QueryBPMObjectiveTargetCommand();
		// Mode 6 is paired with OID, ordinal, start time and count. isReadyToCallExecute() below
		// decides whether these inputs are enough.
		cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER);
		cmd.setObjective_OID(exec_OID);
		cmd.setOrdinal(ordinal);
		cmd.setStart_Time(start_time);
		cmd.setCount(count);
		//Only execute once all required parameters are set.
		if (cmd.isReadyToCallExecute())
		{
			//The execute() routine is invoked and then checked for results.
			cmd.execute();
			// This is reached only when execute() returns normally. A WBPMCommandException
			// propagates to the caller, and the exit trace below is then not written.
			if (cmd.resultExist())
			{
				//The returned list of values is saved to a local variable 'values'
				values = cmd.getTargets();
			}
		} else
		{
			// A command that is not ready is not treated as an error. Nothing is thrown; these
			// three lines record why, and null is returned, the same as when no result exists.
			logger.text(
				100,
				"findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount",
				"NOT READY TO EXECUTE");
			logger.text(
				100,
				"findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount",
				"Missing Parameters: " + cmd.getMissingParameters());
			logger.text(
				100,
				"findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount",
				"Invalid Parameters: " + cmd.getInvalidParameters());
		}
		if (logger.isLogging(111))
			logger.exit(111, "findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount");
		return values;

	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
	 * Method findFirstTargetByExecutionOIdAndOrdinalAndStartTime
	 * @param exec_OID 
	 * @param ordinal 
	 * @param start_time 
	 * @return - BPMMeasurement, or null if none was found
	 */
	public static BPMMeasurement findFirstTargetByExecutionOIdAndOrdinalAndStartTime(
		BPMObjectID exec_OID,
		int ordinal,
		long start_time)
		throws WBPMCommandException
	{
		BPMMeasurement target = null;
		if (logger.isLogging(111))
			logger.entry(
				111,
				"findFirstTargetByExecutionOIdAndOrdinalAndStartTimeAndCount",
				exec_OID);
		// This reuses the N-target query with a count of 1 and keeps only element 0. Both a null
		// list and an empty one yield null.
		List values =
			findFirstNTargetsByExecutionOIdAndOrdinalAndStartTimeAndCount(
				exec_OID,
				ordinal,
				start_time,
				1);
		if (values != null && values.size() > 0)
		{
			target = (BPMMeasurement) values.get(0);
		}
		if (logger.isLogging(111))
			logger.exit(
				111,
				"findFirstTargetByExecutionOIdAndOrdinalAndStartTimeAndCount",
				target);
		return target;
	}

	//----------------------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @param exec_OID
	 * @param ordinal
	 * @param start_time
	 * @param count
	 * @return List of BPMMeasurements 
	 */
	public static List findLastNTargetsByExecutionOIDAndOrdinalAndStartTimeAndCount(
		BPMObjectID exec_OID,
		int ordinal,
		long start_time,
		int count)
		throws WBPMCommandException
	{
		if (logger.isLogging(111))
			logger.entry(
				111,
				"findLastNTargetsByExecutionOIDAndOrdinalAndStartTime");
		List values = null;
		//First the QueryBPMObjectiveTargetCommand is instantiated
		QueryBPMObjectiveTargetCommand cmd =
			new QueryBPMObjectiveTargetCommand();
		// Keep reset() ahead of the setters so it cannot act on the values set below.
		cmd.reset();
		// Mode 5 takes the same inputs as the mode 6 query in findFirstN: OID, ordinal, start time
		// and count.
		cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
		cmd.setCount(count);
		//Now set the missing params: OID, ordinal and the start time
		cmd.setObjective_OID(exec_OID);
		cmd.setStart_Time(start_time);
		cmd.setOrdinal(ordinal);
		//Check the ready flag, which should be true
		if (cmd.isReadyToCallExecute())
		{
			//Execute the query
			cmd.execute();
			if (cmd.resultExist())
			{
				values = cmd.getTargets();
			}
		} else
		{
			logger.text(
				100,
				"findLastNTargetsByExecutionOIDAndOrdinalAndStartTime",
				"NOT READY TO EXECUTE");
			logger.text(
				100,
				"findLastNTargetsByExecutionOIDAndOrdinalAndStartTime",
				"Missing Parameters: " + cmd.getMissingParameters());
			logger.text(
				100,
				"findLastNTargetsByExecutionOIDAndOrdinalAndStartTime",
				"Invalid Parameters: " + cmd.getInvalidParameters());
		}
		if (logger.isLogging(111))
			logger.exit(111, "findLastNTargetsByExecutionOIDAndOrdinalAndStartTime");
		return values;

	}

	//----------------------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @param exec_OID
	 * @param ordinal
	 * @param start_time
	 * @return BPMMeasurement
	 */
	public static BPMMeasurement findLastTargetByExecutionOIDAndOrdinalAndStartTime(
		BPMObjectID exec_OID,
		int ordinal,
		long start_time)
		throws WBPMCommandException
	{

		if (logger.isLogging(111))
			logger.entry(
				111,
				"findLastTargetByExecutionOIDAndOrdinalAndStartTime");
		BPMMeasurement target = null;

		// This takes the same count-of-1 approach as
		// findFirstTargetByExecutionOIdAndOrdinalAndStartTime. A null or empty list gives a null
		// target.
		List values =
			findLastNTargetsByExecutionOIDAndOrdinalAndStartTimeAndCount(
				exec_OID,
				ordinal,
				start_time,
				1);
		if(values != null && values.size() > 0)
		{
			target = (BPMMeasurement)values.get(0);
		}
		

		if (logger.isLogging(111))
			logger.exit(111, "findLastTargetByExecutionOIDAndOrdinalAndStartTime");
		return target;
	}

	

	//----------------------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @param ordinal
	 * @param start_time
	 * @param end_time
	 * @param exec_OID
	 * @return List of values
	 */
	public static List findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime(
		int ordinal,
		long start_time,
		long end_time,
		BPMObjectID exec_OID)
		throws WBPMCommandException
	{
		// The parameter order differs from the other finders here: ordinal comes first and
		// exec_OID last. Callers passing arguments positionally must follow it.
		if (logger.isLogging(111))
			logger.entry(
				111,
				"findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime");
		List values = null;

		QueryBPMObjectiveTargetCommand cmd =
			new QueryBPMObjectiveTargetCommand();
		cmd.reset();
		// Mode 3 sets an end time and no count, so the query range is given by start_time and
		// end_time.
		cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
		cmd.setObjective_OID(exec_OID);
		cmd.setStart_Time(start_time);
		cmd.setEnd_Time(end_time);
		cmd.setOrdinal(ordinal);
		if (cmd.isReadyToCallExecute())
		{
			cmd.execute();
			if (cmd.resultExist())
			{
				values = cmd.getTargets();
			}
		} else
		{
			logger.text(
				100,
				"findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime",
				"NOT READY TO EXECUTE");
			logger.text(
				100,
				"findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime",
				"Missing Parameters: " + cmd.getMissingParameters());
			logger.text(
				100,
				"findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime",
				"Invalid Parameters: " + cmd.getInvalidParameters());
		}
		if (logger.isLogging(111))
			logger.exit(111, "findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime");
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
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception)
		{
			// A ClassNotFoundException is rethrown as NoClassDefFoundError with the cause
			// attached. A failure during static initialisation therefore surfaces as an Error
			// rather than a checked exception.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
		}
	}

	/**
	 * This is the cache for the Class used by the logger initializer. It has no initializer of its
	 * own, so the value assigned during logger set-up is kept.
	 */
	static Class class$com$ibm$lwp$common$graphreport$querycommandhelper$QueryExecutionTargetHelper;


}
