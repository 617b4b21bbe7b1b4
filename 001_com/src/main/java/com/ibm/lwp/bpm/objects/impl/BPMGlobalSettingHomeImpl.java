package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMGlobalSettingHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for global settings. Creation and lookups are delegated to the shared
 * BPMGlobalSettingPersister.
 */
public class BPMGlobalSettingHomeImpl extends BPMResourceHomeImpl 
	    implements BPMGlobalSettingHome {
	/**
	 * Constructor of the Resource Home.
	 */
	public BPMGlobalSettingHomeImpl()
	    {
	     // Every home built here uses the one persister returned by getPersister.
	     persister = BPMGlobalSettingPersister.getPersister();
	    }
	/*----------*/
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.objects.BPMGlobalSettingHome#create()
	 */
	public BPMGlobalSetting create() 
	    {
	     // The cast holds because the constructor always assigns a BPMGlobalSettingPersister.
	     return new BPMGlobalSettingImpl((BPMGlobalSettingPersister)persister);
	    }
	/*----------*/
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.objects.BPMGlobalSettingHome#findByKey(java.lang.String)
	 */
	public List findByKey(String finder) 
	         throws DataBackendException 
	    {
	     // The list holds only settings whose key matches exactly.
	     return ((BPMGlobalSettingPersister)persister).findByKey(finder) ;
	    }
	/**
	 * Returns a list of all instances whose key is like the given finder.
	 * @return List
	 * @param finder the key that is to be found
	 */
	 public List findLikeKey(String finder)
	     throws DataBackendException
	    {
	     return ((BPMGlobalSettingPersister)persister).findLikeKey(finder);
	    } 
}
