/*
 * Deletes one execution association record chosen by its object ID. setObjectID supplies the ID,
 * and isReadyToCallExecute returns false and records a missing parameter when it is null.
 * internalExecute looks up the association home; toExecute then finds the record, passes it to
 * accessControl and deletes it. A null lookup becomes a record-does-not-exist error. reset clears
 * the superclass state and every field, so the instance can run again with a new ID.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMExecutionAssociationCommand extends AbstractModifyBaseCommand {
	
    /** Identifies the copyright for this module.  */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software, 5724-S28, © Copyright Example Software 2004 - " +
                                            "2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
                                            "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Software.";

    /**
     * The class object is loaded once through classForName and cached in the static field, then
     * used as the logger key. A missing class surfaces as NoClassDefFoundError while this class
     * initializes.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger((DeleteBPMExecutionAssociationCommand.deleteBPMExecutionAssociationCommandClass == null) ? (DeleteBPMExecutionAssociationCommand.deleteBPMExecutionAssociationCommandClass = classForName("com.ibm.lwp.bpm.cmd.DeleteBPMExecutionAssociationCommand")) : DeleteBPMExecutionAssociationCommand.deleteBPMExecutionAssociationCommandClass);

    /**
     * Set by internalExecute on each run and read by toExecute, so toExecute must not run before
     * the lookup.
     */
    private BPMExecutionAssociationHome _executionAssociationHome = null;
    private BPMExecutionAssociation _executionAssociation = null;
	private List _executionAssociationList = null;
	/**
	 * The only input. When it is null, toExecute does nothing and isReadyToCallExecute reports it
	 * as missing.
	 */
	private BPMObjectID _objectID = null;

	/**
    * Does the actual work of the command:
	* looks up the resource home, deletes the execution association
	* and sets the status to "Completed".
    */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException { 

	   	if ( trcLog.isLogging( 110 ) ) {
           trcLog.entry( 110, "internalExecute()" );
        }
	
		// look up the resource home
		this._executionAssociationHome = (BPMExecutionAssociationHome) ResourceHomeFactory.getResourceHome(( bpmExecutionAssociationHomeClass == null ) ? ( bpmExecutionAssociationHomeClass = classForName( "com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome" )) : bpmExecutionAssociationHomeClass, null);

		// do actual delete
	 	this.toExecute();

		// set the command as completed successfully
		this.commandStatus = 1;
        
        // Reached only when toExecute returned without throwing, so a failed find or delete leaves
        // the status untouched.
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
        
    }

	/**
	 * Only the object ID decides the result, since existInvalidParameters always returns false.
	 * For example, an unset ID records a missing parameter and yields false.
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
			// The recorded text is "ObjectID is Missing", not the bare "ObjectID" the other delete
			// commands here record. Anything that reads the missing-parameter names sees a
			// different string.
			this.addMissingParameter("ObjectID is Missing");
			return true;
		}
		
		return false;
    }
     
    private boolean existInvalidParameters(){
        return false;
    }

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// now delete by objectID
		if ( this._objectID != null ) {

		   	if ( trcLog.isLogging( 110 ) ) {
				trcLog.entry( 110, "delete by objectID", new Object[]{"ObjectID", this._objectID} );
			}
			
		   	// A null result means no association with this ID exists. It is checked next, so
		   	// delete is never called on null.
		   	this._executionAssociation = (BPMExecutionAssociation) this._executionAssociationHome.find( this._objectID );
		   	
		   	if ( this._executionAssociation == null ) {
		    	// The ID is the message argument, so the error names the record that was not
		    	// found.
		    	throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{this._objectID} );
			}
		   	
			// check access before deleting
			this.accessControl(this._executionAssociation);
			// now do the deletion 
		   	this._executionAssociation.delete();

			if ( trcLog.isLogging( 110 ) ) {
				trcLog.exit( 110, "delete by objectID" );
			}
		}
	}
    
    // no access check is done for execution associations
    private void accessControl(BPMExecutionAssociation executionAssociation) throws WBPMCommandException {
	}
  

	// set object ID
	public void setObjectID(BPMObjectID value) {
		this._objectID = value;
	}
	
    public void reset() {
		// The superclass is reset first, then each of this command's fields is nulled.
		super.reset();
	
		this._executionAssociationHome = null;
		this._executionAssociation = null;
		this._executionAssociationList = null;
		this._objectID = null;
   }

    static Class deleteBPMExecutionAssociationCommandClass;
    static Class bpmExecutionAssociationHomeClass;

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Keeps the ClassNotFoundException as the cause of the NoClassDefFoundError.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
