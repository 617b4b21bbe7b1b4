/*
 * Creates measurement template categories and looks them up by name, returning a raw List or
 * raising DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMMeasurementTemplateCategoryHome extends BPMResourceHome {

	public BPMMeasurementTemplateCategory create();
	
	public List findByName(String name) throws DataBackendException;

}
