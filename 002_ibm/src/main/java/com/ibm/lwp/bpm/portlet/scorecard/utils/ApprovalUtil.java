/*
 * Answers, for the portal user behind a request, which actions on the current scorecard or on a
 * given objective are allowed, and builds display strings for approver lists, out-of-alignment
 * warnings and JavaScript arrays. The scorecard-level checks load the scorecard wrapper from
 * session state through getScorecard and then ask AccessControl.hasPermission about one ActionImpl
 * action for the user's principal. The objective-level checks do the same against the objective
 * passed in. Submit checks also require at least one eligible approver, and the can* methods first
 * test the objective's state. The permission and approver methods log the exceptions they catch
 * and return false or the text built so far; updateExecutionState instead lets
 * WBPMCommandException through.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ExecutionUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.lwp.bpm.security.ACLPrincipalServicePoint;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class ApprovalUtil {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Shared by every method; each entry and exit trace is wrapped in an isLogging test so the
	 * trace call is skipped when that level is off.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ApprovalUtil.class);
	/**
	 * Message bundle used only by formatOutOfAlignmentNames, for the localized text appended when
	 * the name list is cut short.
	 */
	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
	public static String EMPTY_ALERT_PARAM_STRING = " ";
	
	/**
	 * Records a state change for one objective on behalf of the request's user by calling
	 * ScorecardUtils.changeOneObjectiveState. The current time, the note and a true flag are
	 * passed through with it. The initial true is always overwritten, so the return value is
	 * exactly what that call reports. WBPMCommandException is not caught here, so callers must
	 * handle it.
	 */
	public static boolean updateExecutionState(PortletRequest request, BPMObjectID oid, int state, String note) throws WBPMCommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "updateExecutionState");
		}
		boolean retval = true;
		User user = (User)WpsIDUtil.getUser(request);
		// new Date().getTime() stamps the change with the epoch time in milliseconds at the moment
		// of the call.
		retval = ScorecardUtils.changeOneObjectiveState(user, oid, state, (new Date()).getTime(), note, true);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "updateExecutionState", retval);
		}
		return retval;
	}
	
	/**
	 * Builds one display string of the names of everyone who may approve or reject the current
	 * scorecard. Names are joined by MULTI_SEPARATOR with none after the last, so three approvers
	 * A, B and C give A, separator, B, separator, C. The result is the empty string when there is
	 * no current scorecard, when nobody is eligible, or when the first query fails; the caught
	 * service exceptions are logged, not thrown.
	 */
	public static String getApproverNames(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getApproverNames");
		}
		String approverNames = ScorecardConstants.EMPTY_STRING;
		
		List approvers = null;
		
		BPMScorecard bpmScorecard = null;
		// The scorecard comes from the request's StateBean via getCurrentScorecard, not from the
		// session-held wrapper that getScorecard reads. Any failure leaves it null, which skips
		// the approver lookup below.
		try {
			bpmScorecard = StateBean.getState(request).getCurrentScorecard();
		} catch (Exception e) {
			logger.text(100,"getApproverNames","Exception",e);
		}
		if (bpmScorecard != null) {
			try {
				// query eligible approvers, falling back to the wider query when none are found
				approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmScorecard, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_EXCLUDED);
				// The ADMIN_INCLUDED query runs only when the ADMIN_EXCLUDED query returns
				// nothing; a non-empty first result is used on its own.
				if (approvers.size()==0) {
					approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmScorecard, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_INCLUDED);
				}
				BPMPrincipal oneApprover = null;
				// Each element is cast to BPMPrincipal, and the i+1 test adds a separator only
				// between names; a single approver yields just that name.
				for (int i=0;i<approvers.size();i++){
					oneApprover = (BPMPrincipal)approvers.get(i);
					approverNames +=  BPMUtils.getOwnerNameFromPrincipal(oneApprover);
					if (i+1<approvers.size()) {
						approverNames +=  ScorecardConstants.MULTI_SEPARATOR;
					}
				}
			}
			catch (WBPMCommandException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"getApproverNames","WBPMCommandException",e);
				}
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"getApproverNames","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getApproverNames", approverNames);
		}
		return approverNames;
	}

	/**
	 * True only when the user holds SUBMIT on the session's scorecard and the approver queries
	 * find at least one eligible approver. Example: SUBMIT granted, first query empty, second
	 * query returns two principals, result true. SUBMIT granted and both queries empty, result
	 * false. When SUBMIT is denied the approver queries are not run at all.
	 */
	public static boolean hasSubmitScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasSubmitScorecardPermissions");
		}
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		boolean retval = false;
		// getScorecard may throw or return null; a null return makes getTheScorecard throw
		// NullPointerException, which this catch also absorbs. Both cases leave a variable null
		// and end in false.
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		} catch (Exception e) {
			logger.text(100,"hasSubmitScorecardPermissions","Exception",e);
		}
		// Both the wrapper and the underlying scorecard must be present; otherwise no permission
		// check is made and false is returned.
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				// Permission is evaluated for the principal mapped from the request's portal user,
				// not for the user object itself.
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.SUBMIT);
				if (retval) {
					// Submitting is only possible when there is someone eligible to approve.
					List approvers = null;
					// query eligible approvers, falling back to the wider query when none are found
					approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmScorecard, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_EXCLUDED);
					if (approvers.size()==0) {
						approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmScorecard, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_INCLUDED);
					}
					// Overwrites the SUBMIT result, so a permitted user with no eligible approver
					// gets false.
					retval = approvers.size() > 0;
				}
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasSubmitScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasSubmitScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasSubmitScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks the APPROVE_REJECT action on the session's scorecard for the request's user. It
	 * returns false when the scorecard cannot be loaded or a service exception is caught.
	 */
	public static boolean hasApproveScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasApproveScorecardPermissions");
		}
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		boolean retval = false;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		} catch (Exception e) {
			logger.text(100,"hasApproveScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.APPROVE_REJECT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasApproveScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasApproveScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasApproveScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Uses the same APPROVE_REJECT action as hasApproveScorecardPermissions, so rejecting is
	 * governed by the same grant as approving.
	 */
	public static boolean hasRejectScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasRejectScorecardPermissions");
		}
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		boolean retval = false;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		} catch (Exception e) {
			logger.text(100,"hasRejectScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.APPROVE_REJECT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasRejectScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasRejectScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasRejectScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Reopening the scorecard is also tested against APPROVE_REJECT; these checks have no separate
	 * reopen action.
	 */
	public static boolean hasReopenScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasReopenScorecardPermissions");
		}
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		boolean retval = false;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		} catch (Exception e) {
			logger.text(100,"hasReopenScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.APPROVE_REJECT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasReopenScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasReopenScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasReopenScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks EDIT on the session's scorecard, following the same load, null test and catch pattern
	 * as the other scorecard checks.
	 */
	public static boolean hasEditScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasEditScorecardPermissions");
		}
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		boolean retval = false;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		} catch (Exception e) {
			logger.text(100,"hasEditScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.EDIT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasEditScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasEditScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasEditScorecardPermissions",retval);
		}
		return retval;
	}

	/**
	 * Produces the same kind of name list as getApproverNames, but the eligible approvers are
	 * queried on the given objective instead of the session scorecard. A null objective yields the
	 * empty string without any query.
	 */
	public static String getApproverNamesExecution(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getApproverNamesExecution",bpmObjective);
		}
		String approverNames = ScorecardConstants.EMPTY_STRING;
		
		List approvers = null;
		
		if (bpmObjective != null) {
			try {
				// query eligible approvers, falling back to the wider query when none are found
				approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmObjective, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_EXCLUDED);
				// As above, ADMIN_INCLUDED is queried only when ADMIN_EXCLUDED finds no one.
				if (approvers.size()==0) {
					approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmObjective, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_INCLUDED);
				}
				BPMPrincipal oneApprover = null;
				// The separator goes only between names, never after the last one.
				for (int i=0;i<approvers.size();i++){
					oneApprover = (BPMPrincipal)approvers.get(i);
					approverNames +=  BPMUtils.getOwnerNameFromPrincipal(oneApprover);
					if (i+1<approvers.size()) {
						approverNames +=  ScorecardConstants.MULTI_SEPARATOR;
					}
				}
			}
			catch (WBPMCommandException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"getApproverNamesExecution","WBPMCommandException",e);
				}
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"getApproverNamesExecution","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getApproverNamesExecution", approverNames);
		}
		return approverNames;
	}

	/**
	 * Objective-level counterpart of hasSubmitScorecardPermissions: it requires SUBMIT on the
	 * objective plus at least one eligible approver for that objective. A null objective returns
	 * false without resolving the request's user.
	 */
	public static boolean hasSubmitExecutionPermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasSubmitExecutionPermissions",bpmObjective);
		}
		boolean retval = false;
		if (bpmObjective != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.SUBMIT);
				if (retval) {
					// Submitting is only possible when there is someone eligible to approve.
					List approvers = null;
					// query eligible approvers, falling back to the wider query when none are found
					approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmObjective, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_EXCLUDED);
					if (approvers.size()==0) {
						approvers = ACLPrincipalServicePoint.queryEligibleUsers(bpmObjective, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_INCLUDED);
					}
					// A SUBMIT grant with no eligible approver turns into false here.
					retval = approvers.size() > 0;
				}
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasSubmitExecutionPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasSubmitExecutionPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasSubmitExecutionPermissions", retval);
		}
		return retval;
	}
	
	/**
	 * Allows submission only from STATE_WORKING or STATE_REJECTED, and only with submit
	 * permission. The && short-circuits, so for an objective in STATE_SUBMITTED the permission and
	 * approver queries are never run. getState is called before any null test, so the objective
	 * must be non-null here even though hasSubmitExecutionPermissions accepts null.
	 */
	public static boolean canSubmitExecution(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "canSubmitExecution",bpmObjective);
		}
		boolean retval = false;
		retval = ( (bpmObjective.getState() == BPMObjective.STATE_WORKING) ||
				   (bpmObjective.getState() == BPMObjective.STATE_REJECTED) )
				  && hasSubmitExecutionPermissions(request,bpmObjective);
		if (logger.isLogging(111)) {
			logger.exit(111, "canSubmitExecution", retval);
		}
		return retval;
	}

	/**
	 * Checks APPROVE_REJECT on the given objective; a null objective gives false.
	 */
	public static boolean hasApproveReturnExecutionPermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasApproveReturnExecutionPermissions",bpmObjective);
		}
		boolean retval = false;
		if (bpmObjective != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.APPROVE_REJECT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasApproveReturnExecutionPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasApproveReturnExecutionPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasApproveReturnExecutionPermissions", retval);
		}
		return retval;
	}
	
	/**
	 * True only for an objective in STATE_SUBMITTED whose user may approve or reject it. The
	 * permission check runs only after the state test passes. As in canSubmitExecution, the
	 * objective must be non-null.
	 */
	public static boolean canApproveReturnExecution(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "canApproveReturnExecution",bpmObjective);
		}
		boolean retval = false;
		retval = (bpmObjective.getState() == BPMObjective.STATE_SUBMITTED) && hasApproveReturnExecutionPermissions(request,bpmObjective);
		if (logger.isLogging(111)) {
			logger.exit(111, "canApproveReturnExecution", retval);
		}
		return retval;
	}

	/**
	 * Uses APPROVE_REJECT, the same action as approving, so by this check whoever may approve an
	 * objective may also reopen it.
	 */
	public static boolean hasReopenExecutionPermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasReopenExecutionPermissions",bpmObjective);
		}
		boolean retval = false;
		if (bpmObjective != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.APPROVE_REJECT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasReopenExecutionPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasReopenExecutionPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasReopenExecutionPermissions", retval);
		}
		return retval;
	}
	
	/**
	 * Reopening is offered only for STATE_APPROVED objectives. Any other state returns false
	 * without a permission lookup.
	 */
	public static boolean canReopenExecution(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "canReopenExecution",bpmObjective);
		}
		boolean retval = false;
		retval = ( (bpmObjective.getState() == BPMObjective.STATE_APPROVED) ) && hasReopenExecutionPermissions(request,bpmObjective);
		if (logger.isLogging(111)) {
			logger.exit(111, "canReopenExecution", retval);
		}
		return retval;
	}

	/**
	 * Checks ADD_CHILD on the session's scorecard, returning false when the scorecard cannot be
	 * loaded.
	 */
	public static boolean hasAddChildPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasAddChildPermissions");
		}
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		boolean retval = false;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		} catch (Exception e) {
			logger.text(100,"hasAddChildPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.ADD_CHILD);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasAddChildPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasAddChildPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasAddChildPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks EDIT on the given objective. There is no null test here, so a null objective goes
	 * straight to AccessControl.hasPermission and the result depends on that call.
	 */
	public static boolean hasEditObjectivePermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasEditObjectivePermissions",bpmObjective);
		}
		boolean retval = false;
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
			retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.EDIT);
		}
		catch (WBPMCommandException e) {
			logger.text(100,"hasEditObjectivePermissions","WBPMCommandException",e);
		}
		catch (SecurityException e) {
			if (logger.isLogging(100)) {
				logger.text(100,"hasEditObjectivePermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasEditObjectivePermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks DELETE on the given objective for the request's user; caught service exceptions give
	 * false.
	 */
	public static boolean hasDeleteObjectivePermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasDeleteObjectivePermissions",bpmObjective);
		}
		boolean retval = false;
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
			retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.DELETE);
		}
		catch (WBPMCommandException e) {
			logger.text(100,"hasDeleteObjectivePermissions","WBPMCommandException",e);
		}
		catch (SecurityException e) {
			if (logger.isLogging(100)) {
				logger.text(100,"hasDeleteObjectivePermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasDeleteObjectivePermissions", retval);
		}
		return retval;
	}
	
	/**
	 * Reads the scorecard wrapper held by the StateBean of the portlet session and casts it to
	 * BPMObjectScorecard. Any exception, including a failed cast, is logged and rethrown, and each
	 * scorecard-level caller catches it and returns false. A null result is returned as is, and
	 * callers then fail on getTheScorecard inside the same catch.
	 */
	private static BPMObjectScorecard getScorecard(PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "getScorecard");
		}
		BPMObjectScorecard bos = null;
		try {
			bos = (BPMObjectScorecard)StateBean.getState(request.getPortletSession()).getScorecard();
		} catch (Exception e) {
			logger.text(100,"getScorecard","Exception",e);
			throw e;
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getScorecard", bos);
		}
		return bos;
	}

	/**
	 * Checks PUSH_FROM on the given objective. Like the other objective checks without a null
	 * test, caught service exceptions give false.
	 */
	public static boolean hasPushFromObjectivePermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasPushFromObjectivePermissions",bpmObjective);
		}
		boolean retval = false;
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
			retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.PUSH_FROM);
		}
		catch (WBPMCommandException e) {
			logger.text(100,"hasPushFromObjectivePermissions","WBPMCommandException",e);
		}
		catch (SecurityException e) {
			if (logger.isLogging(100)) {
				logger.text(100,"hasPushFromObjectivePermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasPushFromObjectivePermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks PUSH_FROM on the session's scorecard, returning false when the scorecard cannot be
	 * loaded.
	 */
	public static boolean hasPushFromScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasPushFromScorecardPermissions");
		}
		boolean retval = false;
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		}
		catch (Exception e) {
			logger.text(100,"hasPushFromScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.PUSH_FROM);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasPushFromScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				logger.text(100,"hasPushFromScorecardPermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasPushFromScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks PUSH_TO on the given objective for the request's user.
	 */
	public static boolean hasPushToObjectivePermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasPushToObjectivePermissions",bpmObjective);
		}

		boolean retval = false;
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
			retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.PUSH_TO);
		}
		catch (WBPMCommandException e) {
			logger.text(100,"hasPushToObjectivePermissions","WBPMCommandException",e);
		}
		catch (SecurityException e) {
			if (logger.isLogging(100)) {
				logger.text(100,"hasPushToObjectivePermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasPushToObjectivePermissions", retval);
		}
		return retval;
	}

	/**
	 * Unlike the other scorecard checks, takes the scorecard as an argument instead of loading it
	 * from session state, so it can test a scorecard other than the current one. A null scorecard
	 * gives false.
	 */
	public static boolean hasPushToScorecardPermissions(BPMScorecard bpmScorecard, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasPushToScorecardPermissions",bpmScorecard);
		}
		boolean retval = false;
		if (bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.PUSH_TO);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasPushToScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				logger.text(100,"hasPushToScorecardPermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasPushToScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks TRANSFER_FROM on the session's scorecard, using the same load and null test as the
	 * other scorecard checks.
	 */
	public static boolean hasTransferFromScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasTransferFromScorecardPermissions");
		}
		boolean retval = false;
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		}
		catch (Exception e) {
			logger.text(100,"hasTransferFromScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.TRANSFER_FROM);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasTransferFromScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasTransferFromScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasTransferFromScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks TRANSFER_FROM on the given objective.
	 */
	public static boolean hasTransferFromExecutionPermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasTransferFromExecutionPermissions",bpmObjective);
		}
		boolean retval = false;
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
			retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.TRANSFER_FROM);
		}
		catch (WBPMCommandException e) {
			logger.text(100,"hasTransferFromExecutionPermissions","WBPMCommandException",e);
		}
		catch (SecurityException e) {
			if (logger.isLogging(100)) {
				logger.text(100,"hasTransferFromExecutionPermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasTransferFromExecutionPermissions", retval);
		}
		return retval;
	}
	
	/**
	 * Checks IMPORT on the session's scorecard.
	 */
	public static boolean hasImportScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasImportScorecardPermissions");
		}
		boolean retval = false;
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		}
		catch (Exception e) {
			logger.text(100,"hasImportScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.IMPORT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasImportScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasImportScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasImportScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks IMPORT on the given objective.
	 */
	public static boolean hasImportExecutionPermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasImportExecutionPermissions",bpmObjective);
		}
		boolean retval = false;
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
			retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.IMPORT);
		}
		catch (WBPMCommandException e) {
			logger.text(100,"hasImportExecutionPermissions","WBPMCommandException",e);
		}
		catch (SecurityException e) {
			if (logger.isLogging(100)) {
				logger.text(100,"hasImportExecutionPermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasImportExecutionPermissions", retval);
		}
		return retval;
	}
	
	/**
	 * Checks EXPORT on the session's scorecard.
	 */
	public static boolean hasExportScorecardPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasExportScorecardPermissions");
		}
		boolean retval = false;
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		}
		catch (Exception e) {
			logger.text(100,"hasExportScorecardPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
				retval = AccessControl.hasPermission(principal, bpmScorecard, ActionImpl.EXPORT);
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasExportScorecardPermissions","WBPMCommandException",e);
			}
			catch (SecurityException e) {
				if (logger.isLogging(100)) {
					logger.text(100,"hasExportScorecardPermissions","SecurityException",e);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasExportScorecardPermissions", retval);
		}
		return retval;
	}

	/**
	 * Checks EXPORT on the given objective.
	 */
	public static boolean hasExportExecutionPermissions(PortletRequest request, BPMObjective bpmObjective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasExportExecutionPermissions",bpmObjective);
		}
		boolean retval = false;
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request));
			retval = AccessControl.hasPermission(principal, bpmObjective, ActionImpl.EXPORT);
		}
		catch (WBPMCommandException e) {
			logger.text(100,"hasExportExecutionPermissions","WBPMCommandException",e);
		}
		catch (SecurityException e) {
			if (logger.isLogging(100)) {
				logger.text(100,"hasExportExecutionPermissions","SecurityException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasExportExecutionPermissions", retval);
		}
		return retval;
	}
	
	/**
	 * Builds a list of out-of-alignment names from the request's StateBean, separated by
	 * NEWLINE_SEPARATOR and capped at five names followed by localized continuation text. It
	 * returns the empty string when the state reports everything in alignment.
	 */
	public static String formatOutOfAlignmentNames(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "formatOutOfAlignmentNames");
		}
		String retval = ScorecardConstants.EMPTY_STRING;
		// StateBean is taken from the request here, while getScorecard reaches it through the
		// portlet session.
		StateBean state = StateBean.getState(request);
		if (!state.isAllInAlignment()) {
			List namesList = state.getOutOfAlignmentNames();
			for (int i=0;i<namesList.size();i++) {
				// The test fires first at index 5, so at most five names are written. With seven
				// names, indices 0 to 4 are written, and the fifth gets a trailing separator
				// because more follow. Then the continuation text is appended and the loop stops.
				// With exactly five names no continuation is added and the last name has no
				// separator.
				if (i>4) {
					retval += resources.getMessage(request.getLocale(),"wbse.scorecard.text.listContinuation");
					break;
				}
				String nextName = (String)namesList.get(i);
				// Every match of ScorecardConstants.DOUBLE_QUOTE is replaced by DOUBLE_BACKSLASH
				// followed by DOUBLE_QUOTE. replaceAll treats the first argument as a regular
				// expression and backslashes in the replacement as escapes, so the constants'
				// contents decide the exact output. Each element is cast to String.
				retval += nextName.replaceAll(ScorecardConstants.DOUBLE_QUOTE, ScorecardConstants.DOUBLE_BACKSLASH + ScorecardConstants.DOUBLE_QUOTE);
				if (i+1 < namesList.size()) {
					retval += ScorecardConstants.NEWLINE_SEPARATOR;
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "formatOutOfAlignmentNames", retval);
		}
		return retval;
	}
	
	/**
	 * Turns a collection of strings into the body of a JavaScript array literal, without brackets.
	 * Each element is wrapped in SINGLE_QUOTE and elements are joined by COMMA, so elements x and
	 * y give quote, x, quote, comma, quote, y, quote. A null collection returns the empty string
	 * at once, skipping the exit trace; an empty one also yields the empty string.
	 */
	public static String formatCollectionForJSArray(Collection coll) {
		if (logger.isLogging(111)) {
			logger.entry(111, "formatCollectionForJSArray");
		}
		String retval = ScorecardConstants.EMPTY_STRING;
		if (coll==null) {
			return retval;
		}
		Object[] list = coll.toArray();
		for (int i=0;i<list.length;i++) {
			retval += ScorecardConstants.SINGLE_QUOTE;
			// DOUBLE_BACKSLASH matches are doubled before SINGLE_QUOTE matches get a
			// DOUBLE_BACKSLASH prefix; in the reverse order the prefixes just inserted could be
			// caught by the doubling step. Elements are cast to String, so a non-String element
			// throws ClassCastException and a null one NullPointerException.
			retval += ((String)list[i]).replaceAll(ScorecardConstants.DOUBLE_BACKSLASH, ScorecardConstants.DOUBLE_BACKSLASH + ScorecardConstants.DOUBLE_BACKSLASH).replaceAll(ScorecardConstants.SINGLE_QUOTE, ScorecardConstants.DOUBLE_BACKSLASH + ScorecardConstants.SINGLE_QUOTE);
			retval += ScorecardConstants.SINGLE_QUOTE;
			if (i + 1 < list.length) {
				retval += ScorecardConstants.COMMA;
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "formatCollectionForJSArray", retval);
		}
		return retval;		
	}
	
	/**
	 * Not an ACL check: returns true when ExecutionUtils.findByScorecardOID finds at least one
	 * execution for the current scorecard. The query runs as the request's user, with a true flag
	 * and the StateBean's scorecard-owner setting. A null or empty list, an unloadable scorecard
	 * or a caught WBPMCommandException all give false.
	 */
	public static boolean hasViewScorecardCommentsPermissions(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasViewScorecardCommentsPermissions");
		}
		boolean retval = false;
		BPMObjectScorecard objectScorecard = null;
		BPMScorecard bpmScorecard = null;
		try {
			objectScorecard = getScorecard(request);
			bpmScorecard = objectScorecard.getTheScorecard(request);
		} catch (Exception e) {
			logger.text(100,"hasViewScorecardCommentsPermissions","Exception",e);
		}
		if (objectScorecard != null && bpmScorecard != null) {
			try {
				List executionsList = ExecutionUtils.findByScorecardOID(
						                            (User)WpsIDUtil.getUser(request), 
						                            bpmScorecard.getScorecardID(),
													true,
													StateBean.getState(request).isScorecardOwner());
				if (executionsList != null) {
					retval = executionsList.size() > 0;
				}
			}
			catch (WBPMCommandException e) {
				logger.text(100,"hasViewScorecardCommentsPermissions","WBPMCommandException",e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasViewScorecardCommentsPermissions", retval);
		}
		return retval;
	}
}
