/*
 * Deletes one measurement template chosen by object ID, but only after two query commands confirm
 * that no template value and no template status still refers to it. Callers set the ID with
 * setObjectID, and isReadyToCallExecute reports whether it is missing. internalExecute looks up
 * the template home and stores it in a field, and toExecute then uses that home to find, check and
 * delete the template. reset clears the ID and the stored home and template so the instance can be
 * reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMMeasurementTemplateDefinitionCommand extends AbstractBaseCommand {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Systems, 5724-S28, © Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Every trace call below is guarded by isLogging(110), so the trace strings and argument
	 * arrays are built only when that level is enabled.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMMeasurementTemplateDefinitionCommand.class);

	/**
	 * Set at the start of each internalExecute; toExecute depends on internalExecute having stored
	 * it first.
	 */
	private BPMMeasurementTemplateHome _templateHome = null;
	private BPMMeasurementTemplate _template = null;

	/**
	 * The only required parameter; when it is null, existMissingParameters records "ObjectID".
	 */
	private BPMObjectID _objectID = null;

	/**
	 * The && short-circuits, so a missing ID skips the invalid check; since that check returns
	 * false, readiness depends only on _objectID being set.
	 */
	public boolean isReadyToCallExecute() {
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * @return Returns a boolean indicating if the command is 
	 * missing a required parameter
	 */
	private boolean existMissingParameters() {
		boolean exist = false;
		if (_objectID == null) {
			addMissingParameter("ObjectID");
			exist = true;
		} 
		return exist;
	}

	/**
	 * @return Returns a boolean indicating if the command has
	 * parameter that has illegal value type
	 */
	private boolean existInvalidParameters() {
		boolean exist = false;
		return exist;
	}

	/** 
	 * Checks the references to the object by template values and template statuses.
	 * Throws exception if the object is referenced.
	 * 
	 * @param objectid the template object ID
	 * @throws WBPMCommandException
	 */
	private void checkForOIDReferences(BPMObjectID objectid) throws WBPMCommandException {
		// The value query runs before the status query, so a template referenced by both fails
		// with "MeasurementTemplateValue" named in the error.
		QueryBPMMeasurementTemplateValueCommand valueCmd = new QueryBPMMeasurementTemplateValueCommand();
		valueCmd.setMode(QueryBPMMeasurementTemplateValueCommand.FIND_MODE_TEMPLATE_OID);
		valueCmd.setTemplate_OID(objectid);
		valueCmd.execute();
		// The second message argument is the cache key value followed by the ID in parentheses,
		// e.g. key 7 gives "7(" + objectid + ")"; the cast requires a BPMObjectIDImpl or a
		// ClassCastException results.
		if (valueCmd.resultExist())
			throw HandleCommandExceptions.handleException(
				this,
				BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2,
				new Object[] { 
					    "MeasurementTemplateValue", 
					    ((BPMObjectIDImpl) objectid).getCacheKey().getValue() + "(" + objectid + ")" });
		
		QueryBPMMeasurementTemplateStatusCommand cmd = new QueryBPMMeasurementTemplateStatusCommand();
		cmd.setMode(QueryBPMMeasurementTemplateStatusCommand.FIND_MODE_TEMPLATE_OID);
		cmd.setTemplate_OID(objectid);
		cmd.execute();
		if (cmd.resultExist())
			throw HandleCommandExceptions.handleException(
				this,
				BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2,
				new Object[] { 
					    "MeasurementTemplateStatus", 
					    ((BPMObjectIDImpl) objectid).getCacheKey().getValue() + "(" + objectid + ")" });
	}

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");
		// get home
		_templateHome = (BPMMeasurementTemplateHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateHome.class, null);

		toExecute();
		// Set only when toExecute returns normally; any exception leaves commandStatus unchanged.
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
	}

	/**
	 * Deletes the template selected by the object ID.
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// With a null ID nothing is found or deleted, yet internalExecute still sets commandStatus
		// to 1.
		if (_objectID != null) {
			if (trcLog.isLogging(110))
				trcLog.entry(110, "toExecute", "delete by objectID", new Object[] { "ObjectID", _objectID });
			_template = (BPMMeasurementTemplate) _templateHome.find(_objectID);
			if (_template == null)
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
			// The reference check runs before delete, so a referenced template stays in place and
			// the command ends with the reference error.
			checkForOIDReferences(_objectID);
			_template.delete();
			if (trcLog.isLogging(110))
			  trcLog.exit(110, "toExecute", "delete by objectID");
		} 
	}

	public void setObjectID(BPMObjectID objectid) {
		_objectID = objectid;
	}

	/**
	 * Clears this class's fields after the base reset so a later run cannot reuse a stale home,
	 * template or ID.
	 */
	public void reset() {
		super.reset();
		_templateHome = null;
		_template = null;
		_objectID = null;
	}
}
