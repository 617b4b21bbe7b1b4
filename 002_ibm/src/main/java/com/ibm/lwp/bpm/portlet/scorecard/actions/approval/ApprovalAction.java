/*
 * Runs the approval workflow of the scorecard portlet as Struts dispatch methods: submitting a
 * scorecard or a single item for approval, opening a comments page, and saving or cancelling an
 * approve, return or reopen decision. Per-user state comes from the StateBean fetched from each
 * request, and it carries the chosen object, approval type, caller and target object from
 * approvalComments into approvalCommentsSave or approvalCommentsCancel, so the comments page must
 * be opened before it is saved. Scorecard objects change all their objectives at once through
 * ScorecardUtils.changeAllObjectiveState; other objects change a single execution through
 * ApprovalUtil.updateExecutionState. Every path turns the outcome or the command's message code
 * into a WpsException, used for success text as well as errors, and stores it in the request under
 * STATUS_MESSAGE for the view to show.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions.approval;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ApprovalCommentsForm;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.StringUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The public methods share the (mapping, form, request) signature that the dispatch base class
 * calls, and each returns a forward looked up on the mapping: "success", or "failure" when a
 * comment is too long.
 */
public class ApprovalAction extends WpsDispatchAction {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-S28, " +
		"\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The Class object is resolved by name through classForName only while approvalActionClass is
	 * still null, then cached there, and the logger is obtained for that class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ApprovalAction.approvalActionClass == null ? (ApprovalAction.approvalActionClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.actions.approval.ApprovalAction")) : ApprovalAction.approvalActionClass);
	/**
	 * Cache for the resolved Class of this action, filled by the logger initializer above.
	 */
	static Class approvalActionClass;

	/**
	 * This function handles the submit for approval action. It takes object ID from
	 * request parameters, converts it into BPMObjectID, updates state of the
	 * object to submitted. It then refreshes the scorecard or the item. Finally
	 * it sets status message in the request and returns the forward object
	 * for "success" forward.
	 * 
	 */
	public ActionForward submitForApproval(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		// Entry, exit and trace calls sit behind isLogging(111) checks, so their arguments are not
		// built when that level is off.
		if (logger.isLogging(111)) {
			logger.entry(111, "submitForApproval", mapping, form);
		}
		// The StateBean holds this user's portlet state across requests; the time period and
		// current objective used below are read from and written to it.
		StateBean state = StateBean.getState(request);
		String strObjectID = request.getParameter(ScorecardConstants.URL_OBJECT_ID);
		String targetObject = request.getParameter(ScorecardConstants.TARGET_OBJECT);
		if (logger.isLogging(111)) {
			logger.text(111, "submitForApproval", "URL_OBJECT_ID reqeust parameter = " + strObjectID);
		}
		// The resource type of the parsed ID picks the branch: a scorecard is submitted as a
		// whole, anything else as a single execution.
		BPMObjectID objectID = BPMDBUtil.getObjectIDFromString(strObjectID);
		boolean success = true;
		WpsException exception = null;
		// Each action in this class clears the filter-panel flag in the state before doing its
		// work.
		state.removeShowFilterPanel();
		if (objectID.getResourceType() == BPMResourceType.SCORECARD) {
			try {
				// The end of the time period currently selected in the state is passed in
				// milliseconds, so the change applies to that period.
				long endDate = ((Date) state.getTimePeriodEndDate()).getTime();
				// Submitting has no comments page, so the empty-string constant is passed as the
				// comment.
				boolean b = ScorecardUtils.changeAllObjectiveState(WpsIDUtil.getUser(request), objectID, BPMObjective.STATE_SUBMITTED, endDate, ScorecardConstants.EMPTY_STRING, true);
				// A false result changes nothing and is shown with the already-taken message
				// rather than as an error.
				if (!b) {
					exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
					success = false;
				}
			}
			catch (WBPMCommandException e) {
				// Every caught command error starts as a failure; only the error-list case below
				// can turn it back into a success.
				success = false;
				if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
				} 
				else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
					exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				}
				else if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
					// For the error-list code the second message argument is a string naming the
					// objects that could not be changed. If it is non-empty, that text goes into
					// the no-access message and the scorecard is refreshed so rows that did change
					// show their new state; if it is empty, or the argument array is null, the
					// call counts as a full success.
					Object[] arguments = e.getMessageArguments();
					if (arguments != null && ((String) arguments[1]).length() > 0) {
						exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
						ScorecardTable._refreshScorecard(request, true);
					} else {
						success = true;
					}
				}
				else {
					// Unrecognised codes are logged at level 100 and wrapped in a generic error,
					// with initCause keeping the command exception attached.
					logger.text(100, "submitForApproval", "WBPMCommandException", e);
					exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
					exception.initCause(e);
				}
			}
			catch (DataBackendException e) {
				// Back-end failures get the same generic error as unknown command codes.
				logger.text(100, "submitForApproval", "DataBackendException", e);
				exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				exception.initCause(e);
				success = false;
			}
			// On success the status message is replaced with one naming the approvers, even when
			// the error-list case above set success back to true.
			if (success) {
				String approver = ApprovalUtil.getApproverNames(request);
				exception = new WpsException(ScorecardMessages.WBPM_SUBMIT_SCORECARD_SUCCESSFUL_1, new Object[] {approver});
				ScorecardTable._refreshScorecard(request, true);
			}
		} else {
			// A single execution is updated here and only that item's row is refreshed, not the
			// whole scorecard.
			try {
				boolean b = ApprovalUtil.updateExecutionState(request, objectID, BPMObjective.STATE_SUBMITTED, ScorecardConstants.EMPTY_STRING);
				if (!b) {
					exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
					success = false;
				}
			}
			catch (WBPMCommandException e) {
				success = false;
				// The same message codes as in the scorecard branch are checked, starting here
				// with the error list, and each maps to the same message.
				if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
					Object[] arguments = e.getMessageArguments();
					if (arguments != null && ((String) arguments[1]).length() > 0) {
						exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
						// The refresh is keyed by the target-object request parameter together
						// with the object ID.
						ScorecardTable._refreshExecution(request, targetObject, objectID);
					} else {
						success = true;
					}
				}
				else if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
				} 
				else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
					exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				}
				else {
					logger.text(100, "submitForApproval", "WBPMCommandException", e);
					exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
					exception.initCause(e);
				}
			}
			if (success) {
				// The approvers for an item are found from the execution record looked up by its
				// ID, not from the scorecard as a whole.
				String approver = ApprovalUtil.getApproverNamesExecution(request, QueryExecutionHelper.findExecutionByExecutionOID(request, objectID));
				exception = new WpsException(ScorecardMessages.WBPM_SUBMIT_ITEM_SUCCESSFUL_1, new Object[] {approver});
				ScorecardTable._refreshExecution(request, targetObject, objectID);
			}
		}
		// Every path above leaves a non-null exception here, success or failure, so the view
		// always receives a status message.
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE, exception);
		// The current objective is cleared so later actions do not pick up this object.
		state.setCurrentObjective(null);
		if (logger.isLogging(111)) {
			logger.exit(111, "submitForApproval");
		}
		return mapping.findForward(ScorecardConstants.SUCCESS);                                     
	}


	/**
	 * This function opens the approval comments page. It sets the window state to Solo and
	 * stores current object id, approval type, caller and targetObject in the stateBean
	 */
	public ActionForward approvalComments(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "approvalComments", mapping, form);
		}
		// Both parameters come from the link that opened the comments page; the approval type
		// decides later which state change approvalCommentsSave performs.
		String strObjectID = request.getParameter(ScorecardConstants.URL_OBJECT_ID);
		String strApprovalType = request.getParameter(ScorecardConstants.URL_APPROVAL_TYPE);
		if (logger.isLogging(111)) {
			logger.text(111, "approvalComments", "URL_OBJECT_ID reqeust parameter = " + strObjectID);
			logger.text(111, "approvalComments", "URL_APPROVAL_TYPE reqeust parameter = " + strApprovalType);
		}
		StateBean state = StateBean.getState(request);
		// The object ID, approval type and target object are stored in the state because the save
		// request that follows reads them from there, not from its own parameters.
		state.setCurrentObjective(BPMDBUtil.getObjectIDFromString(strObjectID));
		state.setApprovalType(strApprovalType);
		state.removeShowFilterPanel();
		// Each known approval type sets a matching caller constant; any other value leaves the
		// caller as it was.
		if (strApprovalType.equals(ScorecardConstants.URL_APPROVAL_TYPE_APPROVE)) {
			state.setCaller(ScorecardConstants.APPROVE_INIT_ACTION);
		} else if (strApprovalType.equals(ScorecardConstants.URL_APPROVAL_TYPE_RETURN)) {
			state.setCaller(ScorecardConstants.REJECT_INIT_ACTION);
		} else if (strApprovalType.equals(ScorecardConstants.URL_APPROVAL_TYPE_REOPEN)) {
			state.setCaller(ScorecardConstants.REOPEN_INIT_ACTION);
		}
		// The execution helpers read this target object back to refresh the right row after the
		// change.
		state.setTargetObject(request.getParameter(ScorecardConstants.TARGET_OBJECT));
		// SOLO state shows the comments page on its own; Save and Cancel switch back to NORMAL.
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111)) {
			logger.exit(111, "approvalComments");
		}
		return mapping.findForward(ScorecardConstants.SUCCESS);
	}

	/**
	 * This function saves the approval comment. It validates the comment length,
	 * performs the approve, return or reopen action stored in the stateBean and
	 * sets the window state back to Normal
	 */
	public ActionForward approvalCommentsSave(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "approvalCommentsSave", mapping, form);
		}
		ActionErrors errors = new ActionErrors();
		StateBean state = StateBean.getState(request);
		// Both values were stored by approvalComments; this method relies on that call having
		// happened first in the same session state.
		BPMObjectID objectID = state.getCurrentObjective();
		String approvalType = (String) state.getApprovalType();
		state.getTargetObject();
		state.removeShowFilterPanel();
		// The form must be an ApprovalCommentsForm, as configured for this action mapping.
		String comment = ((ApprovalCommentsForm) form).getApprovalComment();
		// The limit uses the length that StringUtil.getLength reports for the request's character
		// encoding: a result of 1024 passes, while 1025 takes the failure path.
		if (StringUtil.getLength(comment, request.getCharacterEncoding()) > 1024) {
			// The error is keyed to the approvalComment field with no message of its own; the text
			// the user sees comes from the status message set next.
			errors.add("approvalComment", null);
			WpsException exception = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_COMMENTS_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, exception);
			saveErrors(request, errors);
			// The window stays SOLO and the current objective is kept, so the comments page is
			// shown again and a corrected retry still acts on the same object.
			request.getWindow().setWindowState(PortletWindow.State.SOLO);
			if (logger.isLogging(111)) {
				logger.exit(111, "approvalCommentsSave");
			}
			return mapping.findForward("failure");
		} 
		
		boolean success = true;
		WpsException exception = null;
		// Approval type and resource type together pick one of six helpers, each returning the
		// status message to show; an unmatched approval type leaves the message null.
		if (approvalType.equals(ScorecardConstants.URL_APPROVAL_TYPE_APPROVE)) {
			if (objectID.getResourceType() == BPMResourceType.SCORECARD) {
				exception = approveScorecard(request, objectID, comment);
			} else {
				exception = approveExecution(request, objectID, comment);
			}
		} else if (approvalType.equals(ScorecardConstants.URL_APPROVAL_TYPE_RETURN)) {
			if (objectID.getResourceType() == BPMResourceType.SCORECARD) {
				exception = returnScorecard(request, objectID, comment);
			} else {
				exception = returnExecution(request, objectID, comment);
			}
		} else if (approvalType.equals(ScorecardConstants.URL_APPROVAL_TYPE_REOPEN)) {
			if (objectID.getResourceType() == BPMResourceType.SCORECARD) {
				exception = reopenScorecard(request, objectID, comment);
			} else {
				exception = reopenExecution(request, objectID, comment);
			}
		}
		// The helper's message, success or error, is exposed to the view and the stored object is
		// cleared before the portlet returns to normal view.
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE, exception);
		state.setCurrentObjective(null);
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);
		if (logger.isLogging(111)) {
			logger.exit(111, "approvalCommentsSave");
		}
		return mapping.findForward(ScorecardConstants.SUCCESS);
	}

	/**
	 * This function cancels the approval comments page. It clears the current
	 * object in the stateBean and sets the window state back to Normal
	 */
	public ActionForward approvalCommentsCancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "approvalCommentsCancel", mapping, form);
		}
		// Cancelling clears the stored object and restores the window without changing any
		// object's state.
		StateBean state = StateBean.getState(request);
		state.setCurrentObjective(null);
		state.removeShowFilterPanel();
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);
		if (logger.isLogging(111)) {
			logger.exit(111, "approvalCommentsCancel");
		}
		return mapping.findForward(ScorecardConstants.SUCCESS);
	}

	/**
	 * This function approve scorecard
	 */
	private WpsException approveScorecard(PortletRequest request, BPMObjectID objectID, String comment) {
		if (logger.isLogging(111)) {
			logger.entry(111, "approveScorecard");
		}
		// This runs the same sequence as the scorecard branch of submitForApproval, but with the
		// approved state and the user's comment, and its success message names no approvers.
		WpsException exception = null;
		boolean success = true;
		StateBean state = StateBean.getState(request);
		try {
			long endDate = ((Date) state.getTimePeriodEndDate()).getTime();
			// All objectives of the scorecard for the selected period move to the approved state,
			// and the comment is recorded with the change.
			boolean b = ScorecardUtils.changeAllObjectiveState(WpsIDUtil.getUser(request), objectID, BPMObjective.STATE_APPROVED, endDate, comment, true);
			if (!b) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				success = false;
			}
		}
		catch (WBPMCommandException e) {
			success = false;
			if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} 
			else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
			}
			else if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
				Object[] arguments = e.getMessageArguments();
				// With a non-empty list of names the user learns which objects were skipped, and
				// the refresh shows the ones that were approved.
				if (arguments != null && ((String) arguments[1]).length() > 0) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
					ScorecardTable._refreshScorecard(request, true);
				} else {
					success = true;
				}
			}

			else {
				logger.text(100, "approveScorecard", "WBPMCommandException", e);
				exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				exception.initCause(e);
			}
		}
		catch (DataBackendException e) {
			logger.text(100, "approveScorecard", "DataBackendException", e);
			exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			exception.initCause(e);
			success = false;
		}
		// On success the scorecard is refreshed so the table shows the new states.
		if (success) {
			exception = new WpsException(ScorecardMessages.WBPM_APPROVE_SCORECARD_SUCCESSFUL_0);
			ScorecardTable._refreshScorecard(request, true);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "approveScorecard");
		}
		return exception;
	}

	/**
	 * This function reopen scorecard
	 */
	private WpsException reopenScorecard(PortletRequest request, BPMObjectID objectID, String comment) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reopenScorecard");
		}
		// This mirrors approveScorecard, but the target state is working, which reopens the
		// scorecard's objectives for editing.
		WpsException exception = null;
		boolean success = true;
		StateBean state = StateBean.getState(request);
		try {
			long endDate = ((Date) state.getTimePeriodEndDate()).getTime();
			boolean b = ScorecardUtils.changeAllObjectiveState(WpsIDUtil.getUser(request), objectID, BPMObjective.STATE_WORKING, endDate, comment, true);
			if (!b) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				success = false;
			}
		}
		catch (WBPMCommandException e) {
			success = false;
			if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} 
			else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
			}
			else if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
				Object[] arguments = e.getMessageArguments();
				// The error-list handling matches approveScorecard: named objects give a no-access
				// message and a refresh, and an empty list counts as success.
				if (arguments != null && ((String) arguments[1]).length() > 0) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
					ScorecardTable._refreshScorecard(request, true);
				} else {
					success = true;
				}
			}
			else {
				logger.text(100, "reopenScorecard", "WBPMCommandException", e);
				exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				exception.initCause(e);
			}
		}
		catch (DataBackendException e) {
			logger.text(100, "reopenScorecard", "DataBackendException", e);
			exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			exception.initCause(e);
			success = false;
		}
		// The success message and scorecard refresh replace any earlier message.
		if (success) {
			exception = new WpsException(ScorecardMessages.WBPM_REOPEN_SCORECARD_SUCCESSFUL_0);
			ScorecardTable._refreshScorecard(request, true);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "reopenScorecard");
		}
		return exception;
	}

	/**
	 * This function return scorecard
	 */
	private WpsException returnScorecard(PortletRequest request, BPMObjectID objectID, String comment) {
		if (logger.isLogging(111)) {
			logger.entry(111, "returnScorecard");
		}
		// This mirrors approveScorecard with the rejected state, so a return sends the scorecard's
		// objectives back with the comment attached.
		WpsException exception = null;
		boolean success = true;
		StateBean state = StateBean.getState(request);
		try {
			long endDate = ((Date) state.getTimePeriodEndDate()).getTime();
			boolean b = ScorecardUtils.changeAllObjectiveState(WpsIDUtil.getUser(request), objectID, BPMObjective.STATE_REJECTED, endDate, comment, true);
			if (!b) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				success = false;
			}
		}
		catch (WBPMCommandException e) {
			success = false;
			if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} 
			else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
			}
			else if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
				Object[] arguments = e.getMessageArguments();
				// The error-list handling matches the other scorecard helpers.
				if (arguments != null && ((String) arguments[1]).length() > 0) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
					ScorecardTable._refreshScorecard(request, true);
				} else {
					success = true;
				}
			}
			else {
				logger.text(100, "returnScorecard", "WBPMCommandException", e);
				exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				exception.initCause(e);
			}
		}
		catch (DataBackendException e) {
			logger.text(100, "returnScorecard", "DataBackendException", e);
			exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			exception.initCause(e);
			success = false;
		}
		// The return success message is shown and the whole scorecard is refreshed.
		if (success) {
			exception = new WpsException(ScorecardMessages.WBPM_RETURN_SCORECARD_SUCCESSFUL_0);
			ScorecardTable._refreshScorecard(request, true);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "returnScorecard");
		}
		return exception;
	}

	/**
	 * This function approve execution
	 */
	private WpsException approveExecution(PortletRequest request, BPMObjectID objectID, String comment) {
		if (logger.isLogging(111)) {
			logger.entry(111, "approveExecution");
		}
		// This handles a single execution: ApprovalUtil.updateExecutionState sets the approved
		// state with the comment, and only that item is refreshed afterwards.
		WpsException exception = null;
		boolean success = true;
		StateBean state = StateBean.getState(request);
		// The target object saved by approvalComments is read once here because every refresh
		// below needs it.
		String targetObject = state.getTargetObject();
		try {
			boolean b = ApprovalUtil.updateExecutionState(request, objectID, BPMObjective.STATE_APPROVED, comment);
			if (!b) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				success = false;
			}
		} catch (WBPMCommandException e) {
			success = false;
			// For the error-list code a non-empty second argument names what was skipped and
			// refreshes the item, while an empty one counts as success.
			if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
				Object[] arguments = e.getMessageArguments();
				if (arguments != null && ((String) arguments[1]).length() > 0) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
					ScorecardTable._refreshExecution(request, targetObject, objectID);
				} else {
					success = true;
				}
			}
			else if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} 
			else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
			}
			else {
				logger.text(100, "approveExecution", "WBPMCommandException", e);
				exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				exception.initCause(e);
			}
		}

		// On success the item-level message is used and the execution row is refreshed.
		if (success) {
			exception = new WpsException(ScorecardMessages.WBPM_APPROVE_ITEM_SUCCESSFUL_0);
			ScorecardTable._refreshExecution(request, targetObject, objectID);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "approveExecution");
		}
		return exception;
	}

	/**
	 * This function reopen execution
	 */
	private WpsException reopenExecution(PortletRequest request, BPMObjectID objectID, String comment) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reopenExecution");
		}
		// This mirrors approveExecution with the working state, reopening one item.
		WpsException exception = null;
		StateBean state = StateBean.getState(request);
		boolean success = true;
		String targetObject = state.getTargetObject();
		try {
			// The state change for this one execution carries the user's comment.
			boolean b = ApprovalUtil.updateExecutionState(request, objectID, BPMObjective.STATE_WORKING, comment);
			if (!b) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				success = false;
			}
		} catch (WBPMCommandException e) {
			success = false;
			if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
				Object[] arguments = e.getMessageArguments();
				if (arguments != null && ((String) arguments[1]).length() > 0) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
					ScorecardTable._refreshExecution(request, targetObject, objectID);
				} else {
					success = true;
				}
			}
			else if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} 
			else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
			}
			else {
				logger.text(100, "reopenExecution", "WBPMCommandException", e);
				exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				exception.initCause(e);
			}
		}
		// The reopen success message replaces any earlier message and the item row is refreshed.
		if (success) {
			exception = new WpsException(ScorecardMessages.WBPM_REOPEN_ITEM_SUCCESSFUL_0);
			ScorecardTable._refreshExecution(request, targetObject, objectID);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "reopenExecution");
		}
		return exception;
	}

	/**
	 * This function return execution
	 */
	private WpsException returnExecution(PortletRequest request, BPMObjectID objectID, String comment) {
		if (logger.isLogging(111)) {
			logger.entry(111, "returnExecution");
		}
		// This mirrors approveExecution with the rejected state, returning one item with the
		// comment.
		WpsException exception = null;
		boolean success = true;
		StateBean state = StateBean.getState(request);
		String targetObject = state.getTargetObject();
		try {
			boolean b = ApprovalUtil.updateExecutionState(request, objectID, BPMObjective.STATE_REJECTED, comment);
			if (!b) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				success = false;
			}
		} catch (WBPMCommandException e) {
			success = false;
			// The error-list handling matches the other execution helpers.
			if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
				Object[] arguments = e.getMessageArguments();
				if (arguments != null && ((String) arguments[1]).length() > 0) {
					exception = new WpsException(ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {arguments[1]});
					ScorecardTable._refreshExecution(request, targetObject, objectID);
				} else {
					success = true;
				}
			}
			else if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} 
			else if (e.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
				exception = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
			}
			else {
				logger.text(100, "returnExecution", "WBPMCommandException", e);
				exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				exception.initCause(e);
			}
		}

		// The return success message is shown and the item row is refreshed.
		if (success) {
			exception = new WpsException(ScorecardMessages.WBPM_RETURN_ITEM_SUCCESSFUL_0);
			ScorecardTable._refreshExecution(request, targetObject, objectID);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "returnExecution");
		}
		return exception;
	}

	/**
	 * Used by the static logger initializer, which cannot throw a checked exception, to look a
	 * class up by name.
	 */
	static Class classForName(String pName) {
		try {
			return Class.forName(pName);
		}
		catch (ClassNotFoundException lException) {
			// A ClassNotFoundException becomes a NoClassDefFoundError with the original exception
			// as its cause, so a failed lookup ends class initialisation with an Error.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(lException);
		}
	}
}
