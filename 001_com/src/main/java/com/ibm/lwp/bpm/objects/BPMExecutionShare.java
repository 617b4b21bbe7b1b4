/*
 * Describes a stored pairing of an execution ID with a scorecard ID, each with a getter, a setter
 * and a FIELD_ constant naming it.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMExecutionShare extends BPMResource {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public static final String FIELD_EXECUTION_OID = "execution_OID";

    public static final String FIELD_SCORECARD_OID = "scorecard_OID";

    /**
     * The share's own ID has no setter here; only the two linked IDs can be written through this
     * interface.
     */
    public BPMObjectID getExecutionShareID();

    public BPMObjectID getExecution_OID();

    public void setExecution_OID(BPMObjectID aExecution_OID);

    public BPMObjectID getScorecard_OID();

    public void setScorecard_OID(BPMObjectID aScorecard_OID);
}
