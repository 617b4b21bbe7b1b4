/*
 * Looks up resource instance policies by one of three find modes. The caller must call setMode()
 * and the setter for that mode's keys; isReadyToCallExecute() then reports any missing keys.
 * internalExecute() fetches the policy home and runs toExecute(), which fills a single policy in
 * object-ID mode and a list in the other two modes. The object-ID and action-set modes query the
 * home, while the resource-type-and-resource-OID mode is answered by the RIPCacheManager singleton
 * instead. reset() clears keys, results, the home and the mode flag so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cache.ripriup.RIPCacheManager;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMSecurityResourceInstancePolicyCommand extends AbstractBaseCommand {

    /** Class Constants */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Informational logging */
    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(QueryBPMSecurityResourceInstancePolicyCommand.class);

    /** Constants values for the find mode */
    public static final int FIND_MODE_OBJECTID = 0x0001;
    public static final int FIND_MODE_ACTIONSET_OID = 0x0002;
    public static final int FIND_MODE_RESOURCETYPE_AND_RESOURCEOID = 0x0003;

    private BPMResourceInstancePolicyHome _resourceInstancePolicyHome =
        null;
    private BPMResourceInstancePolicy _resourceInstancePolicy = null;
    private List _resourceInstancePolicyList = null;
    private int _mode = NULLVALUE;

    private boolean _resultExist = false;
    private BPMObjectID _objectID = null;
    private BPMObjectID _resource_OID = null;
    private BPMResourceType _resource_Type= null;
    private BPMObjectID _action_Set_OID = null;
    /**
     * Tracks whether setMode() was called at all, apart from the value held in _mode. reset()
     * clears only this flag and leaves _mode as it was.
     */
    private boolean _modeIsSet = false;

    public QueryBPMSecurityResourceInstancePolicyCommand() {
    }

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
                                          WBPMCommandException {

        // Traces the action-set and resource keys for every mode, each OID alongside the value
        // BPMUtils.getBPMObjectIdLong derives from it.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()",
                         new Object[] {
                         "Action_Set_OID", _action_Set_OID, BPMUtils.getBPMObjectIdLong(_action_Set_OID),
                         "Resource_OID", _resource_OID, BPMUtils.getBPMObjectIdLong(_resource_OID),
                         "Resource_Type",String.valueOf(_resource_Type)});

        // Fetched on every execution, though only two of the three modes use it; reset() sets it
        // back to null.
        _resourceInstancePolicyHome =
                (BPMResourceInstancePolicyHome)ResourceHomeFactory.getResourceHome(BPMResourceInstancePolicyHome.class,
                                                                                   null);
        toExecute();

        // Indicates command execution success    
        commandStatus = 1;

        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * @see com.ibm.lwp.bpm.cmd.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // Since existInvalidParameters() always returns false, readiness here depends only on the
        // missing-parameter check.
        return !(existMissingParameters() || existInvalidParameters());
    }


    private boolean existInvalidParameters() {
        boolean paramInvalid = false;

        return paramInvalid;
    }


    private boolean existMissingParameters() {
        boolean paramMiss = false;

        // Returns at once, so with no mode set only "Mode" is reported and none of the per-mode
        // keys.
        if (_modeIsSet == false){
            addMissingParameter("Mode");
            return true;
        }

        // A mode value other than NULLVALUE and the three constants has no case, so nothing is
        // reported missing. Because no value is treated as invalid, the command then counts as
        // ready and later finds nothing.
        switch (_mode) {
        // find mode explicitly set to the unset marker
        case NULLVALUE:
            addMissingParameter("FIND_MODE");
            paramMiss = true;
            break;
        case FIND_MODE_OBJECTID:
            if (_objectID == null) {
                addMissingParameter("ObjectID");
                paramMiss = true;
            }
            break;
        case FIND_MODE_ACTIONSET_OID:
            if (_action_Set_OID == null) {
                addMissingParameter("Action_Set_OID");
                paramMiss = true;
            }
            break;

        case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID:
            // Both keys are checked separately, so a call with neither set reports "Resource_OID"
            // and "Resource_Type" together.
            if (_resource_OID == null) {
                addMissingParameter("Resource_OID");
                paramMiss = true;
            }
            if (_resource_Type == null) {
                addMissingParameter("Resource_Type");
                paramMiss = true;
            }
            break;

        }

        return paramMiss;
    }

    private void toExecute() throws DataBackendException, ConcurrentModificationException,
                                    WBPMCommandException {
        // There is no default branch: an unrecognised mode leaves both results untouched, so a
        // fresh or reset command reports no result.
        switch (_mode) {
        case FIND_MODE_OBJECTID:
            if (trcLog.isLogging(110))
                trcLog.entry(110, "execute FIND_MODE_OBJECTID",
                             new Object[] { "ObjectID", _objectID });

            _resourceInstancePolicy =
                    (BPMResourceInstancePolicy)_resourceInstancePolicyHome.find(_objectID);

            if (trcLog.isLogging(110))
                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            break;

        case FIND_MODE_ACTIONSET_OID:
            if (trcLog.isLogging(110))
                trcLog.entry(110, "execute FIND_MODE_ACTIONSET_OID");

            _resourceInstancePolicyList =
                    _resourceInstancePolicyHome.findByAction_Set_OID(_action_Set_OID);

            if (trcLog.isLogging(110))
                trcLog.exit(110, "execute FIND_MODE_ACTIONSET_OID");
            break;

        case FIND_MODE_RESOURCETYPE_AND_RESOURCEOID:
            if (trcLog.isLogging(110))
                trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID");

            // This mode reads from the cache manager's lookup keyed by resource OID and type
            // rather than from the home.
            _resourceInstancePolicyList =
                    RIPCacheManager.getInstance().getRIP_ResourceOID_ResourceType(_resource_OID,
                                                                                  _resource_Type);

            if (trcLog.isLogging(110))
                trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE_AND_RESOURCEOID");
            break;

        }

        // A non-empty list or a non-null single policy raises the flag; an empty list from either
        // list mode leaves it false. The flag is never lowered here, only by reset().
        if ((_resourceInstancePolicyList != null && _resourceInstancePolicyList.size() > 0) ||
            (_resourceInstancePolicy != null))
            _resultExist = true;
    }

    private void accessControl(BPMResourceInstancePolicy pResourceInstancePolicy) throws WBPMCommandException {
        // no access restriction is applied
    }

    /**
     * Set the mode to calculate the result.
     * 
     * @param pMode
     */
    public void setMode(int pMode) {
        _mode = pMode;
        _modeIsSet = true;
    }
    
    /**
     * Set the objectID of the resource instance policy to be searched for.
     * 
     * This method should be called if using mode FIND_MODE_OBJECTID.
     * 
     * @param pOID (ObjectID)
     */
    public void setObjectID(BPMObjectID pOID) {
        _objectID = pOID;
    }

    public void setAction_Set_OID(BPMObjectID action_Set_OID) {
        _action_Set_OID = action_Set_OID;
    }

    public void setResource_OID(BPMObjectID resource_OID) {
        _resource_OID = resource_OID;
    }

    /**
     * Stores the resource type key read by FIND_MODE_RESOURCETYPE_AND_RESOURCEOID.
     */
    public void setResource_Type_OID(BPMResourceType resource_Type) {
        _resource_Type = resource_Type;
    }

    /** 
     * @return true if at least one result else false for empty result
     */
    public boolean resultExist() {
        return _resultExist;
    }


    /**
     * @return the resource instance policy found in mode FIND_MODE_OBJECTID, or null
     */
    public BPMResourceInstancePolicy getResourceInstancePolicy() {
        return _resourceInstancePolicy;
    }


    /**
     * @return List of resource instance policies
     */
    public List getResourceInstancePolicyList() {
        return _resourceInstancePolicyList;
    }

    /**
     * @see com.ibm.lwp.bpm.cmd.Command#reset()
     */
    public void reset() {
        // _mode is not cleared here. Because _modeIsSet goes back to false, a reused instance
        // fails the readiness check until setMode() is called again.
        super.reset();

        _resultExist = false;

        _resourceInstancePolicy = null;
        _resourceInstancePolicyList = null;

        _resourceInstancePolicyHome = null;

        _resource_OID = null;
        _resource_Type = null;
        _action_Set_OID = null;
        _objectID = null;
        _modeIsSet = false;
    }

}
