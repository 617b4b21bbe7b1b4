/*
 * Creates and stores one objective status record for a given objective, holding a status color and
 * a status zone. Callers set the objective ID, color and zone through the setters, and
 * isReadyToCallExecute reports any that are missing or invalid. internalExecute fetches the status
 * home, then toExecute checks the objective's value type, creates the record, copies the
 * parameters into it, stores it and records the addition with the auditor. reset clears every
 * parameter and result so one instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMObjectiveStatusCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Cached Class for this command, filled lazily by classForName while the static logger below
     * is being built.
     */
    static Class commandClass;
    private static final Logger trcLog = LogManager.getLogManager().getLogger(commandClass == null ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMObjectiveStatusCommand")) : commandClass);
    private BPMObjectiveStatusHome _objectiveStatusHome = null;
    private BPMObjectiveStatus _objectiveStatus = null;
    private BPMObjectID _objective_OID = null;
    /**
     * Zone and color start at NULLVALUE, but the IsSet flags, not these values, decide whether a
     * parameter was supplied, so a setter call passing a value equal to NULLVALUE still counts as
     * supplied.
     */
    private int _status_Zone = NULLVALUE;
    private int _status_Color = NULLVALUE;
    private boolean _statusColorIsSet = false;
    private boolean _statusZoneIsSet = false;
    static Class objectiveStatusHomeClass;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "objective_OID", _objective_OID, "Status_Color", String.valueOf(_status_Color), "Status_Zone", String.valueOf(_status_Zone)
            });
        // The home is looked up again on every execution and kept in the field only for toExecute
        // to use; reset sets it back to null.
        _objectiveStatusHome = (BPMObjectiveStatusHome)ResourceHomeFactory.getResourceHome(objectiveStatusHomeClass == null ? (objectiveStatusHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome")) : objectiveStatusHomeClass, null);
        toExecute();
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute() {
        // The missing check runs first and short-circuits, so when any parameter is missing the
        // invalid check is skipped and only missing names are recorded.
        return !existMissingParameters() && !existInvalidParameters();
    }

    private boolean existInvalidParameters() {
        boolean exist = false;
        // Only the color is range-checked: 0, 1 and 2 pass, and any other value is reported under
        // the name status. The zone is accepted as given.
        if (_status_Color != 2 && _status_Color != 1 && _status_Color != 0) {
            addInvalidParameter("status");
            exist = true;
        }
        return exist;
    }

    /**
     * Each absent parameter is added separately, so one call collects every missing name instead
     * of stopping at the first.
     */
    private boolean existMissingParameters() {
        boolean exist = false;
        if (!_statusZoneIsSet) {
            addMissingParameter("Status_Zone");
            exist = true;
        }
        if (!_statusColorIsSet) {
            addMissingParameter("Status_Color");
            exist = true;
        }
        if (_objective_OID == null) {
            addMissingParameter("objective_OID");
            exist = true;
        }
        return exist;
    }

    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // The objective check runs before create, so an objective of status value type fails the
        // command before any record is built.
        checkForStatusValueType();
        _objectiveStatus = _objectiveStatusHome.create();
        fillPara();
        accessControl(_objectiveStatus);
        _objectiveStatus.store();
        // The audit entry is written only after store returns; if store throws, nothing is
        // audited.
        _auditor.setForAdd(getObjectiveStatus().getObjectID());
    }

    private void accessControl(BPMObjectiveStatus status) throws WBPMCommandException {
    }

    private void checkForStatusValueType() throws WBPMCommandException {
        QueryBPMObjectiveCommand objectiveQuery = new QueryBPMObjectiveCommand();
        objectiveQuery.reset();
        objectiveQuery.setUser(getUser());
        objectiveQuery.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
        objectiveQuery.setObjectID(_objective_OID);
        objectiveQuery.execute();
        BPMObjective objective = objectiveQuery.getObjective();
        // When no objective comes back (null), the check passes and the command goes on to create
        // a status for that ID.
        if (objective != null && objective.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS)
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.INVALID_EXECUTION_VALUE_TYPE_1, new Object[] {
                objective.getName()
            });
        else
            return;
    }

    private void fillPara() {
        _objectiveStatus.setStatus_Color(_status_Color);
        _objectiveStatus.setStatus_Zone(_status_Zone);
        _objectiveStatus.setObjective_OID(_objective_OID);
    }

    public void setObjective_OID(BPMObjectID objective_OID) {
        _objective_OID = objective_OID;
    }

    public void setStatus_Zone(int status_Zone) {
        _status_Zone = status_Zone;
        _statusZoneIsSet = true;
    }

    public void setStatus_Color(int status_Color) {
        _status_Color = status_Color;
        _statusColorIsSet = true;
    }

    public BPMObjectiveStatus getObjectiveStatus() {
        return _objectiveStatus;
    }

    /**
     * Clearing the flags together with the values makes isReadyToCallExecute demand all three
     * parameters again on a reused instance.
     */
    public void reset() {
        super.reset();
        _objectiveStatus = null;
        _objectiveStatusHome = null;
        _objective_OID = null;
        _status_Color = NULLVALUE;
        _status_Zone = NULLVALUE;
        _statusColorIsSet = false;
        _statusZoneIsSet = false;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            // A missing class is rethrown as NoClassDefFoundError with the original exception as
            // its cause, since the static initializers that call this cannot throw checked
            // exceptions.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
