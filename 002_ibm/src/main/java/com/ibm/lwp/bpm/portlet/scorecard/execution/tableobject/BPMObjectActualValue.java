package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A BPMObjectActualValue is an expanded row of a BPMObjectActualValueTable. 
 * 
 */
public class BPMObjectActualValue extends BPMObjectImpl 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The descriptor is loaded once, when the class is initialised, and every actual value row
	 * returns this same shared instance.
	 */
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorActualValue");

	/**
	 * BPMObjectDescriptor Factory
	 * 
	 * @param actualValue
	 */
	private static BPMObjectDescriptor loadDescriptor(String actualValue)	{
		return BPMDescriptorFactory.getObjectDescriptor(actualValue);
	}

	/**
	 * Constructor
	 * 
	 */
	public BPMObjectActualValue(BPMObjectKey key) {

		super();
		// The key is the only state set here; the owning table builds it from the actual value's
		// object ID.
		setKey(key);

	}

	/**
	 * An actual value row has no children to load.
	 */
	public boolean loadChildren(boolean protect, PortletRequest request){

		// A leaf row reports success without doing any work, so its child list stays as it is.
		return true;
	}

	/**
	 * The parent is set by the owning table, so there is nothing to load.
	 */
	public boolean loadParent(boolean protect){

		return true;
	}

	/**
	 * Return an instance of a BPMObjectDescriptorActualValue for this object
	 */
	public BPMObjectDescriptor getDescriptor(){
		return BPMObjectActualValue._descriptor;
	}

}
