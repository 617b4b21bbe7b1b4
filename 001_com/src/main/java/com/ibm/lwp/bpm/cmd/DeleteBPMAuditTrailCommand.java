/*
 * Deletes one audit-trail record chosen by object ID. A caller sets the ID with setObjectID,
 * checks isReadyToCallExecute, then runs the command. internalExecute fetches the audit-trail
 * home, and toExecute finds the record by ID and deletes it, failing with a record-does-not-exist
 * error when the lookup returns null. reset clears every field so one instance can be reused for
 * another ID.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.objects.BPMAuditTrailHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMAuditTrailCommand
	extends AbstractBaseCommand
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-S28, " +
		"\u00a9 Copyright Example Corp. 2004 - 2007" +
		" - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";

	/**
	 * Logger keyed by this command's Class, resolved once through loadClass and cached in the
	 * static commandClass field.
	 */
	private final static Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMAuditTrailCommand.commandClass == null ? (DeleteBPMAuditTrailCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.DeleteBPMAuditTrailCommand")) : DeleteBPMAuditTrailCommand.commandClass);
	private BPMAuditTrailHome _auditTrailHome = null;
	private BPMAuditTrail _auditTrail = null;
	private List _auditTrailList = null;
	private BPMObjectID  _objectID = null;

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
		  trcLog.entry(110, "internalExecute()");

		// Obtain data beans for this command
		_auditTrailHome = (BPMAuditTrailHome) ResourceHomeFactory.getResourceHome(auditTrailHomeClass == null ? (auditTrailHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMAuditTrailHome")) : auditTrailHomeClass, null);
		// The home is fetched on every run before toExecute, because toExecute reads
		// _auditTrailHome and reset sets it back to null.
		toExecute();

	    // Reached only when toExecute returns without throwing, which includes the case where
	    // _objectID is null and nothing was deleted.
	    commandStatus = 1;
		if (trcLog.isLogging(110))
		  trcLog.exit(110, "internalExecute()");
		return;
	}


    /**
    * Check whether all parameters are present and valid.
    */
    public boolean isReadyToCallExecute() {

		if (existMissingParameters() || existInvalidParameters()) { // invalid
			return false;
		}
		return true;
	}
	// ============================================================================
	private boolean existMissingParameters() {

		boolean existMissingParms = false;	// initialize

		if (_objectID == null) {
			existMissingParms=true;
			addMissingParameter("ObjectID  is Missing");
		}
		return existMissingParms;
	}

	// ============================================================================
	private boolean existInvalidParameters() {
		// No validity rules apply, so this always returns false and readiness depends only on the
		// ID being present.
		boolean existInvalidParms = false;
		return existInvalidParms;
	}

    private void toExecute(
    ) throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		// Without an ID the method does nothing rather than failing; only isReadyToCallExecute
		// reports a missing ID.
		if (_objectID != null)
		{
			if (trcLog.isLogging(110))
			  trcLog.entry(110, "delete by objectID", new Object[] {"ObjectID", _objectID});
			_auditTrail = (BPMAuditTrail) _auditTrailHome.find(_objectID);
			// A null from find means no record has that ID; the handled exception carries the ID
			// as its single message argument.
			if (_auditTrail == null)
				throw HandleCommandExceptions.handleException(this,
				BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
				new Object[] {_objectID});

			//**********************************
			//Delete the audit trail
			//**********************************
			_auditTrail.delete();
			if (trcLog.isLogging(110))
			  trcLog.exit(110, "delete by objectID");
		}
		return;

	}

    //==========================================================
	/**
	 * Use this method to set ObjectID
	 */
	public void setObjectID(BPMObjectID value) {
		_objectID = value;
	}

	/**
	 * Use this method to reset the command
	 */
	public void reset() {
		// Superclass state is cleared first, then every field here, including the cached home, so
		// the next run fetches it afresh.
		super.reset();
		_auditTrailHome = null;
		_auditTrail = null;
		_auditTrailList = null;
		_objectID = null;
	}

    static Class auditTrailHomeClass;
    static Class commandClass;
    /**
     * Resolves a class by name for the lazily filled static Class fields; a ClassNotFoundException
     * is rethrown as a NoClassDefFoundError whose cause is the original exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
	}

}
