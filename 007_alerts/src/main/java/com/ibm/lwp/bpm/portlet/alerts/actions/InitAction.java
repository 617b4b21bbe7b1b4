/*
 * Prepares the alerts portlet for each request. It ensures the session AlertBean exists, then
 * applies page navigation from the "wbseAlertsPageAction" request parameter to its displayed page.
 * If the form carries a resource owner ID, the click-to-action fields are copied into a Hashtable
 * under the "bpmAlertInfo" request attribute, and those fields are blanked on the form. Any
 * exception in this work becomes a portal error message, and the action still forwards to
 * "success". A static refreshAlerts helper rebuilds the alerts table through AlertsUtil and
 * reports failures in the same way.
 */
package com.ibm.lwp.bpm.portlet.alerts.actions;

import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.AlertsMessages;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertBean;
import com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Hashtable;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

/**
 * InitAction class.
 * Handles the alerts page navigation and passes click-to-action alert information on the request.
 */
public class InitAction extends AlertsBaseAction {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-S28, \u00a9 Copyright Examplesoft Inc. 2004 - 2007 - " +
            "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * The Logger class and identifier.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(InitAction.class);

    /**
     * Navigation reads and writes the session AlertBean, while click-to-action data comes from the
     * form bean, so the two beans are kept apart throughout.
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request, ActionMessages messages)
            throws Exception {

        if (logger.isLogging(111))
            logger.entry(111, "doExecute", mapping.getPath(), mapping.getName());

        AlertBean alertBean = (AlertBean)form;


        // define the forward to the struts config file.
        ActionForward forwardSuccess = new ActionForward();

        // getSession(true) creates the session when absent, which lets the later plain
        // getSession() calls find it.
        AlertBean alertBeanInSession = (AlertBean)request.getSession(true).getAttribute(AlertsConstants.ALERTS_BEAN_OBJECT);
        // The first request of a session stores a fresh AlertBean, so the navigation steps below
        // always have a bean to update.
        if (alertBeanInSession == null) {
            alertBeanInSession = new AlertBean();
            request.getSession().setAttribute(AlertsConstants.ALERTS_BEAN_OBJECT, alertBeanInSession);
        }

        if (logger.isLogging(111)) {
	            logger.text(111, "doExecute",
	                "isAlertDetailsDisplayed = " + alertBeanInSession.isAlertDetailsDisplayed());

	            logger.text(111, "doExecute",
	                "alertBean OID = " + alertBeanInSession.getAlert_BPM_OID());
        }

        try {
		    //now check for internal navigation action of wbse alerts:
		    String storedWbseAlertsPageAction = request.getParameter("wbseAlertsPageAction");
	            if (logger.isLogging(111))
		            logger.text(111, "doExecute", "wbseAlertsPageAction from request = " + storedWbseAlertsPageAction);

		    // A missing or empty parameter leaves the displayed page unchanged.
		    if (storedWbseAlertsPageAction != null && !(storedWbseAlertsPageAction.equals(""))) {

			if (storedWbseAlertsPageAction.equals(AlertsConstants.ALERTS_PAGES_FIRST))
			    //then reset the alert (table bean) displayed information to the first page:
				alertBeanInSession.setDisplayedPage("1");
	                    else if (storedWbseAlertsPageAction.equals(AlertsConstants.ALERTS_PAGES_PREVIOUS)) {
			        // Previous never goes below page 1, so a request on page 1 stays on 1.
			        int displayedPage =
	                            Integer.parseInt(
	                                alertBeanInSession.getDisplayedPage());
                            if (displayedPage > 1) //then there are previous pages:
                                displayedPage = displayedPage -1;
			        alertBeanInSession.setDisplayedPage(
	                            String.valueOf(displayedPage));
			}
			else if (storedWbseAlertsPageAction.equals(AlertsConstants.ALERTS_PAGES_NEXT)) {
			        int displayedPage =
	                            Integer.parseInt(
                            		alertBeanInSession.getDisplayedPage());
                            // Next is capped at AlertsUtil.getLastPage, so with 3 pages a Next
                            // from page 3 keeps page 3.
                            if (displayedPage < AlertsUtil.getLastPage(request))
                                displayedPage = displayedPage + 1;
			        alertBeanInSession.setDisplayedPage(String.valueOf(displayedPage));
                            if (logger.isLogging(111))
                	            logger.text(111, "doExecute", "next: displayedPage = " + String.valueOf(displayedPage));
	                }
			else if (storedWbseAlertsPageAction.equals(AlertsConstants.ALERTS_PAGES_LAST))
			        alertBeanInSession.setDisplayedPage(String.valueOf(AlertsUtil.getLastPage(request)));
			else {   // considering the user selects a page number from the select list then:
	                    // Any other value is treated as a page number from the select list. A
	                    // non-numeric value throws NumberFormatException, which is caught below. A
	                    // number above the last page is clamped, so 7 with 5 pages stores "5".
	                    int lastPage = AlertsUtil.getLastPage(request);
	            	    int currentPage = Integer.parseInt(storedWbseAlertsPageAction);
	            	    if(currentPage > lastPage){
	            	    	currentPage = lastPage;
	            	    	alertBeanInSession.setDisplayedPage(String.valueOf(currentPage));
	            	    }
	            	    else
	            	    	alertBeanInSession.setDisplayedPage(storedWbseAlertsPageAction);
	            	}
	        } //end of "ALERTS_PAGES_..." navigation processing.

	            logger.text(111, "doExecute", "initAlertBean.getAlert_ResourceOwner_ID()=["
	                                                        + alertBean.getAlert_ResourceOwner_ID() + "]");
	            // Only a non-blank owner ID marks the form as a launch from an alert, and
	            // otherwise no alert info is placed on the request.
	            if (alertBean.getAlert_ResourceOwner_ID() != null &&
	                !(alertBean.getAlert_ResourceOwner_ID().trim().equals(""))) {
	                //this coming from a ready alert:
			if (logger.isLogging(111)) {
			    logger.text(111, "doExecute", "launch alert target object:  click-2-action bpmAlertOwnerID ="+alertBean.getAlert_ResourceOwner_ID());
			    logger.text(111, "doExecute", "launch alert target object:  click-2-action bpmAlertResourceType ="+alertBean.getAlert_type());
			    logger.text(111, "doExecute", "launch alert target object:  click-2-action bpmAlertResourceOID ="+alertBean.getAlert_ResourceOID());
			    logger.text(111, "doExecute", "launch alert target object:  click-2-action bpmAlertCode ="+alertBean.getSubject());
			    logger.text(111, "doExecute", "launch alert target object:  click-2-action aiAlertScorecardName ="+alertBean.getAlert_ScorecardName());
			}
			// Hashtable rejects null values, so a null field among these getters throws
			// NullPointerException and is handled by the catch below.
			Hashtable aiAlertInfoTemp = new Hashtable();

			aiAlertInfoTemp.put("bpmAlertOwnerID", alertBean.getAlert_ResourceOwner_ID());
			aiAlertInfoTemp.put("aiAlertScorecardName", alertBean.getAlert_ScorecardName());

			aiAlertInfoTemp.put("bpmAlertResourceType", alertBean.getAlert_type());
			aiAlertInfoTemp.put("bpmAlertResourceOID", alertBean.getAlert_ResourceOID());
			aiAlertInfoTemp.put("bpmAlertCode", alertBean.getSubject());

	                //first clean up request attribute:
			request.removeAttribute("bpmAlertInfo");
			//and then reset it:
			request.setAttribute("bpmAlertInfo", aiAlertInfoTemp);

			//and cleanup the implicit "incoming" from launchers in the alert bean:
			alertBean.setAlert_ResourceOwner_ID("");
			// The launch fields are emptied so that, if this form bean is seen again, the owner ID
			// check above does not fire a second time.
			alertBean.setAlert_type("");
			alertBean.setAlert_ResourceOID("");
			alertBean.setSubject("");
			alertBean.setAlert_ScorecardName("");
	            }
        }
	catch(Exception ae) {
            if (logger.isLogging(111))
	        logger.text(111, "doExecute", "Exception handling navigation tree and alerts nodes: " + ae.getMessage());
              // The failure is shown to the user as a portal message, and control still falls
              // through to the "success" forward.
              AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_ACTION_EXCEPTION, "InitAction.doExecute()", ae.getLocalizedMessage(), request);
              ae.printStackTrace();
        }
        
        
        forwardSuccess = mapping.findForward("success");
        if (logger.isLogging(111))
            logger.exit(111, "doExecute", forwardSuccess);

        return forwardSuccess;
    }


    /** Refreshes the alerts table for the current portal user.
     *
     * */
    public static void refreshAlerts (PortletRequest request, boolean hasAlerts) {

        // Static helper that reports errors onto the given request instead of throwing, so callers
        // need no exception handling of their own.
        if (logger.isLogging(111))
            logger.entry(111, "refreshAlerts");

        try {
            // Delegates the table rebuild, and any exception it throws becomes an action-exception
            // message labelled with the doExecute location.
            AlertsUtil.refreshAlertsTable(request);

        }
        catch(Exception ae) {
            if (logger.isLogging(111))
	        logger.text(111, "doExecute", "Exception handling navigation tree and alerts nodes: " + ae.getMessage());
              AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_ACTION_EXCEPTION, "InitAction.doExecute()", ae.getLocalizedMessage(), request);
              ae.printStackTrace();
        }

        if (logger.isLogging(111))
            logger.exit(111, "refreshAlerts");

        return;
    }


}
