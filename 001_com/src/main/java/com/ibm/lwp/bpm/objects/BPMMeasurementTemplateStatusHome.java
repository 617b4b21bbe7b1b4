/*
 * Creates measurement template status records and finds them by template object id, returning a
 * raw List or raising DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMMeasurementTemplateStatusHome extends BPMResourceHome {

	public BPMMeasurementTemplateStatus create();
	
	public List findByMT_OID(BPMObjectID mt_OID) throws DataBackendException;

}
