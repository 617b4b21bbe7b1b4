/*
 * Creates and stores a BPMObjectiveInitiative linked to an objective OID, with a name and an
 * optional description. isReadyToCallExecute requires the objective OID and name, then limits the
 * name to AddBPMObjectiveCommand.MAX_NAME_LENGTH and the description to 1024 characters.
 * internalExecute fetches the initiative home, and toExecute then creates the object, copies the
 * three fields in fillPara and stores it. reset clears every field so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveInitiative;
import com.ibm.lwp.bpm.objects.BPMObjectiveInitiativeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMObjectiveInitiativeCommand extends AbstractModifyBaseCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of Acme Ltd., 5724-S28, " + //$NON-NLS-1$
			"\u00A9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Acme Ltd."; //$NON-NLS-1$

	private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMObjectiveInitiativeCommand.class);

	private BPMObjectiveInitiativeHome _objectiveInitiativeHome = null;

	private BPMObjectiveInitiative _objectiveInitiative = null;

	private BPMObjectID _objective_OID = null;

	private String _name = null;

	private String _description = null;

	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException,
			WBPMCommandException
	{
		if (trcLog.isLogging(110)) {
			trcLog.entry(
				110,
				"internalExecute()", new Object[] { "objective_OID", _objective_OID,//$NON-NLS-1$ //$NON-NLS-2$
						"name", _name, //$NON-NLS-1$
						"description", _description });//$NON-NLS-1$
		}
		// The home must be set before toExecute, which calls create() on it directly.
		_objectiveInitiativeHome = (BPMObjectiveInitiativeHome) ResourceHomeFactory.getResourceHome(BPMObjectiveInitiativeHome.class,
			null);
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
		// The && short-circuits, so length limits are checked only when both the objective OID and
		// the name are present.
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * check invalid parameters
	 * 
	 * @return boolean
	 */
	private boolean existInvalidParameters() {
		boolean parameterMissing = false;

		// Shares the 256-character limit with objective names; a null description is accepted
		// here, while a null name is caught as missing.
		if (_name != null && _name.length() > AddBPMObjectiveCommand.MAX_NAME_LENGTH) {
			addInvalidParameter("name"); //$NON-NLS-1$
			parameterMissing = true;
		}
		if (_description != null && _description.length() > 1024) {
			addInvalidParameter("description"); //$NON-NLS-1$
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
		if (_objective_OID == null) {
			addMissingParameter("objective_OID"); //$NON-NLS-1$
			parameterMissing = true;
		}

		if (_name == null) {
			addMissingParameter("name"); //$NON-NLS-1$
			parameterMissing = true;
		}

		return parameterMissing;
	}

	/**
	 * Any backend or concurrency error from store propagates unchanged, and commandStatus is then
	 * left unchanged in internalExecute.
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException {
		_objectiveInitiative = _objectiveInitiativeHome.create();

		fillPara();

		_objectiveInitiative.store();
	}

	private void fillPara() {
		_objectiveInitiative.setObjective_OID(_objective_OID);
		_objectiveInitiative.setName(_name);
		_objectiveInitiative.setDescription(_description);
	}

	/**
	 * Sets the objective_OID.
	 * 
	 * @param objective_OID
	 *            The objective_OID to set
	 */
	public void setObjective_OID(BPMObjectID objective_OID) {
		this._objective_OID = objective_OID;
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
	 * Sets the description.
	 * 
	 * @param description
	 *            The description to set
	 */
	public void setDescription(String description) {
		this._description = description;
	}

	/**
	 * Returns the objectiveInitiative.
	 * 
	 * @return BPMObjectiveInitiative
	 */
	public BPMObjectiveInitiative getObjectiveInitiative() {
		// Null before execution and after reset.
		return _objectiveInitiative;
	}

	public void reset() {
		// Clears the created initiative and its home along with the inputs, so a new
		// internalExecute fetches the home again.
		super.reset();

		_objectiveInitiative = null;
		_objectiveInitiativeHome = null;
		_objective_OID = null;
		_name = null;
		_description = null;
	}

}
