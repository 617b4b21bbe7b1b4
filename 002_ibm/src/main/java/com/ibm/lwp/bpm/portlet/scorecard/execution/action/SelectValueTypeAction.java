/*
 * Sets default first and last target values on the execution form from the metric type the form
 * already holds, after resetting the track-targets checkbox. The type string is compared with the
 * string forms of three BPMObjective value-type constants and of the literals 4 and 5. The flags
 * named bRatioType and bBooleanType stand for those two literals, and each flag selects a range.
 * The bBooleanType case also sets trackTargets to false in the ExecutionContext. Finally the
 * window is put in SOLO state and "success" is returned.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectValueTypeAction extends StrutsAction {
    private static final String COPYRIGHT = "" +
            "Licensed Materials - Property of IBM, 5724-S28, " +
            "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(SelectValueTypeAction.class);

    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final PortletRequest request) throws Exception {
        if (logger.isLogging(111)) logger.entry(111, "execute", mapping, form);

        final ExecutionActionForm executionForm = (ExecutionActionForm) form;

        ExecutionActionFormUtil.resetTrackTargetsCheckBox(executionForm);

        // equals is called on the constant strings with this value as the argument, so a null
        // metric type just makes all five flags false.
        final String strValueType = executionForm.getMetricType();

        final boolean bPercentageType = String.valueOf(BPMObjective.VALUE_TYPE_PERCENTAGE).equals(strValueType);
        final boolean bCurrencyType = String.valueOf(BPMObjective.VALUE_TYPE_CURRENCY).equals(strValueType);
        final boolean bNumericalType = String.valueOf(BPMObjective.VALUE_TYPE_NUMBER).equals(strValueType);
        final boolean bRatioType = String.valueOf(4).equals(strValueType);
        final boolean bBooleanType = String.valueOf(5).equals(strValueType);

        // Defaults for a type that matches no flag are first "0" and last "". A null metric type,
        // for example, leaves exactly these two values.
        String firstRange = "0";
        String lastRange = "";
        // bBooleanType: both bounds are empty, and tracking of targets is switched off in the
        // context for this request.
        if (bBooleanType) {
            firstRange = "";
            lastRange = "";
            final ExecutionContext executionContext = ExecutionContext.getContext(request);
            executionContext.setTrackTargets(false);
        } else if(bNumericalType || bCurrencyType){
            lastRange = "500000";
        } else if (bRatioType) {
            firstRange = "0";
            lastRange = "1";
        } else if (bPercentageType) {
            lastRange = "100";
        }

        // Both bounds are written back on every path, which replaces any values already on the
        // form.
        executionForm.setFirstTargetValue(firstRange);
        executionForm.setLastTargetValue(lastRange);

        request.getWindow().setWindowState(PortletWindow.State.SOLO);
        
        if (logger.isLogging(111)) logger.exit(111, "execute");

        return mapping.findForward("success");
    }
}
