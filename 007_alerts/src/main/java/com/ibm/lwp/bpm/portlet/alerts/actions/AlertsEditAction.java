package com.ibm.lwp.bpm.portlet.alerts.actions;

import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.AlertsMessages;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertBean;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertsEditBean;
import com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Edit-mode action that validates the alert view settings and stores them in portlet data. It
 * refreshes the alerts table when the completed-alerts settings change.
 */
public class AlertsEditAction extends AlertsBaseAction {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
	                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(AlertsEditAction.class);
	
	public AlertsEditAction () {
		
	}
	
    /**
     * Validation failures add to errors and return the "error" forward before anything is stored.
     * A cancel returns "success", also without storing.
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request,
                                      ActionMessages errors) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "doExecute", mapping.getPath(), mapping.getName());
        }

        ActionForward targetForward = new ActionForward();

        AlertsEditBean editBean = (AlertsEditBean)form;

        // False means the stored number of days is left as it was.
        boolean saveNumberOfCompletedAlertDays = true;
        
        // check if Show only completed alerts was checked
        if(!isCancelled(request) && editBean.getShowCompletedAlerts().equals(AlertsConstants.TRUE_STRING)){
        	//ensure that user has entered at least one day for # of days 
        	if(editBean.getCalerts_numberOfDays().trim().length() == 0){
        		if (logger.isLogging(111)) {
                    logger.text (111, "doExecute", "editBean.getCalerts_numberOfDays() is empty");
                }
        		errors.add(AlertsConstants.ALERTS_GENERIC_ERROR_ID, new ActionMessage("WBPM_ALERTS_EDIT_EMPTY_C_ALERT_DAYS_ERROR"));
                // Only an empty or all-whitespace value is treated as empty here.
                return mapping.findForward("error");
        	}
        	//now validate it
        	else{
        		int numDays;
        		try {
        			// The value is parsed without trimming. Input such as " 5" therefore fails and
        			// is reported as invalid, just like non-numeric input or a value outside int
        			// range.
        			numDays = Integer.parseInt(editBean.getCalerts_numberOfDays());
        			
        			//the user must enter at least one day
        			if(numDays < 1){
        				if (logger.isLogging(111)) {
        	                logger.text (111, "doExecute", "number of days to display completed alerts is not greater than zero");
        	            }
        				errors.add(AlertsConstants.ALERTS_GENERIC_ERROR_ID, new ActionMessage("WBPM_ALERTS_EDIT_INVALID_C_ALERT_DAYS_ERROR"));
        	            return mapping.findForward("error");
        			}
        		} catch (Exception e) {
        			if (logger.isLogging(111)) {
    	                logger.text (111, "doExecute", "editBean.getCalerts_numberOfDays() is empty");
    	            }
    	        	errors.add(AlertsConstants.ALERTS_GENERIC_ERROR_ID, new ActionMessage("WBPM_ALERTS_EDIT_INVALID_C_ALERT_DAYS_ERROR"));
    	            return mapping.findForward("error");
    			}
        	}
        }
        // Show only completed alerts was not checked, do not save number of days
        else{
        	saveNumberOfCompletedAlertDays = false;
        }
        
        // Get the edit bean saved in session. We use this to check if Show only completed alerts checkbox was checked (or unchecked) 
        // or if the alerts page size (show n results per page) has changed.
        AlertsEditBean sessionEditBean = AlertsEditBean.getInstanceFromSession(request);
        
        // flag used to track if it is necessary to refresh the alerts table view bean.
        // It will be refreshed if Show only completed alerts checkbox was checked (or unchecked) 
        // or if the number of days to display completed alerts has changed.
        boolean updateAlertsTableModel = false;
        
        // Check if the Show only completed alerts checkbox was checked (if it was previously checked or unchecked between saves)
        // Also if the number of days to display completed alerts has changed refresh alerts table model 
        if (    (!editBean.getShowCompletedAlerts().equals(sessionEditBean.getShowCompletedAlerts())) ||
        		(!editBean.getCalerts_numberOfDays().equals(sessionEditBean.getCalerts_numberOfDays()))
        	){
        	// This is a plain string comparison, so "7" and "07" count as a change.
        	updateAlertsTableModel = true;
        }
        
        // Alerts page size has changed, recalculate table page for displayed alerts
        boolean recalculateTablePage = false;
        
        // Check if the alerts page size (show n results per page) has changed
        if (    (!editBean.getNumberOfAlertsPerPage().equals(sessionEditBean.getNumberOfAlertsPerPage()))
        	){
        	recalculateTablePage = true;
        }
        
        // save the old amount of alerts per page in a local variable; we'll need it to recalcuate the page that is displayed by the table below:
        String oldNumberOfAlertsPerPage = sessionEditBean.getNumberOfAlertsPerPage();
        
        if (editBean != null) {
            PortletData portletData = request.getData();
            
            if (logger.isLogging(111)) {
	            logger.text(111, "doExecute", "editBean is not null, portletData = "+portletData);
            }
            
            // get the portlet settings
            PortletSettings ps = request.getPortletSettings();
            if (logger.isLogging(111)) {
	            logger.text(111, "doExecute", "PortletSettings = "+ps);
            }
            
            // Remember cancel functionality, go to the previous mode if cancelled.
            if (isCancelled(request)) {
                if (logger.isLogging(111)) {
                    logger.text(111, "doExecute", "action is cancelled, setting ModeModifier to previous mode");
                }
                request.setModeModifier(Portlet.ModeModifier.PREVIOUS);
                return mapping.findForward("success");
            }

            /* persist objects from form to variable portlet settings */
            
