/*
 * Deletes security action-set action records in one of three modes: one record by object ID, every
 * record for a given action set ID, or every record for a given action ID. The caller calls
 * setMode plus the setter for that mode's ID, checks isReadyToCallExecute, then executes.
 * internalExecute fetches the home and toExecute dispatches on _mode. Each record is passed to
 * accessControl and registered with the auditor before its delete call, and reset returns the
 * instance to the not-ready state.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;
import com.ibm.lwp.bpm.objects.BPMActionSetActionHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMSecurityActionSetActionCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Systems, 5724-S28, "
        + "\u00a9 Copyright Example Systems Inc. 2004 - 2007 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    // SERVICE TRACE
    private static final Logger trcLog = LogManager
        .getLogManager().getLogger(DeleteBPMSecurityActionSetActionCommand.class); // Class Trace Logger

    /**
     * Fetched on each internalExecute run and used by toExecute for its find calls.
     */
    private BPMActionSetActionHome _actionSetActionHome = null;

    /**
     * Record currently being deleted; after a list delete it refers to the last item processed.
     */
    private BPMActionSetAction _actionSetAction = null;

    /**
     * Result of the list find in modes 2 and 3; a null or empty list deletes nothing and raises no
     * error.
     */
    private List _actionSetActionList = null;

    /**
     * Mode values for setMode, each paired with its own ID: 1 uses the object ID, 2 the action set
     * ID, 3 the action ID.
     */
    public final static int DELETE_MODE_OBJECTID = 1;

    public final static int DELETE_MODE_ACTIONSET_OID = 2;

    public final static int DELETE_MODE_ACTION_OID = 3;

    // Current delete mode, -32768 while no mode is chosen
    private int _mode = NULLVALUE;

    // container for the search parameter
    private BPMObjectID _objectID = null;

    /**
     * Search key used only by DELETE_MODE_ACTIONSET_OID.
     */
    private BPMObjectID _action_Set_OID = null;

    /**
     * Search key used only by DELETE_MODE_ACTION_OID.
     */
    private BPMObjectID _action_OID = null;

    // true once setMode has been called
    private boolean _modeIsSet = false;

    /**
     * Execute the command
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException,
        WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()",
                new Object[]{"Action_Set_OID", _action_Set_OID, "Action_OID",
                    _action_OID});
        _actionSetActionHome = (BPMActionSetActionHome) ResourceHomeFactory
            .getResourceHome(BPMActionSetActionHome.class,
                                                                              null);
        toExecute();
        // Set only when toExecute returns normally. A mode value outside the three constants also
        // ends here having deleted nothing, since neither the parameter check nor the dispatch has
        // a default case.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * Return true if critical parameters exist false if not
     */
    public boolean isReadyToCallExecute()
    {
        if ((!existMissingParameters()) && (!existInvalidParameters()))
            return true;
        else
            return false;
    }

    /**
     * Check if valid parameters have been specified
     */
    private boolean existInvalidParameters()
    {
        return false;
    }

    /**
     * Check if valid parameters have been specified
     */
    private boolean existMissingParameters()
    {
        boolean missing = false;
        // Without setMode the check stops at this first entry, so no mode-specific ID is reported.
        if (!_modeIsSet)
        {
            // if the mode was not set
            // we have at least one missing parameter
            addMissingParameter("Mode");
            missing = true;
            return missing;
        }
        else
        {
            // Example: setMode(2) with no action set ID adds "Action_Set_OID" and returns true.
            // setMode(2) with that ID set returns false, whatever object ID or action ID is
            // present.
            switch (_mode)
            {
                // the delete mode must be defined
                case NULLVALUE:
                    // Reached when setMode was given NULLVALUE itself.
                    addMissingParameter("DELETE_MODE");
                    missing = true;
                    break;

                case DELETE_MODE_OBJECTID:
                    if (_objectID == null)
                    {
                        addMissingParameter("ObjectID");
                        missing = true;
                    }
                    break;

                case DELETE_MODE_ACTIONSET_OID:
                    if (_action_Set_OID == null)
                    {
                        addMissingParameter("Action_Set_OID");
                        missing = true;
                    }
                    break;

                case DELETE_MODE_ACTION_OID:
                    if (_action_OID == null)
                    {
                        addMissingParameter("Action_OID");
                        missing = true;
                    }
                    break;

            }

        }
        return missing;
    }

    /**
     * Call the proper method depending of the mode
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
    private void toExecute()
        throws DataBackendException, ConcurrentModificationException,
        WBPMCommandException
    {
        switch (_mode)
        {

            case DELETE_MODE_OBJECTID:
                if (trcLog.isLogging(110))
                    trcLog.entry(110,
                        "execute DELETE_MODE_OBJECTID", new Object[]{
                            "ObjectID", _objectID});
                // issue the search
                _actionSetAction = (BPMActionSetAction) _actionSetActionHome
                    .find(_objectID);
                // A missing record is an error in this mode, while modes 2 and 3 accept an empty
                // result.
                if (_actionSetAction != null) {
                    accessControl(_actionSetAction);
                    // The auditor is told about the deletion before delete runs, both here and in
                    // deleteList.
                    _auditor.setForDelete(_objectID);
                    _actionSetAction.delete();
                    if (trcLog.isLogging(110))
                        trcLog.exit(110,
                            "execute DELETE_MODE_OBJECTID");
                }
                else {
                    // object does not exist
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{_objectID});
                }
                break;

            case DELETE_MODE_ACTIONSET_OID:
                if (trcLog.isLogging(110))
                    trcLog.entry(110,
                        "execute DELETE_MODE_ACTIONSET_OID", new Object[]{
                            "Action_Set_OID", _action_Set_OID});
                // issue the search
                _actionSetActionList = _actionSetActionHome
                    .findByAction_Set_OID(_action_Set_OID);
                deleteList();
                if (trcLog.isLogging(110))
                    trcLog.exit(110,
                        "execute DELETE_MODE_ACTIONSET_OID");
                break;

            case DELETE_MODE_ACTION_OID:
                if (trcLog.isLogging(110))
                    trcLog.entry(110,
                        "execute DELETE_MODE_ACTION_OID", new Object[]{
                            "Action_Set_OID", _action_Set_OID});
                // issue the search
                _actionSetActionList = _actionSetActionHome
                    .findByAction_OID(_action_OID);
                deleteList();
                if (trcLog.isLogging(110))
                    trcLog.exit(110,
                        "execute DELETE_MODE_ACTION_OID");

                break;
        }
    }

    private void deleteList()
        throws WBPMCommandException, DataBackendException,
        ConcurrentModificationException
    {
        // loop the list and delete all items
        if (_actionSetActionList != null)
        {
            // Items are handled in list order and the loop has no catch. An exception from the
            // check, the auditor or delete stops it, leaving earlier items already passed to
            // delete and later ones untouched. Example: with three records where the second delete
            // throws, only the first has been deleted by this call.
            for (int i = 0; i < _actionSetActionList.size(); i++)
            {
                _actionSetAction = (BPMActionSetAction) _actionSetActionList
                    .get(i);
                // execute the access control
                accessControl(_actionSetAction);
                // register the object with the auditor for deletion
                _auditor.setForDelete(_actionSetAction.getObjectID());
                // delete the record
                _actionSetAction.delete();

            }
        }
    }

    /**
     * Access Control check.
     */
    private void accessControl(BPMActionSetAction actionSetAction)
        throws WBPMCommandException {
    }

    /**
     * Define the delete mode
     * 
     * @param mode
     *            The mode to set.
     */
    public void setMode(int mode)
    {
        // Any int is accepted here; existMissingParameters judges the value later.
        this._mode = mode;
        _modeIsSet = true;
    }

    /**
     * @param objectID
     *            The objectID to set.
     */
    public void setObjectID(BPMObjectID objectID)
    {
        this._objectID = objectID;
    }

    /**
     * @param action_OID
     *            The action_OID to set.
     */
    public void setAction_OID(BPMObjectID action_OID)
    {
        this._action_OID = action_OID;
    }

    /**
     * @param action_Set_OID
     *            The action_Set_OID to set.
     */
    public void setAction_Set_OID(BPMObjectID action_Set_OID)
    {
        this._action_Set_OID = action_Set_OID;
    }

    public void reset()
    {
        // _mode keeps its value, but clearing _modeIsSet makes existMissingParameters report
        // "Mode" until setMode is called again.
        super.reset();
        _actionSetAction = null;
        _actionSetActionHome = null;
        _objectID = null;
        _action_Set_OID = null;
        _action_OID = null;
        _modeIsSet = false;
    }
}
