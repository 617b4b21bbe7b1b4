/*
 * Deletes one execution category association after checking delete permission on the owning
 * objective, then records the removal with the auditor. setObjectID supplies the ID, and
 * isReadyToCallExecute refuses to proceed without it. internalExecute looks up the association
 * home, and toExecute finds the record, runs accessControl, deletes it, then passes the category's
 * display name and the execution OID to the inherited _auditor. The _aclChecked flag is shared by
 * toExecute and accessControl. It is cleared before and after each delete and by reset, so every
 * run makes its own check.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMExecutionCategoryAssociationCommand extends AbstractModifyBaseCommand {

    /** Identifies the copyright for this module.  */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software, 5724-S28, © Copyright Example Software 2004 - " +
                                            "2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
                                            "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Software.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger((DeleteBPMExecutionCategoryAssociationCommand.deleteBPMExecutionCategoryAssociationCommandClass == null) ? (DeleteBPMExecutionCategoryAssociationCommand.deleteBPMExecutionCategoryAssociationCommandClass = classForName("com.ibm.lwp.bpm.cmd.DeleteBPMExecutionCategoryAssociationCommand")) : DeleteBPMExecutionCategoryAssociationCommand.deleteBPMExecutionCategoryAssociationCommandClass);

    private BPMExecutionCategoryAssociationHome _executionCategoryAssociationHome = null;
    private BPMExecutionCategoryAssociation _executionCategoryAssociation = null;
	private BPMObjectID _objectID = null;
	/**
	 * Set by accessControl after a passed check, so a repeated call in the same run returns early.
	 * It has package access, so code elsewhere in the package can also read or set it.
	 */
	boolean _aclChecked = false;

	/**
    * Does the actual work of the command:
	* looks up the resource home, deletes the execution category association
	* and sets the status to "Completed".
    */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException { 

	   	if ( trcLog.isLogging( 110 ) ) {
           trcLog.entry( 110, "internalExecute()" );
        }
	
		// look up the resource home
		this._executionCategoryAssociationHome = (BPMExecutionCategoryAssociationHome) ResourceHomeFactory.getResourceHome(( bpmExecutionCategoryAssociationHomeClass == null ) ? ( bpmExecutionCategoryAssociationHomeClass = classForName( "com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome" )) : bpmExecutionCategoryAssociationHomeClass, null);

		// do actual delete
	 	this.toExecute();
        
		// set the command as completed if successful
		this.commandStatus = 1;
        
        // Reached only when toExecute finished without throwing, that is, after the permission
        // check, delete and audit call all succeeded.
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
        
    }

	/**
	 * Only the object ID decides the result, because the invalid-parameter check never fails. An
	 * unset ID records "ObjectID" as missing and returns false.
	 */
	public boolean isReadyToCallExecute() {
        // -- Exist missing parameter?
        if ( this.existMissingParameters() ) {
            return false;
        }

        // -- Exist invalid parameter?
        if ( this.existInvalidParameters() ) {
            return false;
        }
		
        return true;
	}

    private boolean existMissingParameters() {
		if ( this._objectID == null ) {
			this.addMissingParameter("ObjectID");
			return true;
		}
		return false;
    }

     
    private boolean existInvalidParameters(){
        return false;
    }

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// Clearing the flag on entry means a value left from an earlier run, or set from inside
		// the package, cannot skip the check for this record.
		this._aclChecked = false;
		// now delete by objectID
		if ( this._objectID != null ) {

		   	if ( trcLog.isLogging( 110 ) ) {
				trcLog.entry( 110, "delete by objectID", new Object[]{"ObjectID", this._objectID} );
			}
			
		   	// A null result means no association with this ID. It becomes a record-does-not-exist
		   	// error before access control or delete are tried.
		   	this._executionCategoryAssociation = (BPMExecutionCategoryAssociation) this._executionCategoryAssociationHome.find( this._objectID );
		   	
		   	if ( this._executionCategoryAssociation == null ) {
		    	throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{this._objectID} );
			}
		   	
			// check access before deleting
			this.accessControl(this._executionCategoryAssociation);
			// now do the deletion 
		   	this._executionCategoryAssociation.delete();
			
			// update auditing
            BPMExecutionCategory execCat = (BPMExecutionCategory)BPMExecutionCategoryUtil.findCategoryByCategoryOID(this.getUser(), this._executionCategoryAssociation.getCategory_OID());

			// The association object is still read after its delete for its category and execution
			// OIDs. If the category lookup returns null, the name stays null and the auditor
			// receives null. Auditing follows the delete, so it runs only when the delete did not
			// throw.
			String catName = null;
    		if (execCat != null) {
    		    // The display name is built from the category with ":" passed as the separator
    		    // argument.
    		    catName = BPMExecutionCategoryUtil.getDisplayName(this.getUser(), execCat, ":");
    		}
            // The removal is recorded against the execution the association pointed at, together
            // with the category name found above.
            this._auditor.setForRemoveFromCat(this._executionCategoryAssociation.getExecution_OID(), catName);

			if ( trcLog.isLogging( 110 ) ) {
				trcLog.exit( 110, "delete by objectID" );
			}
		}
		
		// reset accessCheckFlag
		this._aclChecked = false;
	}
    
    /**
     * Permission is checked on the parent objective, not on the association itself. The method
     * returns early when a check already passed in this run, or when get_Bypass_ACL reports that
     * checks are bypassed.
     */
    private void accessControl(BPMExecutionCategoryAssociation executionCategoryAssociation) throws WBPMCommandException {
    	
    	// NO cache here for executionCategoryAssociation.
    	
        // If we have already done the access control check, just return				
		if (this._aclChecked) 
            return;
		
		// If the by pass acl check flag is true, just return
		if (this.get_Bypass_ACL()) 
            return;

		// else do the access control here
		BPMObjective parent = null;
		// select objective through command
		com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand queryObjectiveCommand = new com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand( );
		// A new query command is built on every check. It is reset, given the current user, and
		// asked to find by object ID using the association's execution OID, so the objective is
		// reached through the execution the association refers to.
		queryObjectiveCommand.reset();
		queryObjectiveCommand.setUser(this.getUser());
		queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		queryObjectiveCommand.setObjectID(executionCategoryAssociation.getExecution_OID());
        queryObjectiveCommand.execute();
		parent = queryObjectiveCommand.getObjective();

		// check if the ACL allows for access
		boolean aclAllowsAccess = false;
		try {
			// The principal comes from the current user's DN, and the action tested is DELETE on
			// the objective found above.
			aclAllowsAccess = AccessControl.hasPermission(AccessControlUtil.getPrincipal(this.getUserDN()), parent, ActionImpl.DELETE);  
			if ( !aclAllowsAccess ){
				// A denied check names the user and the literal action "delete" in the message.
				throw HandleCommandExceptions.handleException( this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[] {
					this.getUser().getName(), "delete" } );
			}
		} catch (com.ibm.lwp.bpm.security.SecurityException e ) {
			// A security failure becomes SECURITY_ERROR_2, carrying the user and the objective as
			// arguments and the original exception as cause.
			throw HandleCommandExceptions.handleException( this, BasicCommandMessages.SECURITY_ERROR_2, new Object[] { this.getUser(), parent }, e);
		}
		// Set only after hasPermission returned true, so a failed or thrown check leaves the flag
		// false.
		this._aclChecked = true;
	}
	
	// set object ID
	public void setObjectID(BPMObjectID value) {
		this._objectID = value;
	}

	// reset
    public void reset() {
		super.reset();
		// Cleared together with the other fields, so a reused command starts with no record of an
		// earlier check.
		this._aclChecked = false;
		this._executionCategoryAssociationHome = null;
		this._executionCategoryAssociation = null;
		this._objectID = null;
    }

    static Class deleteBPMExecutionCategoryAssociationCommandClass;
    static Class bpmExecutionCategoryAssociationHomeClass;

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is attached as cause so it can still be inspected.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
