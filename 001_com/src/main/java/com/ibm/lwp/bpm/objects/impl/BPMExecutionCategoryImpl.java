package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;

/**
 * BPMExecutionCategoryImpl is the implementation of the ExecutionCategory interface.
 *
 * See {@link com.ibm.lwp.bpm.objects.BPMExecutionCategory}
 */
public class BPMExecutionCategoryImpl extends BPMResourceImpl implements BPMExecutionCategory
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";
    /* _name attribute.  */
    private String _name = null;
    /* _owner_OID attribute.  */
    private BPMObjectID _owner_OID = null;
    /* _parent_OID attribute.  */
    private BPMObjectID _parent_OID = null;

    /**
     * BPMExecutionCategoryImpl constructor.
     *
     * @param persister
     */
    public BPMExecutionCategoryImpl(BPMExecutionCategoryPersister persister)
    {
        // The persister is passed to the base class. The mapping also builds categories this way
        // when it reads rows.
        super(persister);
    }

    /**
     * getExecutionCategoryID  this equals getObjectID
     *
     */
    public BPMObjectID getExecutionCategoryID()
    {
        // A category has no separate id: its identity is its object id.
        return this.getObjectID();
    }
	
    /**
     * getName getter for the name attribute.
     *
     */
    public String getName()
    {
        return _name;
    }
	
    /**
     * setName setter for the name attribute.
     *
     */
    public void setName(String newValue)
    {
        this._name = newValue;
    }
	
    /**
     * getOwner_OID getter for the owner_OID attribute.
     *
     */
    public BPMObjectID getOwner_OID()
    {
        return _owner_OID;
    }
	
    /**
     * setOwner_OID setter for the owner_OID attribute.
     *
     */
    public void setOwner_OID(BPMObjectID newValue)
    {
        this._owner_OID = newValue;
    }
	
    /**
     * getParent_OID getter for the parent_OID attribute.
     *
     */
    public BPMObjectID getParent_OID()
    {
        return _parent_OID;
    }
	
    /**
     * setParent_OID setter for the parent_OID attribute.
     *
     */
    public void setParent_OID(BPMObjectID newValue)
    {
        // A category's parent is another category. getValues reads PARENT_OID back as an
        // EXECUTIONCATEGORY id.
        this._parent_OID = newValue;
    }
}
