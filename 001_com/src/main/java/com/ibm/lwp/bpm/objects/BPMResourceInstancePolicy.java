/*
 * Declares a policy that binds one resource instance, named by a BPMResourceType and a
 * BPMObjectID, to an action set ID over an int range from a start level to an end level.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMResourceInstancePolicy extends BPMResource {
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    public final String FIELD_RESOURCE_TYPE = "Resource_Type";

    public final String FIELD_RESOURCE_OID = "Resource_OID";

    public final String FIELD_ACTION_SET_OID = "Action_Set_OID";

    /**
     * The start and end levels are plain ints, and the interface sets no ordering between them.
     */
    public final String FIELD_START_LEVEL = "Start_Level";

    public final String FIELD_END_LEVEL = "End_Level";


    /**
     * Unlike BPMResourcePolicy, this record also holds a Resource_OID, which narrows the policy
     * from a whole resource type to a single instance.
     */
    public BPMObjectID getResourceInstancePolicyID();

    public BPMResourceType getResource_Type();
    public void setResource_Type(BPMResourceType pResource_Type);

    public BPMObjectID getResource_OID();
    public void setResource_OID(BPMObjectID pResource_OID);

    public BPMObjectID getAction_Set_OID();
    public void setAction_Set_OID(BPMObjectID pAction_Set_OID);

    public int getStart_Level();
    public void setStart_Level(int pStart_Level);

    public int getEnd_Level();
    public void setEnd_Level(int pEnd_Level);


}
