/*
 * Runs one of five lookups for execution share records, chosen by an integer mode set through
 * setMode together with the IDs that mode needs. The caller sets the mode and IDs,
 * isReadyToCallExecute checks that the needed IDs are present and the mode is known, and
 * internalExecute obtains the BPMExecutionShareHome and hands over to toExecute. Depending on the
 * mode, the outcome lands in either a single object or a list, read back through getExecutionShare
 * or getExecutionShares, and resultExist reports whether either holds anything. reset clears
 * inputs, outputs and the home so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMExecutionShareCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** trace log variable */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
            ((QueryBPMExecutionShareCommand.commandClass == null)
                    ? (QueryBPMExecutionShareCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMExecutionShareCommand"))
                    : QueryBPMExecutionShareCommand.commandClass));

    /** Find all the instances */
    public static final int FIND_ALL_MODE = 1;
    /** Find by object id */
    public static final int FIND_MODE_OBJECTID = 2;
    /** Find by execution id */
    public static final int FIND_MODE_EXECUTION_OID = 3;
    /** Find by scorecard id */
    public static final int FIND_MODE_SCORECARD_OID = 4;
    /** Find by scorecard and execution id */
    public static final int FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID = 5;

    /** Required reference to the execution share home manager */
    private BPMExecutionShareHome _executionShareHome = null;
    /** Instance object that results from this query (@see Modes) */
    private BPMExecutionShare _executionShare = null;
    /** Instance object list that results from this query (@see Modes) */
    private List _executionShareList = null;

    /**
     * Inputs for the ID-based modes; each is read only by the modes that use it, so setting an ID
     * the chosen mode ignores has no effect on the query.
     */
    private BPMObjectID _objectID = null;
    private BPMObjectID _execution_OID = null;
    private BPMObjectID _scorecard_OID = null;

    /**
     * Starts as NULLVALUE so that running without setMode is caught by existMissingParameters as
     * "FIND_MODE"; accepted values are the five FIND_ constants 1 to 5.
     */
    private int _mode = NULLVALUE;
    private int _count = -1;

    /** Result exist flag. true if the result exists. Otherwise false */
    private boolean _resultExist = false;

    /** Lazily loaded class references */
    static Class commandClass;
    /**
     * Class of BPMExecutionShareHome, resolved by name on the first internalExecute and reused on
     * later runs when asking ResourceHomeFactory for the home.
     */
    static Class executionShareHomeClass;

    /**
     * Default Constructor.
     */
    public QueryBPMExecutionShareCommand() {
    }

    /**
     * Looks up the home on every run, because reset sets _executionShareHome to null and toExecute
     * dereferences it in every known mode. commandStatus becomes 1 only after toExecute returns;
     * an exception from the query propagates before that assignment.
     */
    protected void internalExecute()
            throws DataBackendException,
            ConcurrentModificationException,
            WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

        _executionShareHome = (BPMExecutionShareHome) ResourceHomeFactory
                .getResourceHome(
                        ((executionShareHomeClass == null)
                                ? (executionShareHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMExecutionShareHome"))
                                : executionShareHomeClass), null);

        toExecute();

        commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * The && short-circuits: when a parameter is missing, existInvalidParameters never runs, so
     * only the missing-parameter messages are recorded for that call.
     */
    public boolean isReadyToCallExecute() {
        return !existMissingParameters() && !existInvalidParameters();
    }

    /**
     * Handle missing parameters of the command.
     * 
     * @return <code>true</code> if there are some missing parameters,
     *         otherwise <code>false</code>.
     */
    private boolean existMissingParameters() {

        boolean exists = false;

        // FIND_ALL_MODE needs no ID and falls to the default branch, as do unrecognised modes;
        // those are left to existInvalidParameters.
        switch (_mode) {
        case NULLVALUE:
            addMissingParameter("FIND_MODE");
            exists = true;
            break;
        case FIND_MODE_OBJECTID:
            if (_objectID == null) {
                addMissingParameter("ObjectID");
                exists = true;
            }
            break;
        case FIND_MODE_EXECUTION_OID:
            if (_execution_OID == null) {
                addMissingParameter("execution_OID");
                exists = true;
            }
            break;
        case FIND_MODE_SCORECARD_OID:
            if (_scorecard_OID == null) {
                addMissingParameter("scorecard_OID");
                exists = true;
            }
            break;
        // The two checks are independent ifs, so mode 5 with neither ID set records both
        // "scorecard_OID" and "execution_OID" before returning true.
        case FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID:
            if (_scorecard_OID == null) {
                addMissingParameter("scorecard_OID");
                exists = true;
            }
            if (_execution_OID == null) {
                addMissingParameter("execution_OID");
                exists = true;
            }
            break;
        default:
            break;
        }

        return exists;
    }

    /**
     * Handle invalid parameters of the command.
     * 
     * @return <code>true</code> if there are some invalid parameters,
     *         otherwise <code>false</code>.
     */
    private boolean existInvalidParameters() {

        boolean exists = false;

        // Only the five declared modes pass; any other value, for example 7, is recorded as
        // "Unknown Mode".
        switch (_mode) {
        case FIND_ALL_MODE:
        case FIND_MODE_OBJECTID:
        case FIND_MODE_EXECUTION_OID:
        case FIND_MODE_SCORECARD_OID:
        case FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID:
            break;
        default:
            addInvalidParameter("Unknown Mode");
            exists = true;
            break;
        }

        return exists;
    }

    /**
     * Perform the real logic.
     * 
     * @throws DataBackendException
     *                 For accessing to underlying persistent data model.
     * @throws WBPMCommandException
     */
    private void toExecute() throws DataBackendException, WBPMCommandException {

        // Modes FIND_MODE_OBJECTID and FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID fill the single
        // _executionShare; FIND_ALL_MODE, FIND_MODE_EXECUTION_OID and FIND_MODE_SCORECARD_OID fill
        // _executionShareList. The field a mode does not use keeps its previous value, which is
        // null after reset.
        switch (_mode) {
        case FIND_ALL_MODE:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_ALL_MODE");
            }
            _executionShareList = _executionShareHome.findAll();
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_ALL_MODE");
            }
            break;
        case FIND_MODE_OBJECTID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OBJECTID",
                        new Object[] {"ObjectID", _objectID});
            }
            _executionShare = (BPMExecutionShare) _executionShareHome
                    .find(_objectID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            }
            break;
        case FIND_MODE_EXECUTION_OID:
            if (trcLog.isLogging(110)) {
                trcLog
                        .entry(
                                110,
                                "execute FIND_MODE_EXECUTION_OID",
                                new Object[] {
                                        "execution_OID",
                                        _execution_OID});
            }
            _executionShareList = _executionShareHome
                    .findByExecution_OID(_execution_OID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110,
                        "execute FIND_MODE_EXECUTION_OID");
            }
            break;
        case FIND_MODE_SCORECARD_OID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110,
                        "execute FIND_MODE_SCORECARD_OID",
                        new Object[] {"scorecard_OID",
                                _scorecard_OID});
            }

            _executionShareList = _executionShareHome
                    .findByScorecard_OID(_scorecard_OID);

            if (trcLog.isLogging(110)) {
                trcLog.exit(110,
                        "execute FIND_MODE_SCORECARD_OID");
            }
            break;
        case FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID:
            if (trcLog.isLogging(110)) {
                trcLog
                        .entry(
                                110,
                                "execute FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID",
                                new Object[] {
                                        "scorecard_OID",
                                        _scorecard_OID,
                                        "execution_OID",
                                        _execution_OID});
            }
            _executionShare = _executionShareHome
                    .findByScorecard_OIDAndExecution_OID(_scorecard_OID,
                            _execution_OID);
            if (trcLog.isLogging(110)) {
                trcLog
                        .exit(110,
                                "execute FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID");
            }
            break;
        default:
            break;
        }

        // A result exists when the list has at least one element or the single object is non-null;
        // an empty list from findByExecution_OID gives false. Both fields are tested whatever the
        // mode, so reset must run between queries, or a list kept from an earlier run would make a
        // later single-object query report true.
        if ((_executionShareList != null && _executionShareList.size() > 0)
                || _executionShare != null) {
            _resultExist = true;
        } else {
            _resultExist = false;
        }
    }

    /**
     * Access control for this command.
     */
    private void accessControl() throws WBPMCommandException {
        // Same access control as for associated objective
        if (get_Bypass_ACL()) {
            return;
        }

        if (_executionShare != null) {
            QueryBPMObjectiveCommand command = new QueryBPMObjectiveCommand();

            command.reset();
            command.setUser(getUser());
            command.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
            command.setObjectID(_executionShare.getExecution_OID());
            command.execute();
        }
    }

    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    public void setExecution_OID(BPMObjectID execution_OID) {
        _execution_OID = execution_OID;
    }

    public void setScorecard_OID(BPMObjectID scorecard_OID) {
        _scorecard_OID = scorecard_OID;
    }

    public void setMode(int mode) {
        _mode = mode;
    }

    public void setCount(int count) {
        _count = count;
    }

    /**
     * Meaningful only after execute; reset returns it to false.
     */
    public boolean resultExist() {
        return _resultExist;
    }

    /**
     * Non-null only after a successful single-object mode; stays null for the list modes.
     */
    public BPMExecutionShare getExecutionShare() {
        return _executionShare;
    }

    /**
     * Raw List filled by the three list modes; null if the query ran in a single-object mode or
     * has not run since reset.
     */
    public List getExecutionShares() {
        return _executionShareList;
    }

    /**
     * Calls super.reset() and then clears every input, output and the home, so the next execute
     * starts from NULLVALUE mode and must be configured again.
     */
    public void reset() {
        super.reset();
        _mode = NULLVALUE;
        _resultExist = false;
        _executionShareHome = null;
        _executionShare = null;
        _executionShareList = null;
        _objectID = null;
        _execution_OID = null;
        _scorecard_OID = null;
        _count = -1;
    }

    /**
     * Resolves a class by name for the cached Class fields; a ClassNotFoundException is rethrown
     * as an unchecked NoClassDefFoundError with the original as its cause, so a failure during
     * static initialisation of the logger surfaces as an Error.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
