/*
 * Creates and looks up type-wide policies, either all of them or by resource type or by action set
 * ID, with each finder returning an untyped List or throwing DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMResourcePolicyHome extends BPMResourceHome {

    public BPMResourcePolicy create();

    public List findAll() throws DataBackendException;

    public List findByResource_Type(BPMResourceType pResourceType)
    throws DataBackendException;

    
    public List findByAction_Set_OID(BPMObjectID pActionSetID)
    throws DataBackendException;



}
