package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecution;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.LinkageValidator;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionTargetHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TableModel;
import com.ibm.lwp.bpm.portlet.scorecard.utils.UserUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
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
 * LinkageProcessor handles the Linkage portlet actions.
 */

public class LinkageProcessor {

	private final static String COPYRIGHT = "Licensed Materials - "
			+ "Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. "
			+ "2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with "
			+ "IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(
			LinkageProcessor.class);

	public static void init(ActionForm form, PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "init", form);
		}

		// Clear the context variables.
		ExecutionContext.getContext(request).clear();

		// Set the current execution OID to be one provided in the parmeter.
		ExecutionUtil.setCurrentExecutionObjectID(request);

		// Save the target object name for which a scorecard is selected for
		// management.
		StateBean.getState(request).setTargetObject(
				request.getParameter(ScorecardConstants.TARGET_OBJECT));

		// Save the current execution type.
		String type = request.getParameter("type");
		// The type parameter is stored only when it parses as an integer; otherwise this method
		// leaves the execution type unset.
		if (!GenericValidator.isBlankOrNull(type)
				&& GenericValidator.isInt(type)) {
			ExecutionContext.getContext(request).setExecutionType(
					new Integer(type));
		}

		// This must run after setCurrentExecutionObjectID so the OID from the request parameter is
		// the one read. A null OID leaves execution null.
		BPMObjectID executionOID = StateBean.getState(request)
				.getCurrentObjective();
		BPMObjective execution = null;
		if (executionOID != null) {

			// Get the execution object.
			execution = QueryExecutionHelper.findExecutionByExecutionOID(
					request, executionOID);
		}

		ExecutionContext.getContext(request).setCurrentExecution(execution);

		boolean canEditExecution = ExecutionUtil.canEditExecution(execution,
				request);

		// Linkage editing takes the execution-edit right as an input. The result selects either
		// the update or the view action.
		if (LinkageUtil.canEditLinkage(execution, canEditExecution, request)) {
			ExecutionContext.getContext(request).setExecutionAction(
					"execution.update");
		} else {
			ExecutionContext.getContext(request).setExecutionAction(
					"execution.view");
		}

		int rollUpType = execution.getRollUp_Type();

		// An external data source takes precedence over the roll-up type. Roll-up type 6 maps to
		// manual recording, and any other type means aggregation. The roll-up type is stored in
		// the context only for aggregation.
		if (execution.getDataSource_Instance_OID() != null) {
			// acquire data from external source
			ExecutionContext.getContext(request).setDataSource(
					"acquire_from_external_source");
		} else {
			if (rollUpType == BPMObjective.ROLLUP_TYPE_MANUAL) {
				ExecutionContext.getContext(request).setDataSource(
						"record_data_manually");
			} else {
				// aggregate data from direct linkages
				ExecutionContext.getContext(request).setDataSource(
						"aggregate_from_direct_linkages");
				ExecutionContext.getContext(request).setRollupType(
						String.valueOf(rollUpType));
			}
		}

		// Initialize all options vector for rollup types and metric types.
		((ExecutionActionForm) form).initAllOptions(request);
		ExecutionActionFormUtil.setBasicSettings((ExecutionActionForm) form,
				execution, request);
		ExecutionActionFormUtil.setDataSource((ExecutionActionForm) form,
				execution);
		ExecutionContext.getContext(request).setExecutionValueType(
				execution.getValue_Type());
		ExecutionContext.getContext(request).setLastTargetValue(
				QueryExecutionTargetHelper
						.findLastTargetValueByExecutionOID(executionOID));
		// Only a Has_Target value of exactly 1 counts as tracking targets.
		ExecutionContext.getContext(request).setTrackTargets(
				execution.getHas_Target() == BPMObjective.HAS_TARGETS_YES);

		// Set up a flag for reloading linkage table model.
		ExecutionContext.getContext(request).setLinkageReload(true);
		// Solo mode is set last, after all context values are in place.
		LinkageUtil.setWindowSoloMode(request);

		if (logger.isLogging(111)) {
			logger.exit(111, "init");
		}
	}

	/**
	 * This method is used to initialize the Show Linkages portlet.
	 * 
	 * @param form
	 * @param request
	 */
	static public void showLinkagesInit(ActionForm form, PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "showLinkagesInit", form);
		}

		// Save the caller.
		StateBean.getState(request).setCaller(
				ExecutionConstant.SHOW_LINKAGES_ACTION);

		// Base init.
		init(form, request);

		// Treat the first caller as the scorecard.
		ExecutionContext.getContext(request).setCaller("scorecard");

		// Set up the main table model.
		LinkageUtil.setUpLinkageTable((ExecutionActionForm) form, request);

		if (logger.isLogging(111)) {
			logger.exit(111, "showLinkagesInit");
		}
	}

	/**
	 * This method is used when users click the Done button on the Show Linkages
	 * portlet.
	 * 
	 * @param form
	 * @param request
	 */
	public static void showLinkagesDone(ActionForm form, PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "showLinkagesDone", form);
		}

		// Return to the normal window mode.
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111)) {
			logger.exit(111, "showLinkagesDone");
		}
	}

	/**
	 * This method is used to initialize the create linkage portlet.
	 * 
	 * @param form
	 * @param request
	 */
	static public void createLinkageInit(ExecutionActionForm form,
			PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "createLinkageInit");
		}

		// The context is read once here and reused for the resets after the try block.
		ExecutionContext context = ExecutionContext.getContext(request);
		// Reset the name.
		form.setLinkToName(ScorecardConstants.EMPTY_STRING);
		// Reset the linkage type.
		form
				.setLinkageType("ns");
		form.setWeight(ScorecardConstants.EMPTY_STRING);
		form.setSuggestedTarget(ScorecardConstants.EMPTY_STRING);

		// If the lookup throws, the execution name and description keep whatever the form already
		// held.
		try {
			// Get the execution object.
			BPMObjective execution = QueryExecutionHelper
					.findExecutionByExecutionOID(request, StateBean.getState(
							request).getCurrentObjective(), true);
			if (execution != null) {
				// Set up name.
				form.setExecutionName(execution.getName());

				// Set up description.
				form.setExecutionDescription(execution.getSummary());

				if (logger.isLogging(111)) {
					logger.text(111, "createLinkageInit", "Name: "
							+ execution.getName());
				}
				if (logger.isLogging(111)) {
					logger.text(111, "createLinkageInit",
							"Description: " + execution.getSummary());
				}

			} else {
				// Reset the name.
				form.setExecutionName(ScorecardConstants.EMPTY_STRING);
				// Reset the description.
				form.setExecutionDescription(ScorecardConstants.EMPTY_STRING);

				if (logger.isLogging(111)) {
					logger.exit(111, "createLinkageInit");
				}
			}

		} catch (WBPMCommandException wbpme) {

			// Insufficient permission is not logged.
			if (wbpme.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2
					&& logger.isLogging(100)) {
				logger.text(100, "createLinkageInit",
						"WBPMCommandException", wbpme);

			}

		}

		// The context linkage type is cleared here, so callers that need a type must set it after
		// this method.
		context.setLinkageType(ScorecardConstants.EMPTY_STRING);

		// Reset the valid flag
		context.setValidUserFalg(false);

		// Reset the user table model.
		TableModel.clear(request.getPortletSession(),
				"search.result.user.tm.key");

		// Reset the linked objective table model
		TableModel.clear(request.getPortletSession(),
				"model.id.linked.execution");

		// Reset the action.
		context.setSearchAction("hide_search");

		// Reset the scorecardOID
		context.setScorecardOID(ScorecardConstants.EMPTY_STRING);

		if (logger.isLogging(111)) {
			logger.exit(111, "createLinkageInit", form);
		}
	}

	/**
	 * This method is used to initialize the push execution portlet.
	 * 
	 * @param form
	 * @param request
	 */
	static public void pushExecutionInit(ActionForm form, PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "pushExecutionInit", form);
		}

		// Save the caller.
		StateBean.getState(request).setCaller(
				ExecutionConstant.PUSH_EXECUTION_ACTION);

		// Only a caller of "scorecard", matched case-insensitively, runs the base init. Any other
		// caller keeps the context already built.
		String caller = request.getParameter("caller");
		if (caller.equalsIgnoreCase("scorecard")) {
			// Base init.
			init(form, request);
		}

		// The caller is set after init, because init clears the context and would otherwise wipe
		// it.
		ExecutionContext.getContext(request).setCaller(caller);

		ExecutionActionForm selectionForm = (ExecutionActionForm) form;

		// Create linkage init.
		createLinkageInit((ExecutionActionForm) form, request);

		// Set the linkage action to push execution.
		ExecutionContext.getContext(request).setLinkageAction(
				"push.execution");

		// Reset selected users and users list.
		ExecutionContext.getContext(request).setSelectedUsers(new HashSet());
		ExecutionContext.getContext(request).setUsers(new ArrayList());

		// The flag is set to true just above, so initPushExecution runs on every call of this
		// method and the flag is cleared right after.
		ExecutionContext.getContext(request).setPushExecutionInit(true);

		// The form name and description were filled from the current execution by
		// createLinkageInit just above.
		ExecutionContext.getContext(request).setExecutionName(
				selectionForm.getExecutionName());
		ExecutionContext.getContext(request).setExecutionDescription(
				selectionForm.getExecutionDescription());

		if (logger.isLogging(111)) {
			logger.text(111, "pushExecutionInit", "Name: "
					+ ExecutionContext.getContext(request).getExecutionName());
		}

		if (logger.isLogging(111)) {
			logger.text(111, "pushExecutionInit",
					"Description: "
							+ ExecutionContext.getContext(request)
									.getExecutionDescription());
		}

		// Set the name to be Name of Pushed Objective.
		selectionForm.setPushExecutionName(selectionForm.getExecutionName());

		// Set the description to be Description of Pushed Objective.
		selectionForm.setPushExecutionDescription(selectionForm
				.getExecutionDescription());

		// Initiate Options for Tracks Targets & Pushes Targets.
		DefaultExtendedListModel allYesNoOptions = null;
		// The yes/no list is built once per portlet session and reused on later calls.
		allYesNoOptions = (DefaultExtendedListModel) request
				.getPortletSession().getAttribute("allBooleanOptions");

		if (allYesNoOptions == null) {
			allYesNoOptions = new DefaultExtendedListModel();
			allYesNoOptions.addElement("Yes");
			allYesNoOptions.addElement("No");
			request.getPortletSession().setAttribute("allBooleanOptions",
					allYesNoOptions);
		}

		// Set the form action of push execution save.
		ExecutionContext.getContext(request).setFormAction(
				"/pushExecutionSave.do?method=pushExecutionSave");

		// Use solo mode.
		LinkageUtil.setWindowSoloMode(request);

		// Set the linkage type to direct if the execution is an intiative.
		boolean isInitiative = ExecutionContext.getContext(request)
				.getExecutionType() == BPMObjective.TYPE_INITIATIVE;
		// An execution type of 2 is handled as an initiative, and its linkage type is forced to
		// direct.
		if (isInitiative) {
			ExecutionContext.getContext(request).setLinkageType(
					"direct");
		}

		if (ExecutionContext.getContext(request).isPushExecutionInit()) {
			LinkageUtil.initPushExecution((ExecutionActionForm) form, request);
			ExecutionContext.getContext(request).setPushExecutionInit(false);
		}

		// Set up the user slection table used for searching the managers
		LinkageUtil.setUpScorecardSelectionTable(request);

		if (logger.isLogging(111)) {
			logger.exit(111, "pushExecutionInit");
		}
	}

	/**
	 * This method is used to handle push execution when users click Save button
	 * on push execution portlet.
	 * 
	 * @param form
	 * @param request
	 */
	static public ActionErrors pushExecutionSave(ActionForm form,
			PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "pushExecutionSave", form);
		}
		ExecutionActionForm selectionForm = (ExecutionActionForm) form;

		// Set the linkage type to direct.
		selectionForm.setLinkageType("direct");

		// Get table models.
		BaseTableModel tmUser = (BaseTableModel) request.getPortletSession()
				.getAttribute("search.result.user.tm.key");
		BaseTableModel tmLinkedObjective = null;

		// Only an initiative needs a selected linked objective. A missing table counts as zero
		// selections, so the validator sees no objective.
		boolean isInitiative = ExecutionContext.getContext(request)
				.getExecutionType() == BPMObjective.TYPE_INITIATIVE;

		// Construct Validator
		LinkageValidator selectionValidator = new LinkageValidator(
				selectionForm, request);
		int numberOfSelectedUsers = 0;
		// A missing user table counts as zero selected owners.
		if (tmUser != null) {
			numberOfSelectedUsers = tmUser.getSelectedRowCount();
		}
		selectionValidator.setSelectedOwnerCount(numberOfSelectedUsers);
		selectionValidator.setLinkages(ExecutionContext.getContext(request)
				.getLinkages());
		selectionValidator.setLinkageAction("push.execution");
		selectionValidator.setExecutionType(ExecutionContext.getContext(
				request).getExecutionType());
		selectionValidator.setSelectedOwners(tmUser);

		if (isInitiative) {
			// Get Linked Objective Table Model.
			tmLinkedObjective = (BaseTableModel) request.getPortletSession()
					.getAttribute(
							"model.id.linked.execution");

			if (tmLinkedObjective == null) {
				selectionValidator.setSelectedObjectiveCount(0);
			} else {
				selectionValidator.setSelectedObjectiveCount(tmLinkedObjective
						.getSelectedRowCount());
			}
		}

		if (logger.isLogging(111)) {
			logger.text(111, "pushExecutionSave",
					"validate linkage");
		}

		selectionValidator.validate();

		if (selectionValidator.getErrors().isEmpty()) {
			// The first target value of the current objective is read before the transaction
			// begins, and it is copied onto the linkage below.
			double firstTargetValue = QueryExecutionTargetHelper
					.findFirstTargetValueByExecutionOID(StateBean.getState(
							request).getCurrentObjective());
			BPMTransaction trans = BPMDataStore.getTransaction();

			boolean isAffectOwner = false;

			// Every exception inside the block rolls the transaction back and is rethrown to the
			// caller.
			trans.begin();
			try {
				// Switch the execution to aggregation if needed.
				preProcess(((ExecutionActionForm) form), true, request);

				ArrayList scorecardOIDs = new ArrayList();
				Scorecard scorecard = null;
				List scorecards = ExecutionContext.getContext(request)
						.getScorecardList();
				// Row i of the user table and element i of the scorecard list are read by the same
				// position, so both must list the same users in the same order. A selected row is
				// skipped when its scorecard is already used.
				for (int i = 0; i < tmUser.getRowCount(); i++) {
					scorecard = (Scorecard) scorecards.get(i);
					BPMObjectID ownerOID = scorecard.getUser().getOwnerOID();
					// Link up the selected Managers.
					if (tmUser.isSelectedIndex(i) && !scorecard.isUsed()) {
						if (scorecard.getScorecardOID() == null) {
							if (logger.isLogging(111)) {
								logger
										.text(
												111,
												"pushExecutionSave",
												"The primary Scorecard doesn't exist for "
														+ scorecard.getUser()
																.getUserName());
							}
							if (logger.isLogging(111)) {
								logger.text(111,
										"pushExecutionSave", "ownerOID: "
												+ BPMDBUtil
														.oidToLong(ownerOID));
							}

							ActionErrors newErrors = new ActionErrors();
							newErrors
									.add("linkToName",
											null);
							String userName = QueryUserHelper
									.findUserNameByUserOID(ownerOID);
							WpsException ex = new WpsException(
									ScorecardMessages.WBPM_COULD_NOT_PUSH_NO_NONEXISTING_SCORECARD_1,
									new Object[] { userName });
							request.setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);

							logger
									.text(100,
											"pushExecutionSave",
											"Could not create the primary scorecard for the user "
													+ BPMDBUtil
															.oidToLong(ownerOID)
													+ ".");

							// Return the browser to the original page
							LinkageUtil.setWindowSoloMode(request);

							trans.rollback();

							// The first selected user without a primary scorecard ends the save
							// here. Only this error is returned, not the validator's errors.
							// LinkageCreator.create is not reached for any user.
							return newErrors;

						} else {
							// A scorecard that is not a group scorecard is always added. A group
							// scorecard is added only once per OID, so users who share it get a
							// single copy of the push.
							if (!scorecard.isGroupScorecard()
									|| !isDuplicatedGroupScorecard(scorecard
											.getScorecardOID(), scorecardOIDs)) {
								if (logger.isLogging(111)) {
									logger.text(111,
											"pushExecutionSave",
											"Add to push scorecard list: "
													+ BPMDBUtil
															.oidToLong(scorecard
																	.getScorecardOID()));
								}

								scorecardOIDs.add(scorecard.getScorecardOID());
							}
						}

						// Determine if the push affects current owner of the
						// scorecard.
						if (BPMDBUtil.oidToLong(StateBean.getState(request)
								.getCurrentOwnerOID()) == BPMDBUtil
								.oidToLong(scorecard.getUser().getOwnerOID())) {
							isAffectOwner = true;
						} else {
							isAffectOwner = true;
						}

					}

				}

				// Construct linkage
				if (logger.isLogging(111)) {
					logger.text(111, "pushExecutionSave",
							"createPushExecutionLinkage");
				}
				// A null manager OID leaves the push linkage without its own owner. The target
				// scorecards are passed separately to LinkageCreator.
				Linkage linkage = createPushExecutionLinkage(null,
						selectionForm, isInitiative, request);
				// Set up the target value.
				linkage.setFirstTargetValue(firstTargetValue);

				// Set up the target date.
				BPMObjective currentExecution = (BPMObjective) ExecutionContext
						.getContext(request).getCurrentExecution();
				// The first target date is the start time of the current execution.
				linkage.setFirstTargetDate(currentExecution.getStart_Time());

				// Push initiative.
				if (isInitiative) {
					if (logger.isLogging(111)) {
						logger.text(111, "pushExecutionSave",
								"Push initiative");
					}
					BPMObjectExecution objectiveExecution = LinkageUtil
							.getSelectedObjective(tmLinkedObjective);

					// For an initiative, the push type and the target objective come from the
					// selected linked objective.
					linkage.setPushType(objectiveExecution.getPushType());
					linkage.setPushToObjective_oid(objectiveExecution
							.getObjectID());
				} else {
					// Push objective.
					if (logger.isLogging(111)) {
						logger.text(111, "pushExecutionSave",
								"Push objective");
					}
					linkage.setPushType(Linkage.PUSH_TYPE_PUSH_OBJECTIVE_TO_SCORECARD);
				}

				LinkageCreator.create(selectionForm, linkage, scorecardOIDs,
						request);
				trans.commit();
			} catch (Exception e) {
				trans.rollback();
				throw e;
			}
			if (logger.isLogging(111)) {
				logger.text(111, "pushExecutionSave",
						"Reload table model");
			}
			// Reload the object table model.
			LinkageUtil.reloadTableModel(request);

			// Set up visibility of weight column for aggregated execution.
			LinkageUtil.setWeightColumnVisibility(selectionForm, request);

			// After success a scorecard caller returns to normal window mode and any other caller
			// stays in solo mode. On failure the window stays solo so the errors appear on the
			// same page.
			if (ExecutionContext.getContext(request).getCaller().equals(
					"scorecard")) {
				LinkageUtil.setWindowNormalMode(request);
			} else {
				LinkageUtil.setWindowSoloMode(request);
			}

			WpsException msgPushedExecution = new WpsException(
					ScorecardMessages.WBPM_CMD_SUCCESSFUL_PUSH_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE,
					msgPushedExecution);

			BPMObjectID executionOID = StateBean.getState(request)
					.getCurrentObjective();
			// Refresh the execution and update scorecard
			ScorecardTable._refreshExecution(request, StateBean.getState(
					request).getTargetObject(), executionOID, true, true, true,
					true);
			ScorecardTable._refreshScorecard(request, true);

		} else {
			// errorSteps need to show up in same place, set up the solo mdoe
			LinkageUtil.setWindowSoloMode(request);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "pushExecutionSave");
		}
		return selectionValidator.getErrors();
	}

	/**
	 * This method is used to handle push execution when users click Cancel
	 * button on push execution portlet.
	 * 
	 * @param request
	 */
	static public void pushExecutionCancel(PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "pushExecutionCancel");
		}

		if (ExecutionContext.getContext(request).getCaller().equals(
				"scorecard")) {
			LinkageUtil.setWindowNormalMode(request);
		} else {
			LinkageUtil.setWindowSoloMode(request);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "pushExecutionCancel");
		}
	}

	/**
	 * This method is used to initialize link to existing execution portlet.
	 * 
	 * @param form
	 * @param request
	 */
	static public void linkToExistingExecutionInit(ActionForm form,
			PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "linkToExistingExecutionInit", form);
		}

		// Save the caller.
		StateBean.getState(request).setCaller(
				ExecutionConstant.LINK_TO_EXISTING_EXECUTION_ACTION);

		String caller = request.getParameter("caller");

		if (caller.equalsIgnoreCase("scorecard")) {
			// Base init.
			init(form, request);
		}

		ExecutionContext.getContext(request).setCaller(caller);
		// Create linkage init.
		// The left panel need to reset the name.
		createLinkageInit((ExecutionActionForm) form, request);

		// Set the form action of link to existing execution save.
		ExecutionContext
				.getContext(request)
				.setFormAction(
						"/linkToExistingExecutionSave.do?method=linkToExistingExecutionSave");
		ExecutionContext.getContext(request).setLinkageAction(
				"link.to.existing.execution");

		// Use solo mode.
		LinkageUtil.setWindowSoloMode(request);

		// Set up the user slection table used for searching the managers
		LinkageUtil.setUpScorecardSelectionTable(request);

		if (logger.isLogging(111)) {
			logger.exit(111, "linkToExistingExecutionInit");
		}
	}

	/**
	 * This method is used to handle link to existing execution when users click
	 * Save button on its portlet.
	 * 
	 * @param form
	 * @param request
	 */
	static public ActionErrors linkToExistingExecutionSave(ActionForm form,
			PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "linkToExistingExecutionSave", form);
		}

		ExecutionActionForm selectionForm = (ExecutionActionForm) form;
		BaseTableModel tmLinkedUser = (BaseTableModel) request
				.getPortletSession().getAttribute(
						"search.result.user.tm.key");

		BPMObjectID selectedManagerOid = null;
		// The selected manager is read only when a row of the user table is selected; otherwise it
		// stays null and the validator asks for a user.
		if (tmLinkedUser != null && tmLinkedUser.getRowCount() > 0) {
			Scorecard selectedScorecard = LinkageUtil
					.getSelectedScorecard(request);
			selectedManagerOid = selectedScorecard == null ? null : selectedScorecard.getUser().getOwnerOID();
		}

		LinkageValidator selectionValidator = new LinkageValidator(
				selectionForm, request);
		int numberOfSelectedUsers = 0;
		if (tmLinkedUser != null) {
			numberOfSelectedUsers = tmLinkedUser.getSelectedRowCount();
		}
		selectionValidator.setSelectedOwnerCount(numberOfSelectedUsers);
		selectionValidator.setLinkages(ExecutionContext.getContext(request)
				.getLinkages());
		selectionValidator
				.setLinkageAction("link.to.existing.execution");
		selectionValidator.setExecutionType(ExecutionContext.getContext(
				request).getExecutionType());

		// Get table model.
		BaseTableModel tmLinkedExecution = (BaseTableModel) request
				.getPortletSession().getAttribute(
						"model.id.linked.execution");

		BPMObjectExecution targetExecution = null;
		if (tmLinkedExecution != null) {
			targetExecution = LinkageUtil
					.getSelectedObjective(tmLinkedExecution);
		}
		if (targetExecution == null) {
			// Passing null lets the validator report that no target execution was selected.
			selectionValidator.setTargetExecutionId(null);
		} else {
			selectionValidator.setTargetExecutionId(targetExecution
					.getObjectID());
		}

		selectionValidator.setSourceExecutionId(StateBean.getState(request)
				.getCurrentObjective());
		selectionValidator.validate();

		// From here on the target execution is dereferenced, so a save without a selected target
		// must be stopped by the validation above.
		if (selectionValidator.getErrors().isEmpty()) {
			// Construct Linkage
			Linkage linkage = createLinkToExistingExecutionLinkage(
					selectedManagerOid, selectionForm, targetExecution
							.getObjectID(), request);
			// The linkage relation is set from the execution type before the linkage is created.
			LinkageUtil
					.setLinkageRelation(ExecutionContext
							.getContext(request).getExecutionType(), linkage);

			BPMTransaction trans = BPMDataStore.getTransaction();

			trans.begin();
			try {
				// Only a nonzero weight switches the current execution to aggregation. An indirect
				// linkage always carries weight 0 from createLinkage, so it never triggers the
				// switch.
				preProcess(selectionForm, (linkage.getWeight() != 0D), request);

				// The current objective is the source of the linkage, and the current portal user
				// is recorded as the creator.
				LinkageCreator.create(linkage, StateBean.getState(request)
						.getCurrentObjective(), WpsIDUtil.getUser(request));
				trans.commit();
			} catch (Exception e) {
				trans.rollback();
				throw e;
			}

			// Determine if the push affects current owner of the scorecard.
			boolean isAffectOwner = (BPMDBUtil.oidToLong(StateBean.getState(
					request).getCurrentOwnerOID()) == BPMDBUtil
					.oidToLong(QueryScorecardHelper
							.findOwnerOIDByExecutionOID(request,
									targetExecution.getObjectID())));

			// Reload the object table model.
			LinkageUtil.reloadTableModel(request);

			// Set up visibility of weight column for aggregated execution.
			LinkageUtil.setWeightColumnVisibility(selectionForm, request);

			if (ExecutionContext.getContext(request).getCaller().equals(
					"scorecard")) {
				LinkageUtil.setWindowNormalMode(request);
			} else {
				LinkageUtil.setWindowSoloMode(request);
			}

			WpsException msgLinkToExisting = new WpsException(
					ScorecardMessages.WBPM_CMD_SUCCESSFUL_LINK_TO_EXISTING_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE,
					msgLinkToExisting);

			BPMObjectID executionOID = StateBean.getState(request)
					.getCurrentObjective();
			// Refresh the execution and update scorecard
			ScorecardTable._refreshExecution(request, StateBean.getState(
					request).getTargetObject(), executionOID, true, true, true,
					true);
			ScorecardTable._refreshScorecard(request, true);

		} else {
			// errorSteps need to show up in same place, set up the solo mdoe
			LinkageUtil.setWindowSoloMode(request);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "linkToExistingExecutionSave");
		}
		return selectionValidator.getErrors();
	}

	/**
	 * This method is used to handle link to existing execution when users click
	 * Cancel button on its portlet.
	 * 
	 * @param request
	 */
	static public void linkToExistingExecutionCancel(PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "linkToExistingExecutionCancel");
		}

		if (ExecutionContext.getContext(request).getCaller().equals(
				"scorecard")) {
			LinkageUtil.setWindowNormalMode(request);
		} else {
			LinkageUtil.setWindowSoloMode(request);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "linkToExistingExecutionCancel");
		}
	}

	/**
	 * This method is used to validate link to existing execution step 1 when
	 * users select linkage type and click Next button.
	 * 
	 * @param form
	 * @param request
	 */
	static public void selectLinkageType(ActionForm form, PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "selectLinkageType", form);
		}

		ExecutionActionForm selectionForm = (ExecutionActionForm) form;
		String linkageType = selectionForm.getLinkageType();

		// Any value other than direct or indirect resets both the form and the context to "ns",
		// and this includes null. Writing the literal first keeps the comparison null-tolerant.
		if (!"direct".equals(linkageType)
				&& !"indirect".equals(linkageType)) {
			selectionForm
					.setLinkageType("ns");
			ExecutionContext
					.getContext(request)
					.setLinkageType(
							"ns");
		} else if (linkageType.equals(ExecutionContext.getContext(request)
				.getLinkageType())) {
			ExecutionContext.getContext(request).setReloadExecution(false);
		} else {
			ExecutionContext.getContext(request).setReloadExecution(true);
			ExecutionContext.getContext(request).setLinkageType(linkageType);

			// Clear up WeightEntry.
			LinkageUtil.resetWTextEntry("wcl_weight", request);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "selectLinkageType");
		}
	}

	/**
	 * This method is used to initialize the update linkage portlet.
	 * 
	 * @param form
	 * @param request
	 */
	static public void updateLinkageInit(ActionForm form, PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "updateLinkageInit", form);
		}

		ExecutionActionForm selectionForm = (ExecutionActionForm) form;

		// Get required data.
		BPMCompLinkage selectedLinkage = LinkageUtil.getLinkage(request);

		// Restore the current linkage object.
		Linkage linkage = new Linkage();
		// The linkage OID comes from the From_OID of the selected linkage. A null From_OID marks
		// the linkage as new, and only then is a suggested target formatted.
		linkage.setLinkageOID(selectedLinkage.getFrom_OID());
		linkage.setWeight(selectedLinkage.getWeight());
		ExecutionContext.getContext(request).setCurrentLinkage(linkage);

		// Check to see if the link is a new link or an existing one.
		boolean isNewLinkage = (linkage.getLinkageOID() == null);
		ExecutionContext.getContext(request).setNewLinkage(isNewLinkage);

		// Format fields
		if (isNewLinkage) {
			// Set up suggested target.
			selectionForm.setSuggestedTarget(FormatUtil.formatNumber(linkage
					.getLastTargetValue(), request.getLocale()));
		}

		// Set up Weight.
		selectionForm.setWeight(FormatUtil.formatNumber(linkage.getWeight(),
				request.getLocale()));

		// Set the linkage action from the current linkage.
		ExecutionContext.getContext(request).setLinkageAction(
				linkage.getLinkageAction());

		// Use solo mode.
		LinkageUtil.setWindowSoloMode(request);

		// Set the form action of update linkage save.
		ExecutionContext.getContext(request).setFormAction(
				"/updateLinkageSave.do?method=updateLinkageSave");

		// A scorecard caller moves to scorecard.linkage and a notebook caller moves to
		// scorecard.notebook.linkage. Any other caller is left as it is. The delete saves below
		// map these values back.
		if (ExecutionContext.getContext(request).getCaller().equalsIgnoreCase(
				"scorecard")) {
			ExecutionContext.getContext(request).setCaller(
					"scorecard.linkage");
		} else if (ExecutionContext.getContext(request).getCaller()
				.equalsIgnoreCase("scorecard.notebook")) {
			ExecutionContext.getContext(request).setCaller(
					"scorecard.notebook.linkage");
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "updateLinkageInit");
		}
	}

	/**
	 * This method is used when users click the Save button in the update
	 * linkage portlet.
	 * 
	 * @param front
	 * @param request
	 */
	public static ActionErrors updateLinkageSave(ActionForm front,
			PortletRequest request) throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "updateLinkageSave", front);
		}

		ExecutionActionForm form = ((ExecutionActionForm) front);
		// Validation.
		ActionErrors errors = new ActionErrors();

		// Verify weight type to see if this is required for saving.
		if (form.getRollupType().equals(
				String.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED))) {
			LinkageValidator.verifyWeight(form.getWeight(), errors, request);
		}

		if (errors.isEmpty()) {
			// Retrieve weight value.
			double weight = ValidationUtil.parseNumber(form.getWeight(),
					request.getLocale()).doubleValue();

			// Get the current linkage object.
			Linkage linkage = (Linkage) ExecutionContext.getContext(request)
					.getCurrentLinkage();

			// The linkage is updated only when the parsed weight differs exactly from the stored
			// one. For example, "50" against a stored 50.0 writes nothing. The success message is
			// still shown either way.
			if (weight != linkage.getWeight()) {
				// Update Linkage.
				linkage.setNewWeight(weight);
				LinkageUpdator.update(linkage, request);
			}
			// Reload the linkage table model.
			LinkageUtil.reloadTableModel(request);

			WpsException msgLinkageUpdate = new WpsException(
					ScorecardMessages.WBPM_CMD_SUCCESSFUL_LINKAGE_UPDATE_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE,
					msgLinkageUpdate);
		}
		LinkageUtil.setWindowSoloMode(request);

		if (logger.isLogging(111)) {
			logger.exit(111, "updateLinkageSave");
		}
		return errors;
	}

	/**
	 * This method is used when users click the Cancel button in the update
	 * linkage portlet.
	 * 
	 * @param form
	 * @param request
	 */
	public static void updateLinkageCancel(ActionForm form,
			PortletRequest request) throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "updateLinkageCancel", form);
		}

		// Stay in the solo window mode.
		LinkageUtil.setWindowSoloMode(request);

		if (logger.isLogging(111)) {
			logger.exit(111, "updateLinkageCancel");
		}
	}

	/**
	 * This method is used when users click the Save button in the confirm
	 * delete linkage portlet.
	 * 
	 * @param form
	 * @param request
	 */
	public static void deleteLinkageSave(ActionForm form,
			PortletRequest request) throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "deleteLinkageSave", form);
		}

		// Get required data.
		BPMCompLinkage selectedLinkage = LinkageUtil.getLinkage(request);

		// Delete the current linkage.
		LinkageDeletor.delete(selectedLinkage.getFrom_OID(), selectedLinkage
				.getTo_OID(), WpsIDUtil.getUser(request), selectedLinkage
				.getLink_Type(), selectedLinkage.getWeight());

		// Reload the linkage table model.
		LinkageUtil.reloadTableModel(request);

		LinkageUtil.setWindowSoloMode(request);

		// Deleting moves scorecard to scorecard.linkage and scorecard.notebook.linkage back to
		// scorecard.notebook.
		if (ExecutionContext.getContext(request).getCaller().equalsIgnoreCase(
				"scorecard")) {
			ExecutionContext.getContext(request).setCaller(
					"scorecard.linkage");
		} else if (ExecutionContext.getContext(request).getCaller()
				.equalsIgnoreCase("scorecard.notebook.linkage")) {
			ExecutionContext.getContext(request).setCaller(
					"scorecard.notebook");
		}

		WpsException msgLinkageDelete = new WpsException(
				ScorecardMessages.WBPM_CMD_SUCCESSFUL_LINKAGE_DELETE_0);
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE,
				msgLinkageDelete);

		if (logger.isLogging(111)) {
			logger.exit(111, "deleteLinkageSave");
		}
	}

	/**
	 * This method is used to remove a linkage - user may have viewed the
	 * notebook, then decided to remove a linkage. In this case, we need to
	 * refresh the notebook after removing the linkage.
	 * 
	 * @param form
	 * @param request
	 */
	public static void removeLinkageSave(ActionForm form, PortletRequest request)
			throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "removeLinkageSave", form);
		}

		// Get required data.
		BPMCompLinkage selectedLinkage = LinkageUtil.getLinkage(request);

		// Delete the current linkage.
		LinkageDeletor.delete(selectedLinkage.getFrom_OID(), selectedLinkage
				.getTo_OID(), WpsIDUtil.getUser(request), selectedLinkage
				.getLink_Type(), selectedLinkage.getWeight());

		// Reload the linkage table model.
		LinkageUtil.reloadTableModel(request);

		LinkageUtil.setWindowSoloMode(request);

		if (ExecutionContext.getContext(request).getCaller().equalsIgnoreCase(
				"scorecard")) {
			ExecutionContext.getContext(request).setCaller(
					"scorecard.linkage");
		} else if (ExecutionContext.getContext(request).getCaller()
				.equalsIgnoreCase("scorecard.notebook.linkage")) {
			ExecutionContext.getContext(request).setCaller(
					"scorecard.notebook");
		}

		WpsException msgLinkageDelete = new WpsException(
				ScorecardMessages.WBPM_CMD_SUCCESSFUL_LINKAGE_DELETE_0);
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE,
				msgLinkageDelete);

		String targetObject = StateBean.getState(request).getTargetObject();
		BPMObjectID executionOID = StateBean.getState(request)
				.getCurrentObjective();

		// Refresh the scorecard
		ScorecardTable._refreshScorecard(request, true);

		if (logger.isLogging(111)) {
			logger.exit(111, "removeLinkageSave");
		}
	}

	public static void deleteUserSave(ActionForm form, PortletRequest request)
			throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "deleteUserSave", form);
		}

		ArrayList users = ExecutionContext.getContext(request).getUsers();
		String temp = request.getParameter("user.index");
		// The "user.index" parameter must be an integer within the users list; otherwise the parse
		// or the lookup throws.
		int index = new Integer(temp).intValue();
		Person tmp = (Person) users.get(index);
		// The user is removed from both the list and the selected-DN set so the two stay in sync.
		users.remove(index);

		ExecutionContext.getContext(request).getSelectedUsers()
				.remove(tmp.getDN());

		// Reload the user table model.
		UserUtil.reloadTableModel(request);
		LinkageUtil.setWindowSoloMode(request);

		if (logger.isLogging(111)) {
			logger.exit(111, "deleteUserSave");
		}

	}

	/**
	 * This method is used to construct a Linkage of push execution. It will not
	 * link execution to user.
	 * 
	 * @param managerOid
	 * @param form
	 */
	static private Linkage createPushExecutionLinkage(BPMObjectID managerOid,
			ExecutionActionForm form, boolean isInitiative,
			PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "createPushExecutionLinkage", form);
		}

		Linkage linkage = createLinkage(managerOid, form, request);
		// Set the action.
		linkage.setLinkageAction("push.execution");

		linkage.setLinkedExecutionName(form.getPushExecutionName());
		linkage.setLinkedExecutionDescription(form
				.getPushExecutionDescription());

		// The metric type is compared as the string "4".
		String suggestedTarget = form.getSuggestedTarget();
		double suggestedTargetValue = 0d;
		if (!GenericValidator.isBlankOrNull(suggestedTarget)) {
			suggestedTargetValue = ValidationUtil.parseNumber(suggestedTarget,
					request.getLocale()).doubleValue();
			// We have to normalize the target value that is from UI for the
			// case that is pushing an objective to an initiative with the
			// binary metric type.
			boolean isBinaryMetric = form.getMetricType().equals(
					String.valueOf(BPMObjective.VALUE_TYPE_BOOLEAN));
			if (isBinaryMetric && isInitiative) {
				// A binary metric pushed as an initiative stores the complement of the entered
				// target. An entry of 0 becomes 1, 1 becomes 0, and 0.25 becomes 0.75. Objective
				// pushes and other metric types keep the entered value unchanged.
				suggestedTargetValue = 1D - suggestedTargetValue;
			}
			if (logger.isLogging(111)) {
				logger.text(111, "createPushExecutionLinkage",
						"suggestedTargetValue: " + suggestedTargetValue);
			}
			linkage.setTrackTargets(true);
		} else {
			// A blank suggested target becomes NaN rather than 0, so an entered 0 stays a real
			// target. Target tracking is switched on only when a value was entered.
			suggestedTargetValue = Double.NaN;
			linkage.setTrackTargets(false);
		}

		linkage.setLastTargetValue(suggestedTargetValue);

		if (logger.isLogging(111)) {
			logger.exit(111, "createPushExecutionLinkage");
		}

		return linkage;
	}

	/**
	 * This method is used to create a generic Linkage. It's not the linkage of
	 * push execution or link to existing execution.
	 * 
	 * @param managerOid
	 * @param form
	 */
	private static Linkage createLinkage(BPMObjectID managerOid,
			ExecutionActionForm form, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "createLinkage", "owner_oid = "
					+ managerOid);
		}

		Linkage linkage = new Linkage();
		String linkageType = form.getLinkageType();
		linkage.setLinkageType(linkageType);

		// The weight depends on the linkage type. A direct linkage gets 100, unless the data
		// source aggregates from direct linkages with roll-up type 5; then the form weight is
		// used, e.g. "40" gives 40. An indirect linkage gets 0. Any other type, such as "ns",
		// leaves the weight string empty.
		String weight = "";
		if (linkageType.equals("direct")) {
			weight = "100";
			if (form.getDataSource().equals(
					"aggregate_from_direct_linkages")
					&& form.getRollupType().equals(
							String
									.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED))) {
				weight = form.getWeight();
			}
		} else if (linkageType.equals("indirect")) {
			weight = "0";
		}

		// An empty weight skips setWeight, so the linkage keeps its own default weight. A
		// non-blank weight is parsed in the request locale.
		if (!GenericValidator.isBlankOrNull(weight)) {
			linkage.setWeight(ValidationUtil
					.parseNumber(weight, request.getLocale()).doubleValue());
		}

		linkage.setOwnerOID(managerOid);
		linkage.setValueType(form.getMetricType());
		linkage.setState(1);

		if (logger.isLogging(111)) {
			logger.exit(111, "createLinkage", linkage);
		}

		return linkage;
	}

	/**
	 * This method is used to construct a Linkage of link to existing execution.
	 * It will not link execution to user.
	 * 
	 * @param managerOid
	 * @param form
	 */
	public static Linkage createLinkToExistingExecutionLinkage(
			BPMObjectID managerOid, ExecutionActionForm form,
			BPMObjectID executionOid, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111,
					"createLinkToExistingExecutionLinkage");
		}

		Linkage linkage = createLinkage(managerOid, form, request);

		linkage
				.setLinkageAction("link.to.existing.execution");
		// The linkage points from the chosen existing execution toward the current one.
		linkage.setLinkageDirection("link.toward.me");
		linkage.setLinkedExecutionOID(executionOid);

		double lastTarget = 0.0d;

		// The last target value of linkage is zero unless the linkage is
		// direct.
		if (form.getLinkageType().equals("direct")) {
			// Only a direct linkage copies the last target of the linked execution; any other type
			// keeps 0.
			lastTarget = QueryExecutionTargetHelper
					.findLastTargetValueByExecutionOID(executionOid);
		}

		linkage.setLastTargetValue(lastTarget);

		if (logger.isLogging(111)) {
			logger.exit(111, "createLinkToExistingExecutionLinkage",
					linkage);
		}

		return linkage;
	}

	/**
	 * This method switches the current execution to aggregate data from direct
	 * linkages when requested and it does not aggregate yet.
	 * 
	 * @param form
	 * @param updateRollUp
	 * @param request
	 */
	private static void preProcess(ExecutionActionForm form,
			boolean updateRollUp, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "preProcess", form);
		}

		BPMObjective execution = (BPMObjective) ExecutionContext.getContext(
				request).getCurrentExecution();

		// An execution that does not aggregate yet gets the data source
		// aggregate_from_direct_linkages and the roll up type 1.
		if (updateRollUp
				&& !LinkageUtil.isAggregationType(execution)) {
			ExecutionUpdator.update(BPMObjective.ROLLUP_TYPE_ADDITIVE,
					execution.getObjectID(), request);
			((BPMObjective) ExecutionContext.getContext(request)
					.getCurrentExecution())
					.setRollUp_Type(BPMObjective.ROLLUP_TYPE_ADDITIVE);

			ExecutionContext.getContext(request).setDataSource(
					"aggregate_from_direct_linkages");
			// The form's data source fields are refreshed from the execution after the context
			// data source has changed.
			ExecutionActionFormUtil.setDataSource(form, execution);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "preProcess", form);
		}
	}

	public static void findDirectReports(ActionForm form,
			PortletRequest request, boolean multipleSelect) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "findDirectReports", form);
		}

		// The selection is refreshed before the search, and the table model is reloaded after it
		// so the results show in solo mode.
		LinkageUtil.refreshScorecardSelection(request);

		ScorecardSelector.findDirectReports(request, multipleSelect, true);

		LinkageUtil.reloadScorecardSelectionTableModel(request);
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "findDirectReports");
		}

	}

	public static void findPerson(ActionForm form, PortletRequest request,
			boolean multipleSelect) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "findPerson");
		}
		
		LinkageUtil.refreshScorecardSelection(request);

		ExecutionActionForm selectionForm = (ExecutionActionForm) form;
		String selectedPersonAndGroup = selectionForm
				.getSelectedPersonsAndGroup();

		ScorecardSelector.findPerson(selectedPersonAndGroup, request,
				multipleSelect, true);

		LinkageUtil.reloadScorecardSelectionTableModel(request);
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "findPerson");
		}
	}

	public static void findMyself(ActionForm form, PortletRequest request,
			boolean multipleSelect) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "findMyself");
		}
		
		LinkageUtil.refreshScorecardSelection(request);

		ScorecardSelector.findMyself(request, multipleSelect, true);

		LinkageUtil.reloadScorecardSelectionTableModel(request);
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "findMyself");
		}
	}

	/**
	 * This is a helper method for pushing execution. Because we may push objective to a user 
	 * which is group or its sibling group. In this case, we only need one copy for the
	 * group scorecard.
	 * 
	 * @param primaryScorecardOID
	 * @param pushedScorecardOIDs
	 * 
	 * @return true if the scorecard is already in the pushed list
	 */
	private static boolean isDuplicatedGroupScorecard(
			BPMObjectID primaryScorecardOID, ArrayList pushedScorecardOIDs) {
		boolean isDuplicated = false;
		// A null OID, a null list or an empty list means no duplicate.
		if (primaryScorecardOID != null && pushedScorecardOIDs != null
				&& pushedScorecardOIDs.size() > 0) {
			long lPrimaryScorecard = BPMDBUtil.oidToLong(primaryScorecardOID);
			for (int i = 0; i < pushedScorecardOIDs.size(); i++) {
				// OIDs are compared by their long value rather than by object identity.
				if (lPrimaryScorecard == BPMDBUtil
						.oidToLong((BPMObjectID) pushedScorecardOIDs.get(i))) {
					return true;
				}
			}
		}

		return isDuplicated;
	}

}
