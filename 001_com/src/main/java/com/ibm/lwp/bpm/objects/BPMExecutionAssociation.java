/*
 * Describes a stored link from one object ID to another, tagged with an int link type; the two
 * LINK_TYPE constants give the values 1 and 2.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMExecutionAssociation extends BPMResource {
    public static final int LINK_TYPE_INITIATIVE_OBJECTIVE = 1;

    public static final int LINK_TYPE_INITIATIVE_SCORECARD = 2;

    public static final String FIELD_FROM_OID = "From_OID";

    public static final String FIELD_TO_OID = "To_OID";

    public static final String FIELD_LINK_TYPE = "Link_Type";

    public BPMObjectID getExecutionAssociationID();

    public BPMObjectID getFrom_OID();

    public void setFrom_OID(BPMObjectID aFromOID);

    public BPMObjectID getTo_OID();

    public void setTo_OID(BPMObjectID aToOID);

    /**
     * The setter's signature accepts any int, not only the LINK_TYPE values declared above.
     */
    public int getLink_Type();

    public void setLink_Type(int aLink_Type);
}
