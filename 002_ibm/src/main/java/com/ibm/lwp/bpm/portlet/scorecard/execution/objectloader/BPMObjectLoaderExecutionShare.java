/*
 * Fills one execution-share row from the scorecard list held in the request's ExecutionContext. It
 * uses the row's own index to pick the scorecard and adds three text attributes: the owner's user
 * name, the owner's email address and the scorecard name.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecutionShare;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Object Loader class for execution share table.
 */
public class BPMObjectLoaderExecutionShare extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © " +
											"Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with " +
											"Example Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderExecutionShare.class);

	/**
	 * Loads the BPM object attributes.
	 *
	 * @param request portlet request
	 * @param obj     BPM object need to load
	 * @param key     BPM object key
	 */
	public void load(PortletRequest request, BPMObject obj, BPMObjectKey key)
			throws BPMException {

		if (logger.isLogging(111))
			logger.entry(111, "load", obj, key);

		ArrayList objectAttributeList = new ArrayList();

		// The cast requires a BPMObjectExecutionShare, because only that type carries the row
		// index.
		BPMObjectExecutionShare taskSharingTable = (BPMObjectExecutionShare) obj;

		ExecutionContext execContext = ExecutionContext.getContext(request);
		ArrayList scorecardList = execContext.getScorecardList();

		// The index must lie within the context's scorecard list; an out-of-range index throws
		// IndexOutOfBoundsException, which is not caught here.
		int nIndex = taskSharingTable.getIndex();
		Scorecard scorecard = (Scorecard) scorecardList.get(nIndex);

		objectAttributeList.add(new BPMObjectAttributeText(scorecard.getUser().getUserName()));

		String strUserEmail = scorecard.getUser().getUserEmailAddress();
		objectAttributeList.add(new BPMObjectAttributeText(strUserEmail));
		
		objectAttributeList.add(new BPMObjectAttributeText(scorecard.getScorecardName()));

		// Attribute order is user name, email, scorecard name.
		obj.setAttributes(objectAttributeList);

		if (logger.isLogging(111))
			logger.exit(111, "load");
	}
}
