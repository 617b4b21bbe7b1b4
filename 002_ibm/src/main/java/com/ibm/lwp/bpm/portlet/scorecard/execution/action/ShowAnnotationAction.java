/*
 * Dispatch action with two public entry points, makeComment and viewComments. Each one sets the
 * highlighted object and the annotation parameters through ScorecardUtil with mode "make" or
 * "view". It then stores the matching annotation action in AppContext under the session id and
 * records its caller constant in the StateBean. Finally it returns the window to NORMAL state and
 * the "success" forward. Only makeComment reads the type parameter, and it loads the current
 * execution when that type is not the scorecard string.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowAnnotationAction extends WpsDispatchAction {
    private static final String COPYRIGHT = "" +
            "Licensed Materials - Property of IBM, 5724-S28, " +
            "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(ShowAnnotationAction.class);

    public ActionForward makeComment(final ActionMapping mapping, final ActionForm form, final PortletRequest request) throws Throwable {
        if (logger.isLogging(111)) logger.entry(111, "makeComment");

        //get detailed information about current execution
        if (!request.getParameter("type").equals(ScorecardConstants.SCORECARD_STRING)) {
            ExecutionUtil.setCurrentExecutionObjectID(request);
            ExecutionUtil.setCurrentExecution(request);
        }

        ScorecardUtil.setHighlightedObject(request);
        ScorecardUtil.setAnnotationParameters("make", request);

        // The key is the session id plus LAI_WDF_CURRENT_ANNOTATION_ACTION. makeComment and
        // viewComments write different values under this same key.
        AppContext.setAttribute(request.getSession().getId(),
                AppContext.LAI_WDF_CURRENT_ANNOTATION_ACTION,
                AppContext.LAI_WDF_MAKE_COMMENT_ACTION);

        StateBean.getState(request).setCaller(ScorecardConstants.MAKE_COMMENT_ACTION);
        
        final String forwardName = "success";

        // NORMAL here, unlike the SOLO state that the other actions in this package set.
        request.getWindow().setWindowState(PortletWindow.State.NORMAL);

        if (logger.isLogging(111)) logger.exit(111, "makeComment");
        
        return mapping.findForward(forwardName);
    }

    /**
     * Same sequence as makeComment, but it neither reads the type parameter nor loads an
     * execution, so a missing type does not fail here.
     */
    public ActionForward viewComments(final ActionMapping mapping, final ActionForm form, final PortletRequest request) throws Throwable {
        if (logger.isLogging(111)) logger.entry(111, "viewComments");

        ScorecardUtil.setHighlightedObject(request);
        ScorecardUtil.setAnnotationParameters("view", request);

        AppContext.setAttribute(request.getSession().getId(),
                AppContext.LAI_WDF_CURRENT_ANNOTATION_ACTION,
                AppContext.LAI_WDF_VIEW_COMMENTS_ACTION);

        StateBean.getState(request).setCaller(ScorecardConstants.VIEW_COMMENTS_ACTION);

        final String forwardName = "success";

        request.getWindow().setWindowState(PortletWindow.State.NORMAL);

        if (logger.isLogging(111)) logger.exit(111, "viewComments");
        
        return mapping.findForward(forwardName);
    }
}
