/*
 * Deletes the asynchronous event recorded for a given task ID, but only when no event task still
 * refers to it. The caller sets the task ID, and isReadyToCallExecute reports it missing while it
 * still equals NULLVALUE. internalExecute fetches the event resource home into a field. toExecute
 * then looks up events by that ID, runs the reference check on the first one and deletes it. reset
 * restores the unset marker and clears the held objects for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMAsyncEventHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMAsyncEventCommand
	extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMAsyncEventCommand.class);

	// -32768 marks an unset task id
	private long _taskID = NULLVALUE; 
	// Helper variables to store ResourceHome objects for the queries
	private BPMAsyncEventHome _AsyncEventHome = null;
	
	// helper rdoms
	private BPMAsyncEvent _AsyncEvent = null;

	// Work variables
	private List _AsyncEventList = null;

	/**
	 * Description: Perform the Command internal execute
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");
			
		// This must come before toExecute, which queries through this field.
		_AsyncEventHome = (BPMAsyncEventHome) ResourceHomeFactory.getResourceHome(BPMAsyncEventHome.class, (null));		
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

		// A set ID returns at once; otherwise the name WASTaskID is recorded as missing and true
		// is returned.
		if (_taskID != NULLVALUE) return false;
		else 
		{
			addMissingParameter("WASTaskID");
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
	 * Queries event tasks by the given async event OID and throws the delete-reference error when
	 * any result exists. The error names EVENTTASK and gives the OID as its long value followed by
	 * its own text in parentheses. Returning normally means nothing blocks the delete.
	 */
	private void checkForOIDReferences( BPMObjectID oid ) 
		throws WBPMCommandException
	{
		// Check  EventTasks
		QueryBPMEventTaskCommand command = new QueryBPMEventTaskCommand();
		command.setMode( QueryBPMEventTaskCommand.FIND_MODE_ASYNCEVENTOID );
		command.setAsyncEventOID( oid );
		command.execute();
		if ( command.resultExist()  )
		{
			throw HandleCommandExceptions.handleException ( 
					this, 
					BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, 
					new Object[] 
					{ 
						"EVENTTASK" , 
						BPMUtils.getBPMObjectIdLong( oid ) + "(" + oid + ")"
					}
				);
		} 
	}



	private void toExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{

		if (_taskID != NULLVALUE)
		{
			if (trcLog.isLogging(110))
				trcLog.entry(110, "delete by taskID", new Object[] {"WASTaskID", String.valueOf(_taskID)});
				

			// delete the async event by taskid
			List res = _AsyncEventHome.findByWASTaskID(_taskID);
			// A null or empty result deletes nothing and raises no error; when several events
			// share the ID, only the first in the list is handled.
			if ( res != null && res.size() > 0 )
			{
				_AsyncEvent = (BPMAsyncEvent)  res.get( 0 );
				// The check runs before delete, so a referenced event is left in place and the
				// error reaches the caller.
				checkForOIDReferences( _AsyncEvent.getAsyncEventID() );
				_AsyncEvent.delete();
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
		_AsyncEventHome = null;
		_AsyncEvent = null;
		_AsyncEventList = null;

		
	}


}
