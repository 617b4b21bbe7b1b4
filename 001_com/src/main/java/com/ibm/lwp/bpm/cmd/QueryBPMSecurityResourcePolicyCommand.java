package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.objects.BPMResourcePolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * QueryBPMSecurityResourcePolicyCommand class.
 * 
 */
public class QueryBPMSecurityResourcePolicyCommand extends AbstractBaseCommand {

    /* Constants */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMSecurityResourcePolicyCommand.class);

    /** used to identify if command will get all the resourcePolicy */
    public static final int FIND_MODE_ALL = 1;

    /** used to identify if command will get the resourcePolicy bundling with a ResourcePolicyOID */
    public static final int FIND_MODE_OBJECTID = 2;

    /** used to identify if command will get the resourcePolicy bundling with a Action_Set_OID */
    public static final int FIND_MODE_ACTIONSET_OID = 3;

    /** used to identify if command will get the resourcePolicy bundling with a Resource_Type */
    public static final int FIND_MODE_RESOURCETYPE = 4;

    /** The resourcePolicy home. */
    private BPMResourcePolicyHome _resourcePolicyHome = null;

    /** The retrieved resourcePolicy. */
    private BPMResourcePolicy _resourcePolicy = null;

    /** The resourcePolicy List. */
    private List _resourcePolicyList = null;

    /** The kind of find method to execute. */
    private int _mode = NULLVALUE;

    /** Result found */
    private boolean _resultExist = false;

    /** The ObjectID . */
    private BPMObjectID _objectID = null;

    /** The Resource_Type. */
    private BPMResourceType _resource_Type = null;

    /** The Action_Set_OID . */
    private BPMObjectID _action_Set_OID = null;

    /** modeIsSet flag */
    private boolean _modeIsSet = false;

    /**
     * Constructor for QueryBPMSecurityResourcePolicyCommand.
     */
    public QueryBPMSecurityResourcePolicyCommand() {
        super();
    }

    /**
     * Loads the home, runs the query for the current mode, then sets commandStatus to 1 only if no
     * exception was thrown.
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

        // The argument array, including getBPMObjectIdLong, is built only when tracing at level
        // 110 is on.
        if (trcLog.isLogging(110)) {
            trcLog.entry(
                    110,
                    "internalExecute()",
                    new Object[] { "Action_Set_OID", _action_Set_OID, BPMUtils.getBPMObjectIdLong(_action_Set_OID), "Resource_Type",
                            String.valueOf(_resource_Type) });
        }

        //Init home
        _resourcePolicyHome = (BPMResourcePolicyHome) ResourceHomeFactory.getResourceHome(resourcePolicyHomeClass == null
                ? (resourcePolicyHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMResourcePolicyHome")) : resourcePolicyHomeClass, null);

        //Execute the command
        toExecute();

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
        // existInvalidParameters() is reached only when nothing is missing; since it has no
        // checks, readiness rests on the missing-parameter checks alone.
        return !existMissingParameters() && !existInvalidParameters();
    }

    /**
     * existInvalidParameters.
     * 
     * @return boolean result
     */
    private boolean existInvalidParameters() {
        // No parameter here has a restricted range, so this always returns false.
        boolean result = false;

        return result;
    }

    /*
     * Checks if there are any missing parameters.
     */
    private boolean existMissingParameters() {
        // FIND_MODE_ALL needs no parameters and has no case here; it and any other mode without a
        // case report nothing missing.
        boolean result = false;

        // setMode() was never called, or reset() cleared the flag.
        if (!_modeIsSet) {
            addMissingParameter("Mode");
            result = true;
        } else {
            switch (_mode) {
            // -32768 is the unset sentinel; setting it explicitly is reported as a missing
            // FIND_MODE.
            case NULLVALUE:
                addMissingParameter("FIND_MODE");
                result = true;
                break;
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
            case FIND_MODE_RESOURCETYPE:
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
        // FIND_MODE_OBJECTID fills _resourcePolicy and the other modes fill the list. A mode with
        // no case runs no query and leaves both results as they were.
        switch (_mode) {
        case FIND_MODE_ALL:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_ALL", new Object[] { "ObjectID", _objectID });
            }
            // Takes no parameter, so every resource policy the home returns is kept.
            _resourcePolicyList = _resourcePolicyHome.findAll();
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_ALL");
            }
            break;
        case FIND_MODE_OBJECTID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] { "ObjectID", _objectID });
            }
            _resourcePolicy = (BPMResourcePolicy) _resourcePolicyHome.find(_objectID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            }
            break;
        case FIND_MODE_ACTIONSET_OID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_ACTIONSET_OID", new Object[] { "ObjectID", _objectID });
            }
            _resourcePolicyList = _resourcePolicyHome.findByAction_Set_OID(_action_Set_OID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_ACTIONSET_OID");
            }
            break;
        case FIND_MODE_RESOURCETYPE:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE", new Object[] { "ObjectID", _objectID });
            }
            _resourcePolicyList = _resourcePolicyHome.findByResource_Type(_resource_Type);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE");
            }
            break;
        }

        // An empty list counts as no result. The flag is only ever set true here; reset() clears
        // it.
        if ((_resourcePolicyList != null && _resourcePolicyList.size() > 0) || _resourcePolicy != null) {
            _resultExist = true;
        }
    }

    /**
     * Access control hook; currently performs no check.
     */
    private void accessControl(BPMResourcePolicy resourcePolicy) throws WBPMCommandException {

    }

    /**
     * Sets the find mode.
     * 
     * @param mode
     */
    public void setMode(int mode) {
        // Any int is accepted; a value other than the FIND_MODE constants passes the
        // missing-parameter check but matches no query.
        this._mode = mode;
        this._modeIsSet = true;
    }

    /**
     * Sets the ResourcePolicy OID.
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
     * Sets the Resource_Type.
     * 
     * @param type
     */
    public void setResource_Type(BPMResourceType type) {
        this._resource_Type = type;
    }

    /**
     * Indicates if a result exist.
     * 
     * @return boolean resultExist result
     */
    public boolean resultExist() {
        return this._resultExist;
    }

    /**
     * Gets the ResourcePolicy.
     * 
     * @return result result
     */
    public BPMResourcePolicy getResourcePolicy() {
        return this._resourcePolicy;
    }

    /**
     * Gets the List of ResourcePolicies.
     * 
     * @return result result
     */
    public List getResourcePolicyList() {
        return this._resourcePolicyList;
    }

    /**
     * reset.
     */
    public void reset() {
        // Clearing _modeIsSet means setMode() must be called again before the command is ready.
        super.reset();
        _resultExist = false;
        _resourcePolicy = null;
        _resourcePolicyList = null;
        _resourcePolicyHome = null;
        _objectID = null;
        _resource_Type = null;
        _action_Set_OID = null;
        _modeIsSet = false;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the original as its cause, so a
     * missing home class surfaces as an Error rather than a declared exception.
     */
    static Class loadClass(String theClassName) {
        try {
            return Class.forName(theClassName);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * Filled on the first internalExecute() and reused afterwards; being static, it is shared by
     * all instances.
     */
    static Class resourcePolicyHomeClass;
}
