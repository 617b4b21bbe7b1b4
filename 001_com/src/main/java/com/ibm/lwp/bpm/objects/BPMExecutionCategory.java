/*
 * Describes a named category stored as a resource, with an owner ID and a parent ID; it also
 * extends BPMCategory, so an implementer must meet both contracts.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMExecutionCategory extends BPMResource, BPMCategory {
    /**
     * Interface fields are implicitly public static final, so this notice string is a compile-time
     * constant visible through every implementer.
     */
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public static final String FIELD_NAME = "name";

    public static final String FIELD_OWNER_OID = "owner_OID";

    public static final String FIELD_PARENT_OID = "parent_OID";

    public BPMObjectID getExecutionCategoryID();

    public String getName();

    public void setName(String aName);

    public BPMObjectID getOwner_OID();

    public void setOwner_OID(BPMObjectID aOwner_OID);

    public BPMObjectID getParent_OID();

    public void setParent_OID(BPMObjectID aParent_OID);
}
