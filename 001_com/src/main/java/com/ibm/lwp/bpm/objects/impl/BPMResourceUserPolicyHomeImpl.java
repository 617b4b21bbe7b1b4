/*
 * Home for resource user policies: the constructor takes the shared BPMResourceUserPolicyPersister
 * once and keeps it in the inherited persister field. create returns unsaved
 * BPMResourceUserPolicyImpl objects bound to it. Every finder casts the field back and delegates,
 * returning the persister's List and letting DataBackendException pass.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMResourceUserPolicyHomeImpl extends BPMResourceHomeImpl implements BPMResourceUserPolicyHome {
    public BPMResourceUserPolicyHomeImpl() {
        persister = BPMResourceUserPolicyPersister.getPersister();
    }

    public BPMResourceUserPolicy create() {
        return new BPMResourceUserPolicyImpl((BPMResourceUserPolicyPersister) persister);
    }

    public List findByOperation(int theOperation) throws DataBackendException {
        return ((BPMResourceUserPolicyPersister) persister).findByOperation(theOperation);
    }

    public List findByAction_Set_OID(BPMObjectID theAction_Set_OID) throws DataBackendException {
        return ((BPMResourceUserPolicyPersister) persister).findByAction_Set_OID(
                theAction_Set_OID);
    }

    /**
     * Unlike the other policy homes, this one can find by user alone, with no resource type.
     */
    public List findByUser_OID(BPMObjectID userID) throws DataBackendException {
        return ((BPMResourceUserPolicyPersister) persister).findByUser_OID(
                userID);
    }

    public List findByResourceTypeAndUser_OID(BPMResourceType resourceType,
            BPMObjectID userID) throws DataBackendException {
        return ((BPMResourceUserPolicyPersister) persister).findByResourceTypeAndUser_OID(resourceType, userID);
    }

    /**
     * Adds the action set to the type-and-user query, narrowing the result to one action set.
     */
    public List findByResourceTypeAndUser_OIDAndActionSet(BPMResourceType resourceType,
            BPMObjectID userID, BPMObjectID actionSetID) throws DataBackendException {
        return ((BPMResourceUserPolicyPersister) persister).findByResourceTypeAndUser_OIDAndActionSet(resourceType, userID, actionSetID);
    }

    // private const fields
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    // BPMResourceUserPolicyHomeImpl 
 }
