/*
 * Holds one resource-instance user policy row in memory: an operation code, a user ID, an action
 * set ID, a resource ID and a resource type, on top of the ID and persistence support inherited
 * from BPMResourceImpl. When reading, the persister's mapping fills these fields through the
 * setters; when writing, it reads them back through the getters.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;

public class BPMResourceInstanceUserPolicyImpl extends BPMResourceImpl implements BPMResourceInstanceUserPolicy {

    /**
     * Marks an int field that has not been set; reading a row overwrites it with the stored value,
     * and a SQL NULL comes back from JDBC getInt as 0, not -1.
     */
    private static final int NULLVALUE = -1;
    
    /**
     * Constructor
     * @param persister BPMResourceInstanceUserPolicyPersister
     */
    public BPMResourceInstanceUserPolicyImpl(
        BPMResourceInstanceUserPolicyPersister persister
    )
    {
        super(persister);
    }
    public BPMObjectID getResourceInstanceUserPolicyID()
    {
        // The policy ID is the object ID kept by the base class, with no separate field.
        return getObjectID();
    }
    //OPERATION
    public int getOperation() {
        return _operation;
    }
    public void setOperation(int theOperation) {
        _operation = theOperation;
    }
    private int _operation = NULLVALUE;

    //USER_ID
    public BPMObjectID getUser_ID() {
        return _user_ID;
    }
    public void setUser_ID(BPMObjectID theUser_ID) {
        _user_ID = theUser_ID;
    }
    private BPMObjectID _user_ID = null;

    //ACTION_SET_OID
    public BPMObjectID getAction_Set_OID() {
        return _action_Set_OID;
    }
    public void setAction_Set_OID(BPMObjectID theAction_Set_OID) {
        _action_Set_OID = theAction_Set_OID;
    }
    private BPMObjectID _action_Set_OID = null;

    //RESOURCE_OID
    public BPMObjectID getResource_OID() {
        return _resource_OID;
    }
    public void setResource_OID(BPMObjectID theResource_OID) {
        _resource_OID = theResource_OID;
    }
    private BPMObjectID _resource_OID = null;

    //RESOURCE_TYPE
    public BPMResourceType getResource_Type() {
        return _resource_Type;
    }
    public void setResource_Type(BPMResourceType theResource_Type) {
        _resource_Type = theResource_Type;
    }
    private BPMResourceType _resource_Type = null;

    // BPMResourceInstanceUserPolicyImpl
 }
