/*
 * Handles the execution share dialog of the scorecard portlet through static entry points, each
 * taking the portlet request and working on per-request state held by ExecutionContext and
 * StateBean. init resets the share selection and table, the three find methods run a scorecard
 * search and reload the table, and save or cancel close the dialog, while unshareSave removes one
 * existing share. Methods that keep the dialog open switch the portlet window to SOLO; save on
 * success and cancel clear the current objective and switch back to NORMAL, and unshareSave also
 * returns to NORMAL.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionShareActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.ExecutionShareValidator;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionShareUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

/**
 * The ExecutionShareProcessor processes the execution share actions
 * and invokes appropriate utilities and classes.
 */
public class ExecutionShareProcessor {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, " +
		"© Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract " +
		"with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(ExecutionShareProcessor.class);

	/**
	 * Initialize for Execution Share
	 * @param request
	 * @throws Exception
	 */
	public static void init(ActionForm form, PortletRequest request)
		throws Exception {
		
		if(logger.isLogging(111)) {
			logger.entry(111, "init", form);
		}
		
		// The type parameter replaces the stored execution type only when it is non-blank and
		// parses as an int, so a missing or non-numeric value keeps whatever type the context
		// already holds.
		String typeStr = request.getParameter("type");
		if (!GenericValidator.isBlankOrNull(typeStr) && GenericValidator.isInt(typeStr)) {
			ExecutionContext.getContext(request).setExecutionType(new Integer(typeStr));
		}
		ExecutionUtil.setCurrentExecutionObjectID(request);
		// The scorecard list and selected-scorecard set are replaced with new empty collections,
		// so selections from an earlier dialog do not carry into this one.
		ExecutionContext.getContext(request).setScorecardList(new ArrayList());
		ExecutionContext.getContext(request).setSelectedScorecards(new HashSet());
		ExecutionShareUtil.setUpExecutionShareTable(request);
		ExecutionContext.getContext(request).setExecutionShareAction("init");
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		//set  caller so we go back here later
		StateBean.getState(request).setCaller("init");

		if(logger.isLogging(111)) {
			logger.exit(111, "init");
		}
	}

	/**
	 * Saves the execution share
	 * @param request
	 * @return List of error messages
	 * @throws Exception
	 */
	public static ActionErrors save(ActionForm form, PortletRequest request)
		throws Exception {

		if(logger.isLogging(111)) {
			logger.entry(111, "save", form);
		}
		
		// The form is validated against the execution type that init stored in the context, and
		// the share is written only when validation returns no errors.
		ExecutionShareValidator validator = new ExecutionShareValidator(form, request);
		validator.setExecutionType(ExecutionContext.getContext(request).getExecutionType());
		validator.validate();
		ActionErrors errorObjects = validator.getErrors();

		if (errorObjects.isEmpty()) {
			WpsException errorMessage = ExecutionShareUtil.shareSave(request);

			StateBean.getState(request).removeCurrentObjective();
			request.getWindow().setWindowState(PortletWindow.State.NORMAL);

			// A WpsException returned by shareSave is not thrown; it is placed on the request as
			// the status message while the dialog still closes.
			if (errorMessage != null) {
				request.setAttribute(ScorecardConstants.STATUS_MESSAGE, errorMessage);
			}
		}
		else {
			// On validation errors nothing is written and the window stays SOLO, and the same
			// errors are returned to the caller.
			request.getWindow().setWindowState(PortletWindow.State.SOLO);
		}

		if(logger.isLogging(111)) {
			logger.exit(111, "save");
		}
		
		return errorObjects;
	}

	/**
	 * cancel Execution Share by going back to scorecard mode
	 * @param request
	 * @throws Exception
	 */
	public static void cancel(PortletRequest request) throws Exception {

		if(logger.isLogging(111)) {
			logger.entry(111, "cancel");
		}
		// Leaves the dialog without writing anything, doing the same cleanup that save does on
		// success.
		StateBean.getState(request).removeCurrentObjective();
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if(logger.isLogging(111)) {
			logger.exit(111, "cancel");
		}
	}

	/**
	 * Find direct reports of the current person
	 * @param request
	 * @throws Exception
	 */
	public static void findDirectReports(ActionForm form, PortletRequest request, boolean forceWrite)
		throws Exception {

		if(logger.isLogging(111)) {
			logger.entry(111, "findDirectReports");
		}

		//we will need to refresh the selection
		ExecutionShareUtil.refreshExecutionSharesSelection(request);

		//get possible executions
		ScorecardSelector.findDirectReports(request, forceWrite, false);

		// By this point the selection has been refreshed and the search has run. The table model
		// is rebuilt from that result, the action name is stored in the context and the window
		// stays SOLO. findPerson and findMyself follow the same sequence, passing forceWrite
		// through and false as the last selector argument.
		ExecutionShareUtil.reloadTableModel(request);
		ExecutionContext.getContext(request).setExecutionShareAction("directReports");
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if(logger.isLogging(111)) {
			logger.exit(111, "findDirectReports");
		}
	}

