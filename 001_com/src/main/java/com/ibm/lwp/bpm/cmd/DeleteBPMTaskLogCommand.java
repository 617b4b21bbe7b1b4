/*
 * Deletes task log entries, either one by its log OID or all entries that belong to an event task.
 * Validation in isReadyToCallExecute depends on the mode and its matching OID, but toExecute
 * chooses the path from whichever OID is set, and the event-task OID takes precedence. The
 * event-task path deletes the found entries one by one inside a BPMTransaction. The single-OID
 * path calls the home's delete directly, and reset clears the mode, the OIDs and the cached home
 * and list.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMTaskLog;
import com.ibm.lwp.bpm.objects.BPMTaskLogHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMTaskLogCommand extends AbstractBaseCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger( DeleteBPMTaskLogCommand.class);    

	/**
	 * delete mode : by ObjectID
	 */
	public final static int DELETE_MODE_OBJECTID    = 1;
	/**
	 * delete mode : by _eventTaskOID
	 */
	public final static int DELETE_MODE_EVENTTASK_OID    = 2;

	private BPMTaskLogHome _asyncTaskLogHome = null;
	private BPMTaskLog _asyncTaskLog = null;
	private List _asyncTaskLogList = null;
	private BPMObjectID _eventTaskOID = null;
	private BPMObjectID _taskLogOID = null;
	
	// -32768 marks an unspecified mode
	private int _mode = NULLVALUE;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if ( trcLog.isLogging(110)) {
			trcLog.entry( 110, "internalExecute()");
		}

		_asyncTaskLogHome = (BPMTaskLogHome) ResourceHomeFactory.getResourceHome( BPMTaskLogHome.class, null);
		toExecute();
		commandStatus = 1;

		if ( trcLog.isLogging(110)) {
			trcLog.exit( 110, "internalExecute()");
		}
	}

	public boolean isReadyToCallExecute() {
		if (existMissingParameters() || existInvalidParameters()) {
			return false;
		}
		
		return true;
	}

	private boolean existMissingParameters() {
		boolean parameterIsMissing = false;
		// Values other than the two modes and NULLVALUE have no case and pass; for example,
		// setMode(3) with no OIDs passes validation, and toExecute then deletes nothing.
		switch (_mode)
		{
			case NULLVALUE :
				parameterIsMissing = true;
				addMissingParameter("DELETE_MODE");
				break;
			case DELETE_MODE_OBJECTID :
				if (_taskLogOID == null)
				{
					parameterIsMissing = true;
					addMissingParameter("ObjectID");
				}
				break;
			case DELETE_MODE_EVENTTASK_OID :
				if (_eventTaskOID == null)
				{
					parameterIsMissing = true;
					addMissingParameter("eventTaskOID");
				}
				break;
		}
		
		return parameterIsMissing;
	}

	/**
	 * No parameter is ever flagged as invalid, so only missing parameters can block execution.
	 */
	private boolean existInvalidParameters() {
		boolean parameterIsInvalid = false;
		
		return parameterIsInvalid;
	}
	
	
	private void toExecute() throws DataBackendException, ConcurrentModificationException{
		// The path depends on which OID is set, not on the mode: with DELETE_MODE_OBJECTID and
		// both OIDs set, the entries are deleted by event task.
		if (_eventTaskOID != null) {
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "delete by _eventTaskOID", new Object[] { "EventTask_OID", String.valueOf(_eventTaskOID)});
			}

			_asyncTaskLogList = _asyncTaskLogHome.findByEventTask_OID(_eventTaskOID);
			deleteEachLogEntry(_asyncTaskLogList);
			commandStatus = 1;

			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "delete by _eventTaskOID");
			}
		}
		else if (_taskLogOID != null){
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "delete by _taskLogOID", new Object[] { "TaskLog_OID", String.valueOf(_taskLogOID)});
			}

			// Deletes by OID through the home, without first loading the entry, so nothing here
			// checks that it exists.
			_asyncTaskLogHome.delete(_taskLogOID);

			if ( trcLog.isLogging(110)) {
				trcLog.exit( 110, "delete by _taskLogOID");
			}
		}
	}

	/**
	 * Deletes each listed entry by its object ID, all within one transaction taken from
	 * BPMDataStore.
	 */
	private void deleteEachLogEntry(List logList) throws DataBackendException,ConcurrentModificationException{
		BPMTransaction tx = BPMDataStore.getTransaction();
		// begin is called outside the try, so a failure in begin itself skips the finally block
		// and its commit.
		tx.begin();
		try{
			for (int i=0;i< logList.size(); i++){
				BPMTaskLog taskLog = (BPMTaskLog)logList.get(i);
				_asyncTaskLogHome.delete(taskLog.getObjectID());
			}
	
		} catch (DataBackendException dex) {
			// Each catch marks the transaction rollback-only and then rethrows the same exception,
			// so the caller still sees the original failure.
			tx.setRollbackOnly();
			dex.printStackTrace();
			throw dex;
		} catch (ConcurrentModificationException cex) {
			tx.setRollbackOnly();
			cex.printStackTrace();
			throw cex;
		} catch (RuntimeException rex) {
			tx.setRollbackOnly();
			throw rex;
		} finally {
			// The finally block calls commit on success and on failure alike, so each begin is
			// paired with a commit call; a transaction marked rollback-only reaches commit with
			// that mark set.
			tx.commit();
		}
	}

	/**
	 * Set mode
	 * 
	 * @param   mode
	 * @see     #DELETE_MODE_OBJECTID
	 */
	public void setMode(int mode) {
		// No flag is set alongside the mode; validation relies only on the NULLVALUE sentinel to
		// detect an unset mode.
		_mode = mode;
	}

	/**
	 * Set eventTaskOID
	 * 
	 * @param   eventTaskOID
	 */
	public void set_eventTaskOID(BPMObjectID eventTaskOID) {
		_eventTaskOID = eventTaskOID;
	}

	/**
	 * This is the OID that DELETE_MODE_OBJECTID requires; toExecute uses it only when no
	 * event-task OID is set.
	 */
	public void set_taskLogOID(BPMObjectID taskLogOID) {
		_taskLogOID = taskLogOID;
	}

	public void reset()
	{
		super.reset();	  
        
		// Putting back the sentinel makes a reused instance fail validation until setMode is
		// called again.
		_mode = NULLVALUE;
		_eventTaskOID = null;
		_taskLogOID = null;
		_asyncTaskLogHome = null;
		_asyncTaskLog = null;
		_asyncTaskLogList = null;
	}
}