            // number of alerts to display per page (Show n results per page)
            String showNResultsPerPage = editBean.getNumberOfAlertsPerPage();
            portletData.setAttribute(AlertsConstants.ALERTS_PAGE_SIZE_ATTRIBUTE, showNResultsPerPage);
            
            // get the value of the Show only completed alerts checkbox.
            // Anything other than the true string is saved as "false".
            String showCompletedAlerts = editBean.getShowCompletedAlerts();
            if(!showCompletedAlerts.equals(AlertsConstants.TRUE_STRING)){
            	showCompletedAlerts = AlertsConstants.FALSE_STRING;
            }
            
            String howLongToShowCompletedAlerts = editBean.getCalerts_numberOfDays();
            
            if (logger.isLogging(111)) {
                logger.text(111, "doExecute", "showNResultsPerPage=" +showNResultsPerPage+
                                                        ", showCompletedAlerts="+showCompletedAlerts+
                                                        ", howLongToShowCompletedAlerts="+howLongToShowCompletedAlerts);
            }
    		
            portletData.setAttribute(AlertsConstants.ALERTS_SHOW_COMPL_ATTRIBUTE, showCompletedAlerts);
    		
            // When the checkbox is unchecked, the previously stored number of days is kept.
            if (saveNumberOfCompletedAlertDays){
            	portletData.setAttribute(AlertsConstants.ALERTS_COMPL_NDAYS_ATTRIBUTE, howLongToShowCompletedAlerts);
            }
            // persist the configuration settings
            if (logger.isLogging(111)) {
                logger.text(111, "doExecute", "calling PortletData.store()"); 
            }
            // Persists all the attributes set above in one store.
            portletData.store();

            // refresh config copy of value data which is stored in session
            if (logger.isLogging(111)) {
                logger.text(111, "doExecute", "refreshing session edit bean with latest config info from portlet data");
            }
            // Done after the store, so the session copy matches the persisted values.
            AlertsEditBean.refreshInstanceFromSession(request);
            
            // if the completed alerts settings changed, refresh the alerts table
            // (go get bpm alerts and recreate the table model)
            if (updateAlertsTableModel){
            	if (logger.isLogging(111)) {
                    logger.text(111, "doExecute", "updating alerts table model");
                }
            	AlertsUtil.populateAlertsTableForCurrentPortalUser(request, errors);
            }
            	
            	// if the number of alerts to be displayed per page changed, recalculate the page on which the
            	// first alert of the current page is located with the new page size
            	if (recalculateTablePage){
            		if (logger.isLogging(111)) {
                        logger.text(111, "doExecute", "recalculating current alerts page");
                    }
            		BaseTableModel alertsTableModel = (BaseTableModel)request.getSession().getAttribute(AlertsConstants.ALERTS_TABLEMODEL_KEY);
            		AlertBean alertBean = (AlertBean)request.getSession().getAttribute(AlertsConstants.ALERTS_BEAN_OBJECT);
            		
            		if (alertsTableModel!=null && alertBean!=null){
            			// A non-numeric displayed page or page size throws out of doExecute here.
            			int currentDisplayedPage = Integer.parseInt(alertBean.getDisplayedPage());
            			int newNumberAlertsPerPage = Integer.parseInt(editBean.getNumberOfAlertsPerPage());

            			// index of the first alert on the currently displayed page, using the old page size
            			int firstIndexCurrentDisplayedPage = ( currentDisplayedPage - 1 ) * Integer.parseInt(oldNumberOfAlertsPerPage);
        	            
            			// the first page was displayed, display the first page again.
            			if (firstIndexCurrentDisplayedPage==0){
            				alertBean.setDisplayedPage("1");		
            			}
            			// else, calculate the page holding that alert with the new page size
            			else{
                			// The division is integer division before the Float conversion, so the
                			// result is already rounded down. Example: old size 10 on page 3 gives
                			// index 20. With new size 5, 21/5 = 4 and 21 % 5 = 1, so page 5, which
                			// holds alerts 21 to 25. With new size 25, 21/25 = 0 with remainder
                			// 21, so page 1.
                			int newTablePageToBeDisplay = new Float((firstIndexCurrentDisplayedPage + 1)/newNumberAlertsPerPage).intValue();
                        	
                        	// the integer division rounds down; go to the next page unless the alert is the last one of a full page
                        	if ( (firstIndexCurrentDisplayedPage + 1)%newNumberAlertsPerPage != 0 ){
                        		newTablePageToBeDisplay = newTablePageToBeDisplay +1;
                        	}

                            alertBean.setDisplayedPage(String.valueOf(newTablePageToBeDisplay));
            			}
            		}
            	}

            if (logger.isLogging(111)) {
                logger.text(111, "doExecute", "changin navigator portlet mode to PREVIOUS");
            }
            // After a save, return to the previous portlet mode, as a cancel does.
            request.setModeModifier(Portlet.ModeModifier.PREVIOUS);  
               
        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "doExecute", "Error: NavigatorEditBean is null"); 
            }
            
            // failed to get data from edit bean
            AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_PROGRAMMATIC_ERROR, "NavigatorEditAction.doExecute(): NavigatorEditBean null", request);
        }
        
        // get any forward associated with the ActionMapping
        targetForward = mapping.findForward("success");
        
        if (logger.isLogging(111)) {
            logger.exit(111, "doExecute", targetForward);    
        }
        return targetForward;
    }
}
