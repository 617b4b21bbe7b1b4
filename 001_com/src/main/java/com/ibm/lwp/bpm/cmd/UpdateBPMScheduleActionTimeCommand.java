package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This command updates the BPMScheduleActionTime record corresponding to the
 * objectID passed as the argument, with the values contained in the parameters
 * of the corresponding set methods.
 */
public class UpdateBPMScheduleActionTimeCommand extends AbstractModifyBaseCommand {

    /**
     * Member variable definition.
     */
    private BPMScheduleActionTimeHome _scheduleActionTimeHome = null;
    private BPMScheduleActionTime _scheduleActionTime = null;
    private BPMObjectID _objectID = null;
    private long _action_Time = 0;
    private long _rollup_Time = 0;
    /**
     * Because 0 is a valid time, these flags, not the values themselves, record whether a time was
     * supplied.
     */
    private boolean _rollupTimeIsSet = false;
    private boolean _actionTimeIsSet = false;
    /**
     * Short.MIN_VALUE marks the status as unset. Status is mandatory, so leaving it unset blocks
     * execution.
     */
    private int _status = Short.MIN_VALUE;

    /**
     * Trace variable definition.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, "
            + '\u00a9' + " Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Trace logger for this class. Its Class object is resolved by name on first use and cached in
     * the static field below.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger((UpdateBPMScheduleActionTimeCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMScheduleActionTimeCommand == null) ? (UpdateBPMScheduleActionTimeCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMScheduleActionTimeCommand = class$("com.ibm.lwp.bpm.cmd.UpdateBPMScheduleActionTimeCommand"))
            : UpdateBPMScheduleActionTimeCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMScheduleActionTimeCommand);
    static Class class$com$ibm$lwp$bpm$cmd$UpdateBPMScheduleActionTimeCommand;
    static Class class$com$ibm$lwp$bpm$objects$BPMScheduleActionTimeHome;

    /**
     * Executes the command.
     * 
     * @throws WBPMCommandException
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110)) {
            // Only the action time is traced. It shows 0 when no action time was supplied.
            trcLog.entry(110, "internalExecute()",
                    new Object[] { "Action_Time", String.valueOf(this._action_Time) });
        }

        // get the home of the resource
        this._scheduleActionTimeHome = (BPMScheduleActionTimeHome) ResourceHomeFactory
                .getResourceHome(
                        (class$com$ibm$lwp$bpm$objects$BPMScheduleActionTimeHome == null) ? (class$com$ibm$lwp$bpm$objects$BPMScheduleActionTimeHome = class$("com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome"))
                                : class$com$ibm$lwp$bpm$objects$BPMScheduleActionTimeHome, null);

        // update the BPMScheduleActionTime
        toExecute();

        // The success status is set only when toExecute returns normally.
        this.commandStatus = 1;
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * This method checks if all the mandatory parameters the user have to pass
     * in are defined.
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits: if Status is missing, its value check is skipped and only the
        // missing parameter is reported.
        return (!this.existMissingParameters() && !this.existInvalidParameters());
    }

    /**
     * This method checks if the status, when set, is one of the valid values.
     * 
     * @return boolean
     */
    private boolean existInvalidParameters() {
        boolean result = false;
        // The accepted status values are -1, 0, 1 and 2, so a value such as 3 is reported as
        // invalid. The unset marker is left to the missing-parameter check.
        if (this._status != Short.MIN_VALUE && this._status != BPMScheduleActionTime.STATUS_FAILED && this._status != BPMScheduleActionTime.STATUS_INITIATIVE_DONE
                && this._status != BPMScheduleActionTime.STATUS_SUCCESS && this._status != BPMScheduleActionTime.STATUS_OBJECTIVE_DONE) {
            result = true;
            this.addInvalidParameter("Status");

        }

        return result;
    }

    /**
     * This method checks if the mandatory parameters the user have to pass are
     * set.
     * 
     * @return boolean
     */
    private boolean existMissingParameters() {
        boolean result = false;
        // Status is the only parameter checked here. ObjectID is not examined by this method.
        if (this._status == Short.MIN_VALUE) {
            this.addMissingParameter("Status");
            result = true;
        }

        return result;
    }

