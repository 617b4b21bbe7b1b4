/*
 * Deletes one task by object ID, refusing when async events that still depend on it are found
 * through event tasks. internalExecute fetches the task home and calls toExecute, which finds the
 * task, runs checkForOIDReferences, deletes the task and registers the ID with the auditor. The
 * reference check chains two query commands: it finds event tasks by task OID, then loads each
 * one's async event by object ID. Only ObjectID is required, and reset clears it along with the
 * cached home and task.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMTaskCommand extends AbstractBaseCommand {
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMTaskCommand.class);    

    private BPMTaskHome _home          = null;
    private BPMTask     _object = null;
	private BPMObjectID _objectID      = null;


	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if ( trcLog.isLogging(110)) {
			trcLog.entry( 110, "internalExecute()");
		}

		_home = (BPMTaskHome) ResourceHomeFactory.getResourceHome(BPMTaskHome.class, null);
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
		// The object ID is the only input, so it is the only thing that can be missing.
		if (_objectID == null) {
			parameterIsMissing = true;
			addMissingParameter("ObjectID");
		}
		return parameterIsMissing;
	}

	private boolean existInvalidParameters() {
		boolean parameterIsInvalid = false;
		
		return parameterIsInvalid;
	}
	
	/**
	 * check other references before deleting.
	 * @throws WBPMCommandException
	 */
	private void checkForOIDReferences(BPMObjectID taskOID)
		throws WBPMCommandException {
		
		if ( trcLog.isLogging(110)) {
			trcLog.entry( 110, "checkForOIDReferences",
						  new Object[] { "ObjectID", _objectID });
		}

		// A fresh query command per call; its execute runs its own validation and lookup for event
		// tasks linked to this task.
		QueryBPMEventTaskCommand command = new QueryBPMEventTaskCommand();
		// query event tasks by task OID
		command.setMode(QueryBPMEventTaskCommand.FIND_MODE_TASKOID);
		command.settaskOID(taskOID);
		command.execute();
		// With no linked event tasks, the check passes and the deletion goes ahead.
		if (command.resultExist()){
			List values = command.getTasks();
			boolean hasReference = false;
			BPMAsyncEvent found = null;
			
			// One async-event query is reused for every event task; reset at the top of each loop
			// pass clears the previous pass's mode, ID and result.
			QueryBPMAsyncEventCommand command1 = new QueryBPMAsyncEventCommand();
			for (int i=0; i<values.size();i++){
				BPMEventTask evtTask = (BPMEventTask)values.get(i);
				command1.reset();
				// query async event by object ID
				command1.setMode(QueryBPMAsyncEventCommand.FIND_MODE_OBJECTID);
				command1.setObjectID(evtTask.getAsyncEvent_OID());
				// An event task whose query is not ready is skipped, and it does not count as a
				// reference.
				if (command1.isReadyToCallExecute()){
					command1.execute();
					found = command1.getAsyncEvent();
					if (trcLog.isLogging(111)) {
						trcLog.text( 111, "checkForOIDReferences", "check for event: " + found.getName());
					}
					// An event counts as harmless only when its frequency is -1 and its status is
					// complete; for example, frequency -1 with any other status, or any other
					// frequency, blocks the deletion.
					if (found.getFreq()==-1 && found.getStatus()==BPMAsyncEvent.STATUS_COMPLETE){
						// ok no other reference
					} else {
						// reference exist
						hasReference=true;
						// The first blocking event is enough, so the remaining event tasks are not
						// queried.
						break;
					}
				}
			}

			// output information
			if (trcLog.isLogging(111)) {
				trcLog.text( 111, "checkForOIDReferences", "hasReference: " + hasReference);
			}

			if (hasReference) { 
					// The message names EVENTTASK and shows the task ID both as a long and in its
					// string form.
					throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object[] {"EVENTTASK",BPMUtils.getBPMObjectIdLong(taskOID) + "(" + taskOID + ")"});
			}
		} 
		
		if ( trcLog.isLogging(110)) {
			trcLog.exit( 110, "checkForOIDReferences");
		}
	}
	
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// A null ID does nothing here; isReadyToCallExecute rejects that case beforehand.
		if (_objectID != null) {
			if ( trcLog.isLogging(110)) {
				trcLog.entry( 110, "delete by objectID",
							  new Object[] { "ObjectID", _objectID });
			}
			_object = (BPMTask) _home.find(_objectID);
			if (_object != null) {
				// References are checked before deleting, so a blocked deletion leaves the task in
				// place.
				checkForOIDReferences(_objectID);
				_object.delete();
				// The audit entry is registered only after the delete call returns without
				// throwing.
				_auditor.setForDelete(_objectID);
				if ( trcLog.isLogging(110)) {
					trcLog.exit( 110, "delete by objectID");
				}
			} else {
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
			}
		}
	}

	/**
	 * Set Object ID of object to be deleted
	 * 
	 * @param objectID
	 */
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	public void reset() {
		super.reset();
		
		_home = null;
		_object = null;
		_objectID = null;
	}

}
