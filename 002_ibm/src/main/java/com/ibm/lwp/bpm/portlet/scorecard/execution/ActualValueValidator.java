/*
 * Checks the actual value a user enters for an objective execution (the number, the date and the
 * time) and records each failure in two places: as an entry in a Struts ActionErrors collection
 * and as a WpsException stored under the request's status message attribute. validate runs the
 * checks as a chain: the value first, then the date only if the value parsed, then the time only
 * if the date parsed and is not in the future. The date and time checks compare the entered moment
 * first with the current time shifted to the client time zone, then with the completion time of
 * the execution found from the state bean's current objective. Results stay in boolean flags that
 * callers read through the is... getters.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActualValueActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;

/**
 * Validates the value, date and time entered for an actual value.
 */
public class ActualValueValidator {
	/*
	 * Constants
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - " + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
	        + " GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValueValidator.class);

	/*
	 * Members
	 */
	private ExecutionActualValueActionForm _executionActualValueActionForm = null;
	/**
	 * Collects one entry for each failed field, keyed executionActualValue,
	 * executionActualValueDate or executionActualValueTime. Each entry is added with a null
	 * message; the readable message goes separately into the request's status message attribute.
	 */
	private ActionErrors _errors = null;
	private ArrayList _errorTabs = null;

	/**
	 * Failure flags written by the verify methods and read by validate and by callers through the
	 * is... getters.
	 */
	private boolean _dateValidationFail = false;
	private boolean _timeValidationFail = false;
	private boolean _valueValidationFail = false;
	private boolean _futureTimeValidationFail = false;
	private boolean _futureDateValidationFail = false;
	private boolean _beyondCompletionTimeValidationFail = false;
	private boolean _beyondCompletionDateValidationFail = false;
	/**
	 * State bean captured from the request by setStateBean; its client time zone offset shifts the
	 * current time in both the date and the time check.
	 */
	private StateBean _state = null;

	/**
	 * Leaves the form and the state bean null, so setExecutionActualValueActionForm and
	 * setStateBean must be called before validate, because the verify methods dereference both.
	 */
	public ActualValueValidator() {
		setErrors(new ActionErrors());
		setErrorTabs(new ArrayList());
	}

	/**
	 * Captures the form and the request's state bean up front, so validate can be called directly
	 * after construction.
	 */
	public ActualValueValidator(ExecutionActualValueActionForm executionActualValueActionForm, PortletRequest request) {
		setExecutionActualValueActionForm(executionActualValueActionForm);
		setStateBean(request);
		setErrors(new ActionErrors());
		setErrorTabs(new ArrayList());
	}

	/**
	 * Order matters: verifyTime parses the form date without a null check, so it runs only when
	 * verifyDate found the date present, parsable and not in the future. A date beyond completion
	 * does not block the time check. Each failure replaces the request's status message, so a
	 * later time failure overwrites an earlier date message.
	 */
	public void validate(PortletRequest request) throws WBPMCommandException {
		verifyValue(request);
		if (!isValueValidationFail()) {
			verifyDate(request);
			if (!isDateValidationFail() && !isFutureDateValidationFail()) {
				verifyTime(request);
			}
		}
	}

