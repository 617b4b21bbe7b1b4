/*
 * Deletes security action records through the action home, either one action by object ID or every
 * action that findAll returns. Callers choose the mode with setMode and, for single deletion, give
 * an ID with setObjectID. isReadyToCallExecute reports missing parameters. internalExecute then
 * fetches the home from ResourceHomeFactory before toExecute dispatches on the mode. Before each
 * delete, checkForOIDReferences runs two query commands and throws a reference error if an
 * action-set action or an action-resource-type link still points at the action, so that action is
 * not deleted.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMSecurityActionsCommand extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Works, 5724-S28, © Copyright Acme Works 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	private static final Logger trcLog =
		LogManager.getLogManager().getLogger(DeleteBPMSecurityActionsCommand.class);

	public static final int DELETE_MODE_OBJECTID = 1;

	public static final int DELETE_MODE_ALL = 2;

	/**
	 * Looked up anew in each internalExecute call. toExecute and deleteList need it, so it must be
	 * set before they run.
	 */
	private BPMActionHome _actionHome = null;
	/**
	 * Holds the action currently being deleted. In delete-all mode it is overwritten on each pass
	 * of the loop.
	 */
	private BPMAction     ModifyAction = null;
	/**
	 * Filled only in delete-all mode, from findAll, and handed to deleteList through this field.
	 */
	private List          ResultActionList = null;

	// -32768 marks a mode that has not been chosen
	private int           _Mode = NULLVALUE;
	private BPMObjectID   _ObjectID = null;
	/**
	 * Separates "setMode never called" from "setMode called", because _Mode alone cannot show
	 * whether a caller chose a mode.
	 */
	private boolean       _Mode_is_set = false;

	/**
	 * commandStatus becomes 1 only if toExecute returns without throwing. A failed lookup,
	 * reference check or delete leaves it unchanged.
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");

		this._actionHome =
			(BPMActionHome) ResourceHomeFactory
				.getResourceHome(
				com.ibm.lwp.bpm.objects.BPMActionHome.class,
				null);

		this.toExecute();
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()" );

	}

	/**
	 * The && short-circuits, so when parameters are missing, existInvalidParameters is not
	 * evaluated.
	 */
	public boolean isReadyToCallExecute(){
		return !existMissingParameters() && !existInvalidParameters();
	}

   private boolean existInvalidParameters()
   {
       boolean exist_invalid = false;
       
       return exist_invalid;
   }

	private boolean existMissingParameters()
	{
		boolean exist_missing = false;
		// Returns at once, so no mode-specific check runs. For example, an object ID set without a
		// call to setMode reports only "Mode".
		if(!this._Mode_is_set){
			addMissingParameter("Mode");
			return true;
		}
		
		// A mode value that matches none of these cases reports nothing missing. toExecute has no
		// matching case either, so such a value deletes nothing.
		switch (this._Mode){
			// Reached when setMode(NULLVALUE) was called: the flag passed, but no real mode was
			// chosen.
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
			case DELETE_MODE_ALL:{
			break;
			}

		}

		return exist_missing;
	}

	/**
	 * The action-set-action query runs first, and a match throws at once. The action-resource-type
	 * query therefore runs only when the first finds no references.
	 */
	private void checkForOIDReferences(BPMObjectID to_be_deleted_oid) throws WBPMCommandException
	{
	com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetActionCommand  get_all_linked_actionset_actions = new com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetActionCommand();
	get_all_linked_actionset_actions.setMode(QueryBPMSecurityActionSetActionCommand.FIND_MODE_ACTION_OID);
	get_all_linked_actionset_actions.setAction_OID(to_be_deleted_oid);
	get_all_linked_actionset_actions.execute();
	boolean exist_referencing_action_set_actions = get_all_linked_actionset_actions.resultExist();
	if (exist_referencing_action_set_actions)
	   {
	       // The message argument is the ID's cache key value followed by the ID in parentheses,
	       // for example "key(id)".
	       throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this,
	           BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2,
	           new Object[]
	           {
	              "ACTIONSETACTION",
	              ((BPMObjectIDImpl)to_be_deleted_oid).getCacheKey().getValue() +
	              "(" + to_be_deleted_oid  + ")"
		       });
	    }

	com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionResourceTypeCommand  get_all_linked_actionresourcetypes = new com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionResourceTypeCommand();
	get_all_linked_actionresourcetypes.setMode(QueryBPMSecurityActionResourceTypeCommand.FIND_MODE_ACTION_OID);
	get_all_linked_actionresourcetypes.setAction_OID(to_be_deleted_oid);
	get_all_linked_actionresourcetypes.execute();

	boolean exist_referencing_all_linked_actionresourcetypes = get_all_linked_actionresourcetypes.resultExist();
	if (exist_referencing_all_linked_actionresourcetypes)
	{
	       throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this,
	           BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2,
	           new Object[]
	           {
	              "ACTIONRESOURCETYPE",
	              ((BPMObjectIDImpl)to_be_deleted_oid).getCacheKey().getValue() +
	              "(" + to_be_deleted_oid  + ")"
		  });
	}
	}

	/**
	 * In object-ID mode the order is find, access check, reference check, auditor, delete. A
	 * referenced action therefore throws before the auditor is told or delete is called.
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		switch (this._Mode){

			case DELETE_MODE_OBJECTID :{
					
					if (trcLog.isLogging(110))
					trcLog.entry(110,
						"execute DELETE_MODE_OBJECTID",
			            new Object[]{"ObjectID",this._ObjectID});

					// A null from find means no such record, which leads to the
					// RECORD_DOES_NOT_EXIST error below.
					ModifyAction = (BPMAction) this._actionHome.find(_ObjectID);

					if (ModifyAction != null){

					this.accessControl(ModifyAction);

					checkForOIDReferences(this._ObjectID);

					_auditor.setForDelete(this._ObjectID);
					ModifyAction.delete();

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
				
				case DELETE_MODE_ALL :{
					if (trcLog.isLogging(110))
					trcLog.entry(110,
						"execute DELETE_MODE_ALL");
					this.ResultActionList = this._actionHome.findAll();
					this.deleteList();
					if (trcLog.isLogging(110))
						trcLog.exit(110,
					 	"execute FIND_MODE_ALL");

				break;
				}
				
			}

			}

/**
 * Handles the list in index order and applies each step of single-ID mode to each action. A
 * reference error stops the loop part way. If the second of three actions is referenced, the first
 * has already been deleted and the third is never reached.
 */
