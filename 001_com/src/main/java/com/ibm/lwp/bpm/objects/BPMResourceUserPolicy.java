/*
 * Declares a per-user policy over a whole resource type, holding a user ID, a resource type, an
 * action set ID, and an int operation code with named grant and revoke values.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMResourceUserPolicy extends BPMResource {
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    public final String FIELD_RESOURCE_TYPE = "Resource_Type";

    public final String FIELD_ACTION_SET_OID = "Action_Set_OID";

    public final String FIELD_USER_OID = "User_OID";

    public final String FIELD_OPERATION = "Operation";
 
    /**
     * The values 1 and 2 match BPMResourceInstanceUserPolicy, so code that compares operations
     * across both kinds of policy sees the same numbers.
     */
    public static final int OPERATION_GRANT = 1;

    public static final int OPERATION_REVOKE = 2;


    public BPMObjectID getResourceUserPolicyID();

    public int getOperation();
    public void setOperation(int pOperation);

    /**
     * The accessors say User_ID, but the stored field string is User_OID.
     */
    public BPMObjectID getUser_ID();
    public void setUser_ID(BPMObjectID pUser);

    public BPMObjectID getAction_Set_OID();
    public void setAction_Set_OID(BPMObjectID pAction_Set_OID);

    public BPMResourceType getResource_Type();
    public void setResource_Type(BPMResourceType pResource_Type);
}
