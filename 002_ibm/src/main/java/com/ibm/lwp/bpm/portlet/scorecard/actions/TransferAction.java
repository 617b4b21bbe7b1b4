package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.TransferActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.TransferProcessor;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Dispatch action for the transfer form, with one public method per button. Every one of them
 * first clears the show-filter-panel flag in the state bean.
 */
public class TransferAction extends WpsDispatchAction {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - " + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static Class class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferAction;
    /**
     * The class reference is resolved only on first use and kept in the static field above.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferAction == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferAction = class$("com.ibm.lwp.bpm.portlet.scorecard.actions.TransferAction")) : class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferAction);

    /**
     * Constructs the object
     */
    public TransferAction() {
        super();
    }

    /**
     * Handles the "init" action.  The "init" action handles the setting up of the form prior to display
     * the first time.
     *
     * @param mapping  Mapping of action forwards action selection
     * @param request  Current request
     *
     * @return ActionForward
     * @exception Exception
     */
    public ActionForward init(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "init", mapping, form);
        }
        StateBean.getState(request).removeShowFilterPanel();
        // Form setup is left to the processor, and the forward is always "success".
        TransferProcessor.init(form, request);
        if (logger.isLogging(111)) {
            logger.exit(111, "init");
        }
        return mapping.findForward("success");
    }

    /**
     * User clicked the Transfer button to transfer the warning.  On success the scorecard is
     * refreshed or the execution is removed.
     *
     * @param mapping  Mapping of action forwards action selection
     * @param request  Current request
     *
     * @return ActionForward
     * @exception Exception
     */
    public ActionForward save(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "save", mapping, form);
        }
        TransferActionForm transferActionForm = (TransferActionForm) form;
        // The processor decides the outcome. Its map must hold a String under "forward.string",
        // since target is dereferenced below without a null check.
        Map returnMap = TransferProcessor.save(form, request);
        String target = (String) returnMap.get("forward.string");
        StateBean.getState(request).removeShowFilterPanel();
        // The highlight is cleared on every outcome before the success check. Save passes false
        // here where cancel passes true.
        ScorecardUtil.removeHighlightedObject(request, false);
        // The match ignores case. Only on success is the table updated and the per-transfer state
        // cleared. On any other target the current objective and transfer options stay set.
        if (target.equalsIgnoreCase("success")) {
            // From the scorecard view the whole table is reloaded. Otherwise only the execution
            // for the current objective is removed.
            if (transferActionForm.isScorecard()) {
                ScorecardTable._refreshScorecard(request, true);
            }
            else {
                // The current objective has to be read here, before removeCurrentObjective below
                // clears it.
                com.ibm.lwp.bpm.base.BPMObjectID currentObjective = StateBean.getState(request).getCurrentObjective();
                ScorecardTable._removeExecution(request, currentObjective);
            }
            StateBean.getState(request).removeCurrentObjective();
            transferActionForm.resetTransferOptions();
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "save");
        }

        // Forwards to whatever target the processor named, not a fixed "success".
        return mapping.findForward(target);
    }

    /**
     * User clicked the Cancel button.  Cancel the transfer.
     *
     * @param mapping  Mapping of action forwards action selection
     * @param request  Current request
     *
     * @return ActionForward
     * @exception Exception
     */
    public ActionForward cancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "cancel", mapping, form);
        }
        StateBean.getState(request).removeShowFilterPanel();
        ScorecardUtil.removeHighlightedObject(request, true);
        // The highlight is removed before the processor's cancel runs.
        TransferProcessor.cancel(form, request);
        if (logger.isLogging(111)) {
            logger.exit(111, "cancel");
        }
        return mapping.findForward("success");
    }

    /**
     * User clicked the "Myself" button.  Pre-populates the form with the current user.
     *
     * @param mapping  Mapping of action forwards action selection
     * @param request  Current request
     *
     * @return ActionForward
     * @exception Exception
     */
    public ActionForward findMyself(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "findMyself", mapping, form);
        }
        StateBean.getState(request).removeShowFilterPanel();
        // The trailing true is passed to the processor as is. The direct-reports and find-person
        // handlers pass the same value.
        TransferProcessor.findMyself(form, request, true);
        if (logger.isLogging(111)) {
            logger.exit(111, "findMyself");
        }
        return mapping.findForward("success");
    }

    /**
     * User clicked the "direct reports" button.
     *
     * @param mapping  Mapping of action forwards action selection
     * @param request  Current request
     *
     * @return ActionForward
     * @exception Exception
     */
    public ActionForward findDirectReports(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "findDirectReports", mapping, form);
        }
        StateBean.getState(request).removeShowFilterPanel();
        TransferProcessor.findDirectReports(form, request, true);
        if (logger.isLogging(111)) {
            logger.exit(111, "findDirectReports");
        }
        return mapping.findForward("success");
    }

    /**
     * User clicked the find person button.
     *
     * @param mapping  Mapping of action forwards action selection
     * @param request  Current request
     *
     * @return ActionForward
     * @exception Exception
     */
    public ActionForward findPerson(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "findPerson", mapping, form);
        }
        StateBean.getState(request).removeShowFilterPanel();
        TransferProcessor.findPerson(form, request, true);
        if (logger.isLogging(111)) {
            logger.exit(111, "findPerson");
        }
        return mapping.findForward("success");
    }

    // Resolves a class by name for the logger lookup
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(ex));
        }
    }
}
