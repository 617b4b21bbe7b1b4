package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A BPMObjectExecution is an expanded row of a BPMObjectExecutionTable. 
 * 
 */
public class BPMObjectExecution extends BPMObjectImpl 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The descriptor is loaded once, when the class is initialised, and every execution row
	 * returns this same shared instance.
	 */
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorExecution");
	/**
	 * This is 0 until setPushType is called. No value is checked or mapped here.
	 */
	private int _pushType;

	/**
	 * BPMObjectDescriptor Factory
	 * 
	 * @param execution
	 */
	private static BPMObjectDescriptor loadDescriptor(String execution)	{
		return BPMDescriptorFactory.getObjectDescriptor(execution);
	}

	/**
	 * Constructor
	 * 
	 */
	public BPMObjectExecution(BPMObjectKey key) {

		super();
		setKey(key);

	}

	/**
	 * An execution row has no children to load.
	 */
	public boolean loadChildren(boolean protect, PortletRequest request){

		// A leaf row reports success without doing any work, so its child list stays as it is.
		return true;
	}

	/**
	 * There is no parent to load.
	 */
	public boolean loadParent(boolean protect){

		return true;
	}

	/**
	 * Return an instance of a BPMObjectDescriptorExecution for this object
	 */
	public BPMObjectDescriptor getDescriptor(){
		return BPMObjectExecution._descriptor;
	}

	/**
	 * Get the type of push this execution is associated with.
	 *
	 */
	public int getPushType()
	{
		return this._pushType;
	}

	/**
	 * Set the type of push this execution is associated with.
	 *
	 * @param pushType the type of push this execution is associated with
	 */
	public void setPushType(int pushType)
	{
		// The value is stored as given, with no range check.
		this._pushType = pushType;
	}
}
