/*
 * Records an actual value for an objective at a given action time, and when that time is later
 * than the objective's current action time, also updates the objective itself. Callers set the
 * objective ID, action time and actual value, then call the inherited execute, which checks the
 * user and parameters, runs internalExecute and writes the audit log. toExecute runs the objective
 * query, the value insert and the optional update as nested commands between the begin and commit
 * of one BPMTransaction, and marks it rollback-only unless all of them finish.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMActualValueCommand extends AbstractModifyBaseCommand
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMActualValueCommand.class);

  private BPMObjectiveValue _objectiveValue = null;

  private BPMObjectID _objective_OID = null;
  
  /**
   * NULLVALUE (-32768) marks an unset time; existMissingParameters reports exactly that value as
   * missing.
   */
  private long _actionTime = NULLVALUE;
  
  /**
   * The int NULLVALUE widened to -32768.0 marks an unset actual, so an actual of exactly -32768.0
   * is reported missing.
   */
  private double _actual = NULLVALUE;

  /**
   * Constructor
   */
  public AddBPMActualValueCommand()
  {
    super();
  }

  /**
   * @throws com.ibm.wps.util.ConcurrentModificationException
   * @see com.ibm.lwp.bpm.cmd.AbstractModifyBaseCommand#internalExecute()
   */

  protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
      final String methodName = "internalExecute()";
      if (trcLog.isLogging(110)) {
          Object[] parms = {"objective_OID",  _objective_OID, "ActionTime",
                  String.valueOf(_actionTime), "actual", 
                  String.valueOf(_actual)};
          trcLog.entry(110, methodName, parms);
      }
      toExecute();
      // The inherited execute sets this again after auditing, and sets it to 2 if auditing throws.
      this.commandStatus = 1;
      if (trcLog.isLogging(110)) {
          trcLog.exit(110, methodName);
      }
  }

  /**
   * @see com.ibm.lwp.bpm.cmd.AbstractModifyBaseCommand#isReadyToCallExecute()
   */
  public boolean isReadyToCallExecute()
  {
    // existMissingParameters records each missing name as a side effect, and execute then throws
    // with that list; the invalid check runs only when nothing is missing.
    return (!existMissingParameters() && !existInvalidParameters());
  }

  /**
   * Checks that objective OID, action time and actual value are set.
   * 
   * @return true, when one of them is missing.
   */
  private boolean existMissingParameters()
  {
    // Every missing field is added, not just the first, so a single failure names all of them.
    boolean existParameterMissing = false;

    if (_objective_OID == null)
    {
      super.addMissingParameter("objective_OID");
      existParameterMissing = true;
    }

    if (_actionTime == NULLVALUE)
    {
      super.addMissingParameter("ActionTime");
      existParameterMissing = true;
    }

    if (_actual == NULLVALUE)
    {
      super.addMissingParameter("actual");
      existParameterMissing = true;
    }
    return existParameterMissing;
  }

  /**
   * invoked after existMissingParameters() check. No parameter needs a
   * validity check.
   * 
   * @return Boolean that indicates if one of the parameters is invalid
   *         (true=> invalid parameter exists)
   */
  private boolean existInvalidParameters()
  {
    /*
     * no arguments to be check
     */
    return false;
  }

  private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
    BPMTransaction transaction = BPMDataStore.getTransaction();

    boolean success = false;
    transaction.begin();
    try {
        QueryBPMObjectiveCommand queryBPMObjectiveCommand = new QueryBPMObjectiveCommand();
        queryBPMObjectiveCommand.setUser(this.getUser());
        queryBPMObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
        queryBPMObjectiveCommand.setObjectID(_objective_OID);
        queryBPMObjectiveCommand.setQuery_Time(_actionTime);
        queryBPMObjectiveCommand.execute();
        
        // Read before the new value is added, so the comparison below uses the objective's action
        // time from before this change.
        long old_actionTime = queryBPMObjectiveCommand.getObjective().getActionTime();
        
        //set the value to the BPMValue
        AddBPMObjectiveValueCommand objectiveValueCommand = new AddBPMObjectiveValueCommand();
        objectiveValueCommand.setUser(this.getUser());
        objectiveValueCommand.setObjective_OID(_objective_OID);
        objectiveValueCommand.setActionTime(_actionTime);
        objectiveValueCommand.setActual(_actual);
        objectiveValueCommand.execute();
        
        _objectiveValue = objectiveValueCommand.getObjectiveValue();
        
        // Only a strictly later time updates the objective; an equal or earlier time adds the
        // value but leaves the objective's action time and actual unchanged.
        if(old_actionTime < _actionTime)// a later action
        {
            //modify the Database
            UpdateBPMObjectiveCommand updateBPMObjectiveCommand = new UpdateBPMObjectiveCommand();
            updateBPMObjectiveCommand.setUser(this.getUser());
            updateBPMObjectiveCommand.setObjectID(_objective_OID);
            updateBPMObjectiveCommand.setActionTime(_actionTime);
            updateBPMObjectiveCommand.setActual(_actual);
            updateBPMObjectiveCommand.execute();
            
        }
        // Reached only when every nested command finished without throwing; any other outcome
        // leaves success false.
        success = true;
    }
    catch (WBPMCommandException e) {
        // A command error marks the transaction for rollback. Other exceptions are marked in the
        // finally block before the commit ends the transaction.
        transaction.setRollbackOnly();
        throw e;
    }
    finally {
        // Marks the remaining failures, such as DataBackendException,
        // ConcurrentModificationException and unchecked exceptions.
        if (!success) {
            transaction.setRollbackOnly();
        }

    
        // Commit runs on every path and ends the transaction begun above, whether or not it was
        // marked for rollback.
        transaction.commit();
    }

  }

  public void setObjective_OID(BPMObjectID objective_OID)
  {
    this._objective_OID = objective_OID;
  }
  
  public void setActionTime(long ActionTime)
  {
    this._actionTime = ActionTime;
  }

  public void setActual(double actual)
  {
    this._actual = actual;
  }
  
  
  /**
   * Returns the BPMObjectiveValue
   */
  public BPMObjectiveValue getObjectiveValue() {
    return _objectiveValue;
  }
  
  
  /**
   * resets the command. All command arguments are set to default value.
   */
  public void reset() {
    // The base reset clears the user, the ACL flag and the parameter lists; these fields return to
    // their unset markers so existMissingParameters treats them as missing again.
    super.reset();
    _objectiveValue = null;
    _objective_OID = null;
    _actionTime = NULLVALUE;
    _actual = NULLVALUE;
  }

}
