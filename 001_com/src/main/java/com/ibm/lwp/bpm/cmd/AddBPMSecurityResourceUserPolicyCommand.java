/*
 * Creates and persists one resource user policy that grants or revokes an action set on a resource
 * type for one user. The setters collect the four values and isReadyToCallExecute checks them.
 * internalExecute looks up the home, runs toExecute to create, fill, store and audit the policy,
 * then pushes the policy into the ACL cache. Here the cache update runs in internalExecute after
 * toExecute, so the audit entry is recorded before the cache is touched. reset returns every field
 * to its unset state.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityResourceUserPolicyCommand extends AbstractModifyBaseCommand {
	private final static String				COPYRIGHT				= "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
																			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
																			+ "Schedule Contract with IBM Corp.";

	private final static Logger trcLog = LogManager.getLogManager().getLogger(AddBPMSecurityResourceUserPolicyCommand.class);

	private BPMResourceUserPolicyHome	_resourceUserPolicyHome	= null;
	private BPMResourceUserPolicy		_resourceUserPolicy		= null;

	private BPMResourceType				_resource_Type			= null;
	private BPMObjectID					_action_Set_OID			= null;
	private BPMObjectID					_user_OID				= null;
	// -32768 marks an operation that has not been set
	private int							_operation				= NULLVALUE;
	/**
	 * Records whether setOperation was called, as the int alone cannot tell an unset operation
	 * from one passed the marker value.
	 */
	private boolean						_operationIsSet			= false;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()", new Object[] { "Resource_Type", String.valueOf(_resource_Type), "Action_Set_OID", _action_Set_OID,
					"User_OID", _user_OID, "Operation", String.valueOf(_operation) });
		}
		_resourceUserPolicyHome = (BPMResourceUserPolicyHome) ResourceHomeFactory.getResourceHome(BPMResourceUserPolicyHome.class, null);
		toExecute();
		try {
			// Runs after toExecute has stored the policy and recorded the audit entry, so a
			// security failure here leaves both in place and only skips the status update below.
			ACLCacheManager.getInstance().setResourceUserPolicy(_resourceUserPolicy);
		} catch (com.ibm.lwp.bpm.security.SecurityException ex) {
			// The handler receives SECURITY_ERROR_2 with the current user and the policy as
			// message arguments, and its result is what gets thrown.
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getUser(), _resourceUserPolicy }, ex);
		}
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}

	}

	public boolean isReadyToCallExecute() {
		// The || short-circuits, so invalid values are recorded only when nothing is missing.
		if (!(existMissingParameters() || existInvalidParameters())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// Only a set operation is checked; it must equal the grant or revoke constant of
		// BPMResourceUserPolicy, and any other value is reported as an invalid Operation.
		if (_operationIsSet && (_operation != BPMResourceUserPolicy.OPERATION_GRANT && _operation != BPMResourceUserPolicy.OPERATION_REVOKE)) {
			addInvalidParameter("Operation");
			invalid = true;
		}
		return invalid;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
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
		_resourceUserPolicy = _resourceUserPolicyHome.create();
		fillPara();
		accessControl(_resourceUserPolicy);
		// If store throws, neither the auditor nor the ACL cache is reached.
		_resourceUserPolicy.store();
		_auditor.setForAdd(this.getResourceUserPolicy().getResourceUserPolicyID());
	}

	// No access check is performed for this command.
	private void accessControl(BPMResourceUserPolicy rs) throws WBPMCommandException {
	}

	private void fillPara() {
		_resourceUserPolicy.setResource_Type(_resource_Type);
		_resourceUserPolicy.setAction_Set_OID(_action_Set_OID);
		// The user OID is written through the policy's setUser_ID.
		_resourceUserPolicy.setUser_ID(_user_OID);
		_resourceUserPolicy.setOperation(_operation);
	}

	public void setAction_Set_OID(BPMObjectID action_Set_OID) {
		_action_Set_OID = action_Set_OID;
	}

	public void setOperation(int operation) {
		_operation = operation;
		_operationIsSet = true;
	}

	public void setResource_Type(BPMResourceType resource_Type) {
		_resource_Type = resource_Type;
	}

	public void setUser_OID(BPMObjectID user_OID) {
		_user_OID = user_OID;
	}

	public BPMResourceUserPolicy getResourceUserPolicy() {
		return _resourceUserPolicy;
	}

	public void reset() {
		super.reset();
		_resourceUserPolicy = null;
		_resourceUserPolicyHome = null;
		_resource_Type = null;
		_action_Set_OID = null;
		_user_OID = null;
		_operation = NULLVALUE;
		// Clearing the flag makes the next readiness check report Operation as missing until
		// setOperation is called again.
		_operationIsSet = false;
	}
}
