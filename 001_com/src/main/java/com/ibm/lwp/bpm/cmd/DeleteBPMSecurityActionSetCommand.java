/*
 * Deletes security action sets, either one by object ID or every set the home returns, and refuses
 * to delete any set that is still referenced. For each set, toExecute or deleteList runs
 * accessControl and then checkForOIDReferences. That method queries action-set actions and four
 * kinds of resource policy for the set's ID, and only when none match is the set registered with
 * the auditor and deleted. The caller must call setMode, plus setObjectID for
 * DELETE_MODE_OBJECTID, before isReadyToCallExecute returns true.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMSecurityActionSetCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Systems, 5724-S28, "
        + "\u00a9 Copyright Example Systems Inc. 2004 - 2007 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    // SERVICE TRACE
    private static final Logger trcLog = LogManager
        .getLogManager().getLogger(DeleteBPMSecurityActionSetCommand.class); // Class Trace Logger

    /**
     * Fetched on each internalExecute run; used for find in the single-ID mode and findAll in the
     * all mode.
     */
    private BPMActionSetHome _actionSetHome = null;

    /**
     * Set currently handled; after a full delete it holds the last set processed.
     */
    private BPMActionSet _actionSet = null;

    /**
     * List from findAll in DELETE_MODE_ALL; a null or empty list deletes nothing.
     */
    private List _actionSetList = null;

    // -32768 while no mode is chosen
    private int _mode = NULLVALUE;

    // execution mode
    public final static int DELETE_MODE_OBJECTID = 1;

    /**
     * Needs no ID, so existMissingParameters has no case for it.
     */
    public final static int DELETE_MODE_ALL = 2;

    // container for the search parameter
    private BPMObjectID _objectID = null;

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
            trcLog.entry(110, "internalExecute()");
        _actionSetHome = (BPMActionSetHome) ResourceHomeFactory
            .getResourceHome(BPMActionSetHome.class,
                                                                   null);
        toExecute();
        // Set only when toExecute returns normally, so any reference, permission or lookup error
        // leaves the status unchanged.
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
        // Example: setMode(DELETE_MODE_ALL) makes the check return false with no ID set, while
        // setMode(DELETE_MODE_OBJECTID) without setObjectID adds "ObjectID" and returns true.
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
            switch (_mode)
            {
                // the delete mode must be defined
                case NULLVALUE:
                    // A NULLVALUE mode is reported under the label FIND_MODE.
                    addMissingParameter("FIND_MODE");
                    missing = true;
                    break;

                case DELETE_MODE_OBJECTID:
                    if (_objectID == null)
                    {
                        addMissingParameter("ObjectID");
                        missing = true;
                    }
                    break;

            }

        }
        return missing;
    }

    /**
     * Check for our objectId if its being referenced from any other objects
     */
    private void checkForOIDReferences(BPMObjectID objectId)
        throws WBPMCommandException {

        // Query ActionSet Action with Action_Set_OID
        QueryBPMSecurityActionSetActionCommand command = new QueryBPMSecurityActionSetActionCommand();
        // The five queries run in a fixed order and the first one with a result throws, so the
        // error names only the first referencing table.
        command.setMode(QueryBPMSecurityActionSetActionCommand.FIND_MODE_ACTIONSET_OID);
        command.setAction_Set_OID(objectId);
        command.execute();
        // The first two messages show the ID's cache key value followed by the ID in parentheses.
        // That needs objectId to be a BPMObjectIDImpl, otherwise the cast throws
        // ClassCastException. The last three messages pass the ID as it is.
        if (command.resultExist())
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object[]{"ACTIONSETACTION", ((BPMObjectIDImpl)objectId).getCacheKey().getValue() + "("+ objectId + ")"});

        // RSM resource policy
        QueryBPMSecurityResourcePolicyCommand coqs = new QueryBPMSecurityResourcePolicyCommand();
        coqs.setMode(QueryBPMSecurityResourcePolicyCommand.FIND_MODE_ACTIONSET_OID);
        coqs.setAction_Set_OID(objectId);
        coqs.execute();
        if(coqs.resultExist())
           throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object [] {"RESOURCEPOLICY", ((BPMObjectIDImpl)objectId).getCacheKey().getValue() + "("+ objectId + ")"});
        
        // RSM resource user policy
        QueryBPMSecurityResourceUserPolicyCommand ruqs = new QueryBPMSecurityResourceUserPolicyCommand();
        ruqs.setMode(QueryBPMSecurityResourceUserPolicyCommand.FIND_MODE_ACTIONSET_OID);
        ruqs.setAction_Set_OID(objectId);
        ruqs.execute();
        if(ruqs.resultExist())
           throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object [] {"RESOURCEUSERPOLICY", objectId});      
        
        // RSM resource instance policy
        QueryBPMSecurityResourceInstancePolicyCommand qsi = new QueryBPMSecurityResourceInstancePolicyCommand();
        // The instance-policy query is given mode 2 as a literal, while the other queries use
        // their FIND_MODE_ACTIONSET_OID constants.
        qsi.setMode(2);
        qsi.setAction_Set_OID(objectId);
        qsi.execute();
        if(qsi.resultExist())
           throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object [] {"RESOURCEINSTANCEPOLICY", objectId});
        
        // RSM resource instance user policy
        QueryBPMSecurityResourceInstanceUserPolicyCommand rius = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
        rius.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_ACTIONSET_OID);
        rius.setAction_Set_OID(objectId);
        rius.execute();
        if(rius.resultExist())
           throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object [] {"RESOURCEINSTANCEUSERPOLICY", objectId});               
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
                _actionSet = (BPMActionSet) _actionSetHome.find(_objectID);
                if (_actionSet != null) {
                    accessControl(_actionSet);
                    // The reference check runs after the permission check and before the auditor
                    // and delete, so a referenced set leaves no audit entry and stays in place.
                    checkForOIDReferences(_objectID);
                    _auditor.setForDelete(_objectID);
                    _actionSet.delete();
                    if (trcLog.isLogging(110))
                        trcLog.exit(110,
                            "execute DELETE_MODE_OBJECTID");
                }
                else {
                    // object does not exist
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{_objectID});
                }
                break;

            case DELETE_MODE_ALL:
                if (trcLog.isLogging(110))
                    trcLog.entry(110,
                        "execute DELETE_MODE_ALL");
                // issue the search
                _actionSetList = _actionSetHome.findAll();
                // delete every action set found
                deleteList();
                if (trcLog.isLogging(110))
                    trcLog.exit(110,
                        "execute DELETE_MODE_ALL");
                break;
        }

    }

    private void deleteList()
        throws WBPMCommandException, DataBackendException,
        ConcurrentModificationException
    {
        BPMObjectID objectId = null;

        // loop the list and delete all items
        if (_actionSetList != null)
        {
            // Each set goes through the same check-then-delete sequence as the single-ID mode, and
            // the first failure stops the loop. Example: with three sets where the second is still
            // used by a resource policy, the first is deleted, the second raises the reference
            // error with "RESOURCEPOLICY", and the third is never examined.
            for (int i = 0; i < _actionSetList.size(); i++)
            {
                _actionSet = (BPMActionSet) _actionSetList.get(i);
                // execute the access control
                accessControl(_actionSet);
                // The ID is read once per set and used for both the reference check and the
                // auditor.
                objectId = (_actionSet).getObjectID();
                // check referencial integrity
                checkForOIDReferences(objectId);
                // register the object with the auditor for deletion
                _auditor.setForDelete(objectId);
                // delete the record
                _actionSet.delete();
            }
        }
    }

    /**
     * Access Control check.
     */
    private void accessControl(BPMActionSet actionSet)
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
        this._mode = mode;
        // Any int is accepted here; existMissingParameters checks it later, and values other than
        // the two modes pass the check but delete nothing.
        _modeIsSet = true;
    }

    /**
     * @param objectID
     *            The objectID to set.
     */
    public void setObjectID(BPMObjectID objectID)
    {
        _objectID = objectID;
    }

    public void reset()
    {
        // _mode keeps its value, but clearing _modeIsSet leaves the command not ready until
        // setMode is called again.
        super.reset();
        _actionSet = null;
        _actionSetHome = null;
        _objectID = null;
        _objectID = null;
        _modeIsSet = false;
    }
}
