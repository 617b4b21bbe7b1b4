/*
 * Loader for the execution table object, whose load method leaves it unchanged.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Class to load the execution table.
 */
public class BPMObjectLoaderExecutionTable extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © "
										+ "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
										+ "US Government Users Restricted Rights - Use, duplication "
										+ "or disclosure restricted by GSA ADP Schedule Contract with "
										+ "Example Vendor.";

	/**
	 * Empty body: loading the table object adds no attributes and does not touch the request.
	 */
	public void load(PortletRequest request,
			BPMObject obj,
			BPMObjectKey key)
	throws BPMException {

	} // load
}
