package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.EditActionForm;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Dispatch action for edit mode; save stores the color blindness preference in the portlet data.
 */
public class EditAction extends WpsDispatchAction
{
	/** Our copyright */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 " +
		"Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";

	/** The log. */
	private static Logger logger = LogManager.getLogManager().getLogger(EditAction.class);

	
	/**
	 * Saves the edit mode settings.
	 * 
	 * @param mapping the ActionMapping used to select this instance
	 * @param form the optional ActionForm bean for this request (if any)
	 * @param request the PortletRequest used to retrieve request parameters
	 * 
	 * @return
	 * 		the ActionForward instance describing where and how control should be
	 * 		forwarded, or null if the response has already been completed
	 * 		
	 * @throws Exception if the application business logic throws an exception
	 */
	public ActionForward save(ActionMapping mapping,
			ActionForm form,
			PortletRequest request)
		throws Exception
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "save", mapping, form);
		}

		// The cast runs before the cancel check, so a form of another type fails even on cancel.
		EditActionForm editForm = (EditActionForm) form;
		ActionErrors errors = new ActionErrors();

		PortletData data = request.getData();
		if (logger.isLogging(111)) {
			logger.text(111, "save", "portletData = " + data);
		}

		// Cancel leaves the portlet data unchanged and unstored; it returns to the previous mode
		// and, unlike a normal save, forwards to SUCCESS.
		if (isCancelled(request)) {
			if (logger.isLogging(111)) {
				logger.text(111, "save", 
					"action is cancelled, setting ModeModifier to previous mode");
			}
			request.setModeModifier(Portlet.ModeModifier.PREVIOUS);
			return mapping.findForward(ScorecardConstants.SUCCESS);
		}

		//
		// Persist the boolean selected via the color blindness checkbox 
		//
		data.setAttribute(ScorecardConstants.COLOR_BLINDNESS, new Boolean(editForm.getColorBlindness()));
		if (logger.isLogging(111)) {
			logger.text(111, "save",
				"set portletData " + ScorecardConstants.COLOR_BLINDNESS +
				" to " + data.getAttribute(ScorecardConstants.COLOR_BLINDNESS));
		}

		//
		// Save the persisted changes 
		//
		if (logger.isLogging(111)) {
			logger.text(111, "save", "calling portletData.store()");
		}
		// The attribute set above is kept only once store() runs; if it throws, the mode stays as
		// it is and the exception propagates.
		data.store();

		// Save was successful; go back to the previous mode.
		if (logger.isLogging(111)) {
			logger.text(111, "save", "changing scorecard portlet mode to PREVIOUS");
		}
		// The mode changes only after store() has succeeded.
		request.setModeModifier(Portlet.ModeModifier.PREVIOUS);

		if (logger.isLogging(111)) {
			logger.exit(111, "save");
		}

		// No forward is followed; the PREVIOUS mode modifier set above decides what is shown next.
		return null;
	}
}
