/*
 * Declares creation and lookup for BPMDataSourceInstance: create takes no arguments, and both
 * finders return raw Lists and may throw DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMDataSourceInstanceHome extends BPMResourceHome {
    public BPMDataSourceInstance create();

    public List findByDataSource_OID(BPMObjectID dataSourceOID) throws DataBackendException;

    public List findAll() throws DataBackendException;

}
