/*
 * Deletes one BPMHierarchy chosen by object ID. setObjectID supplies the ID, isReadyToCallExecute
 * reports whether it is set, and internalExecute fetches the home before calling toExecute.
 * toExecute finds the hierarchy, deletes it, calls BPMMemberUtils.hierarchyValid(false) and then
 * records the deletion with the auditor. A missing record raises RECORD_DOES_NOT_EXIST_ERROR_1.
 * reset clears the home, the record and the ID for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Delete a Hierarchy. <br>
 * Usage : <strong>command.setObjectID(XXX);</strong>
 */
public class DeleteBPMHierarchyCommand extends AbstractModifyBaseCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMHierarchyCommand.class);

	/********************************************************
	 * local vars
	 * *********************************************************/
	private BPMHierarchyHome _hierarchyHome = null;

	private BPMHierarchy _hierarchy = null;

	private BPMObjectID _objectID = null;

	/**
	 * Execute the business logic to delete the specified Hierarchy.
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()");
		}

		// The home is fetched again on each run because reset nulls it, and toExecute relies on it
		// being set.
		_hierarchyHome = (BPMHierarchyHome) ResourceHomeFactory.getResourceHome(BPMHierarchyHome.class, null);

		toExecute();

		// This line is reached only after the delete, the hierarchyValid call and the audit have
		// all returned normally.
		commandStatus = 1;

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}
	}

	/**
	 * judge if ready to execute
	 */
	public boolean isReadyToCallExecute()
	{
		// existInvalidParameters always returns false, so only a null ID blocks execution.
		return (!existMissingParameters() && !existInvalidParameters());
	}

	private boolean existMissingParameters()
	{
		boolean existing = false;

		if (_objectID == null)
		{
			// The text passed here is "ObjectID  is Missing", not the bare name "ObjectID".
			addMissingParameter("ObjectID  is Missing");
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
		// With a null ID, toExecute does nothing, yet internalExecute still sets commandStatus
		// afterwards.
		if (null != _objectID)
		{
			if (trcLog.isLogging(110))
			{
				trcLog.entry(110, "delete by objectID", new Object[]
				{ "ObjectID", _objectID });
			}

			// A null result from find is reported as a missing record carrying the ID, before any
			// delete or audit.
			_hierarchy = (BPMHierarchy) _hierarchyHome.find(_objectID);
			if (null == _hierarchy)
			{
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
						new Object[]
						{ _objectID });
			}
			_hierarchy.delete();
			// This call runs only after delete returns and before the audit, so a failed delete
			// never reaches it.
			BPMMemberUtils.hierarchyValid(false);

			// -- record for audit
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

	/**
	 * reset
	 */
	public void reset()
	{
		super.reset();
		// All three fields are cleared, so setObjectID must be called again before the next run.
		_hierarchyHome = null;
		_hierarchy = null;
		_objectID = null;
	}
}
