/*
 * Opens an existing actual value in the edit view. It loads the objective value named by the
 * object ID in the request, turns its numeric actual into display text based on the objective's
 * value type, and formats its timestamp as a date and time for the client's locale and timezone
 * offset. ActualValue.setActionFormFields writes these into the form. If the value cannot be
 * loaded, the form is left as is and execute returns a null forward, yet the window is still set
 * to solo.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActualValueActionForm;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * class CreateActualValueEdit
 */
public class CreateActualValueEdit extends StrutsAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			CreateActualValueEdit.class);

	/**
	 * Perform an "Execution->Edit Actual Value" action, which will present the "Edit
	 * Actual Value" view in edit mode.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this Action instance.
	 * @param form
	 *            The Form bean for this portlet mode.
	 * @param request
	 *            The portlet request we are processing.
	 * @exception AccessDeniedException
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request)
			throws AccessDeniedException, WBPMCommandException {
		if (logger.isLogging(111))
			logger.entry(111, "execute", mapping.getPath(), mapping.getName());

		ActionForward forward = null;

		StateBean state = StateBean.getState(request);
		state.removeShowFilterPanel();

		ExecutionActualValueActionForm actionForm = (ExecutionActualValueActionForm) form;

		// ID of the actual value to edit, as a string from the request; it is converted to a
		// BPMObjectID before the lookup.
		String sActualValueID = request
				.getParameter(ScorecardConstants.URL_OBJECT_ID);

		BPMObjectiveValue valueObject = this.getActualValueObject(request, BPMDBUtil
				.getObjectIDFromString(sActualValueID));

		if (valueObject != null) {
			logger.text(100, "execute",
					"actual value value:" + valueObject.getActual());

			String displayValue = ScorecardConstants.EMPTY_STRING;

			// get objective's value type, defaulting to 1 when unknown
			int valueType = FormatUtil.getObjectiveValueType(request, valueObject.getObjective_OID());
			// An unknown type, reported as -1, is handled like a number, so the actual value is
			// shown as locale-formatted text.
			if (valueType == -1) {
				valueType = BPMObjective.VALUE_TYPE_NUMBER;
			}

			if (valueType == BPMObjective.VALUE_TYPE_BOOLEAN) {
				// boolean value
				if (valueObject.getActual() <= 0) {
					displayValue = ScorecardConstants.ACTUAL_VALUE_BOOLEAN_NO;
				} else {
					displayValue = ScorecardConstants.ACTUAL_VALUE_BOOLEAN_YES;
				}
			} else if (valueType == BPMObjective.VALUE_TYPE_STATUS) {
				// status value: 2 positive, 1 moderate, 0 negative
				double actual = valueObject.getActual();
				// The double is compared exactly with 2, 1 and 0, so a stored 1.5 or 3 falls
				// through to an empty display value.
				if (actual == 2) {
					displayValue = ScorecardConstants.ACTUAL_VALUE_STATUS_POSITIVE;
				} else if (actual == 1) {
					displayValue = ScorecardConstants.ACTUAL_VALUE_STATUS_MODERATE;
				} else if (actual == 0) {
					displayValue = ScorecardConstants.ACTUAL_VALUE_STATUS_NEGATIVE;
				} else {
					displayValue = ScorecardConstants.EMPTY_STRING;
				}
			} else {
				// get value according to locale
				displayValue = FormatUtil.formatNumber(valueObject.getActual(), request
						.getLocale());
			}
			logger.text(100, "execute", "actual value displayValue:" + displayValue);

			// The stored time is passed to Date(long), so it is read as milliseconds since the
			// epoch.
			Date actualDate = new Date(valueObject.getTime());

			String dateString = TimeUtil.formatDate(request.getLocale(), actualDate, state
					.getClientTimezoneOffset());

			GregorianCalendar cal = new GregorianCalendar(TimeZone.getDefault(), request
					.getLocale());
			// The moment is moved by the client offset from the state before formatting, matching
			// the offset used for dateString.
			cal.setTime(TimeUtil.convertToClientTimeZone(actualDate, state
					.getClientTimezoneOffset()));
			String timeString = DateFormat.getTimeInstance(DateFormat.MEDIUM, request.getLocale())
					.format(cal.getTime());

			ActualValue.setActionFormFields(actionForm, displayValue, dateString, timeString,
					valueType);

			// A forward is set only when the value was found, so a missing or unloadable value
			// returns null from execute.
			forward = mapping.findForward("success");
		}

		PortletWindow window = request.getWindow();
		window.setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}

		return forward;
	}

	/**
	 * Loads the actual value with the given ID, or returns null if it cannot be loaded.
	 * 
	 * @param request
	 * @param actualValueID
	 * @return BPMObjectiveValue
	 */
	private BPMObjectiveValue getActualValueObject(PortletRequest request, BPMObjectID actualValueID) {
		// Runs a lookup by object ID for the current portal user and returns the value only when
		// the status is 1. Any other status, or a WBPMCommandException, which is logged, gives
		// null.
		QueryBPMObjectiveValueCommand cmd = new QueryBPMObjectiveValueCommand();
		BPMObjectiveValue objectiveValue = null;
		try {
			cmd.reset();
			cmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTID);
			cmd.setObjectID(actualValueID);
			cmd.setUser(WpsIDUtil.getUser(request));
			cmd.execute();

			if (cmd.getExecuteStatus() == 1) {
				// Successfully loaded object
				objectiveValue = cmd.getObjectiveValue();
			}
		} catch (WBPMCommandException cmdEx) {
			logger.text(100, "getActualValueObject", "WBPMCommandException", cmdEx);
		}

		if (logger.isLogging(111))
			logger.text(111, "getActualValueObject", "isCreated");

		return objectiveValue;
	}
}
