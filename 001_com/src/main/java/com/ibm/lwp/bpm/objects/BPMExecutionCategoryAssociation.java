/*
 * Describes a stored pairing of an execution object ID with a category object ID; each side has a
 * getter, a setter and a FIELD_ constant naming it.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMExecutionCategoryAssociation extends BPMResource {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    /**
     * These name strings are compile-time constants that callers inline, so changing a value means
     * recompiling those callers.
     */
    public static final String FIELD_EXECUTION_OID = "execution_OID";

    public static final String FIELD_CATEGORY_OID = "category_OID";

    public BPMObjectID getExecutionCategoryAssociationID();

    public BPMObjectID getExecution_OID();

    public void setExecution_OID(BPMObjectID aExecution_OID);

    public BPMObjectID getCategory_OID();

    public void setCategory_OID(BPMObjectID aCategory_OID);
}
