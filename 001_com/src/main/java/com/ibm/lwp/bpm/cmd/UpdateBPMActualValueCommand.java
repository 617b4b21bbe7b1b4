package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class allows you to update the actual value of an Objective Value.
 * 
 */
public class UpdateBPMActualValueCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, "
            + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights "
            + "reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    /**
     * The Class is cached in commandClass, which is declared below with no initializer. Static
     * initializers run in text order, so adding "= null" to commandClass would clear the value
     * this line has just stored.
     */
    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(UpdateBPMActualValueCommand.commandClass == null ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMActualValueCommand")) : UpdateBPMActualValueCommand.commandClass);

    // Parameters
    private BPMObjectiveValue _objectiveValue = null;
    private BPMObjectID _objectID = null;

    /**
     * -32768 means the action time was not set. In that case toExecute does not pass it to the
     * objective value update, and the parent objective is compared with the stored value's time.
     */
    private long _actionTime = NULLVALUE;                    // Objective Update Action Time
    private double _actual = NULLVALUE;                      // Actual Value

    /**
     * Execute the command/business logic of <tt>UpdateBPMActualValueCommand</tt>.
     * 
     * @exception DataBackendException Thrown by this method if an error occurs in accessing of the data store. 
     * 
     * @exception ConcurrentModificationException Thrown by this method if the data has been updated
     * by another user.
     * 
     * @exception WBPMCommandException Thrown by this method if update failed. 
     */
    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()", new Object[] { "ObjectID", _objectID, "ActionTime", String.valueOf(_actionTime), "actual", String.valueOf(_actual)});
        }

        // commandStatus becomes 1 only when toExecute returns without throwing.
        this.toExecute();
        commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Returns true if it is ready to execute.
     * 
     * @return true if it is ready to execute, otherwise false
     */
    public boolean isReadyToCallExecute() {
        boolean missParams = false;
        boolean invalidParams = false;
        // Both checks always run, so missing and invalid parameters are recorded in one pass.
        // existInvalidParameters accepts every value.
        missParams = this.existMissingParameters();
        invalidParams = this.existInvalidParameters();
        return ((!missParams) && (!invalidParams));
    }

    private boolean existMissingParameters() {
        boolean missParam = false;

        if (_objectID == null) {
            this.addMissingParameter("ObjectID");
            missParam = true;
        }

        return missParam;
    }

    private boolean existInvalidParameters() {
        boolean invalidParam = false;

        return invalidParam;
    }

    /**
     * Executes the update operation.
     * 
     * @throws DataBackendException Thrown by this method if an error occurs in accessing of the
     * data store. 
     * @throws ConcurrentModificationException Thrown by this method if the data has been updated
     * by another user.
     * @throws WBPMCommandException Thrown by this method if one of the executed commands fails;
     * the transaction is then rolled back. 
     */
    private void toExecute() 
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        
        // begin is called before the try block, so a failure to begin leaves nothing to roll back.
        BPMTransaction trx = BPMDataStore.getTransaction();
        trx.begin();
        boolean completed = false;
        try {
            // The stored objective value supplies the OID of its parent objective, which the later
            // steps need.
            QueryBPMObjectiveValueCommand qbpmovcmd = new QueryBPMObjectiveValueCommand();
            qbpmovcmd.setUser(this.getUser());
            qbpmovcmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTID);
            qbpmovcmd.setObjectID(_objectID);
            qbpmovcmd.execute();
            BPMObjectiveValue bpmov = qbpmovcmd.getObjectiveValue();
            
            QueryBPMObjectiveCommand qbpmoc = new QueryBPMObjectiveCommand();
            qbpmoc.setUser(this.getUser());
            qbpmoc.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
            qbpmoc.setObjectID(bpmov.getObjective_OID());
            qbpmoc.execute();
            // The parent's last action time decides below whether this entry is the newest one.
            long lastActionTime = qbpmoc.getObjective().getActionTime();
            
            UpdateBPMObjectiveValueCommand  ubpmovcmd = new UpdateBPMObjectiveValueCommand();
            ubpmovcmd.setUser(this.getUser());
            ubpmovcmd.setObjectID(_objectID);
            ubpmovcmd.setObjective_OID(bpmov.getObjective_OID());
            // Without a set action time, the value update keeps the stored value's own action
            // time.
            if (_actionTime != NULLVALUE) {
                ubpmovcmd.setActionTime(_actionTime);
            }
            ubpmovcmd.setActual(_actual);
            ubpmovcmd.execute();
            // Update Parent Objective, at the stored value's own time when no action time is set
            long actionTime = (_actionTime != NULLVALUE) ? _actionTime : bpmov.getTime();
            if (actionTime >= lastActionTime) {
                UpdateBPMObjectiveCommand ubpmocmd = new UpdateBPMObjectiveCommand();
                ubpmocmd.setUser(this.getUser());
                ubpmocmd.setObjectID(bpmov.getObjective_OID());
                ubpmocmd.setActionTime(actionTime);
                ubpmocmd.setActual(_actual);
                ubpmocmd.execute();
            }
            
            QueryBPMObjectiveValueCommand rqbpmovcmd = new QueryBPMObjectiveValueCommand();
            rqbpmovcmd.setUser(this.getUser());
            rqbpmovcmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTID);
            rqbpmovcmd.setObjectID(_objectID);
            rqbpmovcmd.execute();
            _objectiveValue = rqbpmovcmd.getObjectiveValue();
            completed = true;
        } catch(WBPMCommandException wce) {
            // A WBPMCommandException marks the transaction for rollback before it is
            // rethrown. Any other failure is marked in the finally block, where commit always
            // ends the transaction.
            trx.setRollbackOnly();
            throw wce;
        } finally {
            if (!completed) {
                trx.setRollbackOnly();
            }
            trx.commit();
        }
    }

    /**
     * Sets the object id to specify the objectiveValue object to update.
     * 
     * @param objectID
     */
    public void setObjectID(BPMObjectID objectID) {
        this._objectID = objectID;
    }

    /**
     * Sets the action time of the update.
     * 
     * @param actionTime
     */
    public void setActionTime(long actionTime) {
        this._actionTime = actionTime;        
    }
    
    /**
     * Sets the actual value of the Numeric Objective
     *
     * @param actual the actual value
     */
    public void setActual(double actual) {
        this._actual = actual;
    }

    /**
     * @return the objective value
     */
    public BPMObjectiveValue getObjectiveValue() {
        return _objectiveValue;
    }

    public void reset() {
        super.reset();
        this._objectiveValue = null;
        this._objectID = null;
        // Restores the "not set" markers so the command can be reused.
        this._actionTime = NULLVALUE;
        this._actual = NULLVALUE;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the cause attached. This lets
     * the lookup sit in a static initializer expression without a checked exception.
     */
    static Class classForName(String s) {
        Class p0;

        try {
            p0 = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return p0;

    }

    static Class commandClass;
}
