/*
 * Updates progress, start and end dates, status and message on one stored BPMTaskLog record. The
 * caller picks a mode with setMode and sets the values to change, and isReadyToCallExecute records
 * missing and invalid inputs. internalExecute fetches the BPMTaskLogHome, and toExecute finds the
 * record by object ID, lets fillPara copy each supplied value, and stores it. Numeric values still
 * at NULLVALUE and a null message leave the stored values untouched. toExecute acts only in
 * UPDATE_MODE_ID; any other mode sets commandStatus to 2 and throws the record-does-not-exist
 * error.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMTaskLog;
import com.ibm.lwp.bpm.objects.BPMTaskLogHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMTaskLogCommand extends AbstractBaseCommand {
    
    /** copyright notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright "
        + "Sample Vendor Corp. 2004 - 2007 - All Rights reserved." +
          " US Government Users Restricted Rights - Use, duplication or disclosure "+
          "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    static Class class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskLogCommand;
    static Class class$com$ibm$lwp$bpm$objects$BPMTaskLogHome;

    static private final Logger trcLog =
    LogManager.getLogManager().getLogger(
          (class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskLogCommand == null)
          ? class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskLogCommand = class$("com.ibm.lwp.bpm.cmd.UpdateBPMTaskLogCommand")
          : class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskLogCommand);

    /**
     * Values for setMode. existMissingParameters requires a task ID and start date for
     * UPDATE_MODE_ID_STARTDATE, and the log's own object ID for UPDATE_MODE_ID.
     */
    public static final int UPDATE_MODE_ID_STARTDATE = 1;
    public static final int UPDATE_MODE_ID = 2;
    
    /**
     * NULLVALUE marks every numeric input as not supplied, so fillPara cannot write a field whose
     * new value is exactly NULLVALUE.
     */
    private int _mode                   = NULLVALUE;
    /**
     * The home and the found log are filled during execution and cleared again by reset.
     */
    private BPMTaskLogHome _asyncTaskLogHome       = null;
    private BPMTaskLog _asyncTaskLog     = null;
    private BPMObjectID _eventTaskOID     = null;
    private BPMObjectID _objectID     = null;
    private double _progress = NULLVALUE;
    private long _startDate = NULLVALUE;
    private long _endDate = NULLVALUE;
    private int _status = NULLVALUE;
    private String _message    = null;
    
    /*
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        
        // The trace argument array and its String conversions are built only when tracing at this
        // level is on.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                            "EventTask_OID", BPMUtils.getBPMObjectIdLong(this._eventTaskOID), "EventTask_OID", BPMUtils.getBPMObjectIdLong(this._eventTaskOID), "Progress", String.valueOf(this._progress), "StartDate", String.valueOf(this._startDate), "EndDate", String.valueOf(this._endDate), "Status", String.valueOf(this._status),"Message", this._message});
        
        //get the home object for the target BPMTaskLog object
        this._asyncTaskLogHome = (BPMTaskLogHome)ResourceHomeFactory.getResourceHome(
                                            (class$com$ibm$lwp$bpm$objects$BPMTaskLogHome == null)
                                               ? (class$com$ibm$lwp$bpm$objects$BPMTaskLogHome=class$("com.ibm.lwp.bpm.objects.BPMTaskLogHome")) : class$com$ibm$lwp$bpm$objects$BPMTaskLogHome,
                                            null);
        // toExecute calls find on _asyncTaskLogHome, so it must run after the home lookup above.
        this.toExecute();
        
        //change the command status to executed
        this.commandStatus = 1;
        
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    
    /* 
     * @see com.ibm.lwp.bpm.cmd.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // && short-circuits: if a required input is missing, existInvalidParameters never runs, so
        // a bad mode or an overlong message goes unrecorded in that call.
        return !this.existMissingParameters() && !this.existInvalidParameters();
    }

    private boolean existMissingParameters() {
        boolean isMissingParameterExisted = false;
        // The required inputs depend on the mode. For example, mode 1 with a task ID but no start
        // date records StartDate as missing. A mode other than 1, 2 or NULLVALUE records nothing
        // here.
        if (this._mode == UpdateBPMTaskLogCommand.UPDATE_MODE_ID_STARTDATE) {  
            // Update the AsyncTaskLog using the EventTask_OID and StartDate
            if (this._eventTaskOID == null) {
                this.addMissingParameter("EventTask_OID");
                isMissingParameterExisted = true;
            }
            if (this._startDate == NULLVALUE) {
                this.addMissingParameter("StartDate");
                isMissingParameterExisted = true;
            }
        } else if (this._mode == UpdateBPMTaskLogCommand.UPDATE_MODE_ID) {
            // Update the AsyncTaskLog using the OID
            if (this._objectID == null) {
                this.addMissingParameter("ObjectID");
                isMissingParameterExisted = true;
            }
        }else if(this._mode == NULLVALUE) {
            // A mode still at NULLVALUE is reported as the missing parameter Update_Mode.
            this.addMissingParameter("Update_Mode");
            isMissingParameterExisted = true;
        }
        return  isMissingParameterExisted;
    }
    
    private boolean existInvalidParameters() {
        boolean isInvalidParameterExisted = false;
        // Any mode other than UPDATE_MODE_ID is recorded as an invalid Update_Mode, including
        // UPDATE_MODE_ID_STARTDATE and an unset mode.
        if(this._mode != UPDATE_MODE_ID) {
            addInvalidParameter("Update_Mode");
            isInvalidParameterExisted = true;
        }
        if (this._message != null) {
            // The limit is 512 characters inclusive, so a 513-character message is flagged. A null
            // message skips the check because it means no change.
            if (this._message.length() > 512) {
                this.addInvalidParameter("Message");
                isInvalidParameterExisted = true;
            }
        }
        return isInvalidParameterExisted;
    }    

    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        BPMTaskLog bpmlog = null;
        if (this._mode == UPDATE_MODE_ID) {
            // find looks up the log by _objectID, and a null result means no such record exists.
            this._asyncTaskLog = (BPMTaskLog) this._asyncTaskLogHome.find(this._objectID);
            if (this._asyncTaskLog == null) {
                // commandStatus is set to 2 before the throw, because the exception keeps
                // internalExecute from reaching its own status update.
                this.commandStatus = 2;
                throw HandleCommandExceptions.handleException(this,
                        BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                        new Object[]{this._objectID});
            }
            // fillPara must change the record before store writes it. Exceptions from store
            // propagate, and commandStatus is then left without the executed value 1.
            this.fillPara();
            this._asyncTaskLog.store();            
        } else {
            this.commandStatus = 2;
            throw HandleCommandExceptions.handleException(this,                 
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                    new Object[]{this._objectID});
        }
    }
    
    private void fillPara() {
        // Each value is copied only when supplied. For example, if only setProgress(50.0) and
        // setStatus were called, the dates and the message keep their stored values.
        if (this._progress != NULLVALUE) {
            this._asyncTaskLog.setProgress(this._progress);
        }
        if (this._startDate != NULLVALUE) {
            this._asyncTaskLog.setStartDate(this._startDate);
        }
        if (this._endDate != NULLVALUE) {
            this._asyncTaskLog.setEndDate(this._endDate);
        }
        if (this._status != NULLVALUE) {
            this._asyncTaskLog.setStatus(this._status);
        }
        if (this._message != null) {
            this._asyncTaskLog.setMessage(this._message);
        }
        
    }

    public void setMode(int i) {
        this._mode = i;
    }
    /**
     * setTaskID supplies the EventTask_OID that UPDATE_MODE_ID_STARTDATE requires, while
     * set_objectID supplies the ID that toExecute looks up.
     */
    public void setTaskID(BPMObjectID oid) {
        this._eventTaskOID = oid;
    }
    public void setProgress(double progress) {
        this._progress = progress;
    }
    public void setStartDate(long startdate) {
        this._startDate = startdate;
    }
    public void setEndDate(long enddate) {
        this._endDate = enddate;
    }
    public void setStatus(int status) {
        this._status = status;
    }
    public void setMessage(String message) {
        this._message = message;
    }
    
    public void set_objectID(BPMObjectID objectID) {
        this._objectID = objectID;
    }
    
    /**
     * This method reset all attributes.<br>
     * The possible using point is command pool management.
     */
    public void reset() {
        // Calls super.reset first, then returns the numeric inputs to NULLVALUE and the references
        // and message to null.
        super.reset();
        this._asyncTaskLogHome = null;
        this._eventTaskOID = null;
        this._objectID = null;
        this._progress = NULLVALUE;
        this._startDate = NULLVALUE;
        this._endDate = NULLVALUE;
        this._status = NULLVALUE;
        this._message = null;
        this._asyncTaskLog = null;
    }
    /**
     * Resolves a class by name with Class.forName. A ClassNotFoundException becomes a
     * NoClassDefFoundError carrying the original exception as its cause.
     */
    static  Class class$( String   t0) { try {
                                    return Class.forName( t0 ); 
                                  } catch ( ClassNotFoundException t1) {
                                    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( t1 );
                                  }
                              }

}
