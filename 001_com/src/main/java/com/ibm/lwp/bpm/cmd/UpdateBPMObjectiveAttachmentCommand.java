/*
 * Updates an existing objective attachment record from whichever fields the caller has set.
 * isReadyToCallExecute requires the attachment's ID and limits the length of each string field.
 * internalExecute fetches the attachment home from ResourceHomeFactory before calling toExecute,
 * which depends on that home. toExecute loads the record, checks edit rights on its objective
 * before and after copying the set fields onto it, and then stores it. reset clears all fields,
 * including the home and the loaded record.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachmentHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMObjectiveAttachmentCommand extends AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(
			UpdateBPMObjectiveAttachmentCommand.class);

	/**
	 * The home is null until internalExecute fetches it and is cleared again by reset.
	 */
	private BPMObjectiveAttachmentHome _objectiveAttachmentHome = null;
	private BPMObjectiveAttachment _objectiveAttachment = null;
	/**
	 * _objectID selects the attachment to update, while _objective_OID, when set, becomes the
	 * attachment's new objective reference.
	 */
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;
	private String _name = null;
	private String _description = null;
	private String _document_OID = null;
	private String _access_URL = null;
	private String _mime_Type = null;

	/**
	 * Constructor
	 */
	public UpdateBPMObjectiveAttachmentCommand() {
		super();
	}

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
		final String methodName = "internalExecute()";
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, methodName, new Object[] { "objective_OID", _objective_OID, "name", _name,
					"description", _description, "document_OID", _document_OID, "access_URL", _access_URL, "mime_Type",
					_mime_Type });
		}

		// Get a BPMObjectiveAttachment home instance from the ResourceHomeFactory
		_objectiveAttachmentHome = (BPMObjectiveAttachmentHome) ResourceHomeFactory.getResourceHome(
				BPMObjectiveAttachmentHome.class, null);

		toExecute();
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, methodName);
		}
	}

	public boolean isReadyToCallExecute() {
		boolean ready = true;
		// With ||, the length checks are skipped whenever the ID is missing.
		if (existMissingParameters() || existInvalidParameters()) {
			ready = false;
		}
		return ready;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
		if (_objectID == null) {
			addMissingParameter("ObjectID");
			missing = true;
		}
		return missing;
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// A null field means "leave unchanged" and is not checked. A 257-character name fails,
		// while 256 characters passes.
		if (null != _name && _name.length() > 256) {
			addInvalidParameter("name");
			invalid = true;
		}
		if (null != _description && _description.length() > 1024) {
			addInvalidParameter("description");
			invalid = true;
		}
		if (null != _document_OID && _document_OID.length() > 254) {
			addInvalidParameter("document_OID");
			invalid = true;
		}
		if (null != _access_URL && _access_URL.length() > 256) {
			addInvalidParameter("access_URL");
			invalid = true;
		}
		if (null != _mime_Type && _mime_Type.length() > 64) {
			addInvalidParameter("mime_Type");
			invalid = true;
		}
		return invalid;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// If find returns null, no record has this ID, and the else branch throws a "record does
		// not exist" error carrying the ID.
		_objectiveAttachment = (BPMObjectiveAttachment) _objectiveAttachmentHome.find(_objectID);

		// Check if this BPM object Attachment is already exist
		if (null != _objectiveAttachment) {

			// Access Control on the objective it belongs to
			this.accessControl(_objectiveAttachment);

			// Fill the parameter to Object
			fillPara();

			// Access Control on the objective it belongs to after the change
			this.accessControl(_objectiveAttachment);

			// The record is stored only after both access checks pass, so a change that moves the
			// attachment to an objective the user cannot edit is never saved.
			_objectiveAttachment.store();
		} else {
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

	/**
	 * Access control of this BPM object Attachment: the user needs EDIT on its objective.
	 * 
	 * @throws WBPMCommandException
	 */
	private void accessControl(BPMObjectiveAttachment _objectiveAttachment) throws WBPMCommandException {
		// The objective OID is read from the attachment at call time. Before fillPara it checks
		// the current objective; afterwards it checks the one set from _objective_OID.
		checkObjectiveEdit(_objectiveAttachment.getObjective_OID(), "update");
	}

	/**
	 * Fill parameters in BPMObjectiveAttachment class
	 */
	private void fillPara() {
		// Only non-null fields are copied: null keeps the stored value, while an empty string
		// overwrites it.
		if (null != _objective_OID) {
			_objectiveAttachment.setObjective_OID(_objective_OID);
		}
		if (null != _name) {
			_objectiveAttachment.setName(_name);
		}
		if (null != _description) {
			_objectiveAttachment.setDescription(_description);
		}
		if (null != _document_OID) {
			_objectiveAttachment.setDocument_OID(_document_OID);
		}
		if (null != _access_URL) {
			_objectiveAttachment.setAccess_URL(_access_URL);
		}
		if (null != _mime_Type) {
			_objectiveAttachment.setMime_Type(_mime_Type);
		}
	}

	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	public void setObjective_OID(BPMObjectID objective_OID) {
		_objective_OID = objective_OID;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public void setDocument_OID(String document_OID) {
		_document_OID = document_OID;
	}

	public void setAccess_URL(String access_URL) {
		_access_URL = access_URL;
	}

	public void setMime_Type(String mime_Type) {
		_mime_Type = mime_Type;
	}

	/**
	 * Clears the parameters as well as the cached home and record, so a later run fetches them
	 * again.
	 */
	public void reset() {
		super.reset();
		_objectiveAttachmentHome = null;
		_objectiveAttachment = null;
		_objectID = null;
		_objective_OID = null;
		_name = null;
		_description = null;
		_document_OID = null;
		_access_URL = null;
		_mime_Type = null;
	}
}