    /**
     * Inner trunk of the method execution. It updates a BPMScheduleActionTime
     * record in the persistent store.
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        // A null result means the record does not exist. It becomes a RECORD_DOES_NOT_EXIST error
        // carrying the ID.
        this._scheduleActionTime = (BPMScheduleActionTime) this._scheduleActionTimeHome
				.find(this._objectID);

        // if the object might be modified
        if (this._scheduleActionTime != null) {
            // Fields are filled before the access check, so the check sees the new values. If the
            // check throws, nothing is stored.
            this.fillPara();
            this.accessControl(this._scheduleActionTime);
            this._scheduleActionTime.store();

            // The audit entry is recorded only after store returns, and it uses the ID of the
            // loaded object.
            this._auditor.setForAdd(this.getScheduleActionTime().getObjectID());
        } else
            // the object does not exist
            throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { this._objectID });
    }

    /**
     * Hook for security access checks on the ScheduleActionTime; currently
     * allows every access.
     * 
     * @param scheduleActionTime
     * @throws WBPMCommandException
     */
    private void accessControl(BPMScheduleActionTime scheduleActionTime) throws WBPMCommandException {
    }

    /**
     * Fill all the set methods' values.
     * 
     * 
     */
    private void fillPara() {
        // A time is applied only when its setter was called, so an explicit 0 is written while an
        // omitted time keeps its stored value. No per-field audit entries are written for these
        // fields.
        if (this._actionTimeIsSet)
            this._scheduleActionTime.setAction_Time(this._action_Time);

        if (this._rollupTimeIsSet)
            this._scheduleActionTime.setRollUp_Time(this._rollup_Time);

        // An indication of the status of this schedule action time.
        if (this._status != Short.MIN_VALUE)
            this._scheduleActionTime.setStatus(this._status);
    }

    /**
     * Set the objectID of a scheduleActionTime to be updated, which should not
     * be null.
     * 
     * 
     * @param id
     *            <code>BPMObjectID</code> the objectID to transfer.
     */
    public void setObjectID(BPMObjectID id) {
        this._objectID = id;
    }

    /**
     * Set the action time of the schedule action time to be updated. This can
     * be optional.
     * 
     * 
     * @param actionTime
     *            <code>long</code> the action_time to be set.
     */
    public void setAction_Time(long actionTime) {
        // Setting the flag lets fillPara tell an explicit 0 apart from an omitted value.
        this._action_Time = actionTime;
        this._actionTimeIsSet = true;
    }

    /**
     * Set the roll up time of the schedule action time to be updated. This can
     * be optional.
     * 
     * 
     * @param rollupTime
     *            <code>long</code> the rollup_time to be set.
     */
    public void setRollup_Time(long rollupTime) {
        this._rollup_Time = rollupTime;
        this._rollupTimeIsSet = true;
    }

    /**
     * Set the status of the schedule action time. The status is mandatory.
     * <p>
     * Valid values are -1, 0, 1 and 2.
     * 
     * 
     * @param status
     *            <code>int</code> the status to transfer.
     */
    public void setStatus(int status) {
        // No range check happens here. Validity is decided in isReadyToCallExecute.
        this._status = status;
    }

    /**
     * Getter method, it gets the scheduleActionTime.
     * 
     * @return <code>BPMScheduleActionTime</code> the schedule action time
     *         instance.
     */
    public BPMScheduleActionTime getScheduleActionTime() {
        // Returns null until execute has loaded the record, and null again after reset.
        return this._scheduleActionTime;
    }

    /**
     * Reset the variable. This is for resued command.
     * 
     */
    public void reset() {
        super.reset();
        // The flags are cleared so a reused command does not reapply earlier times.
        this._objectID = null;
        this._scheduleActionTime = null;
        this._scheduleActionTimeHome = null;
        this._rollup_Time = 0;
        this._action_Time = 0;
        this._status = Short.MIN_VALUE;
        this._actionTimeIsSet = false;
        this._rollupTimeIsSet = false;
    }

    /**
     * Loads a class by name. A ClassNotFoundException is rethrown as a NoClassDefFoundError with
     * the original exception as its cause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
