/*
 * Collects audit entries for data-store changes and writes them out in one batch. Each setFor*
 * call builds a fresh child worker holding one change and appends it to the owning worker's queue.
 * The change holds a subject id, an optional second id, a field name, old and new values, extra
 * info and an action code. doAuditLogging walks the queue in insertion order and copies each child
 * into one reused AddBPMAuditTrailCommand, truncating values and adding the outer worker's owner
 * id. Callers set the owner id and queue changes first, then call doAuditLogging.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.AddBPMAuditTrailCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.common.audit.AuditorTrailWorker;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * An instance plays two roles: the outer worker owns the queue and the owner id, while queued
 * children carry the fields of one change; doAuditLogging never reads the outer worker's own
 * action, subject or value fields.
 */
public class BPMAuditorTrailWorker extends AuditorTrailWorker {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + //$NON-NLS-1$
		"\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
		"ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Action codes copied verbatim into the audit command; every setFor* method tags its entry
	 * with exactly one of them.
	 */
	public static final String ADD = "add";
	public static final String DELETE = "delete";
	public static final String UPDATE = "update";

	public static final String ADDLINK = "addlink";
	public static final String DELETELINK = "deletelink";
	public static final String UPDATELINK = "updatelink";

	public static final String SHARE = "share";
	public static final String UNSHARE = "unshare";

	public static final String ADDTOCAT = "addtocat";
	public static final String REMOVEFROMCAT = "removefromcat";
	public static final String UPDATECAT = "updatecat";


	/**
	 * Per-entry change data, filled in only on queued children; several setFor* methods store ids
	 * and numbers here already converted to text.
	 */
	private String _fieldName = null;
	private Object _oldValue = null;
	private Object _newValue = null;


	private BPMObjectID _subjectId = null; /* either the collection or the object based on the link type */
	private BPMObjectID _auxId = null; 	/* the oid of second object */
	private String _auxInfo = null;

	private BPMObjectID _ownerId = null;

	/**
	 * Starts as an empty string rather than null, so getAction on a worker whose action was never
	 * set returns "".
	 */
	private String _action = "";

	/**
	 * Queue of child workers in the order the changes were recorded; getAuditors returns this same
	 * list, so anything added to or removed from it changes what gets logged.
	 */
	private List _auditors = new ArrayList();

	public String getAction() {
		return _action;
	}

	public BPMObjectID getSubjectId() {
		return _subjectId;
	}

	public void setAction(String action) {
		_action = action;
	}

	public void setSubjectId(BPMObjectID subjectId) {
		_subjectId = subjectId;
	}
	
	public String getAuxInfo() {
		return _auxInfo;
	}

	public void setAuxInfo(String info) {
		_auxInfo = info;
	}
	public BPMObjectID getAuxId() {
		return _auxId;
	}

	public void setAuxId(BPMObjectID oid) {
		_auxId = oid;
	}

	public String getFieldName() {
		return _fieldName;
	}

	public void setFieldName(String fieldName) {
		_fieldName = fieldName;
	}


	public Object getNewValue() {
		return _newValue;
	}

	public void setNewValue(Object newValue) {
		_newValue = newValue;
	}

	public Object getOldValue() {
		return _oldValue;
	}

	public void setOldValue(Object oldValue) {
		_oldValue = oldValue;
	}

	public BPMAuditorTrailWorker() {
	}

	public void setOwnerId(BPMObjectID oid) {
		_ownerId = oid;
	}

	public BPMObjectID getOwnerId() {
		return _ownerId;
	}

	/** Add an audit worker to the list for update of fields
	 * @param subjectId
	 * @param fieldName
	 * @param oldValue
	 * @param newValue
	 */
	public void setForUpdate(BPMObjectID subjectId, String fieldName, Object oldValue, Object newValue) {
		// Object values are kept as given and only turned into text with toString at logging time,
		// so a mutable value changed before doAuditLogging is logged in its changed state.
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();

		_worker.setSubjectId(subjectId);
		_worker.setFieldName(fieldName);
		_worker.setNewValue(newValue);
		_worker.setAction(UPDATE);
		_worker.setOldValue(oldValue);
		_auditors.add(_worker);
	}

