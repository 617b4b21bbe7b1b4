package com.ibm.lwp.bpm.cmd.comp.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;

/**
 * Holds a linkage's values. They are set once in the constructor and there are no setters, so an
 * instance never changes after construction.
 */
public class BPMCompLinkageImpl implements BPMCompLinkage {

    /* Fields in the keys */
    private BPMObjectID _link_OID;
    private BPMObjectID _to_OID;
    private BPMObjectID _from_OID;
    
    private int _link_Type;
    private double _weight;
    private long _start_Time;
    private long _completion_Time;
    
    /**
     * Creates a linkage object holding all of its fields.
     */
    public BPMCompLinkageImpl
            (BPMObjectID oid, BPMObjectID toOID, BPMObjectID fromOID,
            int aType, double theWeight, long startTime, long endTime){
        
        // Note the parameter order: toOID comes before fromOID, and endTime is what
        // getCompletion_Time returns. No argument is checked, so nulls and any times or weight are
        // stored as given.
        _link_OID = oid;
        
        _to_OID = toOID;
        _from_OID = fromOID;
        
        _link_Type = aType;
        _weight = theWeight;
        _start_Time = startTime;
        _completion_Time = endTime;
        
    }
    /** Return the completionTime time (in milliseconds). This is the time
     *  at which the child is no longer dependent on the parent, or simply
     *  a time after which this link should be ignored.
     */
    public long getCompletion_Time() {
        return _completion_Time;
    }
    
    /** Get the "From" Objective of this linkage */
    public BPMObjectID getFrom_OID() {
        return _from_OID;
    }
    
    /**  Get the "Type" of this link.
     */ 
    public int getLink_Type() {
        return _link_Type;
    }
    
    /** Get the startTime (as time in ms). This is the time
     *  at which the child is known to be dependent of the parent
     */
    public long getStart_Time() {
        return _start_Time;
    }
    
    /** Get the OID of the linkage 
     */
    public BPMObjectID getObjectID(){
        return _link_OID;
    }
    
    /** Get the "To" OID Of this linkage */
    public BPMObjectID getTo_OID() {
        return _to_OID;
    }
    
    /** Get the real weighting associated with this linkage
     */
    public double getWeight() {
        return _weight;
    }
    
}
