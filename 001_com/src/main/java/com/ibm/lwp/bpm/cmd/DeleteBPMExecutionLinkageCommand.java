/*
 * Deletes one BPMExecutionLinkage record chosen by its object ID. A caller sets the ID with
 * setObjectID, and isReadyToCallExecute reports whether it is present. internalExecute then looks
 * up the resource home and hands off to toExecute, which finds the record, deletes it and records
 * the deletion with the auditor. A lookup that yields no record raises
 * RECORD_DOES_NOT_EXIST_ERROR_1 through HandleCommandExceptions. reset clears the home, the record
 * and the ID so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Delete an BPMExecutionLinkage. <br>
 */
public class DeleteBPMExecutionLinkageCommand extends AbstractModifyBaseCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMExecutionLinkageCommand.class);

	/********************************************************
	 * local vars
	 * *********************************************************/
	private BPMExecutionLinkageHome _home = null;

	private BPMExecutionLinkage _object = null;

	private BPMObjectID _objectID = null;

	/**
	 * 
	 * @throws com.ibm.wps.util.DataBackendException
	 * @throws com.ibm.wps.util.ConcurrentModificationException
	 * @throws WBPMCommandException
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()");
		}

		// The home is fetched again on every run and reset nulls it, so toExecute depends on this
		// assignment having been made first.
		_home = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);

		toExecute();

		// This line is reached only when toExecute returns without throwing, so a missing record
		// or a failed delete leaves commandStatus unchanged.
		commandStatus = 1;

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}
	}

	public boolean isReadyToCallExecute()
	{
		// The && short-circuits, so existInvalidParameters runs only when nothing is missing. That
		// method always returns false, so readiness rests on the ID alone.
		return (!existMissingParameters() && !existInvalidParameters());
	}

	private boolean existMissingParameters()
	{
		boolean existing = false;

		// Each call made while the ID is null calls addMissingParameter("ObjectID") again, as a
		// side effect of the check.
		if (_objectID == null)
		{
			addMissingParameter("ObjectID");
			existing = true;
		}

		return existing;
	}

	private boolean existInvalidParameters()
	{
		boolean existing = false;

		// NOP here

		return existing;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (null != _objectID)
		{
			if (trcLog.isLogging(110))
			{
				trcLog.entry(110, "delete by objectID", new Object[]
				{ "ObjectID", _objectID });
			}

			// A null result from find is treated as a missing record. The error carries the ID and
			// nothing is deleted.
			_object = (BPMExecutionLinkage) _home.find(_objectID);
			if (null == _object)
			{
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
						new Object[]
						{ _objectID });
			}
			_object.delete();

			// The audit entry is written only after delete returns, so a delete that throws leaves
			// no audit record.
			_auditor.setForDelete(_objectID);

			if (trcLog.isLogging(110))
			{
				trcLog.exit(110, "delete by objectID");
			}
		}
	}

	/**
	 * @param objectID
	 *            The ObjectID to set.
	 */
	public void setObjectID(BPMObjectID objectID)
	{
		_objectID = objectID;
	}

	public void reset()
	{
		super.reset();
		_home = null;
		_object = null;
		_objectID = null;
	}
}
