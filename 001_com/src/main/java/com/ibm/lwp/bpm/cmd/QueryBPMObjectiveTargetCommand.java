/*
 * A query command that looks up objective target measurements in one of six find modes. The caller
 * picks a mode with setMode and supplies the parameters that mode needs through the setters, and
 * isReadyToCallExecute checks them against the mode. internalExecute then fetches the measurement
 * home and calls toExecute. toExecute sends each mode either to that home or to the
 * TargetsCacheManager singleton, storing a single measurement or a list. Callers read the outcome
 * through resultExist, getTarget and getTargets, and reset returns every field to its starting
 * value so the same instance can run again.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Class to support queries for objective targets.	
 */
public class QueryBPMObjectiveTargetCommand extends AbstractBaseCommand {
	/**
	 * Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/** Logger for this class */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((QueryBPMObjectiveTargetCommand.class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveTargetCommand == null) ? (QueryBPMObjectiveTargetCommand.class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveTargetCommand = QueryBPMObjectiveTargetCommand.class$("com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand")) : QueryBPMObjectiveTargetCommand.class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveTargetCommand);

	/**
	 * Mode codes passed to setMode. Each code decides which parameters existMissingParameters
	 * requires and which lookup toExecute runs, and existInvalidParameters rejects any other
	 * value.
	 */
	public static final int FIND_MODE_OBJECTID = 1;
	public static final int FIND_MODE_TIMEPERIOD = 4;
	public static final int FIND_MODE_OBJECTIVE_OID = 2;
	public static final int FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD = 3;
	public static final int FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE = 5;
	public static final int FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER = 6;

	/**
	 * Fetched from ResourceHomeFactory at the start of every internalExecute and cleared by reset,
	 * so it holds a home only after an execution has begun.
	 */
	private BPMMeasurementHome _measurementHome = null;

	/**
	 * Only FIND_MODE_OBJECTID fills this field; every other mode fills _measurementList, so
	 * getTarget and getTargets each return null for the shape the mode does not produce.
	 */
	private BPMMeasurement _measurement = null;
	private List _measurementList = null;

	private int _mode = NULLVALUE;
	private boolean _resultExist = false;

	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;
	/**
	 * These start at NULLVALUE or 0, but the *IsSet flags below decide whether a value was
	 * supplied. Any long, NULLVALUE included, is therefore accepted as a real time once its setter
	 * has run.
	 */
	private long _start_Time = NULLVALUE;
	private long _end_Time = NULLVALUE;
	private int _count = 0;
	/**
	 * The ordinal is optional in every mode. When it has been set, all modes except
	 * FIND_MODE_OBJECTID switch to an ordinal-filtered lookup.
	 */
	private int _ordinal = NULLVALUE;

	/**
	 * Only the setters turn these flags on, and only reset turns them off again.
	 */
	private boolean _startIsSet = false;
	private boolean _endIsSet = false;
	private boolean _countIsSet = false;
	private boolean _ordinalIsSet = false;

