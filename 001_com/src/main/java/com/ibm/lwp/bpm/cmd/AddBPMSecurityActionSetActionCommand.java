/*
 * Creates and stores one link between an action set and an action, each given as an OID.
 * isReadyToCallExecute needs both OIDs, and no value is ever rejected as invalid. internalExecute
 * looks up the home and calls toExecute, which creates the link, copies the two OIDs in, stores it
 * and passes the link's own ID to the auditor. commandStatus becomes 1 only after that returns
 * without throwing. reset clears every field so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;
import com.ibm.lwp.bpm.objects.BPMActionSetActionHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityActionSetActionCommand extends AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = 
		LogManager.getLogManager().getLogger(AddBPMSecurityActionSetActionCommand.class);
    private BPMActionSetActionHome _actionSetActionHome = null;
    private BPMActionSetAction _actionSetAction = null;
	private BPMObjectID _action_Set_OID = null;
	private BPMObjectID _action_OID = null;

protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
			// Both OID objects go into the entry trace as they are, without String.valueOf.
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "internalExecute()",
					new Object[] {
                    "Action_Set_OID", 	_action_Set_OID ,
                    "Action_OID",       _action_OID});
			}
			_actionSetActionHome =
				(BPMActionSetActionHome) ResourceHomeFactory.getResourceHome(
					BPMActionSetActionHome.class,
					null);
			toExecute();
			commandStatus = 1;
			if (trcLog.isLogging(110))
				trcLog.exit(110, "internalExecute()");
}
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		// existInvalidParameters always returns false, so readiness depends only on both OIDs
		// being non-null.
		return !(existMissingParameters() || existInvalidParameters());
	}
    private boolean existInvalidParameters() {
        return false;
    }

	private boolean existMissingParameters() {
		boolean missing = false;
		// Both OIDs are tested before returning, so a call with neither set reports both names.
		if (_action_Set_OID == null) {
			addMissingParameter("Action_Set_OID");
			missing = true;
		}
        if (_action_OID == null) {
            addMissingParameter("Action_OID");
            missing = true;
        }        
		return missing;
	}

    private void toExecute()
        throws DataBackendException,
            ConcurrentModificationException,
            WBPMCommandException {
        // The steps run as create, fill, access check, store and then audit, so a failed store
        // leaves no audit entry.
        _actionSetAction = _actionSetActionHome.create();
        fillPara();
        accessControl(_actionSetAction);
        _actionSetAction.store();
        // The audit uses the link's action set action ID, read back through getActionSetAction.
        _auditor.setForAdd(getActionSetAction().getActionSetActionID());
    }

    private void accessControl(BPMActionSetAction actionSetAction)
        throws WBPMCommandException {
        // no access check is performed
    }
    private void fillPara() {
        _actionSetAction.setAction_Set_OID(_action_Set_OID);
        _actionSetAction.setAction_OID(_action_OID);
    }
    /**
     * @param action_OID The action OID to set.
     */
    public void setAction_OID(BPMObjectID action_OID) {
        // A null is accepted here and is caught later by existMissingParameters.
        _action_OID = action_OID;
    }

	/**
     * @param action_Set_OID The action set OID to set.
	 */
	public void setAction_Set_OID(BPMObjectID action_Set_OID) {
		_action_Set_OID = action_Set_OID;
	}

	/**
	 * @return The created action set action.
	 */
	public BPMActionSetAction getActionSetAction() {
		return _actionSetAction;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
	 */
	public void reset() {
		// After reset both OIDs are null, so isReadyToCallExecute fails until both are set again.
		super.reset();
		_actionSetAction = null;
		_actionSetActionHome = null;
		_action_Set_OID = null;
        _action_OID = null;
	}

}
