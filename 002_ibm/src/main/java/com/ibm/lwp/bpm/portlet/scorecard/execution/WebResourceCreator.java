package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMWebResourceCommand;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * WebResourceCreator.java<br>
 * 
 * Includes the method to create web resources.
 */

public class WebResourceCreator {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(WebResourceCreator.class);

	/**
	 * Creates a new Web Resource
	 * 
	 * @param webResource
	 *            WebResource
	 * @param req
	 *            PortletRequest
	 * @return _userOID the object ID of the new web resource.
	 * @throws Exception
	 */
	public static BPMObjectID create(WebResource webResource, PortletRequest req) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(
				111,
				"create", //$NON-NLS-1$
				webResource,
				ExecutionContext.getContext(req).getCurrentExecution());
		}

		AddBPMWebResourceCommand _addBPMWebResourceCommand = null;
		boolean success = false;

		// The current execution must be a BPMObjective. This cast sits outside the try, so a
		// ClassCastException propagates as it is rather than being replaced below.
		BPMObjective curExecution =
			(BPMObjective) ExecutionContext.getContext(req).getCurrentExecution();

		BPMObjectID _userOID = null;

		try {
			_addBPMWebResourceCommand = new AddBPMWebResourceCommand();

			// set objective_OID
			_addBPMWebResourceCommand.setObjective_OID(curExecution.getObjectiveID());

			// set the URL
			_addBPMWebResourceCommand.setWebResourceURL(webResource.getLink());

			// set the resource type: 1 = portal page, 2 = other resource
			if (webResource.getType().equals("portal.page")) //$NON-NLS-1$
				_addBPMWebResourceCommand
					.setWebResourceType(BPMWebResource.TYPE_INTERNAL);
			else
				_addBPMWebResourceCommand
					.setWebResourceType(BPMWebResource.TYPE_EXTERNAL);

			// set the name of the web resource
			_addBPMWebResourceCommand.setWebResourceName(webResource.getName());

			// set the owner of the web resource
			_addBPMWebResourceCommand.setUser(WpsIDUtil.getUser(req));

			// set the favorite flag
			_addBPMWebResourceCommand.setFavorite(webResource.getFavorite());

			// set the displayType: 2 = full window, 1 = otherwise
			if (webResource.getDisplay().equals("display.in.full.window")) //$NON-NLS-1$
				_addBPMWebResourceCommand.setDisplayType(BPMWebResource.DISPLAY_TYPE_SEPARATE);
			else
				_addBPMWebResourceCommand
					.setDisplayType(BPMWebResource.DISPLAY_TYPE_INLINE);
			// When the command reports it is not ready, execute is skipped and success stays
			// false. The method then throws at the end, using the command's exception message.
			if (_addBPMWebResourceCommand.isReadyToCallExecute()) {
				_addBPMWebResourceCommand.execute();
				// execute status 1 means the command succeeded
				if (_addBPMWebResourceCommand.getExecuteStatus()
					== 1)
					success = true;
			} else {
				logger.text(100, "create", "Command is not ready to call execute"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception newErr) {
			newErr.printStackTrace();
			// Any exception from building or executing the command is wrapped in an Exception
			// that keeps its message and cause.
			throw new Exception(newErr.getMessage(), newErr);
		}
		if (success) {
			// The value returned is the ID of the web resource the command created.
			_userOID = _addBPMWebResourceCommand.getWebResource().getObjectID();

			if (logger.isLogging(111)) {
				logger.exit(111, "create"); //$NON-NLS-1$ 
			}

			return _userOID;
		} else {
			logger.text(100, "create", "Command execute status is not ok."); //$NON-NLS-1$ //$NON-NLS-2$
			throw new Exception(_addBPMWebResourceCommand.getException() != null ? _addBPMWebResourceCommand.getException().getMessage()
					: "Command execute status is not ok.");
		}
	}
}
