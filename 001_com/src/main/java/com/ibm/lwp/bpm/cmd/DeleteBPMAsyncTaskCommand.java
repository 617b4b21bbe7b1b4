/*
 * Deletes the asynchronous task record found for a given task ID. The caller sets the ID with
 * setTaskID; until then it equals NULLVALUE, and isReadyToCallExecute reports taskID as missing.
 * internalExecute fetches the task resource home into a field, and toExecute uses it to find and
 * delete the record. reset returns every field to its unset state so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncTask;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMAsyncTaskCommand
	extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMAsyncTaskCommand.class);

	// -32768 marks an unset task id
	private long _taskID = NULLVALUE; 
	// Helper variables to store ResourceHome objects for the queries
	private BPMAsyncTaskHome _asyncTaskHome = null;
	
	// helper rdoms
	private BPMAsyncTask _asyncTask = null;

	// Work variables
	private List _asyncTaskList = null;

	/**
	 * Description: Perform the Command internal execute
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");
			
		// Fetched on each run, because toExecute queries through this field and reset clears it.
		_asyncTaskHome = (BPMAsyncTaskHome) ResourceHomeFactory.getResourceHome(BPMAsyncTaskHome.class, (null));		
		toExecute();
		
		// Set even when no matching task was found, since toExecute returns normally in that case.
		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
	} // internalExectute

	public boolean isReadyToCallExecute()
	{
		// The invalid-parameter check always reports false, so readiness depends only on the task
		// ID.
		boolean isReadyToCallExecute = !(existMissingParameters() || existInvalidParameters());

		return isReadyToCallExecute;
	} // isReadyToCallExecute

	private boolean existMissingParameters()
	{
		boolean missingParameter = false;

		if (_taskID != NULLVALUE) return false;
		else 
		{
			addMissingParameter("taskID");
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

		if (_taskID != NULLVALUE)
		{
			if (trcLog.isLogging(110))
				trcLog.entry(110, "delete by taskID", new Object[] {"taskID", String.valueOf(_taskID)});
				

			// delete the async task by taskid
			List res = _asyncTaskHome.findByTaskID(_taskID);
			// No match, whether a null or an empty list, leaves the store unchanged; with several
			// matches only the first listed task is deleted.
			if ( res != null && res.size() > 0 )
			{
				_asyncTask = (BPMAsyncTask)  res.get( 0 );
				_asyncTask.delete();
			}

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
		_asyncTaskHome = null;
		_asyncTask = null;
		_asyncTaskList = null;

		
	}


}