private void deleteList() throws WBPMCommandException, DataBackendException, ConcurrentModificationException{

	// A null list deletes nothing. An empty list runs the loop zero times.
	if (this.ResultActionList != null){
	BPMObjectID objectToBeDeletedId;
		for (int i=0;i<ResultActionList.size();i++)
		   {
			    this.ModifyAction = (BPMAction)ResultActionList.get(i);
				this.accessControl(ModifyAction);

				// Each element's own ID is read here, because _ObjectID is used only in single-ID
				// mode.
				objectToBeDeletedId = ModifyAction.getObjectID();
				checkForOIDReferences(objectToBeDeletedId);

				_auditor.setForDelete(objectToBeDeletedId);
			    ModifyAction.delete();
		    }
	}
}

	private void accessControl(BPMAction ModifyAction)
		throws WBPMCommandException{
	}
				
	/**
	 * The flag is set for any value, so setMode(NULLVALUE) still counts as set and falls into the
	 * NULLVALUE case.
	 */
	public void setMode(int mode){
		_Mode = mode;
		_Mode_is_set = true;
	}
	public void setObjectID(BPMObjectID cw)
	{
		this._ObjectID = cw;
	}

	/**
	 * Clearing _Mode_is_set makes the next readiness check report Mode missing until setMode is
	 * called again.
	 */
	public void reset()
	{
		super.reset();
		ModifyAction = null;
		_actionHome = null;
		_ObjectID = null;
		_Mode_is_set = false;
	}

}
