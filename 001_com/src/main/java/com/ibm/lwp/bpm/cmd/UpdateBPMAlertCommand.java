/*
 * Changes selected fields of one stored alert, found by its object ID. A caller sets ObjectID and
 * any fields to change through the setters, and isReadyToCallExecute validates them.
 * internalExecute then looks up the alert home, toExecute finds the record, fillPara copies onto
 * it only the fields that were set, and store writes it back. Fields still at NULLVALUE or null
 * keep their stored values, so a partial update touches nothing else. reset puts the parameters
 * back to unset so one instance can be reused for another alert.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This command allows you to update a BPMAlert
 * 
 */
public class UpdateBPMAlertCommand extends AbstractBaseCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, "
            + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights "
            + "reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    /**
     * Logger keyed on this class. commandClass has no initializer of its own, so the Class cached
     * here while trcLog initializes stays set.
     */
    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(UpdateBPMAlertCommand.commandClass == null ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMAlertCommand")) : UpdateBPMAlertCommand.commandClass);

    /**
     * Set during execution: the home in internalExecute, the alert in toExecute.
     */
    private BPMAlertHome _alertHome = null;
    private BPMAlert _alert = null;
    /**
     * The only required parameter; existMissingParameters reports it as ObjectID when it is null.
     */
    private BPMObjectID _objectID = null;
    /**
     * NULLVALUE for numbers and null for references mean not set. Validation skips such fields and
     * fillPara leaves the stored value alone, so a field cannot be updated to exactly NULLVALUE or
     * to null.
     */
    private int _alert_Type = NULLVALUE;
    private BPMObjectID _owner_OID = null;
    private String _msg_Key = null;
    private String _msg_Parameter_Values = null;
    private String _subject_Key = null;
    private String _subject_Parameter_Values = null;
    private int _state = NULLVALUE;
    private int _resourceType = NULLVALUE;   
    private BPMObjectID _resource_OID = null;
    private BPMObjectID _resourceOwner_OID = null;
    private BPMObjectID _resourceOwner_BPMOID = null;   
    private long _pending_Email = NULLVALUE;

    /**
     * Upper bounds on the lengths of the two parameter-value strings; both key strings are limited
     * to 64 characters inline.
     */
    private static final int MSG_PARM_SIZE = 1024;
    private static final int SUB_PARM_SIZE = 256;

    /**
     * Execute the command/business logic of <tt>UpdateBPMAlertCommand</tt>.
     */
    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

        // The trace argument array is built only when tracing at level 110 is on.
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()", new Object[] { "Alert_Type", String.valueOf(_alert_Type), "owner_OID", String.valueOf(_owner_OID), "Msg_Key", _msg_Key, "Msg_Parameter_Values", _msg_Parameter_Values, "Subject_Key", _subject_Key,
                                 "Subject_Parameter_Values", _subject_Parameter_Values, "State", String.valueOf(_state), "ResourceType", String.valueOf(_resourceType), "Resource_OID", String.valueOf(_resource_OID), "ResourceOwner_OID", String.valueOf(_resourceOwner_OID),
         String.valueOf(_pending_Email)});
        }

        // The home Class is resolved once and cached in alertHomeClass, but the home itself is
        // fetched on every execution, before toExecute needs it.
        _alertHome = (BPMAlertHome) ResourceHomeFactory.getResourceHome(alertHomeClass == null ? (alertHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMAlertHome")) : alertHomeClass, null);
        this.toExecute();
        // Reached only when toExecute returns without an exception, so a failed lookup or store
        // leaves commandStatus unchanged.
        commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Return true if it is ready to execute.
     * @return true if it is ready to execute, otherwise false
     */
    public boolean isReadyToCallExecute() {
        boolean missParams = false;
        boolean invalidParams = false;
        missParams = this.existMissingParameters();
        // invalid parameters are only checked when nothing is missing
        if (!missParams) {
            invalidParams = this.existInvalidParameters();
        }
        return ((!missParams) && (!invalidParams));
    }

    private boolean existMissingParameters() {
        boolean missParam = false;

        if (_objectID == null) {
            this.addMissingParameter("ObjectID");
            missParam = true;
        }

        return missParam;
    }

    private boolean existInvalidParameters() {
        boolean invalidParam = false;


        // Each check records its own invalid parameter and goes on, so one call can report several
        // bad fields.
        if (_alert_Type != NULLVALUE) {
            if ((_alert_Type != BPMAlert.ALERT_TYPE_USER_SPECIFIC) && (_alert_Type != BPMAlert.ALERT_TYPE_GLOBAL)) {
                this.addInvalidParameter("Alert_Type");
                invalidParam = true;
            }
        }
        
        if (_pending_Email !=  NULLVALUE) {
            // Only the three pending-email constants are accepted. Asking for EMAIL_NOT_PENDING
            // together with STATE_COMPLETED in the same command is rejected as an invalid
            // Pending_Email.
            if ((_pending_Email != BPMAlert.EMAIL_PENDING) && (_pending_Email !=  BPMAlert.EMAIL_NOT_PENDING) && (_pending_Email !=  BPMAlert.EMAIL_PENDING_TWICE)) {
                this.addInvalidParameter("Pending_Email");
                invalidParam = true;
            } else if ((_pending_Email == BPMAlert.EMAIL_NOT_PENDING) && (_state == BPMAlert.STATE_COMPLETED)){
                    this.addInvalidParameter("Pending_Email");
                    invalidParam = true;                
            } else if ((_pending_Email == BPMAlert.EMAIL_NOT_PENDING) && (!BPMGlobalSettingUtils.isSendMailAlertsEnabled())){
                    _pending_Email = BPMAlert.EMAIL_NOT_PENDING;
            }            
        }       

        // Example: a 65-character key is reported as Msg_Key, while one of exactly 64 characters
        // passes.
        if ((_msg_Key != null) && (_msg_Key.length() > 64)) {
            this.addInvalidParameter("Msg_Key");
            invalidParam = true;
        }

        if ((_msg_Parameter_Values != null) && (_msg_Parameter_Values.length() > MSG_PARM_SIZE)) {
            this.addInvalidParameter("Msg_Parameter_Values");
            invalidParam = true;
        }

        if ((_subject_Key != null) && (_subject_Key.length() > 64)) {
            this.addInvalidParameter("Subject_Key");
            invalidParam = true;
        }

        if ((_subject_Parameter_Values != null) && (_subject_Parameter_Values.length() > SUB_PARM_SIZE)) {
            this.addInvalidParameter("Subject_Parameter_Values");
            invalidParam = true;
        }
        
        // State, when set, must be STATE_NEW or STATE_COMPLETED.
        if ((_state != NULLVALUE))
            if ((_state != BPMAlert.STATE_COMPLETED) && (_state != BPMAlert.STATE_NEW))
    		{
                this.addInvalidParameter("State");
                invalidParam = true;
            }
        

        return invalidParam;
    }

    private void toExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

        // A null result means no alert has this ID. The error carries the ID as its message
        // argument, and nothing is stored.
        _alert = (BPMAlert) _alertHome.find(_objectID);

        if (_alert == null) {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
        }

        // fillPara must run before store, since store writes whatever the alert object holds at
        // that point.
        this.fillPara();
        _alert.store();
    }

    private void fillPara() {
        if (_alert_Type != NULLVALUE) {
            _alert.setAlert_Type(_alert_Type);
        }
        if (_pending_Email != NULLVALUE) {
            _alert.setPending_Email(_pending_Email);
        }
        if (_owner_OID != null) {
            _alert.setOwner_OID(_owner_OID);
        }
        if (_msg_Key != null) {
            _alert.setMsg_Key(_msg_Key);
        }
        if (_msg_Parameter_Values != null) {
            _alert.setMsg_Parameter_Values(_msg_Parameter_Values);
        }
        if (_subject_Key != null) {
            _alert.setSubject_Key(_subject_Key);
        }
        if (_subject_Parameter_Values != null) {
            _alert.setSubject_Parameter_Values(_subject_Parameter_Values);
        }
        if (_state != NULLVALUE) {
            _alert.setState(_state);
            // Completing an alert clears its pending email. This runs after the pending-email
            // setter above, so it wins: setPendingEmail(EMAIL_PENDING) with
            // setState(STATE_COMPLETED) stores EMAIL_NOT_PENDING.
            if (_state == BPMAlert.STATE_COMPLETED) {
                _alert.setPending_Email(BPMAlert.EMAIL_NOT_PENDING);
            }
        }
        // Resource type and the two resource IDs are copied without any validation.
        if (_resourceType != NULLVALUE) {
            _alert.setResourceType(_resourceType);
        }
        if (_resource_OID != null) {
            _alert.setResource_OID(_resource_OID);
        }
        if (_resourceOwner_OID != null) {
            _alert.setResourceOwner_OID(_resourceOwner_OID);
        }
    }

    /**
     * Sets the object id.
     * @param objid
     */
    public void setObjectID(BPMObjectID objid) {
        this._objectID = objid;
    }

    /**
     * Sets the alert type.
     * @param type
     */
    public void setAlert_Type(int type) {
        this._alert_Type = type;
    }

    /**
     * Sets the owner's object id.
     * @param id
     */
    public void setOwner_OID(BPMObjectID id) {
        this._owner_OID = id;
    }

    /**
     * Sets the message key.
     * @param msg
     */
    public void setMsg_Key(String msg) {
        this._msg_Key = msg;
    }

    /**
     * Sets the message parameter values.
     * @param values
     */
    public void setMsg_Parameter_Values(String values) {
        _msg_Parameter_Values = values;
    }

    /**
     * Sets the subject key.
     * @param key
     */
    public void setSubject_Key(String key) {
        _subject_Key = key;
    }

    /**
     * Sets the subject parameter values.
     * @param values
     */
    public void setSubject_Parameter_Values(String values) {
        _subject_Parameter_Values = values;
    }

    /**
     * Sets the state.
     * @param state
     */
    public void setState(int state) {
        _state = state;
    }

    
    /**
     * Sets the resource type.
     * @param resourcetype
     */ 
     public void setResourceType(int resourcetype) {
        _resourceType = resourcetype;
     }  
     
     /**
	  * Sets the pending email.
	  */
	  public void setPendingEmail(long pending_email) {
	      // Checked in existInvalidParameters against EMAIL_PENDING, EMAIL_NOT_PENDING and
	      // EMAIL_PENDING_TWICE.
	      _pending_Email = pending_email;
	  }
     
    /**
	 * @param bpmobjectid
	 */
	public void setResource_OID(BPMObjectID bpmobjectid) {
		_resource_OID = bpmobjectid;
	}
	
    /**
	 * @param objectid
	 */
	public void setResourceOwner_OID(BPMObjectID objectid) {
		_resourceOwner_OID = objectid;
	}
	
    /**
     * Calls super.reset first, then puts the home, the found alert, the ID and the update fields
     * back to unset.
     */
    public void reset() {
        super.reset();
        _alertHome = null;
        _alert = null;
        _objectID = null;
        _alert_Type = NULLVALUE;       
        _owner_OID = null;
        _msg_Key = null;
        _msg_Parameter_Values = null;
        _subject_Key = null;
        _subject_Parameter_Values = null;
        _state = NULLVALUE;
        _pending_Email = NULLVALUE;
        _resourceType = NULLVALUE;
        _resource_OID = null;
        _resourceOwner_OID = null;
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps it as the
     * cause, so the lookup can run inside static field initializers.
     */
    static Class classForName(String s) {
        Class p0;

        try {
            p0 = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return p0;

    }

    /**
     * Lazily filled caches for the logger's class and the alert home class.
     */
    static Class commandClass;
    static Class alertHomeClass;
}
