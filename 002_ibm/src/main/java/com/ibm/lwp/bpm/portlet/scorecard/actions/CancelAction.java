package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CancelAction is the action associated with the Cancel button on the input panel.
 */
public class CancelAction extends StrutsAction
{
	/** Our copyright */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 " +
		"Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";

	// Logger
	private static Logger logger = LogManager.getLogManager().getLogger(CancelAction.class);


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
		// Entry and exit tracing run only when level 111 is being logged, so the arguments are not
		// passed otherwise.
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", mapping, form);
		}

		// Get our state bean
		StateBean state = StateBean.getState(request);

		// Remove the current objective
		state.removeCurrentObjective();

		// Remove any highlighted object
		ScorecardUtil.removeHighlightedObject(request, true);

		// All done.
		ActionForward forward = mapping.findForward("success");

		if (logger.isLogging(111)) {
			logger.exit(111, "execute", forward);
		}
		// The objective and highlighted object are cleared before the forward is looked up, so the
		// cancel still takes effect when the mapping has no "success" forward and this returns
		// null.
		return forward;
	}
}
