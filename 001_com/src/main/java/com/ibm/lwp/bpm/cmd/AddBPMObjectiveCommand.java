/*
 * Collects the fields of a new objective through setters, validates them, then creates, fills,
 * permission-checks and stores a BPMObjective record. Unset int fields hold Short.MIN_VALUE, or -1
 * for mark, and existMissingParameters and existInvalidParameters read those sentinels;
 * isReadyToCallExecute combines the two checks. internalExecute obtains the objective home, and
 * toExecute then creates the object, copies the collected fields into it via fillPara, checks the
 * caller's right to add to the owning scorecard and stores it, turning a unique-key failure into a
 * duplicate-name error. reset returns the fields to their declared defaults so one instance can be
 * reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMObjectiveCommand extends AbstractModifyBaseCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of Acme Ltd., 5724-S28, " + //$NON-NLS-1$
			"\u00A9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Acme Ltd."; //$NON-NLS-1$

	private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMObjectiveCommand.class);

	private BPMObjectiveHome _objectiveHome = null;

	private BPMObjective _objective = null;

	/**
	 * Short.MIN_VALUE means "not set": existMissingParameters reports type as missing while it
	 * holds this value, and any other value must be TYPE_INITIATIVE or TYPE_OBJECTIVE.
	 */
	private int _execution_Type = Short.MIN_VALUE;

	/**
	 * Uses the same Short.MIN_VALUE sentinel but is optional, so when left unset fillPara hands
	 * -32768 to the objective as is.
	 */
	private int _to_Be_Deleted = Short.MIN_VALUE;

	private BPMObjectID _scorecard_OID = null;

	private BPMObjectID _perspective_OID = null;

	private BPMObjectID _dataSource_Instance_OID = null;

	/**
	 * Short.MIN_VALUE (-32768) acts as "not set" on this long; toExecute replaces it with
	 * BPMUtils.currentTimeMillis() before fillPara copies it.
	 */
	private long _start_Time = Short.MIN_VALUE;

	/**
	 * Long.MAX_VALUE is stored when no completion time is given; no check limits this value.
	 */
	private long _completion_Time = Long.MAX_VALUE;

	private int _value_Type = Short.MIN_VALUE;

	private int _rollUp_Type = Short.MIN_VALUE;

	private String _name = null;

	private String _summary = null;

	/**
	 * -1 means unset and skips validation; any other value must fit in a short, so 40000 is
	 * rejected as an invalid mark.
	 */
	private int _mark = -1;

	private int _degree = 0;

	private double _actual = 0;

	/**
	 * The default TREND_UNKNOWN is one of the accepted trend values, so validation passes unless a
	 * caller sets something else.
	 */
	private int _lastAlertedTrend = BPMObjective.TREND_UNKNOWN;

	private int _lastAlertedStatus = BPMObjective.STATUS_UNKNOWN;

	private long _lastAlertedMilestone = 0L;

	private long _actionTime = 0L;

	private int _milestone = BPMObjective.MILESTONE_MONTHLY;

	private int _hasTargets = BPMObjective.HAS_TARGETS_YES;

	private int _state = BPMObjective.STATE_WORKING;

	private boolean _lastAlertedMilestoneIsSet = false;

	/**
	 * Distinguishes an explicit setHasTargets call from the default HAS_TARGETS_YES;
	 * existInvalidParameters checks the value only when this is true and derives a default when it
	 * is false.
	 */
	private boolean _hasTargetsIsSet = false;

	/**
	 * Only an explicitly set state is validated; otherwise the default STATE_WORKING is stored
	 * unchecked.
	 */
	private boolean _stateIsSet = false;

	/**
	 * Also used by AddBPMObjectiveInitiativeCommand as its name limit.
	 */
	public static final int MAX_NAME_LENGTH = 256;

	protected void internalExecute() throws WBPMCommandException,
			DataBackendException,
			ConcurrentModificationException
	{
		if (trcLog.isLogging(110)) {
			trcLog.entry(
				110,
				"internalExecute()", new Object[] { "type", String.valueOf(_execution_Type),//$NON-NLS-1$ //$NON-NLS-2$
						"to_be_deleted", String.valueOf(_to_Be_Deleted),//$NON-NLS-1$
						"scorecare_oid", _scorecard_OID, //$NON-NLS-1$
						"perspective_oid", _perspective_OID, //$NON-NLS-1$
						"datasource_instance_oid", _dataSource_Instance_OID, //$NON-NLS-1$
						"start_Time", String.valueOf(_start_Time), //$NON-NLS-1$
						"completion_Time", String.valueOf(_completion_Time), //$NON-NLS-1$
						"value_type", String.valueOf(_value_Type), //$NON-NLS-1$
						"rollup_type", String.valueOf(_rollUp_Type), //$NON-NLS-1$
						"name", _name,//$NON-NLS-1$
						"summary", _summary, //$NON-NLS-1$
						"mark", String.valueOf(_mark),//$NON-NLS-1$
						"actual", String.valueOf(_actual), //$NON-NLS-1$
						"last_alerted_trend", String.valueOf(_lastAlertedTrend), //$NON-NLS-1$
						"last_alerted_status", String.valueOf(_lastAlertedStatus), //$NON-NLS-1$
						"last_alerted_mileStone", String.valueOf(_lastAlertedMilestone), //$NON-NLS-1$
						"milestone", String.valueOf(_milestone), //$NON-NLS-1$
						"Has_TARGET", String.valueOf(_hasTargets), //$NON-NLS-1$
						"STATE", String.valueOf(_state)});//$NON-NLS-1$
		}
		// The home must be fetched before toExecute, which calls create() on it without a null
		// check.
		_objectiveHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);
		toExecute();
		/*
		 * After everything went right, change command status.
		 */
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(
				110,
				"internalExecute()");
		}
	}

	public boolean isReadyToCallExecute() {
		// The && short-circuits, so when a required field is missing the invalid-value checks do
		// not run at all: no invalid parameters are recorded, and the hasTargets default for
		// STATUS values is not derived.
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * check invalid parameters
	 * 
	 * @return boolean
	 */
	private boolean existInvalidParameters() {
		// Every failing check records its key through addInvalidParameter and sets this flag, so
		// all bad fields are reported in one call rather than stopping at the first.
		boolean parameterMissing = false;
		if (_execution_Type != Short.MIN_VALUE) {
			if (_execution_Type != BPMObjective.TYPE_INITIATIVE
					&& _execution_Type != BPMObjective.TYPE_OBJECTIVE)
			{
				addInvalidParameter("type"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}
		if (_to_Be_Deleted != Short.MIN_VALUE) {
			// The int is wider than a short, so values such as 40000 or -40000 fall outside the
			// range and are rejected; -32768 itself is the unset sentinel and skips the check.
			if (_to_Be_Deleted < Short.MIN_VALUE
					|| _to_Be_Deleted > Short.MAX_VALUE)
			{
				addInvalidParameter("to_be_deleted"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}
		if (_value_Type != Short.MIN_VALUE) {
			if (_value_Type != BPMObjective.VALUE_TYPE_PERCENTAGE
					&& _value_Type != BPMObjective.VALUE_TYPE_NUMBER
					&& _value_Type != BPMObjective.VALUE_TYPE_CURRENCY
					&& _value_Type != BPMObjective.VALUE_TYPE_BOOLEAN
					&& _value_Type != BPMObjective.VALUE_TYPE_STATUS)
			{
				addInvalidParameter("value_type"); //$NON-NLS-1$
				parameterMissing = true;
			}

		}
		if (_rollUp_Type != Short.MIN_VALUE) {
			if (_rollUp_Type != BPMObjective.ROLLUP_TYPE_MINIMUM
					&& _rollUp_Type != BPMObjective.ROLLUP_TYPE_AVERAGE
					&& _rollUp_Type != BPMObjective.ROLLUP_TYPE_ADDITIVE
					&& _rollUp_Type != BPMObjective.ROLLUP_TYPE_WEIGHTED
					&& _rollUp_Type != BPMObjective.ROLLUP_TYPE_MANUAL
					&& _rollUp_Type != BPMObjective.ROLLUP_TYPE_MAXIMUM
					&& _rollUp_Type != BPMObjective.ROLLUP_TYPE_EXTERNAL)
			{
				addInvalidParameter("rollup_type"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}

		// Names over 256 characters and summaries over 1024 are invalid; a null summary is
		// accepted, while a null name is reported as missing instead.
		if (_name != null && _name.length() > MAX_NAME_LENGTH) {
			addInvalidParameter("name"); //$NON-NLS-1$
			parameterMissing = true;
		}
		if (_summary != null && _summary.length() > 1024) {
			addInvalidParameter("summary"); //$NON-NLS-1$
			parameterMissing = true;
		}
		if (_mark != -1) {
			if (_mark < Short.MIN_VALUE || _mark > Short.MAX_VALUE) {
				addInvalidParameter("mark"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}
		if (_lastAlertedTrend != Short.MIN_VALUE) {
			if (_lastAlertedTrend != BPMObjective.TREND_UNKNOWN
					&& _lastAlertedTrend != BPMObjective.TREND_IMPROVING
					&& _lastAlertedTrend != BPMObjective.TREND_LEVEL
					&& _lastAlertedTrend != BPMObjective.TREND_WORSENING)
			{
				addInvalidParameter("last_alerted_trend"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}
		if (_lastAlertedStatus != Short.MIN_VALUE) {
			if (_lastAlertedStatus != BPMObjective.STATUS_UNKNOWN
					&& _lastAlertedStatus != BPMObjective.STATUS_YELLOW
					&& _lastAlertedStatus != BPMObjective.STATUS_GREEN
					&& _lastAlertedStatus != BPMObjective.STATUS_RED)
			{
				addInvalidParameter("last_alerted_status"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}

		// Short.MIN_VALUE never reaches this field unless a caller sets it, because the default is
		// MILESTONE_MONTHLY, which is in the accepted list.
		if (_milestone != Short.MIN_VALUE) {
			if (_milestone != BPMObjective.MILESTONE_HOURLY
					&& _milestone != BPMObjective.MILESTONE_DAILY
					&& _milestone != BPMObjective.MILESTONE_BI_WEEKLY
					&& _milestone != BPMObjective.MILESTONE_WEEKLY
					&& _milestone != BPMObjective.MILESTONE_BI_MONTHLY
					&& _milestone != BPMObjective.MILESTONE_MONTHLY
					&& _milestone != BPMObjective.MILESTONE_QUARTELY
					&& _milestone != BPMObjective.MILESTONE_SEMIYEARLY
					&& _milestone != BPMObjective.MILESTONE_YEARLY
					&& _milestone != BPMObjective.MILESTONE_ENDOFOBJECTIVE)
			{
				addInvalidParameter("milestone"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}
		if (_stateIsSet) {
			if (_state != BPMObjective.STATE_APPROVED
					&& _state != BPMObjective.STATE_COMPLETED
					&& _state != BPMObjective.STATE_REJECTED
					&& _state != BPMObjective.STATE_SUBMITTED
					&& _state != BPMObjective.STATE_TO_BE_DELETED
					&& _state != BPMObjective.STATE_WORKING)
			{
				addInvalidParameter("STATE"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}
		if (_hasTargetsIsSet) {
			if (_hasTargets != BPMObjective.HAS_TARGETS_YES && _hasTargets != BPMObjective.HAS_TARGETS_NO) {
				addInvalidParameter("Has_TARGET"); //$NON-NLS-1$
				parameterMissing = true;
			}
		}
		else if (_value_Type != Short.MIN_VALUE) {
			if (_value_Type == BPMObjective.VALUE_TYPE_STATUS) {
				_hasTargets = BPMObjective.HAS_TARGETS_NO;
			}
		}
		// An explicit HAS_TARGETS_YES combined with VALUE_TYPE_STATUS is a conflict, reported
		// under "value_type" rather than "Has_TARGET".
		if (_value_Type != Short.MIN_VALUE && _value_Type == BPMObjective.VALUE_TYPE_STATUS
				&& _hasTargetsIsSet && _hasTargets == BPMObjective.HAS_TARGETS_YES)
		{
			addInvalidParameter("value_type");//$NON-NLS-1$
			parameterMissing = true;
		}
		return parameterMissing;
	}

	/**
	 * check missing parameters
	 * 
	 * @return boolean
	 */
	private boolean existMissingParameters() {
		boolean parameterMissing = false;
		// Exactly five fields are required: type, value type, rollup type, name and scorecard OID;
		// the rest keep defaults.
		if (_execution_Type == Short.MIN_VALUE) {
			addMissingParameter("type"); //$NON-NLS-1$
			parameterMissing = true;
		}
		if (_value_Type == Short.MIN_VALUE) {
			addMissingParameter("value_type"); //$NON-NLS-1$
			parameterMissing = true;
		}
		if (_rollUp_Type == Short.MIN_VALUE) {
			addMissingParameter("rollup_type"); //$NON-NLS-1$
			parameterMissing = true;
		}
		if (_name == null) {
			addMissingParameter("name"); //$NON-NLS-1$
			parameterMissing = true;
		}
		if (_scorecard_OID == null) {
			addMissingParameter("scorecare_oid"); //$NON-NLS-1$
			parameterMissing = true;
		}
		return parameterMissing;
	}

	private void toExecute() throws WBPMCommandException,
			ConcurrentModificationException,
			DataBackendException
	{
		long currentTimeMillis = BPMUtils.currentTimeMillis();
		// Example: with no setStart_Time call, the field still holds -32768, so the objective gets
		// the current time instead.
		if (_start_Time == Short.MIN_VALUE) {
			_start_Time = currentTimeMillis;
		}

		_objective = _objectiveHome.create();

		fillPara();

		// Runs after fillPara because it reads the scorecard OID from the objective, and before
		// store, so a refused permission throws before store is called.
		accessControl();

		try {
			_objective.store();
		}
		catch (DataBackendException e) {
			// A unique-key violation from the data store is reported as a duplicate name on the
			// scorecard, carrying the objective name and the scorecard id as a long; every other
			// backend error propagates unchanged.
			if (e.getMessageCode() == DataStoreMessages.DATABASE_UNIQUE_KEY_ERROR_1) {
				throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.DUPLICATE_NAME_ON_SCORECARD_2,
					new Object[] { _objective.getName(),
							BPMUtils.getBPMObjectIdLong(_scorecard_OID) });
			}
			else {
				throw e;
			}
		}
		catch (ConcurrentModificationException e) {
			throw e;
		}
		// Reached only after store succeeded, so the auditor records only objectives whose store
		// call did not throw.
		_auditor.setForAdd(getObjective().getObjectID());
	}

	/**
	 * @throws WBPMCommandException
	 */
	private void accessControl() throws WBPMCommandException {
		/* security check */
		BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(
			getUser(),
			_objective.getScorecard_OID());

		// With the bypass set the method returns even if no scorecard was found, so a missing
		// owner is not reported in that case.
		if (get_Bypass_ACL()) {
			// no need for permission checking, continue
			return;
		}

		// No scorecard for the OID means the objective has no known owner, which fails with
		// OWNER_IS_UNKNOWN_2.
		if (scorecard == null) {
			throw HandleCommandExceptions.handleException(
				this,
				BasicCommandMessages.OWNER_IS_UNKNOWN_2,
				new Object[] { "objective", _objective }); //$NON-NLS-1$
		}
		else {
			try {
				// The caller, resolved from the user DN, needs the ADD_CHILD action on the
				// scorecard to add an objective to it.
				if (!AccessControl.hasPermission(
					AccessControlUtil.getPrincipal(getUserDN()),
					scorecard,
					ActionImpl.ADD_CHILD))
				{
					throw HandleCommandExceptions.handleException(
						this,
						BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
						new Object[] { getUser().getName(), "add" }); //$NON-NLS-1$
				}
			}
			catch (com.ibm.lwp.bpm.security.SecurityException e1) {
				// Security subsystem failures are wrapped as a command exception with
				// SECURITY_ERROR_2, keeping the original as the cause.
				throw HandleCommandExceptions.handleException(
					this,
					BasicCommandMessages.SECURITY_ERROR_2,
					new Object[] { getUser(), _objective },
					e1);
			}
		}
	}

	/**
	 * Copies values as they stand, sentinels included, so fillPara must run after toExecute has
	 * filled in the start time and after validation has derived hasTargets.
	 */
	private void fillPara() {
		_objective.setType(_execution_Type);
		_objective.setTo_Be_Deleted(_to_Be_Deleted);
		_objective.setScorecard_OID(_scorecard_OID);
		_objective.setPerspective_OID(_perspective_OID);
		_objective.setDataSource_Instance_OID(_dataSource_Instance_OID);
		_objective.setStart_Time(_start_Time);
		_objective.setCompletion_Time(_completion_Time);
		_objective.setValue_Type(_value_Type);
		_objective.setRollUp_Type(_rollUp_Type);
		_objective.setName(_name);
		_objective.setSummary(_summary);
		_objective.setMark(_mark);
		_objective.setActual(_actual);
		_objective.setLast_Alerted_Trend(_lastAlertedTrend);
		_objective.setLast_Alerted_Status(_lastAlertedStatus);
		_objective.setLast_Alerted_MileStone(_lastAlertedMilestone);
		_objective.setActionTime(_actionTime);
		_objective.setMilestone(_milestone);
		_objective.setHas_Target(_hasTargets);
		_objective.setState(_state);
	}

	/**
	 * Sets the toBeDeleted.
	 * 
	 * @param toBeDeleted
	 *            The toBeDeleted to set
	 */
	public void setTo_Be_Deleted(int toBeDeleted) {
		_to_Be_Deleted = toBeDeleted;
	}

	/**
	 * Sets the scorecardOID.
	 * 
	 * @param scorecardOID
	 *            The scorecardOID to set
	 */
	public void setScorecard_OID(BPMObjectID scorecardOID) {
		this._scorecard_OID = scorecardOID;
	}

	/**
	 * Sets the perspectiveOID.
	 * 
	 * @param perspectiveOID
	 *            The perspectiveOID to set
	 */
	public void setPerspective_OID(BPMObjectID perspectiveOID) {
		this._perspective_OID = perspectiveOID;
	}

	/**
	 * Sets the dataSourceInstanceOID.
	 * 
	 * @param dataSourceInstanceOID
	 *            The dataSourceInstanceOID to set
	 */
	public void setDataSource_Instance_OID(BPMObjectID dataSourceInstanceOID) {
		this._dataSource_Instance_OID = dataSourceInstanceOID;
	}

	/**
	 * Sets the startTime.
	 * 
	 * @param startTime
	 *            The startTime to set
	 */
	public void setStart_Time(long startTime) {
		this._start_Time = startTime;
	}

	/**
	 * Sets the completionTime.
	 * 
	 * @param completionTime
	 *            The completionTime to set
	 */
	public void setCompletion_Time(long completionTime) {
		this._completion_Time = completionTime;
	}

	/**
	 * Sets the valueType.
	 * 
	 * @param valueType
	 *            The valueType to set
	 */
	public void setValue_Type(int valueType) {
		this._value_Type = valueType;
	}

	/**
	 * Sets the rollupType.
	 * 
	 * @param rollupType
	 *            The rollupType to set
	 */
	public void setRollUp_Type(int rollupType) {
		this._rollUp_Type = rollupType;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            The name to set
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * Sets the summary.
	 * 
	 * @param summary
	 *            The summary to set
	 */
	public void setSummary(String summary) {
		this._summary = summary;
	}

	/**
	 * Sets the mark.
	 * 
	 * @param mark
	 *            The mark to set
	 */
	public void setMark(int mark) {
		this._mark = mark;
	}

	/**
	 * Sets the degree.
	 * 
	 * @param degree
	 *            The degree to set
	 */
	public void setDegree(int degree) {
		this._degree = degree;
	}

	/**
	 * Sets the actual.
	 * 
	 * @param actual
	 *            The actual to set
	 */
	public void setActual(double actual) {
		this._actual = actual;
	}

	/**
	 * Sets the lastAlertedTrend.
	 * 
	 * @param lastAlertedTrend
	 *            The lastAlertedTrend to set
	 */
	public void setLastAlertedTrend(int lastAlertedTrend) {
		this._lastAlertedTrend = lastAlertedTrend;
	}

	/**
	 * Sets the lastAlertedStatus.
	 * 
	 * @param lastAlertedStatus
	 *            The lastAlertedStatus to set
	 */
	public void setLastAlertedStatus(int lastAlertedStatus) {
		this._lastAlertedStatus = lastAlertedStatus;
	}

	/**
	 * Sets the lastAlertedMilestone.
	 * 
	 * @param lastAlertedMilestone
	 *            The lastAlertedMilestone to set
	 */
	public void setLastAlertedMilestone(long lastAlertedMilestone) {
		this._lastAlertedMilestone = lastAlertedMilestone;
		_lastAlertedMilestoneIsSet = true;
	}

	/**
	 * Sets the actionTime.
	 * 
	 * @param actionTime
	 *            The actionTime to set
	 */
	public void setActionTime(long actionTime) {
		this._actionTime = actionTime;
	}

	/**
	 * Sets the milestone.
	 * 
	 * @param milestone
	 *            The milestone to set
	 */
	public void setMilestone(int milestone) {
		this._milestone = milestone;
	}

	/**
	 * Sets the execution_Type.
	 * 
	 * @param executionType
	 *            The execution_Type to set
	 */
	public void setType(int executionType) {
		this._execution_Type = executionType;
	}

	public void setHasTargets(int hasTargets) {
		// Marks hasTargets as explicit so validation checks its value and the STATUS-type default
		// is not applied.
		_hasTargets = hasTargets;
		_hasTargetsIsSet = true;
	}

	public void setState(int state) {
		// Marks state as explicit so it is validated against the six STATE_ constants.
		_state = state;
		_stateIsSet = true;
	}

	/**
	 * Returns the objective.
	 * 
	 * @return BPMObjective
	 */
	public BPMObjective getObjective() {
		// Null until toExecute has created the objective, and again after reset.
		return _objective;
	}

	public void reset() {
		// Restores each field to the same value its declaration gives, and clears the state and
		// hasTargets flags so a reused command treats them as unset again.
		super.reset();

		_objective = null;
		_objectiveHome = null;
		_to_Be_Deleted = Short.MIN_VALUE;
		_scorecard_OID = null;
		_perspective_OID = null;
		_dataSource_Instance_OID = null;
		_start_Time = Short.MIN_VALUE;
		_completion_Time = Long.MAX_VALUE;
		_value_Type = Short.MIN_VALUE;
		_rollUp_Type = Short.MIN_VALUE;
		_name = null;
		_summary = null;
		_mark = -1;
		_degree = 0;
		_actual = 0;
		_lastAlertedTrend = BPMObjective.TREND_UNKNOWN;
		_lastAlertedStatus = BPMObjective.STATUS_UNKNOWN;
		_lastAlertedMilestone = 0L;
		_actionTime = 0L;
		_milestone = BPMObjective.MILESTONE_MONTHLY;
		_execution_Type = Short.MIN_VALUE;
		_hasTargets = BPMObjective.HAS_TARGETS_YES;
		_state = BPMObjective.STATE_WORKING;

		_hasTargetsIsSet = false;
		_stateIsSet = false;
	}

}
