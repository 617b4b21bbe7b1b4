package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.BPMObjectUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

/**
 * The execution (objective or initiative) the ExecutionAction works on, kept in the
 * ExecutionContext between requests. It holds the forward of the last step, the errors it found
 * and the object ID it created, and does the steps the create, update, delete, complete and show
 * actions have in common: filling the notebook form, the mode and the window state. The
 * subclasses add the database work of each action.
 */
public class BaseExecution implements Serializable {

	private static Logger logger = LogManager.getLogManager().getLogger(BaseExecution.class);

	private String _forwardString = null;

	private ActionErrors _actionErrors = null;

	private BPMObjectID _executionObjectID = null;

	public String getForwardString() {
		return _forwardString;
	}

	public void setForwardString(String forwardString) {
		_forwardString = forwardString;
	}

	/**
	 * Null when the last step found no errors.
	 */
	public ActionErrors getActionErrors() {
		return _actionErrors;
	}

	public void setActionErrors(ActionErrors actionErrors) {
		_actionErrors = actionErrors;
	}

	public BPMObjectID getExecutionObjectID() {
		return _executionObjectID;
	}

	public void setExecutionObjectID(BPMObjectID executionObjectID) {
		_executionObjectID = executionObjectID;
	}

	/**
	 * The notebook shows the execution read-only.
	 */
	public void setViewModeState(ExecutionContext context) {
		context.setReadMode(true);
		context.setExecutionAction(ExecutionConstant.EXECUTION_VIEW);
	}

	/**
	 * The notebook lets the user change the execution.
	 */
	public void setEditModeState(ExecutionContext context) {
		context.setReadMode(false);
		context.setExecutionAction(ExecutionConstant.EXECUTION_UPDATE);
	}

	/**
	 * True when a save of this notebook was processed already, e.g. the page was posted again.
	 */
	public boolean isExecutionModified(PortletRequest request) {
		return ExecutionContext.getContext(request).isModified();
	}

	/**
	 * Fills the notebook form with the defaults for a new execution of the type in the context.
	 */
	public void createInit(ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111))
			logger.entry(111, "createInit", form);
		ExecutionActionForm executionForm = (ExecutionActionForm) form;
		StateBean state = StateBean.getState(request);
		ExecutionContext context = ExecutionContext.getContext(request);
		// An initiative is created under the objective (and its row) whose menu opened the notebook.
		ExecutionUtil.setCurrentExecutionObjectID(request);
		state.setTargetObject(request.getParameter(ScorecardConstants.TARGET_OBJECT));

		ExecutionActionFormUtil.reset(executionForm, request);
		executionForm.initAllOptions(request);
		ExecutionActionFormUtil.loadPerspective(executionForm, state);
		executionForm.setAllExternalDataSourceNames(
			BPMObjectUtil.getAllExternalDataSourceNames((BPMObject) state.getScorecard(), request));

		setEditModeState(context);
		context.setExecutionAction(ExecutionConstant.EXECUTION_ADD);
		state.setCaller(ExecutionConstant.CREATE_EXECUTION_ACTION + "&type=" + context.getExecutionType());
		setActionErrors(null);
		setForwardString("success");
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111))
			logger.exit(111, "createInit");
	}

	public void createSave(ActionForm form, PortletRequest request) throws Exception {
		startSave();
	}

	/**
	 * Leaves the notebook without creating anything.
	 */
	public void createCancel(ActionForm form, PortletRequest request) throws Exception {
		leave(request);
	}

	public void updateSave(ActionForm form, PortletRequest request) throws Exception {
		startSave();
	}

	/**
	 * Leaves the notebook; the changes made in it are dropped.
	 */
	public void updateCancel(ActionForm form, PortletRequest request) throws Exception {
		leave(request);
	}

	public void deleteSave(ActionForm form, PortletRequest request) throws Exception {
		startSave();
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);
	}

	public void completeSave(ActionForm form, PortletRequest request) throws Exception {
		startSave();
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);
	}

	/**
	 * Fills the notebook form from the current execution of the context.
	 */
	public void showDetailInit(ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111))
			logger.entry(111, "showDetailInit", form);
		ExecutionActionForm executionForm = (ExecutionActionForm) form;
		StateBean state = StateBean.getState(request);
		ExecutionContext context = ExecutionContext.getContext(request);
		BPMObjective execution = (BPMObjective) context.getCurrentExecution();
		setExecutionObjectID(execution.getObjectID());

		ExecutionActionFormUtil.reset(executionForm, request);
		executionForm.initAllOptions(request);
		ExecutionActionFormUtil.loadPerspective(executionForm, state);
		ExecutionActionFormUtil.setBasicSettings(executionForm, execution, request);
		ExecutionActionFormUtil.loadExternalDataSourceName(executionForm, state, request, execution);
		ExecutionActionFormUtil.setDataSource(executionForm, execution);
		if (executionForm.getDataSource().equals("acquire_from_external_source"))
			ExecutionActionFormUtil.loadExternalDataSourceInputParameters(executionForm, request);

		context.setExecutionValueType(execution.getValue_Type());
		context.setTrackTargets(execution.getHas_Target() == BPMObjective.HAS_TARGETS_YES);
		context.setHasAlignmentLinkage(ExecutionUtil.hasAlignmentChildren(request, execution.getObjectID(),
			((Date) state.getTimePeriodEndDate()).getTime()));
		// The web resource tab reads the execution's web resources when it is first shown.
		context.setWebResourceReload(true);

		state.setCaller(ExecutionConstant.SHOW_EXECUTION_DETAIL_ACTION);
		setActionErrors(null);
		setForwardString("success");
		if (logger.isLogging(111))
			logger.exit(111, "showDetailInit");
	}

	/**
	 * Leaves the notebook shown by showDetailInit.
	 */
	public void showDetailDone(ActionForm form, PortletRequest request) throws Exception {
		leave(request);
	}

	public void showGraphInit(ActionForm form, PortletRequest request) throws Exception {
		show(ExecutionConstant.SHOW_EXECUTION_GRAPH_ACTION, request);
	}

	public void showReportInit(ActionForm form, PortletRequest request) throws Exception {
		show(ExecutionConstant.SHOW_EXECUTION_REPORT_ACTION, request);
	}

	public void showStatusMapInit(ActionForm form, PortletRequest request) throws Exception {
		show(ExecutionConstant.SHOW_EXECUTION_HEATMAP_ACTION, request);
	}

	/**
	 * A save starts without the errors of an earlier one and, unless it says otherwise, ends on
	 * the success forward.
	 */
	private void startSave() {
		setActionErrors(null);
		setForwardString("success");
	}

	/**
	 * Back to the scorecard: no current objective, the context emptied and the window normal.
	 */
	private void leave(PortletRequest request) throws Exception {
		StateBean.getState(request).removeCurrentObjective();
		ExecutionContext.getContext(request).clear();
		setActionErrors(null);
		setForwardString("success");
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);
	}

	/**
	 * Shows a view of the current objective alone in the window; the caller names it for the
	 * portlet title.
	 */
	private void show(String caller, PortletRequest request) throws Exception {
		StateBean.getState(request).setCaller(caller);
		setForwardString("success");
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
	}
}
