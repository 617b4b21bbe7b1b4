/*
 * Leaves the linkages table object untouched: load is empty, so no attributes are set and no query
 * runs.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectLoaderLinkagesTable extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Returns at once; request, object and key are all ignored and no exception is thrown.
	 */
	public void load(PortletRequest request, BPMObject bpmObject, BPMObjectKey key)
		throws BPMException {
	}
}
