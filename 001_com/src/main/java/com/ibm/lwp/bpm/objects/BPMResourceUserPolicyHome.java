/*
 * Creates and looks up per-user type-wide policies by operation, by action set, by user, or by
 * user within a resource type optionally narrowed by action set, returning untyped Lists.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMResourceUserPolicyHome extends BPMResourceHome {

    public BPMResourceUserPolicy create();

    public List findByOperation(int pOperation)
        throws DataBackendException;

    public List findByAction_Set_OID(BPMObjectID pActionSetID)
    throws DataBackendException;

    /**
     * Takes only a user ID, so it can return that user's policies across every resource type.
     */
    public List findByUser_OID(BPMObjectID pUserID)
    throws DataBackendException;

    public List findByResourceTypeAndUser_OID(BPMResourceType pResourceType, BPMObjectID pUserID)
    throws DataBackendException;

    public List findByResourceTypeAndUser_OIDAndActionSet(BPMResourceType pResourceType, BPMObjectID pUserID, BPMObjectID pActionSet)
    throws DataBackendException;

    public List findAll() throws DataBackendException;
}
