/*
 * Updates an existing objective initiative record from whichever fields the caller has set.
 * isReadyToCallExecute requires the initiative's ID and limits the lengths of the name and
 * description. internalExecute fetches the initiative home from ResourceHomeFactory before
 * toExecute, which loads the record, copies the non-null fields onto it and stores it. reset
 * clears every field, including the home and the loaded record.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveInitiative;
import com.ibm.lwp.bpm.objects.BPMObjectiveInitiativeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMObjectiveInitiativeCommand extends AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(
			UpdateBPMObjectiveInitiativeCommand.class);

	/**
	 * The home is null until internalExecute fetches it, and reset sets it back to null.
	 */
	private BPMObjectiveInitiativeHome _objectiveInitiativeHome = null;
	private BPMObjectiveInitiative _objectiveInitiative = null;
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;
	private String _name = null;
	private String _description = null;

	/**
	 * Constructor
	 */
	public UpdateBPMObjectiveInitiativeCommand() {
		super();
	}

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
		final String methodName = "internalExecute()";
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, methodName, new Object[] { "objective_OID", _objective_OID, "name", _name,
					"description", _description });
		}
		// Get a BPMObjectiveInitiative home instance from the ResourceHomeFactory
		_objectiveInitiativeHome = (BPMObjectiveInitiativeHome) ResourceHomeFactory.getResourceHome(
				BPMObjectiveInitiativeHome.class, null);

		toExecute();
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, methodName);
		}
	}

	public boolean isReadyToCallExecute() {
		boolean ready = true;
		// With ||, the length checks are skipped when the ID is missing, so only the missing
		// parameter is recorded.
		if (existMissingParameters() || existInvalidParameters()) {
			ready = false;
		}
		return ready;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
		if (_objectID == null) {
			addMissingParameter("ObjectID");
			missing = true;
		}
		return missing;
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// The name limit comes from AddBPMObjectiveCommand.MAX_NAME_LENGTH, and the description is
		// capped at 1024 characters. Null values are skipped, because they mean "leave unchanged".
		if (null != _name && _name.length() > AddBPMObjectiveCommand.MAX_NAME_LENGTH) {
			addInvalidParameter("name");
			invalid = true;
		}
		if (null != _description && _description.length() > 1024) {
			addInvalidParameter("description");
			invalid = true;
		}
		return invalid;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// If find returns null, no initiative has this ID, and the else branch throws a "record
		// does not exist" error carrying the ID.
		_objectiveInitiative = (BPMObjectiveInitiative) _objectiveInitiativeHome.find(_objectID);

		// Check if this BPM object Initiative is already exist
		if (null != _objectiveInitiative) {

			// Fill the parameter to Object
			fillPara();

			// store runs only after fillPara, so every non-null field set on the command is
			// written in the same store call.
			_objectiveInitiative.store();
		} else {
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

	/**
	 * Fill parameters in BPMObjectiveInitiative class
	 */
	private void fillPara() {
		// A null field keeps the stored value, while an empty string replaces it.
		if (null != _objective_OID) {
			_objectiveInitiative.setObjective_OID(_objective_OID);
		}
		if (null != _name) {
			_objectiveInitiative.setName(_name);
		}
		if (null != _description) {
			_objectiveInitiative.setDescription(_description);
		}
	}

	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	public void setObjective_OID(BPMObjectID objective_OID) {
		_objective_OID = objective_OID;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * Returns all fields to their constructor defaults, dropping the cached home and record as
	 * well.
	 */
	public void reset() {
		super.reset();
		_objectiveInitiativeHome = null;
		_objectiveInitiative = null;
		_objectID = null;
		_objective_OID = null;
		_name = null;
		_description = null;
	}
}
