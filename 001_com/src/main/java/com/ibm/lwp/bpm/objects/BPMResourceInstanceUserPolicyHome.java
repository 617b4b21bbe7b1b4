/*
 * Creates and looks up per-user instance policies, with finders that narrow step by step from
 * resource type and ID, to adding a user, to adding an action set; each returns an untyped List or
 * throws DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMResourceInstanceUserPolicyHome extends BPMResourceHome {

    public BPMResourceInstanceUserPolicy create();

    public List findByOperation(int pOperation)
        throws DataBackendException;

    public List findByAction_Set_OID(BPMObjectID pActionSetID)
    throws DataBackendException;


    public List findByResourceTypeAndOID(BPMResourceType pResourceType, BPMObjectID pResourceID)
    throws DataBackendException;

    public List findByResourceTypeAndOIDAndUserID(BPMResourceType pResourceType, BPMObjectID pResourceID, BPMObjectID pUserID)
    throws DataBackendException;

    public List findByResourceTypeAndOIDAndUserIDAndActionSet(BPMResourceType pResourceType, BPMObjectID pResourceID, BPMObjectID pUserID, BPMObjectID pActionSet)
    throws DataBackendException;

    /**
     * This is the only finder keyed by operation code together with user, action set and resource
     * type, and it takes no resource ID, so its matches can span many instances.
     */
    public List findByOperationAndUserIDAndActionSetAndResourceType(int pOperation, BPMObjectID pUserID, BPMObjectID pActionSet, BPMResourceType pResourceType)
    throws DataBackendException;
}
