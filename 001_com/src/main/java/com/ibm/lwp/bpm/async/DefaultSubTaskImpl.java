package com.ibm.lwp.bpm.async;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.services.utils.Parameter;
import com.ibm.lwp.bpm.services.utils.ParameterImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 *  The DefaultSubTaskImpl class provides a default implementation of the SubTask interface. 
 *	Subtask implementations should extend this class and override the
 *	{@link #process(Properties) process(Properties inputParams)} method. 
 * A Subtask Implementation is responsible for implementing the desired business processing logic.
 *
 */
public class DefaultSubTaskImpl implements SubTask {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger( DefaultSubTaskImpl.class );
	// Message key for reporting general exceptions.
	public static final String GENERAL_EXCEPTION_REPORTING = "subtask.detail.command.exception";
	User user = null;
	SubTaskReporting reportingUtil = null;
	OutputStream outputStream = null;
	ArrayList parameterDefinitions = null;
	String userName = null;
	String password = null;
	
	public DefaultSubTaskImpl() {
		super();
	}

	/**
	 * Creates a DefaultReportingUtil on the first call when none was set, and again after
	 * setReportingUtil(null), so this never returns null.
	 */
	public SubTaskReporting getReportingUtil() {

		if (reportingUtil == null) {
			reportingUtil = new DefaultReportingUtil();
		}
		return reportingUtil;
	}

	public void setReportingUtil(SubTaskReporting reportingUtil) {
		this.reportingUtil = reportingUtil;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Both arguments are ignored; this returns whatever list was last set, or null.
	 */
	public ArrayList getParameterDefinitions(Locale locale, int length) {
		return this.parameterDefinitions;
	}

	public void setParameterDefinitions( ArrayList params ){
		this.parameterDefinitions = params;
	}

	public void setOutputStream(OutputStream stream) {
		outputStream = stream;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Validates every parameter in order and keeps going after a failure, so each one ends with
	 * its own message key or null; the result is false if any failed.
	 */
	public boolean isValid(InputParameters inParms, Locale locale) {
		final String tracePositionName = "isValid";
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, tracePositionName);
		}
		boolean result = true;

		List paramList = inParms.getOrderedListOfParameters();

		for (int parmPos = 0; parmPos < paramList.size(); parmPos++) {
			ParameterImpl parm = (ParameterImpl) paramList.get(parmPos);
			// Clears any message left by an earlier validation, so a value that is now valid no
			// longer reports an error.
			parm.setErrorMessage(null);

			trace(
				trcLog,
				tracePositionName,
				"Validating parameter type " + parm.getType());
			trace(
				trcLog,
				tracePositionName,
				"Validating parameter value " + parm.getValue());

			// type 1: date, paired with the following parameter
			if (parm.getType() == Parameter.TYPE_DATE) {
				parm.setErrorMessage(checkRequired(parm));

				// Checks run in the order required, format, pair, each only if the previous
				// passed, so the message holds the first failure.
				if (parm.getErrorMessage() == null) {
					parm.setErrorMessage(checkDateFormat(parm));
				}

				// A date parameter must not be last in the list, since its pair is read from the
				// next position.
				if (parm.getErrorMessage() == null) {
					parm.setErrorMessage(
						checkOptionalPair(
							parm,
							(ParameterImpl) paramList.get(parmPos + 1)));
				}

				if (parm.getErrorMessage() != null) {
					result = false;
				}
			} else if (
				parm.getType() == Parameter.TYPE_SELECT) {
				// type 3: select
				parm.setErrorMessage(checkRequiredSelect(parm));

				if (parm.getErrorMessage() != null) {
					result = false;
				}
			} else if (
				parm.getType() == Parameter.TYPE_TIME) {
				// type 2: time, paired with the preceding parameter
				parm.setErrorMessage(checkRequired(parm));

				if (parm.getErrorMessage() == null) {
					parm.setErrorMessage(checkTimeFormat(parm));
				}

				// A time parameter must not be first in the list, since its pair is read from the
				// previous position.
				if (parm.getErrorMessage() == null) {
					parm.setErrorMessage(
						checkOptionalPair(
							parm,
							(ParameterImpl) paramList.get(parmPos - 1)));
				}

				if (parm.getErrorMessage() != null) {
					result = false;
				}
			} else if (
				parm.getType() == Parameter.TYPE_FILEBROWSE
				|| parm.getType() == Parameter.TYPE_FILESPEC) {
				// Types 5 and 4 are checked for presence only, with no format check.
				parm.setErrorMessage(checkRequired(parm));

				if (parm.getErrorMessage() != null) {
					result = false;
				}
			}

			// Parameters of any other type get no check and keep a null message.
			trace(
				trcLog,
				tracePositionName,
				"parm.getErrorMessage() = " + parm.getErrorMessage());
		}

		if (trcLog.isLogging(111)) {
			trcLog.exit(111, tracePositionName);
		}

		return result;
	}

	/**
	 * The default does nothing and reports success; subclasses put their logic in an override.
	 */
	public boolean process(Properties inputParams) {
		String tracePositionName = "process";
		boolean success = true;
		if (trcLog.isLogging(111)) {
			trcLog.entry(111,tracePositionName);
		}
				
		if (trcLog.isLogging(111)) {
			trcLog.exit(111, tracePositionName);
		}

		return success;
	}

	public String toString(){
		StringBuffer objDescription = new StringBuffer();
		ArrayList paramDefs = getParameterDefinitions( new Locale( "en_US"), 0 );

		if ( paramDefs != null ){
			objDescription.append( paramDefs.toString());
		}

		// Calling toString creates and keeps a DefaultReportingUtil if none was set, because
		// getReportingUtil does so.
		if ( getReportingUtil() != null ){
			objDescription.append( "\nSubtask contains a reporting Utility");
		} else {
			objDescription.append( "\nSubtask does not contain a reporting Utility");
		}

		if ( getOutputStream() != null ){
			objDescription.append( "\nSubtask contains an OutputStream");
		} else {
			objDescription.append( "\nSubtask does not contain an OutputStream");
		}

		if ( getUser() != null ){
			objDescription.append( "\nSubtask contains a User [" + getUser().getFullName() + "]" );
		} else {
			objDescription.append( "\nSubtask does not contain a User");
		}
		
		
		return objDescription.toString();
	}
	
	/**
	 * Determines if an optional value pair has a missing value: the first
	 * parameter is empty while the other one is filled in.
	 * @param parm - the parameter being validated
	 * @param nextParm - the other parameter in the pair
	 * @return a message key describing the validation error.
	 */
	protected String checkOptionalPair(
		ParameterImpl parm,
		ParameterImpl nextParm) {
		// Both empty or both filled give no error; only an empty value beside a filled one is
		// flagged, e.g. date "" with time "10:00" yields the key.
		String errMsg = null;

		if (isEmptyString(parm.getValue())
			&& !isEmptyString(nextParm.getValue())) {
			errMsg = "err.optionalpair.field.empty";
		}
		return errMsg;
	}

	/**
	 * Check to make sure that a field with the "required" flag set on
	 * is filled in
	 * @param parm the parameter
	 * @return message key with error detail
	 */
	protected String checkRequired(ParameterImpl parm) {
		String errMsg = null;

		if (parm.isRequired()) {
			String parmValue = parm.getValue();

			// Whitespace-only input counts as empty, so " " fails a required field.
			if (parmValue == null || parmValue.trim().length() <= 0) {
				errMsg = "err.req.field.empty";
			}
		}
		return errMsg;
	}
	
	protected String checkRequiredSelect(ParameterImpl parm){
		String errMsg = null;

		if (parm.isRequired()) {
			// Select parameters are checked on getSelectedValue, not getValue.
			String parmValue = parm.getSelectedValue();

			if (parmValue == null || parmValue.trim().length() <= 0) {
				errMsg = "err.req.field.empty";
			}
		}
		return errMsg;		
	}

	/**
	 * Checks to see if the date contained in the parameters value is in the
	 * correct format.
	 * @param parm the parameter
	 * @return a message key describing the validation error found
	 */
	protected String checkDateFormat(ParameterImpl parm){
		final String tracePositionName = "checkDateFormat";
		String errMsg = null;
		
		trace( trcLog, tracePositionName, "Date = " +parm.getValue());
		// An empty optional date passes here; from isValid, a required empty one has already been
		// rejected by checkRequired.
		if ( !parm.isRequired() && isEmptyString( parm.getValue())){
			// since the field is not required, and the value is empty
			// skip the validation check
			return errMsg;
		}
		// A parse exception and a null result are treated alike, both giving the format key.
		try {
			if (TimeUtil.parseDate(parm.getLocale(), parm.getValue())
				== null) {
				trace( trcLog, tracePositionName, "Date Format Error!");	
				errMsg = "err.req.field.format";
			}
		} catch (Exception e) {
			trace( trcLog, tracePositionName, "Date Format Error!");	
			errMsg = "err.req.field.format";
		}
		return errMsg;
	}

	/**
	 * Checks to see if the time value contained in this parameter is in the
	 * correct format. 
	 * 
	 * @param parm the parameter
	 * @return a message key describing the validation error found.
	 */
	protected String checkTimeFormat(ParameterImpl parm){
		final String tracePositionName = "checkTimeFormat";
		String errMsg = null;
		trace( trcLog, tracePositionName, "Time = " +parm.getValue());			

		// Same rule as checkDateFormat: an empty optional time is accepted without parsing.
		if ( !parm.isRequired() && isEmptyString( parm.getValue())){
			// since the field is not required, and the value is empty
			// skip the validation check
			return errMsg;
		}
		
		try {
			if (TimeUtil.parseTime(parm.getLocale(), parm.getValue())
				== null) {
				trace( trcLog, tracePositionName, "Time Format Error!");				
				errMsg = "err.req.field.format";
			}
		} catch (Exception e) {
			trace( trcLog, tracePositionName, "Time Format Error!");							
			errMsg = "err.req.field.format";
		}
		return errMsg;
	}

	/**
	 * Static so other classes can share the level-111 guard; the caller still builds msgDetail
	 * even when tracing is off.
	 */
	public static void trace(Logger logger, String msgName, String msgDetail) {
		// invoke the trace only if the logger is enabled for level 111
		if (logger.isLogging(111)) {
			logger.text(111, msgName, msgDetail);
		}
	}

	protected boolean isEmptyString(String testString) {
		boolean isErrorString = false;

		if (testString == null || testString.trim().length() <= 0) {
			isErrorString = true;
		}

		return isErrorString;
	}

	protected void reportExceptionDetailInfo(String msgName, String msgDetail) {
		SubTaskReporting reportingUtil = getReportingUtil();
		if (reportingUtil != null) {
			// A null detail goes to the one-argument overload with a fixed key, so no array
			// holding null is passed on.
			if (msgDetail != null) {
				reportingUtil.reportTaskDetail(msgName, new Object[] { msgDetail });
			} else {
				reportingUtil.reportTaskDetail("subtask.detail.null.exception");
			}
		}
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
