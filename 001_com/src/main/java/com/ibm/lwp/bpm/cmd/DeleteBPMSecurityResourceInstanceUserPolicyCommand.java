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

import java.util.List;

/**
 * This command allows for the deletion of instances from the RIUP table.
 * There are four possible modes of operation.
 * <p>
 * The modes are:
 *<ul>
 * <li>DELETE_MODE_OBJECTID Delete an RIUP by objectID.</li>
 * <li>DELETE_MODE_ACTIONSET_OID Delete all RIUPs that use the action set OID specified.</li>
 * <li>DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID Delete all RIUPs that apply
 *     to a resourceType/OID and userOID combination</li>
 * <li>DELETE_MODE_OPERATION Delete all RIUPs with the specified operation.</li></ul>
 * </p><p>
 * This command should be used with care.
 * </p>
 */

public class DeleteBPMSecurityResourceInstanceUserPolicyCommand
extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private final static Logger trcLog = LogManager.getLogManager().getLogger
		(com.ibm.lwp.bpm.cmd.DeleteBPMSecurityResourceInstanceUserPolicyCommand.class);

	public static final int DELETE_MODE_OBJECTID = 1;
	public static final int DELETE_MODE_ACTIONSET_OID = 2;
	public static final int DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID = 3;
	public static final int DELETE_MODE_OPERATION = 4;

	private BPMResourceInstanceUserPolicyHome _resourceInstanceUserPolicyHome = null;
	private BPMResourceInstanceUserPolicy _resourceInstanceUserPolicy = null;
	private List _resourceInstanceUserPolicyList = null;

	/**
	 * -32768 marks "no mode yet". Whether a mode was given is decided by _modeIsSet, not by this
	 * value.
	 */
	private int _mode = NULLVALUE;

	private BPMObjectID _objectID = null;

	private BPMResourceType _resource_Type = null;
	private BPMObjectID _resource_OID = null;
	private BPMObjectID _action_Set_OID = null;
	private BPMObjectID _user_OID = null;
	/**
	 * Same sentinel for the operation. _operationIsSet records whether setOperation was called at
	 * all.
	 */
	private int _operation = NULLVALUE;
	private boolean _operationIsSet = false;
	private boolean _modeIsSet = false;


	/**
	* Method called from the abstract superclass to perform the internal details of executing the command.
	* <pre>This method
	* 1) Gets the RIUP home object.
	* 2) Finds the appropriate RIUP objects to delete for the delete mode.
	* 3) Deletes them and removes them from the RIUP cache.
	* </pre>
	*/
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		// The guard avoids building the trace argument array when level 110 is off.
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()", new Object[] {
				"Resource_OID", _resource_OID,
				"Resource_Type", String.valueOf(_resource_Type),
				"Action_Set_OID", _action_Set_OID,
				"User_OID", _user_OID,
				"Operation", String.valueOf(_operation)});
		}

		// get home object
		_resourceInstanceUserPolicyHome =
			(BPMResourceInstanceUserPolicyHome)ResourceHomeFactory.getResourceHome(
				BPMResourceInstanceUserPolicyHome.class, null);

		// The home must be fetched before this call, because every delete mode reads it.
		toExecute();

		{
		commandStatus = 1;
			}
		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}
	}

	/**
	* Is the instance of the command ready to be executed.
	* This method is specific to the delete mode.  Each delete mode has different
	* required parameters.
	*/

	public boolean isReadyToCallExecute()
	{
		return ((!(existMissingParameters())) && (!(existInvalidParameters())));
	}

	/**
	* Are there any parameters that have invalid values
	* @return true there is at least 1 parameter with an invalid value
	*/
	private boolean existInvalidParameters()
	{
		boolean foundInvalid = false;
		// The operation is checked whenever it was set, even in modes that never read it. Only 1
		// and 2 pass.
		if (_operationIsSet && (_operation != BPMResourceInstanceUserPolicy.OPERATION_GRANT &&
				_operation != BPMResourceInstanceUserPolicy.OPERATION_REVOKE))
		{
			addInvalidParameter("Operation");
			foundInvalid = true;
		}

		return foundInvalid;
	}

	/**
	* Are there any required parameters missing values
	* @return true if there is at least 1 parameter missing
	*/
	private boolean existMissingParameters()
	{
		boolean foundMissing = false;

		// With no mode, no per-mode check runs, so "Mode" is the only parameter reported.
		if (!_modeIsSet)
		{
			addMissingParameter("Mode");
			return true;
		}

		switch (_mode)
		{
			// Reached only when setMode was called with the sentinel itself. That is treated as no
			// mode.
			case NULLVALUE :
				foundMissing = true;
				addMissingParameter("DELETE_MODE");
				break;

			case DELETE_MODE_OBJECTID :
				if (_objectID == null)
				{
					foundMissing = true;
					addMissingParameter("ObjectID");
				}
				break;

			case DELETE_MODE_ACTIONSET_OID :
				if (_action_Set_OID == null)
				{
					foundMissing = true;
					addMissingParameter("Action_Set_OID");
				}
				break;

			// All three checks run, so every missing value is reported, not just the first one.
			case DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID :
				if (_resource_OID == null)
				{
					foundMissing = true;
					addMissingParameter("Resource_OID");
				}
				if (_resource_Type == null)
				{
					foundMissing = true;
					addMissingParameter("Resource_Type");
				}
				if (_user_OID == null)
				{
					foundMissing = true;
					addMissingParameter("User_OID");
				}
				break;

			case DELETE_MODE_OPERATION :
				if (!_operationIsSet)
				{
					foundMissing = true;
					addMissingParameter("Operation");
				}
				break;
			// An unknown mode reports nothing missing and passes validation. toExecute then
			// deletes nothing, and commandStatus is still set to 1.
			default:
				break;
		}
		return foundMissing;
	}
	/**
	* Invokes the method to execute the appropriate delete mode.
	*/
	private void toExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		switch (_mode)
		{
			case DELETE_MODE_OBJECTID :
				if (trcLog.isLogging(110))
				{
					trcLog.entry(110, "execute DELETE_MODE_OBJECTID", 
					new Object[] { "ObjectID", _objectID});
				}
				_resourceInstanceUserPolicy = (BPMResourceInstanceUserPolicy)_resourceInstanceUserPolicyHome.find(_objectID);
				// Only the single-object mode fails when nothing matches. The list modes treat a
				// null or empty result as nothing to delete.
				if (_resourceInstanceUserPolicy != null)
				{
					// Each record goes through the access hook, then the audit entry, then the
					// database delete, then cache removal. If delete() throws, the cache keeps the
					// entry.
					accessControl(_resourceInstanceUserPolicy);
					_auditor.setForDelete(_objectID);
					_resourceInstanceUserPolicy.delete();
					RIUPCacheManager.getInstance().removeRIUP(_resourceInstanceUserPolicy);
					if (trcLog.isLogging(110))
					{
						trcLog.exit(110, "execute DELETE_MODE_OBJECTID");
					}
				}
				else
				{
					throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
							new Object[] { _objectID });
				}
				break;

			case DELETE_MODE_ACTIONSET_OID :
				if (trcLog.isLogging(110))
				{
					trcLog.entry(110, "execute DELETE_MODE_ACTIONSET_OID");
				}
				_resourceInstanceUserPolicyList = _resourceInstanceUserPolicyHome.findByAction_Set_OID(_action_Set_OID);
				deleteList();
				if (trcLog.isLogging(110))
				{
					trcLog.exit(110, "execute DELETE_MODE_ACTIONSET_OID");
				}
				break;

			case DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID :
				if (trcLog.isLogging(110))
				{
					trcLog.entry(110, "execute DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID");
				}
				_resourceInstanceUserPolicyList = _resourceInstanceUserPolicyHome.findByResourceTypeAndOIDAndUserID(
					_resource_Type,
					_resource_OID,
					_user_OID);
				deleteList();
				if (trcLog.isLogging(110))
				{
					trcLog.exit(110, "execute DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID");
				}
				break;

			case DELETE_MODE_OPERATION :
				if (trcLog.isLogging(110))
				{
					trcLog.entry(110, "execute DELETE_MODE_OPERATION");
				}
				_resourceInstanceUserPolicyList = _resourceInstanceUserPolicyHome.findByOperation(_operation);
				deleteList();
				if (trcLog.isLogging(110))
				{
					trcLog.exit(110, "execute DELETE_MODE_OPERATION");
				}
				break;

			default:
				break;
		}
	}
	
	/**
	* Once a list of RIUPs to delete has been obtained this method is used to delete 
	* all the RIUPs in the list.
	*/
	private void deleteList()
		throws WBPMCommandException, DataBackendException, ConcurrentModificationException
	{
		if (_resourceInstanceUserPolicyList != null)
		{
			// Records are deleted one at a time. An exception stops the loop, and the earlier
			// records are already deleted and out of the cache.
			for (int i = 0; i < _resourceInstanceUserPolicyList.size(); i++)
			{
				// The field is reused, so after the loop it holds the last record processed.
				_resourceInstanceUserPolicy = 
					(BPMResourceInstanceUserPolicy)_resourceInstanceUserPolicyList.get(i);
				accessControl(_resourceInstanceUserPolicy);
				_auditor.setForDelete(_resourceInstanceUserPolicy.getObjectID());
				_resourceInstanceUserPolicy.delete();
				RIUPCacheManager.getInstance().removeRIUP(_resourceInstanceUserPolicy);
			}
		}
	}

	/**
	 * Empty hook called before every audit and delete, so a check added here covers all modes.
	 */
	private void accessControl(BPMResourceInstanceUserPolicy i_resourceInstanceUserPolicy)
		throws WBPMCommandException
	{
		// No command level access control is performed.
	}

	public void setMode(
			int mode)
	{
		_mode = mode;
		// Setting the flag satisfies the "Mode" check. Whether the mode's own parameters are
		// present is checked separately.
		_modeIsSet = true;
	}
	public void setObjectID(
			BPMObjectID objectID)
	{
		_objectID = objectID;
	}
	public void setAction_Set_OID(
			BPMObjectID Action_Set_OID)
	{
		_action_Set_OID = Action_Set_OID;
	}
	public void setOperation(
			int operation)
	{
		_operation = operation;
		_operationIsSet = true;
	}
	public void setResource_OID(
			BPMObjectID Resource_OID)
	{
		_resource_OID = Resource_OID;
	}
	public void setResource_Type(
			BPMResourceType Resource_Type)
	{
		_resource_Type = Resource_Type;
	}
	public void setUser_OID(
			BPMObjectID User_OID)
	{
		_user_OID = User_OID;
	}

	/**
	* Resets the value of the command attributes to initial values.
	*/
	public void reset()
	{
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
		// With the flags cleared, setMode (and setOperation for operation mode) must be called
		// again before the command validates.
		_modeIsSet = false;
	}
}
