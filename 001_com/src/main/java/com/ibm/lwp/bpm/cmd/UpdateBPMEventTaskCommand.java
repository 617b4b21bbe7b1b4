package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMEventTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Updates the fields of an event task.
 */

public class UpdateBPMEventTaskCommand extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * The logger is keyed by this class. The Class object is loaded by name once and cached in
	 * updateBPMEventTaskCommandClass.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(UpdateBPMEventTaskCommand.updateBPMEventTaskCommandClass == null ? (UpdateBPMEventTaskCommand.updateBPMEventTaskCommandClass = loadClass("com.ibm.lwp.bpm.cmd.UpdateBPMEventTaskCommand")) : UpdateBPMEventTaskCommand.updateBPMEventTaskCommandClass);
	
	//object id
	private BPMObjectID _objectID = null;
	
	//Bean home
	private BPMEventTaskHome _eventTaskHome = null;
	
	//Bean Interface
	private BPMEventTask _eventTask = null;

	// parameter fields
	private BPMObjectID _asyncEventOID = null;

	private BPMObjectID _taskOID = null;

	private String _param = null;

	// -32768 marks a value that was not set
	private int _ordinal = NULLVALUE;

	/**
	 * The dates and _updated use the same sentinel as a long. A real value of -32768 passed to
	 * their setters is therefore skipped by fillPara.
	 */
	private long _lastStartDate = NULLVALUE;

	private long _lastEndDate = NULLVALUE;

	/**
	 * Stop is decided by the sentinel, not by _stopIsSet. So setStop(-32768) is treated as unset
	 * and is never written.
	 */
	private int _stop = NULLVALUE;

	private long _updated = NULLVALUE;

	private String _message = null;

	//flags telling whether the numeric fields were set explicitly
	private boolean _ordinalIsSet = false;
	private boolean _lastStartDateIsSet = false;
	private boolean _lastEndDateIsSet = false;
	private boolean _stopIsSet = false;
	private boolean _updatedIsSet = false;

	static Class updateBPMEventTaskCommandClass;
	static Class bpmEventTaskHomeClass;
	/**
	 * Default constructor
	 */
	public UpdateBPMEventTaskCommand()
	{
		super(); 
	}
	/**
	 * Looks up the event task home and updates the event task.
	 *
	 * @exception DataBackendException
	 *                if the database access fails.
	 * @exception ConcurrentModificationException
	 *                if the event task was modified concurrently.
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
		{
			// Unset numeric fields appear in the trace as -32768. The OIDs are traced as longs
			// through BPMUtils.
			trcLog.entry(110, "internalExecute()", 
				new Object[]{
					"AsyncEvent_OID", BPMUtils.getBPMObjectIdLong(_asyncEventOID),
					"Task_OID", BPMUtils.getBPMObjectIdLong(_taskOID),
					"Param", _param,
					"Ordinal", String.valueOf(_ordinal),
					"LastStartDate", String.valueOf(_lastStartDate),
					"LastEndDate", String.valueOf(_lastEndDate),
					"Stop", String.valueOf(_stop),
					"Updated", String.valueOf(_updated),
					"Message", _message
				});
		}
		// initialize the database
       _eventTaskHome = (BPMEventTaskHome) ResourceHomeFactory.getResourceHome(bpmEventTaskHomeClass == null ? (bpmEventTaskHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMEventTaskHome")) : bpmEventTaskHomeClass, null); 
		
		// Jump to execute the update logism
		toExecute();
		
		//set status
		commandStatus = 1;

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}

	}
	/**
	 * Method has to be called by all commands to determine whether all
	 * necessary parameters are availabe and those parameters have the right
	 * value to the correct operation of the command.
	 *
	 * @return True if the command can be executed, otherwise false.
	 */
	public boolean isReadyToCallExecute()
	{
		// If the object ID is missing, && skips the invalid-parameter checks. Only the missing key
		// is reported in that case.
		return(!checkMissingParameters() && !checkInvalidParameters());
	}

	/**
	 * Method checks the missing parameters.
	 */
	private boolean checkMissingParameters()
	{
		boolean result = false; 
		// check key 
		if (_objectID == null)
		{
			addMissingParameter("ObjectID");
			result = true;
		}
		return result;
	}
	/**
	 * Check the invalid parameters.
	 */
	private boolean checkInvalidParameters()
	{
		boolean result = false;

		// param
		if ((_param != null) && (_param.length() > 1024))
		{
			addInvalidParameter("Param");
			result = true;
		}

		//ordinal
		if (_ordinalIsSet) 
		{
			// Checked only when setOrdinal was called. The ordinal must fit a short, -32768 to
			// 32767. For example, 40000 or -40000 is rejected.
			if ((_ordinal < -32768) || (_ordinal > Short.MAX_VALUE))
			{
				addInvalidParameter("Ordinal");
				result = true;
			}
		}

		//stop
		if ((_stop!= NULLVALUE) && ((_stop < -32768) || (_stop > Short.MAX_VALUE)))
		{
			// Reached only for a stop outside -32768 to 32767, such as 70000. The sentinel itself
			// is skipped before the range test.
			addInvalidParameter("Stop");
			result = true;
		}

		//  message
		if ((_message != null) && (_message.length() > 512))
		{
			addInvalidParameter("Message");
			result = true;
		}

		// The dates and _updated have no range check. Any long except the sentinel is accepted.
		return result;
	}
	
	/**
	 * Finds the event task and updates its fields according to the input parameters
	 */
	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException
	{
			// If no event task has this ID, RECORD_DOES_NOT_EXIST_ERROR_1 is raised with the ID as
			// its argument, and nothing is stored.
			_eventTask = (BPMEventTask) _eventTaskHome.find(_objectID);

			if (_eventTask != null) {
				fillPara();
				_eventTask.store();

			} else {
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
			}
		}

	/**
	 * This method updates information to BPMEventTask object
	 */
	private void fillPara()
	{
		//Depends on input value decision which field will be changed
		if (_asyncEventOID != null) {
			// Each given value is written without comparing it to the stored one, and nothing is
			// audited. Null fields keep their stored values.
			_eventTask.setAsyncEvent_OID(_asyncEventOID);
		}

		if (_taskOID != null) {
			_eventTask.setTask_OID(_taskOID);
		}

		if (_param != null) {
			_eventTask.setParam(_param);
		}

		// Ordinal is decided by its flag, so an explicit -32768 is still written. The fields below
		// are decided by comparing against the sentinel.
		if (_ordinalIsSet) {
			_eventTask.setOrdinal(_ordinal);
		}

		if (_lastStartDate != NULLVALUE) {
			_eventTask.setLastStartDate(_lastStartDate);
		}

		if (_lastEndDate != NULLVALUE) {
			_eventTask.setLastEndDate(_lastEndDate);
		}

		if (_stop != NULLVALUE) {
			_eventTask.setStop(_stop);
		}

		if (_updated != NULLVALUE) {
			_eventTask.setUpdated(_updated);
		}

		if (_message != null) {
			_eventTask.setMessage(_message);
		}
	}

	/**
	 * setter method of _asyncEventOID field
	 */
	public void setAsyncEventOID(BPMObjectID objectID)
	{
		_asyncEventOID= objectID;
	}
        
        /**
         * setter method of _taskOID field
         */
        public void settaskOID(BPMObjectID taskOID)
        {
                _taskOID= taskOID;
        }
        
        /**
         * setter method of Param field
         */
        public void setParam(String param)
        {
                _param= param;
        }
        
        /**
         * setter method of Ordinal field
         */
        public void setOrdinal(int ordinal)
        {
                _ordinal= ordinal;
                _ordinalIsSet= true;
        }
        
        /**
         * setter method of LastStartDate field
         */
        public void setLastStartDate(long lastStartDate)
        {
                _lastStartDate= lastStartDate;
                _lastStartDateIsSet= true;
        }
        
        /**
         * setter method of LastEndDate field
         */
        public void setLastEndDate(long lastEndDate)
        {
                _lastEndDate= lastEndDate;
                _lastEndDateIsSet= true;
        }
        
        /**
         * setter method of Stop field
         */
        public void setStop(int stop)
        {
                _stop= stop;
                _stopIsSet= true;
        }
        
        /**
         * setter method of Updated field
         */
        public void setUpdated(long updated)
        {
                _updated= updated;
                _updatedIsSet= true;
        }
        
        /**
         * setter method of Message field
         */
        public void setMessage(String message)
        {
                _message= message;
        }
        
        /**
         * setter method of the object id
         */
        public void setObjectID(BPMObjectID objectID)
        {
                _objectID= objectID;
        }


	/**
	 * Reset all fields
	 */
	public void reset()
	{
		super.reset();

		//object id
		_objectID = null;
		
		//Bean home
		_eventTaskHome = null;
		
		//Bean Interface
		_eventTask = null;

		_asyncEventOID = null;
		_taskOID = null;
		_param = null;
		// Reset puts back the -32768 sentinels and clears the flags. A reused command then treats
		// every field as unset.
		_ordinal = NULLVALUE;
		_lastStartDate = NULLVALUE;
		_lastEndDate = NULLVALUE;
		_stop = NULLVALUE;
		_updated = NULLVALUE;
		_message = null;
		
		_ordinalIsSet = false;
		_lastStartDateIsSet = false;
		_lastEndDateIsSet = false;
		_stopIsSet = false;
		_updatedIsSet = false;
	}
	
	/**
	 * Loads a class by name. A ClassNotFoundException is rethrown as a NoClassDefFoundError with
	 * the original as its cause, so static initializers need not handle a checked exception.
	 */
	static Class loadClass(String paramString)
    {
	    try
        {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
