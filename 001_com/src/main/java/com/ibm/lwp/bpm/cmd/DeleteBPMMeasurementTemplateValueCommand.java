/*
 * Deletes measurement template values, either the single value with a given object ID or all
 * values recorded under a given template ID. internalExecute looks up the value home, then
 * toExecute chooses the mode from whichever ID field is set. The object ID takes precedence when
 * both IDs are present. The definition delete command refuses to delete a template while its value
 * query by template ID still finds results.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class DeleteBPMMeasurementTemplateValueCommand extends AbstractBaseCommand {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Systems, 5724-S28, © Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMMeasurementTemplateValueCommand.class);

	private BPMMeasurementTemplateValueHome _templateValueHome = null;
	private BPMMeasurementTemplateValue _templateValue = null;
	/**
	 * Result of the last findByMT_OID call, kept until reset.
	 */
	private List _templateValueList = null;

	private BPMObjectID _objectID = null;
	/**
	 * Template ID selector, used only when _objectID is null.
	 */
	private BPMObjectID _template_OID = null;

	public boolean isReadyToCallExecute() {
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * @return Returns a boolean indicating if the command is 
	 * missing a required parameter
	 */
	private boolean existMissingParameters() {
		boolean exist = false;
		// Readiness needs just one selector; with neither set, a single combined entry "ObjectID
		// and MT_OID" is recorded.
		if (_objectID == null && _template_OID == null) {
			addMissingParameter("ObjectID and MT_OID");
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

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");
		// The home is stored in a field because toExecute uses it for both lookup modes.
		_templateValueHome = (BPMMeasurementTemplateValueHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateValueHome.class, null);

		toExecute();
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
	}

	/**
	 * Deletes the template value selected by the object ID, or else all
	 * template values of the given template.
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// Object-ID mode takes priority, so a value is deleted by ID even if a template ID was
		// also set.
		if (_objectID != null) {
			if (trcLog.isLogging(110))
				trcLog.entry(110, "delete by objectID", new Object[] { "ObjectID", _objectID });
			_templateValue = (BPMMeasurementTemplateValue) _templateValueHome.find(_objectID);
			// A value that cannot be found raises the not-exist error naming the object ID.
			if (_templateValue == null)
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
			_templateValue.delete();
			if (trcLog.isLogging(110))
			  trcLog.exit(110, "delete by objectID");
		} else if (_template_OID != null) {
			if (trcLog.isLogging(110))
				trcLog.entry(110, "delete by template_OID", new Object[] { "MT_OID", _template_OID });
			_templateValueList = _templateValueHome.findByMT_OID(_template_OID);
			// Finding no values for the template is treated as an error rather than a no-op,
			// whether the home returns null or an empty list.
			if ( (_templateValueList != null) && (_templateValueList.size()>0) ) {
				Iterator iter = _templateValueList.iterator();
				while (iter.hasNext()) {
					// Each value is deleted in list order, so if a delete throws partway, the
					// values after it in the list are not deleted.
					_templateValue = (BPMMeasurementTemplateValue) iter.next();
					_templateValue.delete();
				}
			} else
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _template_OID });
			if (trcLog.isLogging(110))
			  trcLog.exit(110, "delete by template_OID");
		}
	}

	public void setObjectID(BPMObjectID objectid) {
		_objectID = objectid;
	}

	public void setTemplate_OID(BPMObjectID template_OID) {
		_template_OID = template_OID;
	}

	/**
	 * Calls the base reset first, then clears the home, the found values and both selectors.
	 */
	public void reset() {
		super.reset();
		_templateValueHome = null;
		_templateValue = null;
		_templateValueList = null;
		_objectID = null;
		_template_OID = null;
	}
}
