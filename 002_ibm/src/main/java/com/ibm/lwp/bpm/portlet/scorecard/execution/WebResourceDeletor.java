package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMWebResourceCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * WebResourceDeletor.java<br>
 * 
 * Includes the method to delete web resources.
 */

public class WebResourceDeletor {

	private static Logger logger = LogManager.getLogManager().getLogger(WebResourceDeletor.class);

	/**
	 * Deletes a Web Resource
	 * 
	 * @param oid
	 *            BPMObjectID of the web resource
	 * @param req
	 *            PortletRequest
	 * @throws Exception
	 */
	public static void delete(BPMObjectID oid, PortletRequest req) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "delete", oid); //$NON-NLS-1$
		}

		DeleteBPMWebResourceCommand _deleteBPMWebResourceCommand = null;
		boolean success = false;

		try {
			_deleteBPMWebResourceCommand = new DeleteBPMWebResourceCommand();
			_deleteBPMWebResourceCommand.setObjectID(oid);
			_deleteBPMWebResourceCommand.setUser(WpsIDUtil.getUser(req));

			if (_deleteBPMWebResourceCommand.isReadyToCallExecute()) {
				_deleteBPMWebResourceCommand.execute();
				// execute status 1 means the command succeeded
				if (_deleteBPMWebResourceCommand.getExecuteStatus() == 1)
					success = true;
			} else {
				logger.text(100, "delete", "Command is not ready to call execute"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception newErr) {
			newErr.printStackTrace();
			throw new Exception();
		}
		if (!success) {
			logger.text(100, "delete", "Command execute status is not ok."); //$NON-NLS-1$ //$NON-NLS-2$
			throw new Exception(_deleteBPMWebResourceCommand.getException() != null
					? _deleteBPMWebResourceCommand.getException().getMessage()
					: "Command execute status is not ok."); //$NON-NLS-1$
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "delete"); //$NON-NLS-1$
		}
	}
}
