/*
 * Declares creation and lookup for BPMExecutionCategory records; findByOwner_OID and
 * findByParent_OID match the two ID fields that BPMExecutionCategory exposes, and each returns a
 * raw List.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMExecutionCategoryHome extends BPMResourceHome {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public BPMExecutionCategory create();

    public List findByOwner_OID(BPMObjectID aOwner_OID) throws DataBackendException;

    public List findByParent_OID(BPMObjectID aParent_OID) throws DataBackendException;
}
