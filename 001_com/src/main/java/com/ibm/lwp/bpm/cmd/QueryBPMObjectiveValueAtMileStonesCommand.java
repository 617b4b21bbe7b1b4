/*
 * A query command that fetches the objective values recorded between a start date and an end date.
 * The caller sets both dates and FIND_ALL_MODE, and isReadyToCallExecute checks them.
 * internalExecute then fetches BPMObjectiveValueHome and toExecute runs the period lookup.
 * getObjectiveValues returns the list, or null when nothing matched, resultExist reports which of
 * the two happened, and reset clears everything for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Class to support queries for objective values within a time period.	
 */

public class QueryBPMObjectiveValueAtMileStonesCommand extends AbstractBaseCommand {
	/**
	 * Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/** Logger for this class */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((QueryBPMObjectiveValueAtMileStonesCommand.class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveValueAtMileStonesCommand == null) ? (QueryBPMObjectiveValueAtMileStonesCommand.class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveValueAtMileStonesCommand = QueryBPMObjectiveValueAtMileStonesCommand.class$("com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueAtMileStonesCommand")) : QueryBPMObjectiveValueAtMileStonesCommand.class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveValueAtMileStonesCommand);

	/**
	 * This is the only mode accepted; existInvalidParameters reports any other code as
	 * "Inapplicable Mode".
	 */
	public static final int FIND_ALL_MODE=1;

	private List _objectiveValueList = null;

	private int _mode=NULLVALUE;
	private boolean _resultExist = false;

	/**
	 * The dates have no separate set flags, so a date equal to NULLVALUE is treated as missing and
	 * cannot be passed as a real date.
	 */
	private long _startDate=NULLVALUE;
	private long _endDate=NULLVALUE;
	private static final String FIELD_START_DATE = "Start date";
	private static final String FIELD_END_DATE = "End date";

	private BPMObjectiveValueHome _objectiveValueHome = null;

	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");

		// The Class object is cached on first use; the home is fetched again on every execution,
		// before toExecute uses it.
		_objectiveValueHome = (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome((class$com$ibm$lwp$bpm$objects$BPMObjectiveValueHome == null) ? (class$com$ibm$lwp$bpm$objects$BPMObjectiveValueHome = class$("com.ibm.lwp.bpm.objects.BPMObjectiveValueHome")) : class$com$ibm$lwp$bpm$objects$BPMObjectiveValueHome, null);
		toExecute();

		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
	}

	public boolean isReadyToCallExecute() {
		// When parameters are missing, && skips the mode check, so an unset mode is reported only
		// as missing "FIND_MODE".
		return !existMissingParameters() && !existInvalidParameters();
	}

	private boolean existMissingParameters() {
		boolean missing = false;

		// The dates are checked before the mode, so one pass records every missing name. With
		// nothing set, the recorded names are "Start date", "End date" and "FIND_MODE".
		if (_startDate == NULLVALUE) {
			addMissingParameter(FIELD_START_DATE);
			missing = true;
		}
		if (_endDate == NULLVALUE) {
			addMissingParameter(FIELD_END_DATE);
			missing = true;
		}

		switch(_mode) {
			case NULLVALUE:
				addMissingParameter("FIND_MODE");
				missing = true;
				break;
		}

		return missing;
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;

		switch(_mode) {
			case FIND_ALL_MODE:
				break;
			default:
				addInvalidParameter("Inapplicable Mode");
				invalid = true;

		}

		return invalid;
	}

	private void toExecute()
		throws DataBackendException, WBPMCommandException {

		switch(_mode) {
			case FIND_ALL_MODE:
				if (trcLog.isLogging(110))
					trcLog.entry(110, "execute FIND_ALL_MODE", new Object[] {FIELD_START_DATE, String.valueOf(_startDate), FIELD_END_DATE, String.valueOf(_endDate)});
				_objectiveValueList = _objectiveValueHome.findByTimePeriod(_startDate, _endDate);
				// An empty result is replaced with null, so getObjectiveValues returns null rather
				// than an empty list, and resultExist stays false.
				if(_objectiveValueList.size()==0) _objectiveValueList=null;

				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_ALL_MODE");
				break;			
		}

		// For any mode other than FIND_ALL_MODE no lookup runs, the list stays null and the flag
		// stays false.
		if(_objectiveValueList != null && _objectiveValueList.size() > 0)
			_resultExist = true;		
	}
	
	public void setStartDate(long startDate) {
		this._startDate = startDate;
	}
	
	public void setEndDate(long endDate) {
		this._endDate = endDate;
	}

	public void setMode(int mode) {
		this._mode=mode;
	}

	public boolean resultExist() {
		return _resultExist;
	}

	public List getObjectiveValues() {
		return _objectiveValueList;
	}
	
	public void reset() {
		super.reset();
		
		// Each field returns to its declaration default, so dates from an earlier run cannot
		// satisfy the next run's missing-parameter check.
		_mode = NULLVALUE;
		_resultExist = false;
		_objectiveValueList = null;
		_objectiveValueHome = null;
		_startDate = NULLVALUE;
		_endDate = NULLVALUE;
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			// initCause keeps the ClassNotFoundException as the cause of the thrown error.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}

	static Class class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveValueAtMileStonesCommand;
	static Class class$com$ibm$lwp$bpm$objects$BPMObjectiveValueHome;
}
