package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 *  Command to delete BPMObjectiveValue object(s)
 *
 */
public class DeleteBPMObjectiveValueCommand extends AbstractModifyBaseCommand
{	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMObjectiveValueCommand.class); 

	private BPMObjectiveValueHome _objectiveValueHome = null;
	private BPMObjectiveValue _objectiveValue = null;
	private List _objectiveValueList = null;
	
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;
	
	/**
	 * Set after the first permission check passes, so later values in the same run skip the check.
	 * toExecute and reset clear it again.
	 */
	boolean _aclChecked = false;

	/**
	* Empty constuctor
	*/
	public DeleteBPMObjectiveValueCommand()
	{
		super();
	}
	
	/**
	* This method perform the command operations
	* @throws DataBackendException 
	* @throws ConcurrentModificationException 
	* @throws WBPMCommandException 
	*/
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()");
		}

		_objectiveValueHome = (BPMObjectiveValueHome)
						      ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
		toExecute();
		
		commandStatus = 1; 

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}

	}

	/**
	* Checks if all mandatory parameters are set
	* @return boolean true if no missing or invalid parameters
	*/
	public boolean isReadyToCallExecute()
	{
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/**
	* Checks if all mandatory parameters are set
	* @return boolean true if there are missing parameters
	*/
	private boolean existMissingParameters()
	{
		boolean returnCode = false;

		// Either id is enough. When both are set, toExecute uses only _objectID.
		if ((_objectID == null) && (_objective_OID == null))
		{
			addMissingParameter ("ObjectID and objective_OID");
			returnCode = true;
		}
		
		return returnCode;
	}
	
	/**
	* Checks for invalid parameters; none are currently checked
	* @return boolean true if there are invalid parameters
	*/
	private boolean existInvalidParameters()
	{
		boolean returnCode = false;
		return returnCode;
	}

	/**
	* Performs the actual DB deletion
	*
	* @exception DataBackendException, WBPMCommandException
	*/
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		_aclChecked = false;
		// _objectID wins over _objective_OID when both are set.
		if (_objectID!=null)
		{
 		   	if (trcLog.isLogging(110)) trcLog.entry(110,"delete by objectID", new Object[] {"ObjectID",_objectID});
 		   	
			_objectiveValue = (BPMObjectiveValue)_objectiveValueHome.find(_objectID);
			if (_objectiveValue== null) 
			{
				throw HandleCommandExceptions.handleException( this,BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
						 										new Object[] { _objectID } );
			}

			// ACL
			accessControl(_objectiveValue);
			
			// delete the object
			_objectiveValue.delete();
			
			if (trcLog.isLogging(110)) trcLog.exit(110,"delete by objectID");
		}
		else if ( _objective_OID!= null)
		{
 		   	if (trcLog.isLogging(110)) trcLog.entry(110,"delete by objective_OID", new Object[] {"objective_OID",_objective_OID});
 		   	
			_objectiveValueList = _objectiveValueHome.findByObjective_OID(_objective_OID);
			
			// An objective with no values deletes nothing and returns normally.
			if (_objectiveValueList != null && _objectiveValueList.size() > 0)
			{
				
				for (Iterator i = _objectiveValueList.iterator(); i.hasNext ();)
				{
					// Only the first value in the list is checked against its objective. After
					// that, _aclChecked short-circuits the check for the rest.
					_objectiveValue = (BPMObjectiveValue) i.next();

					// ACL
					accessControl(_objectiveValue);
					
					//delete the object
					_objectiveValue.delete();
				}
			}
			
			if (trcLog.isLogging(110)) trcLog.exit(110,"delete by objective_OID");
			
		}
		
		// Cleared so that a later execute of this same command checks permission again.
		_aclChecked = false;
		return;
	}
	/**
	* ACL method, allows the delete only if the user has delete permission on the objective
	*
	*/
	private void accessControl ( BPMObjectiveValue objectiveValue) throws WBPMCommandException
	{
		// ACL check
		if (_aclChecked) return;
	
		// do nothing
		if (get_Bypass_ACL()) return;
		
		// get objective object
		QueryBPMObjectiveCommand qcmd = new QueryBPMObjectiveCommand();
		// The query command starts from a clean state and runs as the same user as this command.
		qcmd.reset();
		qcmd.setUser(getUser());
		qcmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		qcmd.setObjectID(objectiveValue.getObjective_OID());
		qcmd.execute();
		BPMObjective objective = qcmd.getObjective();
		
		// check ACL
		boolean result = false;
		try
		{
			// The permission checked is DELETE on the owning objective, not on the value itself.
			result = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()),
												 objective,
												 ActionImpl.DELETE);
		}
		catch (com.ibm.lwp.bpm.security.SecurityException e)
		{
			// A security failure is wrapped together with its cause. A plain denial is reported as
			// insufficient permission below.
			throw HandleCommandExceptions.handleException(	this,
										  					BasicCommandMessages.SECURITY_ERROR_2,
										  					new Object[] {getUser(), objective},
										  					e);
		}
		if (! result)
		{
			throw HandleCommandExceptions.handleException(	this,
			              		  								BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
			       		  										new Object[] { getUser().getName(), "delete" } );
		}
		// Set only after the check passes, so a denial leaves later calls checking again.
		_aclChecked =true;
	}
	
	/**
	* Setter method for the Object ID
	*
	* @param oid BPMObjectID
	*/
	public void setObjectID( BPMObjectID oid )
	{
		_objectID = oid;
	}

	/**
	* Setter method for the BPMObjective OID
	*
	* @param oid BPMObjectID
	*/
	public void setObjective_OID( BPMObjectID oid )
	{
		_objective_OID = oid;
	}
	
	/**
	* cleaner of the parameters object values 
	*/
	public void reset()
	{
		super.reset();
		_aclChecked = false;
		_objectiveValueHome = null;
		_objectiveValue = null;
		_objectiveValueList = null;
		_objectID = null;
		_objective_OID = null;
	}
}