	/** Add an audit worker to the list for update of fields
	 * @param subjectId
	 * @param fieldName
	 * @param oldValue
	 * @param newValue
	 * @param auxInfo
	 */
	public void setForUpdate(BPMObjectID subjectId, String fieldName, Object oldValue, Object newValue, String auxInfo) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();

		_worker.setSubjectId(subjectId);
		_worker.setFieldName(fieldName);
		_worker.setNewValue(newValue);
		_worker.setAction(UPDATE);
		_worker.setOldValue(oldValue);
		_worker.setAuxInfo(auxInfo);
		_auditors.add(_worker);
	}

	/** Add an audit worker to the list for update of long fields
	 * @param subjectId
	 * @param fieldName
	 * @param oldValue
	 * @param newValue
	 */
	public void setForUpdate(BPMObjectID subjectId, String fieldName, long oldValue, long newValue) {
		// Primitive values become text at once, for example old 7 and new 42 are stored as "7" and
		// "42"; the int overload below does the same.
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();

		_worker.setSubjectId(subjectId);
		_worker.setFieldName(fieldName);
		_worker.setNewValue(String.valueOf(newValue));
		_worker.setOldValue(String.valueOf(oldValue));
		_worker.setAction(UPDATE);
		_auditors.add(_worker);
	}

	public void setForUpdate(BPMObjectID subjectId, String fieldName, int oldValue, int newValue) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();

		_worker.setSubjectId(subjectId);
		_worker.setFieldName(fieldName);
		_worker.setNewValue(String.valueOf(newValue));
		_worker.setOldValue(String.valueOf(oldValue));
		_worker.setAction(UPDATE);
		_auditors.add(_worker);
	}

	/** Add an audit worker to the list for deletion of an object
	 * @param subjectId
	 */
	public void setForDelete(BPMObjectID subjectId) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setAction(DELETE);
		_auditors.add(_worker);
	}


	/** Add an audit work to delete a link
	 *
	 * @param subjectId
	 */
	public void setForDeleteLink(BPMObjectID subjectId, String linkId) {
		// A null subject queues nothing here, whereas setForDelete and setForAdd queue an entry
		// whatever the subject is.
		if (subjectId != null) {
			BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
			_worker.setSubjectId(subjectId);
			_worker.setOldValue(linkId);
			_worker.setAction(DELETELINK);
			_auditors.add(_worker);
		}
	}

	/** Add an audit worker to the list for create an object
	 * @param subjectId
	 */
	public void setForAdd(BPMObjectID subjectId) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setAction(ADD);
		_auditors.add(_worker);

	}

	public void setForAddLink(BPMObjectID subjectId, String new_value) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		// The link string goes into the old-value slot, so it reaches the command as Old_Value
		// while New_Value stays null.
		_worker.setOldValue(new_value);
		_worker.setAction(ADDLINK);
		_auditors.add(_worker);
	}

	public void setForAddLink(BPMObjectID subjectId, BPMObjectID auxId, String auxInfo) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setAuxId(auxId);
		_worker.setAction(ADDLINK);
		_worker.setAuxInfo(auxInfo);
		_auditors.add(_worker);
	}

	public void setForUpdateLink(BPMObjectID subjectId, BPMObjectID auxId, String fieldName, Object oldValue, Object newValue, String auxInfo) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setAuxId(auxId);
		_worker.setFieldName(fieldName);
		// String.valueOf turns a null old or new value into the text "null", so a link update
		// always passes non-null values to the command.
		_worker.setNewValue(String.valueOf(newValue));
		_worker.setOldValue(String.valueOf(oldValue));
		_worker.setAction(UPDATELINK);
		_worker.setAuxInfo(auxInfo);
		_auditors.add(_worker);
	}

	public void setForDeleteLink(BPMObjectID subjectId, BPMObjectID auxId, String auxInfo) {
		if (subjectId != null) {
			BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
			_worker.setSubjectId(subjectId);
			_worker.setAuxId(auxId);
			_worker.setAction(DELETELINK);
			_worker.setAuxInfo(auxInfo);
			_auditors.add(_worker);
		}
	}

	public void setForShare(BPMObjectID subjectId, BPMObjectID auxId) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setAuxId(auxId);
		_worker.setAction(SHARE);
		_auditors.add(_worker);
	}

	public void setForUnshare(BPMObjectID subjectId, BPMObjectID auxId) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setAuxId(auxId);
		_worker.setAction(UNSHARE);
		_auditors.add(_worker);
	}

	public void setForAddToCat(BPMObjectID subjectId, Object catId) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		// The category id is stored as text in the new-value slot; removal below uses the same
		// slot, so add and remove entries differ only in action code.
		_worker.setNewValue(String.valueOf(catId));
		_worker.setAction(ADDTOCAT);
		_auditors.add(_worker);
	}

	public void setForRemoveFromCat(BPMObjectID subjectId, Object catId) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setNewValue(String.valueOf(catId));
		_worker.setAction(REMOVEFROMCAT);
		_auditors.add(_worker);
	}

	public void setForUpdateCat(BPMObjectID subjectId, Object origCatId, Object newCatId) {
		BPMAuditorTrailWorker _worker = new BPMAuditorTrailWorker();
		_worker.setSubjectId(subjectId);
		_worker.setOldValue(String.valueOf(origCatId));
		_worker.setNewValue(String.valueOf(newCatId));
		_worker.setAction(UPDATECAT);
		_auditors.add(_worker);
	}

	public List getAuditors() {
		return _auditors;
	}

	/**
	 * Does nothing unless the inherited _logAuditTrailOrNot flag is true. Entries run one by one
	 * in queue order. If an execute call throws, the earlier entries are already written and the
	 * queue is not cleared, so a second call would send them again.
	 */
	public void doAuditLogging() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (_logAuditTrailOrNot) {
			/* prepare commands for adding audit trail from AuditorTrail list */
			AddBPMAuditTrailCommand _cmd = new AddBPMAuditTrailCommand();
			long currentTime = System.currentTimeMillis();
			if (_auditors != null) {
				Iterator it = _auditors.iterator();
				while (it.hasNext()) {
					BPMAuditorTrailWorker auditor = (BPMAuditorTrailWorker) it.next();
					// One command object serves all entries, so it is reset before each entry is
					// filled in.
					_cmd.reset();
					_cmd.setSubject_OID(auditor.getSubjectId());
					_cmd.setAux_OID(auditor.getAuxId());
					_cmd.setAction(auditor.getAction());
					// Each queued entry needs a subject id that carries a resource type, because
					// both are dereferenced here with no check.
					_cmd.setResourceType(auditor.getSubjectId().getResourceType().intValue());
					// The owner comes from this outer worker, not from the entry, so every entry
					// in one batch is logged with the same owner.
					_cmd.setOwner_OID(_ownerId);
					_cmd.setField_Name(auditor.getFieldName() != null ? auditor.getFieldName().toString() : null);

					// Extra info is passed only when the entry has some; otherwise no setter is
					// called for it.
					if (auditor.getAuxInfo() != null)
						_cmd.setAux_Info(auditor.getAuxInfo());

					Object o;
					o = auditor.getOldValue();

					/* values are truncated to 1024 characters */
					String oldValueStr = null;
					int valueLength = 0;
					if (o != null) {
						oldValueStr = o.toString();
						valueLength = oldValueStr.length();
						// Cut to the first 1024 characters: a 1500-character value is logged as
						// characters 0 to 1023, while a value of exactly 1024 passes unchanged;
						// the new value below gets the same limit.
						if (valueLength > 1024){
							oldValueStr = oldValueStr.substring(0, 1024);
						}
					}
					_cmd.setOld_Value(oldValueStr);

					o = auditor.getNewValue();
					String newValueStr = null;
					if (o != null) {
						newValueStr = o.toString();
						valueLength = newValueStr.length();
						if (valueLength > 1024){
							newValueStr = newValueStr.substring(0, 1024);
						}
					}
					_cmd.setNew_Value(newValueStr);

					_cmd.execute();
				}
			}
			// The queue is emptied only after a full pass with logging on; with the flag off,
			// queued entries stay for a later call.
			_auditors.clear();
		}
	}
}
