/*
 * Changes the weight of an existing linkage between two BPM objects and records the change with
 * the auditor. Callers supply values through the setters, and each primitive setter also raises an
 * "is set" flag. isReadyToCallExecute uses those flags and the value combinations to decide
 * whether the command can run. internalExecute traces the input and hands off to toExecute, which
 * either updates the linkage and records an audit entry or throws for linkage types that cannot be
 * updated.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMLinkageCommand extends AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(UpdateBPMLinkageCommand.class);
	private BPMObjectID _to_OID = null;
	private BPMObjectID _from_OID = null;
	private double _weight = 0;
	/**
	 * _type starts at NULLVALUE, but _linkageTypeIsSet is what marks it as supplied, so the checks
	 * never rely on NULLVALUE itself.
	 */
	private int _type = NULLVALUE;
	private double _newWeight = 0;
	private long _time = 0;
	/**
	 * Primitive fields cannot be null and 0 is a meaningful weight or time, so these flags are the
	 * only record of which setters were called.
	 */
	private boolean _linkageTypeIsSet = false;
	private boolean _weightIsSet = false;
	private boolean _timeIsSet = false;
	private boolean _newWeightIsSet = false;

	/**
	 * Constructor
	 */
	public UpdateBPMLinkageCommand() {
		super();
	}

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
		final String methodName = "internalExecute()";
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, methodName, new Object[] { "to_Objective_OID", _to_OID,
					"from_objective_OID", _from_OID, "type", String.valueOf(_type), "weight", String.valueOf(_weight),
					"time", String.valueOf(_time), "new weight", String.valueOf(_newWeight) });
		}
		toExecute();
		// commandStatus reaches 1 only when toExecute returns normally; any exception leaves it as
		// it was.
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, methodName);
		}
	}

	public boolean isReadyToCallExecute() {
		boolean ready = true;
		// Because || short-circuits, the invalid-parameter checks are skipped whenever something
		// is missing, so in that case only missing names are recorded.
		if (existMissingParameters() || existInvalidParameters()) {
			ready = false;
		}
		return ready;
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		if (_linkageTypeIsSet) {
			// Only the four linkage type constants named here are accepted; any other set value is
			// reported as an invalid "type".
			if (_type != LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE && _type != LinkageUtils.TYPE_INITIATIVE_INITIATIVE && _type != LinkageUtils.TYPE_INITIATIVE_OBJECTIVE && _type != LinkageUtils.TYPE_INITIATIVE_SCORECARD) {
				addInvalidParameter("type");
				invalid = true;
			}
		}
		if (_weightIsSet && _linkageTypeIsSet) {
			// A nonzero weight is allowed only for objective-objective and initiative-initiative
			// links. For example, an initiative-scorecard type with weight 0.5 is rejected, while
			// the same type with weight 0 passes.
			if (_weight != 0 && _type != LinkageUtils.TYPE_INITIATIVE_INITIATIVE && _type != LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) {
				addInvalidParameter("weight and linkage type are inconsistent");
				invalid = true;
			}
		}
		if (_newWeightIsSet && _linkageTypeIsSet) {
			if (_newWeight != 0 && _type != LinkageUtils.TYPE_INITIATIVE_INITIATIVE && _type != LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) {
				addInvalidParameter("new weight and linkage type are inconsistent");
				invalid = true;
			}
		}
		return invalid;
	}

	/**
	 * The new weight is not required here; if it is never set it stays 0 and is passed to the
	 * update as the new weight.
	 */
	private boolean existMissingParameters() {
		boolean missing = false;
		if (_to_OID == null) {
			addMissingParameter("to_Objective_OID");
			missing = true;
		}
		if (_from_OID == null) {
			addMissingParameter("from_objective_OID");
			missing = true;
		}
		if (_linkageTypeIsSet == false) {
			addMissingParameter("type");
			missing = true;
		}
		if (_timeIsSet == false) {
			addMissingParameter("time");
			missing = true;
		}
		if (_weightIsSet == false) {
			addMissingParameter("weight");
			missing = true;
		}
		return missing;
	}

	private void toExecute() throws WBPMCommandException {
		// The audit label depends on the old weight: 0 gives "dependency", and any other value,
		// such as 0.25, gives "alignment".
		String linkageType = "alignment";
		if (_weight == 0) {
			linkageType = "dependency";
		}
		if (_type == LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) {
			LinkageUtils.updateBPMExecutionLinkageToFromTypeTimeWeight(getUser(), _to_OID, _from_OID,
					LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE, _time, _weight, _newWeight);
			// The audit entry is recorded only after the update call has returned.
			_auditor.setForUpdateLink(_to_OID, _from_OID, "weight", String.valueOf(_weight), String
					.valueOf(_newWeight), linkageType);
		} else if (_type == LinkageUtils.TYPE_INITIATIVE_INITIATIVE) {
			LinkageUtils.updateBPMExecutionLinkageToFromTypeTimeWeight(getUser(), _to_OID, _from_OID,
					LinkageUtils.TYPE_INITIATIVE_INITIATIVE, _time, _weight, _newWeight);
			_auditor.setForUpdateLink(_to_OID, _from_OID, "weight", String.valueOf(_weight), String
					.valueOf(_newWeight), linkageType);
		} else if (_type == LinkageUtils.TYPE_INITIATIVE_OBJECTIVE || _type == LinkageUtils.TYPE_INITIATIVE_SCORECARD) {
			// For the two non-aligned link types nothing is updated. The long IDs of both objects,
			// the type and the time go into the error message instead.
			String toIdLong = BPMUtils.getBPMObjectIdLong(_to_OID);
			String fromIdLong = BPMUtils.getBPMObjectIdLong(_from_OID);
			throw HandleCommandExceptions.handleException(
					BasicCommandMessages.NON_ALIGNED_LINKS_CANNOT_BE_UPDATED_4, new Object[] { toIdLong, fromIdLong,
							String.valueOf(_type), String.valueOf(_time) });
		}
	}

	public void setTo_OID(BPMObjectID to_OID) {
		_to_OID = to_OID;
	}

	public void setFrom_OID(BPMObjectID from_OID) {
		_from_OID = from_OID;
	}

	public void setWeight(double weight) {
		_weight = weight;
		_weightIsSet = true;
	}

	public void setType(int type) {
		_type = type;
		_linkageTypeIsSet = true;
	}

	public void setTime(long time) {
		_time = time;
		_timeIsSet = true;
	}

	public void setNewWeight(double weight) {
		_newWeight = weight;
		_newWeightIsSet = true;
	}

	/**
	 * Returns every field and flag to the value it had after construction.
	 */
	public void reset() {
		super.reset();
		_to_OID = null;
		_from_OID = null;
		_weight = 0.0;
		_type = NULLVALUE;
		_time = 0;
		_newWeight = 0.0;
		_linkageTypeIsSet = false;
		_weightIsSet = false;
		_timeIsSet = false;
		_newWeightIsSet = false;
	}
}
