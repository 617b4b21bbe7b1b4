/*
 * Looks up stored task log details in one of three modes and keeps the outcome for the caller to
 * read afterwards. The caller sets the mode and that mode's key through the setters, and can check
 * isReadyToCallExecute before running. internalExecute then gets the resource home and lets
 * toExecute run the matching finder: a list for the task log ID or find-all modes, or a single
 * detail for the object ID mode. resultExist and the getters expose the outcome until reset
 * returns every field to its unset state.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetail;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetailHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command provides information about the async task details.
 */
public class QueryBPMTaskLogDetailCommand extends AbstractBaseCommand {
    /**
     * Mode selector values passed to setMode; each one picks a finder branch in toExecute and
     * decides which key existMissingParameters asks for.
     */
    public static final int FIND_MODE_TASKID = 53;

    public static final int FIND_MODE_OBJECTID = 1;

    public static final int FIND_ALL_MODE = 50;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMTaskLogDetailCommand.class);

    private BPMTaskLogDetailHome _asyncTaskLogDetailHome = null;

    private BPMTaskLogDetail _asyncTaskLogDetail = null;

    private BPMObjectID _taskLogID = null;

    private BPMObjectID _objectID = null;

    private List _asyncTaskLogDetailList = null;

    private int _mode = NULLVALUE;

    private boolean _resultExist = false;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }
        // The home is fetched again on each run, before toExecute, because toExecute calls it
        // directly and reset sets it back to null.
        _asyncTaskLogDetailHome = (BPMTaskLogDetailHome)ResourceHomeFactory.getResourceHome(BPMTaskLogDetailHome.class, null);
        toExecute();
        commandStatus = 1;
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    protected void checkParameters()
        throws CommandException
    {
        throwMissingParameterException();
    }

    public boolean isReadyToCallExecute() {
        return !existMissingParameters() && !existInvalidParameters();
    }

    /**
     * Only the first matching branch records a missing parameter. For example, FIND_MODE_TASKID
     * with no task ID adds "TaskLog_OID" and returns true, and FIND_ALL_MODE never reports
     * anything missing.
     */
    private boolean existMissingParameters() {
        boolean ret = false;
        if (_mode == FIND_MODE_TASKID && _taskLogID == null) {
            addMissingParameter("TaskLog_OID");
            ret = true;
        } else
        if (_mode == FIND_MODE_OBJECTID && _objectID == null) {
            addMissingParameter("ObjectID");
            ret = true;
        } else
        if (_mode == NULLVALUE) {
            addMissingParameter("Query-Mode");
            ret = true;
        }
        return ret;
    }

    /**
     * Any mode outside the three constants, including the unset NULLVALUE, counts as inapplicable.
     * Because isReadyToCallExecute short-circuits, an unset mode is reported only as missing
     * "Query-Mode".
     */
    private boolean existInvalidParameters() {
        boolean ret = false;
        if (_mode != FIND_MODE_TASKID && _mode != FIND_ALL_MODE && _mode != FIND_MODE_OBJECTID) {
            addInvalidParameter("Inapplicable Mode");
            ret = true;
        }
        return ret;
    }

    private void toExecute()
        throws DataBackendException
    {
        switch (_mode) {
        case FIND_MODE_TASKID:
            // The guard keeps the argument array and the ID conversion from being built when
            // tracing is off.
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_TASKID",
                        new Object[]{"TaskLog_OID", BPMUtils.getBPMObjectIdLong(_taskLogID)});
            }
            _asyncTaskLogDetailList = _asyncTaskLogDetailHome.findByTaskLog_OID(_taskLogID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_TASKID");
            }
            break;

        case FIND_ALL_MODE:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_ALL_MODE");
            }
            _asyncTaskLogDetailList = _asyncTaskLogDetailHome.findAll();
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_ALL_MODE");
            }
            break;

        case FIND_MODE_OBJECTID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[]{"ObjectID", _objectID});
            }
            // This branch fills only the single detail and leaves the list as it is, so the list
            // getter returns whatever it held before.
            _asyncTaskLogDetail = (BPMTaskLogDetail)_asyncTaskLogDetailHome.find(_objectID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            }
            break;

        default:
            break;
        }
        // Because && binds tighter than ||, a result exists when the list is non-empty or the
        // single detail is non-null. An empty list from a finder leaves _resultExist false.
        if (_asyncTaskLogDetailList != null && _asyncTaskLogDetailList.size() > 0 || _asyncTaskLogDetail != null)
            _resultExist = true;
    }

    public void setMode(int mode) {
        _mode = mode;
    }

    public boolean resultExist() {
        return _resultExist;
    }

    public void setTaskID(BPMObjectID taskID) {
        _taskLogID = taskID;
    }

    public void set_objectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    public List getTaskLogDetails() {
        return _asyncTaskLogDetailList;
    }

    public BPMTaskLogDetail get_asyncTaskLogDetail() {
        return _asyncTaskLogDetail;
    }

    /**
     * Clearing every parameter and result lets the same command object be reused. With the mode
     * back at NULLVALUE, the next readiness check reports it as missing until setMode is called
     * again.
     */
    public void reset() {
        _mode = NULLVALUE;
        _resultExist = false;
        _objectID = null;
        _taskLogID = null;
        _asyncTaskLogDetailHome = null;
        _asyncTaskLogDetailList = null;
        _asyncTaskLogDetail = null;
        super.reset();
    }

}
