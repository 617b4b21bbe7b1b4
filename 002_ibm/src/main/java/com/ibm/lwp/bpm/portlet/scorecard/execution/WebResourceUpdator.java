package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.UpdateBPMWebResourceCommand;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * WebResourceUpdator.java<br>
 * 
 * Includes the method to update web resources.
 */

public class WebResourceUpdator {

	private static Logger logger = LogManager.getLogManager().getLogger(WebResourceUpdator.class);

	/**
	 * Writes name, link, type, favorite flag and display type of an existing Web Resource
	 * 
	 * @param webResource
	 *            WebResource, its object ID names the stored one
	 * @param req
	 *            PortletRequest
	 * @throws Exception
	 */
	public static void update(WebResource webResource, PortletRequest req) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "update", webResource); //$NON-NLS-1$
		}

		UpdateBPMWebResourceCommand _updateBPMWebResourceCommand = null;
		boolean success = false;

		try {
			_updateBPMWebResourceCommand = new UpdateBPMWebResourceCommand();
			_updateBPMWebResourceCommand.setObjectID(webResource.getObjectOID());
			_updateBPMWebResourceCommand.setWebResourceURL(webResource.getLink());

			// set the resource type: 1 = portal page, 2 = other resource
			if (webResource.getType().equals("portal.page")) //$NON-NLS-1$
				_updateBPMWebResourceCommand.setWebResourceType(BPMWebResource.TYPE_INTERNAL);
			else
				_updateBPMWebResourceCommand.setWebResourceType(BPMWebResource.TYPE_EXTERNAL);

			_updateBPMWebResourceCommand.setWebResourceName(webResource.getName());
			_updateBPMWebResourceCommand.setUser(WpsIDUtil.getUser(req));
			_updateBPMWebResourceCommand.setFavorite(webResource.getFavorite());

			// set the displayType: 2 = full window, 1 = otherwise
			if (webResource.getDisplay().equals("display.in.full.window")) //$NON-NLS-1$
				_updateBPMWebResourceCommand.setDisplayType(BPMWebResource.DISPLAY_TYPE_SEPARATE);
			else
				_updateBPMWebResourceCommand.setDisplayType(BPMWebResource.DISPLAY_TYPE_INLINE);

			if (_updateBPMWebResourceCommand.isReadyToCallExecute()) {
				_updateBPMWebResourceCommand.execute();
				// execute status 1 means the command succeeded
				if (_updateBPMWebResourceCommand.getExecuteStatus() == 1)
					success = true;
			} else {
				logger.text(100, "update", "Command is not ready to call execute"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception newErr) {
			newErr.printStackTrace();
			throw new Exception();
		}
		if (!success) {
			logger.text(100, "update", "Command execute status is not ok."); //$NON-NLS-1$ //$NON-NLS-2$
			throw new Exception(_updateBPMWebResourceCommand.getException() != null
					? _updateBPMWebResourceCommand.getException().getMessage()
					: "Command execute status is not ok."); //$NON-NLS-1$
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "update"); //$NON-NLS-1$
		}
	}
}
