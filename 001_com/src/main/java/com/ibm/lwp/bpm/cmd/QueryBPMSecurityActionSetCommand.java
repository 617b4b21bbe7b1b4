/*
 * Reads action set records through a BPMActionSetHome, either one record by object ID, every
 * record, or the records matching a name. The caller picks a mode with setMode and supplies the
 * input it needs. isReadyToCallExecute checks those inputs, and internalExecute then gets the home
 * and delegates to toExecute for the query. A single record lands in getActionSet, lists land in
 * getActionSetList, and resultExist says whether anything was found. reset returns the command to
 * its unconfigured state.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

/**
 * Command which queries BPM security action set data
 */
public class QueryBPMSecurityActionSetCommand extends com.ibm.lwp.bpm.cmd.AbstractBaseCommand
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Trace output is produced only when isLogging(110) is true, which keeps argument arrays from
     * being built otherwise.
     */
    private final static Logger trcLog = com.ibm.wps.logging.LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetCommand.class);

    public static final int FIND_MODE_OBJECTID = 1;
    /**
     * FIND_MODE_ALL needs no input, so existMissingParameters has no case for it and it passes
     * through the default branch.
     */
    public static final int FIND_MODE_ALL = 2;
    public static final int FIND_MODE_NAME = 3;

    /**
     * Set per run by internalExecute and cleared by reset.
     */
    private com.ibm.lwp.bpm.objects.BPMActionSetHome _actionSetHome = null;
    private com.ibm.lwp.bpm.objects.BPMActionSet _actionSet = null;
    /**
     * Holds the list from FIND_MODE_ALL or FIND_MODE_NAME, possibly empty.
     */
    private java.util.List _actionSetList = null;

    // -32768 marks a mode that has not been chosen
    private int _mode = NULLVALUE;
    /**
     * Turned on by toExecute when a result exists and turned off again only by reset.
     */
    private boolean _resultExist = false;

    private com.ibm.lwp.bpm.base.BPMObjectID _objectID = null;
    private String _action_Set_Name = null;
    /**
     * Distinguishes "setMode never called" from a mode explicitly set to NULLVALUE.
     */
    private boolean      _modeIsSet                = false;

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
     */
    protected void internalExecute() throws  DataBackendException, com.ibm.wps.util.ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()");
        }

        // The home must be obtained before toExecute, which calls its finders directly.
        this._actionSetHome = (com.ibm.lwp.bpm.objects.BPMActionSetHome) ResourceHomeFactory.getResourceHome(com.ibm.lwp.bpm.objects.BPMActionSetHome.class, null);

        toExecute();     // throws DataBackendException, com.ibm.wps.util.ConcurrentModificationException, WBPMCommandException
        
        // Only set when the query finished without an exception.
        this.commandStatus = 1;

        if (trcLog.isLogging(110))
        {      
            trcLog.exit(110, "internalExecute()");
        }
    }

    public boolean isReadyToCallExecute()
    {
       // When parameters are missing, the invalid-parameter check never runs because of
       // short-circuiting.
       if (!existMissingParameters() && !existInvalidParameters())
       {
           return true;
       }
       return false;
    }

    private boolean existInvalidParameters()
    {
        /* invalid parameters test */
        return false;
    }

    private boolean existMissingParameters()
    {
        boolean existParMissing   = false;

        // An unset mode is reported alone as "Mode" and ends the check early.
        if (!_modeIsSet)
        {
            addMissingParameter("Mode");
            return true;
        }

        switch(this._mode)
        {
            // An explicit NULLVALUE mode yields "FIND_MODE" as the missing name.
            case NULLVALUE:
                addMissingParameter("FIND_MODE");
                existParMissing = true;
                break;

            case FIND_MODE_OBJECTID:
                if (this._objectID == null)
                {
                    addMissingParameter("ObjectID");
                    existParMissing = true;
                }
                break;

            case FIND_MODE_NAME:
                // A null name is missing, but an empty string is accepted here and passed to
                // findByName as is.
                if (this._action_Set_Name == null)
                {
                    addMissingParameter("Action_Set_Name");
                    existParMissing = true;
                }
                break;

            // FIND_MODE_ALL and any unknown mode land here and count as complete.
            default:
                break;
        }
        return existParMissing;
    }

    /**
     * @throws  com.ibm.wps.util.DataBackendException
     * @throws  com.ibm.wps.util.ConcurrentModificationException
     * @throws  com.ibm.lwp.bpm.cmd.WBPMCommandException
     */
    private void toExecute() throws DataBackendException, com.ibm.wps.util.ConcurrentModificationException, WBPMCommandException
    {
        switch(this._mode)
        {
            case FIND_MODE_OBJECTID:
                if (trcLog.isLogging(110))
                {
                    trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", this._objectID, 
                                                                                  com.ibm.lwp.bpm.base.util.BPMUtils.getBPMObjectIdLong(_objectID)});
                }
                // find returns a generic object that is cast to BPMActionSet; a null result means
                // no record was found.
                this._actionSet = (com.ibm.lwp.bpm.objects.BPMActionSet) this._actionSetHome.find(this._objectID);
                if (trcLog.isLogging(110))
                {      
                    trcLog.exit(110, "execute FIND_MODE_OBJECTID");
                }
                break;

            case FIND_MODE_ALL:
                if (trcLog.isLogging(110))
                {
                    trcLog.entry(110, "execute FIND_MODE_ALL");
                }
                // Replaces any list left from an earlier run in this field.
                this._actionSetList = this._actionSetHome.findAll();
                if (trcLog.isLogging(110))
                {      
                    trcLog.exit(110, "execute FIND_MODE_ALL");
                }
                /* can be empty List */
                break;
                
            case FIND_MODE_NAME:
                if (trcLog.isLogging(110))
                {
                    trcLog.entry(110, "execute FIND_MODE_NAME");
                }
                // The name is passed to findByName unchanged.
                this._actionSetList = this._actionSetHome.findByName(this._action_Set_Name);
                if (trcLog.isLogging(110))
                {      
                    trcLog.exit(110, "execute FIND_MODE_NAME");
                }
                /* can be empty List */
                break;

            default:
                break;
        }
        // A non-empty list or a non-null single record makes the result exist. Example: findAll
        // returning 3 records sets it true; an empty list with _actionSet null leaves it false.
        if (((this._actionSetList != null) && (this._actionSetList.size() > 0)) || (this._actionSet != null))
        {
            this._resultExist = true;
        }
    }

    /**
     * @throws  com.ibm.lwp.bpm.cmd.WBPMCommandException
     */
    private void accessControl(com.ibm.lwp.bpm.objects.BPMActionSet actionSet) throws WBPMCommandException
    {
        /* empty by now */
    }

    /**
     * @param mode int
     */
    public void setMode(int mode)
    {
        this._mode = mode;
        // Sets the flag even for NULLVALUE, which validation then catches under "FIND_MODE".
        this._modeIsSet  = true;
    }

    /**
     * Method setObjectID.
     * @param objectID
     */
    public void setObjectID(BPMObjectID objectID)
    {
        this._objectID = objectID;
    }

    /**
     * Method setAction_Set_Name.
     * @param actionSetName
     */
    public void setAction_Set_Name(String actionSetName)
    {
        this._action_Set_Name = actionSetName;
    }

    /**
     * @return boolean
     */
    public boolean resultExist()
    {
        return this._resultExist;
    }

    /**
     * Method getActionSet.
     * @return BPMActionSet
     */
    public com.ibm.lwp.bpm.objects.BPMActionSet getActionSet()
    {
        // Non-null only after an object-ID lookup that found a record.
        return this._actionSet;
    }

    /**
     * Method getActionSetList.
     * @return List
     */
    public java.util.List getActionSetList()
    {
        // Null unless FIND_MODE_ALL or FIND_MODE_NAME ran.
        return this._actionSetList;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
     */
    public void reset()
    {
        // Clears the base command state, then all inputs and results here; _mode is kept, but with
        // _modeIsSet false the next readiness check fails on "Mode" until setMode is called again.
        super.reset();
        this._resultExist          = false;
        this._actionSet            = null;
        this._actionSetList        = null;
        this._actionSetHome        = null;
        this._objectID             = null;
        this._action_Set_Name      = null;
        this._modeIsSet            = false;
    }
}
