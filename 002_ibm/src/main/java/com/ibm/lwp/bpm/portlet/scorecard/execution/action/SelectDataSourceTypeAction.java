/*
 * Struts portlet action for the execution form: it casts the incoming form to ExecutionActionForm
 * and hands it to DataSourceUtil.setFieldVisableFlag together with the request. It then passes the
 * form to ExecutionActionFormUtil.resetTrackTargetsCheckBox and returns the mapping's "success"
 * forward. Apart from a static logger it holds no state, so every change lands on the shared form
 * instance.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.DataSourceUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectDataSourceTypeAction extends StrutsAction {
    private static final String COPYRIGHT = "" +
            "Licensed Materials - Property of IBM, 5724-S28, " +
            "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(SelectDataSourceTypeAction.class);

    /**
     * The cast is unchecked, so a mapping bound to another form class fails with
     * ClassCastException before the form is touched.
     */
    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final PortletRequest request) throws Exception {
        if (logger.isLogging(111)) logger.entry(111, "execute", mapping, form);

        final ExecutionActionForm executionForm = (ExecutionActionForm) form;

        // Both calls act on the same form object: first the visibility flags are set from the
        // request, then the track-targets checkbox is reset.
        DataSourceUtil.setFieldVisableFlag(executionForm, request);
        ExecutionActionFormUtil.resetTrackTargetsCheckBox(executionForm);

        if (logger.isLogging(111)) logger.exit(111, "execute");

        return mapping.findForward("success");
    }
}
