package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A BPMObjectExecutionShare is an expanded row of a BPMObjectExecutionShareTable. 
 * 
 */
public class BPMObjectExecutionShare extends BPMObjectImpl
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The descriptor is loaded once, when the class is initialised, and every share row returns
	 * this same shared instance.
	 */
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorExecutionShare");

	/**
	 * BPMObjectDescriptor Factory
	 * 
	 * @param executionShare
	 */
	private static BPMObjectDescriptor loadDescriptor(String executionShare)
	{
		return BPMDescriptorFactory.getObjectDescriptor(executionShare);
	}

	/**
	 * Constructor
	 * 
	 */
	public BPMObjectExecutionShare(BPMObjectKey key)
	{
		super();
		setKey(key);
	}

	/**
	 * A share row has no children to load.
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
	 * Return an instance of a BPMObjectDescriptorExecutionShare for this object
	 */
	public BPMObjectDescriptor getDescriptor()
	{
		return BPMObjectExecutionShare._descriptor;
	}

	
	/**
	 * The index stays -1 until setIndex is called. Rows share their table's key, so this index is
	 * the only thing that tells them apart.
	 */
	private int _index = -1;
	/**
	 * Get the index of this share within the list of shares that this share is a member of.
	 *
	 */
	public int getIndex()
	{
		return this._index;
	}

	/**
	 * Set the index of this share within the list of shares that this share is a member of.
	 * 
	 * @param index
	 */
	public void setIndex(int index)
	{
		// No range check is done here. The owning table passes positions 0 through size minus 1 of
		// the scorecard list.
		this._index = index;
	}
}
