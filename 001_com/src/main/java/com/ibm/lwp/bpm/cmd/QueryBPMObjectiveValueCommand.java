/*
 * Looks up objective values through BPMObjectiveValueHome in one of nine find modes chosen by
 * setMode, keeping either a single value or a list. isReadyToCallExecute checks that the criteria
 * the chosen mode needs are set and that the mode is known. internalExecute then gets the home and
 * runs toExecute, which queries it and passes the results to accessControl. Unless the bypass flag
 * is set, accessControl runs a nested QueryBPMObjectiveCommand for the parent objective of the
 * results. Criteria and results live in instance fields, so reset must run before a command is
 * reused with different criteria.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This command is to retrieve a single objective value or list of objective values by ObjectID,
 * Objective_OID, ActionTime, period and Objective_OID, and period mode. Unless the
 * _Bypass_ACL flag is set (see AbstractModifyBaseCommand), access is checked by querying
 * the parent objective of each result.
 * 
 * Usage: Create QueryBPMObjectiveValueCommand, then set mode, objectID, objective_oid, 
 * actionTime, timesPeriodStartDate, timePeriodEndDate, and Count according to 
 * the mode.
 * 
 * QueryBPMObjectiveValueCommand command = 
 * 		new QueryBPMObjectiveValueCommand();
 * command.reset();
 * command.setUser(user);
 * command.setMode(@mode)
 * command.setObjectID(@objectID);
 * command.setObjective_OID(@objective_OID);
 * command.setActionTime(actionTime);
 * command.setStartDate(@timePeriodStartDate);
 * command.setEndDate(@timePeriodEndDate); 
 * command.setCount(0);
 * command.execute();
 * [if mode=FIND_MODE_OBJECTID or FIND_MODE_OBJECTIVE_OID_AND_TIME]
 * objectiveValue = command.getObjectiveValue()
 * [if mode=OTHER]
 * objectives = command.getObjectiveValues();
 * 
 * After execution of the command, if it is executed successfully then checks the availability of
 * objectiveValue objects by calling resultExist() method. If it return true then only do
 * getObjectiveValue() and getObjectiveValues().
 */
