/*
 * Updates one stored action set action record, which holds an action set OID and an action OID,
 * found by its object ID. A caller sets the object ID and, optionally, new OIDs;
 * isReadyToCallExecute then requires the object ID. internalExecute fetches the home, and
 * toExecute finds the record, runs the access hook, audits and copies each supplied OID, and
 * stores it. reset clears every field so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;
import com.ibm.lwp.bpm.objects.BPMActionSetActionHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMSecurityActionSetActionCommand extends
		AbstractModifyBaseCommand {

	/**
	 * Internal Constant COPYRIGHT field ***
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, "
			+ "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * *** Beginn Logging-Block ***
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(
			actionSetActionCommandClass());

	/**
	 * *** End Logging-Block ***
	 */
	private BPMActionSetActionHome _actionSetActionHome = null;

	/**
	 * Set by toExecute and kept after the run so getActionSetAction can return it; it is null
	 * before execution and after reset.
	 */
	private BPMActionSetAction _actionSetAction = null;

	private BPMObjectID _objectID = null;

	/**
	 * A null OID here or in the field below means the stored value is left unchanged, because
	 * fillPara skips null fields; so this command cannot set either OID to null.
	 */
	private BPMObjectID _action_Set_OID = null;

	private BPMObjectID _action_OID = null;

	public UpdateBPMSecurityActionSetActionCommand() {
		super();
	}

	/**
	 * @see com.ibm.wps.command.AbstractCommand#execute()
	 */
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()", new Object[] {
					"Action_Set_OID", _action_Set_OID, "Action_OID", _action_OID });
		}

		// toExecute calls find on this home, so it must be set first; reset nulls it, so it is
		// fetched again on each execution.
		_actionSetActionHome = (BPMActionSetActionHome) ResourceHomeFactory
				.getResourceHome(actionSetActionHomeClass(), null);

		toExecute();

		// Reached only when toExecute returns normally; a missing record or a backend error thrown
		// from store leaves the status as it was.
		commandStatus = 1;

		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.lwp.bpm.cmd.AbstractBPMCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		return (!existMissingParameters() && !existInvalidParameters());
	}

	private boolean existInvalidParameters() {
		return false;
	}

	private boolean existMissingParameters() {
		boolean existMissingParameter = false;

		if (_objectID == null) {
			addMissingParameter("ObjectID"); //$NON-NLS-1$
			existMissingParameter = true;
		}

		return existMissingParameter;
	}

	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {

		// A null result is reported as a record-does-not-exist error carrying the ID, so nothing
		// is stored.
		_actionSetAction = (BPMActionSetAction) _actionSetActionHome
				.find(_objectID);
		if (_actionSetAction != null) {
			// The access hook runs before any field is changed or audited, so an exception thrown
			// there would stop the update before fillPara and store.
			accessControl(_actionSetAction);
			fillPara();
			_actionSetAction.store();
		} else {
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

	/**
	 * Access check for the current user on this action set action; no check is done.
	 * 
	 * @param actionSetAction
	 * @throws WBPMCommandException
	 */
	private void accessControl(BPMActionSetAction actionSetAction)
			throws WBPMCommandException {
	}

	private void fillPara() {

		// A supplied OID is audited and written even when it equals the stored one; the audit
		// reads the old value from the record before the setter replaces it, so these two steps
		// must stay in this order.
		if (_action_Set_OID != null) {
			_auditor.setForUpdate(_objectID, "Action_Set_OID", _actionSetAction
					.getAction_Set_OID(), _action_Set_OID);
			_actionSetAction.setAction_Set_OID(_action_Set_OID);
		}

		if (_action_OID != null) {
			_auditor.setForUpdate(_objectID, "Action_OID", _actionSetAction
					.getAction_OID(), _action_OID);
			_actionSetAction.setAction_OID(_action_OID);
		}
	}

	public void setObjectID(BPMObjectID objectID) {
		this._objectID = objectID;
	}

	public void setAction_OID(BPMObjectID action_oid) {
		this._action_OID = action_oid;
	}

	public void setAction_Set_OID(BPMObjectID action_set_oid) {
		this._action_Set_OID = action_set_oid;
	}

	public BPMActionSetAction getActionSetAction() {
		return _actionSetAction;
	}

	/**
	 * Clears all fields
	 * 
	 * @see com.ibm.wps.command.AbstractCommand#reset
	 */
	public void reset() {
		super.reset();
		_actionSetAction = null;
		_actionSetActionHome = null;
		_objectID = null;
		_action_Set_OID = null;
		_action_OID = null;

	}

	static Class actionSetActionCommandClass;

	/**
	 * Called while the static trcLog field is initialised; the first call resolves the class by
	 * name, and later calls return the cached field.
	 */
	static Class actionSetActionCommandClass() {
		if (actionSetActionCommandClass == null)
			actionSetActionCommandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMSecurityActionSetActionCommand");
		return actionSetActionCommandClass;
	}

	static Class actionSetActionHomeClass;

	static Class actionSetActionHomeClass() {
		if (actionSetActionHomeClass == null)
			actionSetActionHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMActionSetActionHome");
		return actionSetActionHomeClass;
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			// Rethrows the checked ClassNotFoundException as an error with it as the cause, so the
			// static initializers that use this need no try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(cnfe);
		}
	}

}
