/*
 * Declares creation and lookup for BPMExecutionShare records by execution ID, by scorecard ID, or
 * by both together. Each finder declares DataBackendException, and the single-ID finders return
 * raw Lists.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMExecutionShareHome extends BPMResourceHome {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public BPMExecutionShare create();

    public List findByExecution_OID(BPMObjectID aExecution_OID) throws DataBackendException;

    /**
     * Argument order differs from the field order in BPMExecutionShare: the scorecard ID is passed
     * first in the combined finder below.
     */
    public List findByScorecard_OID(BPMObjectID aScorecard_OID) throws DataBackendException;

    /**
     * Unlike the other finders, this returns the single matching share (or null) rather than a List.
     */
    public BPMExecutionShare findByScorecard_OIDAndExecution_OID(BPMObjectID aScorecard_OID, BPMObjectID aExecution_OID)
            throws DataBackendException;
}
