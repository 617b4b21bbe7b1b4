/*
 * Keeps one resource policy row in memory: a resource type, an action set ID and a start and end
 * level, alongside the object ID and persistence handling from BPMResourceImpl. The persister's
 * mapping reads and writes these fields in that order.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;

public class BPMResourcePolicyImpl extends BPMResourceImpl implements BPMResourcePolicy {

    /**
     * Start and end level begin at -1 until set; reading a row replaces both with stored values,
     * and a SQL NULL comes back as 0.
     */
    private static final int NULLVALUE = -1;
    
    /**
     * Constructor
     * @param persister BPMResourcePolicyPersister
     */
    public BPMResourcePolicyImpl(
        BPMResourcePolicyPersister persister
    )
    {
        super(persister);
    }
    public BPMObjectID getResourcePolicyID()
    {
        // Returns the base class object ID; there is no separate policy ID field.
        return getObjectID();
    }
    //RESOURCE_TYPE
    public BPMResourceType getResource_Type() {
        return _resource_Type;
    }
    public void setResource_Type(BPMResourceType theResource_Type) {
        _resource_Type = theResource_Type;
    }
    private BPMResourceType _resource_Type = null;

    //ACTION_SET_OID
    public BPMObjectID getAction_Set_OID() {
        return _action_Set_OID;
    }
    public void setAction_Set_OID(BPMObjectID theAction_Set_OID) {
        _action_Set_OID = theAction_Set_OID;
    }
    private BPMObjectID _action_Set_OID = null;

    //START_LEVEL
    public int getStart_Level() {
        return _start_Level;
    }
    public void setStart_Level(int theStart_Level) {
        _start_Level = theStart_Level;
    }
    private int _start_Level = NULLVALUE;

    //END_LEVEL
    public int getEnd_Level() {
        return _end_Level;
    }
    public void setEnd_Level(int theEnd_Level) {
        _end_Level = theEnd_Level;
    }
    private int _end_Level = NULLVALUE;

    // BPMResourcePolicyImpl
 }
