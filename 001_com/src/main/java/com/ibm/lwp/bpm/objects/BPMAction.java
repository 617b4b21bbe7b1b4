package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * BPM Resource that represents Actions in BPM.
 * 
 */
public interface BPMAction extends BPMResource
{
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each field-name constant spells its field as the accessor does ("Action_Name" for
     * getAction_Name), so rename a constant and its accessor pair together.
     */
    public static final String FIELD_ACTION_NAME="Action_Name";
    public static final String FIELD_DESCRIPTION="Description";

    /**
     * This is the primary key of the BPM Action resource.
     * @return the BPM Action identifier
     */
    public BPMObjectID getActionID();

    /**
     * Get the Action Name.
     * @return action
     */
    public String getAction_Name();

    /**
     * Set the Action Name.
     * @param action_Name Name
     */
    public void setAction_Name(String action_Name);

    /**
     * Get the Action Description.
     * @return description
     */
    public String getDescription();

    /**
     * Set the Action Description.
     * @param description
     */
    public void setDescription(String description);
}
