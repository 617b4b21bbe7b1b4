package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * This interface represents the association between a BPMAction and BPMResourceType
 * objects.
 * 
 */
public interface BPMActionResourceType extends BPMResource
{
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The resource type is held as a BPMResourceType object, but the action is held only by its
     * BPMObjectID. One record links exactly one action to one type.
     */
    public static final String FIELD_RESOURCE_TYPE="Resource_Type";
    public static final String FIELD_ACTION_OID="Action_OID";

    /**
     * This is the primary key of the BPM ActionResourceType resource.
     * @return the BPM ActionResourceType identifier
     */
    public BPMObjectID getActionResourceTypeID();

    /**
     * This gets the resource type (BPMResourceType).
     * @return the resourceType
     */
    public BPMResourceType getResource_Type();

    /**
     * This sets the resource type.
     * @param resourceType
     */
    public void setResource_Type(BPMResourceType resourceType);

    /**
     * This gets the Action OID.
     * @return the Action ObjectID
     */
    public BPMObjectID getAction_OID();

    /**
     * This sets the Action OID.
     * @param action_OID
     */
    public void setAction_OID(BPMObjectID action_OID);

}
