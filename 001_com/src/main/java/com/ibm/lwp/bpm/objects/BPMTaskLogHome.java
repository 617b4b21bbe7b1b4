/*
 * Creates task logs and lists the logs recorded for one event task identifier, throwing
 * DataBackendException on back-end failure.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMTaskLogHome extends
		BPMResourceHome {
	public BPMTaskLog create();
	
	public List findByEventTask_OID(BPMObjectID eventTaskOID) throws DataBackendException;

}
