/*
 * Copies the aspect chosen in the submitted form onto the navigator state held in the portlet
 * session, then forwards to the success mapping. The form is read as an AspectControlBean, and the
 * target is the AspectControlBean owned by the session's NavigatorBean, so later requests in the
 * same session see the new aspect. A failure while setting the aspect is reported as a portal
 * error message on the request instead of being rethrown. The forward is the same either way.
 */
package com.ibm.lwp.bpm.portlet.navigator.actions;

import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.beans.AspectControlBean;
import com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorBean;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

/**
 * Switches the current aspect of the navigator.
 */
public class AspectControlAction extends NavigatorBaseAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static Logger logger = LogManager.getLogManager().getLogger(AspectControlAction.class);

	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			PortletRequest portletRequest, ActionMessages errors)
			throws Exception {
        
        // Entry and exit tracing only run when the logger is enabled at level 111.
        if(logger.isLogging(111))
        {
            logger.entry(111,
                    "doExecute",
                    mapping.getPath(),
                    mapping.getName());
        }

        AspectControlBean aspectControlBean = (AspectControlBean) form;
        PortletSession session = portletRequest.getSession();
        // The NavigatorBean must already be stored in the session under this key. It is fetched
        // outside the try, but its first use on the next line is inside it.
        NavigatorBean navigatorBean = (NavigatorBean) session.getAttribute(NavigatorConstants.NAVIGATOR_BEAN_OBJECT);
        ActionForward forward = new ActionForward();
        try {
	        // Any exception from reading or setting the aspect lands in the catch below, and
	        // control still reaches the success forward.
	        navigatorBean.getAspectControlBean().setCurrentAspect(aspectControlBean.getCurrentAspect());
        } catch (Exception exception) {
            if(logger.isLogging(111))
            {
            	logger.text(111,
            			"doExecute",
                        "Exception occurred: " + exception.getMessage());
            }
            NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION, "AspectControlAction.doExecute()", exception.getLocalizedMessage(), portletRequest);
            exception.printStackTrace();
        }
        // Forward control to the specified success URI
        forward = mapping.findForward("success");

        if(logger.isLogging(111))
        {
            logger.exit(111,
                    "doExecute",
                    forward);
        }
        return forward;
	}
}
