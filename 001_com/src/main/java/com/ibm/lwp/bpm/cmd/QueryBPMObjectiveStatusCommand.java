package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class is used to run query on <code>BPMObjectiveStatus</code> objects.
 */
public class QueryBPMObjectiveStatusCommand extends AbstractBaseCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    /**
     * All tracing in this class uses level 110, and each call is guarded so its arguments are only
     * built when tracing is on.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMObjectiveStatusCommand.class);

    /**
     * Numbering differs from QueryBPMObjectiveInitiativeCommand, where FIND_MODE_OBJECTID is 1.
     * Pass these constants rather than literal numbers. Modes 1 and 3 fill
     * getObjectiveStatusList() and mode 2 fills getObjectiveStatus().
     */
    public static final int FIND_MODE_ALL = 1;    
    public static final int FIND_MODE_OBJECTID = 2;    
    public static final int FIND_MODE_OBJECTIVE_OID = 3;    
    
    private BPMObjectiveStatusHome _objectiveStatusHome = null;    
    private BPMObjectiveStatus _objectiveStatus = null;
    private List _objectiveStatusList = null;
    // -32768 marks a mode that has not been set
    private int _mode = NULLVALUE;
    private boolean _resultExist = false;
    private BPMObjectID _objectID = null;
    private BPMObjectID _objective_OID = null;
    
    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
     */
    protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
    	if(trcLog.isLogging(110))
    	{
    		trcLog.entry(110, "internalExecute()");
    	}
		// The home is looked up again on every execute because reset() clears it.
		_objectiveStatusHome =
            (BPMObjectiveStatusHome) ResourceHomeFactory.getResourceHome(
            BPMObjectiveStatusHome.class, null);
        
        toExecute();
        // Only reached when toExecute returns without throwing.
        commandStatus = 1;
    	if(trcLog.isLogging(110))
    	{
    		trcLog.exit(110, "internalExecute()");
    	}
        
    }
    
    public boolean isReadyToCallExecute()
    {
        // && short-circuits: when a parameter is missing, existInvalidParameters is not called. An
        // unset mode is therefore recorded only as a missing FIND_MODE.
        return (!existMissingParameters() && !existInvalidParameters());
    }
    
    /**
     * Return true if any one of the parameters that required by this command is missing.
     * If missing, add this missing parameter to the parameter list for tracking.
     * @return true, some parameters that needed for given find mode are required.
     *          Else, false is returned.
     */
    private boolean existMissingParameters()
    {
        boolean missing = false;

        // FIND_MODE_ALL takes no parameter, so it has no case here and falls to default as nothing
        // missing. Unknown modes also fall through and are rejected by existInvalidParameters.
        switch (_mode)
        {
            case NULLVALUE :
                addMissingParameter("FIND_MODE");
                missing = true;
                break;
            case FIND_MODE_OBJECTID :
                if (_objectID == null)
                {
                    addMissingParameter("ObjectID");
                    missing = true;
                }
                break;
            case FIND_MODE_OBJECTIVE_OID :
                if (_objective_OID == null)
                {
                    addMissingParameter("objective_OID");
                    missing = true;
                }
            break;
            default: ;   
        }
        
        return missing;
    }

    /**
     * Return true if any one of the parameters that required by this command has invalid value
     * If invalid, add paramerter to the invalid parameter list for tracking.
     * @return Return true if any one of the parameters that required by this command has invalid value.
     *         Else, false is returned.
     */    
    private boolean existInvalidParameters()
    {
        boolean invalid = false;

        switch (_mode)
        {
        	// FIND_MODE_ALL must stay listed here or isReadyToCallExecute would reject it as
        	// inapplicable.
        	case FIND_MODE_ALL :
            case FIND_MODE_OBJECTID :
            case FIND_MODE_OBJECTIVE_OID :
                break;
            default :
                addInvalidParameter("Inapplicable Mode");
                invalid = true;
                break;
        }
        return invalid;
    }

    /**
     * Based on different find mode, it executes query on <code>BPMObjectiveStatus</code>
     * objects.
     * 
     * @throws DataBackendException
     *                If the query on the data backend fails.
     * @throws WBPMCommandException
     *                If the command fails.
     */
    private void toExecute() throws DataBackendException, WBPMCommandException
    {

        switch (_mode)
        {
        	case FIND_MODE_ALL :
            	if(trcLog.isLogging(110))
            	{
            		trcLog.entry(110, "execute FIND_MODE_ALL", "All objects");
            	}
                _objectiveStatusList = _objectiveStatusHome.findAll();
            	if(trcLog.isLogging(110))
            	{
            		trcLog.exit(110, "execute FIND_MODE_ALL");
            	}
                break;
                
            case FIND_MODE_OBJECTID :
            	if(trcLog.isLogging(110))
            	{
            		trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[]{"ObjectID", _objectID});
            	}
                // In this mode only the single result is written; the list field keeps whatever it
                // held before.
                _objectiveStatus = (BPMObjectiveStatus) _objectiveStatusHome.find(_objectID);
            	if(trcLog.isLogging(110))
            	{
            		trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            	}
                break;

            case FIND_MODE_OBJECTIVE_OID :
            	if(trcLog.isLogging(110))
            	{
            		trcLog.entry(110, "execute FIND_MODE_TO_OBJECTIVE_OID", new Object[]{"objective_OID", _objective_OID});
            	}
            	_objectiveStatusList = _objectiveStatusHome.findByObjective_OID(_objective_OID);
            	// Only this mode passes its list to be ordered by zone. FIND_MODE_ALL keeps the
            	// order findAll returns.
            	BPMUtils.sortObjectiveStatusByZone(_objectiveStatusList);
            	if(trcLog.isLogging(110))
            	{
            		trcLog.exit(110, "execute FIND_MODE_TO_OBJECTIVE_OID");
            	}
                break;
                
            default :
                ;
        }
        // An empty list leaves the flag false. This is the only place the flag is set to true, and
        // only reset() sets it back to false, so a later execute without reset() keeps it true.
        if ( (_objectiveStatusList != null && _objectiveStatusList.size() > 0)
            || (_objectiveStatus != null))
            _resultExist = true;
    }

    /**
     * Sets the object id
     * @param objectID
     *          <code>BPMObjectID</code> expecting to be set for query.
     */
    public void setObjectID(BPMObjectID objectID)
    {
        this._objectID = objectID;
    }

    /**
     * Sets the mode using find/query methods which are defined as static integers in this class.
     * @param mode
     *          Integer find mode expecting to be set for query.
     */
    public void setMode(int mode)
    {
        this._mode = mode;
    }
    
    /**
     * Sets the objective ID
     * @param objective_OID
     *          <code>BPMObjectID</code> expecting to be set for query.
     */
    public void setObjectiveOID(BPMObjectID objective_OID)
    {
        this._objective_OID = objective_OID;
    }

    /**
     * Reflects if any result exists
     * @return true, result exist. Else, false is returned.
     */
    public boolean resultExist()
    {
        return _resultExist;
    }
    
    /**
     * Gets instance of BPMObjectiveStatus
     * @return BPMObjectiveStatus
     */
    public BPMObjectiveStatus getObjectiveStatus()
    {
        return _objectiveStatus;
    }

    /**
     * Collection of <tt>BPMObjectiveStatus</tt> objects obtained through find operations. The
     * elements in this collection are of type <code>BPMObjectiveStatus</code>
     * @return List the collection of the <tt>BPMObjectiveStatus</tt>
     */
    public List getObjectiveStatusList()
    {
        return _objectiveStatusList;
    }
    
    /**
     * Reset all fields.
     *      
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
     */
    public void reset()
    {
        super.reset();
        // Restores the unset marker, so the next readiness check reports FIND_MODE missing until
        // setMode is called again.
        _mode = NULLVALUE;
        _resultExist = false;
        _objectiveStatusHome = null;        
        _objectiveStatus = null;
        _objectiveStatusList = null;
        _objectID = null;
        _objective_OID = null;
    }  
   
}
