/*
 * Creates task log details and lists those that belong to one task log identifier, throwing
 * DataBackendException on back-end failure.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMTaskLogDetailHome extends BPMResourceHome {
	
	public BPMTaskLogDetail create();
	
	public List findByTaskLog_OID(BPMObjectID oid) throws DataBackendException;

}
