/*
 * Looks up event task objects through their resource home, using one of four find modes selected
 * with setMode: all tasks, one task by object ID, tasks for an async event OID, or tasks for a
 * task OID. isReadyToCallExecute checks that the mode is known and its key is set. internalExecute
 * then fetches the home, and toExecute dispatches on the mode. The single-object mode fills
 * _object and the others fill _objectList, with async-event results sorted by task ordinal.
 * resultExist reports whether anything was found, and reset clears everything for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMEventTaskHome;
import com.ibm.lwp.bpm.services.utils.TaskOrdinalCompare;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collections;
import java.util.List;

public class QueryBPMEventTaskCommand extends AbstractBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-S28, "
                            + "\u00A9 Copyright Northwind Systems 2004 - 2007 - All Rights reserved. "
                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                            + "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Initialize trace logger
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMEventTaskCommand.class);

	/**
	 * FIND_MODE_ALL needs no key; modes 1 to 3 need setObjectID, setAsyncEventOID or settaskOID
	 * respectively.
	 */
	public static final int FIND_MODE_ALL = 0;

	public static final int FIND_MODE_OBJECTID = 1;
	public static final int FIND_MODE_ASYNCEVENTOID = 2;
	public static final int FIND_MODE_TASKOID = 3;

	/**
	 * Fetched anew at each internalExecute and nulled by reset.
	 */
	private BPMEventTaskHome _home = null;
	
	private BPMEventTask _object = null;
	private List _objectList = null;
	
	// -32768 marks a mode that has not been set yet
	private int _mode = NULLVALUE;
	/**
	 * Becomes true only in toExecute, when a non-empty list or a single task was found.
	 */
	private boolean _resultExist = false;
	private BPMObjectID _objectID = null;
	private BPMObjectID _asyncEventOID = null;
	private BPMObjectID _taskOID = null;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");
		
		// Must come before toExecute, since each find branch calls methods on this home.
		_home = (BPMEventTaskHome) ResourceHomeFactory.getResourceHome(BPMEventTaskHome.class, null);

		toExecute();

		commandStatus = 1;
		if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
	}

	/**
	 * The && short-circuits, so a missing key is reported alone and the mode validity check runs
	 * only when nothing is missing.
	 */
	public boolean isReadyToCallExecute() {
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/**
	 * Example: mode FIND_MODE_TASKOID with no task OID records "Task_OID" and returns true;
	 * FIND_MODE_ALL and unknown modes fall to default and return false here.
	 */
	private boolean existMissingParameters() {
		boolean result = false;
		switch (_mode) {
			case NULLVALUE:
				addMissingParameter("FIND_MODE");
				result = true;
				break;
			case FIND_MODE_OBJECTID:
				if (_objectID == null) {
					addMissingParameter("ObjectID");
					result = true;
				}
				break;
			case FIND_MODE_ASYNCEVENTOID:
				if (_asyncEventOID == null) {
					addMissingParameter("AsyncEvent_OID");
					result = true;
				}
				break;
			case FIND_MODE_TASKOID:
				if (_taskOID == null) {
					addMissingParameter("Task_OID");
					result = true;
				}
				break;					

			default:
				break;
		}
		return result;
	}

	/**
	 * An unknown mode such as 7 passes the missing check and is reported here as "Find Mode"; the
	 * unset marker would also land in default but is caught earlier.
	 */
	private boolean existInvalidParameters() {
		boolean result = false;
		switch (_mode) {
			case FIND_MODE_ALL :
			case FIND_MODE_OBJECTID :
			case FIND_MODE_ASYNCEVENTOID :
			case FIND_MODE_TASKOID :
				break;
			default :
				addInvalidParameter("Find Mode");
				result = true;
		}

		return result;
	}

	private void toExecute() throws DataBackendException, WBPMCommandException {

		switch (_mode) {

			case FIND_MODE_ALL :
				if (trcLog.isLogging(110)){
		            trcLog.entry(110, "execute FIND_MODE_ALL");
				}
				_objectList = _home.findAll();
				if (trcLog.isLogging(110)){
		            trcLog.exit(110, "execute FIND_MODE_ALL");
				}
				break;
				
			case FIND_MODE_OBJECTID :
				if (trcLog.isLogging(110)){
		            trcLog.entry(110, "execute FIND_MODE_OBJECTID", 
		                        new Object[]{"ObjectID", _objectID});
				}
				_object = (BPMEventTask) _home.find(_objectID);
				if (trcLog.isLogging(110)){
		            trcLog.exit(110, "execute FIND_MODE_OBJECTID");
				}
				break;
			
			case FIND_MODE_ASYNCEVENTOID :
				if (trcLog.isLogging(110)){
		            trcLog.entry(110, "execute FIND_MODE_ASYNCEVENTOID");
				}
				_objectList = _home.findByAsyncEvent_OID(_asyncEventOID);
				// Sorts the returned list in place with TaskOrdinalCompare, so the list from
				// findByAsyncEvent_OID must be modifiable; the other list modes keep the home's
				// order.
				Collections.sort(_objectList, new TaskOrdinalCompare());
				if (trcLog.isLogging(110)){
		            trcLog.exit(110, "execute FIND_MODE_ASYNCEVENTOID");
				}
				break;
			
			case FIND_MODE_TASKOID :
				if (trcLog.isLogging(110)){
		            trcLog.entry(110, "execute FIND_MODE_TASKOID");
				}
				_objectList = _home.findByTask_OID(_taskOID);
				if (trcLog.isLogging(110)){
		            trcLog.exit(110, "execute FIND_MODE_TASKOID");
				}
				break;				
				
			default :
				break;
		}

		// Example: findByTask_OID returning an empty list leaves _resultExist false, while a task
		// found in FIND_MODE_OBJECTID sets it true.
		if (((_objectList != null) && (_objectList.size() > 0)) || (_object != null)) {
			_resultExist = true;
		}
	}

	public void setObjectID(BPMObjectID objID) {
		_objectID = objID;
	}
	
	public void setAsyncEventOID(BPMObjectID objID) {
		_asyncEventOID = objID;
	}

	public void settaskOID(BPMObjectID objID) {
		_taskOID = objID;
	}

	

	public void setMode(int findMode) {
		_mode = findMode;
	}

	public boolean resultExist() {
		return _resultExist;
	}

	/**
	 * Holds a value only after FIND_MODE_OBJECTID; list results come from getTasks.
	 */
	public BPMEventTask getTask() {
		return _object;
	}

	public List getTasks() {
		return _objectList;
	}
	
	/**
	 * Puts the mode back to the unset marker, so setMode must be called again before the command
	 * counts as ready.
	 */
	public void reset() {
		super.reset();
		_mode = NULLVALUE;
		_resultExist = false;
		_object = null;
		_objectList = null;
		_home = null;
		_objectID = null;
		_asyncEventOID = null;
		_taskOID = null;
	}
	
}
