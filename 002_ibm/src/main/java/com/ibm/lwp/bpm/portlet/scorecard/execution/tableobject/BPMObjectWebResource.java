/*
 * Represents one row of a web resource table as a leaf object: loadChildren and loadParent do
 * nothing and report success, getDescriptor returns the class-wide descriptor, and the row carries
 * an index that BPMObjectWebResourceTable sets to the resource's position in the context's web
 * resource list.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectWebResource extends BPMObjectImpl
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorWebResource");

	private static BPMObjectDescriptor loadDescriptor(String descriptorName)
	{
		return BPMDescriptorFactory.getObjectDescriptor(descriptorName);
	}

	public boolean loadChildren(boolean forceLoad, PortletRequest request)
	{
		return true;
	}

	public boolean loadParent(boolean forceLoad)
	{
		return true;
	}

	public BPMObjectDescriptor getDescriptor()
	{
		return _descriptor;
	}

	/**
	 * Stays -1 until setIndex is called, so -1 marks a row that was never given a position.
	 */
	private int _index = -1;

	public int getIndex()
	{
		return this._index;
	}

	public void setIndex(int i)
	{
		this._index = i;
	}

	/**
	 * BPMObjectWebResourceTable passes its own key here, so the index is what distinguishes rows.
	 */
	public BPMObjectWebResource(BPMObjectKey key)
	{
		this.setKey(key);
	}

}
