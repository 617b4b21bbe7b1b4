package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.lwp.bpm.objects.BPMOrganizationHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 *  Command to delete BPMOrganization object(s)
 *
 */
public class DeleteBPMOrganizationCommand extends AbstractModifyBaseCommand
{	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMOrganizationCommand.class); 

	private BPMOrganizationHome _organizationHome = null;
	private BPMOrganization _organization = null;
	private List _organizationList = null;
	
	private BPMObjectID _objectID = null;
	private BPMObjectID _parent_OID = null;

	/**
	* Empty constuctor
	*/
	public DeleteBPMOrganizationCommand()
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

		_organizationHome = (BPMOrganizationHome)
						      ResourceHomeFactory.getResourceHome(BPMOrganizationHome.class, null);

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
		if ((_objectID==null) && (_parent_OID==null))
		{
			addMissingParameter ("ObjectID or Parent_OID  is Missing");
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
		
		if (_objectID!=null)
		{
 		   	if (trcLog.isLogging(110)) trcLog.entry(110,"delete by objectID", new Object[] {"ObjectID",_objectID});
 		   	
			// A missing organization is an error in this mode. In the parent mode, an empty child
			// list deletes nothing and returns normally.
			_organization = (BPMOrganization)_organizationHome.find(_objectID);
			if (_organization== null) 
			{
				throw HandleCommandExceptions.handleException( this,BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
						                                                     new Object[] { _objectID } );
			}
			
			//	Audit
			_auditor.setForDelete(_organization.getObjectID());
			if (null != _organization.getParent_OID())
			{
			}
			// delete the object
			_organization.delete();
			
			if (trcLog.isLogging(110)) trcLog.exit(110,"delete by objectID");
		}
		else if ( _parent_OID!= null)
		{
 		   	if (trcLog.isLogging(110)) trcLog.entry(110,"delete by parent_OID", new Object[] {"parent_oid",_parent_OID});
 		   	
			// Only organizations whose parent is _parent_OID are deleted; the parent itself stays.
			_organizationList = _organizationHome.findByParent_OID(_parent_OID);
			
			if (_organizationList != null && _organizationList.size() > 0)
			{
				
				for (Iterator i = _organizationList.iterator(); i.hasNext ();)
				{
					// Each child is registered with the auditor before its delete, as in the
					// single-object mode.
					_organization = (BPMOrganization) i.next();

					//	audit initialization
					_auditor.setForDelete(_organization.getObjectID());
					if (null != _organization.getParent_OID())
					{
					}
					//delete the object
					_organization.delete();
				}
			}
			
			if (trcLog.isLogging(110)) trcLog.exit(110,"delete by parent_OID");
			
		}
		

		return;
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
	* Setter method for the parent organization OID
	*
	* @param oid BPMObjectID
	*/
	public void setParent_OID( BPMObjectID oid )
	{
		_parent_OID = oid;
	}
	/**
	* cleaner of the parameters object values 
	*/
	public void reset()
	{
		super.reset();
		// The home is fetched again by the next internalExecute.
		_organizationHome = null;
		_organization = null;
		_organizationList = null;
		
		_objectID = null;
		_parent_OID = null;
	}
}
