package com.ibm.lwp.bpm.cmd.comp.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;

/**
 * Read-only view of a weighted link from one objective to another, valid between a start time and
 * a completion time.
 */
public interface BPMCompLinkage {
    /**
     * Field name keys. Spelling, case and spaces are part of the key, such as "to_Objective_OID"
     * and "completion time", so match them exactly.
     */
    public final static String FIELD_FROM_OBJECTIVE_OID = "from_objective_OID"; //$NON-NLS-1$    
    public final static String FIELD_TO_OBJECTIVE_OID = "to_Objective_OID"; //$NON-NLS-1$    
    public final static String FIELD_WEIGHT = "weight"; //$NON-NLS-1$    
    public final static String FIELD_TYPE = "type"; //$NON-NLS-1$    
    public final static String FIELD_TIME = "time"; //$NON-NLS-1$    
    public final static String FIELD_START_TIME = "start_time"; //$NON-NLS-1$    
    public final static String FIELD_COMPLETION_TIME = "completion time"; //$NON-NLS-1$  
    public final static String FIELD_MODE = "mode"; //$NON-NLS-1$    
    public final static String FIELD_NEW_WEIGHT = "new weight"; //$NON-NLS-1$    
    
    /**
     * ID of the link itself, separate from the from and to objective IDs.
     */
    public BPMObjectID getObjectID();

    /**
     * Date for the linkage of children to a parent, 
     * this is the point in time in (ms) since the epoch
     * at which the child is considered to have completed
     * or has a time after which the link is no longer valid.
     */
    public long getCompletion_Time();

    /**
     * Linkage's from objective OID
     */
    public BPMObjectID getFrom_OID();

    /**
     * Type of the linkage.
     */
    public int getLink_Type();

    /**
     * Date for the linkage of children to a parent, 
     * this is the point in time in (ms) since the epoch
     * at which the link is considered to start,
     * or a time either before the child has started,
     * or a time after which the link with the parent has no meaning.
     */
    public long getStart_Time();

    /**
     * Linkage's to objective OID
     */
    public BPMObjectID getTo_OID();

    /**
     * Weight assigned to this linkage.
     */
    public double getWeight();

}
