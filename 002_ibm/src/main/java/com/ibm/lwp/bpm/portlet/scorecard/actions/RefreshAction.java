/*
 * Handles a scorecard refresh request. It drops the comment indicator cache manager held in the
 * request's StateBean, rebuilds the scorecard table, puts the portlet window back to NORMAL state
 * and forwards to the success mapping. Entry and exit are traced only when the logger is enabled
 * at level 111.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RefreshAction extends WpsDispatchAction {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - " + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static Class class$com$ibm$lwp$bpm$portlet$scorecard$actions$RefreshAction;
    /**
     * The logger is keyed to this class. The Class object is resolved once through class$ and kept
     * in the static field, so later reads reuse it instead of looking the name up again.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$actions$RefreshAction == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$actions$RefreshAction = class$("com.ibm.lwp.bpm.portlet.scorecard.actions.RefreshAction")) : class$com$ibm$lwp$bpm$portlet$scorecard$actions$RefreshAction);

    /**
     * Constructs the object
     */
    public RefreshAction() {
        super();
    }

    /**
     * Handle the default action
     * @param mapping Mapping of action forwards action selection
     * @param request Current request
     * @return Forward selection
     * @throws Exception
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute");
        }
        StateBean stateBean = StateBean.getState(request);
        // The cache manager is cleared before the rebuild, not after it, so the refresh finds no
        // manager in the state.
        stateBean.setScorecardCommentIndicatorCacheManager(null);
        // This is the same call TransferAction.save makes after a successful transfer from the
        // scorecard view, with the flag also set to true.
        ScorecardTable._refreshScorecard(request, true);
        // Whatever window state was active before, a refresh always ends in NORMAL.
        request.getWindow().setWindowState(org.apache.jetspeed.portlet.PortletWindow.State.NORMAL);
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
        return mapping.findForward(ScorecardConstants.SUCCESS);
    }

    // Resolves a class by name for the logger lookup
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into an unchecked error and keeps it as the
            // cause. The static logger initializer can then call this without a try block.
            throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(ex));
        }
    }
}
