/*
 * Updates one stored resource-instance user policy, found by its object ID, and changes only the
 * attributes a caller has set. Callers set the ID and any of resource OID, resource type, action
 * set OID, user OID and operation. isReadyToCallExecute requires the ID and, if an operation was
 * set, that it is grant or revoke. internalExecute then fetches the home and calls toExecute,
 * which finds the record, audits and applies the changes in fillPara, stores it and hands it to
 * the RIUP cache. The result stays readable through getResourceInstanceUserPolicy until reset
 * clears all per-call state.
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

/**
 * Update the object 
 * <p>
 * Arguments:
 * <ol>
 * <li>ObjectID: Identifier used to retrieve the object.</li> 
 * <li>Resource_OID: Identifier of the resource the policy applies to.</li> 
 * <li>Resource_Type: Resource type.</li> 
 * <li>Action_Set_OID: Refer to an ActionSet object OID.</li> 
 * <li>User_OID: User OID.</li> 
 * <li>Operation: Policy operation code (1 or 2).</li> 
 * </ol>
 * 
 * <p>
 * Return Value:<br>
 * Updated BPMResourceInstanceUserPolicy object.
 */
public class UpdateBPMSecurityResourceInstanceUserPolicyCommand extends
		AbstractModifyBaseCommand {

	/************************************************************
	 * Local constants
	 ************************************************************/

	private static final Logger trcLog = LogManager.getLogManager()
			.getLogger(
					(UpdateBPMSecurityResourceInstanceUserPolicyCommand.commandClass == null) ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourceInstanceUserPolicyCommand"))
							: UpdateBPMSecurityResourceInstanceUserPolicyCommand.commandClass);

	/************************************************************
	 * Local variables
	 ************************************************************/
	private BPMResourceInstanceUserPolicyHome _resourceInstanceUserPolicyHome = null;

	/**
	 * Set from the lookup in toExecute and returned by the getter; null before execution and after
	 * reset.
	 */
	private BPMResourceInstanceUserPolicy _resourceInstanceUserPolicy = null;

	private BPMObjectID _objectID = null;

	/**
	 * These optional values use null to mean "leave unchanged", since fillPara skips null ones, so
	 * an attribute cannot be set to null through this command.
	 */
	private BPMResourceType _resource_Type = null;

	private BPMObjectID _resource_OID = null;

	private BPMObjectID _action_Set_OID = null;

	private BPMObjectID _user_OID = null;

	private int _operation = NULLVALUE;

	/**
	 * An int cannot be null, so this flag, set by setOperation, tells fillPara and the validity
	 * check whether an operation was supplied.
	 */
	private boolean _operationIsSet = false;

	/************************************************************************
	 * internalExecute
	 ************************************************************************/
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		// The argument array is built only when level 110 tracing is on.
		if (trcLog.isLogging(110)) {
			Object parms[] = { "Resource_OID", _resource_OID, "Resource_Type",
					String.valueOf(_resource_Type), "Action_Set_OID",
					_action_Set_OID, "User_OID", _user_OID, "Operation",
					String.valueOf(_operation) };
			trcLog.entry(110,
					"internalExecute()", parms);
		}

		// The home class is resolved once and kept in a static field; the home itself is fetched
		// on every run because reset clears it.
		_resourceInstanceUserPolicyHome = (BPMResourceInstanceUserPolicyHome) ResourceHomeFactory
				.getResourceHome(
						(resourceInstanceUserPolicyHomeClass == null) ? (resourceInstanceUserPolicyHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome"))
								: resourceInstanceUserPolicyHomeClass, null);

		// If toExecute throws, for example when no record has the ID, the status below is never
		// set and no exit trace is written.
		toExecute();

		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110,
					"internalExecute()");
		}

	}

	/************************************************************************
	 * isReadyToCallExecute
	 ************************************************************************/
	public boolean isReadyToCallExecute() {
		// The || stops at the first true check, so with ObjectID missing, an invalid operation is
		// not also reported in the same call.
		if (existMissingParameters() || existInvalidParameters())
			return false;
		return true;
	}

	/************************************************************************
	 * existInvalidParameters
	 ************************************************************************/
	private boolean existInvalidParameters() {
		boolean invalidPara = false;

		// only operation codes 1 and 2 are accepted
		if (_operationIsSet)
			if (_operation != BPMResourceInstanceUserPolicy.OPERATION_GRANT
					&& _operation != BPMResourceInstanceUserPolicy.OPERATION_REVOKE) {
				// Reached only after setOperation; for example, setOperation(3) is recorded here
				// as an invalid Operation.
				addInvalidParameter("Operation");
				invalidPara = true;
			}

		return invalidPara;
	}

	/************************************************************************
	 * existMissingParameters
	 ************************************************************************/
	private boolean existMissingParameters() {
		boolean missingPara = false;

		if (_objectID == null) {
			addMissingParameter("ObjectID");
			missingPara = true;
		}
		return missingPara;
	}

	/************************************************************************
	 * toExecute
	 ************************************************************************/
	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {

		// A null lookup result leads to the else branch, which throws a record-does-not-exist
		// error carrying the ID.
		_resourceInstanceUserPolicy = (BPMResourceInstanceUserPolicy) _resourceInstanceUserPolicyHome
				.find(_objectID);

		if (_resourceInstanceUserPolicy != null) {
			accessControl(_resourceInstanceUserPolicy);
			fillPara();
			// The changes are stored before the cache is updated, so the RIUP cache receives the
			// object with its new values; if store throws, the cache is not touched.
			_resourceInstanceUserPolicy.store();
			// update the RIUP cache
			RIUPCacheManager.getInstance().updateRIUP(_resourceInstanceUserPolicy);
		} else {
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

	/************************************************************************
	 * accessControl
	 ************************************************************************/
	private void accessControl(BPMResourceInstanceUserPolicy objBPMPO)
			throws WBPMCommandException {
		// no access checks are performed
	}

	/************************************************************************
	 * fillPara
	 ************************************************************************/
	private void fillPara() {
		// Each attribute is audited with the old value read from the record before its setter
		// overwrites it; swapping the two calls would log the new value as the old one.
		if (_resource_OID != null) {
			_auditor.setForUpdate(_objectID, "Resource_OID",
					_resourceInstanceUserPolicy.getResource_OID(),
					_resource_OID);
			_resourceInstanceUserPolicy.setResource_OID(_resource_OID);
		}

		if (_resource_Type != null) {
			_auditor.setForUpdate(_objectID, "Resource_Type",
					_resourceInstanceUserPolicy.getResource_Type(),
					_resource_Type);
			_resourceInstanceUserPolicy.setResource_Type(_resource_Type);
		}

		if (_action_Set_OID != null) {
			_auditor.setForUpdate(_objectID, "Action_Set_OID",
					_resourceInstanceUserPolicy.getAction_Set_OID(),
					_action_Set_OID);
			_resourceInstanceUserPolicy.setAction_Set_OID(_action_Set_OID);
		}

		if (_user_OID != null) {
			_auditor.setForUpdate(_objectID, "User_OID",
					_resourceInstanceUserPolicy.getUser_ID(), _user_OID);
			_resourceInstanceUserPolicy.setUser_ID(_user_OID);
		}
		// The primitive operation is guarded by its flag instead of a null check.
		if (_operationIsSet) {
			_auditor.setForUpdate(_objectID, "Operation",
					_resourceInstanceUserPolicy.getOperation(), _operation);
			_resourceInstanceUserPolicy.setOperation(_operation);
		}
	}

	/************************************************************************
	 * setObjectID
	 ************************************************************************/
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	/************************************************************************
	 * setAction_Set_OID
	 ************************************************************************/
	public void setAction_Set_OID(BPMObjectID action_Set_OID) {
		_action_Set_OID = action_Set_OID;
	}

	/************************************************************************
	 * setOperation
	 ************************************************************************/
	public void setOperation(int operation) {
		_operation = operation;
		_operationIsSet = true;
	}

	/************************************************************************
	 * setResource_OID
	 ************************************************************************/
	public void setResource_OID(BPMObjectID resource_OID) {
		_resource_OID = resource_OID;
	}

	/************************************************************************
	 * setResource_Type
	 ************************************************************************/
	public void setResource_Type(BPMResourceType resource_Type) {
		_resource_Type = resource_Type;
	}

	/************************************************************************
	 * setUser_OID
	 ************************************************************************/
	public void setUser_OID(BPMObjectID user_OID) {
		_user_OID = user_OID;
	}

	/************************************************************************
	 * getResourceInstanceUserPolicy
	 ************************************************************************/
	public BPMResourceInstanceUserPolicy getResourceInstanceUserPolicy() {
		return _resourceInstanceUserPolicy;
	}

	/************************************************************************
	 * reset
	 ************************************************************************/
	public void reset() {
		// Clearing the flags matters for reuse, because otherwise a later run without setOperation
		// would write the previous operation again.
		super.reset();
		_resourceInstanceUserPolicy = null;
		_resourceInstanceUserPolicyHome = null;
		_objectID = null;
		_resource_OID = null;
		_resource_Type = null;
		_action_Set_OID = null;
		_user_OID = null;
		_operation = NULLVALUE;
		_operationIsSet = false;
	}

	/************************************************************************
	 * classForName
	 ************************************************************************/
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError with
			// the original cause attached, so the static initializer of trcLog can call this
			// without a try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Has no initializer: trcLog's initializer runs first in textual order, finds this still null
	 * and assigns it through classForName, and a declaration without an initializer does not reset
	 * it afterwards.
	 */
	static Class commandClass;

	static Class resourceInstanceUserPolicyHomeClass;

}
