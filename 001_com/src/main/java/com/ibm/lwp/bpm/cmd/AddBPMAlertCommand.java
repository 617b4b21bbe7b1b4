/*
 * Creates and stores one alert from values a caller sets through the setters, then tries to send
 * it by mail. isReadyToCallExecute records which required values are missing or out of bounds.
 * internalExecute then looks up the alert home and runs toExecute. toExecute takes the
 * pending-email value from the global settings if none was given, creates the alert, copies the
 * fields onto it, stores it, records the add with the auditor and sends mail. A mail failure is
 * only traced. Short.MIN_VALUE marks an unset number and null an unset reference, and reset
 * restores these so the command can run again.
 */
package com.ibm.lwp.bpm.cmd;

import java.util.Arrays;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.notification.BPMNotificationException;
import com.ibm.lwp.bpm.notification.BPMNotificationMailService;
import com.ibm.lwp.bpm.notification.BPMNotificationRequest;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMAlertCommand extends AbstractModifyBaseCommand {

    private static final Logger trcLog = LogManager.getLogManager()
            .getLogger(AddBPMAlertCommand.class);

    /**
     * Needed by toExecute to create the alert; it is looked up again on each internalExecute and
     * cleared by reset.
     */
    private BPMAlertHome _alertHome = null;

    /**
     * Null until toExecute creates it; getAlert returns it afterwards.
     */
    private BPMAlert _alert = null;

    /**
     * Defaults to user-specific, so callers making user alerts need not set it. Only user-specific
     * and global pass validation.
     */
    private int _alert_Type = BPMAlert.ALERT_TYPE_USER_SPECIFIC;

    private BPMObjectID _owner_OID = null;

    private String _msg_Key = null;

    private String _msg_Parameter_Values = null;

    private String _subject_Key = null;

    private String _subject_Parameter_Values = null;

    /**
     * Short.MIN_VALUE (-32768) means unset, and existMissingParameters then reports State. This
     * means -32768 cannot be passed as a real state.
     */
    private int _state = Short.MIN_VALUE;

    /**
     * Same unset marker as _state; ResourceType is required.
     */
    private int _resourceType = Short.MIN_VALUE;

    private BPMObjectID _resource_OID = null;

    private BPMObjectID _resourceOwner_OID = null;

    /**
     * Here the unset marker is not an error: toExecute replaces it with the global email setting.
     */
    private long _pending_Email = Short.MIN_VALUE;

    /**
     * Longest allowed message parameter string: 1024 characters pass, 1025 are reported invalid.
     */
    public static final int MSG_PARM_SIZE = 1024;

    /**
     * Longest allowed subject parameter string: 256 characters pass, 257 are reported invalid.
     */
    public static final int SUB_PARM_SIZE = 256;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // The argument array is built only when level 110 tracing is on, so tracing costs nothing
        // otherwise.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "Alert_Type", String.valueOf(_alert_Type), "owner_OID",
                    String.valueOf(_owner_OID), "Msg_Key", _msg_Key,
                    "Msg_Parameter_Values", _msg_Parameter_Values, "Subject_Key",
                    _subject_Key, "Subject_Parameter_Values", _subject_Parameter_Values,
                    "State", String.valueOf(_state), "ResourceType",
                    String.valueOf(_resourceType), "Resource_OID",
                    String.valueOf(_resource_OID), "ResourceOwner_OID",
                    String.valueOf(_resourceOwner_OID), String.valueOf(_pending_Email) });
        // Must come before toExecute, which calls create on this home.
        _alertHome = (BPMAlertHome) ResourceHomeFactory.getResourceHome(
                BPMAlertHome.class, null);
        toExecute();
        // Reached only if toExecute returns normally; an exception leaves the status as it was.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * Because of the short-circuit, when any required value is missing the invalid check does not
     * run, so only the missing names are recorded on that call.
     */
    public boolean isReadyToCallExecute() {
        return !(existMissingParameters() || existInvalidParameters());
    }

    /**
     * Checks every value and records each failing name instead of stopping at the first, so the
     * caller sees all problems at once.
     */
    private boolean existInvalidParameters() {
        boolean result = false;
        if (!((_alert_Type == BPMAlert.ALERT_TYPE_USER_SPECIFIC) || (_alert_Type == BPMAlert.ALERT_TYPE_GLOBAL))) {
            this.addInvalidParameter("Alert_Type");
            result = true;
        }
        // An unset pending-email value skips this check, since toExecute fills it in later.
        if (_pending_Email != Short.MIN_VALUE) {
            // allowed pending e-mail values are 0, 1 and 2; 0 is not allowed for state 2
            if (!((_pending_Email == BPMAlert.EMAIL_PENDING) || (_pending_Email == BPMAlert.EMAIL_NOT_PENDING) || (_pending_Email == BPMAlert.EMAIL_PENDING_TWICE))
                    || ((_pending_Email == BPMAlert.EMAIL_NOT_PENDING) && (_state == BPMAlert.STATE_COMPLETED))) {
                this.addInvalidParameter("Pending_Email");
                result = true;
            } else if (_pending_Email == BPMAlert.EMAIL_NOT_PENDING
                    && !BPMGlobalSettingUtils.isSendMailAlertsEnabled()) {
                _pending_Email = BPMAlert.EMAIL_NOT_PENDING;
            }
        }
        // Keys are limited to 64 characters; a null key is not checked here.
        if (_msg_Key != null && _msg_Key.length() > 64) {
            this.addInvalidParameter("Msg_Key");
            result = true;
        }
        if (_msg_Parameter_Values != null
                && _msg_Parameter_Values.length() > MSG_PARM_SIZE) {
            this.addInvalidParameter("Msg_Parameter_Values");
            result = true;
        }
        if (_subject_Key != null
                && _subject_Key.length() > 64) {
            this.addInvalidParameter("Subject_Key");
            result = true;
        }
        if (_subject_Parameter_Values != null
                && _subject_Parameter_Values.length() > SUB_PARM_SIZE) {
            this.addInvalidParameter("Subject_Parameter_Values");
            result = true;
        }
        // Runs even when State is unset, but isReadyToCallExecute only gets here once State has
        // been given.
        if (!((_state == BPMAlert.STATE_COMPLETED) || (_state == BPMAlert.STATE_NEW))) {
            this.addInvalidParameter("State");
            result = true;
        }
        return result;
    }

    /**
     * Only State, ResourceType, Resource_OID and ResourceOwner_OID are required. The owner, keys
     * and parameter strings may stay null.
     */
    private boolean existMissingParameters() {
        boolean result = false;
        if (_state == Short.MIN_VALUE) {
            this.addMissingParameter("State");
            result = true;
        }
        if (_resourceType == Short.MIN_VALUE) {
            this.addMissingParameter("ResourceType");
            result = true;
        }
        if (_resource_OID == null) {
            this.addMissingParameter("Resource_OID");
            result = true;
        }
        if (_resourceOwner_OID == null) {
            this.addMissingParameter("ResourceOwner_OID");
            result = true;
        }
        return result;
    }

    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // Resolved before the alert is created, so fillPara copies a real value rather than the
        // unset marker.
        if (_pending_Email == Short.MIN_VALUE) {
            _pending_Email = this.getEmailSetting();
        }
        _alert = _alertHome.create();
        fillPara();
        // Stored after fillPara so the record holds every field.
        _alert.store();
        // The auditor is given the new alert's object ID, read back through getAlert after the
        // store.
        _auditor.setForAdd(getAlert().getObjectID());
        // Mail is sent last, after the store. sendMail catches notification errors, so a mail
        // problem neither fails the command nor undoes the stored alert.
        sendMail(_alert, BPMNotificationRequest.UPDATE_IF_FAIL);
    }

    /**
     * Sends the alert via e-mail.
     */
    private static void sendMail(BPMAlert alert, int alertUpdateRule) {
        // Any BPMNotificationException is caught and only traced. The disabled and down flags each
        // add their own line, and both can appear. Status and stack trace are traced whenever
        // level 110 is on.
        try {
            BPMNotificationMailService.sendMail(alert, alertUpdateRule);
        } catch (BPMNotificationException notifyEx) {

            // Trace why the Alerts Mail Notifications Service did not send the mail.

            if (notifyEx.isServiceDisabled()) {
                if (trcLog.isLogging(110))
                    trcLog.text(
                            110,
                            "sendMail",
                            "Alerts Mail Service has been disabled by the administrator. Mail not sent for alert "
                                    + BPMUtils
                                            .getBPMObjectIdLong(alert.getAlertID()));
            }

            if (notifyEx.isServiceDown()) {
                if (trcLog.isLogging(110))
                    trcLog.text(
                            110,
                            "sendMail",
                            "Alerts Mail Service is unavailable because of a severe error. No mail sent at this time for alert "
                                    + BPMUtils
                                            .getBPMObjectIdLong(alert.getAlertID()));
            }

            if (trcLog.isLogging(110)) {
                trcLog.text(110, "sendMail",
                        "Alerts Mail Service Status:" + notifyEx.getStatus());
                trcLog.text(110, "sendMail",
                        "Alerts Mail Service stack trace:" + Arrays.toString(notifyEx.getStackTrace()));
            }
        }
    }

    /**
     * get the email setting
     */
    private long getEmailSetting() throws WBPMCommandException {
        // Runs a key lookup for ENABLE_EMAIL_FLAG. It returns 2 only when the trimmed value equals
        // "true" exactly: " true " gives 2, while "TRUE", a null value or a missing setting give
        // 0.
        QueryBPMGlobalSettingCommand globalSettingCommand = new QueryBPMGlobalSettingCommand();
        globalSettingCommand.reset();
        globalSettingCommand.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
        globalSettingCommand.setKey("ENABLE_EMAIL_FLAG");
        globalSettingCommand.execute();
        BPMGlobalSetting globalSetting = globalSettingCommand.getGlobalSetting();
        if (globalSetting != null) {
            String isEmailEnable = globalSetting.getValue();
            if (isEmailEnable != null && isEmailEnable.trim().equals("true"))
                return 2L;
        }
        return 0L;
    }

    /**
     * Needs _alert to have been created by toExecute. It copies every field, including unset ones,
     * as they stand.
     */
    private void fillPara() {
        _alert.setAlert_Type(_alert_Type);
        _alert.setOwner_OID(_owner_OID);
        _alert.setMsg_Key(_msg_Key);
        _alert.setMsg_Parameter_Values(_msg_Parameter_Values);
        _alert.setSubject_Key(_subject_Key);
        _alert.setSubject_Parameter_Values(_subject_Parameter_Values);
        _alert.setState(_state);
        _alert.setResourceType(_resourceType);
        if (_pending_Email == BPMAlert.EMAIL_NOT_PENDING) {
            if (BPMGlobalSettingUtils.isSendMailAlertsEnabled()) {
                _pending_Email = BPMAlert.EMAIL_NOT_PENDING;
            }
        }
        _alert.setPending_Email(_pending_Email);
        _alert.setResource_OID(_resource_OID);
        _alert.setResourceOwner_OID(_resourceOwner_OID);
    }

    public void setAlert_Type(int alertType) {
        _alert_Type = alertType;
    }

    public void setOwner_OID(BPMObjectID ownerOID) {
        _owner_OID = ownerOID;
    }

    public void setMsg_Key(String msgKey) {
        _msg_Key = msgKey;
    }

    public void setMsg_Parameter_Values(String msgParameterValues) {
        _msg_Parameter_Values = msgParameterValues;
    }

    public void setSubject_Key(String subjectKey) {
        _subject_Key = subjectKey;
    }

    public void setSubject_Parameter_Values(String subjectParameterValues) {
        _subject_Parameter_Values = subjectParameterValues;
    }

    public void setState(int state) {
        _state = state;
    }

    public void setResourceType(int iResourceType) {
        _resourceType = iResourceType;
    }

    public void setResource_OID(BPMObjectID resource_OID) {
        _resource_OID = resource_OID;
    }

    public void setResourceOwner_OID(BPMObjectID resourceOwner_OID) {
        _resourceOwner_OID = resourceOwner_OID;
    }

    public void setPendingEmail(long pendingEmail) {
        _pending_Email = pendingEmail;
    }

    public BPMAlert getAlert() {
        return _alert;
    }

    /**
     * Puts back the defaults (user-specific type, unset markers, nulls) and drops the alert and
     * home. A reused command must therefore get every required setter again.
     */
    public void reset() {
        super.reset();
        _alert = null;
        _alertHome = null;
        _alert_Type = BPMAlert.ALERT_TYPE_USER_SPECIFIC;
        _owner_OID = null;
        _msg_Key = null;
        _msg_Parameter_Values = null;
        _subject_Key = null;
        _subject_Parameter_Values = null;
        _state = Short.MIN_VALUE;
        _resourceType = Short.MIN_VALUE;
        _pending_Email = Short.MIN_VALUE;
        _resource_OID = null;
        _resourceOwner_OID = null;
    }

}
