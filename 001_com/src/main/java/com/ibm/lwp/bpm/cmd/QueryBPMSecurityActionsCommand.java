/*
 * Queries action records through a BPMActionHome: one record by object ID, every record, or the
 * records whose name matches. setMode selects the query and the setters provide its input.
 * isReadyToCallExecute reports whether the required input is present, and internalExecute obtains
 * the home and runs toExecute. The object-ID lookup fills getAction, the other two fill
 * getActionList, and resultExist tells whether either found something. reset must be followed by
 * setMode before the command is ready again.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Command which queries BPM security action data
 */
public class QueryBPMSecurityActionsCommand extends com.ibm.lwp.bpm.cmd.AbstractBaseCommand
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Each trace call is wrapped in isLogging(110), so entry arguments are assembled only at that
     * trace level.
     */
    private final static Logger trcLog = com.ibm.wps.logging.LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionsCommand.class);

    public static final int FIND_MODE_OBJECTID = 1;
    /**
     * FIND_MODE_ALL requires no parameter, so validation lets it through via the default branch.
     */
    public static final int FIND_MODE_ALL = 2;
    public static final int FIND_MODE_NAME = 3;
    
    /**
     * Fetched anew on every internalExecute and nulled by reset.
     */
    private com.ibm.lwp.bpm.objects.BPMActionHome _actionHome = null;
    private com.ibm.lwp.bpm.objects.BPMAction _action = null;
    /**
     * Result of FIND_MODE_ALL or FIND_MODE_NAME; it may be empty.
     */
    private java.util.List _actionList = null;

    // -32768 marks a mode that has not been chosen
    private int _mode = NULLVALUE;
    /**
     * toExecute can only set this to true; reset is what clears it.
     */
    private boolean _resultExist = false;

    private com.ibm.lwp.bpm.base.BPMObjectID _objectID = null;
    private String _action_Name = null;
    /**
     * Lets validation tell an unset mode ("Mode") from an explicit NULLVALUE ("FIND_MODE").
     */
    private boolean      _modeIsSet                = false;
    

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
     */
    protected void internalExecute() throws  DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()");
		}

        // Must be set before toExecute, whose finder calls use it without a null check.
        this._actionHome = (com.ibm.lwp.bpm.objects.BPMActionHome) ResourceHomeFactory.getResourceHome(com.ibm.lwp.bpm.objects.BPMActionHome.class, null);

        toExecute();     // throws DataBackendException, ConcurrentModificationException, WBPMCommandException
        
        // Set only after toExecute completed normally.
        this.commandStatus = 1;

        if (trcLog.isLogging(110))
        {      
            trcLog.exit(110, "internalExecute()");
        }
    }

    public boolean isReadyToCallExecute()
    {
       // Short-circuit: existInvalidParameters is only consulted when nothing is missing.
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

        // Returns right away because the mode decides which other inputs are needed.
        if (!_modeIsSet)
        {
            addMissingParameter("Mode");
            return true;
        }

        switch(this._mode)
        {
            case NULLVALUE:
                addMissingParameter("FIND_MODE");
                existParMissing = true;
                break;

            case FIND_MODE_OBJECTID:
                // Example: setMode(FIND_MODE_OBJECTID) without setObjectID records "ObjectID", so
                // isReadyToCallExecute returns false.
                if (this._objectID == null)
                {
                    addMissingParameter("ObjectID");
                    existParMissing = true;
                }
                break;

            case FIND_MODE_NAME:
                // Only null counts as missing; an empty name is passed on to findByName.
                if (this._action_Name == null)
                {
                    addMissingParameter("Action_Name");
                    existParMissing = true;
                }
                break;

            // Covers FIND_MODE_ALL and any unrecognised mode; an unrecognised mode runs no query
            // and yields no result.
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
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        switch(this._mode)
        {
            case FIND_MODE_OBJECTID:
                if (trcLog.isLogging(110))
                {
                    trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", this._objectID, 
                                                                                  com.ibm.lwp.bpm.base.util.BPMUtils.getBPMObjectIdLong(_objectID)});
                }
                // The generic find result is cast to BPMAction; when it is null, resultExist is
                // not set.
                this._action = (com.ibm.lwp.bpm.objects.BPMAction) this._actionHome.find(this._objectID);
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
                // Overwrites any list kept from a previous run.
                this._actionList = this._actionHome.findAll();
                if (trcLog.isLogging(110))
                {      
                    trcLog.exit(110, "execute FIND_MODE_ALL");
                }
                /* can be empty List */
                break;

            case FIND_MODE_NAME:
                if (trcLog.isLogging(110))
                {
                    // Unlike the object-ID case, the name is logged directly without conversion.
                    trcLog.entry(110, "execute FIND_MODE_NAME", new Object[] {"Action_Name", this._action_Name});
                }
                this._actionList = this._actionHome.findByName(this._action_Name);
                if (trcLog.isLogging(110))
                {
                    trcLog.exit(110, "execute FIND_MODE_NAME");
                }
                /* can be empty List */
                break;

            default:
                break;
        }
        // True if the list has entries or the single action is present. Example: findByName
        // returns an empty list and _action is null, so resultExist stays false.
        if (((this._actionList != null) && (this._actionList.size() > 0)) || (this._action != null))
        {
            this._resultExist = true;
        }
    }

    /**
     * @throws  com.ibm.lwp.bpm.cmd.WBPMCommandException
     */
    private void accessControl(com.ibm.lwp.bpm.objects.BPMAction action) throws WBPMCommandException
    {
        /* empty by now */
    }

    /**
     * @param mode int
     */
    public void setMode(int mode)
    {
        this._mode = mode;
        // The flag is set whatever the value, so NULLVALUE is caught later under "FIND_MODE".
        this._modeIsSet = true;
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
     * @return boolean
     */
    public boolean resultExist()
    {
        return this._resultExist;
    }

    /**
     * Method getAction.
     * @return BPMAction
     */
    public com.ibm.lwp.bpm.objects.BPMAction getAction()
    {
        // Non-null only after an object-ID lookup that found a record.
        return this._action;
    }

    /**
     * Method setAction_Name.
     * @param actionName
     */
    public void setAction_Name(String actionName)
    {
        this._action_Name = actionName;
    }

    /**
     * Method getActionList.
     * @return List
     */
    public java.util.List getActionList()
    {
        // Null until a FIND_MODE_ALL or FIND_MODE_NAME run has completed.
        return this._actionList;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
     */
    public void reset()
    {
        // Base state is cleared first, then every input, result and the home here; _mode survives,
        // but with _modeIsSet false validation fails until setMode is called again.
        super.reset();
        this._resultExist          = false;
        this._action               = null;
        this._actionList           = null;
        this._objectID             = null;
        this._actionHome           = null;
        this._action_Name          = null;
        this._modeIsSet            = false;
    }
}
