package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for scorecards. Every finder casts persister to BPMScorecardPersister and passes its
 * arguments through unchanged, so all filtering rules live in that persister.
 */
public class BPMScorecardHomeImpl
    extends BPMResourceHomeImpl
    implements BPMScorecardHome
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * Constructor for this Scorecard
     */
    public BPMScorecardHomeImpl() {
        super();
        // Must stay a BPMScorecardPersister, or every finder fails its cast.
        persister = BPMScorecardPersister.getPersister();
    }
    
    /**
     * create()
     *
     * creates new BPMScorecard
     *
     * @return BPMScorecard
     */
    public BPMScorecard create() {
        // Built in memory only with the shared persister. This method runs no query itself.
        BPMScorecardImpl resource = new BPMScorecardImpl((BPMScorecardPersister)persister);
        
        return resource;
    }
    
    /**
     * findByProperty
     *
     * Finds a BPMScorecard by the given property
     *
     * @param <code>owner</code>of the object to find
     *
     * @return List of BPMScorecard objects, which may be
     *				empty, but never null.
     */
    public List findByOwner_OID(BPMObjectID owner)
        throws DataBackendException {
        // owner is forwarded as given, including null.
        return ((BPMScorecardPersister)persister).findByOwner_OID(owner);
    }

    /**
     * findByGroupAndOwnerOID
     *
     * Finds a BPMScorecard by the given property
     *
     * @param <code>OID, beDeleted</code>of the object to find
     *
     * @return List of BPMScorecard objects, which may be
     *				empty, but never null.
     */
    public List findByGroupAndOwnerOID(BPMObjectID OID, int beDeleted)
        throws DataBackendException {
        // OID and the beDeleted flag are forwarded in this order, with no check on the flag's
        // value.
        return ((BPMScorecardPersister)persister).findByGroupAndOwnerOID(OID, beDeleted);
    }

    /**
     * findByGroupAndName
     *
     * Finds a BPMScorecard by the given property
     *
     * @param <code>name</code>of the object to find
     *
     * @return List of BPMScorecard objects, which may be
     *				empty, but never null.
     */
    public List findByGroupAndName(String name)
        throws DataBackendException {
        // name is passed on as is, with no trimming or case change here.
        return ((BPMScorecardPersister)persister).findByGroupAndName(name);
    }

    /**
     * findAllByGroup
     *
     * @return List of BPMScorecard objects, which may be,
     *          empty, but never null.
     */
    public List findAllByGroup()
        throws DataBackendException {
        // Takes no arguments. Which rows count as the group is decided entirely in the persister.
        return ((BPMScorecardPersister)persister).findAllByGroup();
    }

    /**
     * findByTo_Be_Deleted
     *
     * Finds a BPMScorecard by the given property
     *
     * @param <code>beDeleted</code>of the object to find
     *
     * @return List of BPMScorecard objects, which may be
     *				empty, but never null.
     */
    public List findByTo_Be_Deleted(int beDeleted)
        throws DataBackendException {
        // beDeleted is forwarded as given, with no range check here.
        return ((BPMScorecardPersister)persister).findByTo_Be_Deleted(beDeleted);
    }

    /**
     * findByCategory_OID
     *
     * Finds a BPMScorecard by the given property
     *
     * @param <code>category_OID</code>of the object to find
     *
     * @return List of BPMScorecard objects, which may be
     *				empty, but never null.
     */
    public List findByCategory_OID(BPMObjectID category_OID)
        throws DataBackendException
    {
        // category_OID is forwarded unchanged to the persister's finder.
        return ((BPMScorecardPersister)persister).findByCategory_OID(category_OID);
    }
}
