package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * A BPMActionSet is a named set of Actions.
 * 
 */
public interface BPMActionSet extends BPMResource
{
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Field names follow the accessor spelling ("Action_Set_Name" for getAction_Set_Name).
     * FIELD_DESCRIPTION has the same value as in BPMAction.
     */
    public static final String FIELD_ACTION_SET_NAME="Action_Set_Name";
    public static final String FIELD_DESCRIPTION="Description";

    // define the set of predefined action set role names
    public static final String VIEWER_ACTION_SET ="VIEWER";
    /**
     * Each value is the bare upper-case role word. findByName in BPMActionSetHome returns a List,
     * so callers should not assume one of these names maps to exactly one set.
     */
    public static final String EDITOR_ACTION_SET ="EDITOR";
    public static final String MANAGER_ACTION_SET = "MANAGER";
    public static final String OWNER_ACTION_SET = "OWNER";
    public static final String DELEGATOR_ACTION_SET = "DELEGATOR";
    public static final String APPROVER_ACTION_SET = "APPROVER";
    public static final String ADMINISTRATOR_ACTION_SET = "ADMINISTRATOR";
    public static final String SCCREATOR_ACTION_SET = "SCCREATOR";
    public static final String TRANSFEROR_ACTION_SET = "TRANSFEROR";

    /**
     * This is the primary key of the BPMActionSet resource.
     * @return the BPM ActionSet identifier
     */
    public BPMObjectID getActionSetID();

    /**
     * Get the ActionSet name.
     * @return BPMActionSet  name
     */
    public String getAction_Set_Name();

    /**
     * Set the ActionSet name for this Actionset.
     * @param action_Set_Name ActionSet name
     */
    public void setAction_Set_Name(String action_Set_Name);

    /**
     * Get the ActionSet description.
     * @return ActionSet description
     */
    public String getDescription();

    /**
     * Set the ActionSet description.
     * @param description ActionSet description
     */
    public void setDescription(String description);
}
