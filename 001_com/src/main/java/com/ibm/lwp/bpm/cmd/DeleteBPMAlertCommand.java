/*
 * Deletes one alert record identified by an object ID. The caller sets the ID with setObjectID,
 * and isReadyToCallExecute reports whether it is present. internalExecute looks up the alert
 * resource home, then toExecute finds and deletes the alert. The home, the found alert and the ID
 * are held in fields between these calls, and reset clears them so the command instance can be
 * reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMAlertCommand
	extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMAlertCommand.class);

	// Helper variables to store ResourceHome objects for the queries
	private BPMAlertHome _alertHome = null;
	
	// helper rdoms
	private BPMAlert _alert = null;

	// Work variables
	private List _alertList = null;

	private BPMObjectID _objectID = null;

	
	/**
	 * Description: Perform the Command internal execute
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");
			
		// The home is fetched on each run before toExecute, because toExecute calls find on it and
		// reset sets it back to null.
		_alertHome = (BPMAlertHome) ResourceHomeFactory.getResourceHome(BPMAlertHome.class, (null));				
		toExecute();
		
		// Reached only when toExecute returns without throwing, so status 1 follows either a
		// completed delete or an unset ID that toExecute skipped.
		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
	} // internalExectute

	public boolean isReadyToCallExecute()
	{
		// The invalid-parameter check always reports false, so readiness rests on the object ID
		// alone; the short-circuit skips it when the ID is missing.
		boolean isReadyToCallExecute = !(existMissingParameters() || existInvalidParameters());

		return isReadyToCallExecute;
	} // isReadyToCallExecute

	private boolean existMissingParameters()
	{
		boolean missingParameter = false;

		if (_objectID == null)
		{
			addMissingParameter("ObjectID  is Missing");
			missingParameter = true;
		}

		return missingParameter;
	} // existMissingParameters
	private boolean existInvalidParameters()
	{
		boolean invalidParameter = false;

		return invalidParameter;
	} // existInvalidParameters

	private void toExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{

		if (_objectID != null)
		{
			if (trcLog.isLogging(110))
				trcLog.entry(110, "delete by objectID", new Object[] {"ObjectID", _objectID});

			// delete the alert by objectid
			_alert = (BPMAlert) _alertHome.find(_objectID);
			// A missing record ends the command with the record-does-not-exist error carrying the
			// ID, before anything is deleted.
			if (_alert == null)
			{
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1 , new Object[] {_objectID});
			}
			_alert.delete();

			if (trcLog.isLogging(110))
				trcLog.exit(110, "delete by objectID");
		}
	}

	public void setObjectID(BPMObjectID objectID)
	{
		_objectID = objectID;
	}

	public void reset()
	{
		super.reset();
		_alertHome = null;
		_alert = null;
		_alertList = null;
		_objectID = null;
	}

}