public class QueryBPMObjectiveValueCommand extends AbstractModifyBaseCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
            + "5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

	// Labels for required keys
	private static final String FIELD_START_DATE = "StartDate";

	/**
	 * Reported through addMissingParameter and also used as a trace-log key, just like the
	 * start-date label.
	 */
	private static final String FIELD_END_DATE = "EndDate";
	
	/**
	 * Label for _count, which only FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE requires.
	 */
	private static final String PREVIOUS_COUNT = "Count";

	// Standard declaration
	private static final Logger trcLog = LogManager
	.getLogManager().getLogger(QueryBPMObjectiveValueCommand.class);

	// Find mode dictionary
	public static final int FIND_ALL_MODE = 1;

	/**
	 * Single-result mode: the value is fetched by direct find into _objectiveValue rather than
	 * into the list.
	 */
	public static final int FIND_MODE_OBJECTID = 2;

	public static final int FIND_MODE_OBJECTIVE_OID = 3;

	public static final int FIND_MODE_TIME = 4;
	
	/**
	 * Mode with a single result: the list found by objective and time may hold at most one entry,
	 * and that entry is also copied to _objectiveValue.
	 */
	public static final int FIND_MODE_OBJECTIVE_OID_AND_TIME = 5;
	
	public static final int FIND_MODE_TIMEPERIOD = 6;
	
	public static final int FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD = 7;
	
	/**
	 * Needs a count in addition to objective and time; the count goes unchanged to
	 * findByObjective_OIDAndTimeAndPrevious.
	 */
	public static final int FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE = 8;
	
	/**
	 * Needs objective and time but no count, unlike the previous-values mode.
	 */
	public static final int FIND_MODE_OBJECTIVE_OID_AND_NEXT_TIME = 9;

	/**
	 * Resolved again by each internalExecute through ResourceHomeFactory and cleared by reset.
	 */
	private BPMObjectiveValueHome _objectiveValueHome = null;

	/**
	 * Filled only by FIND_MODE_OBJECTID and FIND_MODE_OBJECTIVE_OID_AND_TIME; the latter sets it
	 * to null when nothing matches.
	 */
	private BPMObjectiveValue _objectiveValue = null;

	/**
	 * In FIND_MODE_OBJECTIVE_OID_AND_TIME both this list and _objectiveValue are set, so
	 * getObjectiveValues then returns the one-element list as well.
	 */
	private List _objectiveValueList = null;

	private BPMObjectID _objectID = null;

	private BPMObjectID _objective_OID = null;

	/**
	 * NULLVALUE means "not set"; the missing-parameter checks compare against it, so passing
	 * exactly that value counts as never having set the time.
	 */
	private long _actionTime = NULLVALUE;
	
	private long _startDate = NULLVALUE;
	
	private long _endDate = NULLVALUE;
	
	/**
	 * Starts at NULLVALUE, so existMissingParameters reports FIND_MODE as missing until setMode is
	 * called.
	 */
	private int _mode = NULLVALUE;
	
	/**
	 * -1 means "no count given"; setCount(0) already satisfies the check because 0 differs from
	 * -1.
	 */
	private int _count = -1;
	
	/**
	 * Computed at the end of toExecute and cleared by reset.
	 */
	private boolean _resultExist = false;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");

		// The home must be fetched before toExecute, because every find branch queries it.
		_objectiveValueHome = (BPMObjectiveValueHome) ResourceHomeFactory
				.getResourceHome(BPMObjectiveValueHome.class, null);

		toExecute();
		// Reached only if toExecute returns without throwing, so a record-count error or an
		// exception from a parent-objective query leaves commandStatus unchanged.
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");

	}

	/**
	 * The missing check runs first and returns early. With no mode set, only FIND_MODE is
	 * reported, and the "Unknown Mode" check is never reached.
	 */
	public boolean isReadyToCallExecute() {
		if (existMissingParameters())
			return false;

		if (existInvalidParameters())
			return false;

		return true;
	}

	/**
	 * Each mode's case adds every absent criterion, not just the first. For example, mode 7 with
	 * only a start date reports both EndDate and objective_OID. FIND_ALL_MODE and unknown modes
	 * fall to the default and report nothing here.
	 */
	private boolean existMissingParameters() {
		boolean missingParams = false;
		switch (_mode) {
		case NULLVALUE:
			addMissingParameter("FIND_MODE");
			missingParams = true;
			break;
			
		case FIND_MODE_OBJECTID:
			if (_objectID == null) {
				addMissingParameter("ObjectID");
				missingParams = true;
			}
			break;
		
		case FIND_MODE_OBJECTIVE_OID:
			if (_objective_OID == null) {
				addMissingParameter("objective_OID");
				missingParams = true;
			}
			break;
			
		case FIND_MODE_TIME:
			if (_actionTime == NULLVALUE) {
				addMissingParameter("ActionTime");
				missingParams = true;
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_TIME:
			if (_objective_OID == null) {
				addMissingParameter("objective_OID");
				missingParams = true;
			}
			if (_actionTime == NULLVALUE) {
				addMissingParameter("ActionTime");
				missingParams = true;
			}
			break;
			
		case FIND_MODE_TIMEPERIOD:
			if (_startDate == NULLVALUE) {
				addMissingParameter(FIELD_START_DATE);
				missingParams = true;
			}
			if (_endDate == NULLVALUE) {
				addMissingParameter(FIELD_END_DATE);
				missingParams = true;
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD:
				if (_startDate == NULLVALUE) {
					addMissingParameter(FIELD_START_DATE);
					missingParams = true;
				}
				if (_endDate == NULLVALUE) {
					addMissingParameter(FIELD_END_DATE);
					missingParams = true;
				}
				if (_objective_OID == null) {
					addMissingParameter("objective_OID");
					missingParams = true;
				}
				break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE:
			if (_objective_OID == null) {
				addMissingParameter("objective_OID");
				missingParams = true;
			}
			if (_actionTime == NULLVALUE) {
				addMissingParameter("ActionTime");
				missingParams = true;
			}
			// The -1 sentinel is compared directly, so any other count, including zero or a
			// negative value, passes.
			if (_count == -1) {
				addMissingParameter(PREVIOUS_COUNT);
				missingParams = true;
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_NEXT_TIME:
			if (_objective_OID == null) {
				addMissingParameter("objective_OID");
				missingParams = true;
			}
			if (_actionTime == NULLVALUE) {
				addMissingParameter("ActionTime");
				missingParams = true;
			}
			break;			

		default: break;
		}
		return missingParams;
	}

	/**
	 * Only checks that the mode is one of the nine constants. For example, setMode(10) gets past
	 * existMissingParameters through its default and is rejected here.
	 */
	private boolean existInvalidParameters() {
		boolean invalidParams = false;
		switch (_mode) {
		case FIND_ALL_MODE:
		case FIND_MODE_OBJECTID:
		case FIND_MODE_OBJECTIVE_OID:
		case FIND_MODE_TIME:
		case FIND_MODE_OBJECTIVE_OID_AND_TIME:
		case FIND_MODE_TIMEPERIOD:
		case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD:
		case FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE:
		case FIND_MODE_OBJECTIVE_OID_AND_NEXT_TIME:
			break;
		default:
			addInvalidParameter("Unknown Mode");
			invalidParams = true;
			break;
		}
		return invalidParams;
	}

	/**
	 * Exactly one find runs for the chosen mode, and it fills _objectiveValue, _objectiveValueList
	 * or both. An unknown mode reaching this point leaves both as reset left them.
	 */
	private void toExecute() throws DataBackendException, WBPMCommandException {

		switch (_mode) {

		case FIND_ALL_MODE:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_ALL_MODE");
			}
			// Loads every stored value; in accessControl, the parent check then runs once for each
			// distinct objective among them.
			_objectiveValueList = _objectiveValueHome.findAll();
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_ALL_MODE");
			}
			break;

		case FIND_MODE_OBJECTID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTID",
						new Object[] { "ObjectID", _objectID });
			}
			// Direct lookup by the value's own id, cast to the value type.
			_objectiveValue = (BPMObjectiveValue) _objectiveValueHome.find(_objectID); 
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTID");
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID",
						new Object[] { "objective_OID", _objective_OID });
			}
			_objectiveValueList = _objectiveValueHome.findByObjective_OID(_objective_OID); 
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID");
			}
			break;
			
		case FIND_MODE_TIME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_TIME",
						new Object[] { "ActionTime", String.valueOf(_actionTime) });
			}
			_objectiveValueList = _objectiveValueHome.findByTime(_actionTime); 
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_TIME");
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_TIME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIME",
						new Object[] { "objective_OID", _objective_OID , "ActionTime", String.valueOf(_actionTime)});
			}
			_objectiveValueList = _objectiveValueHome.findByObjective_OIDAndTime(_objective_OID, _actionTime); 
			// A null or empty result falls to the else branch. Two matches, for example, throw
			// RECORD_COUNT_INVALID_2 with the parameters "1" and "2", before _objectiveValue is
			// assigned.
			if (_objectiveValueList!=null && _objectiveValueList.size()>0) {
				if (_objectiveValueList.size() > 1) {
					Object[] params = new Object[] { "1",
							String.valueOf(_objectiveValueList.size()) };
					throw HandleCommandExceptions.handleException(this,
							BasicCommandMessages.RECORD_COUNT_INVALID_2, params);
				}
				_objectiveValue = (BPMObjectiveValue) _objectiveValueList.get(0);
			} else {
				// Explicit null, so an empty lookup yields no single value for getObjectiveValue
				// and resultExist.
				_objectiveValue = null;
			}
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIME");
			}
			break;

		case FIND_MODE_TIMEPERIOD:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_TIMEPERIOD",
						new Object[] { FIELD_START_DATE, String.valueOf(_startDate), FIELD_END_DATE, String.valueOf(_endDate)});
			}
			_objectiveValueList = _objectiveValueHome.findByTimePeriod(_startDate, _endDate); 
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_TIMEPERIOD");
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD",
						new Object[] { "objective_OID", _objective_OID, 
					                   FIELD_START_DATE, String.valueOf(_startDate), 
					                   FIELD_END_DATE, String.valueOf(_endDate)});
			}
			_objectiveValueList = 
				_objectiveValueHome.findByObjective_OIDAndTimePeriod(_objective_OID, _startDate, _endDate); 
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD");
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE",
						new Object[] { "objective_OID", _objective_OID, 
					                   "ActionTime", String.valueOf(_actionTime), 
					                   PREVIOUS_COUNT, String.valueOf(_count)});
			}
			// _count has already passed the missing-parameter check, so it is not -1 here.
			_objectiveValueList = 
				_objectiveValueHome.findByObjective_OIDAndTimeAndPrevious(_objective_OID, _actionTime, _count); 
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIME_BEFORE");
			}
			break;
			
		case FIND_MODE_OBJECTIVE_OID_AND_NEXT_TIME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID_AND_NEXT_TIME",
						new Object[] { "objective_OID", _objective_OID, 
					                   "ActionTime", String.valueOf(_actionTime)});
			}
			_objectiveValueList = 
				_objectiveValueHome.findByObjective_OIDAndTimeAndOrderbyActionTime(_objective_OID, _actionTime); 
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID_AND_NEXT_TIME");
			}
			break;
			
		default: break;
		}
		
		if (_mode != FIND_ALL_MODE || _mode != FIND_MODE_TIME || _mode != FIND_MODE_TIMEPERIOD)
			accessControl();

		// Set result exist
		if ((_objectiveValueList!=null && _objectiveValueList.size()>0) || (_objectiveValue!=null))
			_resultExist = true;
		else
			_resultExist = false;

	}

	/**
	 * The list takes priority over the single value. The bypass check comes first, so when the
	 * flag is set no nested query runs at all.
	 */
	private void accessControl() throws WBPMCommandException {
		// If the flag is not set, then only perform access control.
		if (get_Bypass_ACL())
			return;

		if (_objectiveValueList != null && _objectiveValueList.size() > 0) {
			// Set.add returns false for an objective id already seen. For example, five values
			// spread over two objectives cause two parent queries, not five.
			Set checkedObjectives = new HashSet();
			for (int i = 0; i < _objectiveValueList.size(); i++) {
				BPMObjectiveValue value = (BPMObjectiveValue) _objectiveValueList.get(i);
				// Null list entries are skipped rather than dereferenced.
				if (value != null && checkedObjectives.add(value.getObjective_OID()))
					checkParentObjective(value);
			}
		} else if (_objectiveValue != null) {
			// Used when the list is null or empty, which is the case in FIND_MODE_OBJECTID.
			checkParentObjective(_objectiveValue);
		}
	}

	/**
	 * Only the outcome of running the nested objective query matters here; the objective it finds
	 * is never read. Any WBPMCommandException from it propagates out of toExecute.
	 */
	private void checkParentObjective(BPMObjectiveValue objectiveValue) throws WBPMCommandException {
		// Get parent objective
		QueryBPMObjectiveCommand objectiveCmd = new QueryBPMObjectiveCommand();
		// The fresh command is reset before its criteria are set, following the same usage
		// sequence this command expects.
		objectiveCmd.reset();
		// Carries this command's user into the nested query.
		objectiveCmd.setUser(this.getUser());
		objectiveCmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		objectiveCmd.setObjectID(objectiveValue.getObjective_OID());
		objectiveCmd.execute();
	}

	/*
	 * Getter & Setter
	 */
	
	public void setObjectID(BPMObjectID ObjectID) {
		_objectID = ObjectID;
	}

	public void setObjective_OID(BPMObjectID objective_OID) {
		_objective_OID = objective_OID;
	}

	public void setActionTime(long actionTime) {
		_actionTime = actionTime;
	}

	public void setStartDate(long startDate) {
		_startDate = startDate;
	}
	
	public void setEndDate(long endDate) {
		_endDate = endDate;
	}

	public void setMode(int mode) {
		_mode = mode;
	}

	public void setCount(int count) {
		_count = count;
	}
	
	/**
	 * Check this before calling the getters, since either result may be null depending on the
	 * mode.
	 */
	public boolean resultExist() {
		return _resultExist;
	}
	
	public BPMObjectiveValue getObjectiveValue() {
		return _objectiveValue;
	}
	
	/**
	 * Null in FIND_MODE_OBJECTID, which fills only the single value.
	 */
	public List getObjectiveValues() {
		return _objectiveValueList;
	}
	
	/**
	 * super.reset runs first; the criteria then go back to their sentinels, NULLVALUE for the mode
	 * and times and -1 for the count.
	 */
	public void reset() {
		super.reset();
		_mode = NULLVALUE;
		_resultExist = false;
		_objectiveValueHome = null;
		_objectiveValue = null;
		_objectiveValueList = null;
		_objectID = null;
		_objective_OID = null;
		_actionTime = NULLVALUE;
		_startDate = NULLVALUE;
		_endDate = NULLVALUE;
		_count = -1;
	}

}
