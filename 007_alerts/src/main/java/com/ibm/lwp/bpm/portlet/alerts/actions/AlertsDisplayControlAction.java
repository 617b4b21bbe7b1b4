/*
 * Copies the alerts-section visibility flag from the submitted AlertBean form onto the AlertBean
 * kept in the session, then forwards to "success". Unlike the details action, it does not create
 * the session bean when none is stored.
 */
package com.ibm.lwp.bpm.portlet.alerts.actions;

import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.AlertsMessages;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertBean;
import com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

public class AlertsDisplayControlAction extends AlertsBaseAction {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
	                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(AlertsDisplayControlAction.class);
	
	public AlertsDisplayControlAction () {
	}
	
    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.portlet.alerts.actions.AlertsBaseAction#doExecute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, org.apache.jetspeed.portlet.PortletRequest, org.apache.struts.action.ActionMessages)
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request,
                                      ActionMessages errors) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "doExecute", mapping.getPath(), mapping.getName());
        }
        
        
        AlertBean bean = (AlertBean) form;
        
        // The session bean is expected to exist already, for example after the details action has
        // stored it.
        AlertBean sessionAlertBean = (AlertBean)request.getSession().getAttribute(AlertsConstants.ALERTS_BEAN_OBJECT);
        
        ActionForward targetForward = new ActionForward();
        // If no bean is in the session, the setter call throws a NullPointerException, which the
        // catch below handles.
        try {
            
            
        	sessionAlertBean.setAlertsSectionDisplayed(bean.isAlertsSectionDisplayed());
            
      
        } catch (Exception e) {
        	if (logger.isLogging(111)) {
        		logger.text(111, "doExecute", "Exception occurred: "+e.getMessage());
        	}
        	// The failure is reported through AlertsUtil rather than added to errors, and the
        	// action still forwards to "success".
        	AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_ACTION_EXCEPTION, "AlertsDisplayControlAction.doExecute()", e.getLocalizedMessage(), request);
        	e.printStackTrace();
        }

        // The forward does not depend on whether the update succeeded.
        targetForward = mapping.findForward("success");

        if (logger.isLogging(111)) {
            logger.exit(111, "doExecute", targetForward);
        }
        return targetForward;
    }
}
