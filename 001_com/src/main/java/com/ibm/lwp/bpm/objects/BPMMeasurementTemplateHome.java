/*
 * Creates measurement templates and finds them by name or by category object id; both finders
 * return a raw List and may throw DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMMeasurementTemplateHome extends BPMResourceHome {

	public BPMMeasurementTemplate create();
	
	public List findByName(String name) throws DataBackendException;
	
	public List findByCategory_OID(BPMObjectID category_OID) throws DataBackendException;

}
