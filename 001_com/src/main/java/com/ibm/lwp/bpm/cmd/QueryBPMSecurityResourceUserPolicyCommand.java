/*
 * Runs one lookup of resource user policies chosen by a find mode, after the caller sets that mode
 * and the inputs it needs through the setters. isReadyToCallExecute checks those inputs and
 * records any missing or invalid names through the inherited addMissingParameter and
 * addInvalidParameter. internalExecute then obtains the policy home from ResourceHomeFactory, and
 * toExecute dispatches on the mode. A lookup by object ID fills the single policy field, the other
 * lookups fill the list field, and resultExist reports whether either one holds anything. reset
 * clears inputs and results so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMSecurityResourceUserPolicyCommand extends AbstractBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, " + "5724-S28, " + "© Copyright Northwind Software 2004 - 2007 - All Rights reserved. "
	     + "US Government Users Restricted Rights - "
	     + "Use, duplication or disclosure restricted by GSA ADP Schedule "
	     + "Contract with Northwind Software.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMSecurityResourceUserPolicyCommand.class);

	/**
	 * Find modes for setMode. Each one selects a single home finder and the inputs that
	 * existMissingParameters demands for it; FIND_MODE_ALL needs no input.
	 */
	public static final int FIND_MODE_ALL = 1;
	public static final int FIND_MODE_OBJECTID = 2;
	public static final int FIND_MODE_ACTIONSET_OID = 3;
	public static final int FIND_MODE_RESOURCETYPE_AND_USEROID = 4;
	public static final int FIND_MODE_OPERATION = 5;
	public static final int FIND_MODE_USEROID = 6;
	public static final int FIND_MODE_RESOURCETYPE_AND_USEROID_AND_ACTIONSETOID = 7;

	/**
	 * Looked up again on each internalExecute call and set back to null by reset.
	 */
	private BPMResourceUserPolicyHome _resourceUserPolicyHome = null;
	private BPMResourceUserPolicy _resourceUserPolicy = null;
	private List _resourceUserPolicyList = null;
	// -32768 marks a value that has not been set
	private int _mode = NULLVALUE;
	/**
	 * Only toExecute sets this, and only to true; it returns to false only through reset, so a
	 * second run without reset keeps an earlier true.
	 */
	private boolean _resultExist = false;
	private BPMObjectID _objectID = null;
	private BPMResourceType _resource_Type = null;
	private BPMObjectID _action_Set_OID = null;
	private BPMObjectID _user_OID = null;
	private int _operation = NULLVALUE;
	/**
	 * The operation is an int with no null, so this flag, not the value, tells whether
	 * setOperation was called. Both validation methods rely on it.
	 */
	private boolean _operationIsSet = false;
	/**
	 * setMode sets this and reset clears it, but reset leaves _mode unchanged. After reset, Mode
	 * is reported missing until setMode is called again.
	 */
	private boolean _modeIsSet = false;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		// The entry trace lists the inputs, giving each OID both as the object and through
		// BPMUtils.getBPMObjectIdLong.
		if (trcLog.isLogging(110)) {
	    trcLog.entry(110, "internalExecute()", new Object[] {
	    	"Resource_Type", String.valueOf(_resource_Type),
	    	"Action_Set_OID", _action_Set_OID,
	    	BPMUtils.getBPMObjectIdLong(_action_Set_OID),
	    	"User_OID", _user_OID,
	    	BPMUtils.getBPMObjectIdLong(_user_OID),
	    	"Operation", String.valueOf(_operation)
	    });
		}
		// toExecute calls the finders on this home without a null check, so the home has to be
		// looked up first.
		_resourceUserPolicyHome = (BPMResourceUserPolicyHome) ResourceHomeFactory.getResourceHome(BPMResourceUserPolicyHome.class, null);

		this.toExecute();
		this.commandStatus = 1;
		if (trcLog.isLogging(110))
	    trcLog.exit(110, "internalExecute()");
	}

	public boolean isReadyToCallExecute()
	{
		// Both checks run into locals before they are combined, so each one records its parameter
		// names. A short-circuit && would skip the invalid check whenever something is missing.
		boolean missing = this.existMissingParameters();
		boolean invalid = this.existInvalidParameters();
		return( !missing && !invalid );
	}

	private boolean existInvalidParameters()
	{
		boolean invalid = false;

		// An operation that was never set is not invalid here; whether the mode requires one is
		// decided in existMissingParameters.
		if ( _operationIsSet == true )
		{
	    // Only the grant and revoke constants of BPMResourceUserPolicy are accepted.
	    if (_operation != BPMResourceUserPolicy.OPERATION_GRANT && _operation != BPMResourceUserPolicy.OPERATION_REVOKE)
	    {
    		addInvalidParameter("Operation");
    		invalid = true;
	    }
		}
		return invalid;
	}

	private boolean existMissingParameters()
	{
		boolean missing = false;
		String mode = "Mode";

		// Without setMode, only Mode is reported and the per-mode checks are skipped, because
		// _mode would still hold its default.
		if ( _modeIsSet == false )
		{
	    addMissingParameter(mode);
	    return true;
		}

		// FIND_MODE_ALL and any value without a case here add nothing, so they count as complete.
		switch( _mode )
		{
			// Reached only when setMode was called with NULLVALUE itself.
			case NULLVALUE:
		    addMissingParameter("FIND_MODE");
				missing = true;
		    break;

			case FIND_MODE_OBJECTID:
				if( _objectID == null )
				{
			    addMissingParameter("ObjectID");
					missing = true;
				}
		    break;

			case FIND_MODE_ACTIONSET_OID:
				if (_action_Set_OID == null)
				{
					addMissingParameter("Action_Set_OID");
					missing = true;
			  }
		    break;

			// Each absent input is reported on its own, so with both absent the command lists
			// Resource_Type and User_OID together.
			case FIND_MODE_RESOURCETYPE_AND_USEROID:
				if (_resource_Type == null)
				{
					addMissingParameter("Resource_Type");
					missing = true;
			  }
				if (_user_OID == null)
				{
					addMissingParameter("User_OID");
			    missing = true;
			  }
		    break;

			case FIND_MODE_OPERATION:
			  if ( _operationIsSet == false )
			  {
					addMissingParameter("Operation");
					missing = true;
				}
		    break;

			case FIND_MODE_USEROID:
				if ( _user_OID == null )
				{
					addMissingParameter("User_OID");
					missing = true;
				}
		    break;

			case FIND_MODE_RESOURCETYPE_AND_USEROID_AND_ACTIONSETOID:
		    if (_resource_Type == null)
				{
			    addMissingParameter("Resource_Type");
			    missing = true;
				}
		    if (_user_OID == null)
				{
			    addMissingParameter("User_OID");
			    missing = true;
				}
				if (_action_Set_OID == null)
				{
					addMissingParameter("Action_Set_OID");
					missing = true;
			  }
				break;
		}
		return missing;
	}

	/**
	 * Dispatches on _mode to exactly one finder. A mode without a case runs no finder and leaves
	 * both result fields as they were.
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		switch( _mode )
		{
	    case FIND_MODE_ALL:
	    	if (trcLog.isLogging(110))
	      	trcLog.entry(110, "execute FIND_MODE_ALL", new Object[] {
	      		"ObjectID", _objectID
	      	});
		    _resourceUserPolicyList = _resourceUserPolicyHome.findAll();
		    if (trcLog.isLogging(110))
				  trcLog.exit(110, "execute FIND_MODE_ALL");
		    break;

	    case FIND_MODE_OBJECTID:
	    	if (trcLog.isLogging(110))
	      	trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {
	      		"ObjectID", _objectID
	      	});
		    _resourceUserPolicy = (BPMResourceUserPolicy)_resourceUserPolicyHome.find(_objectID);
		    if (trcLog.isLogging(110))
	        trcLog.exit(110, "execute FIND_MODE_OBJECTID");
		    break;

	    case FIND_MODE_ACTIONSET_OID:
	    	if (trcLog.isLogging(110))
	      	trcLog.entry(110, "execute FIND_MODE_ACTIONSET_OID", new Object[] {
	      		"ObjectID", _objectID
	      	});
		    _resourceUserPolicyList = _resourceUserPolicyHome.findByAction_Set_OID(_action_Set_OID);
		    if (trcLog.isLogging(110))
	        trcLog.exit(110, "execute FIND_MODE_ACTIONSET_OID");
	      break;

	    case FIND_MODE_RESOURCETYPE_AND_USEROID:
	    	if (trcLog.isLogging(110))
	        trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE_AND_USEROID");
		    _resourceUserPolicyList = _resourceUserPolicyHome.findByResourceTypeAndUser_OID(_resource_Type, _user_OID);
		    if (trcLog.isLogging(110))
		      trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE_AND_USEROID");
		    break;

	    case FIND_MODE_OPERATION:
	    	if (trcLog.isLogging(110))
	        trcLog.entry(110, "execute FIND_MODE_OPERATION");
		    _resourceUserPolicyList = _resourceUserPolicyHome.findByOperation(_operation);
		    if (trcLog.isLogging(110))
		      trcLog.exit(110, "execute FIND_MODE_OPERATION");
		    break;

	    case FIND_MODE_USEROID:
	    	if (trcLog.isLogging(110))
	        trcLog.entry(110, "execute FIND_MODE_USEROID");
		    _resourceUserPolicyList = _resourceUserPolicyHome.findByUser_OID(_user_OID);
		    if (trcLog.isLogging(110))
		      trcLog.exit(110, "execute FIND_MODE_USEROID");
		    break;

	    case FIND_MODE_RESOURCETYPE_AND_USEROID_AND_ACTIONSETOID:
	    	if (trcLog.isLogging(110))
	        trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE_AND_USEROID_AND_ACTIONSETOID");
		    _resourceUserPolicyList = _resourceUserPolicyHome.findByResourceTypeAndUser_OIDAndActionSet(_resource_Type, _user_OID, _action_Set_OID);
		    if (trcLog.isLogging(110))
		      trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE_AND_USEROID_AND_ACTIONSETOID");
		    break;
		}

		// A result exists when a list lookup returned at least one policy or the single lookup
		// returned non-null. An empty list leaves the flag unchanged.
		if( ((_resourceUserPolicyList != null) && (_resourceUserPolicyList.size() > 0)) || _resourceUserPolicy != null)
			_resultExist = true;
	}

	private void accessControl(BPMResourceUserPolicy bpmResourceUserPolicy_p) throws WBPMCommandException
	{
	}

	public void setMode(int theMode)
	{
		this._mode = theMode;
		_modeIsSet = true;
	}

	public void setObjectID(BPMObjectID theObjectID)
	{
		_objectID = theObjectID;
	}

	public void setAction_Set_OID(BPMObjectID theAction_Set_OID)
	{
		_action_Set_OID = theAction_Set_OID;
	}

	/**
	 * Marks the operation as set for any value, including ones outside grant and revoke, so
	 * existInvalidParameters can reject them.
	 */
	public void setOperation(int theOperation)
	{
		_operation = theOperation;
		_operationIsSet = true;
	}

	public void setResource_Type(BPMResourceType theResource_Type)
	{
		_resource_Type = theResource_Type;
	}

	public void setUser_OID(BPMObjectID theUser_OID)
	{
		_user_OID = theUser_OID;
	}

	public boolean resultExist()
	{
		return( _resultExist );
	}

	public BPMResourceUserPolicy getResourceUserPolicy()
	{
		return _resourceUserPolicy;
	}

	public List getResourceUserPolicyList()
	{
		return _resourceUserPolicyList;
	}

	/**
	 * Calls the inherited reset first, then clears inputs, results and the home. _mode keeps its
	 * value while _modeIsSet goes back to false.
	 */
	public void reset()
	{
		super.reset();
		_resultExist = false;
		_resourceUserPolicy = null;
		_resourceUserPolicyList = null;
		_resourceUserPolicyHome = null;
		_objectID = null;
		_resource_Type = null;
		_action_Set_OID = null;
		_user_OID = null;
		_operation = NULLVALUE;
		_operationIsSet = false;
		_modeIsSet = false;
	}

}
