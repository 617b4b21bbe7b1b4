package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * This interface defines a relationship between an Actionset and an Action.
 * 
 */
public interface BPMActionSetAction extends BPMResource
{
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each record joins one action set to one action by their BPMObjectIDs. A set holding three
     * actions needs three records, which findByAction_Set_OID in BPMActionSetActionHome returns
     * together.
     */
    public static final String FIELD_ACTION_SET_OID="Action_Set_OID";
    public static final String FIELD_ACTION_OID="Action_OID";

    /**
     * This is the primary key of the BPM ActionSetAction resource.
     * @return the BPM ActionSetAction identifier
     */
    public BPMObjectID getActionSetActionID();

    /**
     * Get the ActionSet ObjectID.
     * @return ActionSet ObjectID
     */
    public BPMObjectID getAction_Set_OID();

    /**
     * Set the ActionSet ObjectID.
     * @param action_Set_OID ActionSet ObjectID
     */
    public void setAction_Set_OID(BPMObjectID action_Set_OID);

    /**
     * Get the Action ObjectID.
     * @return Action ObjectID
     */
    public BPMObjectID getAction_OID();

    /**
     * Set the Action ObjectID.
     * @param action_OID Action ObjectID
     */
    public void setAction_OID(BPMObjectID action_OID);
}
