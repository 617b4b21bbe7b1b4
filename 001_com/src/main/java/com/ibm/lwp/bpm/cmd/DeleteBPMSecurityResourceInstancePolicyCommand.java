/*
 * Deletes resource instance policies in one of three modes: one policy by object ID, every policy
 * found for an action-set ID, or every policy found for a resource type together with a resource
 * ID. Callers must call setMode and the setters that mode needs before isReadyToCallExecute
 * succeeds. internalExecute then gets the policy home and toExecute dispatches on the mode. Each
 * policy deleted is passed to the auditor, has delete called on it, and is then removed from the
 * RIPCacheManager singleton.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cache.ripriup.RIPCacheManager;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMSecurityResourceInstancePolicyCommand extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Works, 5724-S28, © Copyright Acme Works 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	private static final Logger trcLog =
			LogManager.getLogManager().getLogger(DeleteBPMSecurityResourceInstancePolicyCommand.class);


	public static final int DELETE_MODE_OBJECTID = 1;
    public static final int DELETE_MODE_ACTIONSET_OID = 2;
	public static final int DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID = 3;
	
	private BPMResourceInstancePolicyHome _resourceInstancePolicyHome = null;
	private BPMResourceInstancePolicy     ModifyResourceInstancePolicy = null;
	/**
	 * Filled by one of the two finder-based modes and consumed by deleteList.
	 */
	private List          ResultResourceInstancePolicyList = null;

	// -32768 marks a mode that has not been chosen
	private int           _Mode = NULLVALUE;
	private BPMObjectID   _ObjectID = null;
	/**
	 * Needed together with _Resource_Type only in the type-and-resource-ID mode.
	 */
	private BPMObjectID   _Resource_OID = null;
	private BPMResourceType   _Resource_Type = null;
	/**
	 * Needed only in action-set mode, where it selects the policies to delete.
	 */
	private BPMObjectID   _Action_Set_OID = null;
	private boolean       _Mode_is_set = false;


	/**
	 * String.valueOf lets a null resource type appear in the trace as "null".
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()"
				,new Object[] { "Action_Set_OID",this._Action_Set_OID,
				"Resource_OID",this._Resource_OID , "Resource_Type",String.valueOf(this._Resource_Type)});

		this._resourceInstancePolicyHome = (BPMResourceInstancePolicyHome) ResourceHomeFactory.getResourceHome(
				com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome.class,
			null);

		this.toExecute();

		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()" );

	}

	public boolean isReadyToCallExecute(){
		return !existMissingParameters() && !existInvalidParameters();
	}

   private boolean existInvalidParameters()
   {
       boolean exist_invalid = false;
       return exist_invalid;
   }

	/**
	 * Each mode checks only its own parameters, so a value set for another mode is ignored. In
	 * type-and-ID mode both checks run, so with neither value set both "Resource_OID" and
	 * "Resource_Type" are added and the method returns true.
	 */
	private boolean existMissingParameters()
	{
		boolean exist_missing = false;
		
		if(!this._Mode_is_set){
			addMissingParameter("Mode");
			return true;
		}
		
		switch (this._Mode){
			
			// Reached when setMode was called with NULLVALUE: the flag is set, but no real mode
			// was chosen.
			case NULLVALUE:{
			addMissingParameter("DELETE_MODE");
			exist_missing = true;
			break;
			}
			
			case DELETE_MODE_OBJECTID :{
			if (this._ObjectID == null ){
			addMissingParameter("ObjectID");
			exist_missing = true;
			}
			break;
			}
			
			case DELETE_MODE_ACTIONSET_OID :{
			if (this._Action_Set_OID == null ){
			addMissingParameter("Action_Set_OID");
			exist_missing = true;}
			break;
			}
			
			case DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID :{
			if (this._Resource_OID == null ){
			addMissingParameter("Resource_OID");
			exist_missing = true;}
			
			if (this._Resource_Type == null )
		    {
			addMissingParameter("Resource_Type");
			exist_missing = true;
			}
			break;
			}
			
		}
		
		return exist_missing;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{

		switch (this._Mode){

			case DELETE_MODE_OBJECTID :{

					if (trcLog.isLogging(110))
					trcLog.entry(110,
						"execute DELETE_MODE_OBJECTID",
						new Object[]{"ObjectID",this._ObjectID});
					
					// A null result means no policy with that ID, which leads to the
					// RECORD_DOES_NOT_EXIST error below.
					this.ModifyResourceInstancePolicy = (BPMResourceInstancePolicy) this._resourceInstancePolicyHome.find(_ObjectID);

					if (this.ModifyResourceInstancePolicy != null){

					this.accessControl(this.ModifyResourceInstancePolicy);

					_auditor.setForDelete(this._ObjectID);
					this.ModifyResourceInstancePolicy.delete();
					// Removes the same policy instance from the cache after its delete call. A
					// throwing delete skips this removal.
					RIPCacheManager.getInstance().removeRIP(this.ModifyResourceInstancePolicy);

					if (trcLog.isLogging(110))
						trcLog.exit(110, "execute DELETE_MODE_OBJECTID");

					}
					
					else
					{
						throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this,
							BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
									new Object[]{this._ObjectID});

					}
				
				break;
				}
				
			case DELETE_MODE_ACTIONSET_OID :{
					if (trcLog.isLogging(110))
						trcLog.entry(110,
							"execute DELETE_MODE_ACTIONSET_OID",
							new Object[]{"Action_Set_OID",this._Action_Set_OID});
					
					// An empty result makes deleteList run zero times, with no error.
					this.ResultResourceInstancePolicyList = 
						this._resourceInstancePolicyHome.findByAction_Set_OID(this._Action_Set_OID);

					this.deleteList();
					
					if (trcLog.isLogging(110))
						trcLog.exit(110,
						"execute DELETE_MODE_ACTIONSET_OID");
			
			    break;
			}	
			
			case DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID :{
					if (trcLog.isLogging(110))
						trcLog.entry(110,
							"execute DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID");
					
					// Type and resource ID are passed in that order, and both were checked
					// non-null by existMissingParameters.
					this.ResultResourceInstancePolicyList = 
						this._resourceInstancePolicyHome.findByResourceTypeAndResourceOID(
							this._Resource_Type, this._Resource_OID);

					this.deleteList();

					if (trcLog.isLogging(110))
						trcLog.exit(110,
							"execute DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID");

					break;
			}
			
			}

	}

