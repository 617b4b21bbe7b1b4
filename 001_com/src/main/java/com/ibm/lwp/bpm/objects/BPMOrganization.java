/*
 * Declares a stored organization with a name, description, parent BPMObjectID, portal owner ID,
 * string set and int level, so organizations form a tree through the parent reference, which the
 * home can query by parent.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMOrganization extends BPMResource {
	
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	/**
	 * This fixed constant is a String, not a BPMObjectID like the one getOrganizationID returns,
	 * so it cannot be passed directly to the methods here that take BPMObjectID.
	 */
	public static final String BPM_ROOT_USER_ORG_ID = "F_0_0";
	
    public final String FIELD_NAME = "name";

    public final String FIELD_DESCRIPTION = "description";

    public final String FIELD_PARENT_OID = "parent_oid";

    public final String FIELD_OWNER_OID = "owner_oid";
    
    public final String FIELD_STRING_SET = "string_set";

    public final String FIELD_LEVEL = "level";
    
    public BPMObjectID getOrganizationID();

    public String getName();
    public void setName(String pString);

    public String getDescription();
    public void setDescription(String pString);

    public BPMObjectID getParent_OID();
    public void setParent_OID(BPMObjectID pParent);

    /**
     * The owner uses the portal ObjectID type rather than BPMObjectID, the same type that
     * findByOwner_OID takes.
     */
    public com.ibm.portal.ObjectID getOwner_OID();
    public void setOwner_OID(com.ibm.portal.ObjectID pOwner);

    public String getString_Set();
    public void setString_Set(String pString_Set);

    public int getLevel();
    public void setLevel(int pLevel);

}
