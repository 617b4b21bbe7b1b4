/*
 * Creates and looks up instance policies by action set ID or by a pair of resource type and
 * resource ID, returning untyped Lists or throwing DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMResourceInstancePolicyHome extends BPMResourceHome {

    public BPMResourceInstancePolicy create();

    public List findByAction_Set_OID(BPMObjectID pActionSetID)
        throws DataBackendException;

    public List findByResourceTypeAndResourceOID(BPMResourceType pResourceType, BPMObjectID pResourceID)
    throws DataBackendException;
}
