/*
 * Keeps one resource user policy in memory: an operation code, a user ID, an action set ID and a
 * resource type, with the object ID and persistence support coming from BPMResourceImpl. Unlike
 * the instance-level policy, it has no resource OID field.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;

public class BPMResourceUserPolicyImpl extends BPMResourceImpl implements BPMResourceUserPolicy {

    /**
     * The operation stays at -1 until setOperation is called.
     */
    private static final int NULLVALUE = -1;
    
    /**
     * Constructor
     * @param persister BPMResourceUserPolicyPersister
     */
    public BPMResourceUserPolicyImpl(
        BPMResourceUserPolicyPersister persister
    )
    {
        super(persister);
    }

    public BPMObjectID getResourceUserPolicyID()
    {
        // The policy ID is just the base class object ID.
        return getObjectID();
    }
    //OPERATION
    public int getOperation() {
        return _operation;
    }
    public void setOperation(int theOperation) {
        this._operation = theOperation;
    }
    private int _operation = NULLVALUE;

    //USER_ID
    public BPMObjectID getUser_ID() {
        return _user_ID;
    }
    public void setUser_ID(BPMObjectID theUser_ID) {
        this._user_ID = theUser_ID;
    }
    private BPMObjectID _user_ID = null;

    //ACTION_SET_OID
    public BPMObjectID getAction_Set_OID() {
        return _action_Set_OID;
    }
    public void setAction_Set_OID(BPMObjectID theAction_Set_OID) {
        this._action_Set_OID = theAction_Set_OID;
    }
    private BPMObjectID _action_Set_OID = null;

    //RESOURCE_TYPE
    public BPMResourceType getResource_Type() {
        return _resource_Type;
    }
    public void setResource_Type(BPMResourceType theResource_Type) {
        this._resource_Type = theResource_Type;
    }
    private BPMResourceType _resource_Type = null;

    // BPMResourceUserPolicyImpl
 }
