/*
 * Deletes one execution category chosen by its object ID, and can also be driven through the
 * DeleteBPMCategoryCommand interface it implements. setObjectID supplies the ID, and
 * isReadyToCallExecute rejects a null ID by recording it as missing. internalExecute fetches the
 * category home, then toExecute finds the category and deletes it, or throws a
 * record-does-not-exist error when the lookup returns null. No access check or audit call is made
 * here, and reset clears all fields so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMExecutionCategoryCommand extends AbstractModifyBaseCommand
    implements DeleteBPMCategoryCommand {
    /** Identifies the copyright for this module.  */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software, 5724-S28, © Copyright Example Software 2004 - " +
                                            "2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
                                            "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Software.";

    /**
     * The class object is cached in the static field on first use and serves as the logger key. A
     * missing class surfaces as NoClassDefFoundError during initialization.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger((DeleteBPMExecutionCategoryCommand.deleteBPMExecutionCategoryCommandClass == null) ? (DeleteBPMExecutionCategoryCommand.deleteBPMExecutionCategoryCommandClass = classForName("com.ibm.lwp.bpm.cmd.DeleteBPMExecutionCategoryCommand")) : DeleteBPMExecutionCategoryCommand.deleteBPMExecutionCategoryCommandClass);

    /**
     * Filled by internalExecute before toExecute uses it. Holds nothing between runs once reset is
     * called.
     */
    private BPMExecutionCategoryHome _executionCategoryHome = null;
    private BPMExecutionCategory _executionCategory = null;
	/**
	 * The only input. When it is null, toExecute does nothing and isReadyToCallExecute reports it
	 * missing.
	 */
	private BPMObjectID _objectID = null;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

        this._executionCategoryHome = (BPMExecutionCategoryHome) ResourceHomeFactory.getResourceHome((bpmExecutionCategoryHomeClass == null) ? (bpmExecutionCategoryHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome")) : bpmExecutionCategoryHomeClass, null);

	 	// execute
		this.toExecute();

		// mark the command as successfully executed
		this.commandStatus = 1;
        
        // Runs only after toExecute returned normally, so a failed lookup or delete skips both the
        // status change and this trace.
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * The answer depends only on the object ID, because existInvalidParameters always returns
     * false. For example, an unset ID adds "ObjectID" to the missing parameters and returns false.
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

    private boolean existInvalidParameters() {
        return false;
    }

    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
    	if ( this._objectID != null ) {
        	 if ( trcLog.isLogging( 110 ) ) {
			 	trcLog.entry( 110, "delete by objectID", new Object[]{"ObjectID",this._objectID});
            }
			
            // A null result means no category has this ID. It is rejected next, so delete is never
            // called on null.
            this._executionCategory = (BPMExecutionCategory) this._executionCategoryHome.find(this._objectID);
            
        	if ( this._executionCategory == null ) {
                // The ID is the message argument, so the error names the category that was not
                // found.
                throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{this._objectID} );
        	}
			
			// do the deletion
            this._executionCategory.delete();

			if ( trcLog.isLogging( 110 ) ) {
				trcLog.exit( 110, "delete by objectID" );
			}
    	}
    }

    /**
     * Public, with no checks of its own; a null value is caught only by isReadyToCallExecute.
     */
    public void setObjectID(BPMObjectID value){
        this._objectID = value;
    }

    public void reset(){
        // The superclass state is cleared first, then the home, the found category and the ID.
        super.reset();
		this._executionCategoryHome = null;
		this._executionCategory = null;
		this._objectID = null;
    }

    static Class deleteBPMExecutionCategoryCommandClass;
    static Class bpmExecutionCategoryHomeClass;

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The original ClassNotFoundException stays reachable as the cause of the error.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
