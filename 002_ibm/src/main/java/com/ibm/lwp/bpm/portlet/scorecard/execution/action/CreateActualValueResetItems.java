/*
 * Clears the actual value form so the user can start again. ActualValue.resetActionForm resets the
 * form fields, then the value field is set to empty separately. The window stays in solo state and
 * the request is forwarded to "success".
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActualValueActionForm;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * class CreateActualValueResetItems
 */
public class CreateActualValueResetItems extends StrutsAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			CreateActualValueResetItems.class);

	/**
	 * Resets the actual value form fields.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request)
			throws AccessDeniedException {
		if (logger.isLogging(111))
			logger.entry(111, "execute", mapping.getPath(), mapping.getName());

		ActionForward forward = null;

		ExecutionActualValueActionForm actionForm = (ExecutionActualValueActionForm) form;

		ActualValue.resetActionForm(actionForm);
		// Looking up the forward before the value is cleared has no effect on the result; both
		// happen before the return.
		forward = mapping.findForward("success");
		// The value is emptied explicitly after the general reset, so the field is blank whatever
		// resetActionForm leaves in it.
		actionForm.setValue(ScorecardConstants.EMPTY_STRING);

		PortletWindow window = request.getWindow();
		// Stays in solo state so the editor remains shown alone after the reset.
		window.setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}

		return forward;
	}
}
