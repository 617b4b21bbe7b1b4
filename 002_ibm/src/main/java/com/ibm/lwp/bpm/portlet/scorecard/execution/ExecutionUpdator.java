/*
 * Saves edits to a scorecard execution, which is the BPMObjective held in ExecutionContext.
 * updateSave validates the form and works out, from the stored objective and the form, whether
 * targets and category associations must be removed or created. Inside one BPMTransaction it then
 * processes the data source, writes the objective through db_update, deletes or creates targets
 * and statuses, reprocesses milestones and updates category links and web resources. It commits
 * and refreshes the view, or rolls back and posts an error message. The four boolean fields are
 * set early in updateSave and read later in the same call; the static update overloads change only
 * the roll-up type or the start time.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.UpdateBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.ModifyBPMObjectiveCommand;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.ExecutionValidator;
import com.ibm.lwp.bpm.portlet.scorecard.utils.DataSourceUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TargetUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.WebResourceUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;

public class ExecutionUpdator extends BaseExecution {

	private static Logger logger = LogManager.getLogManager().getLogger(ExecutionUpdator.class);

	/**
	 * Set from removeTargets and createTargets during updateSave, before the transaction starts.
	 * They are never both true, because one needs the track-targets box unchecked and the other
	 * needs it checked.
	 */
	private boolean removeTargets = false;
	private boolean createTargets = false;

	/**
	 * Both flags depend on the category chooser having been invoked in this execution context;
	 * they decide which association steps run after db_update.
	 */
	private boolean removeCategoryAssociations = false;
	private boolean createCategoryAssociations = false;

	/**
	 * Updates the current execution.
	 * 
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public void db_update(ExecutionActionForm form, PortletRequest request) throws Exception {

		// Becomes true only when the command runs and reports status 1; any other path reaches the
		// throw after the try block.
		boolean status_ok = false;
		ModifyBPMObjectiveCommand command = null;
		if (logger.isLogging(111)) {
			logger.entry(111, "db_update", form);
		}

		BPMObjectID cachedDSI_ID;
		// Read before anything changes, so it holds the data source instance the objective used
		// before this update; it is deleted only after the update succeeds.
		cachedDSI_ID = ExecutionActionFormUtil.getDataSourceInstanceObjectIDFromObjective(request);

		try {
			BPMObjective objective = (BPMObjective) ExecutionContext.getContext(request).getCurrentExecution();
			// A missing current execution ends the method quietly, with nothing thrown and no data
			// source instance deleted.
			if (objective == null) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Can not find the current execution from ExecutionContext for update.");
				}
				return;
			}

			command = new ModifyBPMObjectiveCommand();
			if (logger.isLogging(111)) {
				logger.text(111, "db_update", "Set object ID");
			}
			command.setObjectID(objective.getObjectID());

			// Perspectives are compared as OID strings, and the command gets a perspective only
			// when it differs from the stored one.
			if (!BPMDBUtil.getStringObjectID(objective.getPerspective_OID()).equals(form.getPerspective())) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set perspective ID");
				}
				command.setPerspective_OID(BPMDBUtil.getObjectIDFromString(form.getPerspective()));
			}

			// Both sides are trimmed, so a name that differs only by surrounding spaces is not
			// written.
			boolean isNameChanged = !objective.getName().trim().equals(form.getExecutionName().trim());
			if (isNameChanged) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set objective name");
				}
				command.setName(form.getExecutionName().trim());
			}

			// set the boolean flag to indicate changes on summary/description
			boolean isSummaryChanged;
			boolean isFormSummayNull = false;
			boolean isObjectiveSummaryNull = false;

			// Null and whitespace-only descriptions count alike as empty, for both the form and
			// the stored summary.
			if (form.getExecutionDescription() == null || form.getExecutionDescription().trim().length() == 0) {
				isFormSummayNull = true;
			}
			if (objective.getSummary() == null || objective.getSummary().trim().length() == 0) {
				isObjectiveSummaryNull = true;
			}

			// Example: form "  Plan " against stored "Plan" trims to equal, so nothing changes;
			// form "" against stored "Plan" gives one empty side and one non-empty side, so it
			// counts as changed.
			if (isFormSummayNull == false && isObjectiveSummaryNull == false) {
				isSummaryChanged = !form.getExecutionDescription().trim().equals(objective.getSummary().trim());
			}
			else if (isFormSummayNull != isObjectiveSummaryNull) {
				isSummaryChanged = true;
			}
			else {
				isSummaryChanged = false;
			}

			// A blank but non-null form description clears the stored summary with an empty
			// string. A null form description never changes it, even when the summary counts as
			// changed.
			if (form.getExecutionDescription() != null && isSummaryChanged) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set objective description");
				}
				command.setSummary(form.getExecutionDescription().trim());
			}

			// Defaults to manual, so any data source value other than the two branches that change
			// it yields the manual roll-up type. getDataSource must be non-null here.
			int ph_rollup_type = BPMObjective.ROLLUP_TYPE_MANUAL;
			String dataSource = form.getDataSource();
			if (dataSource.equals("record_data_manually")) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "It is RECORD_DATA_MANUALLY");
				}
				command.setDataSource_Instance_OID(null);
			}
			else if (dataSource.equals("aggregate_from_direct_linkages")) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "It is AGGREGATE_FROM_DIRECT_LINKAGES");
				}
				String rollupType = form.getRollupType();
				// The roll-up type string must be numeric; otherwise the NumberFormatException
				// passes the CommandException handler and leaves this method.
				Integer t = new Integer(rollupType);
				ph_rollup_type = t.intValue();
				command.setDataSource_Instance_OID(null);
			}
			else if (dataSource.equals("acquire_from_external_source")) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "It is ACQUIRE_FROM_EXTERNAL_SOURCE");
				}
				// the dataSourceInstanceObjectID is stored as a request attribute
				BPMObjectID dsi_ObjectID = (BPMObjectID) request.getAttribute("datasourceInstanceObjectID");
				// With no attribute present, the existing data source instance stays on the
				// objective, while the roll-up type still becomes external below.
				if (dsi_ObjectID != null) {
					// set the OID into the command
					command.setDataSource_Instance_OID(dsi_ObjectID);
					// clean up the attribute
					request.removeAttribute("datasourceInstanceObjectID");
					// update form
					form.setOriginalExternalDataSourceName(form.getExternalDataSourceName());
				}
				ph_rollup_type = BPMObjective.ROLLUP_TYPE_EXTERNAL;
			}

			// The same condition, a roll-up type differing from the stored one, guards the next
			// three steps: the type is written, a newly chosen weighted type resets the weight to
			// 100.0, and the change time is stamped.
			if (objective.getRollUp_Type() != ph_rollup_type) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set roll-up type");
				}
				command.setRollUp_Type(ph_rollup_type);
			}

			if (objective.getRollUp_Type() != ph_rollup_type && ph_rollup_type == BPMObjective.ROLLUP_TYPE_WEIGHTED) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set weight");
				}
				command.setNewWeight(100.0);
			}

			if (objective.getRollUp_Type() != ph_rollup_type) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set roll-up type change time");
				}
				command.setRolluptypeChange_Time(BPMUtils.currentTimeMillis());
			}

			// The milestone frequency is parsed from the form string and written only when it
			// differs from the stored value.
			int ph_milestone_freq = new Integer(form.getMilestone()).intValue();
			if (objective.getMilestone() != ph_milestone_freq) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set milestone");
				}
				command.setMilestone(ph_milestone_freq);
			}

			if (logger.isLogging(111)) {
				logger.text(111, "db_update", "Set user");
			}

			// The user is set on every update, whatever else has changed.
			command.setUser(WpsIDUtil.getUser(request));

			// True only when the stored flag and the checkbox disagree: YES with the box
			// unchecked, or NO with it checked. Any other stored value never counts as a change.
			boolean isHasTargetChanged = (objective.getHas_Target() == BPMObjective.HAS_TARGETS_YES && !form.getTrackTargets());
			isHasTargetChanged = isHasTargetChanged || (objective.getHas_Target() == BPMObjective.HAS_TARGETS_NO && form.getTrackTargets());

			if (isHasTargetChanged) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Set track target");
				}
				command.setHasTargets(form.getTrackTargets() ? BPMObjective.HAS_TARGETS_YES : BPMObjective.HAS_TARGETS_NO);
			}

			// Start time: switching tracking off resets it to the objective's creation time, and
			// switching it on uses the first target date parsed in the request locale. Keeping the
			// same tracking setting leaves it untouched.
			if (objective.getHas_Target() == BPMObjective.HAS_TARGETS_YES) {
				if (!form.getTrackTargets()) {
					if (logger.isLogging(111)) {
						logger.text(111, "db_update", "Set start time with the objective created time.");
					}
					command.setStart_Time(objective.getCreated().getTime());

					if (logger.isLogging(111)) {
						logger.text(111, "db_update", "Start Date: " + objective.getCreated());
					}
				}
			}
			else {
				if (form.getTrackTargets()) {
					Date firstTargetActionDate = TimeUtil.parseDate(request.getLocale(), form.getFirstTargetDate());
					if (logger.isLogging(111)) {
						logger.text(111, "db_update", "Set start time with the first target date.");
					}
					command.setStart_Time(firstTargetActionDate.getTime());
					if (logger.isLogging(111)) {
						logger.text(111, "db_update", "Start Date: " + firstTargetActionDate);
					}
				}
			}

			// If the command is not ready, nothing executes, status_ok stays false, and the
			// command's exception, or a new one when it holds none, is thrown below.
			if (command.isReadyToCallExecute()) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Execute update command ...");
				}
				command.execute();
				// Only execute status 1 counts as success; any other status leaves status_ok
				// false.
				if (command.getExecuteStatus() == 1) {
					status_ok = true;
				}
			}
			else {
				logger.text(100, "db_update", "Command is not ready to call execute");
				logger.text(100, "db_update", "Missing Parameters: " + command.getMissingParameters());
				logger.text(100, "db_update", "Invalid Parameters: " + command.getInvalidParameters());
			}
		}
		catch (CommandException ce) {
			// Only CommandException is logged here before it is rethrown; other exceptions leave
			// the method without this log entry.
			logger.text(100, "db_update", "throws command exception: " + ce.toString());
			ce.printStackTrace();
			throw ce;
		}

		// Getting here means the objective was found, so the command is non-null; the command's
		// own exception is preferred over the generic one.
		if (!status_ok) {
			logger.text(100, "db_update", "Command execute status is not ok.");
			throw command.getException() != null ? command.getException() : new Exception("Command is not ready to call execute");
		}
		else {
			// The earlier data source instance is removed only after a successful write, so a
			// failed update leaves the old instance in place.
			if (cachedDSI_ID != null) {
				if (logger.isLogging(111)) {
					logger.text(111, "db_update", "Delete the obsolete datasource instance.");
				}
				DataSourceUtil.deleteDataSourceInstance(form, request, cachedDSI_ID);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "db_update");
		}
	}

	/**
	 * Processes the save action for the modified execution.
	 * 
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public void updateSave(ActionForm form, PortletRequest request) throws Exception {
		// The base class handling runs first, before the duplicate-save check.
		super.updateSave(form, request);

		String METHOD_NAME = "updateSave";

		if (logger.isLogging(111)) {
			logger.entry(111, METHOD_NAME);
		}

		// An already processed save (e.g. after a page refresh) is not repeated.
		if (isExecutionModified(request)) {
			// Skips validation and all writes but still forwards to success, with the window back
			// in normal state.
			request.getWindow().setWindowState(PortletWindow.State.NORMAL);
			setForwardString("success");
			return;
		}

		ExecutionActionForm scoreCardForm = (ExecutionActionForm) form;

		// Resets the track targets check box of the form.
		ExecutionActionFormUtil.resetTrackTargetsCheckBox(scoreCardForm);

		String forward = null;

		ExecutionValidator validator = new ExecutionValidator(scoreCardForm, request);
		validator.validate();
		// Validation errors choose the failure path, where nothing is written and no transaction
		// is opened.
		boolean validationFail = validator.isValidationFail();

		if (!validationFail) {
			/** First, check to see if we need to delete targets */
			removeTargets = removeTargets(scoreCardForm, request);

			/** Second, check to see if we need to create targets */
			createTargets = createTargets(scoreCardForm, request);
			
			// First, check to see if we need to remove category associations
			removeCategoryAssociations = removeCategoryAssociations(
					scoreCardForm, request);

			// Second, check to see if we need to create category associations
			createCategoryAssociations = createCategoryAssociations(
					scoreCardForm, request);

			// Compared with the milestone of the objective in the context, read before db_update
			// runs, so this flag reflects the edit the user made.
			int milestoneFrequency = new Integer(((ExecutionActionForm) form).getMilestone()).intValue();

			boolean isMilestoneFrequencyChanged = false;
			BPMObjective objective = (BPMObjective) ExecutionContext.getContext(request).getCurrentExecution();
			isMilestoneFrequencyChanged = (milestoneFrequency != objective.getMilestone());

			if (logger.isLogging(111)) {
				logger.text(111, METHOD_NAME, "isMilestoneFrequencyChanged: " + isMilestoneFrequencyChanged);
			}

			if (logger.isLogging(111)) {
				logger.text(111, METHOD_NAME, "removeTargets: " + removeTargets);
			}

			if (logger.isLogging(111)) {
				logger.text(111, METHOD_NAME, "createTargets: " + createTargets);
			}

			// All writes below share this transaction; any Exception rolls it back, and it commits
			// only after every step has succeeded.
			BPMTransaction tran = BPMDataStore.getTransaction();
			tran.begin();
			try {
				String dataSource = scoreCardForm.getDataSource();
				// Runs before db_update, which reads the data source instance OID from a request
				// attribute when the source is external.
				if (dataSource.equals("acquire_from_external_source")) {
					/** Processes the changes in data source */
					DataSourceUtil.process(scoreCardForm, request);
				}

				db_update(scoreCardForm, request);

				// Removal deletes execution statuses before targets; creation makes targets before
				// their statuses, both stamped with the current time.
				if (removeTargets) {
					ExecutionStatusDeletor.delete(objective.getObjectiveID(), WpsIDUtil.getUser(request));
					TargetDeletor.delete(request);
				}
				if (createTargets) {
					TargetCreator.create(BPMUtils.currentTimeMillis(), objective.getObjectiveID(), scoreCardForm, request);
					ExecutionStatusCreator.create(objective.getObjectiveID(), scoreCardForm, request);
				}

				/** Processes the changes in Target Frequency */
				if (isMilestoneFrequencyChanged) {
					// initialize the target schedule object
					TargetUtil.initTargetScheduleObject("targetSchedule", objective, request);
					// Process existing targets, roll up data to the execution status objects
					TargetUtil.process(scoreCardForm, request);
				}
				
				// Collect the selected categories that still exist
				String selectedCategories = ExecutionContext.getContext(request).getSelectedCategories();
				// Example: "12, 34" gives the tokens "12" and " 34", which trim to 12 and 34. Each
				// becomes an EXECUTIONCATEGORY OID and is kept only if found for this user. A
				// non-numeric token throws, and the catch below rolls back.
				StringTokenizer st = new StringTokenizer(selectedCategories, ",");
				List categoryOids = new ArrayList();
				while (st.hasMoreTokens()) {
					String categoryId = st.nextToken().trim();
					BPMObjectID categoryOid = BPMDBUtil.longToOid(
							BPMResourceType.EXECUTIONCATEGORY, Long
									.valueOf(categoryId));
					if (BPMExecutionCategoryUtil
							.findCategoryByCategoryOID(WpsIDUtil.getUser(request),
									categoryOid) != null) {
						categoryOids.add(categoryOid);
					} 
				}
				
				// Removes the category associations if removeCategoryAssociations is true
				if (removeCategoryAssociations)
				{
					// Deletion runs before creation, and both use the same filtered list of
					// categories that still exist.
					CategoryAssociationDeletor.deleteUnselectedCategoryAssociationsForExecution(categoryOids, objective.getObjectiveID(), request);
				}			
				// Creates the category associations if createCategoryAssociations is true
				if (createCategoryAssociations)
				{
					CategoryAssociationCreator.createSelectedCategoryAssociationsForExecution(categoryOids, objective.getObjectiveID(), request);
				}
				
				// Process existing web resources 
				WebResourceUtil.process(scoreCardForm, request);


			}
			catch (Exception e) {
				// A permission failure becomes the no-permission message; any other failure
				// becomes the general error with the cause attached. Either way the user is
				// returned to the view with success, and there is no commit or success
				// post-processing.
				e.printStackTrace();
				tran.rollback();
				WpsException wpsException = null;
				if ((e instanceof WBPMCommandException)
						&& (((WBPMCommandException) e).getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)) {
					wpsException = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
				}
				else {
					wpsException = new WpsException(ScorecardMessages.WBPM_ERROR_0);
					wpsException.initCause(e);
				}

				request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsException);
				ExecutionContext.getContext(request).setExecutionAction("execution.view");
				ExecutionContext.getContext(request).setModified(true);

				StateBean.getState(request).removeCurrentObjective();
				request.getWindow().setWindowState(PortletWindow.State.NORMAL);
				forward = "success";
				setForwardString(forward);
				return;
			}
			// Reached only when no step above threw, so the data source, objective, target,
			// category and web resource changes are committed together.
			tran.commit();

			/** A successful update has been processed */
			postProcessSuccessfulUpdate(scoreCardForm, request);

			forward = "success";
		}
		else {
			/** A validation error has been encountered. */
			postProcessFailureUpdate(scoreCardForm, validator, request);
			// On failure the window stays in SOLO state with the validator's errors, so the user
			// can correct the form.
			forward = "failure";
		}

		if (logger.isLogging(111)) {
			logger.exit(111, METHOD_NAME, forward);
		}

		// Save the forward string.
		setForwardString(forward);
	}

	/**
	 * Refreshes the whole scorecard when a category is selected and the chooser was used;
	 * otherwise it refreshes just this execution. The refresh reads the current objective before
	 * it is removed from the state, and the context is cleared last.
	 */
	private void postProcessSuccessfulUpdate(ExecutionActionForm scoreCardForm, PortletRequest request) throws Exception {
		// Final step post done the update when there is no errors found.
		StateBean state = StateBean.getState(request);

		if (state.getSelectedCategoryOidString() != null && ExecutionContext.getContext(request).getCategoryChooserInvoked()) {
			ScorecardTable._refreshScorecard(request, true);
		}
		else {
			ScorecardTable._refreshExecution(request, StateBean.getState(request).getTargetObject(), StateBean.getState(request)
					.getCurrentObjective(), false, false, false, false);
		}

		ExecutionContext.getContext(request).setExecutionAction("execution.view");
		ExecutionContext.getContext(request).setModified(true);

		scoreCardForm.setFormFile(null);

		state.removeCurrentObjective();

		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		ExecutionContext.getContext(request).clear();

	}

	/**
	 * Keeps the current tab if it has errors, and otherwise switches to the first tab with errors.
	 * Example: with error tabs [2, 3], current tab 1 moves to 2, while current tab 3 stays on 3.
	 */
	private void postProcessFailureUpdate(ExecutionActionForm scoreCardForm, ExecutionValidator validator, PortletRequest request)
			throws Exception {
		ArrayList errorTabs = validator.getErrorTabs();
		boolean shouldReturn = true;
		for (int i = 0; i < errorTabs.size(); i++) {
			if (((Integer) errorTabs.get(i)).intValue() == ExecutionContext.getContext(request).getCurrentTabKey()) {
				shouldReturn = false;
				break;
			}
		}
		if (shouldReturn && errorTabs.size() > 0) {
			ExecutionContext.getContext(request).setCurrentTabKey((Integer) errorTabs.get(0));
		}
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		setActionErrors(validator.getErrors());
	}

	/**
	 * Opens the execution for editing in SOLO window state, in edit mode instead of view mode.
	 */
	public void showDetailInit(ActionForm form, PortletRequest request) throws Exception {
		super.showDetailInit(form, request);
		setEditModeState(ExecutionContext.getContext(request));
		setForwardString("success");
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
	}

	/**
	 * Changes only the roll-up type, without comparing it to the stored value. It also clears the
	 * data source instance and stamps the change time, and follows the same success and exception
	 * rules as db_update.
	 */
	public static void update(int rollup_type, BPMObjectID objectiveID, PortletRequest request) throws Exception {
		ModifyBPMObjectiveCommand command = null;

		boolean status_ok = false;

		if (logger.isLogging(111)) {
			logger.entry(111, "update(int rollUpType, BPMObjectID execution_oid, PortletRequest request)", objectiveID);
		}

		try {

			command = new ModifyBPMObjectiveCommand();
			command.setObjectID(objectiveID);
			command.setRollUp_Type(rollup_type);
			command.setDataSource_Instance_OID(null);
			command.setUser(WpsIDUtil.getUser(request));
			command.setRolluptypeChange_Time(BPMUtils.currentTimeMillis());

			if (command.isReadyToCallExecute()) {
				command.execute();
				if (command.getExecuteStatus() == 1) {
					status_ok = true;
				}
			}
			else {
				logger.text(100, "update(int rollUpType, BPMObjectID execution_oid, PortletRequest request)",
						"NOT READY TO EXECUTE");
				logger.text(100, "update(int rollUpType, BPMObjectID execution_oid, PortletRequest request)",
						"Missing Parameters: " + command.getMissingParameters());
				logger.text(100, "update(int rollUpType, BPMObjectID execution_oid, PortletRequest request)",
						"Invalid Parameters: " + command.getInvalidParameters());
			}
		}
		catch (CommandException ce) {
			ce.printStackTrace();
			throw ce;
		}

		if (!status_ok) {
			logger.text(100, "update(int rollUpType, BPMObjectID execution_oid, PortletRequest request)",
					"Command execute status is not ok.");
			throw command.getException() != null ? command.getException() : new Exception("Command is not ready to call execute");
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "update(int rollUpType, BPMObjectID execution_oid, PortletRequest request)");
		}
	}

	/**
	 * True only when tracking is unchecked and the stored objective has targets; with no current
	 * execution it is false.
	 */
	private boolean removeTargets(ExecutionActionForm scoreCardForm, PortletRequest request) {
		boolean status = false;
		if (!scoreCardForm.getTrackTargets()) {
			BPMObjective currentExecution = (BPMObjective) ExecutionContext.getContext(request).getCurrentExecution();
			if (currentExecution != null && currentExecution.getHas_Target() == BPMObjective.HAS_TARGETS_YES) {
				status = true;
			}
		}

		return status;
	}

	/**
	 * The reverse of removeTargets: true only when tracking is checked and the stored objective
	 * has no targets.
	 */
	private boolean createTargets(ExecutionActionForm scoreCardForm, PortletRequest request) {
		boolean status = false;
		if (scoreCardForm.getTrackTargets()) {
			BPMObjective currentExecution = (BPMObjective) ExecutionContext.getContext(request).getCurrentExecution();
			if (currentExecution != null && currentExecution.getHas_Target() == BPMObjective.HAS_TARGETS_NO) {
				status = true;
			}
		}

		return status;
	}
	
	/**
	 * Depends only on whether the category chooser was invoked, so an empty selection still
	 * reaches the deletion step.
	 */
	private boolean removeCategoryAssociations(ExecutionActionForm scorecardForm, PortletRequest request)
	{
		boolean status = false;
		
		if (ExecutionContext.getContext(request).getCategoryChooserInvoked()) status = true;
		
		return status;
	}
	
	/**
	 * Needs a non-empty selection string as well as the chooser; an empty selection never creates
	 * associations.
	 */
	private boolean createCategoryAssociations(ExecutionActionForm scorecardForm, PortletRequest request)
	{
		boolean status = false;
		
		if (ExecutionContext.getContext(request).getSelectedCategories().length() > 0 && ExecutionContext.getContext(request).getCategoryChooserInvoked()) 
			status = true;
		
		return status;
	}
	
	/**
	 * Writes only the start time through UpdateBPMObjectiveCommand, for the objective that
	 * StateBean holds as current, not the one in ExecutionContext.
	 */
	public static void update(long startTime, PortletRequest request) throws Exception {
		UpdateBPMObjectiveCommand command = null;

		boolean status_ok = false;

		if (logger.isLogging(111)) {
			logger.entry(111, "update(long firstTargetActionTime, PortletRequest request)");
		}

		try {

			command = new UpdateBPMObjectiveCommand();
			command.setObjectID(StateBean.getState(request).getCurrentObjective());
			command.setStart_Time(startTime);
			command.setUser(WpsIDUtil.getUser(request));
			if (command.isReadyToCallExecute()) {
				command.execute();
				if (command.getExecuteStatus() == 1) {
					status_ok = true;
				}
			}
			else {
				logger.text(100, "update(long firstTargetActionTime, PortletRequest request)", "NOT READY TO EXECUTE");
				logger.text(100, "update(long firstTargetActionTime, PortletRequest request)",
						"Missing Parameters: " + command.getMissingParameters());
				logger.text(100, "update(long firstTargetActionTime, PortletRequest request)",
						"Invalid Parameters: " + command.getInvalidParameters());
			}
		}
		catch (CommandException ce) {
			ce.printStackTrace();
			throw ce;
		}

		if (!status_ok) {
			logger.text(100, "update(long firstTargetActionTime, PortletRequest request)", "Command execute status is not ok.");
			throw command.getException() != null ? command.getException() : new Exception("Command is not ready to call execute");
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "update(long firstTargetActionTime, PortletRequest request)");
		}

	}

}
