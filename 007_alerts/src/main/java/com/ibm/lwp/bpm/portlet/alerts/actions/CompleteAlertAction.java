/*
 * Marks one alert as completed from the struts form, then fixes up the alerts table state kept in
 * the portlet session. The work is one pass through doExecute. A transaction wraps an
 * UpdateBPMAlertCommand built from the form's object ID and alert type. When the command reports
 * success, the alerts table is repopulated and the cached table is dropped. The displayed page in
 * the session AlertBean is then pulled back if it now lies past the last page. Every outcome,
 * including errors, forwards to the "success" mapping, and problems are reported as portal
 * messages on the request.
 */
package com.ibm.lwp.bpm.portlet.alerts.actions;

import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.UpdateBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.AlertsMessages;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertBean;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertsEditBean;
import com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

/**
 * Complete alert Action.
 * Marks the alert given in the form as completed and refreshes the alerts table.
 */
public class CompleteAlertAction extends AlertsBaseAction {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-S28, \u00a9 Copyright Examplesoft Inc. 2004 - 2007 - " +
            "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * The Logger class and identifier.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(CompleteAlertAction.class);

    /**
     * Default constructor.
     */
    public CompleteAlertAction() {
        super();
    }

    /**
     * Runs the completion for the alert whose BPM object ID arrives in the form, and always
     * returns the "success" forward, whatever happens inside.
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request, ActionMessages messages) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "doExecute", mapping.getPath(), mapping.getName());

        AlertBean alertBean = (AlertBean)form;

        // define the forward to the struts config file.
        ActionForward forwardSuccess = new ActionForward();

        // Without an object ID there is nothing to update, so the request only gets a
        // programmatic-error message and no transaction is opened.
        if (form != null && alertBean.getAlert_BPM_OID() != null){
            BPMTransaction tran = BPMDataStore.getTransaction();
            try  {
                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "going to start command setup, alert BPObjectID=" + alertBean.getAlert_BPM_OID());
                tran.begin();
                UpdateBPMAlertCommand updateCmd = new UpdateBPMAlertCommand();

                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "settint command with alert's BPMObjectID");
                // The form carries the object ID as a string, and it is converted into the
                // command's object ID type here.
                updateCmd.setObjectID( BPMDBUtil.getObjectIDFromString(alertBean.getAlert_BPM_OID()) );
                updateCmd.setState( BPMAlert.STATE_COMPLETED);
                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "updateCmd.setAlert_Type() =>" + alertBean.getAlert_type());
                // A non-numeric alert type throws NumberFormatException, which the generic catch
                // below turns into an action-exception message.
                updateCmd.setAlert_Type(Integer.parseInt(alertBean.getAlert_type()));
                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "is UpdateBPMAlertCommand ready ? =>" + updateCmd.isReadyToCallExecute());
                updateCmd.execute();
                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "back from command, execute status =>" + updateCmd.getExecuteStatus());
                // Only an execute status of 1 counts as success, and every other status is only
                // logged with the command's exception.
                if (updateCmd.getExecuteStatus() == 1) {
                    AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_ALERT_COMPLETED_MESSAGE, request);
                    AlertBean updatedBean = new AlertBean();

                    if (updatedBean != null)
                        updatedBean.setAlert_State(String.valueOf(BPMAlert.STATE_COMPLETED));

                    // Rebuilds the alerts table for the current user before the session copies are
                    // read below, so the row count used for paging reflects the completed alert.
                    AlertsUtil.populateAlertsTableForCurrentPortalUser(request, messages);
                            //refresh the alerts table model so the state is reflected:
                    request.getSession().removeAttribute(AlertsConstants.ALERTS_WTABLE_KEY);
                    
                    AlertsEditBean alertEditBeanTemp = AlertsEditBean.getInstanceFromSession(request);
                    
                    //refresh current page:
                    if (logger.isLogging(111))
                        logger.text(111, "doExecute", "recalculating current alerts page");
                	BaseTableModel tableModelTemp = (BaseTableModel)request.getSession().getAttribute(AlertsConstants.ALERTS_TABLEMODEL_KEY);
                    AlertBean alertBeanTemp = (AlertBean)request.getSession().getAttribute(AlertsConstants.ALERTS_BEAN_OBJECT);

                    // Page correction needs all three session objects and at least one row, so
                    // with an empty table the stored page is left as it is.
                    if (tableModelTemp != null && tableModelTemp.getRowCount() > 0 && alertBeanTemp != null && alertEditBeanTemp!= null ) {
                            
                    	// now recalulate the page we're on.  If we're on a page which is no longer valid, back up one page.
                    	int displayedPage = Integer.parseInt(alertBeanTemp.getDisplayedPage());
                        int numberOfAlertsPerPage = Integer.parseInt(alertEditBeanTemp.getNumberOfAlertsPerPage());
                    	int alertsCount = tableModelTemp.getRowCount();
                        // Integer division already truncates, so lastpage starts as the count of
                        // full pages and is raised by one for a partial page. For example, 23
                        // alerts at 10 per page gives 2, the remainder 3 makes it 3, and a
                        // displayed page of 4 becomes 3. A per-page value of 0 throws
                        // ArithmeticException, which lands in the generic catch.
                        int lastpage = new Float(alertsCount / numberOfAlertsPerPage).intValue();
                        if ( (alertsCount % numberOfAlertsPerPage) != 0)
                                lastpage ++;
                        // The page moves back by only one, which covers the case where completing
                        // an alert empties the last page.
                        if (displayedPage > lastpage) {
                            alertBeanTemp.setDisplayedPage(String.valueOf(displayedPage-1));
                        }
                    }
                }
                else {
                    if (logger.isLogging(111))
                        logger.text(111, "doExecute", "UpdateBPMAlertCommand command NOT OK: " + updateCmd.getException());
                }
            }
            catch(WBPMCommandException bpmce) {
                // Marks the transaction rollback-only before the finally block calls commit, so a
                // command failure is not committed as a normal update.
                tran.setRollbackOnly();
                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "Exception has occurred: " + bpmce.getMessage());
                bpmce.printStackTrace();
                AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_ACTION_EXCEPTION, "CompleteAlertAction.doExecute()", bpmce.getLocalizedMessage(), request);
            }
            catch(Exception ae) {
                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "Exception occurred: " + ae.getMessage());
                AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_ACTION_EXCEPTION, "CompleteAlertAction.doExecute()", ae.getLocalizedMessage(), request);
                ae.printStackTrace();
            }
            finally {
                if (logger.isLogging(111))
                    logger.text(111, "doExecute", "commit transaction for updateCmd.");
                // Runs on every path through the try, including after either catch.
                tran.commit();
            }
        }
        else{
            if (logger.isLogging(111))
                logger.text(111, "doExecute", "Error: alert's BPMObjectID String has not been received");
            AlertsUtil.addPortalErrorMessageToRequest(AlertsMessages.WBPM_ALERTS_PROGRAMMATIC_ERROR, "CompleteAlertAction.doExecute(): AlertBean null", request);
        }


        // Errors are reported through request messages rather than a separate forward, so the
        // caller always reaches the same view.
        forwardSuccess = mapping.findForward("success");
        if (logger.isLogging(111))
            logger.exit(111, "doExecute", forwardSuccess);

        return forwardSuccess;
    }

}
