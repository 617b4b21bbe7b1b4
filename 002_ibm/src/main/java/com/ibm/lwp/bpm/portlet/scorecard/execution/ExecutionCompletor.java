/*
 * Handles the save step that completes an execution on a scorecard. It marks the execution as
 * completed, removes it from the scorecard table, and refreshes each execution it is linked to.
 * The execution's OID comes from the request's StateBean, and its linkages are queried before the
 * state change. Those linkages are used only if the change succeeds. The outcome is stored as a
 * WpsException under the status-message request attribute. The forward is set to success on every
 * path except a missing current objective.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;

public class ExecutionCompletor extends BaseExecution {

	private static Logger logger = LogManager.getLogManager().getLogger(
			ExecutionCompletor.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
		+ "5724-S28,"
		+ " \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public ExecutionCompletor() {
	}

	public void completeSave(ActionForm actionForm,
			PortletRequest request) throws Exception {
		
		super.completeSave(actionForm, request);
		final String METHOD_NAME = "completeSave";

		// When the base save leaves the execution marked as modified, the window returns to normal
		// state and the method leaves before any state change.
		if (isExecutionModified(request)) {
			
			request.getWindow().setWindowState(PortletWindow.State.NORMAL);
			setForwardString("success");
			return;
		}
		
		// Get current execution to be deleted from scorecard
		BPMObjectID oid = StateBean.getState(request).getCurrentObjective();
		// With no current objective there is nothing to complete, so the method returns without a
		// status message or a forward string.
		if (oid == null){
			if (logger.isLogging(111))
				logger.text(111, METHOD_NAME, 
				 	"Can not find the current execution to remove.");
			return;
		}
		
		WpsException statusMessage = null;
		// Check user permission to complete / remove execution from scorecard.
		boolean valid = true;

		// Linkage type 1 for objectives, 2 otherwise; type 3 is queried as well
		int linkageType = 2;
		if (oid.getResourceType() == BPMResourceType.OBJECTIVE)
			linkageType = 1;		
		// A null or empty result from either query is skipped later, when the two lists are
		// merged.
		List linkages = QueryLinkageHelper.findLinkagesByFromExecutionOID(
				request, linkageType, oid);
		List linkagesRR = QueryLinkageHelper.findLinkagesByFromExecutionOID(
				request, 3, oid);
		
		try {
			// A false return without an exception means the state change was not applied. It is
			// reported as the action having already been taken.
			if (!ApprovalUtil.updateExecutionState(request, oid,
					BPMObjective.STATE_COMPLETED,
					ScorecardConstants.EMPTY_STRING)) {
				statusMessage = new WpsException (ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
				valid = false;
			}
		} catch (WBPMCommandException exception) {
			valid = false;
			// Each known message code gets its own status message. valid stays false for every
			// code except the state-and-permission error that comes without an argument.
			if (exception.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
				Object[] args = exception.getMessageArguments();
				// Show the returned argument in the status message when one is given.
				if (args != null && ((String) args[1]).length() > 0){
					statusMessage = new WpsException (ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1, new Object[] {args[1]});
				}
				// Without an argument, continue as if the update succeeded.
				else
					valid = true;
			} else if (exception.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				statusMessage = new WpsException (ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else if (exception.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
				statusMessage = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
			}
			else {
				// Unknown codes are logged and reported as a general error, with the command
				// exception attached as the cause.
				logger.text(100, METHOD_NAME, "WBPMCommandException",
						exception);
				statusMessage = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				statusMessage.initCause(exception);
			}
		}

		if (valid) {
			// This success message replaces any status set above, including a state-and-permission
			// error that was treated as success.
			statusMessage = new WpsException (ScorecardMessages.WBPM_SUCCESSFUL_REMOVE_EXECUTION_0);
			ScorecardTable._removeExecution(request, oid);
			
			List allLinkages = new ArrayList();
			if (linkages != null && linkages.size() > 0)
				allLinkages.addAll(linkages);
			if (linkagesRR != null && linkagesRR.size() > 0)
				allLinkages.addAll(linkagesRR);	

			BPMObject parent = (BPMObject) StateBean.getState(request).getScorecard();
			if (allLinkages != null && allLinkages.size() > 0){
				
				if (logger.isLogging(111))
					logger.text(111, METHOD_NAME, 
							"Number of parents: " + allLinkages.size());
					
				// Each linkage's to-OID is refreshed in the table. For example, two type-2
				// linkages and one type-3 linkage give three refreshes, and a to-OID that appears
				// twice is refreshed twice.
				for (int i=0; i<allLinkages.size(); i++){
					BPMCompLinkage linkage = (BPMCompLinkage) allLinkages.get(i);
					if (logger.isLogging(111))
						logger.text(111, METHOD_NAME, 
								"refreshing " + BPMDBUtil.oidToLong(linkage.getTo_OID()) +  "...");
					ScorecardTable._refreshExecution( request, "", linkage.getTo_OID());
				}
			}
		}

		// The current objective is cleared whether or not the completion succeeded. statusMessage
		// is non-null here on every branch.
		StateBean.getState(request).removeCurrentObjective();
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE, statusMessage);
		if (logger.isLogging(111))
			logger.exit(111, METHOD_NAME);
		setForwardString("success");
	}
}
