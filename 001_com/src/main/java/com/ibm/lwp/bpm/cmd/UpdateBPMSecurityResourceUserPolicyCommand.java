/*
 * Updates one stored resource user policy, found by its object ID, and changes only the resource
 * type, action set OID, user OID and operation a caller has set, keeping the ACL cache in step.
 * isReadyToCallExecute requires the ID and, if an operation was set, that it is grant or revoke.
 * internalExecute fetches the home and calls toExecute, which finds the record, removes it from
 * the ACL cache, audits and applies the changes in fillPara and stores it. internalExecute then
 * puts the stored policy back into the cache. The result stays readable through
 * getResourceUserPolicy until reset clears all per-call state.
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

/**
 * Update the object 
 * <p>
 * Arguments:
 * <ol>
 * <li>ObjectID: Identifier used to retrieve the object.</li> 
 * <li>Resource_Type: Resource type.</li> 
 * <li>Action_Set_OID: Refer to an ActionSet object OID.</li> 
 * <li>User_OID: User OID.</li> 
 * <li>Operation: Policy operation code (1 or 2).</li> 
 * </ol>
 * 
 * <p>
 * Return Value:<br>
 * Updated BPMResourceUserPolicy object.
 */
public class UpdateBPMSecurityResourceUserPolicyCommand extends
		AbstractModifyBaseCommand {

	/************************************************************
	 * Local constants
	 ************************************************************/

	private static final Logger trcLog = LogManager.getLogManager()
			.getLogger(
					(UpdateBPMSecurityResourceUserPolicyCommand.commandClass == null) ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourceUserPolicyCommand"))
							: UpdateBPMSecurityResourceUserPolicyCommand.commandClass);

	/************************************************************
	 * Local variables
	 ************************************************************/
	private BPMResourceUserPolicyHome _resourceUserPolicyHome = null;

	/**
	 * Set from the lookup in toExecute; the removal, the re-add to the cache and the getter all
	 * use this same object.
	 */
	private BPMResourceUserPolicy _resourceUserPolicy = null;

	private BPMObjectID _objectID = null;

	/**
	 * These optional values use null to mean "leave unchanged", since fillPara skips null ones.
	 */
	private BPMResourceType _resource_Type = null;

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
		if (trcLog.isLogging(110)) {
			Object parms[] = { "Resource_Type", String.valueOf(_resource_Type),
					"Action_Set_OID", _action_Set_OID, "User_OID", _user_OID,
					"Operation", String.valueOf(_operation) };
			trcLog.entry(110,
					"internalExecute()", parms);
		}
		// Resolved once into a static class field; the home is fetched again on each run because
		// reset clears it.
		_resourceUserPolicyHome = (BPMResourceUserPolicyHome) ResourceHomeFactory
				.getResourceHome(
						(resourceUserPolicyHomeClass == null) ? (resourceUserPolicyHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome"))
								: resourceUserPolicyHomeClass, null);

		toExecute();

        try {
            // Reached only after toExecute has removed, changed and stored the policy, so the
            // cache receives it with its new values; if fillPara or store throws, this call is
            // skipped and the policy stays out of the cache.
            ACLCacheManager.getInstance().setResourceUserPolicy(_resourceUserPolicy);
        } catch (com.ibm.lwp.bpm.security.SecurityException e) {
            // Wrapped as SECURITY_ERROR_2 with the current user and the policy as message
            // arguments, and the original exception is passed along.
            throw HandleCommandExceptions.handleException(
                    this,
                    BasicCommandMessages.SECURITY_ERROR_2,
                    new Object[] {
                        getUser(), _resourceUserPolicy
                    }, e
            );
        }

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
		// The || stops at the first true check, so with ObjectID missing, a bad operation is not
		// reported in the same call.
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
			if (_operation != BPMResourceUserPolicy.OPERATION_GRANT
					&& _operation != BPMResourceUserPolicy.OPERATION_REVOKE) {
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

		// ObjectID is the sole required argument.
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

		_resourceUserPolicy = (BPMResourceUserPolicy) _resourceUserPolicyHome
				.find(_objectID);

		// When no record has the ID, the else branch raises a record-does-not-exist error and
		// leaves the cache untouched.
		if (_resourceUserPolicy != null) {
			accessControl(_resourceUserPolicy);
			// the cached policy is keyed by its old user, type and role, so it leaves the cache first
			try {
				ACLCacheManager.getInstance().removeResourceUserPolicy(_resourceUserPolicy);
			} catch (com.ibm.lwp.bpm.security.SecurityException e) {
				// A failed removal stops the update before fillPara, so the record is neither
				// changed nor stored.
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2,
						new Object[] { getUser(), _resourceUserPolicy }, e);
			}
			fillPara();
			_resourceUserPolicy.store();
		} else {
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

	/************************************************************************
	 * accessControl
	 ************************************************************************/
	private void accessControl(BPMResourceUserPolicy objBPMPO)
			throws WBPMCommandException {
		// no access checks are performed
	}

	/************************************************************************
	 * fillPara
	 ************************************************************************/
	private void fillPara() {
		// Each value is audited with the old value read before its setter overwrites it; User_OID
		// is audited and written through the record's User_ID accessors.
		if (_resource_Type != null) {
			_auditor.setForUpdate(_objectID, "Resource_Type",
					_resourceUserPolicy.getResource_Type(), _resource_Type);
			_resourceUserPolicy.setResource_Type(_resource_Type);
		}

		if (_action_Set_OID != null) {
			_auditor.setForUpdate(_objectID, "Action_Set_OID",
					_resourceUserPolicy.getAction_Set_OID(), _action_Set_OID);
			_resourceUserPolicy.setAction_Set_OID(_action_Set_OID);
		}

		if (_user_OID != null) {
			_auditor.setForUpdate(_objectID, "User_OID",
					_resourceUserPolicy.getUser_ID(), _user_OID);
			_resourceUserPolicy.setUser_ID(_user_OID);
		}
		// The primitive operation is guarded by its flag, so setting it to the value it already
		// has is still passed to the auditor and written.
		if (_operationIsSet) {
			_auditor.setForUpdate(_objectID, "Operation",
					_resourceUserPolicy.getOperation(), _operation);
			_resourceUserPolicy.setOperation(_operation);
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
		// Any value, including one that existInvalidParameters will reject, marks the operation as
		// set.
		_operationIsSet = true;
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
	 * getResourceUserPolicy
	 ************************************************************************/
	public BPMResourceUserPolicy getResourceUserPolicy() {
		// Null until an execution finds the record, and again after reset.
		return _resourceUserPolicy;
	}

	/************************************************************************
	 * reset
	 ************************************************************************/
	public void reset() {
		// Clearing _operationIsSet matters for reuse, because otherwise a later run without
		// setOperation would write the previous operation again.
		super.reset();
		_resourceUserPolicy = null;
		_resourceUserPolicyHome = null;
		_objectID = null;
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
			// Rethrows the checked failure as an unchecked NoClassDefFoundError carrying the
			// cause, so static initializers need no try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Has no initializer: trcLog's initializer, earlier in textual order, finds it null and fills
	 * it, and this declaration does not reset it.
	 */
	static Class commandClass;

	static Class resourceUserPolicyHomeClass;

}
