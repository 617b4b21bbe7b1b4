/*
 * Creates data sources and looks them up through findByName, findLikeName, findByConfiguration or
 * findAll; each finder returns a List and may throw DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMDataSource BPMDataSource}.
 * 
 */
public interface BPMDataSourceHome extends BPMResourceHome {
    public BPMDataSource create();

    public List findByName(String name) throws DataBackendException;

    public List findLikeName(String name) throws DataBackendException;

    public List findAll() throws DataBackendException;

	public List findByConfiguration(String configName) throws DataBackendException;
}
