package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * <p>
 * queries a BPMExecutionCategory. The following search criteria are possible:
 * <p>
 * <ol>
 * <li>search all</li>
 * <li>search by object id</li>
 * <li>search by owner OID</li>
 * <li>search by parent OID</li>
 * </ol>
 * The command will always return either one
 * BPMExecutionCategory (search by object id), or a list of
 * BPMExecutionCategories (search all, by owner OID, parent OID)
 */
public class QueryBPMExecutionCategoryCommand extends
        AbstractModifyBaseCommand implements QueryBPMCategoryCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, " +
        "\u00a9 Copyright IBM Corp. 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(
                QueryBPMExecutionCategoryCommand.class);

    /** search mode : find all BPMExecutionCategories */
    public static final int FIND_ALL_MODE = 0x0001;

    /** search mode : find a BPMExecutionCategory with a specified object id */
    public static final int FIND_MODE_OBJECTID = 0x0002;

    /** search mode : find a list of BPMExecutionCategories for the specified
     * owner OID */
    public static final int FIND_MODE_OWNER_OID = 0x0003;

    /** search mode : find a list of BPMExecutionCategories for the specified
     * parent OID */
    public static final int FIND_MODE_PARENT_OID = 0x0004;

    /** BPMExecutionCategoryHome instance. */
    private BPMExecutionCategoryHome _executionCategoryHome = null;

    /** BPMExecutionCategory to be found. */
    private BPMExecutionCategory _executionCategory = null;

    /** List of BPMExecutionCategory, result set. */
    private List _executionCategoryList = null;

    /** ObjectID. */
    private BPMObjectID _objectID = null;

    /** Owner OID. */
    private BPMObjectID _owner_OID = null;

    /** Parent OID. */
    private BPMObjectID _parent_OID = null;

    /** Mode; -32768 means no mode has been set. */
    private int _mode = NULLVALUE;

    /**
     * Flag representing if this search had any results.
     * true if a execution category has been found. Otherwise false.
     */
    private boolean _resultExist = false;

// -------------------------------------------------------------------------
// Methods
// -------------------------------------------------------------------------

    /**
     * executes command.
     *
     * @throws DataBackendException on database error
     * @throws ConcurrentModificationException  - if a concurrent modification error occurred.
     * @throws WBPMCommandException
     *         if an unexpected error occurs.
     */
    protected void internalExecute()
    throws DataBackendException, ConcurrentModificationException,
           WBPMCommandException {

        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

        // The home is looked up on every run because reset() clears it, and it must be set before
        // toExecute(), which calls it in every known mode.
        _executionCategoryHome = (BPMExecutionCategoryHome)
                        ResourceHomeFactory.getResourceHome(
                                BPMExecutionCategoryHome.class, null);
        toExecute();

        // Reached only when the query returned without throwing, so a failed lookup leaves the
        // previous status unchanged.
        commandStatus = 1;
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Check mandatory parameters.
     *
     * @return false if mandatory parameters are not memorized or if invalid parameters
     * are input
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits, so the invalid-mode check runs only when nothing is missing. An
        // unset mode therefore reports just the missing FIND_MODE, not also "Unknown Mode".
        return (!existMissingParameters() && !existInvalidParameters());
    }

    /**
     * Check mandatory parameters.
     *
     * @return return true if mandatory parameters are not memorized.
     */
    private boolean existMissingParameters() {
        boolean ret = false;
        switch (_mode) {
            // -32768 is the "no mode set" value from the field initialiser and reset(). Any other
            // unlisted value passes here and is rejected by existInvalidParameters().
            case NULLVALUE : {
                addMissingParameter("FIND_MODE");
                ret = true;
                break;
            }
            case FIND_MODE_OBJECTID : {
                if (_objectID == null) {
                    addMissingParameter("ObjectID");
                    ret = true;
                }
                break;
            }
            case FIND_MODE_OWNER_OID : {
                if (_owner_OID == null) {
                    addMissingParameter("owner_OID");
                    ret = true;
                }
                break;
            }
            case FIND_MODE_PARENT_OID : {
                if (_parent_OID == null) {
                    addMissingParameter("parent_OID");
                    ret = true;
                }
                break;
            }
            // Search all needs no criterion.
            case FIND_ALL_MODE : {
                break;
            }
        }
        return ret;
    }

    /**
     * verify parameter data
     * @return true if verify error is occurred.
     */
    private boolean existInvalidParameters() {
        boolean ret = false;
        switch (_mode) {
            // Only the four mode constants are accepted. Any other value, including the unset
            // -32768, is reported as invalid.
            case FIND_ALL_MODE :
            case FIND_MODE_OBJECTID :
            case FIND_MODE_OWNER_OID :
            case FIND_MODE_PARENT_OID :
                break;
            default:
                addInvalidParameter("Unknown Mode");
                ret = true;
        }
        return ret;
    }

    /**
     * executes the query for the current search mode.
     *
     * @throws DataBackendException if database error occurred
     * @throws WBPMCommandException if executing error occurred
     */
    private void toExecute() throws DataBackendException,
    WBPMCommandException {
        // Only the criterion for the selected mode is read. Criteria set for other modes are
        // ignored.
        _executionCategory = null;
        _executionCategoryList = null;
        switch (_mode) {
            case FIND_ALL_MODE: {
                if (trcLog.isLogging(110)) {
                    trcLog.entry(110, "execute FIND_ALL_MODE");
                }
                _executionCategoryList = _executionCategoryHome.findAll();
                if (trcLog.isLogging(110)) {
                    trcLog.exit(110, "execute FIND_ALL_MODE");
                }
                break;
            }

            // Only this mode fills the single result. The other three modes fill the list instead.
            case FIND_MODE_OBJECTID: {
                if (trcLog.isLogging(110)) {
                    trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", _objectID});
                }
                _executionCategory = (BPMExecutionCategory)_executionCategoryHome.find(_objectID);
                if (trcLog.isLogging(110)) {
                    trcLog.exit(110, "execute FIND_MODE_OBJECTID");
                }
                break;
            }

            case FIND_MODE_OWNER_OID: {
                if (trcLog.isLogging(110)) {
                    trcLog.entry(110, "execute FIND_MODE_OWNER_OID", new Object[] {"execution_OID", _owner_OID});
                }
                _executionCategoryList = _executionCategoryHome.findByOwner_OID(_owner_OID);
                if (trcLog.isLogging(110)) {
                    trcLog.exit(110, "execute FIND_MODE_OWNER_OID");
                }
                break;
            }

            case FIND_MODE_PARENT_OID: {
                if (trcLog.isLogging(110)) {
                    trcLog.entry(110, "execute FIND_MODE_PARENT_OID", new Object[] {"scorecard_OID", _parent_OID});
                }
                _executionCategoryList = _executionCategoryHome.findByParent_OID(_parent_OID);
                if (trcLog.isLogging(110)) {
                    trcLog.exit(110, "execute FIND_MODE_PARENT_OID");
                }
                break;
            }

            // An unknown mode runs no query and leaves both result fields cleared.
            default:
                break;
        }

        // set result exist flag
        if ((_executionCategoryList != null && _executionCategoryList.size() > 0)
                || (_executionCategory != null)) {
            // True when either the list has at least one entry or the single result is non-null. A
            // null or empty list plus a null single result gives false.
            _resultExist = true;
        } else {
            _resultExist = false;
        }
    }

