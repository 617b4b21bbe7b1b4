/*
 * Declares a stored perspective with a name, description and parent BPMObjectID, so perspectives
 * can nest under one another, with constants giving the field-name strings.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMPerspective extends BPMResource {
	
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
    public final String FIELD_NAME = "name";

    public final String FIELD_DESCRIPTION = "description";

    /**
     * The parent link is a BPMObjectID, the same type that BPMPerspectiveHome.findByParent_OID
     * accepts to list children.
     */
    public final String FIELD_PARENT_OID = "parent_oid";

    public BPMObjectID getPerspectiveID();

    public String getName();
    public void setName(String pString);

    public String getDescription();
    public void setDescription(String pString);

    public BPMObjectID getParent_OID();
    public void setParent_OID(BPMObjectID pParent);
}