	public void verifyValue(PortletRequest request) throws WBPMCommandException {
		if (logger.isLogging(111))
			logger.entry(111, "execute");
		// Clears the flag so a reused validator does not keep an earlier value failure.
		setValueValidationFail(false);
		String tmpInputValue = "";
		try {
			// getType may throw WBPMCommandException, which is passed on to the caller rather than
			// caught here.
			int type = ActualValue.getType(request);
			// 4: boolean value, 5: status value
			if (type == BPMObjective.VALUE_TYPE_BOOLEAN) {
				// Boolean and status selections are only checked to be numeric; the parsed number
				// is discarded, and a NumberFormatException lands in the catch below.
				Double.parseDouble(getExecutionActualValueActionForm().getSelectedActualValueBoolean());
			} else if (type == BPMObjective.VALUE_TYPE_STATUS) {
				Double.parseDouble(getExecutionActualValueActionForm().getSelectedActualValueStatus());
			} else {
				tmpInputValue = getExecutionActualValueActionForm().getValue();
				// Free-entry values are parsed against the request locale; here a null result, not
				// an exception, signals bad input.
				if (ValidationUtil.parseNumber(tmpInputValue, request.getLocale()) == null) {
					getErrors().add("executionActualValue", null);
					WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_VALUE_0, new Object[] { tmpInputValue });
					request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
					setValueValidationFail(true);
				}
			}
		} catch (NumberFormatException nfe) {
			// Same failure handling as the null-parse branch, for a selection that parseDouble
			// rejected.
			getErrors().add("executionActualValue", null);
			WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_VALUE_0, new Object[] { tmpInputValue });
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
			setValueValidationFail(true);
		}
		if (logger.isLogging(111))
			logger.exit(111, "execute");
	}

	public void verifyDate(PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyDate");

		setDateValidationFail(false);
		long tmpCompletionDate = 0;
		Date completion = null;
		// The objective looked up below comes from this request's state bean, while the client
		// offset comes from the bean stored by setStateBean.
		StateBean state = StateBean.getState(request);
		// A blank or null date goes to the else branch and fails as invalid.
		if (!GenericValidator.isBlankOrNull(getExecutionActualValueActionForm().getDate())) {
			// Check to see if the date is valid
			if (null == TimeUtil.parseDate(request.getLocale(), getExecutionActualValueActionForm().getDate()))
				setDateValidationFail(true);
			else {
				Date check = TimeUtil.parseDate(request.getLocale(), getExecutionActualValueActionForm().getDate());
				// now get things into same time zone
				long proposedCompletionTime = check.getTime();
				// The server's current time is shifted by the client offset so it can be compared
				// with the date as the user entered it.
				Date now = TimeUtil.convertToClientTimeZone(new Date(), getStateBean().getClientTimezoneOffset());
				Date proposedCompletionD = new Date(proposedCompletionTime);

				if (logger.isLogging(111)) {
					logger.text(111, "verifyDate", "validateDate date:" + check + " offset:" + TimeZone.getDefault().getRawOffset());
					logger.text(111, "verifyDate", "validateDate proposed:" + proposedCompletionD);
					logger.text(111, "verifyDate", "validateDate now:" + now);
				}
				// compareTo above zero means strictly later, so a date equal to now passes. A
				// future date skips the completion lookup entirely.
				if (proposedCompletionD.compareTo(now) > 0) {
					setFutureDateValidationFail(true);
				} else {
					// get completion date
					BPMObjectID completionOID = state.getCurrentObjective();
					BPMObjective exec = null;
					try {
						// If this lookup throws, the error is only logged and the
						// beyond-completion check is skipped, so the date passes.
						exec = QueryExecutionHelper.findExecutionByExecutionOID(request, completionOID);
						tmpCompletionDate = exec.getCompletion_Time();
						completion = new Date(tmpCompletionDate);
						if (logger.isLogging(111)) {
							logger.text(111, "verifyDate", "validateDate completion:" + completion);
						}
						// The entered date may not be later than the execution's completion time;
						// an equal instant passes.
						if (proposedCompletionD.compareTo(completion) > 0) {
							setBeyondCompletionDateValidationFail(true);
						}
					} catch (WBPMCommandException e) {
						logger.text(100, "verifyDate", "CommandException getting execution:" + e);
					}

				}
			}

		} else {
			setDateValidationFail(true);
		}
		// Only the first matching failure in this order is reported: invalid, then future, then
		// beyond completion. Each adds an entry under the date key and replaces the request's
		// status message.
		if (isDateValidationFail()) {
			getErrors().add("executionActualValueDate", null);
			WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_DATE_0, new Object[] { getExecutionActualValueActionForm().getDate() });
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
		} else if (isFutureDateValidationFail()) {
			getErrors().add("executionActualValueDate", null);
			WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_FUTURE_0, new Object[] { getExecutionActualValueActionForm().getTime() });
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
		} else if (isBeyondCompletionDateValidationFail()) {
			getErrors().add("executionActualValueDate", null);
			// The beyond-completion message carries the completion time, formatted in the user's
			// locale and shifted by the client time zone offset.
			WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_BEYOND_COMPLETION_1, new Object[] { TimeUtil.formatDateTime(
			        request.getLocale(), completion, 3, 2, state.getClientTimezoneOffset()) });
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
		}
		if (logger.isLogging(111))
			logger.exit(111, "verifyDate");
	}

	public void verifyTime(PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyTime");
		long tmpCompletionTimeInMS = 0;
		long dateTimeInMS = 0;
		Date check = null;
		// The time and future-time flags are cleared at the start of every call.
		setTimeValidationFail(false);
		setFutureTimeValidationFail(false);
		long completionTime = 0;
		Date completion = null;
		StateBean state = StateBean.getState(request);
		// A blank time, or one that parseTime cannot read, sets the time failure.
		if (!GenericValidator.isBlankOrNull(getExecutionActualValueActionForm().getTime())) {
			check = TimeUtil.parseTime(request.getLocale(), getExecutionActualValueActionForm().getTime());
			if (check != null) {
				// parseDate is not null-checked here; validate calls this method only after
				// verifyDate accepted the same date string.
				Date proposedDate = TimeUtil.parseDate(request.getLocale(), getExecutionActualValueActionForm().getDate());
				// Combines the parsed time, the parsed date and the server's raw zone offset. For
				// example, a time of 32,400,000 ms, a date of 1,000,000,000,000 ms and an offset
				// of 3,600,000 ms sum to 1,000,036,000,000 ms.
				long proposedCompletionTime = check.getTime() + proposedDate.getTime() + TimeZone.getDefault().getRawOffset();
				Date now = TimeUtil.convertToClientTimeZone(new Date(), getStateBean().getClientTimezoneOffset());
				Date proposedCompletionD = new Date(proposedCompletionTime);
				if (logger.isLogging(111)) {
					logger.text(111, "verifyTime", "validateTime date:" + proposedDate + " offset:" + TimeZone.getDefault().getRawOffset());
					logger.text(111, "verifyTime", "validateTime proposed:" + proposedCompletionD);
					logger.text(111, "verifyTime", "validatetime now:" + now);
				}
				// Same rules as the date check: a moment strictly later than the client-shifted
				// now fails as future. Otherwise the combined date and time is compared with the
				// execution's completion time.
				if (proposedCompletionD.compareTo(now) > 0) {
					setFutureTimeValidationFail(true);
				} else {
					BPMObjectID completionOID = state.getCurrentObjective();
					BPMObjective exec = null;
					try {
						exec = QueryExecutionHelper.findExecutionByExecutionOID(request, completionOID);
						tmpCompletionTimeInMS = exec.getCompletion_Time();
						completion = new Date(tmpCompletionTimeInMS);
						if (logger.isLogging(111)) {
							logger.text(111, "verifyTime", "validateDate completion:" + completion);
						}
						if (proposedCompletionD.compareTo(completion) > 0) {
							setBeyondCompletionTimeValidationFail(true);
						}
					} catch (WBPMCommandException e) {
						logger.text(100, "verifyTime", "CommandException getting execution:" + e);
					}

				}
			} else {
				setTimeValidationFail(true);
			}
		} else {
			setTimeValidationFail(true);
		}

		// Same precedence as in verifyDate, reported under the time key.
		if (isTimeValidationFail()) {
			getErrors().add("executionActualValueTime", null);
			WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_TIME_0, new Object[] { getExecutionActualValueActionForm().getDate() });
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
		} else if (isFutureTimeValidationFail()) {
			getErrors().add("executionActualValueTime", null);
			WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_FUTURE_0, new Object[] { getExecutionActualValueActionForm().getTime() });
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
		} else if (isBeyondCompletionTimeValidationFail()) {
			getErrors().add("executionActualValueTime", null);
			WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_BEYOND_COMPLETION_1, new Object[] { TimeUtil.formatDateTime(
			        request.getLocale(), completion, 3, 2, state.getClientTimezoneOffset()) });
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
		}
		if (logger.isLogging(111))
			logger.exit(111, "verifyTime");

	}

	/*
	 * Getters and Setters
	 */

	public ExecutionActualValueActionForm getExecutionActualValueActionForm() {
		return _executionActualValueActionForm;
	}

	/**
	 * Gets the errors
	 * 
	 * @return Returns a ActionErrors
	 */
	public ActionErrors getErrors() {
		return _errors;
	}

	/**
	 * Sets the executionActualValueActionForm
	 * 
	 * @param executionActualValueActionForm
	 *            The executionActualValueActionForm to set
	 */
	public void setExecutionActualValueActionForm(ExecutionActualValueActionForm executionActualValueActionForm) {
		_executionActualValueActionForm = executionActualValueActionForm;
	}

	/**
	 * Sets the errors
	 * 
	 * @param errors
	 *            The errors to set
	 */
	public void setErrors(ActionErrors errors) {
		_errors = errors;
	}

	/**
	 * Gets the errorTabs
	 * 
	 * @return Returns a ArrayList
	 */
	public ArrayList getErrorTabs() {
		return _errorTabs;
	}

	/**
	 * Sets the errorTabs
	 * 
	 * @param errorTabs
	 *            The errorTabs to set
	 */
	public void setErrorTabs(ArrayList errorTabs) {
		_errorTabs = errorTabs;
	}

	/**
	 * Gets the dateValidationFail
	 * 
	 * @return Returns a boolean
	 */
	public boolean isDateValidationFail() {
		return _dateValidationFail;
	}

	/**
	 * Sets the dateValidationFail
	 * 
	 * @param dateValidationFail
	 *            The dateValidationFail to set
	 */
	public void setDateValidationFail(boolean dateValidationFail) {
		_dateValidationFail = dateValidationFail;
	}

	/**
	 * Gets the timeValidationFail
	 * 
	 * @return Returns a boolean
	 */
	public boolean isTimeValidationFail() {
		return _timeValidationFail;
	}

	/**
	 * Sets the timeValidationFail
	 * 
	 * @param timeValidationFail
	 *            The timeValidationFail to set
	 */
	public void setTimeValidationFail(boolean timeValidationFail) {
		_timeValidationFail = timeValidationFail;
	}

	/**
	 * Gets the valueValidationFail
	 * 
	 * @return Returns a boolean
	 */
	public boolean isValueValidationFail() {
		// validate reads this to decide whether the date and time are checked at all.
		return _valueValidationFail;
	}

	/**
	 * Sets the valueValidationFail
	 * 
	 * @param valueValidationFail
	 *            The valueValidationFail to set
	 */
	public void setValueValidationFail(boolean valueValidationFail) {
		_valueValidationFail = valueValidationFail;
	}

	/**
	 * @return Returns the futureTimeValidationFail.
	 */
	public boolean isFutureTimeValidationFail() {
		return _futureTimeValidationFail;
	}

	/**
	 * @param futureTimeValidationFail
	 *            The futureTimeValidationFail to set.
	 */
	public void setFutureTimeValidationFail(boolean futureTimeValidationFail) {
		_futureTimeValidationFail = futureTimeValidationFail;
	}

	/**
	 * @return Returns the futureDateValidationFail.
	 */
	public boolean isFutureDateValidationFail() {
		// validate reads this, together with the date flag, to decide whether verifyTime runs.
		return _futureDateValidationFail;
	}

	/**
	 * @param futureDateValidationFail
	 *            The futureDateValidationFail to set.
	 */
	public void setFutureDateValidationFail(boolean futureDateValidationFail) {
		_futureDateValidationFail = futureDateValidationFail;
	}

	/**
	 * @return Returns the beyondCompletionTimeValidationFail.
	 */
	public boolean isBeyondCompletionTimeValidationFail() {
		return _beyondCompletionTimeValidationFail;
	}

	/**
	 * @param beyondCompletionTimeValidationFail
	 *            The beyondCompletionTimeValidationFail to set.
	 */
	public void setBeyondCompletionTimeValidationFail(boolean beyondCompletionTimeValidationFail) {
		_beyondCompletionTimeValidationFail = beyondCompletionTimeValidationFail;
	}

	/**
	 * @return Returns the beyondCompletionDateValidationFail.
	 */
	public boolean isBeyondCompletionDateValidationFail() {
		return _beyondCompletionDateValidationFail;
	}

	/**
	 * @param beyondCompletionDateValidationFail
	 *            The beyondCompletionDateValidationFail to set.
	 */
	public void setBeyondCompletionDateValidationFail(boolean beyondCompletionDateValidationFail) {
		_beyondCompletionDateValidationFail = beyondCompletionDateValidationFail;
	}

	/**
	 * Sets the state bean member for this validator from the portlet request.
	 * 
	 * @param request
	 *            the portlet request holding the state bean
	 */
	public void setStateBean(PortletRequest request) {
		// Stores the bean so that verifyDate and verifyTime can read the client time zone offset
		// through getStateBean.
		_state = StateBean.getState(request);
	}

	/**
	 * Gets the state bean member for this validator.
	 * 
	 * @return the state bean
	 */
	public StateBean getStateBean() {
		return _state;
	}

}
