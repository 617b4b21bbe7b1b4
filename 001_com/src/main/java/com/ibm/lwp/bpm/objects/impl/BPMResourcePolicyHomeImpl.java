/*
 * Home for resource policies: the constructor takes the shared BPMResourcePolicyPersister once and
 * create builds unsaved policy objects bound to it. Both finders cast the inherited persister
 * field back and delegate, returning its List and passing DataBackendException through.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.objects.BPMResourcePolicyHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMResourcePolicyHomeImpl extends BPMResourceHomeImpl implements BPMResourcePolicyHome {
    public BPMResourcePolicyHomeImpl() {
        persister = BPMResourcePolicyPersister.getPersister();
    }

    public BPMResourcePolicy create() {
        return new BPMResourcePolicyImpl((BPMResourcePolicyPersister) persister);
    }

    public List findByResource_Type(BPMResourceType theResource_Type) throws DataBackendException {
        // A null resource type fails inside the persister, which calls intValue on it.
        return ((BPMResourcePolicyPersister) persister).findByResource_Type(theResource_Type);
    }

    public List findByAction_Set_OID(BPMObjectID theAction_Set_OID) throws DataBackendException {
        return ((BPMResourcePolicyPersister) persister).findByAction_Set_OID(
                theAction_Set_OID);
    }

    // private const fields
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    // BPMResourcePolicyHomeImpl 
 }
