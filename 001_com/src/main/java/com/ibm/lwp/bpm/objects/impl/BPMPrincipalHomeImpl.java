package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is an implementation of the <code>BPMPrincipalHome</code> interface, and the 
 * capability of create a <code>BPMPrincipal</code>. 
 * This class implements the <code>create()</code>.
 */

public class BPMPrincipalHomeImpl extends BPMResourceHomeImpl implements BPMPrincipalHome {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	//
	// when created, assign appropriate BPMPrincipalPersister
	//
    public BPMPrincipalHomeImpl() {
    	// Every home shares the static persister from getPersister(). create() and findByExtUser
    	// cast it back, so it must stay a BPMPrincipalPersister.
    	persister = BPMPrincipalPersister.getPersister ();
    }
    //
    // create a BPMPrincipal instance
    //
    public BPMPrincipal create () {
    	// return instance of BPMPrincipal
        return new BPMPrincipalImpl ( (BPMPrincipalPersister) persister );
    }

	/**
	 * Delegates to the persister's exact match on the EXTUSER column.
	 */
	public List findByExtUser (String extUser) throws DataBackendException {
	    return ( (BPMPrincipalPersister) this.persister).findByExtUser(extUser);
	}
}
