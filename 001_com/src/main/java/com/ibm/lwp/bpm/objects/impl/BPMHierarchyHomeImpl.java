package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for hierarchies. Creation and lookups are delegated to the shared BPMHierarchyPersister.
 */
public class BPMHierarchyHomeImpl extends BPMResourceHomeImpl 
        implements BPMHierarchyHome 
{
	/**
	 * Constructor of the Resource Home.
	 */
	public BPMHierarchyHomeImpl()
	    {
	     // Every home built here uses the one persister returned by getPersister.
	     persister = BPMHierarchyPersister.getPersister();
	    }
	/*----------*/
	/**
	 * Creates a instance of the resource.
	 * @return	BPMHierarchy The generated resource
	 */
	public BPMHierarchy create()
	    {
	     // The cast holds because the constructor always assigns a BPMHierarchyPersister.
	     return new BPMHierarchyImpl((BPMHierarchyPersister)persister);
	    }
	/**
	 * Returns the Hierarchy that is associated with a given Label Key.
	 * @return List
	 * @param finder the Label Key that is to be found
	 */
	public List findByLabel_Key(String finder) 
	         throws DataBackendException 
	    {
	     return ((BPMHierarchyPersister)persister).findByLabel_Key(finder);
	    }
	
	/**
	 * Returns the Hierarchy that is Primary.
	 * @return List
	 * @param finder the isPrimary value
	 */
	public List findByPrimary(int finder) 
	         throws DataBackendException 
	    {
	     // The int is matched against the ISPRIMARY column as it stands, so the caller chooses
	     // which value counts as primary.
	     return ((BPMHierarchyPersister)persister).findByPrimary(finder);
	    }

}
