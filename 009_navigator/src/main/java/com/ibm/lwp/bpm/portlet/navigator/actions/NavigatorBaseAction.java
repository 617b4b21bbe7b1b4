/*
 * Base class for navigator Struts actions. execute makes sure the portlet session holds a
 * WclPortletFacade, built from the portal base URL plus the psw theme path. It then hands the
 * request to the subclass's doExecute, passing an empty ActionMessages, and saves into the request
 * any messages the subclass added.
 */
package com.ibm.lwp.bpm.portlet.navigator.actions;

import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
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
 * Subclasses supply only doExecute; session setup and message saving stay in execute.
 */
public abstract class NavigatorBaseAction extends StrutsAction {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, "
            + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example "
            + "Vendor.";
    
    private static Logger logger =
        LogManager.getLogManager().getLogger(NavigatorBaseAction.class);
    
    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "execute");
        
        ActionMessages errors = new ActionMessages();
        
        // make sure the WebCl facade is available in the portlet session
        PortletSession pSession = request.getPortletSession(true);
        
        // The session is created if absent, and the facade is stored only while the key is unset,
        // so later requests reuse the first instance.
        if (pSession.getAttribute(NavigatorConstants.WCL_FACADE_KEY) == null) {
            
            pSession.setAttribute(NavigatorConstants.WCL_FACADE_KEY, new WclPortletFacade(BaseURLUtil.getPortalBase(request)
                + "/themes/html/psw"));
        }
        
        // Execute the actual method of an implemented class instance.
        ActionForward forward = doExecute(mapping, form, request, errors);
        
        // check if we got errors
        if (!errors.isEmpty()) {
            if (logger.isLogging(111))
                logger.text(111, "execute", "saving error messages into request");
            // Messages are saved only when doExecute added at least one; the forward is returned
            // unchanged either way.
            saveMessages(request, errors);
        } else {
            if (logger.isLogging(111))
                logger.text(111, "execute", "there are no messages to be saved into the request");
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "execute");
        return forward;
    }
    
    /**
     * Implementations add user-facing messages to errors rather than saving them; if one throws,
     * the exception leaves execute and nothing is saved.
     */
    protected abstract ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request, ActionMessages errors)
        throws Exception;
    
}
