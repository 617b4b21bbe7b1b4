/*
 * Deletes data-source instances, either a single one by object ID or every one belonging to a
 * given data source. At least one of setObjectID and setDataSource_OID must be given, and when
 * both are set only the object ID is used. Before each delete, a query looks for objectives that
 * reference the instance, and any match aborts the command with a reference error. Otherwise the
 * auditor is given the instance ID and the instance is deleted. reset clears both IDs, the home
 * and the cached lookups.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class DeleteBPMDataSourceInstanceCommand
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
	private final static Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMDataSourceInstanceCommand.commandClass == null ? (DeleteBPMDataSourceInstanceCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.DeleteBPMDataSourceInstanceCommand")) : DeleteBPMDataSourceInstanceCommand.commandClass);
	private BPMDataSourceInstanceHome _dataSourceInstanceHome = null;
	private BPMDataSourceInstance _dataSourceInstance = null;
	private List _dataSourceInstanceList = null;
	private BPMObjectID  _objectID = null;
	private BPMObjectID  _dataSource_OID = null;

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
		  trcLog.entry(110, "internalExecute()");

		// Obtain data beans for this command
		_dataSourceInstanceHome = (BPMDataSourceInstanceHome) ResourceHomeFactory.getResourceHome(dataSourceInstanceHomeClass == null ? (dataSourceInstanceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome")) : dataSourceInstanceHomeClass, null);
		// toExecute reads _dataSourceInstanceHome, which is set on the line before on every run.
		toExecute();

	    // Reached only when toExecute returns without throwing, including when neither ID led to a
	    // delete.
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
		// Missing only when both IDs are null; either one alone makes the command ready.
		if (_objectID == null && _dataSource_OID == null) {
			existMissingParms=true;
			addMissingParameter("ObjectID or DataSource_OID  is Missing");
		}
		return existMissingParms;
	}
	// ============================================================================
	private boolean existInvalidParameters() {
		// Always false, so readiness depends only on the ID check above.
		boolean existInvalidParms = false;
		return existInvalidParms;
	}

    /**
     * Checks whether any objectives reference this BPMDataSourceInstance
     * and fails if so.
     *
     * @param oid OID of the BPMDataSourceInstance that is to be deleted.
     */
    private void checkForOIDReferences(BPMObjectID oid)
            throws WBPMCommandException
        {

        // Matches objectives by data-source instance OID and runs as this command's user; a new
        // query command is built for each checked instance.
        QueryBPMObjectiveCommand query = new QueryBPMObjectiveCommand();
        query.setUser(getUser());
        query.setMode(QueryBPMObjectiveCommand.FIND_MODE_DATASOURCEINSTANCE_OID);
        query.setDataSource_Instance_OID(oid);
        query.execute();
        // Any referring objective aborts the delete; the second argument is the cache-key value
        // followed by the ID in parentheses, and the cast requires a BPMObjectIDImpl.
        if ( query.resultExist() )
            {
                throw HandleCommandExceptions.handleException(
                    this,
                    BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2,
                    new Object[] { "EXECUTION",
                                   ((BPMObjectIDImpl)oid).getCacheKey().getValue()+"("+oid+")" });
            }
    }

    private void toExecute(
    ) throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		// The object ID takes precedence: when both IDs are set, the data-source branch never
		// runs.
		if (_objectID != null)
		{
			if (trcLog.isLogging(110))
			  trcLog.entry(110, "delete by objectID", new Object[] {"ObjectID", _objectID});
			_dataSourceInstance = (BPMDataSourceInstance) _dataSourceInstanceHome.find(_objectID);
			// Unlike the data-source branch, a missing record here is an error carrying the ID.
			if (_dataSourceInstance == null)
				throw HandleCommandExceptions.handleException(this,
				BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
				new Object[] {_objectID});

			//**********************************
			//Check that no objectives reference this instance
			//Delete the datasource Instance
            checkForOIDReferences(_objectID);
			// The audit mark is set before delete, so it is already recorded if delete then
			// throws.
			_auditor.setForDelete(_objectID);
			_dataSourceInstance.delete();
			if(trcLog.isLogging(110))
			  trcLog.exit(110, "delete by objectID");
		}
        else if (_dataSource_OID != null)
		{
            BPMObjectID oid = null;
			if (trcLog.isLogging(110))
			  trcLog.entry(110, "delete by objectID", new Object[] {"datasource_OID", _dataSource_OID});
			
            // A lookup by owning data source; a null or empty list deletes nothing and raises no
            // error.
            _dataSourceInstanceList = _dataSourceInstanceHome.findByDataSource_OID(_dataSource_OID);
            if ( (_dataSourceInstanceList != null) && ( _dataSourceInstanceList.size() > 0 ) )
                {
                    Iterator instances = _dataSourceInstanceList.iterator();                    
                    // Each instance is checked and then deleted in turn. If a later instance is
                    // referenced, the exception stops the loop after the earlier instances have
                    // already been deleted.
                    while ( instances.hasNext() )
                        {
                            BPMDataSourceInstance instance = (BPMDataSourceInstance)instances.next();
                            oid = instance.getObjectID();
                            checkForOIDReferences(oid);
                            //**********************************
                            //Delete the dataSourceInstance
                            //**********************************
                            _auditor.setForDelete(oid);
                            instance.delete();
                        }
                }
			if (trcLog.isLogging(110))
			  trcLog.exit(110, "delete by dataSource_OID");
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
	 * Use this method to set DataSource ObjectID
	 */
	public void setDataSource_OID(BPMObjectID value) {
		_dataSource_OID = value;
	}

	/**
	 * Use this method to reset the command
	 */
	public void reset() {
		// Superclass state is cleared first, then both IDs, the cached home, the single record and
		// the list.
		super.reset();
		_dataSourceInstanceHome = null;
		_dataSourceInstance = null;
        _dataSourceInstanceList = null;
		_objectID = null;
        _dataSource_OID = null;
	}

    static Class dataSourceInstanceHomeClass;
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
