/*
 * Creates measurement template values and finds them by template object id, optionally narrowed to
 * one int ordinal; both finders return a raw List and may throw DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMMeasurementTemplateValueHome extends BPMResourceHome {

	public BPMMeasurementTemplateValue create();
	
	public List findByMT_OID(BPMObjectID mt_OID) throws DataBackendException;
	
	public List findByMT_OIDAndOrdinal(BPMObjectID mt_OID, int ordinal) throws DataBackendException;

}
