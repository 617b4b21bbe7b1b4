/*
 * Gives callers a home object for resource-instance user policies: it creates new, unsaved policy
 * objects and answers queries by handing each one to the shared
 * BPMResourceInstanceUserPolicyPersister. The constructor fetches that persister once and stores
 * it in the inherited persister field. Every other method casts the field back to the concrete
 * persister type, so the field must not be replaced with a persister of another kind. Finders
 * return whatever List the persister builds and pass any DataBackendException through unchanged.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMResourceInstanceUserPolicyHomeImpl extends BPMResourceHomeImpl
        implements BPMResourceInstanceUserPolicyHome {
    public BPMResourceInstanceUserPolicyHomeImpl() {
        // getPersister is synchronized and creates the instance only on its first call, so every
        // home constructed afterwards shares that one persister object.
        persister = BPMResourceInstanceUserPolicyPersister.getPersister();
    }

    public BPMResourceInstanceUserPolicy create() {
        // The new object is bound to the same persister, so it can later be saved through it; its
        // operation starts at -1 and its IDs and resource type start at null.
        return new BPMResourceInstanceUserPolicyImpl(
                (BPMResourceInstanceUserPolicyPersister) persister);
    }

    public List findByOperation(int theOperation) throws DataBackendException {
        return ((BPMResourceInstanceUserPolicyPersister) persister).findByOperation(theOperation);
    }

    public List findByResourceTypeAndOID(BPMResourceType theResourceType, BPMObjectID theOID) throws DataBackendException {
        return ((BPMResourceInstanceUserPolicyPersister) persister).findByResourceTypeAndOID(
                theResourceType, theOID);
    }

    public List findByAction_Set_OID(BPMObjectID theAction_Set_OID) throws DataBackendException {
        return ((BPMResourceInstanceUserPolicyPersister) persister).findByAction_Set_OID(
                theAction_Set_OID);
    }

    public List findByResourceTypeAndOIDAndUserID(BPMResourceType theResourceType,
            BPMObjectID resourceID, BPMObjectID userID) throws DataBackendException {
        return ((BPMResourceInstanceUserPolicyPersister) persister).findByResourceTypeAndOIDAndUserID(
                theResourceType, resourceID, userID);
    }

    public List findByResourceTypeAndOIDAndUserIDAndActionSet(
            BPMResourceType theResourceType, 
            BPMObjectID theResourceID, 
            BPMObjectID theUserID, 
            BPMObjectID theActionSetID 
    )
        throws DataBackendException 
    {
return ((BPMResourceInstanceUserPolicyPersister)persister).findByResourceTypeAndOIDAndUserIDAndActionSet(
theResourceType,
theResourceID,
theUserID,
theActionSetID
);
    }

    /**
     * Finder with 4 conditions combined
     * @param theOperation int
     * @param theUserID BPMObjectID
     * @param theActionSetID BPMObjectID
     * @param theResourceType BPMResourceType
     * @throws DataBackendException
     * @return List
     */
    public List findByOperationAndUserIDAndActionSetAndResourceType(
            int theOperation,
            BPMObjectID theUserID, 
            BPMObjectID theActionSetID, 
            BPMResourceType theResourceType
    )
        throws DataBackendException 
    {
        // Delegates unchanged; the persister casts both ID arguments to BPMObjectIDImpl, so any
        // other BPMObjectID implementation fails there with ClassCastException.
        return ((BPMResourceInstanceUserPolicyPersister)persister).
            findByOperationAndUserIDAndActionSetAndResourceType(
                theOperation,
                theUserID,
                theActionSetID,
                theResourceType
            );
    }

    // private const fields
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

 // BPMResourceInstanceUserPolicyHomeImpl 
 }
