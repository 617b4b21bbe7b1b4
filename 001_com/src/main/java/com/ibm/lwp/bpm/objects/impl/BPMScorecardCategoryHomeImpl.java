package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for scorecard categories. create() and the finder both go through the category persister
 * set in the constructor.
 */
public class BPMScorecardCategoryHomeImpl
    extends BPMResourceHomeImpl
    implements BPMScorecardCategoryHome
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * Constructor for this ScorecardCategory
     */
    public BPMScorecardCategoryHomeImpl() {
        super();
        // Methods here cast persister to BPMScorecardCategoryPersister, so it must keep that type.
        persister = BPMScorecardCategoryPersister.getPersister();
    }
    
    /**
     * create()
     *
     * creates new BPMScorecardCategory
     *
     * @return BPMScorecardCategory
     */
    public BPMScorecardCategory create() {
        // Built in memory only. Name and parent stay null until set.
        BPMScorecardCategoryImpl resource = new BPMScorecardCategoryImpl((BPMScorecardCategoryPersister)persister);
        
        return resource;
    }
    
    /**
     * findByProperty
     *
     * Finds a BPMScorecardCategory by the given property
     *
     * @param <code>parent_OID</code>of the object to find
     *
     * @return List of BPMScorecardCategory objects, which may be
     *				empty, but never null.
     */
    public List findByParent_OID(BPMObjectID parent_OID)
        throws DataBackendException
    {
        // Returns the categories whose PARENT_OID equals parent_OID. parent_OID must be a
        // BPMObjectIDImpl or null.
        return ((BPMScorecardCategoryPersister)persister).findByParent_OID(parent_OID);
    }
}
