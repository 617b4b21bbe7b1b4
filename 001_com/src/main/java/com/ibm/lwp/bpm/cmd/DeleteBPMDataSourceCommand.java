/*
 * Deletes one data-source record by object ID, refusing when any data-source instance still refers
 * to it. internalExecute fetches the data-source home, and toExecute then finds the record and
 * fails if it is absent. Next it runs a query command for instances that hold this OID, fails if
 * any exist, deletes the record and passes the ID to the auditor as deleted. reset clears the
 * home, record and ID so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMDataSourceCommand
	extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-S28, " +
		"\u00a9 Copyright Example Corp. 2004 - 2007" +
		" - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";

	/**
	 * Logger keyed by this command's Class, resolved once through loadClass and cached in
	 * commandClass.
	 */
	private final static Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMDataSourceCommand.commandClass == null ? (DeleteBPMDataSourceCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.DeleteBPMDataSourceCommand")) : DeleteBPMDataSourceCommand.commandClass);
	private BPMDataSourceHome _dataSourceHome = null;
	private BPMDataSource _dataSource = null;
	private BPMObjectID  _objectID = null;

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
		  trcLog.entry(110, "internalExecute()");

		// Obtain data beans for this command
		_dataSourceHome = (BPMDataSourceHome) ResourceHomeFactory.getResourceHome(dataSourceHomeClass == null ? (dataSourceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceHome")) : dataSourceHomeClass, null);
		// toExecute depends on _dataSourceHome having been set on the line before; reset sets it
		// back to null.
		toExecute();

	    // Reached only when toExecute returns without throwing, including when no ID was set and
	    // nothing was deleted.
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
			addMissingParameter("ObjectID");
		}
		return existMissingParms;
	}
	// ============================================================================
	private boolean existInvalidParameters() {
		// Always false, so readiness depends only on the ID being present.
		boolean existInvalidParms = false;
		return existInvalidParms;
	}

    /**
     * Checks whether any BPMDataSourceInstance records reference this BPMDataSource
     * and fails if so.
     *
     * @param oid OID of the BPMDataSource that is to be deleted.
     */
    private void checkForOIDReferences(BPMObjectID oid)
            throws WBPMCommandException
        {

        // A fresh query command is used for each check, run as the current user and in the mode
        // that matches instances by data-source OID.
        QueryBPMDataSourceInstanceCommand query = new QueryBPMDataSourceInstanceCommand();
        query.setUser(getUser());
        query.setMode(QueryBPMDataSourceInstanceCommand.FIND_MODE_DATASOURCE_OID);
        query.setDataSource_OID(oid);
        query.execute();
        // Any match aborts the delete. The message names the referring type and shows the ID's
        // cache-key value with the ID in parentheses, so a key value of 42 gives "42(" + oid +
        // ")". The cast requires the ID to be a BPMObjectIDImpl.
        if ( query.resultExist() )
            {
                throw HandleCommandExceptions.handleException(
                    this,
                    BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2,
                    new Object[] { "DATASOURCEINSTANCE",
                                   ((BPMObjectIDImpl)oid).getCacheKey().getValue()+"("+oid+")" });
            }
    }
  
    private void toExecute(
    ) throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		// Without an ID the method does nothing rather than failing.
		if (_objectID != null)
		{
			if (trcLog.isLogging(110))
			  trcLog.entry(110, "delete by objectID", new Object[] {"ObjectID", _objectID});
			_dataSource = (BPMDataSource) _dataSourceHome.find(_objectID);
			// A null from find means no record has that ID; the error carries the ID as its
			// argument.
			if (_dataSource == null)
				throw HandleCommandExceptions.handleException(this,
				BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
				new Object[] {_objectID});

			//**********************************
            //Check that this object is not referenced by other objects
			//Delete the datasource
			checkForOIDReferences(_objectID);
			// Reached only when the reference check found nothing; the auditor is told after the
			// delete, so a failing delete leaves no audit mark.
			_dataSource.delete();
            //**********************************
			_auditor.setForDelete(_objectID);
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
		// Superclass state is cleared first, then the cached home, the record and the ID.
		super.reset();
		_dataSourceHome = null;
		_dataSource = null;
		_objectID = null;
	}

    static Class dataSourceHomeClass;
    static Class commandClass;
    /**
     * Resolves a class by name for the static Class fields; a ClassNotFoundException becomes a
     * NoClassDefFoundError with the original as its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
	}

}