/**
 * Goes through the list in index order: access check, auditor with that policy's ID, delete, then
 * cache removal. If one policy throws, the policies at earlier indexes stay deleted and removed
 * from the cache, and the later ones are not touched.
 */
private void deleteList() throws WBPMCommandException, DataBackendException, ConcurrentModificationException{

	if (this.ResultResourceInstancePolicyList != null){
		for (int i=0;i<ResultResourceInstancePolicyList.size();i++)
		   {
			    this.ModifyResourceInstancePolicy = (BPMResourceInstancePolicy)ResultResourceInstancePolicyList.get(i);
				this.accessControl(ModifyResourceInstancePolicy);
				_auditor.setForDelete(this.ModifyResourceInstancePolicy.getObjectID());
			    this.ModifyResourceInstancePolicy.delete();
				RIPCacheManager.getInstance().removeRIP(this.ModifyResourceInstancePolicy);
		    }
	}
}

	private void accessControl(BPMResourceInstancePolicy ModifyResourceInstancePolicy)
		throws WBPMCommandException{
	}
				
	/**
	 * Marks the mode as chosen for any value, including NULLVALUE.
	 */
	public void setMode(int mode){
		this._Mode = mode;
		this._Mode_is_set = true;
	}
	

	public void setObjectID(BPMObjectID cw)
	{
		this._ObjectID = cw;
	}

	public void setAction_Set_OID(BPMObjectID cw)
	{
		this._Action_Set_OID = cw;
	}

	public void setResource_OID(BPMObjectID cw)
	{
		this._Resource_OID = cw;
	}

  	/**
  	 * Supplies the resource type that the type-and-resource-ID mode needs alongside
  	 * setResource_OID.
  	 */
  	public void setResource_Type_OID(BPMResourceType rt)
	{
		this._Resource_Type = rt;
	}

	/**
	 * Clearing _Mode_is_set makes the next readiness check report Mode missing until setMode is
	 * called again.
	 */
	public void reset()
	{
		super.reset();
		ModifyResourceInstancePolicy = null;
		this._resourceInstancePolicyHome = null;
		this._ObjectID = null;
		this._Resource_OID = null;
		this._Resource_Type = null;
		this._Action_Set_OID = null;
		this._Mode_is_set = false;
	}

}
