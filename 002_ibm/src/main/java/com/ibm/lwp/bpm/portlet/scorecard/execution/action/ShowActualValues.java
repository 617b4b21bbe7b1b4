/*
 * Prepares the view of an objective's actual values together with a form for entering a new one.
 * execute first runs init, which records this action as the caller and the current objective in
 * the StateBean. For a known objective, init also reloads the actual-value table model and looks
 * up the execution. execute then runs initEditMode, which fills the form's date and time with the
 * current moment in the client's timezone, clears the value and sets SOLO state. A failure in
 * either step becomes a WpsException in the status message attribute. After a failure the current
 * objective is removed from the state and "failure" is returned.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActualValueActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.text.DateFormat;
import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowActualValues extends StrutsAction {
    private static final String COPYRIGHT = "" +
            "Licensed Materials - Property of IBM, 5724-S28, " +
            "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
            "US Government Users Restricted Rights - Use, duplication or disclosure " + 
            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(ShowActualValues.class);

    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final PortletRequest request) throws Exception {
        // Logs the mapping's path and name rather than the form.
        if (logger.isLogging(111)) logger.entry(111, "execute", mapping.getPath(), mapping.getName());

        boolean success = true;
        WpsException wpsException = null;
        // init must run before initEditMode. If init throws, initEditMode is skipped and the form
        // keeps whatever date, time and value it already had.
        try {
            init(request);

            initEditMode(form, request);
        } catch (final WBPMCommandException e) {
            // A PERMISSION_NOT_SUFFICIENT_2 code maps to the no-permission message with no log
            // entry and no cause. Any other command error is logged and wrapped as the generic
            // error, with the original exception attached as its cause.
            if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
                wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
            } else {
                logger.text(100, "execute", "WBPMCommandException", e);

                wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                wpsException.initCause(e);
            }
            success = false;
        } catch (final Exception e) {
            logger.text(100, "execute", "Exception", e);

            wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            wpsException.initCause(e);
            success = false;
        }
        // Set on every path: null after success, otherwise the mapped WpsException.
        request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
        
        if (logger.isLogging(111)) logger.exit(111, "execute");
        
        if (success) {
            return mapping.findForward("success");
        }
        // On failure the current objective, possibly just set by init, is removed from the
        // StateBean before the "failure" forward is returned.
        final StateBean state = StateBean.getState(request);
        state.removeCurrentObjective();
        
        return mapping.findForward("failure");
    }
    
    /**
     * Returns true only when the state marks the scorecard as the user's own and ActualValue
     * reports a manual data source. Because of &&, the data-source check is skipped when the first
     * test is false.
     */
    private boolean canLogActualValue(final PortletRequest request) throws WBPMCommandException {
        final StateBean state = StateBean.getState(request);
        return state.isOwnScorecard() && ActualValue.isDatasourceManual(request);
    }
    
    private void init(final PortletRequest request) throws Exception {
        final StateBean state = StateBean.getState(request);
        state.setCaller(ScorecardConstants.ACTUAL_VALUES_SHOW_ACTION);

        if (logger.isLogging(111)) logger.text(111, "init", "actual values caller: ACTUAL_VALUES_SHOW");
        
        BPMObjectID objectiveObjectID;
        // An explicit object id in the request takes precedence. Without it, the objective already
        // held in the StateBean is reused.
        final String strObjectiveOID = request.getParameter(ScorecardConstants.URL_OBJECT_ID);
        if (strObjectiveOID == null) {
            objectiveObjectID = state.getCurrentObjective();
        } else {
            objectiveObjectID = BPMDBUtil.getObjectIDFromString(strObjectiveOID);
        }
        
        if (logger.isLogging(111)) logger.text(111, "init", "actual values objectiveObjectID:" + objectiveObjectID);
        
        // The table reload and the execution lookup run only for a non-null id, after the id has
        // been stored as the current objective. With no id, only the caller and the target object
        // are updated.
        if (objectiveObjectID != null) {
            state.setCurrentObjective(objectiveObjectID);
            ActualValue.reloadTableModel(request);
            QueryExecutionHelper.findExecutionByExecutionOID(request, objectiveObjectID);
        }
        
        // Copied from the request on every call, so a missing parameter passes null to
        // setTargetObject.
        state.setTargetObject(request.getParameter(ScorecardConstants.TARGET_OBJECT));
    }

    private void initEditMode(final ActionForm form, final PortletRequest request) throws Exception {
        final ExecutionActualValueActionForm actualValueForm = (ExecutionActualValueActionForm) form;
        final StateBean state = StateBean.getState(request);
        // One Date instance feeds both fields, so the date and the time describe the same instant.
        // Both are formatted in the request locale with the client timezone offset, the date in
        // SHORT style and the time in MEDIUM style.
        final Date now = new Date();
        
        actualValueForm.setDate(TimeUtil.formatDateWithFormat(request.getLocale(),
                                now, state.getClientTimezoneOffset(), DateFormat.SHORT));
        actualValueForm.setTime(TimeUtil.formatTimeWithFormat(request.getLocale(),
                                now, state.getClientTimezoneOffset(), DateFormat.MEDIUM));
        
        // The value starts empty so a new actual value can be entered.
        actualValueForm.setValue(ScorecardConstants.EMPTY_STRING);
        request.getWindow().setWindowState(PortletWindow.State.SOLO);
    }
}
