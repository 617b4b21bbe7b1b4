/*
 * Deletes the asynchronous task log data kept for a given task ID in a single call on the log
 * resource home. The caller sets the ID with setTaskID; while it equals NULLVALUE,
 * isReadyToCallExecute reports a missing parameter. internalExecute fetches the home into a field
 * before toExecute uses it. reset restores the unset ID and clears the held objects.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMAsyncTaskLogCommand
	extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMAsyncTaskLogCommand.class);

	// Helper variables to store ResourceHome objects for the queries
	private BPMAsyncTaskLogHome _asyncTaskLogHome = null;
	
	// helper rdoms
	private BPMAsyncTaskLog _asyncTaskLog = null;

	// Work variables
	private List _asyncTaskLogList = null;
	
	// -32768 marks an unset task id
	private long _taskID = NULLVALUE;

	/**
	 * Description: Perform the Command internal execute
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");
			
		// This must run before toExecute, which calls deleteByTaskID through this field.
		_asyncTaskLogHome = (BPMAsyncTaskLogHome) ResourceHomeFactory.getResourceHome(BPMAsyncTaskLogHome.class, (null));		
		toExecute();

		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
	} // internalExectute

	public boolean isReadyToCallExecute()
	{
		boolean isReadyToCallExecute = !(existMissingParameters() || existInvalidParameters());

		return isReadyToCallExecute;
	} // isReadyToCallExecute

	private boolean existMissingParameters()
	{
		boolean missingParameter = false;

		// A set ID returns false at once; otherwise the label passed to addMissingParameter is
		// recorded and true is returned.
		if ( _taskID != NULLVALUE ) return false;
		else 
		{
			addMissingParameter("_taskID or StartDate");
			missingParameter = true;
		}
		
		return missingParameter;
	} // existMissingParameters

	private boolean existInvalidParameters()
	{
		boolean invalidParameter = false;

		return invalidParameter;
	} // existInvalidParameters

	/**
	 * Unlike the other delete commands here, this one neither finds nor checks a record first, and
	 * its throws clause lists no command exception, so it raises no not-found error of its own.
	 */
	private void toExecute()
		throws DataBackendException, ConcurrentModificationException
	{

		if ( _taskID != NULLVALUE )
		{
			if (trcLog.isLogging(110))
				trcLog.entry(110, "delete by taskID", new Object[] {"taskID", String.valueOf(_taskID)});
				
			// The whole deletion is left to the home; no record is loaded, so the two held-object
			// fields stay null.
			_asyncTaskLogHome.deleteByTaskID (_taskID);
			
			commandStatus = 1;

			if (trcLog.isLogging(110))
				trcLog.exit(110, "delete by taskID");
		}
	}







	public void setTaskID(long taskID)
	{
		_taskID = taskID;
	}

	public void reset()
	{
		super.reset();
		_taskID = NULLVALUE;
		_asyncTaskLogHome = null;
		_asyncTaskLog = null;
		_asyncTaskLogList = null;
	}


}
