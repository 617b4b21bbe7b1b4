/*
 * Deletes one BPMExecutionShare chosen by object ID, but only after an edit-permission check
 * unless the ACL bypass is on. toExecute finds the share, and accessControl runs a nested
 * QueryBPMObjectiveCommand to load the objective whose ID is the share's execution OID. That
 * objective is tested for ActionImpl.EDIT for the current user's principal. After the delete,
 * toExecute can create an alert for the user when setGenerateAlertFlag(true) was called, and it
 * always records an unshare audit with the execution and scorecard OIDs. The _aclChecked flag is
 * cleared at the start and at the normal end of each run, and reset clears both flags and all
 * references.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.ExecutionShareUtil;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Delete an BPMExecutionShare. <br>
 */
public class DeleteBPMExecutionShareCommand extends AbstractModifyBaseCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMExecutionShareCommand.class);

	/********************************************************
	 * local vars
	 * *********************************************************/
	private BPMExecutionShareHome _executionShareHome = null;

	private BPMExecutionShare _executionShare = null;

	private BPMObjectID _objectID = null;

	/**
	 * Caches a granted permission for this instance. It is set only at the end of accessControl()
	 * and cleared when toExecute() starts and finishes and by reset(), so each run checks again.
	 */
	boolean _aclChecked = false;
	

	/** Flag to indicate if an alert should be generated upon Deletion of ExecutionShare. */
	boolean _generateAlert = false;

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

		// The home is fetched again on every run, because reset nulls it and toExecute calls find
		// on it.
		_executionShareHome = (BPMExecutionShareHome) ResourceHomeFactory.getResourceHome(BPMExecutionShareHome.class,
				null);

		toExecute();

		// This line is reached only when the lookup, the permission check, the delete and the
		// audit all finished without throwing.
		commandStatus = 1;

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}
	}

	public boolean isReadyToCallExecute()
	{
		// The && short-circuits, and existInvalidParameters always returns false, so only a null
		// ID makes the command not ready.
		return (!existMissingParameters() && !existInvalidParameters());
	}

	private boolean existMissingParameters()
	{
		boolean existing = false;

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
		// Clearing the flag here means a grant cached by an earlier run of this instance is never
		// reused. This matters even if that run threw before the matching clear at the end.
		_aclChecked = false;
		if (null != _objectID)
		{
			if (trcLog.isLogging(110))
			{
				trcLog.entry(110, "delete by objectID", new Object[]
				{ "ObjectID", _objectID });
			}

			_executionShare = (BPMExecutionShare) _executionShareHome.find(_objectID);
			if (null == _executionShare)
			{
				// A null result from find stops the run before the permission check, so a missing
				// share reports RECORD_DOES_NOT_EXIST_ERROR_1 rather than a permission error.
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
						new Object[]
						{ _objectID });
			}
			// The check runs before delete, so a denied or failed check throws and leaves the
			// share in place.
			accessControl(_executionShare);
			_executionShare.delete();
			// The alert is built from the share object fetched before the delete. It is created
			// only after delete returns, so a denied deletion produces no alert.
			if (_generateAlert)
			{
				ExecutionShareUtil
						.createAlert(getUser(), _executionShare, "A_028_subject", "A_028_message");
			}

			// Both OIDs are read from the in-memory share after its delete.
			_auditor.setForUnshare(_executionShare.getExecution_OID(), _executionShare.getScorecard_OID());
			if (trcLog.isLogging(110))
			{
				trcLog.exit(110, "delete by objectID");
			}
		}
		_aclChecked = false;
	}

	private void accessControl(BPMExecutionShare executionShare) throws WBPMCommandException
	{
		// access control
		if (_aclChecked)
		{
			return;
		}
		
		// When the bypass is set, the objective query and the permission test are skipped entirely
		// and _aclChecked stays false.
		if (get_Bypass_ACL())
		{
			return;
		}
		
		boolean allowed = false;
		// The permission is judged on the objective found by the share's execution OID, not on the
		// share itself, and the nested query runs as the same user.
		QueryBPMObjectiveCommand cmd = new QueryBPMObjectiveCommand();
		cmd.reset();
		cmd.setUser(getUser());
		cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		cmd.setObjectID(executionShare.getExecution_OID());
		cmd.execute();

		BPMObjective fExecution = cmd.getObjective();

		try
		{
			// A SecurityException from the principal lookup or the permission test becomes
			// SECURITY_ERROR_2, naming the user and the objective. A plain false result becomes
			// PERMISSION_NOT_SUFFICIENT_2, naming the user and the action "delete".
			allowed = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), fExecution, ActionImpl.EDIT);
		}
		catch (com.ibm.lwp.bpm.security.SecurityException fPcex)
		{
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, new Object[]
			{ getUser(), fExecution }, fPcex);
		}

		if (allowed == false)
		{
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[]
					{ getUser().getName(), "delete" });
		}
		
		// The flag is set only after a granted check, so any throw above leaves it false.
		_aclChecked = true;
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
	 * Sets the generateAlert.
	 * 
	 * @param generateAlert
	 *            The generateAlert to set
	 */
	public void setGenerateAlertFlag(boolean generateAlert)
	{
		_generateAlert = generateAlert;
	}
	
	public void reset()
	{
		super.reset();
		_aclChecked = false;
		// The alert flag is cleared too, so setGenerateAlertFlag must be called again after each
		// reset for an alert to be created.
		_generateAlert = false;
		_executionShareHome = null;
		_executionShare = null;
		_objectID = null;
	}
}
