/*
 * Describes a stored hierarchy: an attribute hierarchy string, unit names, small and large images,
 * a label key, a primary flag, an order and a read-from mode. The int flags take their values from
 * the PRIMARY_ and READ_FROM_ constants declared alongside the FIELD_ names.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMHierarchy extends BPMResource {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public static final String FIELD_ATTRIBUTE_HIERARCHY = "Attribute_Hierarchy";

    public static final String FIELD_ATTRIBUTE_UNIT_NAME = "Attribute_Unit_Name";

    public static final String FIELD_IMAGE_SMALL = "Image_Small";

    public static final String FIELD_IMAGE_LARGE = "Image_Large";

    /**
     * The constant name says OID but its value is Label_Key, matching getLabel_Key, which returns
     * a String.
     */
    public static final String FIELD_LABEL_OID = "Label_Key";

    /**
     * Primary is an int, with PRIMARY_NO as 0 and PRIMARY_YES as 1 declared below.
     */
    public static final String FIELD_PRIMARY = "IsPrimary";

    /**
     * The value is Ordinal while the accessors are getOrder and setOrder.
     */
    public static final String FIELD_ORDER = "Ordinal";

    public static final int PRIMARY_NO = 0;

    public static final int PRIMARY_YES = 1;

    
    public static final String FIELD_READ_FROM = "Read_From";

    public static final String FIELD_ATTRIBUTE_LEAF_UNIT_NAME = "Attribute_Leaf_Unit_Name";

    public static final int READ_FROM_SELF = 0;
    
    public static final int READ_FROM_CHILD = 1;
    
    /**
     * READ_FROM_UNDEFINED is -1, outside the 0 and 1 of SELF and CHILD, so it cannot be mistaken
     * for either.
     */
    public static final int READ_FROM_UNDEFINED = -1;
    
    public BPMObjectID getHierarchyID();

    /**
     * The accessor spelling Hierachy differs from the constant value Attribute_Hierarchy; both
     * must be used exactly as written.
     */
    public String getAttribute_Hierachy();

    public void setAttribute_Hierachy(String aAttribute_Hierachy);

    public String getAttribute_Unit_Name();

    public void setAttribute_Unit_Name(String aAttribute_Unit_Name);

    public String getImage_Small();

    public void setImage_Small(String aImage_Small);

    public String getImage_Large();

    public void setImage_Large(String aImage_Large);

    public String getLabel_Key();

    public void setLabel_Key(String aLabel_Key);

    public int getPrimary();

    public void setPrimary(int anIsPrimary);

    public int getOrder();

    public void setOrder(int anOrder);
    
    public void setRead_From(int anRead_From);
    
    public int getRead_From();
    
    public void setAttribute_Leaf_Unit_Name(String aAttribute_Leaf_Unit_Name);
    
    public String getAttribute_Leaf_Unit_Name();
}