	/**
	 * Finds a person for the found scorecards
	 * @param request
	 * @param forceWrite
	 * @throws Exception
	 */
	public static void findPerson(ActionForm form, PortletRequest request, boolean forceWrite)
		throws Exception {

		if(logger.isLogging(111)) {
			logger.entry(111, "findPerson");
		}
		// The form must be an ExecutionShareActionForm, since the chosen persons and groups are
		// read from it. Any other ActionForm makes the cast below throw ClassCastException after
		// the selection refresh but before the search.
		ExecutionShareUtil.refreshExecutionSharesSelection(request);

		//now lets go find Person
		ScorecardSelector.findPerson(((ExecutionShareActionForm) form).getSelectedPersonsAndGroup(), request, forceWrite, false);

		ExecutionShareUtil.reloadTableModel(request);
		ExecutionContext.getContext(request).setExecutionShareAction("findPerson");
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if(logger.isLogging(111)) {
			logger.exit(111, "findPerson");
		}
	}

	/**
	 * Find scoecards for the current logged in user
	 * @param request
	 * @throws Exception
	 */
	public static void findMyself(ActionForm form, PortletRequest request, boolean forceWrite)
		throws Exception {

		if(logger.isLogging(111)) {
			logger.entry(111, "findMyself");
		}

		//we will need to refresh the selection if any
		ExecutionShareUtil.refreshExecutionSharesSelection(request);

		//get possible executions
		ScorecardSelector.findMyself(request, forceWrite, false);

		// Same steps as findDirectReports, but the search is ScorecardSelector.findMyself and the
		// action stored is "myself".
		ExecutionShareUtil.reloadTableModel(request);
		ExecutionContext.getContext(request).setExecutionShareAction("myself");
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if(logger.isLogging(111)) {
			logger.exit(111, "findMyself");
		}
	}

	/**
	 * unshareSave Execution Share
	 * @param request
	 * @throws Exception
	 */
	public static void unshareSave(ActionForm form, PortletRequest request)
		throws Exception {

		if(logger.isLogging(111)) {
			logger.entry(111, "unshareSave", form);
		}

		// The execution comes from the URL object id parameter and the scorecard OID from the
		// scorecard held in StateBean. Together they locate the share to remove.
		BPMObjectID executionOID = BPMDBUtil.getObjectIDFromString(
			request.getParameter(ScorecardConstants.URL_OBJECT_ID));

		BPMObjectID scorecardOID = QueryScorecardHelper.findScorecardOIDByScorecard(StateBean.getState(request).getCurrentScorecard());

		BPMExecutionShare eshare = QueryExecutionShareHelper.findByScorecardOIDAndExecutionOID(
			request, scorecardOID, executionOID); 
			
		// The share row is deleted only when one is found for this scorecard and execution pair.
		if(eshare != null) {
			ExecutionShareUtil.unshareSave(eshare.getExecutionShareID(), request);
		}

		// The execution is removed from the scorecard table whether or not a share row was found.
		ScorecardTable._removeExecution(request, executionOID);

		//for an initiative we will need to see if any parents need this removed
		if(executionOID.getResourceType() == BPMResourceType.OBJECTIVEINITIATIVE) {
			//find the linkages from the execution to its parents
			List executionLinkages = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 3, executionOID);
			// The linkages are read before removeAssociation is called, so the parent list is
			// taken from the state prior to that call.
			ExecutionShareUtil.removeAssociation(executionOID, scorecardOID, request);

			BPMObject rootParent = (BPMObject) StateBean.getState(request).getScorecard();

			BPMCompLinkage execLinkage = null;
			BPMObject currentParent = null;
			String displayName = null;
			//refresh each parent the execution was linked to
			if(executionLinkages != null && executionLinkages.size() > 0) {
				if(logger.isLogging(111)) {
					logger.text(111, "unshareSave", "Number of parents: " + executionLinkages.size());
				}
				// Reached only with at least one linkage. A null or empty result leaves the
				// initiative removed without refreshing any parent row. Each linkage's To OID is
				// refreshed with an empty string as the second argument.
				for(int i = 0; i < executionLinkages.size(); i++) {
					execLinkage = (BPMCompLinkage)executionLinkages.get(i);
					if(logger.isLogging(111)) {
						logger.text(111, "unshareSave",
							"refreshing " + BPMDBUtil.oidToLong(execLinkage.getTo_OID()) + "...");
					}
					ScorecardTable._refreshExecution(request, "", execLinkage.getTo_OID());
				}
			}
		}
		// Unlike save and cancel, the current objective in StateBean is left in place here.
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		//set a status message
		WpsException errorMessage = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_EXECUTION_UNSHARE_0);
		// The success message is wrapped in a WpsException under STATUS_MESSAGE, the same
		// attribute save uses for its error. It is set even when no share row was found.
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE, errorMessage);

		if(logger.isLogging(111)) {
			logger.exit(111, "unshareSave");
		}
	}
}
