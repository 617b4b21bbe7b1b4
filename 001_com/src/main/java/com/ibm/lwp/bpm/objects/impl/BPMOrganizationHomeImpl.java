/*
 * Serves as the home for organizations. The constructor takes the persister's single INSTANCE,
 * create() builds organization objects bound to it, and each finder casts that persister back and
 * forwards the query.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.lwp.bpm.objects.BPMOrganizationHome;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMOrganizationHomeImpl extends BPMResourceHomeImpl implements BPMOrganizationHome
{

    /**  constructor **/
    public  BPMOrganizationHomeImpl() { 
       this.persister = BPMOrganizationPersister.getPersister(); 
    }

    /** Returns an instance of the persister object. **/
    public BPMOrganization create()
    {
        return new BPMOrganizationImpl( (BPMOrganizationPersister)persister);
    }

    public List findByParent_OID(BPMObjectID parent_OID)
    throws DataBackendException {
    	return ((BPMOrganizationPersister)persister).findByParent_OID(parent_OID);
    }

    /**
     * Takes a portal ObjectID rather than a BPMObjectID, which the persister matches against the
     * OWNER_OID column.
     */
    public List findByOwner_OID(ObjectID owner_OID)
    throws DataBackendException {
    	return ((BPMOrganizationPersister)persister).findByOwner_OID(owner_OID);
    }

    public List findLikeName(String name)
    throws DataBackendException {
    	return ((BPMOrganizationPersister)persister).findLikeName(name);
    }

	/**
	 * The persister builds the same PARENT_OID condition here as in findByParent_OID, so both
	 * return the same rows for the same parent ID.
	 */
	public List findRoot(BPMObjectID parent_OID) throws DataBackendException {
    	return ((BPMOrganizationPersister)persister).findRoot(parent_OID);
	}


}