	/**
	 * Method internalExecute.
	 * 
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 * @throws WBPMCommandException
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");

		// The Class object for BPMMeasurementHome is resolved once and cached in a static field.
		// The home itself is requested again on every execution, before toExecute uses it.
		_measurementHome = (BPMMeasurementHome) ResourceHomeFactory.getResourceHome((class$com$ibm$lwp$bpm$objects$BPMMeasurementHome == null) ? (class$com$ibm$lwp$bpm$objects$BPMMeasurementHome = class$("com.ibm.lwp.bpm.objects.BPMMeasurementHome")) : class$com$ibm$lwp$bpm$objects$BPMMeasurementHome, null);
		toExecute();

		// This line is reached only when toExecute returns without throwing.
		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
	}

	/**
	 * Method isReadyToCallExecute.
	 * 
	 * @return boolean
	 */
	public boolean isReadyToCallExecute() {
		// Because && short-circuits, the mode is not checked for validity while parameters are
		// missing. An unset mode therefore records only "FIND_MODE" as missing, not also
		// "Inapplicable Mode".
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * Method existMissingParameters.
	 * 
	 * @return boolean
	 */
	private boolean existMissingParameters() {
		boolean missing = false;

		// Every missing parameter for the mode is recorded before the method returns, rather than
		// stopping at the first one. For example, FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD with only
		// an objective OID set records "actiontime" twice, once for each unset bound.
		switch (_mode) {
			// Java requires distinct case labels, so NULLVALUE differs from codes 1 to 6. A code
			// outside that range matches no case, passes this check and is reported by
			// existInvalidParameters instead.
			case NULLVALUE :
				addMissingParameter("FIND_MODE");
				missing = true;
				break;
			case FIND_MODE_OBJECTID :
				if (_objectID == null) {
					addMissingParameter("ObjectID");
					missing = true;
				}
				break;
			case FIND_MODE_OBJECTIVE_OID :
				if (_objective_OID == null) {
					addMissingParameter("objective_OID");
					missing = true;
				}
				break;
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD :
				if (_objective_OID == null) {
					addMissingParameter("objective_OID");
					missing = true;
				}
				if (!_startIsSet) {
					addMissingParameter("actiontime");
					missing = true;
				}
				if (!_endIsSet) {
					addMissingParameter("actiontime");
					missing = true;
				}
				break;
			case FIND_MODE_TIMEPERIOD :
				if (!_startIsSet) {
					addMissingParameter("actiontime");
					missing = true;
				}
				if (!_endIsSet) {
					addMissingParameter("actiontime");
					missing = true;
				}
				break;
			// The BEFORE and AFTER modes need a start time and a count but no end time; toExecute
			// passes the start time and count to the lookup.
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE :
				if (_objective_OID == null) {
					addMissingParameter("objective_OID");
					missing = true;
				}
				if (!_startIsSet) {
					addMissingParameter("actiontime");
					missing = true;
				}
				if (!_countIsSet) {
					addMissingParameter("count");
					missing = true;
				}
				break;
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER :
				if (_objective_OID == null) {
					addMissingParameter("objective_OID");
					missing = true;
				}
				if (!_startIsSet) {
					addMissingParameter("actiontime");
					missing = true;
				}
				if (!_countIsSet) {
					addMissingParameter("count");
					missing = true;
				}
				break;
		}

		return missing;
	}

	/**
	 * Method existInvalidParameters.
	 * 
	 * @return boolean
	 */
	private boolean existInvalidParameters() {
		boolean invalid = false;

		// Any code other than the six constants, NULLVALUE included, is reported as "Inapplicable
		// Mode".
		switch (_mode) {
			case FIND_MODE_OBJECTID :
			case FIND_MODE_OBJECTIVE_OID :
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD :
			case FIND_MODE_TIMEPERIOD :
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE :
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER :
				break;
			default :
				addInvalidParameter("Inapplicable Mode");
				invalid = true;

		}

		return invalid;
	}

	/**
	 * Depending on the specified mode calls the appropriated home or cache method.
	 *
	 */
	private void toExecute() throws DataBackendException, WBPMCommandException {

		// Data source by mode: FIND_MODE_OBJECTID, FIND_MODE_TIMEPERIOD and the non-ordinal
		// variants of the objective-and-period and AFTER modes go to the measurement home.
		// FIND_MODE_OBJECTIVE_OID and FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE always use
		// TargetsCacheManager, and so do the ordinal variants of the objective-and-period and
		// AFTER modes.
		switch (_mode) {
			case FIND_MODE_OBJECTID :
				// The argument array is built only when tracing at this level is enabled.
				if (trcLog.isLogging(110))
					trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] { "ObjectID", _objectID, "ordinal", String.valueOf(_ordinal)});
				
				// This is the only lookup that fills _measurement; the ordinal is traced here but
				// not passed to the lookup.
				_measurement = (BPMMeasurement) _measurementHome.find(_objectID);
				
				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_OBJECTID");
				break;
			case FIND_MODE_OBJECTIVE_OID :
				if (trcLog.isLogging(110))
					trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID", new Object[] { "objective_OID", _objective_OID, "ordinal", String.valueOf(_ordinal)});
				if (_ordinalIsSet) {
					_measurementList = TargetsCacheManager.getInstance().findByObjective_OIDAndOrdinal(_objective_OID, _ordinal);
				} else {
					_measurementList = TargetsCacheManager.getInstance().findByObjective_OID(_objective_OID);
				}
				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID");
				break;
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD :
				if (trcLog.isLogging(110))
					trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD", new Object[] { "objective_OID", _objective_OID, "ordinal", String.valueOf(_ordinal), "actiontime", String.valueOf(_start_Time), "actiontime", String.valueOf(_end_Time) });
				if (_ordinalIsSet) {
					_measurementList = TargetsCacheManager.getInstance().findByObjective_OIDAndTimePeriodAndOrdinal(_objective_OID, _start_Time, _end_Time, _ordinal);
				} else {
					_measurementList = _measurementHome.findByObjective_OIDAndTimePeriod(_objective_OID, _start_Time, _end_Time);
				}
				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD");
				break;
			case FIND_MODE_TIMEPERIOD :
				if (trcLog.isLogging(110))
					trcLog.entry(110, "execute FIND_MODE_TIMEPERIOD", new Object[] { "actiontime", String.valueOf(_start_Time), "actiontime", String.valueOf(_end_Time), "ordinal" ,String.valueOf(_ordinal)});
				if (_ordinalIsSet) {
					_measurementList = _measurementHome.findByTimePeriodAndOrdinal(_start_Time, _end_Time, _ordinal);
				} else {
					_measurementList = _measurementHome.findByTimePeriod(_start_Time, _end_Time);
				}
				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_TIMEPERIOD");
				break;
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE :
				if (trcLog.isLogging(110))
					trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE", new Object[] { "objective_OID", _objective_OID, "ordinal", String.valueOf(_ordinal), "actiontime", String.valueOf(_start_Time), "count", String.valueOf(_count) });
				if (_ordinalIsSet) {
					_measurementList = TargetsCacheManager.getInstance().findByPreviousAndObjective_OIDAndOrdinal(_start_Time, _count, _objective_OID, _ordinal);
				} else {
					_measurementList = TargetsCacheManager.getInstance().findByPreviousAndObjective_OID(_start_Time, _count, _objective_OID);
				}
				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE");
				break;
			case FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER :
				if (trcLog.isLogging(110))
					trcLog.entry(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER", new Object[] { "objective_OID", _objective_OID, "ordinal", String.valueOf(_ordinal), "actiontime", String.valueOf(_start_Time), "count", String.valueOf(_count) });
				if (_ordinalIsSet) {
					_measurementList = TargetsCacheManager.getInstance().findByNextAndObjective_OIDAndOrdinal(_start_Time, _count, _objective_OID, _ordinal);
				} else {
					_measurementList = _measurementHome.findByNextAndObjective_OID(_start_Time, _count, _objective_OID);
				}
				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER");
				break;

		}

		// One test covers both result shapes: a non-empty list or a found measurement. It only
		// ever sets the flag to true, and reset is what clears it.
		if ((_measurementList != null && _measurementList.size() > 0) || _measurement != null)
			_resultExist = true;
	}

