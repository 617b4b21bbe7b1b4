/*
 * Command for an objective-targets graph that follows the same execute flow as
 * QueryObjectiveReportCommand. That flow checks that ObjectiveID is present and the time period is
 * not reversed, runs internalExecute, records status 1 or 2, and maps missing or invalid input
 * errors. internalExecute starts a fresh data list on each run, and getDataList returns it. The
 * threshold getters report values that reset sets back to zero.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.graphreport.exception.GraphReportCommandException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class QueryObjectiveTargetsGraphCommand
		extends  AbstractGraphReportCommand
{
	//
	//		COPYRIGHT INFO
	//
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	//
	//		Logger
	//
	private static final Logger _logger = LogManager.getLogManager().getLogger(QueryObjectiveTargetsGraphCommand.class);

	//
	//		Input variables
	//
	private BPMObjectID			_objectiveID = null;
	private TimePeriod			_timePeriod = null;
	/**
	 * Threshold settings read through the getters; reset zeroes all three.
	 */
	private double				_threshold;
	private int					_thresholdSign;
	private int					_thresholdIsPercentage;
	
	//
	//		Return objective targets list
	//
	private List 				_dataList = new ArrayList();
	
	//
	//		Local variables
	//
	private QueryBPMObjectiveTargetCommand _objectiveTargetCmd = new QueryBPMObjectiveTargetCommand(); 

	/**
 	 * This method is called while running QueryObjectiveTargetsGraphCommand
	 * @throws com.ibm.wps.command.CommandException
	 */

	public void execute() throws CommandException
	{
		String methodName = "execute()";

		if (_logger.isLogging(112))
		{
			_logger.entry(112, methodName);
		}

		// commandStatus is 1 only after internalExecute returns; the finally block turns any other
		// exit into 2.
		try
		{
			//
			// Set required attributes for parameters validation
			// Validate the REQUIRED attributes of the command by calling
			// isReadyToCallExecute
			//
			if (!isReadyToCallExecute())
			{
				throwMissingParameterException();
				throwInvalidParameterException();
			}

			internalExecute();

			commandStatus = 1;
		}
		catch (WBPMCommandException cmdEx)
		{
			//
			// a WBPM command exception has been thrown, so re-throw it
			//
			commandStatus = 2;
			// Rethrown unchanged, ahead of the message-code mapping below.
			throw cmdEx;
		}
		catch (CommandException cEx)
		{
			//
			// Command Exception is thrown
			//
			commandStatus = 2;
			// Missing and invalid input codes are rewrapped through HandleCommandExceptions with
			// their arguments and cause; other codes rethrow as is.
			if (BasicCommandMessages.MISSING_INPUT_PARAMETER_1 == cEx.getMessageCode())
			{
				throw HandleCommandExceptions.handleException(this,
						BasicCommandMessages.MISSING_INPUT_PARAMETER_1,
						cEx.getMessageArguments(),
						cEx);
			}

			else if  (BasicCommandMessages.INVALID_INPUT_PARAMETER_1 == cEx.getMessageCode())
			{
				throw HandleCommandExceptions.handleException(this,
						BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
						cEx.getMessageArguments(),
						cEx);
			}
			else
				throw cEx;
		}
		finally
		{
			if (commandStatus != 1)
				commandStatus = 2;

			if (_logger.isLogging(112))
			{
				_logger.exit(112, methodName, new Integer(commandStatus));
			}
		}
	}

	/**
	 * Requires _objectiveID to be a BPMObjectIDImpl; any other implementation makes the cast throw
	 * ClassCastException, which execute does not catch, so commandStatus ends as 2.
	 */
	private void internalExecute()
		throws WBPMCommandException,
			   GraphReportCommandException
	{
		// A fresh list on each run, so results do not pile up across executions as they do in the
		// report command.
		_dataList = new ArrayList();
		
		// Get objective cache key
		
		String objectiveCacheKey = String.valueOf(((BPMObjectIDImpl) _objectiveID).getCacheKey().getValue());
	}
	public List getDataList()
	{
		// Null instead of an empty list when nothing was collected.
		if (_dataList.size() > 0)
			return _dataList;
		else
			return null;
	}
	public double getThreshold()
	{
		return _threshold;
	}
	public int getThresholdSign()
	{
		return _thresholdSign;
	}
	public int getThresholdIsPercent()
	{
		return _thresholdIsPercentage;
	}
	protected boolean existInvalidParameters()
	{
		boolean existInvalidParameter = false;

		// validate the startDate and endDate of _timePeriod
		if (_timePeriod != null)
		{
			// Rejects only an end before the start; equal dates and a null period pass.
			if (_timePeriod.getEndDate() < _timePeriod.getStartDate())
			{
					addInvalidParameter("Time Period");
					existInvalidParameter = true;
			}		
		}
		return existInvalidParameter;
	}
	protected boolean existMissingParameters()
	{
		boolean existMissingParameter = false;

		// ObjectiveID is the only required input, and it is checked before internalExecute casts
		// it.
		if ( _objectiveID == null )
		{
			addMissingParameter("ObjectiveID");
			existMissingParameter = true;
		}

		return existMissingParameter;
	}
	public void setObjectiveID(BPMObjectID objectiveID)
	{
		_objectiveID = objectiveID;
	}
	public void setTimePeriod(TimePeriod timePeriod)
	{
		_timePeriod = timePeriod;
	}
	public void reset()
	{
		super.reset();
		_objectiveID = null;
		_timePeriod = null;
		_threshold = 0.0;
		_thresholdSign = 0;
		_thresholdIsPercentage = 0;
		// The list is replaced rather than cleared, so a list returned earlier by getDataList is
		// left as it was.
		_dataList = new ArrayList();
	}
}
