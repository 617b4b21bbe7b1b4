/*
 * Opens the scorecard filter panel. It clears any highlighted object, sets the StateBean's
 * show-filter-panel flag to the string "true" and forwards to "success". FilterAction's apply and
 * cancel remove that flag again.
 */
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

public class FilterDisplayAction extends StrutsAction {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A static logger shared by all instances; entry and exit are traced only when isLogging(111)
     * returns true.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            FilterDisplayAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            PortletRequest req) throws Exception {

        if (logger.isLogging(111))
            logger.entry(111, "execute", mapping, form);

        // The state lives in the portlet session, so the flag set below stays until a later
        // request removes it.
        StateBean state = StateBean.getState(req.getPortletSession());

        // Remove any highlighted object
        ScorecardUtil.removeHighlightedObject(req, true);

        // Set a flag to open the filter panel
        state.setShowFilterPanel("true");

        ActionForward forward = mapping.findForward("success");

        if (logger.isLogging(111))
            logger.exit(111, "execute", forward);
        return forward;
    }

}
