package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for labels. Creation and all lookups are delegated to the shared BPMLabelPersister.
 */
public class BPMLabelHomeImpl extends BPMResourceHomeImpl 
	    implements BPMLabelHome {
	/**
	 * Constructor of the Resource Home.
	 */
	public BPMLabelHomeImpl()
	    {
	     // Every home built here uses the one persister returned by getPersister.
	     persister = BPMLabelPersister.getPersister();
	    }
	/*----------*/
	/**
	 * Create a new Label Object
	 * @return BPMLabel
	 */
	public BPMLabel create(){
	     // The cast holds because the constructor always assigns a BPMLabelPersister.
	     return new BPMLabelImpl((BPMLabelPersister)persister);
	}
	/*----------*/
	/**
	 * Returns a list of all Labels that match a certain key.
	 * @return List
	 * @param finder the Label Key that is to be found
	 */
	public List findByLabel_Key(String finder) throws DataBackendException {
	     // Exact key match. One key can return several labels, for example one per locale.
	     return ((BPMLabelPersister)persister).findByLabel_Key(finder) ;
	}
		     
	/*----------*/
	/**
	 * Returns a list of all Labels whose key is like the given finder.
	 * @return List
	 * @param finder the Label Key that is to be found
	 */
	public List findLikeLabel_Key(String finder) 
		throws DataBackendException {
		     // Pattern match on the label key. The finder is passed to the persister unchanged.
		     return ((BPMLabelPersister)persister).findLikeLabel_Key(finder);
	}
	/*----------*/
	/**
	 * Returns a list of all Labels that match a certain key and a certain locale
	 * @return List
	 * @param finder1 the Label Key that is to be found
	 * @param finder2 the Locale that is to be found
	 */
	public List findByLabel_KeyAndLocale(String finder1, String finder2)
	    throws DataBackendException {
	     // finder1 is the label key and finder2 is the locale. Swapping them searches the wrong
	     // columns.
	     return ((BPMLabelPersister)persister).
													  				findByLabel_KeyAndLocale(finder1 ,finder2);
	}
	/*----------*/
	/**
	 * Returns a list of all Labels that match a certain locale
	 * @return List
	 * @param finder the Locale that is to be found
	 */
	public List findByLocale(String finder)
		     throws DataBackendException {
	     // Returns every label stored for that locale, whatever its key.
	     return ((BPMLabelPersister)persister).
	 			findByLocale(finder);
	}

}
