/*
 * Creates security configurations and finds them by name, by name and type together, or by type
 * alone. The int type takes the values of the BPMSecurityConf type constants.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMSecurityConfHome extends
		BPMResourceHome {
	public BPMSecurityConf create();

	public List findByName(String name)
			throws DataBackendException;

	public List findByNameAndSecurityConf_Type(String name, int type) 
			throws DataBackendException;
	
	public List findByConfType(int securityConfType)
			throws DataBackendException;		 
}
