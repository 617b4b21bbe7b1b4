package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Add a new ObjectiveValue object into the database.<br><br>
 *
 * ReadyToCallExecute will return false when any of the following
 * parameters are missing: <br>[objective_OID]<br>[ActionTime]<br>[actual]<br>
 */


public class AddBPMObjectiveValueCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMObjectiveValueCommand.class);

    //  Home and type that the command will use
    private BPMObjectiveValueHome _objectiveValueHome = null;

    //  Objects that the command will operate on
    private BPMObjectiveValue _objectiveValue = null;

    //  Private parameters
    private BPMObjectID _objective_OID = null;                                   //  On what objective the value should be stored

    //  Public Parameters
    private long   _actionTime = NULLVALUE;                                        //  Time reference
    private double _actual = NULLVALUE;                                           //  Value of the property
    

    public AddBPMObjectiveValueCommand()
    {
        super();
    }

    /**
     * Called by execute()
     *
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
    {
        if (trcLog.isLogging(110))
        {
          trcLog.entry(110, "internalExecute()", new Object[] {"objective_OID", _objective_OID, "ActionTime", String.valueOf(_actionTime), "actual", String.valueOf(_actual)});
        }
        
        _objectiveValueHome = (BPMObjectiveValueHome)ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
        toExecute();
    
        commandStatus = 1;
    
        if (trcLog.isLogging(110))
        {
          trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Determine whether this command is ready to call execute.
     *
     * @return boolean whether this command is ready to call execute
     */
    public boolean isReadyToCallExecute() {
        return (!existMissingParameters() && !existInvalidParameters());
    }

    /**
     * Have any required parameters been missed?
     *
     * @return boolean if there are any required parameters that have not been set
     */
    private boolean existMissingParameters() {
        boolean retracted = false;

        if (_objective_OID == null) {
            addMissingParameter("objective_OID");
            retracted = true;
        }

        if (_actionTime == NULLVALUE) {
            addMissingParameter("ActionTime");
            retracted = true;
        }

        if (_actual == NULLVALUE) {
            addMissingParameter("actual");
            retracted = true;
        }

        return retracted;
    }

    /**
     * Were any of the parameters set with invalid values?
     *
     * @return boolean if there are any parameters set with invalid values
     */
    private boolean existInvalidParameters() {
        boolean retracted = false;

        return retracted;
    }
    /**
     * Perform the desired operation.
     *
     * @throws DataBackendException, WBPMCommandException, ConcurrentModificationException
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        _objectiveValue = _objectiveValueHome.create();

        fillPara();
        accessControl(_objectiveValue);

        _objectiveValue.store();
    }
  
    /**
     * Check the edit permission on the objective the value belongs to
     *
     * @param  objVal the value to be added
     * @throws WBPMCommandException
     */
  private void accessControl(BPMObjectiveValue objVal) throws WBPMCommandException {
    
    if (get_Bypass_ACL())
    {
      return;
    }
   
    int myAction = 0;
    
    com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand query = new com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand();
    query.reset(); 
    query.setUser(getUser());
    query.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
    query.setObjectID(objVal.getObjective_OID());
    query.execute();
    BPMObjective kpi = query.getObjective(); 
    
    boolean doesHavePermission;
    try
    {
      doesHavePermission = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), kpi, ActionImpl.EDIT);
    }
    catch (com.ibm.lwp.bpm.security.SecurityException e)
    {
      throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, new Object[]{getUser(), kpi}, e);
    }
    if (!doesHavePermission)
    {
      throw HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[]{getUser().getName(), "add"});
    }
  }
   
    //
    // private methods for operation
    //

    /**
     * Fill the data
     */
    private void fillPara() {
        _objectiveValue.setObjective_OID(_objective_OID);
        _objectiveValue.setTime(_actionTime);
        _objectiveValue.setActual(_actual);
    }
    //
    // Public setter
    //

    /**
     * Set OID of the objective
     */
    public void setObjective_OID(BPMObjectID objective_OID)
    {
        _objective_OID = objective_OID;
    }
  
    /**
     * Set ActionTime parameter
     */
    public void setActionTime(long time)
    {
        _actionTime = time;
    }
    
    /**
     * Set actual parameter
     */
    public void setActual(double value)
    {
        _actual = value;
    }
  
    /**
     * Return the created object
     *
     * @return BPMObjectiveValue   Created object
     */
    public BPMObjectiveValue getObjectiveValue()
    {
        return _objectiveValue;
    }

    /**
     * Reset private and public fields
     */
    public void reset() {
        super.reset();

        //  Private
        _objectiveValue = null;
        _objectiveValueHome = null;
    
        //  Public
        _objective_OID = null;
        _actionTime = NULLVALUE;
        _actual = NULLVALUE;
    }
}
