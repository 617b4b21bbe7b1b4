/*
 * Records in the session AlertBean whether alert details are shown and, when they are, which alert
 * was chosen, then refreshes the alerts table for the current portal user. The submitted form bean
 * is merged into the bean stored under ALERTS_BEAN_OBJECT, and that stored bean is created from
 * the form on first use. A missing alert id or any exception in the details branch is reported
 * through AlertsUtil instead of being thrown. The action then forwards to "success" in every case
 * that reaches the end.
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

public class AlertDetailsAction extends AlertsBaseAction {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
	                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(AlertDetailsAction.class);
	
	public AlertDetailsAction () {
	}
	
    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.portlet.alerts.actions.AlertsBaseAction#doExecute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, org.apache.jetspeed.portlet.PortletRequest, org.apache.struts.action.ActionMessages)
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request,
                                      ActionMessages errors) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "doExecute", mapping.getPath(), mapping.getName());
        }
        
        AlertBean alertBean = (AlertBean) form;
        // The session bean outlives a single request, while the form bean holds only what was just
        // submitted.
        AlertBean sessionAlertBean = (AlertBean) request.getSession().getAttribute(AlertsConstants.ALERTS_BEAN_OBJECT);
        // On first use the form bean itself becomes the session bean, so the copy on the next step
        // just sets a bean to its own value.
        if (sessionAlertBean == null) {
            sessionAlertBean = alertBean;
            request.getSession(true).setAttribute(AlertsConstants.ALERTS_BEAN_OBJECT, sessionAlertBean);
        }
        sessionAlertBean.setAlertDetailsDisplayed(alertBean.isAlertDetailsDisplayed());
        

		ActionForward targetForward = new ActionForward();
		if (logger.isLogging(111)) {
			logger.text(111, "doExecute", "alertBean.isAlertDetailsDisplayed()="+alertBean.isAlertDetailsDisplayed());
		}
		// A true flag means details are being opened, so an alert id is expected with the request.
		if (alertBean.isAlertDetailsDisplayed()) {
			try {
				// The chosen id is stored in the session bean before the table is repopulated, and
				// the errors collection is passed along so any messages reach the base action.
				if (alertBean.getAlert_BPM_OID() != null) {
					sessionAlertBean.setAlert_BPM_OID(alertBean.getAlert_BPM_OID());
					AlertsUtil.populateAlertsTableForCurrentPortalUser(request, errors);
				}else {
					if (logger.isLogging(111)) {
						logger.text (111, "doExecute", "Alert's BPMObjectID not received by doExecute.");
					}
					AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_PROGRAMMATIC_ERROR, "QueryBPMAlertCommand", request);
				}
				
			} catch (Exception e) {
				if (logger.isLogging(111)) {
					logger.text(111, "doExecute", "Exception caught. "+e);
				}
        		e.printStackTrace();
        		AlertsUtil.addPortalErrorMessageToRequest (AlertsMessages.WBPM_ALERTS_ACTION_EXCEPTION, "QueryBPMAlertCommand", e.getLocalizedMessage(), request);
			}
		}else {
			sessionAlertBean.setAlert_BPM_OID(null);
		}
            
        // get any forward associated with the ActionMapping
        targetForward = mapping.findForward("success");
        
        if (logger.isLogging(111)) {
            logger.exit(111, "doExecute", targetForward);    
        }
        return targetForward;
    }
}
