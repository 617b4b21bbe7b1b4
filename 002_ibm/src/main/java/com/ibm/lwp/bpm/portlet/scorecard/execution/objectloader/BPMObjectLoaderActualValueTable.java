package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * load sets nothing, so a table object keeps whatever attributes it already has.
 */
public class BPMObjectLoaderActualValueTable extends BPMObjectLoaderImpl {
    private static final String
    COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** 
	 * Interface method itself -> load; loads no attributes.
	 *
	 * @param request portlet request
	 * @param object BPM object the function is applied
	 * @param key BPM object key
	 * @exception BPMException
	 */
	public void load(
		PortletRequest request,
		BPMObject object,
		BPMObjectKey key)
		throws BPMException {
		

	}

}