// -------------------------------------------------------------------------
// Accessor
// -------------------------------------------------------------------------

    /**
     * set search criteria "ObjectID".
     * @param objectID ExecutionCategory ObjectID
     */
    public void setObjectID(BPMObjectID objectID) {
        // Used only when the mode is FIND_MODE_OBJECTID, where a null value is reported as
        // missing.
        this._objectID = objectID;
    }

    /**
     * set search criteria "owner OID".
     * @param owner_OID The owner OID. You can search for ExecutionCategories
     * described by Executions.
     */
    public void setOwner_OID(BPMObjectID owner_OID) {
        this._owner_OID = owner_OID;
    }

    /**
     * set search criteria "parent OID".
     * @param parent_OID The parent OID. You can search for ExecutionCategories
     * described by ScoreCards.
     */
    public void setParent_OID(BPMObjectID parent_OID) {
        this._parent_OID = parent_OID;
    }

    /**
     * set search mode.
     * @param mode search mode. Set one of following values:
     *        FIND_ALL_MODE, FIND_MODE_OBJECTID, FIND_MODE_OWNER_OID
     * or FIND_MODE_PARENT_OID.
     */
    public void setMode(int mode) {
        // Not checked here. A value other than the four constants is rejected only by
        // isReadyToCallExecute().
        this._mode = mode;
    }

    /**
     * @return true if a BPMExecutionCategory was found (non empty result set).
     */
    public boolean resultExist() {
        return _resultExist;
    }

    /** @return BPMExecutionCategory. */
    public BPMExecutionCategory getExecutionCategory() {
        // Set only by a FIND_MODE_OBJECTID run and null otherwise until such a run.
        return _executionCategory;
    }

    /** @return list of BPMExecutionCategory */
    public List getExecutionCategories() {
        // Set only by the all, owner and parent modes.
        return _executionCategoryList;
    }

    /**
     * reset all the field.
     */
    public void reset() {
        super.reset();

        // Restoring the unset value means setMode() must be called again before the command is
        // ready.
        _mode = NULLVALUE;
        _resultExist = false;

        // Clearing the home is harmless because internalExecute() looks it up again on the next
        // run.
        _executionCategoryHome = null;
        _executionCategory = null;
        _executionCategoryList = null;
        _objectID = null;
        _owner_OID = null;
        _parent_OID = null;
    }
}
