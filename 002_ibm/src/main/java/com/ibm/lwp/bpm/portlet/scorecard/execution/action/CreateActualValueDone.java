/*
 * Closes the actual-value editing flow. It marks the actual-values show action as the caller in
 * the StateBean and refreshes the execution table for the target object and current objective held
 * in the state. It then removes the current objective and returns the window from solo to normal
 * state before forwarding to "success".
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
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
 * Finishes the creation of actual values and refreshes the execution view.
 */
public class CreateActualValueDone extends StrutsAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			CreateActualValueDone.class);

	/**
	 * Triggered by user done operation
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @return ActionForward
	 * @exception AccessDeniedException
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request)
			throws AccessDeniedException {

		if (logger.isLogging(111))
			logger.entry(111, "execute", mapping.getPath(), mapping.getName());

		StateBean state = StateBean.getState(request);
		state.removeShowFilterPanel();

		// Set caller
		state.setCaller(ScorecardConstants.ACTUAL_VALUES_SHOW_ACTION);
		if (logger.isLogging(111))
			logger.text(111, "execute", "actual values caller: ACTUAL_VALUES_SHOW");

		// This call reads the current objective from the state, so it must run before
		// removeCurrentObjective clears it.
		ScorecardTable._refreshExecution(request, state.getTargetObject(), state.getCurrentObjective(), false, false,
				false, false);
		state.removeCurrentObjective();

		PortletWindow window = request.getWindow();
		// Switches back from the solo state set by the editor actions to the normal portlet
		// layout.
		window.setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}

		return mapping.findForward("success");
	}
}
