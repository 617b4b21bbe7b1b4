/*
 * Reads task log entries by event task OID, by object ID, or all at once. isReadyToCallExecute
 * checks the mode and its input, and checkParameters hands off to the inherited
 * throwMissingParameterException. internalExecute obtains the log home from ResourceHomeFactory
 * before toExecute runs the finder chosen by the mode. get_asyncTaskLog returns the result of a
 * lookup by ID and getTaskLogs returns the list results, while resultExist reports whether either
 * holds anything. reset clears inputs, results and mode before the inherited reset.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMTaskLog;
import com.ibm.lwp.bpm.objects.BPMTaskLogHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMTaskLogCommand extends AbstractBaseCommand {
/**
 * Mode values for setMode. existInvalidParameters accepts only these three, and FIND_ALL_MODE
 * needs no input.
 */
public static final int FIND_MODE_EVENT_TASKID = 53;
public static final int FIND_MODE_OBJECTID = 1;
public static final int FIND_ALL_MODE = 50;
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, " +
      "5724-S28, " +
      "© Copyright Northwind Software 2004 - 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Northwind Software.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMTaskLogCommand.class);

	private BPMTaskLogHome _asyncTaskLogHome = null;
	private BPMTaskLog _asyncTaskLog = null;
	private BPMObjectID _eventTaskID = null;
	private BPMObjectID _objectID = null;
	// -32768 marks a value that has not been set
	private long _startDate = NULLVALUE;
	private List _asyncTaskLogList = null;
	private int _mode = NULLVALUE;
	private boolean _resultExist = false ;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		if (trcLog.isLogging(110))
	    trcLog.entry(110, "internalExecute()");
		// toExecute calls the finders on this home directly, so it has to be in place first; reset
		// sets it back to null.
		this._asyncTaskLogHome = (BPMTaskLogHome)ResourceHomeFactory.getResourceHome(BPMTaskLogHome.class, null);

		this.toExecute();
		this.commandStatus = 1;
		if (trcLog.isLogging(110))
		  trcLog.exit(110,"internalExecute()");
	}

	protected void checkParameters() throws CommandException
	{
		// Replaces the inherited check with a single call to throwMissingParameterException.
		throwMissingParameterException();
	}

	public boolean isReadyToCallExecute()
	{
		boolean missing = this.existMissingParameters();
		boolean invalid = this.existInvalidParameters();
		return( !missing && !invalid );
	}

	private boolean existMissingParameters(){
		boolean missing = false;
		if( this._mode == FIND_MODE_EVENT_TASKID ){
			if( this._eventTaskID == null ){
				this.addMissingParameter("EventTask_OID");
				missing = true;
			}
		}else if( this._mode == FIND_MODE_OBJECTID ){
			if( this._objectID == null ){
				this.addMissingParameter("ObjectID");
				missing = true;
			}
		}
		// NULLVALUE matches neither branch above, so it is reported here as Query-Mode.
		// existInvalidParameters rejects it too, so a fresh command reports Query-Mode missing and
		// Inapplicable Mode invalid.
		if( this._mode == NULLVALUE ) {
			this.addMissingParameter("Query-Mode");
			missing = true;
		}
		return( missing );
	}

	private boolean existInvalidParameters(){
		boolean invalid = false;
		// Any value other than 53, 1 or 50 is invalid, even if no input is missing.
		if( this._mode != FIND_MODE_EVENT_TASKID &&
				this._mode != FIND_MODE_OBJECTID &&
				this._mode != FIND_ALL_MODE ){
			this.addInvalidParameter("Inapplicable Mode");
			invalid = true;
		}
		return( invalid );
	}

	private void toExecute() throws DataBackendException
	{
		switch( this._mode ){
			case FIND_MODE_EVENT_TASKID:
				if (trcLog.isLogging(110))
	        trcLog.entry(110,"execute FIND_MODE_EVENT_TASKID", new Object[]{"EventTask_OID",BPMUtils.getBPMObjectIdLong(this._eventTaskID)});
				this._asyncTaskLogList = this._asyncTaskLogHome.findByEventTask_OID(this._eventTaskID);
				if (trcLog.isLogging(110))
	        trcLog.exit(110,"execute FIND_MODE_EVENT_TASKID");
				break;

			case FIND_MODE_OBJECTID:
				if (trcLog.isLogging(110))
	        trcLog.entry(110,"execute FIND_MODE_OBJECTID", new Object[]{"ObjectID",this._objectID});
				this._asyncTaskLog = (BPMTaskLog)this._asyncTaskLogHome.find(this._objectID);
				if (trcLog.isLogging(110))
	        trcLog.exit(110,"execute FIND_MODE_OBJECTID");
				break;

			case FIND_ALL_MODE:
				if (trcLog.isLogging(110))
	        trcLog.entry(110,"execute FIND_ALL_MODE");
				this._asyncTaskLogList = this._asyncTaskLogHome.findAll();
				if (trcLog.isLogging(110))
	        trcLog.exit(110,"execute FIND_ALL_MODE");
				break;
		}
		// A result exists when a list lookup returned at least one entry or the lookup by ID
		// returned non-null. The flag only ever turns true here and is cleared by reset.
		if( ((this._asyncTaskLogList != null) && (this._asyncTaskLogList.size() > 0)) || this._asyncTaskLog != null)
			this._resultExist = true;
	}

	public void setMode(int theMode){
		this._mode = theMode;
	}

	public boolean resultExist(){
		return( this._resultExist );
	}

	public void setEventTaskID(BPMObjectID eventTaskID){
		this._eventTaskID = eventTaskID;
	}

	public void setStartDate(long startDate){
		this._startDate = startDate;
	}

	public BPMTaskLog get_asyncTaskLog() {
		return this._asyncTaskLog;
	}

	public void set_objectID(BPMObjectID objectID) {
		this._objectID = objectID;
	}

	public List getTaskLogs(){
		return( this._asyncTaskLogList );
	}

	/**
	 * Clears this command's fields, including mode and start date, before calling the inherited
	 * reset.
	 */
	public void reset(){
  		this._mode = NULLVALUE;
  		this._resultExist = false ;
  		this._eventTaskID = null;
   		this._startDate = NULLVALUE;
  		this._objectID = null;
		this._asyncTaskLogHome = null;
		this._asyncTaskLogList = null;
		this._asyncTaskLog = null;
		super.reset();
	}
}
