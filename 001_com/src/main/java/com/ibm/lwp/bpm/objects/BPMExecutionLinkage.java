/*
 * Describes a stored record tied to one execution ID, with a relationship string, an int
 * relationship type, start and completion times, a link type, a to-be-deleted flag and a rollup
 * time. The LINK_TYPE and RELATIONSHIP_TYPE constants give int values those fields can be compared
 * with.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMExecutionLinkage extends BPMResource {
    /**
     * Interface fields are public even without the modifier, so these constants are as visible as
     * the ones marked public below.
     */
    static final int LINK_TYPE_OBJECTIVE_OBJECTIVE = 1;

    static final int LINK_TYPE_INITIATIVE_INITIATIVE = 2;

    /**
     * Relationship types run 1 to 4, while 1 and 2 are also link types, so a bare int does not
     * show which set it belongs to.
     */
    static final int RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT = 1;

    static final int RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY = 2;

    static final int RELATIONSHIP_TYPE_PARENTS_ALIGNMENT = 3;

    static final int RELATIONSHIP_TYPE_PARENTS_DEPENDENCY = 4;

    public static final String FIELD_EXECUTION_OID = "Execution_OID";
    
    public static final String FIELD_RELATIONSHIP = "Relationship";
    
    static final String FIELD_RELATIONSHIP_TYPE = "Relationship_Type";
    
    static final String FIELD_START_TIME = "Start_Time";

    static final String FIELD_COMPLETION_TIME = "Completion_Time";

    static final String FIELD_LINK_TYPE = "Link_Type";

    public static final String FIELD_TO_BE_DELETED = "To_Be_Deleted";

    public static final String FIELD_ROLLUP_TIME = "Rollup_time";

    public BPMObjectID getExecutionLinkageID();

    public BPMObjectID getExecution_OID();

    public void setExecution_OID(BPMObjectID aExecution_OID);

    public String getRelationship();

    public void setRelationship(String aRelationship);

    /**
     * The relationship is kept as two fields: free text in getRelationship and this int type, each
     * with its own FIELD_ name.
     */
    public int getRelationship_Type();
    
    public void setRelationship_Type(int aRelationship_Type);
    
    public long getStart_Time();

    public void setStart_Time(long aStart_Time);

    public long getCompletion_Time();

    public void setCompletion_Time(long aCompletion_time);
    
    public int getLink_Type();

    public void setLink_Type(int aLink_Type);
    
    public int getTo_Be_Deleted();

    public void setTo_Be_Deleted(int aTo_Be_Deleted);
 
    public long getRollup_time();

    public void setRollup_time(long aRollup_time);    
}
