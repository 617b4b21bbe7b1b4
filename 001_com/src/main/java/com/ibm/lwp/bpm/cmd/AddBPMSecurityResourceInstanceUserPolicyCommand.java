/*
 * Creates and persists one resource-instance user policy from five values the caller supplies:
 * resource OID, resource type, action set OID, user OID and operation. Callers fill these through
 * the setters, check isReadyToCallExecute, then run the command. internalExecute looks up the
 * policy home, and toExecute builds the object, stores it, registers it with the RIUP cache and
 * records its ID with the auditor. reset returns every field to its unset state, so the same
 * instance can be filled again.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cache.ripriup.RIUPCacheManager;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityResourceInstanceUserPolicyCommand extends AbstractModifyBaseCommand {
	private final static String				COPYRIGHT				= "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
																			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
																			+ "Schedule Contract with IBM Corp.";

	private final static Logger trcLog = LogManager.getLogManager().getLogger(AddBPMSecurityResourceInstanceUserPolicyCommand.class);

	/**
	 * Looked up afresh on each execution and cleared by reset, so it is non-null only during or
	 * after a run.
	 */
	private BPMResourceInstanceUserPolicyHome	_resourceInstanceUserPolicyHome	= null;
	/**
	 * Holds the policy created by the last run; getResourceInstanceUserPolicy returns null until
	 * toExecute has called create.
	 */
	private BPMResourceInstanceUserPolicy		_resourceInstanceUserPolicy		= null;
	private BPMResourceType						_resource_Type					= null;
	private BPMObjectID							_resource_OID					= null;
	private BPMObjectID							_action_Set_OID					= null;
	private BPMObjectID							_user_OID						= null;
	// -32768 marks an operation that has not been set
	private int									_operation						= NULLVALUE;
	/**
	 * Tracks whether setOperation was called, because the int field alone cannot tell an unset
	 * operation from a caller passing the marker value itself.
	 */
	private boolean								_operationIsSet					= false;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()", new Object[] { "Resource_OID", _resource_OID, "Resource_Type", String.valueOf(_resource_Type),
					"Action_Set_OID", _action_Set_OID, "User_OID", _user_OID, "Operation", String.valueOf(_operation) });
		}
		_resourceInstanceUserPolicyHome = (BPMResourceInstanceUserPolicyHome) ResourceHomeFactory
				.getResourceHome(BPMResourceInstanceUserPolicyHome.class, null);
		toExecute();
		// Reached only when toExecute returns normally, so any exception from the store, the cache
		// or the auditor leaves the status unchanged.
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}

	}

	public boolean isReadyToCallExecute() {
		// The || short-circuits: when a parameter is missing, existInvalidParameters does not run,
		// so invalid values are recorded only once all five values are present.
		if (!(existMissingParameters() || existInvalidParameters())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// An unset operation is skipped here because the missing check already reports it. A set
		// value passes only if it equals the grant or revoke constant, so setOperation(5) is
		// flagged unless 5 is one of those two.
		if (_operationIsSet && (_operation != BPMResourceInstanceUserPolicy.OPERATION_GRANT && _operation != BPMResourceInstanceUserPolicy.OPERATION_REVOKE)) {
			addInvalidParameter("Operation");
			invalid = true;
		}
		return invalid;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
		if (_resource_OID == null) {
			addMissingParameter("Resource_OID");
			missing = true;
		}
		if (_resource_Type == null) {
			addMissingParameter("Resource_Type");
			missing = true;
		}
		if (_action_Set_OID == null) {
			addMissingParameter("Action_Set_OID");
			missing = true;
		}
		if (_user_OID == null) {
			addMissingParameter("User_OID");
			missing = true;
		}
		if (!_operationIsSet) {
			addMissingParameter("Operation");
			missing = true;
		}
		return missing;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		_resourceInstanceUserPolicy = _resourceInstanceUserPolicyHome.create();
		fillPara();
		accessControl(_resourceInstanceUserPolicy);
		// Storing comes before the cache and audit calls, so if store throws, neither the RIUP
		// cache nor the auditor receives the policy.
		_resourceInstanceUserPolicy.store();
        RIUPCacheManager.getInstance().addRIUP(getResourceInstanceUserPolicy());
		// The ID is read from the policy only after store has run.
		_auditor.setForAdd(this.getResourceInstanceUserPolicy().getResourceInstanceUserPolicyID());
	}

	// No access check is performed for this command.
	private void accessControl(BPMResourceInstanceUserPolicy rs) throws WBPMCommandException {
	}

	private void fillPara() {
		_resourceInstanceUserPolicy.setResource_OID(_resource_OID);
		_resourceInstanceUserPolicy.setResource_Type(_resource_Type);
		_resourceInstanceUserPolicy.setAction_Set_OID(_action_Set_OID);
		// The command's user OID is written through setUser_ID on the policy.
		_resourceInstanceUserPolicy.setUser_ID(_user_OID);
		_resourceInstanceUserPolicy.setOperation(_operation);
	}

	public void setAction_Set_OID(BPMObjectID action_Set_OID) {
		_action_Set_OID = action_Set_OID;
	}

	public void setOperation(int operation) {
		_operation = operation;
		_operationIsSet = true;
	}

	public void setResource_OID(BPMObjectID resource_OID) {
		_resource_OID = resource_OID;
	}

	public void setResource_Type(BPMResourceType resource_Type) {
		_resource_Type = resource_Type;
	}

	public void setUser_OID(BPMObjectID user_OID) {
		_user_OID = user_OID;
	}

	public BPMResourceInstanceUserPolicy getResourceInstanceUserPolicy() {
		return _resourceInstanceUserPolicy;
	}

	public void reset() {
		// Clears the inherited state first, then this command's own fields; clearing the flag
		// makes a later readiness check report Operation as missing again.
		super.reset();
		_resourceInstanceUserPolicy = null;
		_resourceInstanceUserPolicyHome = null;
		_resource_OID = null;
		_resource_Type = null;
		_action_Set_OID = null;
		_user_OID = null;
		_operation = NULLVALUE;
		_operationIsSet = false;
	}
}
