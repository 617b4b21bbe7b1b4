package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;

/**
 * A category has a name and a parent category, stored in NAME and PARENT_OID. Both start null
 * until set.
 */
public class BPMScorecardCategoryImpl extends BPMResourceImpl implements BPMScorecardCategory {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final int NULLVALUE = -1;

    /**
     * The persister writes these fields in this order: NAME first, then PARENT_OID.
     */
    private String _name = null; // String
    private BPMObjectID _parent_OID = null; // BPMObjectID

    /**
     * Constructor for this ScorecardCategory
     */
    public BPMScorecardCategoryImpl(BPMScorecardCategoryPersister persister) {
        super(persister);
    }

    /**
     * getScorecardCategoryID
     *
     * @return BPMObjectID id object id of this category
     */
    public BPMObjectID getScorecardCategoryID() {
        // The ID is the resource's own object ID, not a separate field.
        return this.getObjectID();
    }

    /**
     * getName
     *
     * @return String name of this scorecard category
     */
    public String getName() {
        return _name;
    }

    /**
     * setName
     *
     * sets name of this scorecard category
     *
     * @param <code>name</code>
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * getParent_OID
     *
     * @return BPMObjectID parent id object id of parent scoreCard category of this scoreCard category
     */
    public BPMObjectID getParent_OID() {
        return _parent_OID;
    }

    /**
     * setParent_OID
     *
     * sets parent id object id of parent scoreCard category of this scoreCard category
     *
     * @param <code>parent_OID</code>
     */
    public void setParent_OID(BPMObjectID parent_OID) {
        // The parent is read back as a SCORECARDCATEGORY ID, so it should be another category's
        // ID. It must be a BPMObjectIDImpl or null when saved.
        _parent_OID = parent_OID;
    }

}
