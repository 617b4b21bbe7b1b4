/*
 * Deletes resource-user policy records chosen by one of six modes: all records, one object ID, an
 * action set, a resource type plus user, an operation, or a user. Callers set a mode and its
 * matching criteria through the setters and check isReadyToCallExecute. internalExecute then
 * fetches the policy home and lets toExecute look up the matching policies. Each matching policy
 * goes through the same steps: the access hook, audit registration, deletion from the store, then
 * removal from the ACL cache. The policy being processed is kept in a field that delete reads, and
 * reset clears the criteria and flags so the instance can be reused.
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

import java.util.List;

public class DeleteBPMSecurityResourceUserPolicyCommand extends AbstractModifyBaseCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger( DeleteBPMSecurityResourceUserPolicyCommand.class);    

	/**
	 * delete mode : ALL
	 */
	public final static int DELETE_MODE_ALL = 1;
	/**
	 * delete mode : by ObjectID
	 */
	public final static int DELETE_MODE_OBJECTID    = 2;
	/**
	 * delete mode : by ActionSetID
	 */
	public final static int DELETE_MODE_ACTIONSET_OID   = 3; 
	/**
	 * delete mode : by ResourceType and UserID
	 */
	public final static int DELETE_MODE_RESOURCETYPE_AND_USEROID  = 4;
	/**
	 * delete mode : by Operation
	 */
	public final static int DELETE_MODE_OPERATION   = 5;
	/**
	 * delete mode : by UserID
	 */
	public final static int DELETE_MODE_USEROID   = 6;

	/**
	 * Looked up again on every internalExecute call, so it is only valid during an execution.
	 */
	private BPMResourceUserPolicyHome _resourceUserPolicyHome = null;
	/**
	 * Holds the policy currently being deleted; delete reads this field rather than its parameter,
	 * so it must be assigned before delete is called.
	 */
	private BPMResourceUserPolicy _resourceUserPolicy = null;
	private List _resourceUserPolicyList = null;

	// -32768 marks an unspecified value
	private int _mode = NULLVALUE;
	private BPMObjectID _objectID = null;
	private BPMResourceType _resource_Type = null;
	private BPMObjectID _action_Set_OID = null;
	private BPMObjectID _user_OID	 = null;
	private int _operation = NULLVALUE;

	/**
	 * These flags separate "never set" from any int value, because _operation and _mode are plain
	 * ints that start at the NULLVALUE sentinel.
	 */
	private boolean _operationIsSet = false;
	private boolean _modeIsSet = false;


	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if ( trcLog.isLogging(110)) {
			trcLog.entry( 110, "internalExecute()",
						  new Object[] { "Resource_Type", String.valueOf(_resource_Type),
										 "Action_Set_OID", _action_Set_OID,
										 "User_OID", _user_OID,
										 "Operation", String.valueOf(_operation) });
		}

		// Fetching the home before toExecute is required, since every mode in toExecute
		// dereferences it.
		_resourceUserPolicyHome = (BPMResourceUserPolicyHome) ResourceHomeFactory.getResourceHome( BPMResourceUserPolicyHome.class, null);
		toExecute();
		// Reached only when toExecute returns normally; any exception from a lookup, deletion or
		// cache removal leaves the status untouched.
		commandStatus = 1;

		if ( trcLog.isLogging(110)) {
			trcLog.exit( 110, "internalExecute()");
		}
	}

	public boolean isReadyToCallExecute() {
		// The || short-circuits, so when a parameter is missing the invalid-parameter check does
		// not run and records nothing.
		if (existMissingParameters() || existInvalidParameters()) {
			return false;
		}
		
		return true;
	}

	/**
	 * Applied whatever the mode: setOperation(3) with DELETE_MODE_USEROID still fails validation,
	 * while an operation that was never set is not checked at all.
	 */
	private boolean existInvalidParameters() {
		boolean parameterIsInvalid = false;

		// only operations 1 and 2 are accepted
		if (_operationIsSet && _operation != BPMResourceUserPolicy.OPERATION_GRANT  && _operation != BPMResourceUserPolicy.OPERATION_REVOKE)
		{
			parameterIsInvalid = true;
			addInvalidParameter("Operation");
		}


		return parameterIsInvalid;
	}

	private boolean existMissingParameters() {
		boolean parameterIsMissing = false;
		// Without setMode, only "Mode" is reported, and none of the mode-specific criteria are
		// checked.
		if (! _modeIsSet)
		{
			parameterIsMissing = true;
			addMissingParameter("Mode");
		}
		else
		{
			// DELETE_MODE_ALL and any value without a case need no criteria, so setMode(1) alone
			// passes validation, and so does setMode(99); for 99, toExecute then matches no case
			// and deletes nothing.
			switch (_mode)
			{
				case NULLVALUE :
					parameterIsMissing = true;
					addMissingParameter("DELETE_MODE");
					break;
				case DELETE_MODE_OBJECTID :
					if (_objectID == null)
					{
						parameterIsMissing = true;
						addMissingParameter("ObjectID");
					}
					break;
				case DELETE_MODE_ACTIONSET_OID :
					if (_action_Set_OID == null)
					{
						parameterIsMissing = true;
						addMissingParameter("Action_Set_OID");
					}
					break;

				// Both fields are checked without an early exit, so a caller that sets neither
				// gets both Resource_Type and User_OID reported at once.
				case DELETE_MODE_RESOURCETYPE_AND_USEROID :
					if (_resource_Type == null)
					{
						parameterIsMissing = true;
						addMissingParameter("Resource_Type");
					}
					if (_user_OID == null)
					{
						parameterIsMissing = true;
						addMissingParameter("User_OID");
					}
					break;
				case DELETE_MODE_OPERATION :
					if (! _operationIsSet)
					{
						parameterIsMissing = true;
						addMissingParameter("Operation");
					}
					break;
				case DELETE_MODE_USEROID :
					if (_user_OID == null)
					{
						parameterIsMissing = true;
						addMissingParameter("User_OID");
					}
					break;
			}
		}

		return parameterIsMissing;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// Only the criteria for the chosen mode are read; for example, an object ID set alongside
		// DELETE_MODE_USEROID is ignored.
		switch (_mode)
		{
		case DELETE_MODE_ALL :
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "execute DELETE_MODE_ALL",
							  new Object[] { "ObjectID", _objectID });
			}
			// Loads every policy record, so this mode deletes them all, one at a time, through
			// deleteList.
			_resourceUserPolicyList = _resourceUserPolicyHome.findAll();
			deleteList();
			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "execute DELETE_MODE_ALL");
			}
			break;
		case DELETE_MODE_OBJECTID :
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "execute DELETE_MODE_OBJECTID",
							  new Object[] { "ObjectID", _objectID });
			}
			// Unlike the list modes, which silently do nothing when there are no matches, a
			// missing record here is reported as an error.
			_resourceUserPolicy = (BPMResourceUserPolicy) _resourceUserPolicyHome.find(_objectID);
			if (_resourceUserPolicy != null)
			{
				accessControl(_resourceUserPolicy);
				_auditor.setForDelete(_resourceUserPolicy.getObjectID());
				_resourceUserPolicy.delete();
				// The cache entry is removed only after the store deletion succeeded, so a failed
				// store delete leaves the cache untouched.
				delete(_resourceUserPolicy);
			}
			else
			{
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
			}
			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "execute DELETE_MODE_OBJECTID");
			}
			break;

		case DELETE_MODE_ACTIONSET_OID :
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "execute DELETE_MODE_ACTIONSET_OID",
							  new Object[] { "ObjectID", _objectID });
			}
			// An action set that matches no policies gives an empty list and no error.
			_resourceUserPolicyList = _resourceUserPolicyHome.findByAction_Set_OID(_action_Set_OID);
			deleteList();
			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "execute DELETE_MODE_ACTIONSET_OID");
			}
			break;

		case DELETE_MODE_RESOURCETYPE_AND_USEROID :
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "execute DELETE_MODE_RESOURCETYPE_AND_USEROID" );
			}
			_resourceUserPolicyList = _resourceUserPolicyHome.findByResourceTypeAndUser_OID(_resource_Type, _user_OID);
			deleteList();
			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "execute DELETE_MODE_RESOURCETYPE_AND_USEROID");
			}
			break;
		case DELETE_MODE_OPERATION :
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "execute DELETE_MODE_OPERATION" );
			}
			_resourceUserPolicyList = _resourceUserPolicyHome.findByOperation(_operation);
			deleteList();
			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "execute DELETE_MODE_OPERATION");
			}
			break;
		case DELETE_MODE_USEROID :
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "execute DELETE_MODE_USEROID" );
			}
			_resourceUserPolicyList = _resourceUserPolicyHome.findByUser_OID(_user_OID);
			deleteList();
			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "execute DELETE_MODE_USEROID");
			}
			break;
		}
	}

	/**
	 * Does nothing for a null or empty list; otherwise each entry goes through the same four steps
	 * as the single-object path.
	 */
	private void deleteList() throws WBPMCommandException, DataBackendException, ConcurrentModificationException
	{
		if (_resourceUserPolicyList != null)
		{
			for (int i = 0; i < _resourceUserPolicyList.size(); i++)
			{
				// Assigning the field, not a local variable, is what lets delete find the current
				// policy.
				_resourceUserPolicy = (BPMResourceUserPolicy) _resourceUserPolicyList.get(i);
				accessControl(_resourceUserPolicy);
				_auditor.setForDelete(_resourceUserPolicy.getObjectID());
				_resourceUserPolicy.delete();
				delete(_resourceUserPolicy);
			}
		}
	}


	/**
	 * Removes the current policy from the singleton ACL cache and turns a SecurityException into a
	 * SECURITY_ERROR_2 command exception that carries the user and the policy.
	 */
	private void delete(BPMResourceUserPolicy userpol) throws WBPMCommandException {
		try {
			ACLCacheManager.getInstance().removeResourceUserPolicy(_resourceUserPolicy);
		} catch (com.ibm.lwp.bpm.security.SecurityException sex) {
			throw HandleCommandExceptions.handleException( this, BasicCommandMessages.SECURITY_ERROR_2, new Object[] {getUser(), _resourceUserPolicy}, sex);
		}
	}

	/** 
	 * Hook for a data access check on a policy; currently performs no check.
	 * 
	 * @param userpol The policy on which access is being requested.
	 * 
	 * @throws WBPMCommandException
	 */
	private void accessControl(BPMResourceUserPolicy userpol) throws WBPMCommandException {
	}


	/**
	 * Set Mode
	 *
	 * @param    mode
	 * @see      #DELETE_MODE_ALL
	 * @see      #DELETE_MODE_OBJECTID
	 * @see      #DELETE_MODE_ACTIONSET_OID
	 * @see      #DELETE_MODE_RESOURCETYPE_AND_USEROID
	 */
	public void setMode(int mode) {
		// Sets the flag as well, so even setMode(NULLVALUE) gets past the "Mode" check and is then
		// reported as DELETE_MODE missing.
		_mode = mode;
		_modeIsSet = true;
	}

	/**
	 * Set Unqiue ID for a specific BPMResourceUserPolicy
	 * 
	 * @param   objectID
	 */
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	/**
	 * Set Action_Set_OID for a specific BPMResourceUserPolicy
	 * 
	 * @param   action_Set_OID
	 */
	public void setAction_Set_OID(BPMObjectID action_Set_OID){
		_action_Set_OID = action_Set_OID;
	}

	/**
	 * Set Operation for a specific BPMResourceUserPolicy
	 * 
	 * @param   operation
	 */
	public void setOperation(int operation) {
		// The flag makes the operation count as supplied for DELETE_MODE_OPERATION, and it turns
		// on the grant/revoke range check.
		_operation = operation;
		_operationIsSet = true;
	}

	/**
	 * Set _resource_Type for a specific BPMResourceUserPolicy
	 * 
	 * @param   resource_Type
	 */
	public void setResource_Type(BPMResourceType resource_Type) {
		_resource_Type = resource_Type;
	}


	/**
	 * Set User_OID for a BPMResourceUserPolicy
	 * 
	 * @param   userOID
	 */
	public void setUser_OID(BPMObjectID userOID) {
		_user_OID = userOID;
	}

	 /**
	  * _mode itself is not cleared, but clearing _modeIsSet makes validation report Mode as
	  * missing until setMode is called again.
	  */
	 public void reset() {
		super.reset();
        
		_resourceUserPolicy = null;
		_resourceUserPolicyHome = null;
		_objectID = null;
		_resource_Type =null;
		_action_Set_OID = null;
		_user_OID	 = null;
		_operation = NULLVALUE;

		_operationIsSet = false;
		_modeIsSet = false;
	}
}
