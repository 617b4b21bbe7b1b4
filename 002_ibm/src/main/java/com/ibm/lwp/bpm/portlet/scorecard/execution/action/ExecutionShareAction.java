/*
 * Drives the execution share dialog as a Struts dispatch action. Every handler first clears the
 * show-filter-panel flag in the session's StateBean, then either delegates to
 * ExecutionShareProcessor or closes the dialog, and returns a mapping forward. init stores a
 * transaction token in the session, and save only persists a share when the request carries a
 * token that is still valid. After a successful save, cancel, done or unshareSave, the session's
 * current objective is dropped. cancel and done also put the portlet window back to NORMAL.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionShareProcessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExecutionShareAction extends WpsDispatchAction {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    
    /**
     * One logger is shared by all instances; entry and exit tracing is wrapped in isLogging checks
     * so the mapping and form arguments are only passed to the logger when tracing is on.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(ExecutionShareAction.class);

    /**
     * Prepares the dialog: stores a fresh token, lets the processor fill the form, and forwards to
     * "success" unless a call throws.
     */
    public ActionForward init(ActionMapping mapping, ActionForm actionForm, PortletRequest request) throws Exception{
    	final String METHOD_NAME = "init";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
        // The token stored here is what isTokenValid in save checks; without it the following save
        // finds no valid token and skips persisting.
        saveToken(request);
        StateBean stateBean = StateBean.getState(request
				.getPortletSession());
        stateBean.removeShowFilterPanel();
        ExecutionShareProcessor.init(actionForm, request);
        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
      

        return mapping.findForward("success");
    } 
    
    /**
     * Persists the share and picks "success" or "failure" from the errors the processor returns.
     */
    public ActionForward save(ActionMapping mapping, ActionForm actionForm, PortletRequest request) throws Exception{
    	final String METHOD_NAME = "save";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
		StateBean stateBean = StateBean.getState(request
				.getPortletSession());
        stateBean.removeShowFilterPanel();
        // errors starts empty, so a request whose token is not valid saves nothing yet still
        // follows the success path below.
        ActionErrors errors = new ActionErrors();
        String forwardString;

        if( isTokenValid(request) ){
            errors = ExecutionShareProcessor.save(actionForm, request);
		}

		// Only an empty error list counts as success; this includes the case where the processor
		// was never called.
		if (errors.isEmpty()) {
			forwardString = "success";
			// Clearing the token means a resubmission of the same form fails isTokenValid and is
			// not saved a second time.
			resetToken(request);
			
			StateBean.getState(request.getPortletSession()).removeCurrentObjective();
			
			ScorecardTable._refreshScorecard(request, true);
		} else {		
			// On failure the token is left in place, so a corrected resubmission still passes
			// isTokenValid.
			saveErrors(request, errors);
			forwardString = "failure";
		}

        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
        
        return mapping.findForward(forwardString);
    }
    /**Removes the content from Session and forwards to the default content*/
    public ActionForward cancel(ActionMapping mapping, ActionForm actionForm, PortletRequest request) throws Exception{
    	final String METHOD_NAME = "cancel";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
		StateBean stateBean = StateBean.getState(request
				.getPortletSession());
        stateBean.removeShowFilterPanel();
        StateBean.getState(request.getPortletSession()).removeCurrentObjective();
		// The window returns to NORMAL whatever state the dialog was shown in.
		request.getWindow().setWindowState( PortletWindow.State.NORMAL );
        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
        return mapping.findForward("success");
    } 
    
    /**Removes the content from Session and forwards to the default content*/
    public ActionForward done(ActionMapping mapping, ActionForm actionForm, PortletRequest request) throws Exception{
    	final String METHOD_NAME = "done";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
		StateBean stateBean = StateBean.getState(request
				.getPortletSession());
        stateBean.removeShowFilterPanel();
        StateBean.getState(request.getPortletSession()).removeCurrentObjective();
		request.getWindow().setWindowState( PortletWindow.State.NORMAL );
        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
        return mapping.findForward("success");
    }
    
    /**Refresh the user selection table with the "myself" user.*/
    public ActionForward findMyself(ActionMapping mapping, ActionForm actionForm, PortletRequest request) throws Exception{
    	final String METHOD_NAME = "findMyself";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
		StateBean stateBean = StateBean.getState(request
				.getPortletSession());
        stateBean.removeShowFilterPanel();
        // The processor fills the selection; the result does not affect the forward, which is
        // always "success".
        ExecutionShareProcessor.findMyself(actionForm, request, true);
        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
        return mapping.findForward("success");
    } 
    
    /**Refresh the user selection table with the "mydirectreports" user.*/
    public ActionForward findDirectReports(ActionMapping mapping, ActionForm actionForm, PortletRequest request) throws Exception{
    	final String METHOD_NAME = "findDirectReports";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
		StateBean stateBean = StateBean.getState(request
				.getPortletSession());
        stateBean.removeShowFilterPanel();
        // Same pattern as findMyself, with the direct-reports lookup in the processor.
        ExecutionShareProcessor.findDirectReports(actionForm, request, true);
        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
        return mapping.findForward("success");
    } 
    
    /**
     * Refresh the user selection table with the returned search user list.
     */
    public ActionForward findPerson(ActionMapping mapping, ActionForm actionForm, PortletRequest request)throws Exception{
    	final String METHOD_NAME = "findPerson";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
		StateBean stateBean = StateBean.getState(request
				.getPortletSession());
        stateBean.removeShowFilterPanel();
        // Same pattern as findMyself, with the person search in the processor.
        ExecutionShareProcessor.findPerson(actionForm, request, true);
        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
        return mapping.findForward("success");
    } 
    
    /**Unshare the shared initiative.*/
    public ActionForward unshareSave(ActionMapping mapping, ActionForm actionForm, PortletRequest request) throws Exception{
    	// Unlike save, no token check is made, so every submission of this request calls the
    	// processor again.
    	final String METHOD_NAME = "unshareSave";
        if(logger.isLogging(111)){
            logger.entry(111, METHOD_NAME, mapping, actionForm);
        }
        
        request.getParameter(ScorecardConstants.TARGET_OBJECT);
        // The processor runs before the session state is cleared, so if it throws, the filter flag
        // and current objective stay as they were.
        ExecutionShareProcessor.unshareSave(actionForm, request);
        StateBean.getState(request.getPortletSession()).removeShowFilterPanel();
        StateBean.getState(request.getPortletSession()).removeCurrentObjective();
        if(logger.isLogging(111)){
            logger.exit(111, METHOD_NAME);
        }
        return mapping.findForward("success");
    } 
    
}
