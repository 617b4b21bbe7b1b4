/*
 * Serves as the home for resource instance policies. It creates new policy objects bound to the
 * shared persister and passes finder calls on to that persister. The constructor fills the
 * inherited persister field from BPMResourceInstancePolicyPersister.getPersister. Every later
 * method casts that field back to the concrete persister type.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMResourceInstancePolicyHomeImpl extends BPMResourceHomeImpl implements BPMResourceInstancePolicyHome {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	//
	// when created, assign appropriate BPMResourceInstancePolicyPersister
	//
    public BPMResourceInstancePolicyHomeImpl() {
    	// If this field held another persister type, create and both finders would fail with
    	// ClassCastException.
    	persister = BPMResourceInstancePolicyPersister.getPersister ();
    }
    //
    // create a BPMResourceInstancePolicy instance
    //
    public BPMResourceInstancePolicy create () {
    	// return instance of BPMResourceInstancePolicy
        return new BPMResourceInstancePolicyImpl ( (BPMResourceInstancePolicyPersister) persister );
    }
    //
    // finder methods required by BPM; delegate to implementation in Persister
    //
	public List findByAction_Set_OID (BPMObjectID id) throws DataBackendException {
	    // Returns the policies whose ACTION_SET_OID matches the given ID.
	    return ( (BPMResourceInstancePolicyPersister) this.persister).findByAction_Set_OID(id);
	}
	
	/**
	 * Both the resource type and the resource ID are passed on, and rows must match both of them.
	 */
	public List findByResourceTypeAndResourceOID ( BPMResourceType qRT, BPMObjectID qRO) throws DataBackendException {
	    return ( (BPMResourceInstancePolicyPersister) this.persister).findByResourceTypeAndResourceOID(qRT, qRO);
	}


}
