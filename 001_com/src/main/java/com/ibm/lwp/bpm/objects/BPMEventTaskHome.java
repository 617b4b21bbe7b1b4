/*
 * Declares creation and lookup for BPMEventTask records by async event ID, by task ID or by WAS
 * task ID; each finder returns a raw List and may throw DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMEventTaskHome extends BPMResourceHome {
    public BPMEventTask create();

    public List findByAsyncEvent_OID(BPMObjectID aAsyncEvent_OID) throws DataBackendException;

    public List findByTask_OID(BPMObjectID aTask_OID) throws DataBackendException;

    public List findByWASTaskID(BPMObjectID aWASTask_ID) throws DataBackendException;
}
