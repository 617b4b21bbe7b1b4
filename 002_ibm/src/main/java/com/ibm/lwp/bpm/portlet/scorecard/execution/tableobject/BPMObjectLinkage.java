/*
 * Represents one row of the linkages table. It is a leaf object: both load methods succeed without
 * doing anything, and its descriptor is loaded once when the class is initialised. It carries only
 * an optional index.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Linkage 
 */
public class BPMObjectLinkage extends BPMObjectImpl	 {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - "
		+ "All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with "
		+ "Acme Software Ltd.";

	// copy of our descriptor
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorLinkage");
	private static BPMObjectDescriptor loadDescriptor(String descriptorKey) {
		return BPMDescriptorFactory.getObjectDescriptor(descriptorKey);
	}

	public BPMObjectLinkage(BPMObjectKey key) {
		setKey(key);
	}

	/**
	 * Has no children and no parent to load; returning true reports success at once.
	 */
	@Override
	public boolean loadChildren(boolean reload, PortletRequest request) {
		return true;
	}
	
	@Override
	public boolean loadParent(boolean reload) {
		return true;
	}
	
	@Override
	public BPMObjectDescriptor getDescriptor() {
		return _descriptor;
	}

	/**
	 * Stays -1 unless setIndex is called. BPMObjectLinkagesTable builds these rows without setting
	 * it, so rows made there keep -1.
	 */
	private int _index = -1;
	
	public int getIndex() {
    	return _index;
    }

	public void setIndex(int index) {
    	this._index = index;
    }
}
