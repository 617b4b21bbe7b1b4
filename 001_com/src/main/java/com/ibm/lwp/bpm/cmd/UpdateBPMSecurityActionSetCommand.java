/*
 * Updates the name and description of one stored action set, found by its object ID. A caller sets
 * the object ID and, optionally, a new name and description; isReadyToCallExecute then requires
 * the object ID and checks both text lengths. internalExecute fetches the home, and toExecute
 * finds the action set, runs the access hook, audits and copies each supplied value, and stores
 * it. The loaded action set remains available through getActionSet until reset clears all fields
 * for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * UpdateBPMSecurityActionSetCommand updates an action set within the BPM Security framework.
 */
public class UpdateBPMSecurityActionSetCommand extends AbstractModifyBaseCommand {
    
    /**
     * Internal Constant COPYRIGHT field ***
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, "
                                            + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * *** Beginn Logging-Block ***
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
                actionSetCommandClass()); 

    /**
     * *** End Logging-Block ***
     */
    private BPMActionSetHome _actionSetHome = null;

    /**
     * Set by toExecute and left in place after the run for getActionSet; it is null before
     * execution and after reset.
     */
    private BPMActionSet _actionSet = null;

    private BPMObjectID _objectID = null;
    
    /**
     * Null here or in the description field means keep the stored value, because fillPara skips
     * nulls; an empty string is not null, so it is written.
     */
    private String _action_Set_Name = null;
    
    private String _action_Set_Description = null;

    public UpdateBPMSecurityActionSetCommand() {
        super();
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    protected void internalExecute() throws DataBackendException,
                                            ConcurrentModificationException,
                                            WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()", new Object[] {
                                    "Action_Set_Name",
                                    _action_Set_Name,
                                    "Description", 
            			            _action_Set_Description});
       }

        // toExecute calls find on this home, so it must be set first; reset nulls it, so it is
        // fetched anew on each run.
        _actionSetHome = (BPMActionSetHome) ResourceHomeFactory.getResourceHome(actionSetHomeClass(), null);

        toExecute();

        // Reached only when toExecute returns normally; a missing record or a failing store leaves
        // the status as it was.
        commandStatus = 1;
        
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.cmd.AbstractBPMCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // Missing parameters are checked first and the && short-circuits, so length errors are
        // recorded only when the object ID is set.
        return (!existMissingParameters() && !existInvalidParameters());
    }
    
    private boolean existInvalidParameters() {
        boolean invalid = false;
        
        // Lengths are counted in Java chars: a 64-char name passes and a 65-char name is flagged.
        // Both checks run without stopping, so one call can record both the name and the
        // description as invalid.
        if ((_action_Set_Name != null) && (_action_Set_Name.length() > 64)) {
            addInvalidParameter("Action_Set_Name"); //$NON-NLS-1$
            invalid = true;
        }
        if ((_action_Set_Description != null) && (_action_Set_Description.length() > 1024)) {
            addInvalidParameter("Description"); //$NON-NLS-1$
            invalid = true;
        }
        
   		return invalid;
   	}

    private boolean existMissingParameters() {
		boolean existMissingParameter = false;

		if (_objectID == null) {
			addMissingParameter("ObjectID"); //$NON-NLS-1$
			existMissingParameter = true;
		}

		return existMissingParameter;
	}
    
    private void toExecute() throws DataBackendException,
                                    ConcurrentModificationException, WBPMCommandException {

        // A null result is reported as a record-does-not-exist error carrying the ID, so nothing
        // is stored.
        _actionSet = (BPMActionSet) _actionSetHome.find(_objectID);
        if (_actionSet != null) {
            // The access hook comes before fillPara, so an exception from it would stop the run
            // before any field is audited or changed.
            accessControl(_actionSet);
            fillPara();
            _actionSet.store();
        } else {
            throw HandleCommandExceptions.handleException(this,
                                                          BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                                                          new Object[] { _objectID });
        }
    }
    
    /**
     * Access check for the current user on this action set; no check is done.
     * @param actionSet
     * @throws WBPMCommandException
     */
    private void accessControl(BPMActionSet actionSet) throws WBPMCommandException {
    }
    
    private void fillPara() {

        // Each supplied value is audited and set even if it equals the stored one; the getter
        // reads the old value for the audit before the setter replaces it, so this order must
        // hold.
        if (_action_Set_Name != null) {
            _auditor.setForUpdate(_objectID, "Action_Set_Name", _actionSet
                                                                          .getAction_Set_Name(), _action_Set_Name);
            _actionSet.setAction_Set_Name(_action_Set_Name);
        }

        if (_action_Set_Description != null) {
            _auditor.setForUpdate(_objectID, "Description", _actionSet
                    															.getDescription(), _action_Set_Description);
            _actionSet.setDescription(_action_Set_Description);
        }
    }

    public void setObjectID(BPMObjectID objectID) {
        this._objectID = objectID;
    }

    public void setAction_Set_Description(String action_set_description) {
        this._action_Set_Description = action_set_description;
    }

    public void setAction_Set_Name(String action_set_name) {
        this._action_Set_Name = action_set_name;
    }

    public BPMActionSet getActionSet() {
        return _actionSet;
    }

    /**
     * Clears all fields
     * 
     * @see com.ibm.wps.command.AbstractCommand#reset
     */
    public void reset() {
        super.reset();
        _actionSet = null;
        _actionSetHome = null;
        _objectID = null;
        _action_Set_Name = null;
        _action_Set_Description = null;
    }
    
	static Class actionSetCommandClass;

	/**
	 * Called while trcLog is initialised; the first call resolves the class by name, and later
	 * calls return the cached field.
	 */
	static Class actionSetCommandClass() {
		if (actionSetCommandClass == null)
			actionSetCommandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMSecurityActionSetCommand");
		return actionSetCommandClass;
	}

    static Class actionSetHomeClass;
      
    static Class actionSetHomeClass() {
    	if (actionSetHomeClass == null)
    		actionSetHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMActionSetHome");
    	return actionSetHomeClass;	
    }	

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // Rethrows the checked exception as an error with it as the cause, so the static
            // initializers using this need no try block.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }	
}
