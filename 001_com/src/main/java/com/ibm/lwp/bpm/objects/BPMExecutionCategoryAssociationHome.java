/*
 * Finds BPMExecutionCategoryAssociation rows from either side of the pairing, by execution ID or
 * by category ID. Both finders return raw Lists, so callers must cast elements, and both declare
 * DataBackendException while create declares none.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMExecutionCategoryAssociationHome extends BPMResourceHome {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public BPMExecutionCategoryAssociation create();

    public List findByExecution_OID(BPMObjectID aExecution_OID) throws DataBackendException;

    public List findByCategory_OID(BPMObjectID aCategory_OID) throws DataBackendException;
}
