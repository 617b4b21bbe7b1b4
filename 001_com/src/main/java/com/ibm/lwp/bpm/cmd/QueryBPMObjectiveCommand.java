/*
 * Runs one configurable read query for business performance objectives and returns either a single
 * objective or a list of them. A caller picks one of the FIND_* modes, sets that mode's parameters
 * through the setters, and can check them with isReadyToCallExecute. internalExecute then fetches
 * the objective home, and toExecute dispatches on the mode to the matching finder, using a
 * type-restricted finder whenever an execution type was set. Results pass through accessControl,
 * which filters a list by VIEW permission or rejects a single objective, and only afterwards get
 * status and trend computed if a report type asks for it. The getters and resultExist read the
 * outcome, and reset restores every field so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.base.util.BPMStatusAndTrendUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.PolicyDecisionPoint;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller class in understanding business performance management
 * objectives. It merely retrieve objectives according to different modes.
 */
public class QueryBPMObjectiveCommand extends AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Trace logger: level 110 guards entry, exit and text tracing, and level 111 guards the
	 * permission-denied message in accessControl.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMObjectiveCommand.class);


	/** Find all objectives */
	public static final int FIND_ALL_MODE = 1;

	/** Find an objective by object ID */
	public static final int FIND_MODE_OBJECTID = 2;

	/** Find objectives by scorecard OID */
	public static final int FIND_MODE_SCORECARD_OID = 3;

	/** Find objectives by perspective OID */
	public static final int FIND_MODE_PERSPECTIVE_OID = 4;

	/** Find objectives by data source OID */
	public static final int FIND_MODE_DATASOURCEINSTANCE_OID = 6;

	/** Find objectives by name */
	public static final int FIND_LIKE_MODE_NAME = 7;

	/** Find objectives by scorecard OID and perspective OID */
	public static final int FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID = 8;

	/**
	 * Find objectives by scorecard OID and perspective OID and active time
	 */
	public static final int FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME = 10;

	/** Find - objectives by active time */
	public static final int FIND_MODE_ACTIVETIME = 11;

	/** Find objectives by scorecard OID and name */
	public static final int FIND_MODE_SCORECARDOID_AND_LIKE_NAME = 12;

	/** Find objectives by OID collection */
	public static final int FIND_MODE_COLLECTION = 13;

	/** Find objectives by scorecard OID and active time */
	public static final int FIND_MODE_SCORECARDOID_AND_ACTIVETIME = 14;
	
	/** Find all objectives to be deleted */
	public static final int FIND_MODE_TO_BE_DELETED = 15;

    /** Find by name and scorecard ID */
	public static final int FIND_MODE_SCORECARDOID_AND_NAME   = 16;

    /** Find by like name and object ID */
	public static final int FIND_MODE_OBJECTID_AND_LIKE_NAME = 17;

	/** Status and trend are not required */
	public static final int NO_STATUS_AND_TREND = 1;

	/**
	 * Status is required but trend is not required
	 */
	public static final int STATUS_ONLY = 2;

	/** Status and trend are required */
	public static final int STATUS_AND_TREND = 3;

	// Home interface
	private BPMObjectiveHome _objectiveHome = null;

	// Data object
	private BPMObjective _objective = null;

	// List of data objects
	private List _objectiveList = null;

	// Shared list of data objects
	private ArrayList _shareObjectiveList = new ArrayList();

	// Parameters; -32768 marks an unset value
	private int _mode = NULLVALUE;

	/**
	 * Set only at the end of toExecute, after access control has run, so it reflects only what the
	 * caller is allowed to see.
	 */
	private boolean _resultExist = false;

	/**
	 * Read by FIND_MODE_OBJECTID and FIND_MODE_OBJECTID_AND_LIKE_NAME, the two modes that fill
	 * _objective instead of _objectiveList.
	 */
	private BPMObjectID _objectID = null;

	/**
	 * Required by every mode that filters on a scorecard; existMissingParameters reports it as
	 * "scorecare_oid" when absent.
	 */
	private BPMObjectID _scorecard_OID = null;

	/**
	 * Required only by FIND_MODE_PERSPECTIVE_OID and the two scorecard-plus-perspective modes.
	 */
	private BPMObjectID _perspective_OID = null;

	/**
	 * Passed unchanged to the home's find method in FIND_MODE_COLLECTION; a null list is reported
	 * as missing only in that mode.
	 */
	private List _objectiveOidCollection = null;

	/**
	 * Required only by FIND_MODE_DATASOURCEINSTANCE_OID.
	 */
	private BPMObjectID _dataSource_Instance_OID = null;

	/**
	 * Used as a like pattern in the LIKE modes and as an exact name in
	 * FIND_MODE_SCORECARDOID_AND_NAME; the 256-character limit is checked only in
	 * FIND_LIKE_MODE_NAME.
	 */
	private String _name = null;

	/**
	 * Lower bound of the active-time window; if left at NULLVALUE, toExecute replaces it with the
	 * current time.
	 */
	private long _start_Time = NULLVALUE;

	/**
	 * Upper bound of the active-time window, defaulted to the current time in the same way as the
	 * start time.
	 */
	private long _completion_Time = NULLVALUE;

	/**
	 * NULLVALUE selects the untyped finder in each mode; any other value must pass the type check
	 * in existInvalidParameters.
	 */
	private int _execution_Type = NULLVALUE;

	/**
	 * Reference time handed to the status and trend calculation; it defaults to the moment
	 * toExecute starts.
	 */
	private long _query_Time = NULLVALUE;

	/**
	 * Defaults to no status computation, so a plain query skips the per-objective calculation
	 * unless the caller asks for it.
	 */
	private int _reportType = NO_STATUS_AND_TREND;
	
	/**
	 * The value the FIND_MODE_TO_BE_DELETED finder matches against.
	 */
	private int _to_Be_Deleted = NULLVALUE;
	/**
	 * Separate flag because the value field starts at NULLVALUE, so the value alone cannot show
	 * whether the caller set it; the setter raises the flag for any value.
	 */
	private boolean _toBeDeletedIsSet = false;

	/**
	 * Performs query after getting a home interface of data objects.
	 */
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		// The home is looked up again on every execution because reset clears _objectiveHome.
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()");
		}
		this._objectiveHome = (BPMObjectiveHome) ResourceHomeFactory
				.getResourceHome(BPMObjectiveHome.class, null);
		// If toExecute throws, for example on a failed permission check, commandStatus is left
		// unchanged and is not set to 1.
		toExecute();
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}
	}

	/**
	 * Checks if parameters are in correct formats and inclusively.
	 */
	public boolean isReadyToCallExecute() {
		// Both checks run before their results are combined, so one call records every missing and
		// every invalid parameter, not just the first problem.
		boolean isMissing = existMissingParameters();
		boolean isInvalid = existInvalidParameters();
		return (!isMissing && !isInvalid);
	}

	/**
	 * Checks if any parameters are missing.
	 * 
	 * @return <code>true</code> if any parameters are missing.
	 */
	private boolean existMissingParameters() {
		boolean ret = false;
		// Modes that need no parameters, such as FIND_ALL_MODE, and unknown mode values add
		// nothing here; unknown values are rejected by the default branch of
		// existInvalidParameters instead.
		switch (_mode) {
		// An unset mode is recorded as missing here and, because it has no case in
		// existInvalidParameters, also as "Inapplicable Mode" there.
		case NULLVALUE:
			addMissingParameter("FIND_MODE");
			ret = true;
			break;
		case FIND_MODE_OBJECTID:
			if (_objectID == null) {
				addMissingParameter("ObjectID");
				ret = true;
			}
			break;
		case FIND_MODE_SCORECARD_OID:
			if (_scorecard_OID == null) {
				addMissingParameter("scorecare_oid");
				ret = true;
			}
			break;
		case FIND_MODE_PERSPECTIVE_OID:
			if (_perspective_OID == null) {
				addMissingParameter("perspective_oid");
				ret = true;
			}
			break;
		case FIND_MODE_DATASOURCEINSTANCE_OID:
			if (_dataSource_Instance_OID == null) {
				addMissingParameter("datasource_instance_oid");
				ret = true;
			}
			break;
		case FIND_LIKE_MODE_NAME:
			if (_name == null) {
				addMissingParameter("name");
				ret = true;
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID:
			if (_scorecard_OID == null) {
				addMissingParameter("scorecare_oid");
				ret = true;
			}
			if (_perspective_OID == null) {
				addMissingParameter("perspective_oid");
				ret = true;
			}
			break;
		// The start and completion times are not required for this mode because toExecute defaults
		// them to the current time.
		case FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME:
			if (_scorecard_OID == null) {
				addMissingParameter("scorecare_oid");
				ret = true;
			}
			if (_perspective_OID == null) {
				addMissingParameter("perspective_oid");
				ret = true;
			}
			break;
		// Needs no parameters: with neither time set, the window becomes the single instant at
		// which toExecute runs.
		case FIND_MODE_ACTIVETIME:
			break;
		case FIND_MODE_SCORECARDOID_AND_LIKE_NAME:
			if (_scorecard_OID == null) {
				addMissingParameter("scorecare_oid");
				ret = true;
			}
			if (_name == null) {
				addMissingParameter("name");
				ret = true;
			}
			break;
		case FIND_MODE_COLLECTION:
			if (_objectiveOidCollection == null) {
				addMissingParameter("oid collection");
				ret = true;
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_ACTIVETIME:
			if (_scorecard_OID == null) {
				addMissingParameter("scorecare_oid");
				ret = true;
			}
			break;
		case FIND_MODE_TO_BE_DELETED:
			// Checks the flag rather than _to_Be_Deleted, so any explicitly set value counts as
			// present.
			if (!_toBeDeletedIsSet) {
				addMissingParameter("to_be_deleted");
				ret = true;
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_NAME:
			if (_scorecard_OID == null) {
				addMissingParameter("scorecare_oid");
				ret = true;
			}
			if (_name == null) {
				addMissingParameter("name");
				ret = true;
			}
			break;
		case FIND_MODE_OBJECTID_AND_LIKE_NAME:
			if (_objectID == null) {
				addMissingParameter("ObjectID");
				ret = true;
			}
			if (_name == null) {
				addMissingParameter("name");
				ret = true;
			}
			break;

		}
		return ret;
	}

	/**
	 * Checks if any parameters are invalid.
	 * 
	 * @return True if any parameters are invalid.
	 */
	private boolean existInvalidParameters() {
		boolean ret = false;

		// The type is optional, but when it is set it must equal BPMObjective.TYPE_INITIATIVE or
		// BPMObjective.TYPE_OBJECTIVE; this check applies in every mode.
		if (_execution_Type != NULLVALUE && 
			_execution_Type != BPMObjective.TYPE_INITIATIVE && 
			_execution_Type != BPMObjective.TYPE_OBJECTIVE) {
			addInvalidParameter("type");
			ret = true;
		}

		// Any value other than the three report constants is rejected, whatever the mode.
		if (_reportType != NO_STATUS_AND_TREND && _reportType != STATUS_ONLY
				&& _reportType != STATUS_AND_TREND) {
			addInvalidParameter("reportType");
			ret = true;
		}

		switch (_mode) {
		case FIND_ALL_MODE:
			break;
		case FIND_MODE_OBJECTID:
			break;
		case FIND_MODE_SCORECARD_OID:
			break;
		case FIND_MODE_PERSPECTIVE_OID:
			break;
		case FIND_MODE_DATASOURCEINSTANCE_OID:
			break;
		case FIND_LIKE_MODE_NAME:
			// For example, a 300-character name fails in FIND_LIKE_MODE_NAME, while the same name
			// in FIND_MODE_SCORECARDOID_AND_LIKE_NAME passes this check.
			if (_name != null && _name.length() > 256) {
				addInvalidParameter("name");
				ret = true;
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID:
			break;
		case FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME:
			break;
		case FIND_MODE_ACTIVETIME:
			break;
		case FIND_MODE_SCORECARDOID_AND_LIKE_NAME:
			break;
		case FIND_MODE_COLLECTION:
			break;
		case FIND_MODE_SCORECARDOID_AND_ACTIVETIME:
			break;
		case FIND_MODE_TO_BE_DELETED:
			break;
		case FIND_MODE_SCORECARDOID_AND_NAME:
			break;
		case FIND_MODE_OBJECTID_AND_LIKE_NAME:
			break;

		// Catches every mode value that has no case above, NULLVALUE included.
		default:
			addInvalidParameter("Inapplicable Mode");
			ret = true;
		}
		return ret;
	}

	/**
	 * Retrieves data from persistent storage and checks the security access
	 * permission.
	 * 
	 * @throws DataBackendException
	 * @throws WBPMCommandException
	 */
	private void toExecute() throws DataBackendException, WBPMCommandException {
		// The clock is read once, so every time that is not set shares one value; with none set,
		// start, completion and query time are all the same millisecond.
		long sysTime = BPMUtils.currentTimeMillis();
		if (_query_Time == NULLVALUE)
			_query_Time = sysTime;
		if (_start_Time == NULLVALUE)
			_start_Time = sysTime;
		if (_completion_Time == NULLVALUE)
			_completion_Time = sysTime;
		// Each branch stores its result in either _objectiveList or _objective, never both. There
		// is no default branch, so an unknown mode leaves both results null and resultExist stays
		// false.
		switch (_mode) {
		case FIND_ALL_MODE:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_ALL_MODE");
			}
			this._objectiveList = this._objectiveHome.findAll();
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_ALL_MODE");
			}
			break;
		case FIND_MODE_OBJECTID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTID",
						new Object[] { "ObjectID", _objectID });
			}
			// This finder returns a single object, which is cast to BPMObjective and stored in
			// _objective, not in the list.
			this._objective = (BPMObjective) this._objectiveHome
					.find(_objectID);
			if (this._objective != null) {
				trcLog.text(110, "execute FIND_MODE_OBJECTID",
						_objective.getName());
			}
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTID");
			}
			break;
		case FIND_MODE_SCORECARD_OID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_SCORECARD_OID", new Object[] {
								"scorecare_oid", _scorecard_OID });
			}
			// The same pattern repeats in the later modes: an unset type calls the plain finder,
			// and a set type calls the finder with a type argument.
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome
						.findByScorecard_OID(_scorecard_OID);
			else
				this._objectiveList = this._objectiveHome
						.findByScorecard_OIDAndType(_scorecard_OID,
								_execution_Type);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_SCORECARD_OID");
			}
			break;
		case FIND_MODE_PERSPECTIVE_OID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_PERSPECTIVE_OID", new Object[] {
								"perspective_oid", _perspective_OID });
			}
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome
						.findByPerspective_OID(_perspective_OID);
			else
				this._objectiveList = this._objectiveHome
						.findByPerspective_OIDAndType(_perspective_OID,
								_execution_Type);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_PERSPECTIVE_OID");
			}
			break;
		case FIND_MODE_DATASOURCEINSTANCE_OID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_DATASOURCE_OID", new Object[] {
								"datasource_instance_oid",
								_dataSource_Instance_OID });
			}
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome
						.findByDataSource_Instance_OID(_dataSource_Instance_OID);
			else
				this._objectiveList = this._objectiveHome
						.findByDataSource_Instance_OIDAndType(
								_dataSource_Instance_OID, _execution_Type);

			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_DATASOURCE_OID");
			}
			break;
		case FIND_LIKE_MODE_NAME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_NAME",
						new Object[] { "name", _name });
			}
			this._objectiveList = this._objectiveHome.findLikeName(_name);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_NAME");
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID",
						new Object[] { "scorecare_oid", _scorecard_OID,
								"perspective_oid", _perspective_OID });
			}
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome
						.findByScorecardOIDAndPerspecitveOID(_scorecard_OID,
								_perspective_OID);
			else
				this._objectiveList = this._objectiveHome
						.findByScorecardOIDAndPerspecitveOIDAndType(
								_scorecard_OID, _perspective_OID,
								_execution_Type);

			if (trcLog.isLogging(110)) {
				trcLog
						.exit(110,
								"execute FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID");
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME:
			if (trcLog.isLogging(110)) {
				trcLog
						.entry(110,
								"execute FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_TIMEPERIOD",
								new Object[] { "scorecare_oid",
										String.valueOf(BPMDBUtil
												.oidToLong(_scorecard_OID)),
										"perspective_oid",
										String.valueOf(BPMDBUtil
												.oidToLong(_perspective_OID)),
										"start_Time",
										String.valueOf(_start_Time),
										"completion_Time",
										String.valueOf(_completion_Time),
										"type",
										String.valueOf(_execution_Type) });
			}
			// Both ends of the time window are always passed here, whether the caller set them or
			// toExecute defaulted them.
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome
						.findByScorecardOIDAndPerspecitveOIDandActiveTime(
								_scorecard_OID, _perspective_OID,
								_start_Time, _completion_Time);
			else
				this._objectiveList = this._objectiveHome
						.findByScorecardOIDAndPerspecitveOIDandActiveTimeAndType(
								_scorecard_OID, _perspective_OID,
								_start_Time, _completion_Time,
								_execution_Type);

			if (trcLog.isLogging(110)) {
				trcLog
						.exit(110,
								"execute FIND_MODE_SCORECARDOID_AND_PERSPECTIVEOID_AND_ACTIVETIME");
			}
			break;
		case FIND_MODE_ACTIVETIME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_ACTIVETIME", new Object[] {
								"start_Time", String.valueOf(_start_Time),
								"completion_Time",
								String.valueOf(_completion_Time) });
			}
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome.findByTimePeriod(
						_start_Time, _completion_Time);
			else
				this._objectiveList = this._objectiveHome
						.findByTimePeriodAndType(_start_Time,
								_completion_Time, _execution_Type);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_ACTIVETIME");
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_LIKE_NAME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_SCORECARDOID_AND_LIKE_NAME",
						new Object[] { "scorecare_oid", _scorecard_OID,
								"name", _name });
			}
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome
						.findLikeNameAndScorecardID(_name, _scorecard_OID);
			else
				this._objectiveList = this._objectiveHome
						.findLikeNameAndScorecardIDAndType(_name,
								_scorecard_OID, _execution_Type);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_SCORECARDOID_AND_LIKE_NAME");
			}
			break;
		case FIND_MODE_COLLECTION:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_COLLECTION", new Object[0]);
			}
			// The caller's OID list goes to the home's find method and a list of objectives comes
			// back in _objectiveList.
			this._objectiveList = this._objectiveHome
					.find(_objectiveOidCollection);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_COLLECTION");
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_ACTIVETIME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_SCORECARDOID_AND_ACTIVETIME",
						new Object[] { "scorecare_oid", _scorecard_OID,
								"start_Time", String.valueOf(_start_Time),
								"completion_Time",
								String.valueOf(_completion_Time) });
			}
			if (_execution_Type == NULLVALUE)
				this._objectiveList = this._objectiveHome
						.findByScorecardOIDAndTimePeriod(_scorecard_OID,
								_start_Time, _completion_Time);
			else
				this._objectiveList = this._objectiveHome
						.findByScorecardOIDAndActiveTimeAndResourceType(
								_scorecard_OID, _start_Time,
								_completion_Time, _execution_Type);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_SCORECARDOID_AND_ACTIVETIME");
			}
			break;
		case FIND_MODE_TO_BE_DELETED:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_TO_BE_DELETED", 
						new Object[] {String.valueOf(_to_Be_Deleted)});
			}
			// The finder is called whenever the flag is set, whatever value the caller gave.
			this._objectiveList = this._objectiveHome.findByTO_BE_DELETED(_to_Be_Deleted);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_TO_BE_DELETED");
			}
			break;
		case FIND_MODE_SCORECARDOID_AND_NAME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_SCORECARDOID_AND_NAME",
						new Object[] { "scorecare_oid", _scorecard_OID,
								"name", _name });
			}
			if (_execution_Type == NULLVALUE) {
			    this._objectiveList = this._objectiveHome.findByNameAndScorecardID(_name, _scorecard_OID);
			}
			else {
			    this._objectiveList = this._objectiveHome.findByNameAndScorecardIDAndType(_name, _scorecard_OID, _execution_Type);
			}
			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_SCORECARDOID_AND_NAME");
			}
			break;
		case FIND_MODE_OBJECTID_AND_LIKE_NAME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_OBJECTID_AND_LIKE_NAME",
						new Object[] { "ObjectID", _objectID,
								"name", _name });
			}
			// Like FIND_MODE_OBJECTID, this mode fills _objective, so getObjectives returns null
			// afterwards.
			this._objective = (BPMObjective) this._objectiveHome
                    .findLikeNameAndObjectID(_name, _objectID);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_OBJECTID_AND_LIKE_NAME");
			}
			break;

		}
		//do access control here
		accessControl();
			
		// The accessControl call above runs first, so status and trend are computed only for
		// objectives the user may view, and a denied single objective never reaches this point
		// because accessControl throws.
		if (_reportType != NO_STATUS_AND_TREND) {
			// The number of values used for the trend comes from a global setting, read once and
			// shared by every objective in this call.
			int days = BPMGlobalSettingUtils.getNumberOfTrendCalculationValues();
			// A non-empty list takes priority; the single objective is used only when the list is
			// null or empty.
			if (_objectiveList != null && _objectiveList.size() > 0) {
				for (int i = 0; i < _objectiveList.size(); i++) {
					BPMObjective obj = (BPMObjective)_objectiveList.get(i);
					BPMStatusAndTrendUtils.calculateStatusAndTrend(obj,
								_query_Time, days, _reportType);
				}
			} else if (_objective != null) {
				BPMStatusAndTrendUtils.calculateStatusAndTrend(_objective,
						_query_Time, days, _reportType);
			}
		}
		// True when the filtered list is non-empty or a single objective survived the permission
		// check.
		if ((_objectiveList != null && _objectiveList.size() > 0)
				|| _objective != null) {
			_resultExist = true;
		}
	}
	
	/**
	 * Applies VIEW permission to whatever the query returned: it replaces a non-empty list with a
	 * filtered list and throws when a single objective cannot be viewed. Security errors are
	 * converted into WBPMCommandException.
	 */
	private void accessControl() 
	throws WBPMCommandException
	{
		if (trcLog.isLogging(110)) {
            trcLog.entry(110, "accessControl", "By pass ACL: " + get_Bypass_ACL());
        }
		
		// When bypass is on, results are returned unfiltered and nothing below runs.
		if (get_Bypass_ACL()) {  
			if (trcLog.isLogging(110)) {
                trcLog.exit(110, "accessControl");
            }
			return;
		}
		
		if (trcLog.isLogging(110)) {
            trcLog.entry(110, "accessControl userDN:" + this.getUserDN());
        }
		// filter the result(list) for access control
		if (_objectiveList != null && _objectiveList.size() > 0) {
			if (trcLog.isLogging(110)) {
                trcLog.text(110, "accessControl", 
                		"Number of objectives before filterring: " + _objectiveList.size());
            }
			// The list returned by filterResources replaces _objectiveList, so getObjectives
			// returns only permitted objectives, possibly an empty list.
			try {				
				_objectiveList = PolicyDecisionPoint.filterResources(
					AccessControlUtil.getPrincipal(this.getUserDN()),
					_objectiveList,
					ActionImpl.VIEW);
				
				if (trcLog.isLogging(110)) {
	                trcLog.text(110, "accessControl", 
	                		"Number of objectives after filterring: " + _objectiveList.size());
	            }
			} 
			catch (com.ibm.lwp.bpm.security.SecurityException e) {
				// A failure inside the policy check is converted into a command exception carrying
				// the user name and the action "query".
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2,  new Object[] {getUser().getName(), "query"});
	        }
		}

		//operation on a specific objective
		if (_objective != null) {
			// Starts as false, so the objective is treated as not viewable unless hasPermission
			// returns true.
			boolean b = false;
			try {
				b = AccessControl.hasPermission( AccessControlUtil.getPrincipal(this.getUserDN()), _objective, ActionImpl.VIEW);	
			} 
			catch (com.ibm.lwp.bpm.security.SecurityException e) {
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2,  new Object[] {getUser(), null}, e);
	        }
			// Denial is an error here, whereas a list loses its forbidden entries without an
			// exception.
			if (!b) {
				if (trcLog.isLogging(111)) {
					String objOID = BPMUtils.getBPMObjectIdLong(_objective.getObjectiveID());
					trcLog.message(111, "accessControl",
							BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
							new Object[] { getUser(), "query" });
					trcLog.text(111, "accessControl",
							"objective oid:" + objOID
							);
					
				}
				// Cleared before the exception is thrown, so getObjective returns null after a
				// denied lookup.
				_objective = null;
				throw HandleCommandExceptions
						.handleException(
								this,
								BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
								new Object[] { getUser().getName(), "query" });
			}
		}
		
		if (trcLog.isLogging(110)) {
            trcLog.exit(110, "accessControl");
        }
	}

	/**
	 * Initializes an BPMObjectID representation of the objective OID.
	 * 
	 * @param objectID
	 *            The objective OID to set.
	 */
	public void setObjectID(BPMObjectID objectID) {
		// Used only by the two modes that look up a single objective.
		this._objectID = objectID;
	}

	/**
	 * Initializes an BPMObjectID representation of the scorecard OID.
	 * 
	 * @param scoreCard_OID
	 *            The scorecard OID to set.
	 */
	public void setScorecard_OID(BPMObjectID scoreCard_OID) {
		// Used by FIND_MODE_SCORECARD_OID and by every combined scorecard mode.
		this._scorecard_OID = scoreCard_OID;
	}

	/**
	 * Initializes an BPMObjectID representation of the perspective OID.
	 * 
	 * @param perspective_OID
	 *            The perspective OID to set.
	 */
	public void setPerspective_OID(BPMObjectID perspective_OID) {
		// Used by FIND_MODE_PERSPECTIVE_OID and by both scorecard-and-perspective modes.
		this._perspective_OID = perspective_OID;
	}

	/**
	 * Not required.
	 * 
	 * @param dataSource_Instance_OID
	 *            The data source instance OID to set.
	 */
	public void setDataSource_Instance_OID(BPMObjectID dataSource_Instance_OID) {
		// Checked as required only in FIND_MODE_DATASOURCEINSTANCE_OID.
		this._dataSource_Instance_OID = dataSource_Instance_OID;
	}

	/**
	 * Initializes the name of the objective.
	 * 
	 * @param name
	 *            The String containing the objective name to set.
	 */
	public void setName(String name) {
		// Depending on the mode, treated as a like pattern or as an exact name.
		this._name = name;
	}

	/**
	 * Not required.
	 * 
	 * @param start_Time
	 *            The start time as a long to set.
	 */
	public void setStart_Time(long start_Time) {
		// Used only by the active-time modes; if left unset, it defaults to the current time at
		// execution.
		this._start_Time = start_Time;
	}

	/**
	 * Not required.
	 * 
	 * @param completion_Time
	 *            The completion time as a long.
	 */
	public void setCompletion_Time(long completion_Time) {
		// Upper bound of the active-time window; if left unset, it defaults to the current time at
		// execution.
		this._completion_Time = completion_Time;
	}

	/**
	 * Not required.
	 * 
	 * @param curr_Time
	 *            The query time as a long to set.
	 */
	public void setQuery_Time(long curr_Time) {
		// Reference time for the status and trend calculation; it is not used by any finder.
		this._query_Time = curr_Time;
	}

	/**
	 * Sets which status and trend reporting is required.
	 * 
	 * @param reportType
	 *            The integer representing the report status and trend.
	 */
	public void setReportType(int reportType) {
		// Any value other than NO_STATUS_AND_TREND makes toExecute compute status, and also trend
		// for STATUS_AND_TREND, on every returned objective.
		_reportType = reportType;
	}

	/**
	 * Sets query mode.
	 * 
	 * @param mode
	 *            The query mode to set, one of the FIND_* constants.
	 */
	public void setMode(int mode) {
		// Selects both the required parameters in validation and the finder branch in toExecute.
		this._mode = mode;
	}

	/**
	 * Sets the execution type.
	 * 
	 * @param type
	 *            The execution type to set. Can be either 'Manual' or
	 *            'Non-manual'.
	 */
	public void setType(int type) {
		// Validation accepts only NULLVALUE, BPMObjective.TYPE_INITIATIVE or
		// BPMObjective.TYPE_OBJECTIVE, and any value other than NULLVALUE switches each mode to
		// its typed finder.
		_execution_Type = type;
	}
	
    /**
     * Sets both the value and the flag, so FIND_MODE_TO_BE_DELETED accepts any value, even one
     * equal to NULLVALUE.
     */
    public void setTo_Be_Deleted(int to_Be_Deleted)
    {
    	_to_Be_Deleted = to_Be_Deleted;
    	_toBeDeletedIsSet = true;
    }
    
    
	/**
	 * Initializes the collection of objective OIDs to find.
	 * 
	 * @param objectiveOidCollection
	 *            The collection of objective OIDs used by
	 *            <code>FIND_MODE_COLLECTION</code>.
	 */
	public void setCollection(List objectiveOidCollection) {
		// The list is kept by reference, not copied.
		this._objectiveOidCollection = objectiveOidCollection;
	}

	/**
	 * Checks if the query found any objective.
	 * 
	 * @return True if the query found any objective.
	 */
	public boolean resultExist() {
		// False until an execution finds at least one visible objective; reset sets it back to
		// false.
		return _resultExist;
	}

	/**
	 * Gets a data object after performing <code>FIND_MODE_OBJECTID</code> or
	 * <code>FIND_MODE_OBJECTID_AND_LIKE_NAME</code> retrieval mode.
	 * 
	 * @return The data object.
	 */
	public BPMObjective getObjective() {
		// Null after a list mode, after a lookup that found nothing, or after a failed permission
		// check.
		return _objective;
	}

	/**
	 * Gets a list of objectives from a list-returning retrieval mode.
	 * 
	 * @return A list of objectives.
	 */
	public List getObjectives() {
		// Null after a single-object mode; in a list mode it holds the access-filtered list, on
		// which status may already have been computed.
		return _objectiveList;
	}

	/**
	 * Reset this command instance
	 */
	public void reset() {
		// The parent state is reset first, then every field here gets its declared initial value,
		// so parameters from one query cannot leak into the next.
		super.reset();
		_mode = NULLVALUE;
		_resultExist = false;
		_objectiveHome = null;
		_objective = null;
		_objectiveList = null;
		_shareObjectiveList = new ArrayList();
		_objectID = null;
		_scorecard_OID = null;
		_perspective_OID = null;
		_dataSource_Instance_OID = null;
		_objectiveOidCollection = null;
		_name = null;
		_start_Time = NULLVALUE;
		_completion_Time = NULLVALUE;
		_execution_Type = NULLVALUE;
		_query_Time = NULLVALUE;
		_reportType = NO_STATUS_AND_TREND;
	    _to_Be_Deleted = NULLVALUE;
    	_toBeDeletedIsSet = false;
	}
}
