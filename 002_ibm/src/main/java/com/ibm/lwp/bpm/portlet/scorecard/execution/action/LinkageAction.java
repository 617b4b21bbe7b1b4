/*
 * Handles the Struts dispatch steps of the scorecard linkage views: showing linkages, pushing an
 * execution, linking to an existing execution, choosing a linkage type, updating or removing a
 * linkage, deleting a user, and running person lookups. Each method passes the form or request to
 * LinkageProcessor, catches any exception into a WpsException stored under STATUS_MESSAGE, and
 * returns a Struts forward, often one named by LinkageUtil.getForwardString. The push,
 * link-to-existing and update-linkage Init methods save a Struts token, and the matching Save
 * methods check it and reset it once a save succeeds. State carried between requests lives in
 * StateBean and ExecutionContext, which several methods clear or mark depending on whether the
 * user returns to the scorecard or to the linkage view.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionConstant;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.LinkageProcessor;
import com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps no instance state beyond the static logger; everything a flow needs across requests is
 * read from StateBean and ExecutionContext, both looked up from the request each time they are
 * used.
 */
public class LinkageAction extends WpsDispatchAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Shared by every method. Entry and exit traces are written only when isLogging(111) reports
	 * true, while errors go through text() at level 100 without that guard.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(LinkageAction.class);

	// **********************
	// showLinkages Action
	// **********************
	
	/**
	 * Initializes the show execution linkages action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward showLinkagesInit(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "showLinkagesInit", mapping, form);
		
		//make sure the filter panel doesn't show whenever going to the linkage view
		StateBean.getState(request).removeShowFilterPanel();
		
		// The message and the outcome are tracked separately because a permission failure sets a
		// message and a failure outcome but writes nothing to the log.
		WpsException wpsException = null;
		boolean result = true;
		try {
			// WBPMCommandException is caught before the general Exception so that its message code
			// can be checked; any other exception from the processor gets the generic error.
			LinkageProcessor.showLinkagesInit(form, request);	
		} catch (WBPMCommandException ex) {
			// A permission shortfall, for example a command failing with
			// PERMISSION_NOT_SUFFICIENT_2, yields WBPM_NO_PERMISSION_0 with no log entry and no
			// chained cause. Every other command code is logged and wrapped in WBPM_ERROR_0 with
			// the original exception attached as its cause.
			if (ex.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else {
				logger.text(100, "showLinkagesInit", "WBPMCommandException", ex);
				wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				wpsException.initCause(ex);
			}
			result = false;
		} catch (Exception ex) {
			logger.text(100, "showLinkagesInit", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			result = false;
		}
		// The status message is put on the request only when something failed; a successful init
		// sets no attribute at all.
		if (wpsException != null)
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		
		if (logger.isLogging(111)) 
			logger.exit(111, "showLinkagesInit");
		// Success uses the fixed success forward. On failure the current objective is removed from
		// the user state before forwarding to failure, so later views do not find it still set.
		if (result) {
			return (mapping.findForward("success"));
		} else {
			StateBean.getState(request).removeCurrentObjective();
			return (mapping.findForward("failure"));
		}	
	}

	/**
	 * Leaves the linkage view. The current objective and execution context are cleared both before
	 * and after LinkageProcessor.showLinkagesDone, so anything the processor puts there is dropped
	 * as well. If the processor throws, the second clear is skipped and only the first has taken
	 * effect.
	 */
	public ActionForward showLinkagesDone(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "showLinkagesDone", mapping, form);
		
		WpsException wpsException = null;
		try {
			// Flush any state for this user
			StateBean.getState(request).removeCurrentObjective();
			ExecutionContext.getContext(request).clear();
			// Call Linkages to handle any cleanup
			LinkageProcessor.showLinkagesDone(form, request);
			StateBean.getState(request).removeCurrentObjective();
			ExecutionContext.getContext(request).clear();
		} catch (Exception ex) {
			logger.text(100, "showLinkagesDone", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		if (logger.isLogging(111)) 
			logger.exit(111, "showLinkagesDone");
		// success is returned on every path, including after a cleanup error, which reaches the
		// page only as STATUS_MESSAGE.
		return (mapping.findForward("success"));
	}
	
	// **********************
	// pushExecution Action
	// **********************
	
	/**
	 * Initializes the push execution action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward pushExecutionInit(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "pushExecutionInit", mapping, form);

		//make sure the filter panel doesn't show whenever going to this view
		StateBean.getState(request).removeShowFilterPanel();

		WpsException wpsException = null;
		boolean result = true;
		// The token is saved before the processor runs, so pushExecutionSave has a token to check
		// even when init then fails.
		try {			
		    // Set the Struts token
		    saveToken(request);
		    
			LinkageProcessor.pushExecutionInit(form, request);
		} catch (WBPMCommandException ex) {
			if (ex.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else {
				logger.text(100, "pushExecutionInit", "WBPMCommandException", ex);
				wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				wpsException.initCause(ex);
			}
			result = false;
		} catch (Exception ex) {
			logger.text(100, "pushExecutionInit", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			result = false;
		}
		if (wpsException != null)
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		
		if (logger.isLogging(111)) 
			logger.exit(111, "pushExecutionInit");
		// The success forward name is chosen by LinkageUtil.getForwardString from the
		// PUSH_EXECUTION_INIT key and the request. Failure always uses the plain failure forward
		// after dropping the current objective.
		if (result) {
			return (mapping.findForward(LinkageUtil.getForwardString(ExecutionConstant.PUSH_EXECUTION_INIT, "success", request)));
		} else {
			StateBean.getState(request).removeCurrentObjective();
			return (mapping.findForward("failure"));
		}
	}
	
	/**
	 * Saves the push execution action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward pushExecutionSave(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "pushExecutionSave", mapping, form);
		
		// errors starts empty so that a failed token check skips the save and still follows the
		// success path: a repeated or stale submit gets the success forward and resets the token
		// without calling the processor.
		ActionErrors errors = new ActionErrors();
		WpsException wpsException = null;
		boolean result = true;
		try {			
		    // isTokenValid compares the token posted with the form against the one saved by
		    // pushExecutionInit; only a match lets the save reach the processor.
		    if (this.isTokenValid(request)) {
		        errors = LinkageProcessor.pushExecutionSave(form, request);
            }
			
			// The token is reset only when no validation errors came back, so a user who corrects
			// the reported errors can resubmit the same form with the token still valid.
			if (errors.isEmpty()) {
			    this.resetToken(request);
			} else {
			    result = false;
			    // Validation messages are stored with saveErrors for the failure view; no
			    // STATUS_MESSAGE is set in this case.
			    saveErrors(request, errors);
			}
		} catch (WBPMCommandException ex) {
			result = false;
			if (ex.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else {
				logger.text(100, "pushExecutionSave", "WBPMCommandException", ex);
				wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				wpsException.initCause(ex);
			}
			// Unlike the init methods, each catch sets STATUS_MESSAGE itself. The token stays in
			// place because resetToken is never reached after an exception.
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		} catch (Exception ex) {
			result = false;
			logger.text(100, "pushExecutionSave", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		// Both outcomes go through getForwardString with the PUSH_EXECUTION_SAVE key, differing
		// only in the success or failure base name passed in.
		String forwardString;
		if (result) {
		    forwardString = LinkageUtil.getForwardString(ExecutionConstant.PUSH_EXECUTION_SAVE, "success", request);
		} else {
		    forwardString = LinkageUtil.getForwardString(ExecutionConstant.PUSH_EXECUTION_SAVE, "failure", request);
		    // The window is switched to solo mode on failure; an exception from that switch is
		    // discarded, so the failure forward is still returned.
		    try {
		    	LinkageUtil.setWindowSoloMode(request);
		    } catch (Exception ex){
		        
		    }	    
		}
		// State is adjusted to match the destination: going back to the scorecard ends the
		// execution flow, so the current objective and the execution context are cleared, while
		// going to the linkage view records it as the caller. For example, a forward of
		// success_linkage calls setCaller(SHOW_LINKAGES_ACTION). Any other forward leaves state
		// unchanged.
		if (forwardString.equals("success_scorecard")) {
		    StateBean.getState(request).removeCurrentObjective();
		    ExecutionContext.getContext(request).clear();
		} else if (forwardString.equals("success_linkage")) {
		    // Remember the linkage view as the caller
		    StateBean.getState(request).setCaller(ExecutionConstant.SHOW_LINKAGES_ACTION);
		}
		if (logger.isLogging(111)) 
			logger.exit(111, "pushExecutionSave", forwardString);
		return (mapping.findForward(forwardString));
	}

	/**
	 * Cancels a push. A processor error is reported only through STATUS_MESSAGE and never changes
	 * the forward, which is always the success variant from getForwardString; state is then
	 * cleared or the caller set by the same rule as in pushExecutionSave.
	 */
	public ActionForward pushExecutionCancel(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "pushExecutionCancel", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.pushExecutionCancel(request);
		} catch (Exception ex) {
			logger.text(100, "pushExecutionCancel", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.PUSH_EXECUTION_CANCEL, "success", request); 
		if (forwardString.equals("success_scorecard")) {
			StateBean.getState(request).removeCurrentObjective();
			ExecutionContext.getContext(request).clear();
		} else if (forwardString.equals("success_linkage")) {
			StateBean.getState(request).setCaller(ExecutionConstant.SHOW_LINKAGES_ACTION);
		}
		if (logger.isLogging(111)) 
			logger.exit(111, "pushExecutionCancel", forwardString);
		return (mapping.findForward(forwardString));
	}

	// ******************************************
	// linkToExistingExecution Action
	// ******************************************
	
	/**
	 * Initializes the link to existing execution action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward linkToExistingExecutionInit(ActionMapping mapping, ActionForm form, PortletRequest request) {
		// Same flow as pushExecutionInit, including saving the token before the processor call,
		// except that success uses the fixed success forward instead of one computed by
		// LinkageUtil, and the exit trace records the boolean result.
		if (logger.isLogging(111))
			logger.entry(111, "linkToExistingExecutionInit", mapping, form);

		//make sure the filter panel doesn't show whenever going to this view
		StateBean.getState(request).removeShowFilterPanel();

		WpsException wpsException = null;
		boolean result = true;
		try {			
		    // Set the Struts token
		    saveToken(request);
		    
			LinkageProcessor.linkToExistingExecutionInit(form, request);
		} catch (WBPMCommandException ex) {
			if (ex.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else {
				logger.text(100, "linkToExistingExecutionInit", "WBPMCommandException", ex);
				wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				wpsException.initCause(ex);
			}
			result = false;
		} catch (Exception ex) {
			logger.text(100, "linkToExistingExecutionInit", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			result = false;
		}
		if (wpsException != null)
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		
		if (logger.isLogging(111)) 
			logger.exit(111, "linkToExistingExecutionInit", result);
		if (result) {
			return (mapping.findForward("success"));
		} else {
			StateBean.getState(request).removeCurrentObjective();
			return (mapping.findForward("failure"));
		}
	}
	
	/**
	 * Saves the link to existing execution action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward linkToExistingExecutionSave(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "linkToExistingExecutionSave", mapping, form);
		
		// Follows pushExecutionSave: with an invalid token the save is skipped and the empty error
		// list leads to the success forward with the token reset.
		ActionErrors errors = new ActionErrors();
		WpsException wpsException = null;
		boolean result = true;
		try {			
			if (this.isTokenValid(request)) {
				errors = LinkageProcessor.linkToExistingExecutionSave(form, request);
			}
			
			// The token is reset only after a save without errors, so a corrected form can be
			// posted again.
			if (errors.isEmpty()) {
				this.resetToken(request);
			} else {
				result = false;
				saveErrors(request, errors);
			}
		} catch (WBPMCommandException ex) {
			result = false;
			if (ex.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else {
				logger.text(100, "linkToExistingExecutionSave", "WBPMCommandException", ex);
				wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				wpsException.initCause(ex);
			}
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		} catch (Exception ex) {
			result = false;
			logger.text(100, "linkToExistingExecutionSave", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		String forwardString;
		if (result) {
			forwardString = LinkageUtil.getForwardString(ExecutionConstant.LINK_TO_EXISTING_EXECUTION_SAVE, "success", request);
		} else {
		    // On failure the forward is the literal failure, not one built by getForwardString;
		    // the window is still put into solo mode, with any exception from that ignored.
		    forwardString = "failure";
		    try {
		    	LinkageUtil.setWindowSoloMode(request);
		    } catch (Exception ex){
		        
		    }	    
		}
		// Because the failure forward is always failure, it never matches success_scorecard or
		// success_linkage, so these state changes happen only after a successful save.
		if (forwardString.equals("success_scorecard")) {
			StateBean.getState(request).removeCurrentObjective();
			ExecutionContext.getContext(request).clear();
		} else if (forwardString.equals("success_linkage")) {
			// Remember the linkage view as the caller
			StateBean.getState(request).setCaller(ExecutionConstant.SHOW_LINKAGES_ACTION);
		}
		if (logger.isLogging(111)) 
			logger.exit(111, "linkToExistingExecutionSave", forwardString);
		return (mapping.findForward(forwardString));
	}

	/**
	 * Mirrors pushExecutionCancel with the LINK_TO_EXISTING_EXECUTION_CANCEL key; the processor
	 * receives only the request, not the form, and a processor error does not change the forward.
	 */
	public ActionForward linkToExistingExecutionCancel(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "linkToExistingExecutionCancel", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.linkToExistingExecutionCancel(request);
		} catch (Exception ex) {
			logger.text(100, "linkToExistingExecutionCancel", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.LINK_TO_EXISTING_EXECUTION_CANCEL, "success", request);
		if (forwardString.equals("success_scorecard")) {
			StateBean.getState(request).removeCurrentObjective();
			ExecutionContext.getContext(request).clear();
		} else if (forwardString.equals("success_linkage")) {
			StateBean.getState(request).setCaller(ExecutionConstant.SHOW_LINKAGES_ACTION);
		}
		if (logger.isLogging(111)) 
			logger.exit(111, "linkToExistingExecutionCancel", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/*********************************************************
	 * selectLinkageType Action
	 *********************************************************/

	public ActionForward selectLinkageType(ActionMapping mapping, ActionForm form, PortletRequest request) {
		// Always forwards to next, whether or not the processor succeeds. A failure shows only as
		// the generic STATUS_MESSAGE; there is no separate WBPMCommandException catch, so a
		// permission shortfall also gets the generic message.
		if (logger.isLogging(111))
			logger.entry(111, "selectLinkageType", mapping, form);
		
		WpsException wpsException = null;
		try {
			LinkageProcessor.selectLinkageType(form, request);
		} catch (Exception ex) {
			logger.text(100, "selectLinkageType", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		if (logger.isLogging(111)) 
			logger.exit(111, "selectLinkageType", "next");
		return (mapping.findForward("next"));
	}
	
	/*********************************************************
	 * updateLinkage Action
	 *********************************************************/

	/**
	 * Initializes the update linkage action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward updateLinkageInit(ActionMapping mapping, ActionForm form, PortletRequest request) {
		// Unlike the other init methods, a failure here does not remove the current objective, and
		// permission errors get the generic message because WBPMCommandException is not caught
		// separately.
		if (logger.isLogging(111))
			logger.entry(111, "updateLinkageInit", mapping, form);
		
		//make sure the filter panel doesn't show whenever going to the linkage view
		StateBean.getState(request).removeShowFilterPanel();
		
		WpsException wpsException = null;
		// The token is saved first so that updateLinkageSave has one to check even if the
		// processor init fails.
		try {
		    // Set the Struts token
		    saveToken(request);

		    // Init the controller
			LinkageProcessor.updateLinkageInit(form, request);	
		} catch (Exception ex) {
		    // An init error surfaces only through STATUS_MESSAGE; the method always returns "success".
			logger.text(100, "updateLinkageInit", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
		}
		if (wpsException != null)
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		
		if (logger.isLogging(111)) 
			logger.exit(111, "updateLinkageInit", "success");
		return (mapping.findForward("success"));
	}
	
	/**
	 * Saves the update linkage action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward updateLinkageSave(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "updateLinkageSave", mapping, form);
		
		// Token and error handling match pushExecutionSave: an invalid token skips the processor,
		// and the empty error list still gives the success forward.
		ActionErrors errors = new ActionErrors();
		WpsException wpsException = null;
		boolean result = true;
		try {			
		    if (this.isTokenValid(request)) {
		        errors = LinkageProcessor.updateLinkageSave(form, request);
            }
			
			if (errors.isEmpty()) {
			    this.resetToken(request);
			} else {
			    result = false;
			    saveErrors(request, errors);
			}
		} catch (WBPMCommandException ex) {
			result = false;
			if (ex.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else {
				logger.text(100, "updateLinkageSave", "WBPMCommandException", ex);
				wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				wpsException.initCause(ex);
			}
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		} catch (Exception ex) {
			result = false;
			logger.text(100, "updateLinkageSave", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		String forwardString;
		if (result) {
		    forwardString = LinkageUtil.getForwardString(ExecutionConstant.UPDATE_LINKAGE_SAVE, "success", request);
		} else {
		    // Failure uses the plain failure forward. Unlike the push and link-to-existing saves,
		    // no solo window mode is set, and on no outcome are state cleared or a caller
		    // recorded.
		    forwardString = "failure";
		}
		if (logger.isLogging(111)) 
			logger.exit(111, "updateLinkageSave", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Always returns the forward computed for UPDATE_LINKAGE_CANCEL with base name success; a
	 * processor error is reported only through STATUS_MESSAGE, and no user state is changed here.
	 */
	public ActionForward updateLinkageCancel(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "updateLinkageCancel", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.updateLinkageCancel(form, request);
		} catch (Exception ex) {
			logger.text(100, "updateLinkageCancel", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.UPDATE_LINKAGE_CANCEL, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "updateLinkageCancel", forwardString);
		return (mapping.findForward(forwardString));
	}	
	
	/**
	 * Runs the removal with no token check, so every call reaches the processor. The forward is
	 * computed by getForwardString even after an error, which shows only as STATUS_MESSAGE.
	 */
	public ActionForward removeLinkageSave(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "removeLinkageSave", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.removeLinkageSave(form, request);
		} catch (Exception ex) {
			logger.text(100, "removeLinkageSave", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		String forwardString = LinkageUtil.getForwardString(16, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "removeLinkageSave", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Passes the form to LinkageProcessor.deleteUserSave without a token check and returns the
	 * DELETE_USER_SAVE success forward whatever the processor did; errors surface only as
	 * STATUS_MESSAGE.
	 */
	public ActionForward deleteUserSave(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "removeLinkageSave", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.deleteUserSave(form, request);
		} catch (Exception ex) {
			logger.text(100, "removeLinkageSave", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.DELETE_USER_SAVE, "success", request);
		if (logger.isLogging(111)) 
			logger.exit(111, "removeLinkageSave", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Finds the direct reports for the push execution action.
	 * 
	 * @param mapping The struts action mapping.
	 * @param form The form.
	 * @param request The portlet request.
	 * @return The forward name.
	 */
	public ActionForward pushExecutionFindDirectReports(ActionMapping mapping, ActionForm form, PortletRequest request) {
		// The six find methods below share one pattern: run a lookup through LinkageProcessor,
		// record the method's own .do URL as the linkage action in ExecutionContext, then pick a
		// forward by the method's ExecutionConstant key with base name success.
		if (logger.isLogging(111))
			logger.entry(111, "pushExecutionFindDirectReports", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.findDirectReports(form, request, true);
		} catch (Exception ex) {
			logger.text(100, "pushExecutionFindDirectReports", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		// The linkage action is set after the try block, so it is stored even when the lookup
		// failed. The URL names this same method, so the value left in ExecutionContext points
		// back to this lookup.
		ExecutionContext.getContext(request).setLinkageAction("/pushExecutionFindDirectReports.do?method=pushExecutionFindDirectReports");
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.PUSH_EXECUTION_FIND_DIRECT_REPORTS, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "pushExecutionFindDirectReports", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Runs findPerson for the push flow with true as the last argument, as the other push lookups
	 * do, then records its own URL and forwards by the PUSH_EXECUTION_FIND_PERSON key.
	 */
	public ActionForward pushExecutionFindPerson(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "pushExecutionFindPerson", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.findPerson(form, request, true);
		} catch (Exception ex) {
			logger.text(100, "pushExecutionFindPerson", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		// Set regardless of the lookup outcome, replacing whatever linkage action an earlier
		// lookup stored in the execution context.
		ExecutionContext.getContext(request).setLinkageAction("/pushExecutionFindPerson.do?method=pushExecutionFindPerson");
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.PUSH_EXECUTION_FIND_PERSON, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "pushExecutionFindPerson", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Runs findMyself for the push flow with true as the last argument, records its own URL as the
	 * linkage action, and forwards by the PUSH_EXECUTION_FIND_MYSELF key.
	 */
	public ActionForward pushExecutionFindMyself(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "pushExecutionFindMyself", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.findMyself(form, request, true);
		} catch (Exception ex) {
			logger.text(100, "pushExecutionFindMyself", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		ExecutionContext.getContext(request).setLinkageAction("/pushExecutionFindMyself.do?method=pushExecutionFindMyself");
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.PUSH_EXECUTION_FIND_MYSELF, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "pushExecutionFindMyself", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Runs findDirectReports for the link-to-existing flow, records its own URL as the linkage
	 * action, and looks up its forward with the LINK_TO_EXISTING_EXECUTION_FIND_DIRECT_REPORTS
	 * key.
	 */
	public ActionForward linkToExistingExecutionFindDirectReports(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "linkToExistingExecutionFindDirectReports", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.findDirectReports(form, request, true);
		} catch (Exception ex) {
			logger.text(100, "linkToExistingExecutionFindDirectReports", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		ExecutionContext.getContext(request).setLinkageAction("/linkToExistingExecutionFindDirectReports.do?method=linkToExistingExecutionFindDirectReports");
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_DIRECT_REPORTS, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "linkToExistingExecutionFindDirectReports", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Runs findPerson with false as the last argument, where pushExecutionFindPerson passes true,
	 * then records its own URL and forwards by the LINK_TO_EXISTING_EXECUTION_FIND_PERSON key.
	 */
	public ActionForward linkToExistingExecutionFindPerson(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "linkToExistingExecutionFindPerson", mapping, form);
			
		WpsException wpsException = null;
		try {
			LinkageProcessor.findPerson(form, request, false);
		} catch (Exception ex) {
			logger.text(100, "linkToExistingExecutionFindPerson", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		ExecutionContext.getContext(request).setLinkageAction("/linkToExistingExecutionFindPerson.do?method=linkToExistingExecutionFindPerson");
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_PERSON, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "linkToExistingExecutionFindPerson", forwardString);
		return (mapping.findForward(forwardString));
	}
	
	/**
	 * Runs findMyself with false as the last argument, where pushExecutionFindMyself passes true,
	 * then records its own URL and forwards by the LINK_TO_EXISTING_EXECUTION_FIND_MYSELF key.
	 */
	public ActionForward linkToExistingExecutionFindMyself(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "linkToExistingExecutionFindMyself", mapping, form);
		
		WpsException wpsException = null;
		try {
			LinkageProcessor.findMyself(form, request, false);
		} catch (Exception ex) {
			logger.text(100, "linkToExistingExecutionFindMyself", "Exception", ex);
			wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			wpsException.initCause(ex);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
		}
		// Like every find method here, the URL is stored even when the lookup threw, so a later
		// step reading the linkage action sees this method.
		ExecutionContext.getContext(request).setLinkageAction("/linkToExistingExecutionFindMyself.do?method=linkToExistingExecutionFindMyself");
		String forwardString = LinkageUtil.getForwardString(ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_MYSELF, "success", request); 
		if (logger.isLogging(111)) 
			logger.exit(111, "linkToExistingExecutionFindMyself", forwardString);
		return (mapping.findForward(forwardString));
	}
}
