package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.CustomTimePeriodActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ScorecardFilterForm;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CustomTimePeriodInitAction is used to handle the initial input for
 * a custom time period in the scorecard portlet
 */
public class CustomTimePeriodInitAction extends StrutsAction
{
	/** Our copyright */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 " +
		"Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";

	// Logger
	private static Logger logger = LogManager.getLogManager().getLogger(CustomTimePeriodInitAction.class);


	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.struts.action.StrutsAction#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, org.apache.jetspeed.portlet.PortletRequest)
	 */
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			PortletRequest request)
		throws Exception
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", mapping.getPath(), mapping.getName());
		}
		// State comes from the portlet session, so the objective, caller and category saved below
		// carry over to the later submit request.
		StateBean state = StateBean.getState(request.getPortletSession());
	
		// Save the objective ID of this scorecard
		BPMObjectScorecard scorecard = (BPMObjectScorecard) state.getScorecard();
		// The state must already hold a scorecard of type BPMObjectScorecard; none gives a
		// NullPointerException and any other type a ClassCastException.
		state.setCurrentObjective(scorecard.getObjectID());
		
		// Record this action as the caller
		state.setCaller(ScorecardConstants.CUSTOM_TIME_PERIOD_INIT_ACTION);

		// Save current category from filter panel
		ScorecardFilterForm filterForm = (ScorecardFilterForm) form;
		// The form must be a ScorecardFilterForm; the category picked on the filter panel is kept
		// so it is not lost while the custom panel is open.
		state.setCategoryWhileFilterPanelOpen(filterForm.getSelectedCategory());
		
		// Format the current time period dates for display in the input panel
		CustomTimePeriodActionForm customForm = new CustomTimePeriodActionForm();
		// Both dates are formatted in the request locale, the same locale the submit action parses
		// with, so unedited text parses back to the same day.
		customForm.setFromDate(
			TimeUtil.formatDate(request.getLocale(), (Date) state.getTimePeriodStartDate()));
		customForm.setToDate(
			TimeUtil.formatDate(request.getLocale(), (Date) state.getTimePeriodEndDate()));

		// The form lives only as a request attribute, for rendering the panel in this response.
		request.setAttribute(ScorecardConstants.CUSTOM_TIME_PERIOD_FORM, customForm);
		Object genericForm = null;

		// Forward to Custom Time Period panel. 
		ActionForward forward = mapping.findForward(ScorecardConstants.SUCCESS);

		// Make sure window state changed to SOLO
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "execute", forward);
		}
		// The window was switched to SOLO just before this, so the input panel is shown alone; the
		// submit action sets NORMAL again only on success.
		return forward;
	}
}
