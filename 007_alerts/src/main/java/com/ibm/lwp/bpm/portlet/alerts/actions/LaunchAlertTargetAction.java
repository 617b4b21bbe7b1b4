package com.ibm.lwp.bpm.portlet.alerts.actions;

import com.ibm.lwp.bpm.portlet.alerts.beans.AlertBean;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

/**
 * Launch alert target Action.
 * Logs the alert form and forwards to the success mapping.
 *
 * */
public class LaunchAlertTargetAction extends AlertsBaseAction {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-S28, \u00a9 Copyright Examplesoft Inc. 2004 - 2007 - " +
            "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Examplesoft Inc.";


    /**
     * The Logger class and identifier.
     */
    private static Logger logger =
            LogManager.getLogManager().getLogger(LaunchAlertTargetAction.class);

    /**
     * Default constructor.
     */
    public LaunchAlertTargetAction() {
        super();
    }

    /**
     * Logs the alert bean and forwards to "success".
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request PortletRequest
     * @param messages ActionMessages
     * @throws Exception
     * @return ActionForward
     *
     */
    protected ActionForward doExecute(ActionMapping mapping,
                                      ActionForm form,
                                      PortletRequest request,
                                      ActionMessages messages) throws Exception   {
        if (logger.isLogging(111))
            logger.entry(111, "doExecute", mapping.getPath(),
                         mapping.getName());

        AlertBean alertBean = (AlertBean)form;

        // define the forward to the struts config file.
        ActionForward forward2SuccessAction = new ActionForward();
        if (logger.isLogging(111))
            logger.text(111, "doExecute", "alertBean=" + alertBean);

        forward2SuccessAction = mapping.findForward("success");


        if (logger.isLogging(111))
            logger.exit(111, "doExecute", forward2SuccessAction);

        return forward2SuccessAction;
    }

}
