/*
 * Checks the basic settings of an execution form, running field checks in a fixed order and
 * stopping at the first failure. validate reads the ExecutionActionForm and checks the name, then
 * the description, and, only when trackTargets says targets are tracked, the first target date and
 * value, the last target date, that the last date is not before the first, and finally the last
 * target value. Each failing check adds the field key to the shared ActionErrors, puts a
 * WpsException under ScorecardConstants.STATUS_MESSAGE on the request and sets the failure flag,
 * which the guards in validate use to skip the rest. The name check also queries stored objectives
 * for the same user and scorecard to reject duplicates.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.base.util.BPMObjectiveUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.utils.StringUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.List;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;

public class BasicSettingValidator extends BaseValidator {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(BasicSettingValidator.class);
	/**
	 * Shadows the base request: the overriding getRequest and setRequest below use this field, and
	 * the base constructor's setRequest call fills it. It has no initializer, so the value set
	 * during the super constructor is kept.
	 */
	private PortletRequest request;

	public BasicSettingValidator() {
		super();
	}

	public BasicSettingValidator(ExecutionActionForm actionForm,
			PortletRequest request) {
		// Goes through BaseValidator, whose setRequest call dispatches to this class's override,
		// so the request lands in this class's field rather than the base one.
		super(actionForm, request);
	}

	/**
	 * Validate the basic definition for execution
	 */
	public void validate() {
		if (logger.isLogging(111))
			logger.entry(111, "validate");
		
		// The cast requires the form to be an ExecutionActionForm; the no-argument constructor
		// leaves it null, so setActionForm and setRequest must be called before validate.
		ExecutionActionForm actionForm = (ExecutionActionForm) getActionForm();

		// verify execution name
		verifyExecutionName(actionForm.getExecutionName());

		// verify execution description
		if (!isValidationFail())
			verifyExecutionDescription(actionForm.getExecutionDescription());

		// verify first/last target date/value if tracking targets
		if (trackTargets(actionForm, getRequest())) {
			// Each later check runs only if nothing has failed yet, so at most one status message
			// is written and verifyFirstDateBeforeLastDate only sees two dates that already
			// parsed.
			if (!isValidationFail())
				verifyFirstTargetDate(actionForm.getFirstTargetDate());
			if (!isValidationFail())
				verifyFirstTargetValue(actionForm.getFirstTargetValue());
			if (!isValidationFail())
				verifyLastTargetDate(actionForm.getLastTargetDate());
			if (!isValidationFail())
				verifyFirstDateBeforeLastDate(actionForm.getFirstTargetDate(),
						actionForm.getLastTargetDate());
			if (!isValidationFail())
				verifyLastTargetValue(actionForm.getLastTargetValue());
		}
		
		if (logger.isLogging(111))
			logger.exit(111, "validate");
	}

	/**
	 * Verify execution name. Validation checks: 1. cannot be blank 2.cannot be
	 * larger than 256 bytes 3. cannot be duplicated
	 * 
	 * @param name
	 */
	public void verifyExecutionName(String name) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyExecutionName");
		
		// The name must be non-null; the trimmed value is used for all three checks, so
		// surrounding spaces count neither for blankness, length nor duplicates.
		String newName = name.trim();
		// Localized field label, passed as the argument of the required-value and duplicate
		// messages.
		String Name = getLabelManager().getLabelByKey("wbse.scorecard.text.basicSettings.name", getRequestLocale(), getNonconfiglabels());		
		// Blank takes precedence over length; the length check compares StringUtil.getLength under
		// the request's character encoding with 256, so a result of 256 passes and 257 fails.
		if (GenericValidator.isBlankOrNull(newName)) {
			getErrors().add("executionName", null);
			WpsException wpsEx = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1,new Object[] {Name});
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsEx);
			setValidationFail(true);
		} else if (StringUtil.getLength(newName, getRequest()
				.getCharacterEncoding()) > 256) {
			getErrors().add("executionName", null);
			WpsException wpsEx = new WpsException(
					ScorecardMessages.WBPM_BAD_INPUT_NAME_0);
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsEx);
			setValidationFail(true);
		} else {
			// check duplicate
			boolean doCheckDuplicate = false;
			// The duplicate query is skipped only when an execution is already in the context and
			// its trimmed name matches the new one ignoring case; for example, editing "Q1 Plan"
			// and submitting " q1 plan " keeps the name, so no query runs, while with no current
			// execution the query always runs.
			if (ExecutionContext.getContext(request).getCurrentExecution() == null) 
				doCheckDuplicate = true;
			else {
				BPMObjective execution = 
					(BPMObjective) ExecutionContext.getContext(request).getCurrentExecution();
				if (!execution.getName().trim().equalsIgnoreCase(newName)) 
					doCheckDuplicate = true;
			}
			if (logger.isLogging(111))
				logger.text(111, "verifyExecutionName","doCheckDuplicate: " + doCheckDuplicate);
			
			if (doCheckDuplicate) {
				try {
					// The scorecard comes from the request's StateBean; its ID, together with the
					// current user, scopes the name lookup.
					BPMObjectScorecard scorecard = (BPMObjectScorecard) StateBean.getState(request).getScorecard();
					List list = BPMObjectiveUtils.queryObjectiveByNameAndOwner(WpsIDUtil.getUser(getRequest()),
								scorecard.getObjectID(), newName, true);
					// A null or empty list means the name is free.
					if (list != null && list.size() > 0) {
						getErrors().add("executionName", null);
						WpsException wpsEx = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_EXECUTION_NAME_DUPLICATE_0,new Object[] {Name});
						getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsEx);
						setValidationFail(true);
					}
				} catch (Exception e) {
					// Any exception during the lookup, including one from a missing scorecard, is
					// reported as a generic error and still marks validation as failed.
					WpsException wpsEx = new WpsException(ScorecardMessages.WBPM_ERROR_0);
					getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsEx);
					setValidationFail(true);
				}
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, "verifyExecutionName");
	}

	/**
	 * Verify execution description. Validation checks: 1. cannot be larger than
	 * 1024 bytes
	 * 
	 * @param description
	 */
	public void verifyExecutionDescription(String description) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyExecutionDescription");

	
		String Description = getLabelManager().getLabelByKey("wbse.scorecard.text.basicSettings.description", getRequestLocale(), getNonconfiglabels());
		
		// A null or blank description is accepted; only a non-blank one is measured, against a
		// limit of 1024 under the request's encoding.
		if (!GenericValidator.isBlankOrNull(description)) {
			if (StringUtil.getLength(description, getRequest()
					.getCharacterEncoding()) > 1024) {
				getErrors().add("executionDescription", null);
				WpsException wpsEx = new WpsException(
						ScorecardMessages.WBPM_BAD_INPUT_DESCRIPTION_0);
				getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE,
						wpsEx);
				setValidationFail(true);
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, "verifyExecutionDescription");
	}

	/**
	 * Verify first target date. Validation checks: 1. cannot be blank 2. need to
	 * be a valid date for the request locale
	 * 
	 * @param firstTargetDate
	 */
	public void verifyFirstTargetDate(String firstTargetDate) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyFirstTargetDate");
		
		String FirstTargetDate = getLabelManager().getLabelByKey("wbse.scorecard.text.basicSettings.firstTargetDate", getRequestLocale(), getNonconfiglabels());
		WpsException ex = null;
		// The required check comes first, and parsing happens only for non-blank input; the date
		// is parsed with the request's own locale, and a null result from TimeUtil.parseDate marks
		// it invalid.
		if (GenericValidator.isBlankOrNull(firstTargetDate)) {
			ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[]{FirstTargetDate});
		}
		else {
			Date date = TimeUtil.parseDate(getRequest().getLocale(), firstTargetDate);
			if (null == date) {
				ex = new WpsException(
					ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_DATE_0);
			}
		}
		// One shared exit path records whichever error was chosen, under the firstTargetDate key.
		if (ex != null) {
			getErrors().add("firstTargetDate", null);
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
			setValidationFail(true);
		}

		if (logger.isLogging(111))
			logger.exit(111, "verifyFirstTargetDate");
	}

	/**
	 * Verify last target date. Validation checks: 1. cannot be blank 2. need to
	 * be a valid date for the request locale
	 * 
	 * @param lastTargetDate
	 */
	public void verifyLastTargetDate(String lastTargetDate) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyLastTargetDate");

		
		String LastTargetDate = getLabelManager().getLabelByKey("wbse.scorecard.text.basicSettings.lastTargetDate", getRequestLocale(), getNonconfiglabels());
		WpsException ex = null;
		// Same steps as verifyFirstTargetDate, reported under the lastTargetDate key.
		if (GenericValidator.isBlankOrNull(lastTargetDate)) {
			ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[]{LastTargetDate});
		}
		else {
			Date date = TimeUtil.parseDate(getRequest().getLocale(), lastTargetDate);
			if (null == date) {
				ex = new WpsException(
					ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_DATE_0);
			}
		}
		if (ex != null) {
			getErrors().add("lastTargetDate", null);
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
			setValidationFail(true);
		}

		if (logger.isLogging(111))
			logger.exit(111, "verifyLastTargetDate");
	}

	/**
	 * Verify first target date before last target date. Validation checks: 1.
	 * last target date cannot be before first target date
	 * 
	 * @param firstTargetDate
	 * @param lastTargetDate
	 */
	public void verifyFirstDateBeforeLastDate(String firstTargetDate,
			String lastTargetDate) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyFirstDateBeforeLastDate");
		
		WpsException ex = null;
		// There is no null check here, so both strings must already have parsed; validate ensures
		// this by calling it only after verifyFirstTargetDate and verifyLastTargetDate passed.
		Date d1 = TimeUtil.parseDate(this.getRequest().getLocale(),
				firstTargetDate);
		Date d2 = TimeUtil.parseDate(this.getRequest().getLocale(),
				lastTargetDate);
		// Equal dates pass because before is strict: a last date one day earlier than the first
		// fails, while the same day on both passes.
		if (d2.before(d1)) {
			ex = new WpsException(
					ScorecardMessages.WBPM_BAD_INPUT_LAST_TARGET_DATE_BEFORE_FIRST_TARGET_DATE_0);
		}
		if (ex != null) {
			// The error is tied to the lastTargetDate field, since that is the value reported as
			// out of order.
			getErrors().add("lastTargetDate", null);
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
			setValidationFail(true);
		}

		if (logger.isLogging(111))
			logger.exit(111, "verifyFirstDateBeforeLastDate");
	}

	/**
	 * Verify first target value. Validation checks: 1. cannot be blank 2. need
	 * to be a valid number format
	 * 
	 * @param firstTargetValue
	 */
	public void verifyFirstTargetValue(String firstTargetValue) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyFirstTargetValue");

		String FirstTargetValue = getLabelManager().getLabelByKey("wbse.scorecard.text.basicSettings.firstTargetValue", getRequestLocale(), getNonconfiglabels());
		WpsException ex = null;
		// Blank is reported as required; otherwise ValidationUtil.parseNumber with the request
		// locale must return a non-null number.
		if (GenericValidator.isBlankOrNull(firstTargetValue)) {
			ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[]{FirstTargetValue});
		}
		else {
			Number value = ValidationUtil.parseNumber(firstTargetValue,
						getRequest().getLocale());
			if (value == null) {
				ex = new WpsException(
						ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_VALUE_0);
			}
		}
		if (ex != null) {
			getErrors().add("firstTargetValue", null);
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
			setValidationFail(true);
		}

		if (logger.isLogging(111))
			logger.exit(111, "verifyFirstTargetValue");
	}

	/**
	 * Verify last target value. Validation checks: 1. cannot be blank 2. need
	 * to be a valid number format
	 * 
	 * @param lastTargetValue
	 */
	public void verifyLastTargetValue(String lastTargetValue) {
		if (logger.isLogging(111))
			logger.entry(111, "verifyLastTargetValue");

		
		String LastTargetValue = getLabelManager().getLabelByKey("wbse.scorecard.text.basicSettings.lastTargetValue", getRequestLocale(), getNonconfiglabels());
		WpsException ex = null;
		// Same rules as verifyFirstTargetValue, reported under the lastTargetValue key.
		if (GenericValidator.isBlankOrNull(lastTargetValue)) {
			ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[]{LastTargetValue});
		}
		else {
			Number value = ValidationUtil.parseNumber(lastTargetValue,
						getRequest().getLocale());
			if (value == null) {
				ex = new WpsException(
						ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_VALUE_0);
			}
		}
		if (ex != null) {
			getErrors().add("lastTargetValue", null);
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
			setValidationFail(true);
		}

		if (logger.isLogging(111))
			logger.exit(111, "verifyLastTargetValue");
	}

	/**
	 * @return the request
	 */
	public PortletRequest getRequest() {
		// Overrides the base getter, so every check in this class reads the request from this
		// class's field.
		return request;
	}

	/**
	 * @param request
	 *            the request to set
	 */
	public void setRequest(PortletRequest request) {
		this.request = request;
	}
	
	/**
	 * Check if should keep tracking the targets value (true/false). This will
	 * determine the required field (first/last target date/value)
	 * 
	 * @param actionForm
	 * @param request
	 * @return boolean
	 */
	public boolean trackTargets(ExecutionActionForm actionForm,
			PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111, "trackTargets");
		
		// Tracking defaults to on and is turned off when the form's track flag is false or the
		// metric type equals the status type.
		boolean tracktarget = true;
		// The metric type is parsed before the flag is looked at, so it must be a numeric string
		// even when tracking is off; otherwise parseInt throws NumberFormatException.
		int selectedMetricType = Integer
				.parseInt(actionForm.getMetricType());
		// metric type 5 never tracks targets
		if (!actionForm.getTrackTargets()
				|| (selectedMetricType == BPMObjective.VALUE_TYPE_STATUS)) {
			tracktarget = false;
		}
		
		if (logger.isLogging(111))
			logger.exit(111, "trackTargets");
		return tracktarget;
	}
}
