package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.CustomTimePeriodActionForm;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Validates the custom time period panel. On any bad date the panel is shown again in SOLO with a
 * status message; otherwise the range is saved and the window returns to NORMAL.
 */
public class CustomTimePeriodSubmitAction extends StrutsAction
{
	/** Our copyright */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 " +
		"Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";

	// Logger
	private static Logger logger =
		LogManager.getLogManager().getLogger(CustomTimePeriodSubmitAction.class);


	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.struts.action.StrutsAction#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, org.apache.jetspeed.portlet.PortletRequest)
	 */
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			PortletRequest request)
		throws Exception
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", mapping, form);
		}
		
		StateBean state = StateBean.getState(request.getPortletSession());
		ActionForward forward = null;
		Date fromDate = null;
		Date toDate = null;
		ActionErrors errors = new ActionErrors();
		
		WpsException wpsException = null;

		// Process 'from' date
		fromDate = TimeUtil.parseDate(
			request.getLocale(),
			((CustomTimePeriodActionForm) form).getFromDate());
		// A null result is treated as text that could not be parsed in the request locale.
		if (fromDate == null) {
			// fromDate is invalid; add error to errors and save a status message
			errors.add("fromDate", null);
			// The error entry only marks the field; the text the user sees comes from the status
			// message attribute.
			wpsException = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_DATE_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		
		// The 'to' date is checked only when 'from' parsed, so at most one error and one status
		// message are recorded.
		if (errors.isEmpty()) {
			// Process 'to' date
			toDate = TimeUtil.parseDate(
				request.getLocale(),
				((CustomTimePeriodActionForm) form).getToDate());
			if (toDate == null) {
				// toDate is invalid; add error to errors and save a status message
				errors.add("toDate", null);
				wpsException = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_DATE_0);
				request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
			} else {
				// 'to' date is valid.  Set the toDate to the end of day of the selected date. 
				GregorianCalendar calendar = new GregorianCalendar();
				calendar.setTime(toDate);
				// Moving 'to' to the end of its day makes the range include that whole day, e.g.
				// from and to both on the 5th cover all of the 5th rather than nothing.
				toDate = TimeUtil.setToEndOfDay(calendar).getTime();
			}
			// Make sure toDate is not before fromDate
			if (errors.isEmpty() && toDate.before(fromDate)) {
				// Reached only when both dates parsed, so toDate is not null; equal dates pass
				// because before() is strict.
				errors.add("toDate", null);
				wpsException =
					new WpsException(ScorecardMessages.WBPM_BAD_INPUT_CUSTOM_TO_DATE_BEFORE_FROM_0);
				request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
			}
		}

		if (errors.isEmpty()) {
			// Successfully processed the custom input panel.  Save the custom time period.
			state.setCustomTimePeriodStartDate(fromDate);
			// fromDate is saved as parsed, toDate at its end of day.
			state.setCustomTimePeriodEndDate(toDate);
			state.setTimePeriodWhileFilterPanelOpen(ScorecardConstants.TIME_PERIOD_CUSTOM);
			forward = mapping.findForward("success");

			// Make sure window state changed to NORMAL
			request.getWindow().setWindowState(PortletWindow.State.NORMAL);
		} else {
			// An error occured.  Go back to this panel and let the user re-input the values.
			this.saveErrors(request, errors);
			// The errors saved above let the re-shown panel mark the bad field.
			forward = mapping.findForward("failure");

			// Make sure window state changed to SOLO
			request.getWindow().setWindowState(PortletWindow.State.SOLO);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "execute", forward);
		}
		return forward;
	}
}