	/**
	 * Sets the objectID
	 * @param objectID The objectID to set
	 */
	public void setObjectID(BPMObjectID objectID) {
		this._objectID = objectID;
	}

	/**
	 * Sets the objective_OID
	 * @param objective_OID The objective_OID to set
	 */
	public void setObjective_OID(BPMObjectID objective_OID) {
		this._objective_OID = objective_OID;
	}

	/**
	 * Sets the start_Time
	 * @param start_Time The start_Time to set
	 */
	public void setStart_Time(long start_Time) {
		// Marking the bound as set is what satisfies existMissingParameters, whatever value is
		// stored.
		this._start_Time = start_Time;
		_startIsSet = true;
	}

	/**
	 * Sets the end_Time
	 * @param end_Time The end_Time to set
	 */
	public void setEnd_Time(long end_Time) {
		this._end_Time = end_Time;
		_endIsSet = true;
	}

	/**
	 * Sets the count
	 * @param count The count to set
	 */
	public void setCount(int count) {
		// A count of 0 still counts as supplied, because only the flag is checked.
		this._count = count;
		_countIsSet = true;
	}

	/**
	 * Sets the ordinal
	 * @param ordinal The ordinal to set
	 */
	public void setOrdinal(int ordinal) {
		// Setting an ordinal switches most modes to their ordinal-filtered lookup in toExecute.
		this._ordinal = ordinal;
		_ordinalIsSet = true;
	}

	/**
	 * Sets the mode.
	 * @param mode The mode to set
	 */
	public void setMode(int mode) {
		// The value is not checked here; existInvalidParameters rejects unknown codes later.
		this._mode = mode;
	}

	/**
	 * Method to know if the find has achieved any result.
	 * 
	 * @return boolean
	 */
	public boolean resultExist() {
		return _resultExist;
	}

	/**
	 * Method to retrieve the obtained measurement.
	 * 
	 * @return BPMMeasurement
	 */
	public BPMMeasurement getTarget() {
		return _measurement;
	}

	/**
	 * @return the obtained list of measurements
	 */
	public List getTargets() {
		return _measurementList;
	}

	/**
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
	 */
	public void reset() {
		// The base class is reset first. Every field, including the *IsSet flags, then returns to
		// its declaration default, so parameters from an earlier run cannot satisfy the next
		// mode's checks.
		super.reset();

		_resultExist = false;
		_measurementHome = null;
		_measurement = null;
		_measurementList = null;
		_objectID = null;
		_objective_OID = null;
		_mode = NULLVALUE;
		_start_Time = NULLVALUE;
		_end_Time = NULLVALUE;
		_ordinal = NULLVALUE;
		_count = 0;

		_startIsSet = false;
		_endIsSet = false;
		_countIsSet = false;
		_ordinalIsSet = false;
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

	/**
	 * These cached Class objects stay null until first use. The conditional expressions in the
	 * logger setup and internalExecute fill them through class$.
	 */
	static Class class$com$ibm$lwp$bpm$cmd$QueryBPMObjectiveTargetCommand;
	static Class class$com$ibm$lwp$bpm$objects$BPMMeasurementHome;

}
