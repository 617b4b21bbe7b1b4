/*
 * Builds a status-and-trend report for one objective from its recorded values. internalExecute
 * fetches every value of the objective. For each value it runs an objective query at that value's
 * time to read status, trend and the nearest best milestone, turns the result into a Row, and adds
 * one to a status counter and one to a trend counter. execute wraps this with parameter checks, a
 * status code of 1 for success or 2 for failure, and exception mapping. Rows and counters only
 * grow during a run, so reset must be called before an instance is reused.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ComputeTargetUsingNearestMilestonesCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.graphreport.exception.GraphReportCommandException;
import com.ibm.lwp.bpm.cmd.comp.graphreport.impl.RowImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.statustrend.ReportObjectAttributeImage;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public 	class QueryObjectiveReportCommand 
	extends  AbstractGraphReportCommand
{
	//
	//		COPYRIGHT INFO
	//
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	//
	//		Logger
	//
	private static final Logger _logger = LogManager.getLogManager().getLogger(QueryObjectiveReportCommand.class);
		
	//
	//		Input variables
	//
	private BPMObjectID			_objectiveID = null;
	/**
	 * Optional; when set, existInvalidParameters rejects a period whose end comes before its
	 * start.
	 */
	private TimePeriod			_timePeriod = null;


	//
	//		Variables for store search result
	//
	private List _rows = new ArrayList();

	//
	//		Statistics
	//
	private int _num_of_status_unknown = 0;
	/**
	 * Per-run tallies filled in internalExecute and cleared by reset; the percentage getters
	 * divide them by _row_num.
	 */
	private int	_num_of_status_green = 0;
	private int	_num_of_status_yellow = 0;
	private int	_num_of_status_red = 0;
	private int _num_of_trend_unknown = 0;
	private int	_num_of_trend_up = 0;
	private int	_num_of_trend_down = 0;
	private int	_num_of_trend_flat = 0;
	/**
	 * Set to _rows.size() at the end of internalExecute; the percentage getters divide by it and
	 * return 0 while it is 0.
	 */
	private int _row_num = 0;


	// local variables
    private QueryBPMObjectiveValueCommand _objectiveValueCmd = new QueryBPMObjectiveValueCommand();
	private ComputeTargetUsingNearestMilestonesCommand _nearestObjectiveTargetCmd = new ComputeTargetUsingNearestMilestonesCommand();

	/**
 	 * This method is called while running QueryObjectiveReportCommand
	 * @throws com.ibm.wps.command.CommandException
	 */

	public void execute() throws CommandException
	{
		String methodName = "execute()";

		if (_logger.isLogging(112))
		{
			_logger.entry(112, methodName);
		}
		
		// commandStatus becomes 1 only after internalExecute returns; the finally block forces 2
		// for every other exit, including unchecked exceptions that no catch here handles.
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
			// Caught ahead of the generic handler so it propagates unchanged instead of being
			// mapped by message code.
			throw cmdEx;
		}
		catch (CommandException cEx)
		{
			//
			// Command Exception is thrown
			//
			commandStatus = 2;
			// Missing and invalid input codes are rewrapped through HandleCommandExceptions with
			// the original arguments and cause; any other code rethrows the exception as is.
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
	 * Appends to _rows and the counters without clearing them, so a second run without reset adds
	 * to the earlier results.
	 */
	private void internalExecute()
		throws WBPMCommandException,
			   GraphReportCommandException
	{
		// Get objective value from QueryObjectiveValueCommand
           		
		_objectiveValueCmd.reset();
		// The shared value query is reset before reuse, then asked for all values of the objective
		// by its ID.
		_objectiveValueCmd.setUser(getUser());
		_objectiveValueCmd.setObjective_OID(_objectiveID);
		_objectiveValueCmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID);
		_objectiveValueCmd.execute();
		
		List objectiveValues = null;
		BPMMeasurement bestModelMeasurement = null;

		// Without a result objectiveValues stays null, the loop is skipped, and the report ends
		// with no rows and zero counts.
		if (_objectiveValueCmd.resultExist())
			objectiveValues = _objectiveValueCmd.getObjectiveValues();
		
			if (objectiveValues != null)
			{
				for (Iterator iterator = objectiveValues.iterator(); iterator.hasNext();)
				{
					BPMObjectiveValue value = (BPMObjectiveValue) iterator.next();
					RowImpl  row = new RowImpl();
					
					row.setActual(value.getActual());
					row.setLoggedDate(value.getCreated());
					
					// get the nearest and best milestone from QueryBPMObjectiveCommand
					QueryBPMObjectiveCommand queryObjectiveCmd = new QueryBPMObjectiveCommand();
					queryObjectiveCmd.setUser(getUser());
					queryObjectiveCmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
					queryObjectiveCmd.setObjectID(_objectiveID);
					queryObjectiveCmd.setReportType(QueryBPMObjectiveCommand.STATUS_AND_TREND);
					// Querying at the value's own time makes status, trend and milestone reflect
					// that point, not the present.
					queryObjectiveCmd.setQuery_Time(value.getTime());
					
					// If the query isn't ready, doesn't return status 1, or returns no objective,
					// these stay -1. The switches below then count that row as unknown.
					long status = -1L;
					// The long pair goes into the row's status image, while the int pair drives
					// the counters below.
					int statusInt = BPMObjective.STATUS_UNKNOWN;
					long trend = -1L;
					int  trendInt = BPMObjective.TREND_UNKNOWN;
					if (queryObjectiveCmd.isReadyToCallExecute())
					{
						queryObjectiveCmd.execute();
						if (queryObjectiveCmd.getExecuteStatus() == 1)
						{
							BPMObjective objective = queryObjectiveCmd.getObjective();
							if (objective != null)
							{
								bestModelMeasurement = objective.getNearestAndBestMilestone();
								status = objective.getStatus();
								trend  = objective.getTrend();
								statusInt = objective.getStatus();
								trendInt = objective.getTrend();
							}
						}
					}
					// With no milestone found the row's target is 0.0.
					if (bestModelMeasurement != null)
					{
						row.setTarget(bestModelMeasurement.getTargetValue());
						// Cleared after use so that a later value whose query returns no objective
						// falls back to target 0.0 instead of reusing this milestone.
						bestModelMeasurement = null;
					}
					else
						row.setTarget(0.0);		
										
					// set status
					row.setStatus(new ReportObjectAttributeImage(status, trend));
					
					// get time
					row.setTime(value.getTime());
					
					// add the row into the row list
					_rows.add(row);
					
					// counting the status and trend for the statistics tab
					
					// status: -1 unknown, 0 red, 1 yellow, 2 green
					switch (statusInt)
					{
						// Any value outside the four listed constants also counts as unknown
						// through default, so the four status counts always sum to the row count.
						case BPMObjective.STATUS_UNKNOWN:
						{
							_num_of_status_unknown++;
							break;
						}
						case BPMObjective.STATUS_RED:
						{
							_num_of_status_red++;
							break;
						}
						case BPMObjective.STATUS_YELLOW:
						{
							_num_of_status_yellow++;
							break;
						}
						case BPMObjective.STATUS_GREEN:
						{
							_num_of_status_green++;
							break;
						}
						default:
							_num_of_status_unknown++;
					}
					
					// trend: -1 unknown, 0 up, 1 flat, 2 down
					switch (trendInt)
					{
						// As with status, the default branch sends any other trend value to
						// unknown, so the four trend counts also sum to the row count.
						case BPMObjective.TREND_UNKNOWN:
						{
							_num_of_trend_unknown++;
							break;
						}
						case BPMObjective.TREND_WORSENING:
						{
							_num_of_trend_down++;
							break;
						}
						case BPMObjective.TREND_LEVEL:
						{
							_num_of_trend_flat++;
							break;
						}
						case BPMObjective.TREND_IMPROVING:
						{
							_num_of_trend_up++;
							break;
						}
						default:
							_num_of_trend_unknown++;
					}
				}
			}
		
		// set row number
		if (_rows != null && _rows.size() != 0)
			_row_num = _rows.size();
		else
			_row_num = 0;
	}
	public void setObjectiveID(BPMObjectID objectiveID)
	{
		_objectiveID = objectiveID;
	}
	public void setTimePeriod(TimePeriod timePeriod)
	{
		_timePeriod = timePeriod;
	}
	public List getRows()
	{
		// Returns null rather than an empty list when no rows were built, so callers must check
		// for null.
		if (_rows.size() > 0)
			return _rows;
		else
			return null;
	}
	protected boolean existInvalidParameters()
	{
		boolean existInvalidParameter = false;

		// validate the startDate and endDate of _timePeriod
		if (_timePeriod != null)
		{
			// Only a reversed range is invalid: equal start and end pass, and a null period is not
			// checked.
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

		// ObjectiveID is the only required input.
		if ( _objectiveID == null )
		{
			addMissingParameter("ObjectiveID");
			existMissingParameter = true;
		}

		return existMissingParameter;
	}
	public void reset()
	{
		super.reset();
		_objectiveID = null;
		_timePeriod = null;
		// A new list is created rather than the old one cleared, so a list obtained earlier from
		// getRows keeps its rows.
		_rows = new ArrayList();
		_row_num = 0;
		_num_of_status_unknown = 0;
		_num_of_status_green = 0;
		_num_of_status_yellow = 0;
		_num_of_status_red = 0;
		_num_of_trend_unknown = 0;
		_num_of_trend_up = 0;
		_num_of_trend_down = 0;
		_num_of_trend_flat = 0;
	}
	//
	// Return # of status "Unknown"
	//
	public int getNumOfStatusUnknown()
	{
		return _num_of_status_unknown;
	}
	//
	// Return # of status "Red"
	//
	public int getNumOfStatusRed()
	{
		return _num_of_status_red;
	}
	//
	// Return # of status "Green"
	//
	public int getNumOfStatusGreen()
	{
		return _num_of_status_green;
	}
	//
	// Return # of status "Yellow"
	//
	public int getNumOfStatusYellow()
	{
		return _num_of_status_yellow;
	}
	//
	// Return % of status "Unknown"
	//
	public int getPercentageOfStatusUnknown()
	{
		// Returns 0 for an empty report instead of dividing by zero.
		return (_row_num == 0) ? 0 : (_num_of_status_unknown * 100 / _row_num);
	}
	//
	// Return % of status "Red"
	//
	public int getPercentageOfStatusRed()
	{
		// Integer division truncates: with 1 red, 1 yellow and 1 green in 3 rows each gives
		// 1*100/3 = 33, so the percentages can sum to less than 100.
		return (_row_num == 0) ? 0 : (_num_of_status_red * 100 / _row_num);
	}
	//
	// Return % of status "Green"
	//
	public int getPercentageOfStatusGreen()
	{
		return (_row_num == 0) ? 0 : (_num_of_status_green * 100 / _row_num);
	}
	//
	// Return % of status "Yellow"
	//
	public int getPercentageOfStatusYellow()
	{
		return (_row_num == 0) ? 0 : (_num_of_status_yellow * 100 / _row_num);
	}
	//
	// Return # of whose trend is "unknown"
	//
	public int getNumOfTrendUnknown()
	{
		return _num_of_trend_unknown;
	}
	//
	// Return # of whose trend is "up"
	//
	public int getNumOfTrendUp()
	{
		return _num_of_trend_up;
	}
	//
	// Return # of whose trend is "down"
	//
	public int getNumOfTrendDown()
	{
		return _num_of_trend_down;
	}
	//
	// Return # of trend "flat"
	//
	public int getNumOfTrendFlat()
	{
		return _num_of_trend_flat;
	}
	//
	// Return % of whose trend is "unknown"
	//
	public int getPercentageOfTrendUnknown()
	{
		// Same truncating formula as the status percentages, applied to the trend counters.
		return (_row_num == 0) ? 0 : (_num_of_trend_unknown * 100 / _row_num);
	}
	//
	// Return % of trend "up"
	//
	public int getPercentageOfTrendUp()
	{
		return (_row_num == 0) ? 0 : (_num_of_trend_up * 100 / _row_num);
	}
	//
	// Return % of trend "down"
	//
	public int getPercentageOfTrendDown()
	{
		return (_row_num == 0) ? 0 : (_num_of_trend_down * 100 / _row_num);
	}
	//
	// Return % of trend "flat"
	//
	public int getPercentageOfTrendFlat()
	{
		return (_row_num == 0) ? 0 : (_num_of_trend_flat * 100 / _row_num);
	}
}
