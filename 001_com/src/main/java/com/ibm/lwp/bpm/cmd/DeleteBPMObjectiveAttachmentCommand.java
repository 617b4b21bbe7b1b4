/*
 * Deletes objective attachments in one of two ways: a single attachment looked up by its own
 * object ID, or all attachments that belong to one objective. At least one of the two IDs must be
 * set; when both are set, the object ID wins. internalExecute fetches the attachment home and then
 * calls toExecute, which checks edit permission on the owning objective before each delete. reset
 * clears every field so the same instance can be reused for another run.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachmentHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class DeleteBPMObjectiveAttachmentCommand extends AbstractModifyBaseCommand {
		
   //copyright attribute
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Traces entry and exit records at level 110, both for internalExecute and for each delete
	 * branch.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMObjectiveAttachmentCommand.class);
	
	
/////////////////////////////////////////////////
// Private Member variables
////////////////////////////////////////////////  




	/**
	 * Defines the BPM Enterprise Bean home for BPMObjectiveAttachment objects.
	 * 
	 */	
	private BPMObjectiveAttachmentHome _objectiveAttachmentHome = null;
	/**
	 * Both the single-delete branch and the loop write the current attachment here, and the
	 * objective-based lookup stores its results in the list field.
	 */
	private BPMObjectiveAttachment 	   _objectiveAttachment = null;
	private List 					   _objectiveAttachmentList = null;
	/**
	 * Holds the attachment's own ID; it is checked first by toExecute, so it takes precedence over
	 * _objective_OID.
	 */
	private BPMObjectID			       _objectID = null;	
	private BPMObjectID			       _objective_OID = null;
	
/////////////////////////////////////////////////
// Construction / Initialisation
////////////////////////////////////////////////

	public DeleteBPMObjectiveAttachmentCommand() {

	}

	/**
	 * Deletes a single attachment by its object ID, or all attachments of an objective.
	 *
	 * @exception ConcurrentModificationException  If the data was modified concurrently.
	 * @exception DataBackendException             If the data backend encounters a problem.
	 * @exception WBPMCommandException             If the attachment to delete does not exist.
	 */
					
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
			if (trcLog.isLogging(110)){
		trcLog.entry(110, "internalExecute()"); 
			}
			
		// The home is fetched on every execution because reset sets it back to null.
		_objectiveAttachmentHome = (BPMObjectiveAttachmentHome)ResourceHomeFactory.getResourceHome(BPMObjectiveAttachmentHome.class, null);						

		toExecute();			

		commandStatus = 1;

		if (trcLog.isLogging(110)){
			trcLog.exit(110, "internalExecute()"); 
		}
	}


	public boolean isReadyToCallExecute() {
				// Execution is allowed only when at least one of the two IDs is set; no
				// invalid-parameter rule exists.
				if (existMissingParameters() || existInvalidParameters())
		return false;
		else
		return true;
	}

	private boolean existMissingParameters() {
		boolean isMissingAnyRequiredParameter = false;

		// Reports a single combined missing-parameter message when both IDs are null; either one
		// alone is enough to pass.
		if (_objectID== null && _objective_OID == null) {
			addMissingParameter("ObjectID or Objective_OID  is Missing");
			isMissingAnyRequiredParameter = true;
		}			

			
		return isMissingAnyRequiredParameter;
	}

	private boolean existInvalidParameters() {
		boolean isAnyParameterInvalid = false;
	
		return isAnyParameterInvalid;
	}
	
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
	   
		if (_objectID != null){

			/////////////////////////////////////////////////////////////////////////////////////////////////////////////////					
			// Using FIND.																								   //
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////		
			if (trcLog.isLogging(110)){
				trcLog.entry(110, "delete by objectID", new Object[]{"ObjectID", _objectID});
			}
			
			// find looks up the attachment by its object ID; a null result means no such record
			// exists and becomes a RECORD_DOES_NOT_EXIST_ERROR_1 exception that carries the ID.
			_objectiveAttachment = (BPMObjectiveAttachment)_objectiveAttachmentHome.find(_objectID);
			
			if(_objectiveAttachment == null)
			throw HandleCommandExceptions.handleException(this,
													      BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
														  new Object[] { _objectID });
	            
			
			// The permission check runs before the audit entry and the delete, so a denied user
			// changes nothing.
			accessControl(_objectiveAttachment);
			// The audit deletion mark is set only in this single-attachment branch, using the
			// attachment's own object ID.
			_auditor.setForDelete(_objectiveAttachment.getObjectID()); 
			
			_objectiveAttachment.delete();
			
			if (trcLog.isLogging(110)){
				trcLog.exit(110, "delete by objectID"); 
			}	
			
					
			
		} else if (_objective_OID != null){
			
			/////////////////////////////////////////////////////////////////////////////////////////////////////////////////					
			// Using FIND.																								   //
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////		
			if (trcLog.isLogging(110)){
				trcLog.entry(110, "delete by objective_OID", new Object[]{"objective_OID", _objective_OID});
			}
			
			// All attachments of the objective are fetched; a null or empty result deletes nothing
			// and raises no error.
			_objectiveAttachmentList = _objectiveAttachmentHome.findByObjective_OID(_objective_OID);
			
			if(_objectiveAttachmentList != null && _objectiveAttachmentList.size()>0) {
				for(Iterator objectiveAttachmentIter = _objectiveAttachmentList.iterator(); objectiveAttachmentIter.hasNext();) {
					_objectiveAttachment = (BPMObjectiveAttachment) objectiveAttachmentIter.next();
					// Permission is checked for each attachment against its own objective OID; a
					// failing check throws and ends the loop, so later attachments are not
					// reached.
					accessControl(_objectiveAttachment);
					_objectiveAttachment.delete();
				}
			}
			
			if (trcLog.isLogging(110)){
				trcLog.exit(110, "delete by objective_OID"); 
			}
			
		} 
	        
		
	}
	
	
	private void accessControl(BPMObjectiveAttachment objectiveAttachment) throws WBPMCommandException {
		// The permission checked is EDIT on the objective the attachment belongs to.
		checkObjectiveEdit(objectiveAttachment.getObjective_OID(), "delete");
	} 
	
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}
	
	public void setObjective_OID(BPMObjectID objective_OID) {
		_objective_OID = objective_OID;
	}

	/**
	 * Clears the inherited state and all five fields, so a reused instance needs its parameters
	 * set again before execute.
	 */
	public void reset() {
		super.reset();
		_objectiveAttachmentHome = null;
		_objectiveAttachment     = null;
		_objectiveAttachmentList = null;
		_objectID                = null;
		_objective_OID           = null;
	}

}
