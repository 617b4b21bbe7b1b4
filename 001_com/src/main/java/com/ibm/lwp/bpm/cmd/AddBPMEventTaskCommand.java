/*
 * Creates and persists one event task record from values collected through the setters. After the
 * setters run, isReadyToCallExecute checks that both required OIDs are present and that the
 * bounded fields are in range. internalExecute then looks up the event task home, and toExecute
 * has it create a new object, copies every parameter onto it in fillPara, and stores it. The
 * stored object stays readable through getEventTask until reset clears it together with every
 * parameter and set flag, so one instance can be reused for another record.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMEventTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMEventTaskCommand extends AbstractBaseCommand {

    /**
     * Both start as null and are filled only during execution. reset sets them back to null.
     */
    private BPMEventTaskHome _eventTaskHome = null ;
    private BPMEventTask _eventTask = null ;
    
	/**
	 * Parameter AsyncEvent_OID.
	 */
	private BPMObjectID _asyncEventOID = null;
	
	/**
	 * Parameter Task_OID.
	 */
	private BPMObjectID _taskOID = null;
	
	/**
	 * Parameter Param.
	 */
	private java.lang.String _param = null;
	
	/**
	 * Parameter Ordinal.
	 */
	private int _ordinal = NULLVALUE;
	
	/**
	 * Parameter LastStartDate.
	 */
	private long _lastStartDate = NULLVALUE ;
	
	/**
	 * Parameter LastEndDate.
	 */
	private long _lastEndDate = NULLVALUE;
	
	/**
	 * Parameter Stop.
	 */
	private int _stop = NULLVALUE;
	
	/**
	 * Parameter Updated.
	 */
	private long _updated = NULLVALUE;
	
	
	/**
	 * Parameter Message.
	 */
	private java.lang.String _message = null;
	
	/**
	 * Each flag turns true when its setter runs and false again in reset. existInvalidParameters
	 * reads _ordinalIsSet, so an ordinal that was never set skips the range check.
	 */
	private boolean _ordinalIsSet = false;
	private boolean _lastStartDateIsSet = false;
	private boolean _lastEndDateIsSet = false;
	private boolean _stopIsSet = false;
	private boolean _updatedIsSet = false;
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMEventTaskCommand.class);
	/**
	 * Contructor
	 */
	public AddBPMEventTaskCommand() {
		super();
	}
    
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		
        // The argument array, with its String.valueOf conversions, is built only when trace level
        // 110 is enabled.
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()", 
                    new Object[] {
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
        
    	
        //Get references to necessary resource homes.
		_eventTaskHome = (BPMEventTaskHome) 
			ResourceHomeFactory.getResourceHome(BPMEventTaskHome.class, null);
		
		// toExecute depends on _eventTaskHome, which is assigned just above. commandStatus changes
		// only if toExecute returns normally, so a DataBackendException or
		// ConcurrentModificationException leaves it untouched.
		toExecute();
        commandStatus = 1;
        if (trcLog.isLogging(110))
        {
            trcLog.exit(110, "internalExecute()");
        }
    }
	
   /**
    * The && short-circuits. When a required OID is missing, existInvalidParameters never runs, so
    * invalid values are reported only once both OIDs are present.
    */
   public boolean isReadyToCallExecute()
   {
        return !existMissingParameters() &&
              !existInvalidParameters();
   }
   
   	private boolean existMissingParameters()
	{
       	boolean missingParameters = false;
		
	   	// The two checks are independent, so when both OIDs are null both names are recorded in a
	   	// single call.
	   	if (_taskOID == null)
	   	{
	   		addMissingParameter("Task_OID");
	   		missingParameters = true;
	   	}
	   	
	   	if (_asyncEventOID == null)
	   	{
	   		addMissingParameter("AsyncEvent_OID");
	   		missingParameters = true;
	   	}
		
	  	return missingParameters;
	}
   
	private boolean existInvalidParameters() {
		// Every check runs even after an earlier one fails, so every bad name is collected. For
		// example, a 1025-character Param and a 600-character Message are both added.
		boolean invalidParameters = false;
		
	   	// param
		if (_param != null && _param.length() > 1024) {
       		addInvalidParameter("Param");
	   		invalidParameters = true;
	    }
	   	
		// ordinal
		if (_ordinalIsSet && 
				(_ordinal < -32768 ||
				 _ordinal > 32767) ) {
       		// The allowed range is the signed 16-bit range. An ordinal of 40000 with the flag set
       		// is rejected here.
       		addInvalidParameter("Ordinal");
	   		invalidParameters = true;
	   	}
	   	
	   	// stop
		if (_stop != NULLVALUE &&
			 (_stop < -32768 ||
			  _stop > 32767) ) {
       		// Stop is checked only when its value differs from NULLVALUE. The same 16-bit range
       		// applies, so -32769 or 32768 is reported as invalid.
       		addInvalidParameter("Stop");
	   		invalidParameters = true;
	   	}
	   	
	   	// message
		if (_message != null && _message.length() > 512) 
		{
            addInvalidParameter("Message");
            invalidParameters = true;
		}

	   	
	  	return invalidParameters;
	}
	
    private void toExecute() throws DataBackendException,
		ConcurrentModificationException {
    	
		// The object must exist before fillPara can call its setters. store comes last so that it
		// persists the object with every field already assigned.
		_eventTask = _eventTaskHome.create();
		
		fillPara();
		
		_eventTask.store();
	}
	
	private void fillPara() {	
		
		// Every field is copied, including ones whose setter never ran. Those pass through as null
		// or NULLVALUE.
		_eventTask.setAsyncEvent_OID( _asyncEventOID );
		_eventTask.setTask_OID( _taskOID );
		_eventTask.setParam( _param );
		_eventTask.setOrdinal(_ordinal);
		_eventTask.setLastStartDate(_lastStartDate);
		_eventTask.setLastEndDate(_lastEndDate);
		_eventTask.setStop(_stop);
		_eventTask.setUpdated(_updated);
		_eventTask.setMessage(_message);

	}
	

	
	/**
	 * @param _asyncEventOID The _asyncEventOID to set.
	 */
	public void setAsyncEventOID(BPMObjectID _asyncEventOID) {
		this._asyncEventOID = _asyncEventOID;
	}
	
	/**
	 * @param _taskOID The _taskOID to set.
	 */
	public void settaskOID(BPMObjectID _taskOID) {
		this._taskOID = _taskOID;
	}
	
	/**
	 * @param _param The _param to set.
	 */
	public void setParam(java.lang.String _param) {
		this._param = _param;
	}
	
	/**
	 * @param _ordinal The _ordinal to set.
	 */
	public void setOrdinal(int _ordinal) {
		this._ordinal = _ordinal;
		// Turning the flag on makes the ordinal subject to the range check in
		// existInvalidParameters.
		this._ordinalIsSet = true;
	}
	
	/**
	 * @param _lastStartDate The _lastStartDate to set.
	 */
	public void setLastStartDate(long _lastStartDate) {
		this._lastStartDate = _lastStartDate;
		this._lastStartDateIsSet = true;
	}
	
	/**
	 * @param _lastEndDate The _lastEndDate to set.
	 */
	public void setLastEndDate(long _lastEndDate) {
		this._lastEndDate = _lastEndDate;
		this._lastEndDateIsSet = true;
	}
	
	/**
	 * @param _stop The _stop to set.
	 */
	public void setStop(int _stop) {
		this._stop = _stop;
		this._stopIsSet = true;
	}
	
	/**
	 * @param _updated The _updated to set.
	 */
	public void setUpdated(long _updated) {
		this._updated = _updated;
		this._updatedIsSet = true;
	}
	
	/**
	 * @param _message The _message to set.
	 */
	public void setMessage(java.lang.String _message) {
		this._message = _message;
	}
	
	/**
	 * Returns null before a successful execution and after reset.
	 */
	public BPMEventTask getEventTask() {
	    return _eventTask;
	}
	
	public void reset() {
	    // The inherited state is cleared first, then this command's fields go back to their
	    // declared defaults.
	    super.reset();
	    _eventTask = null;
	    _eventTaskHome = null ;
		_asyncEventOID = null;
		_taskOID = null;
		_param = null;
		_ordinal = NULLVALUE;
		_lastStartDate = NULLVALUE;
		_lastEndDate      = NULLVALUE;
		_stop = NULLVALUE;
		_updated = NULLVALUE;
		_message = null;
	
    	_ordinalIsSet = false;
    	_lastStartDateIsSet = false;
    	_lastEndDateIsSet = false;
    	_stopIsSet = false;
    	_updatedIsSet = false;
	}
	
}
