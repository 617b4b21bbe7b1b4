/*
 * Deletes one BPMGlobalSetting record chosen by object ID, then removes the matching global
 * setting parameter through BPMGlobalSettingUtils. setObjectID supplies the ID, and
 * isReadyToCallExecute reports whether it is set. internalExecute obtains the home and calls
 * toExecute, which does the find and both deletions. Unlike an AbstractModifyBaseCommand, this
 * command writes no audit entry. reset nulls every field.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMGlobalSettingHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Delete an BPMGlobalSetting. <br>
 */
public class DeleteBPMGlobalSettingCommand extends AbstractBaseCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMGlobalSettingCommand.class);

	/********************************************************
	 * local vars
	 * *********************************************************/
	private BPMGlobalSettingHome _globalSettingHome = null;

	private BPMGlobalSetting _globalSetting = null;

	private List _globalSettingList = null;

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

		// The home is looked up on each run because reset clears it, and toExecute calls find on
		// it.
		_globalSettingHome = (BPMGlobalSettingHome) ResourceHomeFactory
				.getResourceHome(BPMGlobalSettingHome.class, null);

		toExecute();

		// This line is reached only when the record and its parameter were both deleted without an
		// exception.
		commandStatus = 1;

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}
	}

	public boolean isReadyToCallExecute()
	{
		// Readiness depends only on the ID being set, since existInvalidParameters always returns
		// false.
		return (!existMissingParameters() && !existInvalidParameters());
	}

	private boolean existMissingParameters()
	{
		boolean existing = false;

		if (_objectID == null)
		{
			// A null ID records "ObjectID" as missing on every call that finds it null.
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

	/**
	 * toExecute has no null test of its own on _objectID, so it relies on the ID having been set
	 * before the run.
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "delete by objectID", new Object[]
			{ "ObjectID", _objectID });
		}

		// find receives the ID as it is, and the result decides between deleting and throwing.
		_globalSetting = (BPMGlobalSetting) _globalSettingHome.find(_objectID);
		if (null != _globalSetting)
		{
			_globalSetting.delete();

			// The parameter deletion uses the same ID and runs only after the record delete
			// returns, so a failing record delete never removes the parameter.
			BPMGlobalSettingUtils.deleteGlobalSettingParameter(_objectID);
		}
		else
		{
			// When no record is found, neither the record nor the parameter deletion happens, and
			// the error carries the ID.
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[]
					{ _objectID });
		}

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "delete by objectID");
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
		_globalSettingHome = null;
		_globalSetting = null;
		_globalSettingList = null;
		_objectID = null;
	}
}
