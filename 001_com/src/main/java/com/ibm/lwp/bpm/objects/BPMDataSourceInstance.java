/*
 * Declares a stored resource that links a data-source object ID to a string of instance
 * attributes, each readable and writable.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMDataSourceInstance extends BPMResource {
    public static final String FIELD_DATASOURCE_OID = "datasource_OID";

    public static final String FIELD_INSTANCE_ATTRIBUTES = "instance_Attributes";

    /**
     * No setter is declared for this ID, unlike the two data fields.
     */
    public BPMObjectID getDataSourceInstanceID();

    public BPMObjectID getDataSource_OID();

    public void setDataSource_OID(BPMObjectID aDataSource_OID);

    public String getInstance_Attributes();

    public void setInstance_Attributes(String anInstance_Attributes);
}
