package com.ibm.lwp.bpm.portlet.alerts.actions;

import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.ui.util.URLUtil;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

/**
 * Common entry point for the alerts actions. It prepares the portlet session, delegates to
 * doExecute, and saves any messages the subclass put into errors so the view can render them.
 */
public abstract class AlertsBaseAction extends StrutsAction {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(AlertsBaseAction.class);

    /* (non-Javadoc)
     * @see com.ibm.wps.struts.action.StrutsAction#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, org.apache.jetspeed.portlet.PortletRequest)
     */

    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request)
            throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute");
        }

        // A new collection is made per request, so messages never carry over from an earlier
        // action.
        ActionMessages errors = new ActionMessages();
        
        
		PortletSession session = request.getPortletSession(true);;
		
		// store presentation tier wcl objects in a facade kept in the portlet session
		if (session.getAttribute(AlertsConstants.WCL_FACADE_KEY) == null) {
			// The facade is built only once per portlet session. Later requests reuse the stored
			// one.
			session.setAttribute(AlertsConstants.WCL_FACADE_KEY, new WclPortletFacade(URLUtil.getWclResourcePath(request)));
		}
		
        // have a subclass do its normal thing
        ActionForward af = doExecute(mapping, form, request, errors); 

        // if any error messages, save them so they can be rendered by strutsView
        if (!errors.isEmpty()) {
        	if (logger.isLogging(111)) {
        		logger.text(111, "execute", "saving error messages into request");
        	}
            // Called only when there is something to render.
            saveMessages (request, errors);
        } else {
        	if (logger.isLogging(111)) {
        		logger.text(111, "execute", "there are no messages to be saved into the request");
        	}
        }
        
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
        // The subclass's forward is returned unchanged, even when messages were saved.
        return af;
    }

    /**
     * Performs the subclass specific work of the action; messages added to errors are saved into the request.
     */
    protected abstract ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request, ActionMessages errors)
            throws Exception;

 }
