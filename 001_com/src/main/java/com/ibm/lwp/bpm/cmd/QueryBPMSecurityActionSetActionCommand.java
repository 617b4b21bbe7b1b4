/*
 * Looks up action-set-action records through a BPMActionSetActionHome in one of three modes: by
 * the record's own object ID, by an action set OID, or by an action OID. A caller calls setMode
 * with one of the FIND_MODE constants and sets the matching ID. It then checks
 * isReadyToCallExecute and runs the command, which reaches internalExecute. internalExecute
 * fetches the home and calls toExecute, which runs the finder for the current mode. The object-ID
 * mode fills the single result read by getActionSetAction, the two OID modes fill the list read by
 * getActionSetActionList, and resultExist reports whether either holds anything. reset clears
 * inputs, results and the mode flag so the command can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

/**
 * Command which queries BPM security action set action data
 */
public class QueryBPMSecurityActionSetActionCommand extends com.ibm.lwp.bpm.cmd.AbstractBaseCommand
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Every trace call below is guarded by isLogging(110), so entry argument arrays and ID
     * conversions are built only when that level is enabled.
     */
    private final static Logger trcLog = com.ibm.wps.logging.LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetActionCommand.class);

    /**
     * Mode values for setMode; each picks both the finder toExecute calls and the ID that
     * existMissingParameters requires.
     */
    public static final int FIND_MODE_OBJECTID = 1;
    public static final int FIND_MODE_ACTIONSET_OID = 2;
    public static final int FIND_MODE_ACTION_OID = 3;

    /**
     * Looked up afresh in each internalExecute and dropped by reset, so it is null before the
     * first run.
     */
    private com.ibm.lwp.bpm.objects.BPMActionSetActionHome _actionSetActionHome = null;
    /**
     * Filled only in FIND_MODE_OBJECTID; the two list modes leave it untouched.
     */
    private com.ibm.lwp.bpm.objects.BPMActionSetAction _actionSetAction = null;
    /**
     * Filled by the two OID modes; it may be an empty list when nothing matches.
     */
    private java.util.List _actionSetActionList = null;

    // -32768 marks a mode that has not been chosen
    private int _mode = NULLVALUE;
    /**
     * toExecute only ever sets this to true; only reset sets it back to false.
     */
    private boolean _resultExist = false;

    private com.ibm.lwp.bpm.base.BPMObjectID _objectID = null;
    private com.ibm.lwp.bpm.base.BPMObjectID _action_Set_OID = null;
    private com.ibm.lwp.bpm.base.BPMObjectID _action_OID = null;
    
    /**
     * Kept apart from _mode so that a mode never chosen can be told from one explicitly set to
     * NULLVALUE.
     */
    private boolean      _modeIsSet                = false;

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
     */
    protected void internalExecute() throws  DataBackendException, com.ibm.wps.util.ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()", new Object[] {"Action_Set_OID", this._action_Set_OID, 
                                                                 "Action_OID"    , this._action_OID});
		}

        // Fetched here rather than at construction, so a command that was reset gets a new home on
        // its next run; toExecute dereferences it without a null check.
        _actionSetActionHome = (com.ibm.lwp.bpm.objects.BPMActionSetActionHome) ResourceHomeFactory.getResourceHome(com.ibm.lwp.bpm.objects.BPMActionSetActionHome.class, null);

        toExecute();     // throws DataBackendException, com.ibm.wps.util.ConcurrentModificationException, WBPMCommandException
        
        // Reached only when toExecute returned without throwing.
        this.commandStatus = 1;

        if (trcLog.isLogging(110))
        {      
            trcLog.exit(110, "internalExecute()");
        }
    }

    public boolean isReadyToCallExecute()
    {
       // The invalid-parameter check is skipped whenever a missing parameter was found, because
       // the && short-circuits.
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

        // Without a mode nothing else can be checked, so it returns at once with only "Mode"
        // recorded.
        if (!_modeIsSet)
        {
            addMissingParameter("Mode");
            return true;
        }

        switch(this._mode)
        {
            // A mode explicitly set to NULLVALUE is reported as "FIND_MODE" rather than "Mode".
            case NULLVALUE:
                addMissingParameter("FIND_MODE");
                existParMissing = true;
                break;

            case FIND_MODE_OBJECTID:
                // Example: setMode(FIND_MODE_OBJECTID) with no setObjectID call records "ObjectID"
                // and returns true, so isReadyToCallExecute returns false.
                if (this._objectID == null)
                {
                    addMissingParameter("ObjectID");
                    existParMissing = true;
                }
                break;

            case FIND_MODE_ACTIONSET_OID:
                if (this._action_Set_OID == null)
                {
                    addMissingParameter("Action_Set_OID");
                    existParMissing = true;
                }
                break;

            case FIND_MODE_ACTION_OID:
                if (this._action_OID == null)
                {
                    addMissingParameter("Action_OID");
                    existParMissing = true;
                }
                break;

            // Any other mode value passes validation; toExecute then runs no finder and
            // resultExist stays false.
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
        // Dispatches on the same values existMissingParameters checked, so after a successful
        // readiness check each finder gets a non-null ID.
        switch(this._mode)
        {
            case FIND_MODE_OBJECTID:
                if (trcLog.isLogging(110))
                {
                    trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", this._objectID, 
                                                                                  com.ibm.lwp.bpm.base.util.BPMUtils.getBPMObjectIdLong(_objectID)});
                }
                // The home's generic find result is cast to BPMActionSetAction; a null result
                // leaves resultExist false.
                this._actionSetAction = (com.ibm.lwp.bpm.objects.BPMActionSetAction) this._actionSetActionHome.find(this._objectID);
                if (trcLog.isLogging(110))
                {      
                    trcLog.exit(110, "execute FIND_MODE_OBJECTID");
                }
                break;

            case FIND_MODE_ACTIONSET_OID:
                if (trcLog.isLogging(110))
                {
                    trcLog.entry(110, "execute FIND_MODE_ACTIONSET_OID", new Object[] {"Action_Set_OID", this._action_Set_OID, 
                                                                                       com.ibm.lwp.bpm.base.util.BPMUtils.getBPMObjectIdLong(_action_Set_OID)});
                }
                this._actionSetActionList = this._actionSetActionHome.findByAction_Set_OID(this._action_Set_OID);
                if (trcLog.isLogging(110))
                {      
                    trcLog.exit(110, "execute FIND_MODE_ACTIONSET_OID");
                }
                /* can be empty List */
                break;
                
            case FIND_MODE_ACTION_OID:
                if (trcLog.isLogging(110))
                {
                    trcLog.entry(110, "execute FIND_MODE_ACTION_OID", new Object[] {"Action_Set_OID", this._action_OID, 
                                                                                    com.ibm.lwp.bpm.base.util.BPMUtils.getBPMObjectIdLong(_action_OID)});
                }
                this._actionSetActionList = this._actionSetActionHome.findByAction_OID(this._action_OID);
                if (trcLog.isLogging(110))
                {      
                    trcLog.exit(110, "execute FIND_MODE_ACTION_OID");
                }
                /* can be empty List */
                break;

            default:
                break;
        }
        // Either result kind counts. Example: findByAction_OID returns a list of size 0 and
        // _actionSetAction is null, so resultExist stays false.
        if (((this._actionSetActionList != null) && (this._actionSetActionList.size() > 0)) || (this._actionSetAction != null))
        {
            this._resultExist = true;
        }
    }

    /**
     * @throws  com.ibm.lwp.bpm.cmd.WBPMCommandException
     */
    private void accessControl(com.ibm.lwp.bpm.objects.BPMActionSetAction actionSetAction) throws WBPMCommandException
    {
        /* empty by now */
    }

    /**
     * @param mode int
     */
    public void setMode(int mode)
    {
        this._mode = mode;
        // The mode counts as set even for NULLVALUE, which the FIND_MODE check then rejects.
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
     * Method setAction_OID.
     * @param actionOID
     */
    public void setAction_OID(BPMObjectID actionOID)
    {
        this._action_OID = actionOID;
    }

    /**
     * Method setAction_Set_OID.
     * @param actionSetOID
     */
    public void setAction_Set_OID(BPMObjectID actionSetOID)
    {
        this._action_Set_OID = actionSetOID;
    }

    /**
     * @return boolean
     */
    public boolean resultExist()
    {
        return this._resultExist;
    }

    /**
     * Method getActionSetAction.
     * @return BPMActionSetAction
     */
    public com.ibm.lwp.bpm.objects.BPMActionSetAction getActionSetAction()
    {
        // Non-null only after a FIND_MODE_OBJECTID run that found a record.
        return this._actionSetAction;
    }

    /**
     * Method getActionSetActionList.
     * @return List
     */
    public java.util.List getActionSetActionList()
    {
        // Stays null unless one of the OID modes has run.
        return this._actionSetActionList;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
     */
    public void reset()
    {
        // After the base state is cleared, every input and result here is cleared too; _mode keeps
        // its value, but clearing _modeIsSet forces setMode before the next run is ready.
        super.reset();
        this._resultExist          = false;
        this._actionSetAction      = null;
        this._actionSetActionList  = null;
        this._objectID             = null;
        this._actionSetActionHome  = null;
        this._action_Set_OID       = null;
        this._action_OID           = null;
        this._modeIsSet            = false;
    }
}
