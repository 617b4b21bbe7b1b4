/*
 * Struts portlet action that resets the track-targets checkbox on the execution form and reloads
 * the form's external data source input parameters from the request. It then stores the number of
 * loaded inputs in the ExecutionContext obtained from the same request and returns the "success"
 * forward. The form and the context are the two shared objects it changes.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectExternalDataSourceNameAction extends StrutsAction {
    private static final String COPYRIGHT = "" +
            "Licensed Materials - Property of IBM, 5724-S28, " +
            "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(SelectExternalDataSourceNameAction.class);

    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final PortletRequest request) throws Exception {
        if (logger.isLogging(111)) logger.entry(111, "execute", mapping, form);

        final ExecutionActionForm executionForm = (ExecutionActionForm) form;

        ExecutionActionFormUtil.resetTrackTargetsCheckBox(executionForm);
        // The load must come before the next line, because the count written to the context is
        // read from the form's input list after the load.
        ExecutionActionFormUtil.loadExternalDataSourceInputParameters(executionForm, request);
        // size() is called directly on getListOfInstanceInputs, so that list must be non-null
        // after the load, for example 3 loaded inputs store 3 in the context.
        ExecutionContext.getContext(request).setNumberOfExternalDataSourceInputParameters(executionForm.getListOfInstanceInputs().size());

        if (logger.isLogging(111)) logger.exit(111, "execute");

        return mapping.findForward("success");
    }
}
