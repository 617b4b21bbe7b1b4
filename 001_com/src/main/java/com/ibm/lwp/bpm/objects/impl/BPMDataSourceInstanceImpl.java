/*
 * In-memory value object for one data-source instance, holding the ID of the data source it
 * belongs to and an attributes string; the instance persister fills and reads it.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;

public class BPMDataSourceInstanceImpl extends BPMResourceImpl
    implements BPMDataSourceInstance
{
    private static final int NULLVALUE = -1;
    /**
     * Read back as a DATASOURCE-typed ID, so it is expected to name a data source.
     */
    private BPMObjectID _dataSource_OID = null;
    /**
     * Must be non-null before storing. The persister writes it as Base64 of its UTF-8 bytes and
     * decodes it back on read.
     */
    private String _instance_Attributes = null;

    public BPMDataSourceInstanceImpl(BPMDataSourceInstancePersister persister) 
    {
	  super(persister);
    }
    
    public BPMObjectID getDataSourceInstanceID()
    {
	    return getObjectID();
    }

    public BPMObjectID getDataSource_OID()
    {
	    return _dataSource_OID;
    }

    public void setDataSource_OID(BPMObjectID dataSource_OID)
    {
	    _dataSource_OID = dataSource_OID;
    }

    public String getInstance_Attributes()
    {
	    return _instance_Attributes;
    }

    public void setInstance_Attributes(String instance_Attributes)
    {
	    _instance_Attributes = instance_Attributes;
    }

}
