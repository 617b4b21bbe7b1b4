/*
 * Creates and persists one resource policy that ties a resource type and an action set to a start
 * level and an end level. Once the setters are called and isReadyToCallExecute passes,
 * internalExecute looks up the policy home. toExecute then creates the object, copies the values
 * in, stores it, pushes it into the ACL cache and records its ID with the auditor. A security
 * failure from the cache is rethrown as a command exception that carries the user and the policy.
 * reset clears all fields so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.objects.BPMResourcePolicyHome;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityResourcePolicyCommand extends AbstractModifyBaseCommand {
	private final static String		COPYRIGHT			= "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US "
																	+ "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
																	+ "Contract with IBM Corp.";

	private final static Logger trcLog				= LogManager.getLogManager().getLogger(AddBPMSecurityResourcePolicyCommand.class);

	private BPMResourcePolicyHome	_resourcePolicyHome	= null;
	private BPMResourcePolicy		_resourcePolicy		= null;

	private BPMResourceType			_resource_Type		= null;
	private BPMObjectID				_action_Set_OID		= null;
	// -32768 marks a level that has not been set
	private int						_start_Level		= NULLVALUE;
	private int						_end_Level			= NULLVALUE;
	/**
	 * The two flags record whether each setter was called, since a level equal to the marker value
	 * could not otherwise be told from an unset one.
	 */
	private boolean					_startLevelIsSet	= false;
	private boolean					_endLevelIsSet		= false;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()", new Object[] { "Action_Set_OID", _action_Set_OID, "Resource_Type", String.valueOf(_resource_Type),
					"Start_Level", String.valueOf(_start_Level), "End_Level", String.valueOf(_end_Level) });
		}
		_resourcePolicyHome = (BPMResourcePolicyHome) ResourceHomeFactory.getResourceHome(BPMResourcePolicyHome.class, null);
		toExecute();
		// Set only after toExecute returns, so a wrapped security error or a backend exception
		// leaves the status as it was.
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}

	}

	public boolean isReadyToCallExecute() {
		// Because || short-circuits, existInvalidParameters runs only when no parameter is
		// missing.
		if (!(existMissingParameters() || existInvalidParameters())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean existInvalidParameters() {
		// Returns false in every case, so readiness rests on the missing-parameter checks alone
		// and any pair of levels is accepted.
		boolean invalid = false;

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
		if (!_startLevelIsSet) {
			addMissingParameter("Start_Level");
			missing = true;
		}
		if (!_endLevelIsSet) {
			addMissingParameter("End_Level");
			missing = true;
		}

		return missing;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		_resourcePolicy = _resourcePolicyHome.create();
		fillPara();
		accessControl(_resourcePolicy);
		// The store happens before the cache update, so if the ACL cache rejects the policy, it is
		// already persisted while no audit entry has been recorded.
		_resourcePolicy.store();
		try {
			ACLCacheManager.getInstance().setResourcePolicy(_resourcePolicy);
		} catch (com.ibm.lwp.bpm.security.SecurityException ex) {
			// Wraps the security exception with SECURITY_ERROR_2, passing the current user and the
			// stored policy as message arguments, and throws whatever the handler returns.
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getUser(), _resourcePolicy }, ex);
		}
		_auditor.setForAdd(this.getResourcePolicy().getResourcePolicyID());
	}

	// No access check is performed for this command.
	private void accessControl(BPMResourcePolicy rs) throws WBPMCommandException {
	}

	private void fillPara() {
		_resourcePolicy.setAction_Set_OID(_action_Set_OID);
		_resourcePolicy.setResource_Type(_resource_Type);
		// Levels are copied as given; nothing checks the order of start and end.
		_resourcePolicy.setStart_Level(_start_Level);
		_resourcePolicy.setEnd_Level(_end_Level);

	}

	public void setAction_Set_OID(BPMObjectID action_Set_OID) {
		_action_Set_OID = action_Set_OID;
	}

	public void setEnd_Level(int end_Level) {
		_end_Level = end_Level;
		_endLevelIsSet = true;
	}

	public void setResource_Type(BPMResourceType resource_Type) {
		_resource_Type = resource_Type;
	}

	public void setStart_Level(int start_Level) {
		_start_Level = start_Level;
		_startLevelIsSet = true;
	}

	public BPMResourcePolicy getResourcePolicy() {
		return _resourcePolicy;
	}

	public void reset() {
		super.reset();
		_resourcePolicy = null;
		_resourcePolicyHome = null;
		_resource_Type = null;
		_action_Set_OID = null;
		_start_Level = NULLVALUE;
		_end_Level = NULLVALUE;
		// Clearing the flags makes a later readiness check report both levels as missing again.
		_startLevelIsSet = false;
		_endLevelIsSet = false;

	}
}
