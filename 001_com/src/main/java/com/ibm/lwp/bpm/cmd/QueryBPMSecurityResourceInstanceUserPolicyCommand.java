/*
 * Looks up resource-instance user policies in one of seven find modes chosen through setMode,
 * filling either a single policy or a list of them. A caller sets the mode and the parameters that
 * mode needs, and isReadyToCallExecute records any that are missing or invalid. internalExecute
 * then obtains the policy home and lets toExecute run the query for the current mode. Most modes
 * ask the home. The two modes keyed only by resource type and resource OID read the list from
 * RIUPCacheManager instead, and one of them then filters it by user. Results and the resultExist
 * flag stay in fields until reset clears them together with the parameters.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cache.ripriup.RIUPCacheManager;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * QueryBPMSecurityResourceInstanceUserPolicyCommand class.
 * 
 */
public class QueryBPMSecurityResourceInstanceUserPolicyCommand extends AbstractBaseCommand {

    /* Constants */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Every trace call below is guarded by isLogging at the same level, so the argument arrays and
     * ID conversions are only built when tracing is on.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMSecurityResourceInstanceUserPolicyCommand.class);

    /** used to identify if command will get the resourceInstanceUserPolicy bundling with a ResourceInstanceUserPolicyOID */
    public static final int FIND_MODE_OBJECTID = 1;

    /** used to identify if command will get the resourceInstanceUserPolicy bundling with a Action_Set_OID */
    public static final int FIND_MODE_ACTIONSET_OID = 2;

    /** used to identify if command will get the resourceInstanceUserPolicy bundling with a Resource_Type and Resource_OID and User_OID */
    public static final int FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID = 3;

    /** used to identify if command will get the resourceInstanceUserPolicy bundling with a operation */
    public static final int FIND_MODE_OPERATION = 4;

    /** used to identify if command will get the resourceInstanceUserPolicy bundling with a Resource_Type and Resource_OID */
    public static final int FIND_MODE_RESOURCETYPE_AND_RESOURCEOID = 5;

    /**
     * used to identify if command will get the resourceInstanceUserPolicy bundling with a Resource_Type and Resource_OID
     * and User_OID and Action_Set_OID
     */
    public static final int FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_USEROID_AND_ACTIONSETOID = 6;

    /**
     * used to identify if command will get the resourceInstanceUserPolicy bundling with a Operation and User_OID
     * and Action_Set_OID and Resource_Type
     */
    public static final int FIND_MODE_OPERATION_AND_USEROID_AND_ACTIONSETOID_AND_RESOURCETYPE = 7;

    /** The resourceInstanceUserPolicy home. */
    private BPMResourceInstanceUserPolicyHome _resourceInstanceUserPolicyHome = null;

    /** The retrieved resourceInstanceUserPolicy. */
    private BPMResourceInstanceUserPolicy _resourceInstanceUserPolicy = null;

    /** The resourceInstanceUserPolicy List. */
    private List _resourceInstanceUserPolicyList = null;

    /** The kind of find method to execute. */
    private int _mode = NULLVALUE;

    /** Result found */
    private boolean _resultExist = false;

    /** The ObjectID . */
    private BPMObjectID _objectID = null;

    /** The Resource_Type. */
    private BPMResourceType _resource_Type = null;

    /** The Resource_OID . */
    private BPMObjectID _resource_OID = null;

    /** The Action_Set_OID . */
    private BPMObjectID _action_Set_OID = null;

    /** The User_OID . */
    private BPMObjectID _user_OID = null;

    /** The Operation. */
    private int _operation = NULLVALUE;

    /** operationIsSet flag */
    private boolean _operationIsSet = false;

    /** modeIsSet flag */
    private boolean _modeIsSet = false;

    /**
     * Constructor for QueryBPMSecurityResourceInstanceUserPolicyCommand.
     */
    public QueryBPMSecurityResourceInstanceUserPolicyCommand() {
        super();
    }

    /**
     * The home is fetched on every execution, even for modes 3 and 5, which read from the cache
     * and never use it.
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

        // Each OID is logged both as the object and through BPMUtils.getBPMObjectIdLong.
        // String.valueOf turns a null resource type into the text "null" rather than failing.
        if (trcLog.isLogging(110)) {
            trcLog.entry(
                    110,
                    "internalExecute()",
                    new Object[] { "Resource_OID", _resource_OID, BPMUtils.getBPMObjectIdLong(_resource_OID), "Resource_Type",
                            String.valueOf(_resource_Type), "Action_Set_OID", _action_Set_OID,
                            BPMUtils.getBPMObjectIdLong(_action_Set_OID), "User_OID", _user_OID, BPMUtils.getBPMObjectIdLong(_user_OID),
                            "Operation", String.valueOf(_operation) });
        }

        //Init home
        _resourceInstanceUserPolicyHome = (BPMResourceInstanceUserPolicyHome) ResourceHomeFactory
                .getResourceHome(resourceInstanceUserPolicyHomeClass == null
                        ? (resourceInstanceUserPolicyHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome"))
                        : resourceInstanceUserPolicyHomeClass, null);

        //Execute the command
        toExecute();

        // Reached only when toExecute returns normally; an exception from the home or the cache
        // leaves the status as it was.
        commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Checks if the command is ready to execute.
     * 
     * @return boolean result
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits: when a parameter is missing, existInvalidParameters is not run,
        // so an invalid operation is only recorded once nothing is missing.
        return !existMissingParameters() && !existInvalidParameters();
    }

    /**
     * existInvalidParameters.
     * 
     * @return boolean result
     */
    private boolean existInvalidParameters() {
        boolean result = false;

        // The operation is validated whenever it was set, in any mode, not only in the modes that
        // use it. For example, mode 2 still fails if setOperation was called with a value other
        // than GRANT or REVOKE.
        if (_operationIsSet) {
            if ((_operation != BPMResourceInstanceUserPolicy.OPERATION_GRANT) && (_operation != BPMResourceInstanceUserPolicy.OPERATION_REVOKE)) {
                addInvalidParameter("Operation");
                result = true;
            }
        }

        return result;
    }

    /*
     * Checks if there are any missing parameters.
     */
    private boolean existMissingParameters() {
        // Every missing parameter of the chosen mode is recorded, not just the first. For example,
        // mode 6 with only Resource_Type set records Resource_OID, User_OID and Action_Set_OID and
        // returns true.
        boolean result = false;

        // The flag, not the mode value, tells whether setMode was called, because _mode starts at
        // NULLVALUE.
        if (!_modeIsSet) {
            addMissingParameter("Mode");
            result = true;
        } else {
            switch (_mode) {
            // setMode(NULLVALUE) passes the flag test but lands here and is reported as FIND_MODE.
            // A mode with no case at all, such as 8, records nothing and counts as ready.
            case NULLVALUE:
                addMissingParameter("FIND_MODE");
                result = true;
                break;
            // Only the object ID is checked; other parameters set alongside it are ignored by this
            // mode.
            case FIND_MODE_OBJECTID:
                if (_objectID == null) {
                    addMissingParameter("ObjectID");
                    result = true;
                }
                break;
            case FIND_MODE_ACTIONSET_OID:
                if (_action_Set_OID == null) {
                    addMissingParameter("Action_Set_OID");
                    result = true;
                }
                break;
            case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID:
                if (_resource_OID == null) {
                    addMissingParameter("Resource_OID");
                    result = true;
                }
                if (_resource_Type == null) {
                    addMissingParameter("Resource_Type");
                    result = true;
                }
                if (_user_OID == null) {
                    addMissingParameter("User_OID");
                    result = true;
                }
                break;
            // The operation is an int with no null, so its presence is read from _operationIsSet
            // rather than from its value.
            case FIND_MODE_OPERATION:
                if (!_operationIsSet) {
                    addMissingParameter("Operation");
                    result = true;
                }
                break;
            // Mode 5 needs no user, unlike mode 3, which reads the same cache entry.
            case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID:
                if (_resource_OID == null) {
                    addMissingParameter("Resource_OID");
                    result = true;
                }
                if (_resource_Type == null) {
                    addMissingParameter("Resource_Type");
                    result = true;
                }
                break;
            case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_USEROID_AND_ACTIONSETOID:
                if (_resource_Type == null) {
                    addMissingParameter("Resource_Type");
                    result = true;
                }
                if (_resource_OID == null) {
                    addMissingParameter("Resource_OID");
                    result = true;
                }
                if (_user_OID == null) {
                    addMissingParameter("User_OID");
                    result = true;
                }
                if (_action_Set_OID == null) {
                    addMissingParameter("Action_Set_OID");
                    result = true;
                }
                break;
            case FIND_MODE_OPERATION_AND_USEROID_AND_ACTIONSETOID_AND_RESOURCETYPE:
                if (!_operationIsSet) {
                    addMissingParameter("Operation");
                    result = true;
                }
                if (_user_OID == null) {
                    addMissingParameter("User_OID");
                    result = true;
                }
                if (_action_Set_OID == null) {
                    addMissingParameter("Action_Set_OID");
                    result = true;
                }
                if (_resource_Type == null) {
                    addMissingParameter("Resource_Type");
                    result = true;
                }
                break;
            }
        }

        return result;
    }

    /**
     * Executes the command.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        // A mode without a case here matches nothing, so both result fields keep whatever they
        // held before.
        switch (_mode) {
        case FIND_MODE_OBJECTID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] { "ObjectID", _objectID });
            }
            // Only this mode fills the single policy. Every other mode fills the list and leaves
            // this field untouched.
            _resourceInstanceUserPolicy = (BPMResourceInstanceUserPolicy) _resourceInstanceUserPolicyHome.find(_objectID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            }
            break;
        case FIND_MODE_ACTIONSET_OID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_ACTIONSET_OID");
            }
            // The list is whatever the home returns for the action set.
            _resourceInstanceUserPolicyList = _resourceInstanceUserPolicyHome.findByAction_Set_OID(_action_Set_OID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_ACTIONSET_OID");
            }
            break;
        case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID");
            }
            BPMResourceInstanceUserPolicy riup = null;

            // keep only the cached policies of the given user
            _resourceInstanceUserPolicyList = new ArrayList();
            // The cached policies for the resource and type are read here, so this mode never
            // queries the home. A null from the cache still leaves an empty list rather than null.
            List riupList = RIUPCacheManager.getInstance().getRIUP_ResourceOID_ResourceType(_resource_OID, _resource_Type);

            if (riupList != null) {
                for (int i = 0; i < riupList.size(); i++) {
                    riup = (BPMResourceInstanceUserPolicy) riupList.get(i);
                    // A policy is kept when its user ID equals the requested user OID. For
                    // example, if three policies are cached and one belongs to the user, the list
                    // ends with that one. If none match, the list stays empty and resultExist
                    // stays false.
                    if (riup.getUser_ID().equals(_user_OID)) {
                        _resourceInstanceUserPolicyList.add(riup);
                    }
                }
            }

            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID");
            }
            break;
        case FIND_MODE_OPERATION:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OPERATION");
            }
            _resourceInstanceUserPolicyList = _resourceInstanceUserPolicyHome.findByOperation(_operation);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OPERATION");
            }
            break;
        case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID");
            }

            // The cached list is taken as is, without filtering, so the result is null whenever
            // the cache returns null.
            _resourceInstanceUserPolicyList = RIUPCacheManager.getInstance().getRIUP_ResourceOID_ResourceType(_resource_OID,
                    _resource_Type);

            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID");
            }
            break;
        case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_USEROID_AND_ACTIONSETOID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_USEROID_AND_ACTIONSETOID");
            }
            // Unlike modes 3 and 5, this four-key lookup goes to the home rather than to the
            // cache.
            _resourceInstanceUserPolicyList = _resourceInstanceUserPolicyHome.findByResourceTypeAndOIDAndUserIDAndActionSet(
                    _resource_Type, _resource_OID, _user_OID, _action_Set_OID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_USEROID_AND_ACTIONSETOID");
            }
            break;
        case FIND_MODE_OPERATION_AND_USEROID_AND_ACTIONSETOID_AND_RESOURCETYPE:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OPERATION_AND_USEROID_AND_ACTIONSETOID_AND_RESOURCETYPE");
            }
            // If isReadyToCallExecute was checked first, the operation passed here is GRANT or
            // REVOKE, because existInvalidParameters checks it whenever it is set.
            _resourceInstanceUserPolicyList = _resourceInstanceUserPolicyHome
                    .findByOperationAndUserIDAndActionSetAndResourceType(_operation, _user_OID, _action_Set_OID, _resource_Type);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OPERATION_AND_USEROID_AND_ACTIONSETOID_AND_RESOURCETYPE");
            }
            break;
        }

        // A result exists when the list has at least one element or the single policy was found;
        // an empty list counts as no result. The flag is only ever set to true here, and only
        // reset returns it to false.
        if ((_resourceInstanceUserPolicyList != null && _resourceInstanceUserPolicyList.size() > 0) || _resourceInstanceUserPolicy != null) {
            _resultExist = true;
        }
    }

    /**
     * Access control hook; currently performs no check.
     */
    private void accessControl(BPMResourceInstanceUserPolicy resourceInstanceUserPolicy) throws WBPMCommandException {

    }

    /**
     * Sets the find mode.
     * 
     * @param mode
     */
    public void setMode(int mode) {
        // Any int is accepted. Its value is judged only later, by existMissingParameters and
        // toExecute.
        this._mode = mode;
        this._modeIsSet = true;
    }

    /**
     * Sets the ResourceInstanceUserPolicy OID.
     * 
     * @param id
     */
    public void setObjectID(BPMObjectID id) {
        this._objectID = id;
    }

    /**
     * Sets the ResourceActionSet OID.
     * 
     * @param id
     */
    public void setAction_Set_OID(BPMObjectID id) {
        this._action_Set_OID = id;
    }

    /**
     * Sets the Operation.
     * 
     * @param operation
     */
    public void setOperation(int operation) {
        // Records that an operation was given; existInvalidParameters then requires it to be GRANT
        // or REVOKE in every mode.
        this._operation = operation;
        this._operationIsSet = true;
    }

    /**
     * Sets the Resource_OID.
     * 
     * @param id
     */
    public void setResource_OID(BPMObjectID id) {
        this._resource_OID = id;
    }

    /**
     * Sets the Resource Type.
     * 
     * @param type
     */
    public void setResource_Type(BPMResourceType type) {
        this._resource_Type = type;
    }

    /**
     * Sets the User_OID.
     * 
     * @param id
     */
    public void setUser_OID(BPMObjectID id) {
        this._user_OID = id;
    }

    /**
     * Indicates if a result exist.
     * 
     * @return boolean resultExist result
     */
    public boolean resultExist() {
        // Meaningful only after execution; it is false before the first run and after reset.
        return this._resultExist;
    }

    /**
     * Gets the ResourceInstanceUserPolicy.
     * 
     * @return result result
     */
    public BPMResourceInstanceUserPolicy getResourceInstanceUserPolicy() {
        // Filled only by FIND_MODE_OBJECTID. For other modes it holds whatever the last execution
        // or reset left.
        return this._resourceInstanceUserPolicy;
    }

    /**
     * Gets the List of ResourceInstanceUserPolicies.
     * 
     * @return result result
     */
    public List getResourceInstanceUserPolicyList() {
        // Null in FIND_MODE_OBJECTID. In FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID it is
        // a new list that may be empty. Otherwise it is the list handed back by the home or the
        // cache, which may be null in mode 5.
        return this._resourceInstanceUserPolicyList;
    }

    /**
     * reset.
     */
    public void reset() {
        // Clears results, the home and every parameter but keeps _mode. Because _modeIsSet is
        // cleared, Mode is reported missing until setMode is called again.
        super.reset();
        _resultExist = false;
        _resourceInstanceUserPolicy = null;
        _resourceInstanceUserPolicyList = null;
        _resourceInstanceUserPolicyHome = null;
        _objectID = null;
        _resource_OID = null;
        _resource_Type = null;
        _action_Set_OID = null;
        _user_OID = null;
        // _operation returns to NULLVALUE and its flag is cleared, so an operation from an earlier
        // use is neither validated nor required.
        _operation = NULLVALUE;
        _operationIsSet = false;
        _modeIsSet = false;
    }

    /**
     * Resolves the home class by name. A missing class becomes a NoClassDefFoundError carrying the
     * ClassNotFoundException as its cause, so callers need not handle a checked exception.
     */
    static Class loadClass(String theClassName) {
        try {
            return Class.forName(theClassName);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * Static and shared by every instance: the first internalExecute that finds it null loads the
     * class, and later executions reuse it.
     */
    static Class resourceInstanceUserPolicyHomeClass;
}
