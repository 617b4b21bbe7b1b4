package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A BPMObjectAssociation is an expanded row of a BPMObjectAssociationTable. 
 * 
 */
public class BPMObjectAssociation extends BPMObjectImpl
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The descriptor is loaded once, when the class is initialised, and every association row
	 * returns this same shared instance.
	 */
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorAssociation");

	/**
	 * BPMObjectDescriptor Factory
	 * 
	 * @param association
	 */
	private static BPMObjectDescriptor loadDescriptor(String association)
	{
		return BPMDescriptorFactory.getObjectDescriptor(association);
	}

	/**
	 * Constructor
	 * 
	 */
	public BPMObjectAssociation(BPMObjectKey key)
	{
		super();
		setKey(key);
	}

	/**
	 * An association row has no children to load.
	 */
	public boolean loadChildren(boolean protect, PortletRequest request)
	{
		return true;
	}

	/**
	 * The parent is set by the owning table, so there is nothing to load.
	 */
	public boolean loadParent(boolean protect)
	{
		return true;
	}

	/**
	 * Return an instance of a BPMObjectDescriptorAssociation for this object
	 */
	public BPMObjectDescriptor getDescriptor()
	{
		return BPMObjectAssociation._descriptor;
	}

	
	/**
	 * The index stays -1 until setIndex is called, so a row that was never placed cannot be
	 * mistaken for position 0.
	 */
	private int _index = -1;
	/**
	 * Get the index of this association within the list of associations that this association is a member of.
	 *
	 */
	public int getIndex()
	{
		return this._index;
	}

	/**
	 * Set the index of this association within the list of associations that this association is a member of.
	 * 
	 * @param index
	 */
	public void setIndex(int index)
	{
		// No range check is done here. The caller must pass the row's position in its list.
		this._index = index;
	}
}
