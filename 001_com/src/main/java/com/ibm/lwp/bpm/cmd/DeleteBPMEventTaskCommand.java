/*
 * Deletes one event task record chosen by its object ID. A caller supplies the ID with
 * setObjectID, and isReadyToCallExecute reports whether it is present, recording it as a missing
 * parameter when it is not. internalExecute fetches the event task home from ResourceHomeFactory
 * and hands off to toExecute, which finds the record and deletes it. A null lookup becomes a
 * record-does-not-exist error. reset clears every instance field so one command object can be
 * reused for another deletion.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMEventTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMEventTaskCommand extends AbstractBaseCommand {

    /** Identifies the copyright for this module.  */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software, 5724-S28, © Copyright Example Software 2004 - " +
                                            "2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
                                            "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Software.";

    /**
     * The class object is loaded once through classForName and cached in a static field. The
     * logger is keyed by this class, and a missing class shows up as NoClassDefFoundError while
     * the class initializes.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger((DeleteBPMEventTaskCommand.deleteBPMEventTaskCommandClass == null) ? (DeleteBPMEventTaskCommand.deleteBPMEventTaskCommandClass = classForName("com.ibm.lwp.bpm.cmd.DeleteBPMEventTaskCommand")) : DeleteBPMEventTaskCommand.deleteBPMEventTaskCommandClass);

    /**
     * The only input. Null means unset: isReadyToCallExecute reports it, and toExecute silently
     * does nothing.
     */
    private BPMObjectID _objectID = null;
    /**
     * Set on each internalExecute call and dereferenced by toExecute, so the lookup must come
     * first.
     */
    private BPMEventTaskHome _eventTaskHome = null;
    private BPMEventTask _eventTask = null;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

        _eventTaskHome = (BPMEventTaskHome) ResourceHomeFactory.getResourceHome((bpmEventTaskHomeClass == null) ? (bpmEventTaskHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMEventTaskHome")) : bpmEventTaskHomeClass, null);

        // Any exception from the lookup or delete propagates from here, so the status below is set
        // only when the delete went through.
        toExecute();

        // mark the command as successfully executed
        this.commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * The result depends on the object ID alone, because the invalid-parameter check never fails.
     * For example, a fresh or reset command with no ID records "ObjectID" as missing and returns
     * false.
     */
    public boolean isReadyToCallExecute() 
	{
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
        boolean isMissing =  false;

		//check that the objectID is set
        if ( this._objectID == null ) {
            this.addMissingParameter("ObjectID");
            isMissing = true;
        }
        
        return isMissing;
    }

    private boolean existInvalidParameters(){
        return false;
    }

    // delete the event task
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
		// first check if OID is set
        if ( this._objectID != null ) {

            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "delete by objectID", new Object[] { "ObjectID", this._objectID });
            }

            // A null result means no record has this ID. It is turned into a command exception
            // before delete could be called on null.
            this._eventTask = (BPMEventTask) this._eventTaskHome.find(this._objectID);
			if ( this._eventTask == null) {
				// throw the error if not found
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { this._objectID });		
			}
            this._eventTask.delete();

            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "delete by objectID");
            }
        }
    }

	// set objectID
	public void setObjectID(BPMObjectID value)
    {
        // Null is accepted here; the gap is caught later by isReadyToCallExecute.
        this._objectID = value;
    }

    public void reset() 
    {
        // The superclass state is cleared first, then this command's own fields, leaving the
        // object as if newly built.
        super.reset();
		this._objectID = null;
        this._eventTaskHome = null;
        this._eventTask = null;
    }

    static Class deleteBPMEventTaskCommandClass;
    static Class bpmEventTaskHomeClass;

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is kept as the cause, so its message stays reachable
            // through getCause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
