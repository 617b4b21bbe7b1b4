/*
 * Drives a category chooser shown in the solo window state: init prepares it, save records the
 * chosen category, and cancel leaves the category as it was. The category lives in the StateBean
 * returned by StateBean.getState for the request, and save writes the form's selection there as
 * the current category. Before showing the chooser, init also sets the user from the request
 * through UserHandler. All three methods put the portlet window into SOLO state and return the
 * forward named by NavigatorConstants.SUCCESS, so every path ends on the same view.
 */
package com.ibm.lwp.bpm.portlet.navigator.actions;

import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CategoryChooserAction extends WpsDispatchAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static Logger logger = LogManager.getLogManager().getLogger(CategoryChooserAction.class);

	/**
	 * Sets up the Category Chooser
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			PortletRequest req) throws Exception {
        String action = "init";
		if(logger.isLogging(111)) {
            logger.entry(111, action, mapping, form);
        }
        StateBean state = StateBean.getState(req);
//      setup the user from the request
        UserHandler.setUser(req);
        PortletWindow ow = req.getWindow();
        // Solo state shows this portlet alone while the chooser is open.
        ow.setWindowState(PortletWindow.State.SOLO);

		if(logger.isLogging(111)) {
            logger.exit(111, action);
        }
        return mapping.findForward(NavigatorConstants.SUCCESS);
	}
	/**
	 * Set the current category and return.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			PortletRequest req) throws Exception {
        String action="save";
		if(logger.isLogging(111)) {
            logger.entry(111, action, mapping, form);
        }
        // The form must be a GroupScorecardActionForm, or this cast throws ClassCastException.
        GroupScorecardActionForm mf = (GroupScorecardActionForm)form;
        StateBean state = StateBean.getState(req);
		String forward = NavigatorConstants.SUCCESS;
        String selection = mf.getSelection();

		if(logger.isLogging(111)) {
            logger.text(111, action, "Current category = " + selection);
        }

		// The selection is stored as given with no check, so a null or empty selection passes
		// straight into the state bean.
		state.setCurrentCategory(selection);

		PortletWindow ow = req.getWindow();
		// Each dispatch method sets the window state on its own path, so save repeats what init
		// did.
		ow.setWindowState(PortletWindow.State.SOLO);

		if(logger.isLogging(111)) {
            logger.exit(111, action);
        }
        return (mapping.findForward(forward));
	}
	/**
	 * Cancel without changing the current category.
	 */
	public ActionForward cancel(ActionMapping mapping, ActionForm form,
			PortletRequest req) throws Exception {
        String action="cancel";
		if(logger.isLogging(111)) {
            logger.entry(111, action, mapping, form);
        }

		// Nothing is written to the state bean here, so the previously chosen category stays
		// current.
		PortletWindow ow = req.getWindow();
		ow.setWindowState(PortletWindow.State.SOLO);

		if(logger.isLogging(111)) {
            logger.exit(111, action);
        }
        return (mapping.findForward(NavigatorConstants.SUCCESS));
	}
}
