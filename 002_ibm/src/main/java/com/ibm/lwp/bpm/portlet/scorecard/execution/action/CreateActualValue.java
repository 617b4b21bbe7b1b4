/*
 * Prepares the "Create Actual Values" editor. It clears the filter panel flag in the StateBean and
 * prefills the form's date and time with the present moment, formatted for the request locale and
 * the client timezone offset stored in the state. The value field is cleared, the window is set to
 * solo, and the request is forwarded to "success".
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActualValueActionForm;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.Date;
import java.util.Locale;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * class CreateActualValue
 */
public class CreateActualValue extends StrutsAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			CreateActualValue.class);

	/**
	 * Perform an "Execution->Create Actual Values" action, which will present the
	 * "Create Actual Values" editor.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this Action instance.
	 * @param form
	 *            The Form bean for this portlet mode.
	 * @param request
	 *            The portlet request we are processing.
	 * @exception AccessDeniedException
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request)
			throws AccessDeniedException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", mapping, form);
		}

		ExecutionActualValueActionForm formBean = (ExecutionActualValueActionForm) form;

		StateBean state = StateBean.getState(request);
		state.removeShowFilterPanel();

		// One Date instance feeds both strings, so the date and time fields always describe the
		// same moment even across midnight.
		Date now = new Date();
		Locale clientLocale = request.getLocale();
		// The short style is used for the date and the medium style for the time, and both are
		// shifted by the client offset kept in the state.
		String dateString = TimeUtil.formatDateWithFormat(clientLocale, now, state.getClientTimezoneOffset(),
				java.text.DateFormat.SHORT);
		String timeString = TimeUtil.formatTimeWithFormat(clientLocale, now, state.getClientTimezoneOffset(),
				java.text.DateFormat.MEDIUM);
		formBean.setDate(dateString);
		formBean.setTime(timeString);
		// The editor starts with an empty value, so the user must enter one.
		formBean.setValue(ScorecardConstants.EMPTY_STRING);

		PortletWindow window = request.getWindow();
		// The editor is shown in solo state; CreateActualValueDone later returns the window to
		// normal.
		window.setWindowState(PortletWindow.State.SOLO);

		ActionForward forward = mapping.findForward("success");
		if (logger.isLogging(111)) {
			logger.exit(111, "execute", forward);
		}

		return forward;
	}
}
