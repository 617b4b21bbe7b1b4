/*
 * Creates and stores one new schedule action time record from values given through the setters.
 * The two time setters also raise flags, and isReadyToCallExecute needs both flags; it accepts the
 * status only if it is unset or one of four status constants. internalExecute looks up the home
 * and calls toExecute, which creates the object, copies the fields in, stores it and passes its
 * object ID to the auditor. commandStatus becomes 1 only if all of that returns without throwing.
 * reset returns every field to its starting value so the instance can be used again.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMScheduleActionTimeCommand extends AbstractBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = 
		LogManager.getLogManager().getLogger(AddBPMScheduleActionTimeCommand.class);
    /**
     * Looked up again on each internalExecute and cleared by reset.
     */
    private BPMScheduleActionTimeHome _scheduleActionTimeHome = null;
    /**
     * Holds the object created by the last run; it is null before the first run and after reset.
     */
    private BPMScheduleActionTime _scheduleActionTime = null;
	private long _action_Time = 0;
	private long _rollup_Time = 0;
	/**
	 * These flags tell "never set" apart from an explicit 0, so a time of 0 still counts as given.
	 */
	private boolean _actionTimeIsSet = false;
	private boolean _rollupTimeIsSet = false;
    // -32768 marks a status that has not been set
    private int _status = NULLVALUE;
/* (non-Javadoc)
 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
 */
protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
			// The entry trace records only the action time, not the rollup time or the status.
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "internalExecute()",
					new Object[] {
                    "Action_Time", 	String.valueOf(_action_Time) });
			}
			_scheduleActionTimeHome =
				(BPMScheduleActionTimeHome) ResourceHomeFactory.getResourceHome(
					BPMScheduleActionTimeHome.class,
					null);
			toExecute();
			// This line is reached only if toExecute throws nothing, so a status of 1 means the
			// record was stored and audited.
			commandStatus = 1;
			if (trcLog.isLogging(110))
				trcLog.exit(110, "internalExecute()");
}
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		// The || short-circuits: when a time is missing, existInvalidParameters is not called, so
		// a bad status is not reported on that check.
		return !(existMissingParameters() || existInvalidParameters());
	}
    private boolean existInvalidParameters() {
        boolean missing = false;
        // Example: a status left at NULLVALUE passes, while a value equal to none of the four
        // constants adds "Status" as invalid.
        if(_status != NULLVALUE 
            && _status != BPMScheduleActionTime.STATUS_FAILED 
            && _status != BPMScheduleActionTime.STATUS_INITIATIVE_DONE
            && _status != BPMScheduleActionTime.STATUS_SUCCESS
            && _status != BPMScheduleActionTime.STATUS_OBJECTIVE_DONE) {
            missing = true;
            addInvalidParameter("Status");
        }
        return missing;
    }

	private boolean existMissingParameters() {
		boolean missing = false;
		// Both flags are tested before returning, so the caller gets every missing name in one
		// pass.
		if (!_actionTimeIsSet) {
			addMissingParameter("Action_Time");
			missing = true;
		}
		if (!_rollupTimeIsSet) {
			addMissingParameter("RollUpTime");
			missing = true;
		}
		return missing;
	}

    private void toExecute()
        throws DataBackendException,
            ConcurrentModificationException,
            WBPMCommandException {
        // The steps run as create, fill, access check, store and then audit, so a store that
        // throws leaves no audit entry.
        _scheduleActionTime = _scheduleActionTimeHome.create();
        fillPara();
        accessControl(_scheduleActionTime);
        _scheduleActionTime.store();
        _auditor.setForAdd(getScheduleActionTime().getObjectID());
    }

    private void accessControl(BPMScheduleActionTime scheduleActionTime)
        throws WBPMCommandException {
        // no access check is performed
    }
    private void fillPara() {
        _scheduleActionTime.setAction_Time(_action_Time);;
        _scheduleActionTime.setRollUp_Time(_rollup_Time);
        // An unset status is not written, so the new object keeps whatever status create gave it.
        if (_status != NULLVALUE)
            _scheduleActionTime.setStatus(_status);
    }
/**
 * @param action_Time The action time to set.
 */
public void setAction_Time(long action_Time) {
	_action_Time = action_Time;
	_actionTimeIsSet = true;
}

/**
 * @param rollup_Time The rollup time to set.
 */
public void setRollup_Time(long rollup_Time) {
	_rollup_Time = rollup_Time;
	_rollupTimeIsSet = true;
} 

/**
 * No flag is set here; the value is only checked later in existInvalidParameters.
 */
public void setStatus(int status) {
    _status = status;
}

/**
 * @return The created schedule action time.
 */
public BPMScheduleActionTime getScheduleActionTime(){return _scheduleActionTime;}

/* (non-Javadoc)
 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
 */
public void reset() {
	super.reset();
	_scheduleActionTime = null;
	_scheduleActionTimeHome = null;
	_rollup_Time = 0;
	_action_Time = 0;
    _status = NULLVALUE;
	_actionTimeIsSet = false;
	_rollupTimeIsSet = false;
}

}
