/*
 * Represents a linkage type as a plain leaf object holding one string value. Both load methods do
 * nothing and report success. The descriptor is read once, when the class is initialised, and is
 * returned for every instance.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Linkage type
 */
public class BPMObjectLinkageType extends BPMObjectImpl	 {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - "
		+ "All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with "
		+ "Acme Software Ltd.";

	// copy of our descriptor
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorLinkageType");
	private static BPMObjectDescriptor loadDescriptor(String descriptorKey) {
		return BPMDescriptorFactory.getObjectDescriptor(descriptorKey);
	}

	public BPMObjectLinkageType(BPMObjectKey key) {
		setKey(key);
	}

	/**
	 * Leaf object: there are no children or parent to fetch, so both loads report success
	 * immediately.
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
	 * Null until setValue is called; nothing in this class checks or interprets it.
	 */
	private String _value = null;

	/**
	 * Get the value
	 */
	public String getValue() {
		return _value;
	}	

	/**
	 * Set the value
	 * @param value
	 */
	public void setValue(String value) {
		_value = value;
	}
}
