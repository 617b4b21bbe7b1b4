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

import java.util.List;

/**
 * This command allows for the deletion of resources from the ResourcePolicy table.
 * There are four possible modes of operation.
 * <p>
 * The modes are:
 *<ul>
 * <li>DELETE_MODE_ALL Delete all resource policies.</li>
 * <li>DELETE_MODE_OBJECTID Delete a resource policy by objectID.</li>
 * <li>DELETE_MODE_ACTIONSET_OID Delete all resource policies that use the action set OID specified.</li>
 * <li>DELETE_MODE_RESOURCETYPE Delete all resource policies that apply
 *     to a resourceType</li></ul>
 * </p><p>
 * This command should be used with care.
 * </p>
 */

public class DeleteBPMSecurityResourcePolicyCommand
extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private final static Logger trcLog = LogManager.getLogManager().getLogger
		(com.ibm.lwp.bpm.cmd.DeleteBPMSecurityResourcePolicyCommand.class);

	/**
	 * DELETE_MODE_ALL needs no other parameter. Setting only the mode passes validation and
	 * deletes every resource policy.
	 */
	public static final int DELETE_MODE_ALL = 1;
	public static final int DELETE_MODE_OBJECTID = 2;
	public static final int DELETE_MODE_ACTIONSET_OID = 3;
	public static final int DELETE_MODE_RESOURCETYPE = 4;

	private BPMResourcePolicyHome _resourcePolicyHome = null;
	private BPMResourcePolicy _resourcePolicy = null;
	private List _resourcePolicyList = null;

	private int _mode = NULLVALUE;

	private BPMObjectID _objectID = null;
	private BPMResourceType _resource_Type = null;
	private BPMObjectID _action_Set_OID = null;
	private boolean _modeIsSet = false;


	/**
	 * Method called from the abstract superclass to perform the internal details of executing the command.
	* <pre>This method
	* 1) Finds the correct resource policies that need to be deleted.
	* 2) Deletes the resource policies found.
	* </pre>
	*/
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()", new Object[] {
				"Action_Set_OID", _action_Set_OID,
				"Resource_Type", String.valueOf(_resource_Type)});
		}

		// get home object
		_resourcePolicyHome =
			(BPMResourcePolicyHome)ResourceHomeFactory.getResourceHome(
				BPMResourcePolicyHome.class, null);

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
		return (!(existMissingParameters()) && !(existInvalidParameters()));
	}

	/**
	* Are there any parameters that have invalid values
	* @return true if there is at least 1 parameter with an invalid value
	*/
	private boolean existInvalidParameters()
	{
		// No parameter of this command has a restricted range, so this always returns false.
		boolean foundInvalid = false;

		return foundInvalid;
	}

	/**
	* Are there any required parameters missing values
	* @return true if there is at least 1 parameter missing a value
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

			case DELETE_MODE_RESOURCETYPE :
				if (_resource_Type == null)
				{
					foundMissing = true;
					addMissingParameter("Resource_Type");
				}
				break;
			// DELETE_MODE_ALL and unknown modes land here with nothing missing. An unknown mode
			// then deletes nothing, yet commandStatus is set to 1.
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
			case DELETE_MODE_ALL :
				if (trcLog.isLogging(110))
				{
					trcLog.entry(110, "execute DELETE_MODE_ALL", 
					new Object[] { "ObjectID", _objectID});
				}
				_resourcePolicyList = _resourcePolicyHome.findAll();
				deleteList();
				if (trcLog.isLogging(110))
				{
					trcLog.exit(110, "execute DELETE_MODE_ALL");
				}
				break;

			case DELETE_MODE_OBJECTID :
				if (trcLog.isLogging(110))
				{
					trcLog.entry(110, "execute DELETE_MODE_OBJECTID", 
					new Object[] { "ObjectID", _objectID});
				}
				_resourcePolicy = (BPMResourcePolicy)_resourcePolicyHome.find(_objectID);
				// Only the single-object mode fails when nothing matches. The list modes treat a
				// null or empty result as nothing to delete.
				if (_resourcePolicy != null)
				{
					accessControl(_resourcePolicy);
					_auditor.setForDelete(_objectID);
					_resourcePolicy.delete();
					// ACL cache removal comes after the database delete. If it fails, the row is
					// already deleted when the exception is raised.
					delete(_resourcePolicy);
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
					trcLog.entry(110, "execute DELETE_MODE_ACTIONSET_OID", 
					new Object[] { "ObjectID", _objectID});
				}
				_resourcePolicyList = null;
				_resourcePolicyList = _resourcePolicyHome.findByAction_Set_OID(_action_Set_OID);
				deleteList();
				if (trcLog.isLogging(110))
				{
					trcLog.exit(110, "execute DELETE_MODE_ACTIONSET_OID");
				}
				break;

			case DELETE_MODE_RESOURCETYPE :
				if (trcLog.isLogging(110))
				{
					trcLog.entry(110, "execute DELETE_MODE_RESOURCETYPE", 
					new Object[] { "ObjectID", _objectID});
				}
				_resourcePolicyList = _resourcePolicyHome.findByResource_Type(_resource_Type);
				deleteList();
				if (trcLog.isLogging(110))
				{
					trcLog.exit(110, "execute DELETE_MODE_RESOURCETYPE");
				}
				break;
			default:
				break;
		}
	}

	private void deleteList()
		throws WBPMCommandException, DataBackendException, ConcurrentModificationException
	{
		if (_resourcePolicyList != null)
		{
			// Policies are deleted one at a time. An exception stops the loop, leaving the earlier
			// policies deleted and out of the ACL cache.
			for (int i = 0; i < _resourcePolicyList.size(); i++)
			{
				_resourcePolicy = (BPMResourcePolicy)_resourcePolicyList.get(i);
				accessControl(_resourcePolicy);
				_auditor.setForDelete(_resourcePolicy.getObjectID());
				_resourcePolicy.delete();
				delete(_resourcePolicy);
			}
		}
	}

	/**
	 * Wraps the security exception from the ACL cache into a WBPMCommandException that names the
	 * user and the policy, so callers see only the command's declared exceptions.
	 */
	private void delete(BPMResourcePolicy i_resourcePolicy)
		throws WBPMCommandException
	{
		try {
			ACLCacheManager.getInstance().removeResourcePolicy(i_resourcePolicy);
		}
		catch(com.ibm.lwp.bpm.security.SecurityException e)
		{ throw HandleCommandExceptions.handleException(
			this, BasicCommandMessages.SECURITY_ERROR_2,
			new Object[] { getUser(), i_resourcePolicy }, e); }
	}

	/**
	 * Empty hook called before every audit and delete, so a check added here covers all modes.
	 */
	private void accessControl(BPMResourcePolicy i_resourcePolicy)
		throws WBPMCommandException
	{
		// No command level access control is performed.
	}

	public void setMode(
			int mode)
	{
		_mode = mode;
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

	public void setResource_Type(
			BPMResourceType Resource_Type)
	{
		_resource_Type = Resource_Type;
	}

	/**
	* Resets the value of the command attributes to initial values.
	*/
	public void reset()
	{
		super.reset();
		_resourcePolicy = null;
		_resourcePolicyHome = null;

		_objectID = null;
		_resource_Type = null;
		_action_Set_OID = null;
		// Once this is cleared, setMode must be called again before the command validates,
		// whatever value _mode still holds.
		_modeIsSet = false;

		_resourcePolicy = null;
		_resourcePolicyList = null;
	}
}
