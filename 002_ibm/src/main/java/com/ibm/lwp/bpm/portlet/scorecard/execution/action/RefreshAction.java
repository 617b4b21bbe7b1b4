/*
 * Refreshes or removes a single execution row in the scorecard table. It reads the execution OID
 * and the target object from the request and looks the execution up as the current user. It then
 * decides whether the row still belongs on the current scorecard. The outcome is one of three: a
 * status message for a failed lookup, removal of the row, or a rebuild of the row after its
 * comment-indicator cache entry is dropped. When either parameter is missing, nothing is changed
 * except the window state, which is always reset to NORMAL before forwarding to "success".
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ExecutionUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Struts Action class for handling refresh execution. */
public class RefreshAction extends WpsDispatchAction {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(RefreshAction.class);
   
    /**
     * Constructor for Action
     */
    public RefreshAction() {
        super();
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest req) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute");
        }
        
        String executionOIDString = req.getParameter(ScorecardConstants.URL_OBJECT_ID);
        // Without an OID parameter, or when it does not parse to an object ID, the table is left
        // untouched.
        if (executionOIDString != null) {
            BPMObjectID objectID = BPMDBUtil.getObjectIDFromString(executionOIDString);
            String targetObjId = req.getParameter(ScorecardConstants.TARGET_OBJECT);
            if (objectID != null && targetObjId != null) {
                // Check the execution existence first
                boolean isExecutionRemoved = true;
                BPMObjective objective = null;                    
                WBPMCommandException lookupError = null;
                try {
                    // A user who may no longer view the execution gets it removed. Any other
                    // command failure keeps the row as it is and is reported.
                    objective = 
                        ExecutionUtils.findByExecutionOID(WpsIDUtil.getUser(req), objectID, false);
                } catch (WBPMCommandException e) {
                    if (e.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                        lookupError = e;
                }
                
                if (objective != null) {
                    // Assumes the session state holds a current scorecard.
                    BPMObjectID currentScorecardOID = StateBean.getState(req).getCurrentScorecard().getScorecardID();
                    BPMObjectID scorecardOID = objective.getScorecard_OID();
                    
                    // The scorecards are compared by their long values rather than by object
                    // identity.
                    if (BPMDBUtil.oidToLong(currentScorecardOID) == 
                        BPMDBUtil.oidToLong(scorecardOID)) {
                        // state 6 marks a skeleton execution
                        if ((objective.getState() == BPMObjective.STATE_TO_BE_DELETED) || 
                            !(ExecutionUtil.isValidExecution(req, objective, 
                            ((Date)StateBean.getState(req).getTimePeriodEndDate()).getTime()))) {
                            
                            isExecutionRemoved = true;
                        } else {
                            isExecutionRemoved = false;
                        }                            
                    } else {
                        // An execution owned by another scorecard is kept only if it is shared
                        // with the current scorecard. A failed share lookup keeps the row and is reported.
                        BPMExecutionShare share = null;
                        try {
                            share = QueryExecutionShareHelper.findByScorecardOIDAndExecutionOID(req, currentScorecardOID, objectID);
                        } catch (WBPMCommandException e) {
                            lookupError = e;
                        }
                        
                        if (share != null) {
                            isExecutionRemoved = false;
                        }
                    }
                }
                
                // A lookup error takes priority: even when isExecutionRemoved is still true, the
                // row is neither removed nor refreshed, and only the message is set.
                if (lookupError != null) {
                    logger.text(100, "execute", "WBPMCommandException", lookupError);
                    // The command exception is attached as the cause, so the status message
                    // carries the original failure.
                    WpsException msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                    msg.initCause(lookupError);
                    req.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);
                } else if (isExecutionRemoved) {
                    ScorecardTable._removeExecution(req, objectID, false);                        
                } else {
                    // The cached comment indicator for this execution is dropped before the row is
                    // rebuilt, so the refresh cannot reuse the old cached value.
                    StateBean.getState(req).getScorecardCommentIndicatorCacheManager().removeScorecardCommentIndicator(objectID);
                    
                    ScorecardTable._refreshExecution(req, targetObjId, objectID);
                }
            }
        }
        
        // Reached on every path, including those that skipped the lookup.
        req.getWindow().setWindowState(PortletWindow.State.NORMAL);
              
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
        
        return mapping.findForward("success");
    }    

}
