package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ImportBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.ImportBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ImportActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.actions.validator.ImportValidator;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ImportExportUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TimeUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.io.InputStream;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class executes all the import functionality, including the command for importing the objective or scorecard.
 */
public class ImportAction extends WpsDispatchAction {

	static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, "
			+ "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/** Logging manager */
	private static Logger logger = LogManager.getLogManager().getLogger(ImportAction.class);

	// Totals of added, updated, and skipped objectives, targets and actual values
	int totalObjectivesAdded = 0;

	int totalObjectivesUpdated = 0;

	int totalObjectivesSkipped = 0;

	int totalTargetsImported = 0;

	int totalValuesAdded = 0;

	int totalValuesUpdated = 0;

	int totalValuesSkipped = 0;

	/**
	 * Check if the target object is an objective, and if so, whether importing targets and actual values is available for it based on its state, value type and roll up type.
	 * @param mapping Struts action mapping object.
	 * @param form Struts Action form object.
	 * @param request Portlet request object.
	 * @return Struts forward object.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "init", mapping, form);

		// Status starts true and is set false only in the catch blocks. statusMessage stays null
		// on success.
		WpsException statusMessage = null;
		boolean status = true;

		try {
			ImportActionForm importForm = (ImportActionForm) form;
			StateBean state = StateBean.getState(request);
			state.setCaller(ScorecardConstants.IMPORT_INIT_ACTION);

			state.removeShowFilterPanel();

			// make sure the current execution object id is set
			ExecutionUtil.setCurrentExecutionObjectID(request);

			// the form stays initialized after validation errors or failures in save(),
			// so the import options are not set again in that case
			if (!importForm.isInitialized()) {
				importForm.initImportOptions(request);
			}

			// Both flags are cleared on every init, so a type found on an earlier request never
			// carries over when the current object is neither a scorecard nor an objective.
			importForm.setScorecard(false);
			importForm.setObjective(false);

			// targets can only be imported for working or returned objectives that are not of status type,
			// actual values only for objectives with manual roll up type
			if (state != null) {
				BPMObjectID objectID = state.getCurrentObjective();

				if (objectID != null) {
					if (objectID.getResourceType().equals(BPMResourceType.SCORECARD)) {
						importForm.setScorecard(true);
					} else if (objectID.getResourceType().equals(BPMResourceType.OBJECTIVE) || objectID.getResourceType().equals(BPMResourceType.OBJECTIVEINITIATIVE)) {
						importForm.setObjective(true);
						state.setTargetObject(request.getParameter(ScorecardConstants.TARGET_OBJECT));
						BPMObjective objective = QueryExecutionHelper.findExecutionByExecutionOID(request, objectID);
						if (logger.isLogging(111))
							logger.text(111, "init", "objective state:" + objective.getState());

						// Targets stay importable only for objective states 1 and 4, which the log
						// text calls working and returned. Both the permission and the checkbox
						// are cleared, so the option shows unchecked and cannot be turned on.
						if (objective.getState() != BPMObjective.STATE_WORKING && objective.getState() != BPMObjective.STATE_REJECTED) {
							importForm.setImportTargetsPermission(false);
							importForm.setImportPropertyTargets(false);
							if (logger.isLogging(111))
								logger.text(111, "init", "objective state not working or returned");
						} else if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS) {
							importForm.setImportTargetsPermission(false);
							importForm.setImportPropertyTargets(false);
							if (logger.isLogging(111))
								logger.text(111, "init", "objective type is status");
						} else {
							importForm.setImportTargetsPermission(true);
							importForm.setImportPropertyTargets(true);
						}

						// The actual-values decision is separate from the targets decision, so an
						// objective can allow either one, both or neither.
						int rollUp_Type = objective.getRollUp_Type();

						// 6 is the manual roll up type
						if (rollUp_Type != BPMObjective.ROLLUP_TYPE_MANUAL) {
							importForm.setImportActualValuesPermission(false);
							importForm.setImportPropertyActualValues(false);
							if (logger.isLogging(111))
								logger.text(111, "init", "rollup type not manual" + objective.getRollUp_Type());
						} else {
							// enable values checkboxes
							importForm.setImportActualValuesPermission(true);
							importForm.setImportPropertyActualValues(true);
						}
					}
				}
			}

			// set to beginning and end of the year
			importForm.setImportFromDate(TimeUtil.getBeginningOfYear(request.getLocale()));
			importForm.setImportToDate(TimeUtil.getEndOfYear(request.getLocale()));
			// The import dialog is shown in SOLO window state. save() and cancel() switch back to
			// NORMAL when they finish.
			request.getWindow().setWindowState(PortletWindow.State.SOLO);
		} catch (WBPMCommandException wbpme) {
			// Missing permission is reported with its own message, without logging or attaching
			// the cause.
			if (wbpme.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				statusMessage = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
			} else {
				logger.text(100, "init", "WBPMCommandException", wbpme);
				statusMessage = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				statusMessage.initCause(wbpme);
			}
			status = false;
		} catch (Exception e) {
			logger.text(100, "init", "Exception", e);
			statusMessage = new WpsException(ScorecardMessages.WBPM_ERROR_0);
			statusMessage.initCause(e);
			status = false;
		}

		// The attribute is set even when statusMessage is null, so a successful init stores no
		// status message.
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE, statusMessage);

		if (logger.isLogging(111))
			logger.exit(111, "init");

		if (status) {
			// OK
			return mapping.findForward("success");
		} else {
			// make sure the current objective is removed from statebean object
			StateBean state = StateBean.getState(request);
			// After a failure the current objective is dropped from the state bean so that later
			// actions do not work on it.
			state.removeCurrentObjective();
			return mapping.findForward("failure");
		}
	}

	/**
	 * Run validation, then run the Import functionality.
	 * @param mapping Struts action mapping object.
	 * @param form Struts Action form object.
	 * @param request Portlet request object.
	 * @return Struts forward object.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111))
			logger.entry(111, "save", mapping, form);

		ScorecardUtil.removeHighlightedObject(request, false);

		//server side validation
		ImportValidator v = new ImportValidator((ImportActionForm) form, request);
		ImportActionForm createForm = (ImportActionForm) form;
		StateBean state = StateBean.getState(request);

		state.removeShowFilterPanel();

		Object o = null;
		boolean status = false;

		// These resets run before validate(), so the validator sees the checkbox values as they
		// stand after the reset.
		ImportExportUtil.resetImportPropertyTargetsCheckBox(createForm);

		ImportExportUtil.resetImportPropertyActualValuesCheckBox(createForm);

		ImportExportUtil.resetImportSelectDateCheckBox(createForm);
		v.validate();
		ActionErrors errors = v.getErrors();
		// The forward defaults to failure and changes only when validation passes.
		ActionForward forward = mapping.findForward("failure");
		// This generic success message is kept only if the import branch below does not replace it
		// with the counts.
		WpsException message = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_IMPORT_0);

		BPMObjectID objectId = null;
		if (errors.size() == 0) {

			try {
				forward = mapping.findForward("success");
				objectId = BPMDBUtil.getObjectIDFromString(createForm.getUrl_object_id());
				InputStream inputStream = createForm.getImportFileName().getInputStream();
				int timezoneOffset = state.getClientTimezoneOffset();
				// With no date range chosen, the window runs from 0 to Long.MAX_VALUE, so the
				// command is given no lower or upper bound.
				long startTime = 0;
				long endTime = Long.MAX_VALUE;

				if (createForm.getImportSpecifyDate()) {
					startTime = ImportExportUtil.getDateTime(request, ((ImportActionForm) form).getImportFromDate(), timezoneOffset).getTime();
					Date endDate = ImportExportUtil.getDateTime(request, ((ImportActionForm) form).getImportToDate(), timezoneOffset);
					GregorianCalendar calendar = new GregorianCalendar();
					calendar.setTime(endDate);
					// end time of the end date will be the end of that day
					endTime = com.ibm.lwp.bpm.base.util.TimeUtil.setToEndOfDay(calendar).getTime().getTime();
				}

				int format = createForm.getFormat();
				int mode = createForm.getMode();
				boolean isOk = true;
				String reason = ScorecardConstants.EMPTY_STRING;

				// isScorecard() was set by init() from the resource type of the current object.
				// Anything else is imported as an objective.
				if (createForm.isScorecard()) {
					try {
						synchronized (this) {
							status = importScorecard(request, objectId, startTime, endTime, inputStream, format, mode, timezoneOffset);
							if (status) {
								message = new WpsException(ScorecardMessages.WBPM_SCORECARD_SCORECARD_IMPORT_COMPLETE_2, new Object[] { getTotalObjectivesAdded(),
										getTotalObjectivesUpdated(), getTotalObjectivesSkipped() });
							}
						}
					} catch (WBPMCommandException e) {
						if (logger.isLogging(111))
							logger.text(111, "importScorecard", "exception");
						isOk = false;
						reason = e.getMessage(request.getLocale());
					}

				} else {

					try {
						synchronized (this) {
							status = importObjective(request, objectId, startTime, endTime, inputStream, format, mode, timezoneOffset);
							if (status) {
								message = new WpsException(ScorecardMessages.WBPM_SCORECARD_OBJECTIVE_IMPORT_COMPLETE_4, new Object[] { getTotalTargetsImported(),
										getTotalValuesAdded(), getTotalValuesUpdated(), getTotalValuesSkipped() });
							}
						}
					} catch (WBPMCommandException e) {
						if (logger.isLogging(111))
							logger.text(111, "importObjective", "exception");
						isOk = false;
						reason = e.getMessage(request.getLocale());
					}
				}

				// A WBPMCommandException from either command reports its localized message as the
				// reason. Any other exception, such as reading the upload or parsing the dates, is
				// caught below and gets the generic wrong-format message with no detail.
				if (!isOk) {
					WpsException e = new WpsException(ScorecardMessages.WBPM_SCORECARD_IMPORT_FORMAT_INVALID_1, new Object[] { reason });
					request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
					request.getWindow().setWindowState(PortletWindow.State.SOLO);
					// Marking the form initialized makes init() keep the user's import options
					// when the dialog is shown again.
					createForm.setInitialized(true);
					return mapping.findForward("failure");
				}
			} catch (Exception e) {
				WpsException e1 = new WpsException(ScorecardMessages.WBPM_SCORECARD_IMPORT_WRONG_FORMAT_0);
				request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e1);
				request.getWindow().setWindowState(PortletWindow.State.SOLO);
				createForm.setInitialized(true);
				return mapping.findForward("failure");
			}

		}

		if (logger.isLogging(112))
			logger.text(112, "save", "Import complete. isOK: " + status);

		// When a command returns a status other than 1 without throwing, status stays false but
		// forward is still "success". The status message is then the CommandFailedException stored
		// by importObjective() or importScorecard().
		if (status) {
			forward = mapping.findForward("success");

			if (createForm.isScorecard()) {
				// The refresh covers the whole scorecard for a scorecard import, but only the
				// imported objective's execution for an objective import.
				ScorecardTable._refreshScorecard(request, true);
			} else {
				ScorecardTable._refreshExecution(request, state.getTargetObject(), objectId);
			}

			state.removeCurrentObjective();
			request.getWindow().setWindowState(PortletWindow.State.NORMAL);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, message);
			// Clearing the flag after a successful import makes the next init() set the import
			// options afresh.
			createForm.setInitialized(false);
		}

		// Validation errors keep the dialog open in SOLO state with the user's options preserved.
		if (errors.size() > 0) {
			request.getWindow().setWindowState(PortletWindow.State.SOLO);
			saveErrors(request, errors);
			createForm.setInitialized(true);
		}

		if (logger.isLogging(111))
			logger.exit(111, "save");

		return forward;
	}

	/**
	 * Cancel the import and return to the normal view.
	 * @return Struts forward object.
	 */
	public ActionForward cancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111))
			logger.entry(111, "cancel", mapping, form);

		ScorecardUtil.removeHighlightedObject(request, true);

		ImportActionForm createForm = (ImportActionForm) form;
		// The form is marked uninitialized so the next init() loads the import options again.
		createForm.setInitialized(false);

		//make sure the current objective is removed from statebean object
		StateBean state = StateBean.getState(request);
		state.removeCurrentObjective();
		state.removeShowFilterPanel();
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111))
			logger.exit(111, "cancel");
		return mapping.findForward("success");

	}

	/**
	 * Enable the date selection fields depending on the selected import options.
	 */
	public ActionForward selectTargets(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {

		if (logger.isLogging(111))
			logger.entry(111, "import targets: execute", mapping, form);
		StateBean.getState(request).removeShowFilterPanel();
		ImportActionForm createForm = (ImportActionForm) form;

		// This method only ever enables the date fields. It never disables them.
		if (createForm.getImportPropertyTargets() || createForm.getImportPropertyActualValues()) {
			createForm.setSpecifiedDateEnabled(true);
		}

		if (logger.isLogging(111))
			logger.text(111, "select targets", "setDateFields");

		// The date fields are enabled only when the user chose to give a date range.
		if (createForm.getImportSpecifyDate()) {
			createForm.setDateFieldsEnabled(true);
		}

		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111))
			logger.exit(111, "import targets: execute");

		return mapping.findForward(ScorecardConstants.SUCCESS);
	}

	/**
	 * Import one objective.
	 * @param request Portlet Request Object.
	 * @param objectID ID of the object being imported.
	 * @param startTime Start time of data to be imported.
	 * @param endTime End time of data to be imported
	 * @param inputStream inputstream object.
	 * @param format Import format.
	 * @param mode Import mode.
	 * @param timeZoneOffset time zone offset
	 * @return Execute status.
	 * @throws WBPMCommandException for errors in the import objective command
	 */
	private boolean importObjective(PortletRequest request, BPMObjectID objectID, long startTime, long endTime, InputStream inputStream, int format, int mode, int timeZoneOffset)

	throws WBPMCommandException {

		if (logger.isLogging(111)) {
			Object[] objectArray = new Object[] { objectID };
			logger.entry(111, "importObjective", new StringBuffer().append(objectArray[0]).append("date:").append(startTime).append("endDate:").append(endTime)
					.append("format:").append(format).append("mode:").append(mode).append("offset:").append(timeZoneOffset).toString());
		}

		ImportBPMObjectiveCommand command = new ImportBPMObjectiveCommand();

		boolean success = false;
		// The command is reset before any parameters are set on it.
		command.reset();
		command.setUser(WpsIDUtil.getUser(request));
		command.setObjective_OID(objectID);
		command.setMode(mode);
		command.setFileFormat(format);
		command.setInputStream(inputStream);
		command.setTimeZoneOffset(timeZoneOffset);
		command.setTargetsValuesStartDate(startTime);
		command.setTargetsValuesEndDate(endTime);
		command.execute();

		int executeStatus = command.getExecuteStatus();

		// Only status 1 counts as success, and the counts are copied into the totals only in that
		// case.
		if (executeStatus == 1) {
			success = true;
			setTotalTargetsImported(command.getNumberOfTargetsImported());
			setTotalValuesAdded(command.getNumberOfValuesAdded());
			setTotalValuesSkipped(command.getNumberOfValuesSkipped());
			setTotalValuesUpdated(command.getNumberOfValuesUpdated());
		} else {
			// Send back a CommandFailedException message to tell the user what happened
			CommandFailedException e = new CommandFailedException(ScorecardMessages.WBPM_CMD_IMPORT_OBJECTIVE_FAILED_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);

			if (logger.isLogging(111))
				logger.text(111, "importObjective", "Import Objective Command failure, command status=" + executeStatus);
		}

		return success;
	}

	/**
	 * Import a scorecard.
	 * @param request Portlet Request Object.
	 * @param objectID ID of the object being imported.
	 * @param startTime Start time of data to be imported.
	 * @param endTime End time of data to be imported
	 * @param inputStream inputstream object.
	 * @param format Import format.
	 * @param mode Import mode.
	 * @param timeZoneOffset time zone offset
	 * @return Execute status.
	 * @throws WBPMCommandException when exceptions are thrown by the command
	 */
	private boolean importScorecard(PortletRequest request, BPMObjectID objectID, long startTime, long endTime, InputStream inputStream, int format, int mode, int timeZoneOffset)

	throws WBPMCommandException {
		ImportBPMScorecardCommand command = new ImportBPMScorecardCommand();

		boolean success = false;

		if (logger.isLogging(111)) {
			Object[] objectArray = new Object[] { objectID };
			logger.entry(111, "importScorecard", new StringBuffer().append(objectArray[0]).append("date:").append(startTime).append("endDate:").append(endTime)
					.append("format:").append(format).append("mode:").append(mode).append("offset:").append(timeZoneOffset).toString());
		}

		command.reset();
		command.setUser(WpsIDUtil.getUser(request));
		command.setScorecard_OID(objectID);
		command.setMode(mode);
		command.setFileFormat(format);
		command.setInputStream(inputStream);
		command.setTimeZoneOffset(timeZoneOffset);
		command.setTargetsValuesStartDate(startTime);
		command.setTargetsValuesEndDate(endTime);
		command.execute();
		int executeStatus = command.getExecuteStatus();

		// Only status 1 counts as success. Here only the objective counts are copied.
		if (executeStatus == 1) {
			success = true;

			setTotalObjectivesAdded(command.getNumberOfObjectivesAdded());
			setTotalObjectivesUpdated(command.getNumberOfObjectivesUpdated());
			setTotalObjectivesSkipped(command.getNumberOfObjectivesSkipped());
		} else {
			// Send back a CommandFailedException message to tell the user what happened
			CommandFailedException e = new CommandFailedException(ScorecardMessages.WBPM_CMD_IMPORT_SCORECARD_FAILED_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);

			if (logger.isLogging(111))
				logger.text(111, "importScorecard", "Import Scorecard Command failure, command status=" + executeStatus);
		}

		return success;
	}

	/**
	 * The getters return strings because they are passed straight into WpsException message
	 * arguments.
	 */
	public String getTotalObjectivesAdded() {
		return Integer.toString(totalObjectivesAdded);
	}

	public void setTotalObjectivesAdded(int totalObjectivesAdded) {
		this.totalObjectivesAdded = totalObjectivesAdded;
	}

	public String getTotalObjectivesUpdated() {
		return Integer.toString(totalObjectivesUpdated);
	}

	public void setTotalObjectivesUpdated(int totalObjectivesUpdated) {
		this.totalObjectivesUpdated = totalObjectivesUpdated;
	}

	public String getTotalObjectivesSkipped() {
		return Integer.toString(totalObjectivesSkipped);
	}

	public void setTotalObjectivesSkipped(int totalObjectivesSkipped) {
		this.totalObjectivesSkipped = totalObjectivesSkipped;
	}

	public String getTotalTargetsImported() {
		return Integer.toString(totalTargetsImported);
	}

	public void setTotalTargetsImported(int totalTargetsImported) {
		this.totalTargetsImported = totalTargetsImported;
	}

	public String getTotalValuesAdded() {
		return Integer.toString(totalValuesAdded);
	}

	public void setTotalValuesAdded(int totalValuesAdded) {
		this.totalValuesAdded = totalValuesAdded;
	}

	public String getTotalValuesSkipped() {
		return Integer.toString(totalValuesSkipped);
	}

	public void setTotalValuesSkipped(int totalValuesSkipped) {
		this.totalValuesSkipped = totalValuesSkipped;
	}

	public String getTotalValuesUpdated() {
		return Integer.toString(totalValuesUpdated);
	}

	public void setTotalValuesUpdated(int totalValuesUpdated) {
		this.totalValuesUpdated = totalValuesUpdated;
	}

}
