/*
 * Builds localized alert email text and records the outcome of sending it. formatMailText takes
 * the request's alert, querying it by object ID when absent and storing it back on the request. It
 * then finds the owner's directory member through the principal's DN, picks a locale from the
 * member's preferred language, splits comma-separated parameter strings, translates selected
 * parameters by key prefix, and fills {n} placeholders in bundle templates.
 * updateAlertWithSendStatus later reads the alert held by the same request to write a new
 * pending-email count. The other static helpers cover pending-alert queries, label and setting
 * lookups and string substitution, and only the logger is shared.
 */
package com.ibm.lwp.bpm.notification;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class BPMNotificationUtils {

    /**
     * Base name of the resource bundle that supplies both the subject and body templates and the
     * translated labels.
     */
    private static final String ALERT_RESOURCE = "nls.AlertMessages";
	private static Logger LOGGER = LogManager.getLogManager().getLogger(BPMNotificationUtils.class);

	public static void formatMailText(BPMNotificationRequest request) throws BPMNotificationException {
		final String methodName = "formatMailText";
		if(LOGGER.isLogging(111))
			LOGGER.entry(111, methodName);
		String body = null, subject = null;
		//if BPMAlert is not set query it by its id
		BPMObjectID alertOID = request.getAlertOID();
		BPMAlert alert = request.getAlert();
		if (alert == null) {
			if (alertOID == null)	{
				if(LOGGER.isLogging(100))
					LOGGER.text(100, methodName, "Missing BPMAlert object and Alert object id.");
				throw new BPMNotificationException(BasicCommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{"BPMAlert OID"}, BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
			}
			// The alert found by object ID is saved on the request so that later steps, including
			// updateAlertWithSendStatus, can use it without querying again.
			QueryBPMAlertCommand alertCommand = new QueryBPMAlertCommand();
			try {
				alertCommand.setMode(QueryBPMAlertCommand.FIND_MODE_OBJECTID);
				alertCommand.setObjectID(alertOID);
				alertCommand.execute();
				alert = alertCommand.getAlert();
				request.setAlert(alert);
			} catch (WBPMCommandException e) {
				if(LOGGER.isLogging(100))
					LOGGER.text(100, methodName, "QueryBPMAlertCommand.FIND_MODE_OBJECTID failed. " + e.getMessage());
				throw new BPMNotificationException(e, BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
			}
		}
		BPMNotificationEmail mail = request.getMail();
		// If the query returned no alert, the mail is left untouched and the method returns
		// normally without throwing.
		if (alert != null)	{
			//set mail TO
			BPMMember ownerMember = getMemberFromPrincipal(alert.getOwner_OID(), null);
			if (ownerMember == null) {
				if(LOGGER.isLogging(100))
					LOGGER.text(100, methodName, "Alert owner member could not be found.");
				throw new BPMNotificationException(BasicCommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{"BPMMember"}, BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
			}
			//Set language
			String userLanguage = ownerMember.getPreferredLanguage();
			// Only a language code is used, so a preference such as "fr" gives a language-only
			// locale and bundle lookup falls back from there; with no preference the JVM default
			// applies.
			Locale clientLocale = null;
			if(userLanguage != null) {
				clientLocale = new Locale(userLanguage);
			} else {
				clientLocale = Locale.getDefault();
			}
			mail.setTo(ownerMember.getEmailAddress(), ownerMember.getFullName());
			// 1. Locate resource bundle
			ResourceBundle emailBundle = ResourceBundle.getBundle(ALERT_RESOURCE, clientLocale);
			// 2. Format message
			String[] subjectParams = null, bodyParams = null;
			String resourceKey_Subject = alert.getSubject_Key();
			String subjectParams_String = alert.getSubject_Parameter_Values();
			// StringTokenizer drops empty tokens, so "a,,b" yields two entries and shifts later
			// positions; a parameter value can never contain a comma.
			if(subjectParams_String != null) {
				StringTokenizer subjTok = new StringTokenizer(subjectParams_String, ",");
				subjectParams = new String[subjTok.countTokens()];
				int j = 0;
				while (subjTok.hasMoreElements()) {
					subjectParams[j] = (String) subjTok.nextElement();
					j++;
				}
			}
			String resourceKey_Body = alert.getMsg_Key();
			String bodyParams_String = alert.getMsg_Parameter_Values();
			if(bodyParams_String != null) {
				StringTokenizer bodyTok = new StringTokenizer(bodyParams_String, ",");
				bodyParams = new String[bodyTok.countTokens()];
				int i = 0;
				while (bodyTok.hasMoreElements()) {
					bodyParams[i] = (String) bodyTok.nextElement();
					i++;
				}
			}

			//A blank comment is replaced with the translated "no comments" label
			if((resourceKey_Subject.startsWith("A_003"))||(resourceKey_Subject.startsWith("A_002"))||(resourceKey_Subject.startsWith("A_012"))||(resourceKey_Subject.startsWith("A_016"))||(resourceKey_Subject.startsWith("A_017"))||(resourceKey_Subject.startsWith("A_018"))){
				// The replacement is a one-element array, so any further body parameters are
				// discarded; for example ["  ", "x"] becomes just the translated label.
				if ((bodyParams == null)||(bodyParams.length == 0)||((bodyParams[0] != null)&&(bodyParams[0].trim().length() == 0))){//Translate this label
					String nocomments = getNLS_String("wbse.navigator.notificatons.nocomments", clientLocale, emailBundle);
					bodyParams = new String[1];
					bodyParams[0] = nocomments;
				}
			}
			//Convert status&trend numeric values to their corresponding string values
			if (resourceKey_Subject.startsWith("A_005")) {//STATUS change
				if (subjectParams.length > 0) {
					try {
						String nlsstring = "";
						nlsstring = getLabelKeyForStatusValue(Integer.parseInt(subjectParams[0]));
						nlsstring = getNLS_String(nlsstring, clientLocale, emailBundle);
						subjectParams[0] = nlsstring;
						if (bodyParams != null)
							bodyParams[2] = nlsstring;
					}
					catch (NumberFormatException nfe){}//ignore
				}
			}
			else if (resourceKey_Subject.startsWith("A_006")) {//TREND change
				if (subjectParams.length > 0) {
					try {
						String nlsstring = "";
						nlsstring = getLabelKeyForTrendValue(Integer.parseInt(subjectParams[0]));
						nlsstring = getNLS_String(nlsstring, clientLocale, emailBundle);
						subjectParams[0] = nlsstring;
						if (bodyParams != null)
							bodyParams[2] = nlsstring;
					}
					catch (NumberFormatException nfe){}//ignore
				}
			}
			else if (((resourceKey_Subject.startsWith("A_007")) || (resourceKey_Subject.startsWith("A_022")) || (resourceKey_Subject.startsWith("A_023")))&&(bodyParams != null)) {//Time change
				try {
					long milis = Long.parseLong(bodyParams[0]);
					Date d = new Date(milis);
					DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, clientLocale);
					String sAsOfDate = df.format(d);
					bodyParams[0] = sAsOfDate;
				}
				catch (NumberFormatException nfe){}//ignore
			}

			///////////////////////////////////////////////////////////////////////////////////////////////////////////////
			//NLS parameter for Scorecard Title.
			//This part of the code substitutes a token in the parameters (wbpm.portlet.alerts.scorecard.primary) for its NLS string.
			///////////////////////////////////////////////////////////////////////////////////////////////////////////////
			//Substitute subject params
			if (((resourceKey_Subject.startsWith("A_001"))||(resourceKey_Subject.startsWith("A_024"))||(resourceKey_Subject.startsWith("A_025")))&&(subjectParams.length > 0)) {
				try {
					String nlsstring = subjectParams[1];
					if ((nlsstring != null)&&(nlsstring.equals("wbpm.portlet.alerts.scorecard.primary"))){
						nlsstring = getNLS_String(nlsstring, clientLocale, emailBundle);
						subjectParams[1] = nlsstring;
					}
				}
				catch (Exception nfe){}//ignore
			}
			if (((resourceKey_Subject.startsWith("A_002"))||(resourceKey_Subject.startsWith("A_003")) || (resourceKey_Subject.startsWith("A_012"))||(resourceKey_Subject.startsWith("A_026")))&&(subjectParams.length > 0)) {
				try {
					String nlsstring = subjectParams[0];
					if ((nlsstring != null)&&(nlsstring.equals("wbpm.portlet.alerts.scorecard.primary"))){
						nlsstring = getNLS_String(nlsstring, clientLocale, emailBundle);
						subjectParams[0] = nlsstring;
					}
				}
				catch (NumberFormatException nfe){}//ignore
			}
			//Substitute body params
			if (((resourceKey_Body.startsWith("A_001"))||(resourceKey_Body.startsWith("A_005")) || (resourceKey_Body.startsWith("A_006"))||(resourceKey_Body.startsWith("A_013"))||(resourceKey_Body.startsWith("A_025"))||(resourceKey_Body.startsWith("A_026")))&&(bodyParams != null)&&(bodyParams.length > 0)) {
				try {
					String nlsstring = bodyParams[1];
					if ((nlsstring != null)&&(nlsstring.equals("wbpm.portlet.alerts.scorecard.primary"))){
						nlsstring = getNLS_String(nlsstring, clientLocale, emailBundle);
						bodyParams[1] = nlsstring;
					}
				}
				catch (Exception nfe){}//ignore
			}
			if(((resourceKey_Body.startsWith("A_004"))||(resourceKey_Body.startsWith("A_007"))||(resourceKey_Body.startsWith("A_013"))||(resourceKey_Body.startsWith("A_014"))||(resourceKey_Body.startsWith("A_015"))||(resourceKey_Body.startsWith("A_022"))||(resourceKey_Body.startsWith("A_023"))||(resourceKey_Body.startsWith("A_027"))||(resourceKey_Body.startsWith("A_028")))&&(bodyParams != null)&&(bodyParams.length > 0)) {
				try {
					String nlsstring = bodyParams[2];
					if ((nlsstring != null)&&(nlsstring.equals("wbpm.portlet.alerts.scorecard.primary"))){
						nlsstring = getNLS_String(nlsstring, clientLocale, emailBundle);
						bodyParams[2] = nlsstring;
					}
				}
				catch (Exception nfe){}//ignore
			}
			if(((resourceKey_Body.startsWith("A_011"))||(resourceKey_Body.startsWith("A_019"))||(resourceKey_Body.startsWith("A_020")))&&(bodyParams != null)&&(bodyParams.length > 0)) {
				try {
					String nlsstring = bodyParams[3];
					if ((nlsstring != null)&&(nlsstring.equals("wbpm.portlet.alerts.scorecard.primary"))){
						nlsstring = getNLS_String(nlsstring, clientLocale, emailBundle);
						bodyParams[3] = nlsstring;
					}
				}
				catch (Exception nfe){}//ignore
			}
			///////////////////////////////////////////////////////////////////////////////////////////////////////////////



			subject = emailBundle.getString(resourceKey_Subject);
			body = emailBundle.getString(resourceKey_Body);
			mail.setSubject(formatMessage(subject, subjectParams));
			mail.setBody(formatMessage(body, bodyParams));
		}
		if(LOGGER.isLogging(111))
			LOGGER.exit(111, methodName, "subject: "+subject+" -- Body: "+body);
	}

	public static void updateAlertWithSendStatus(BPMNotificationRequest request, boolean isSent) throws BPMNotificationException {
		int rule = request.getAlertUpdateRule();
		if(LOGGER.isLogging(111))
			LOGGER.entry(111, "updateAlertToMailSendFailed", "rule="+String.valueOf(rule));
		// Three rules trigger an update: always, only after a failed send, or only after a
		// successful one; any other rule value leaves the alert untouched.
		if (
				(rule == BPMNotificationRequest.UPDATE_ALWAYS) 
				|| ((rule == BPMNotificationRequest.UPDATE_IF_FAIL) && (!isSent))
				|| ((rule == BPMNotificationRequest.UPDATE_IF_SUCCESS) && (isSent)) 
		) {
			// The alert is read from the request, not queried, so it must already be set there, as
			// formatMailText does; an alert without an ID is skipped silently.
			BPMAlert alert = request.getAlert();
			BPMObjectID alertOid = alert.getAlertID();
			if (alertOid != null) {
				// A successful send writes a pending count of 0. A failed send writes one less
				// than the current count, so 3 becomes 2, except that a count of 0 under the
				// fail-only rule is written as 1.
				long failCount = 0;
				if (!isSent) {
					long pendingEmailCount = alert.getPending_Email();
					if ((pendingEmailCount == 0) && (rule == BPMNotificationRequest.UPDATE_IF_FAIL))
						failCount = 1;
					else
						failCount = pendingEmailCount - 1;
				}
				UpdateBPMAlertCommand uac = new UpdateBPMAlertCommand();
				try {
					uac.setObjectID(alertOid);
					uac.setPendingEmail(failCount);
					uac.execute();
					// Any execute status other than 1 is treated as failure; the thrown status
					// code tells callers whether the mail had gone out.
					if (uac.getExecuteStatus() != 1) {
						if(LOGGER.isLogging(100))
							LOGGER.text(100, "updateAlertWithSendStatus", "UpdateBPMAlertCommand command NOT OK: ", uac.getException());
						throw new BPMNotificationException(uac.getException(), isSent ? BPMNotificationMailService.SERVICE_STATUS_ALERT_UPDATE_ERROR_SENT : BPMNotificationMailService.SERVICE_STATUS_ALERT_UPDATE_ERROR_NOTSENT);
					}
				} catch (WBPMCommandException e) {
					if(LOGGER.isLogging(100))
						LOGGER.text(100, "updateAlertWithSendStatus", "Exception occurred: ", e);
					throw new BPMNotificationException(e, isSent ? BPMNotificationMailService.SERVICE_STATUS_ALERT_UPDATE_ERROR_SENT : BPMNotificationMailService.SERVICE_STATUS_ALERT_UPDATE_ERROR_NOTSENT);
				}
			}
		}
	}

	public static List getMailPendingAlerts() {
		// Selects alerts in the new state whose pending-email field equals EMAIL_PENDING.
		QueryBPMAlertCommand cmd = new QueryBPMAlertCommand();
		cmd.setMode(QueryBPMAlertCommand.FIND_MODE_STATE_AND_PENDING_EMAIL);
		cmd.setPendingEmail(BPMAlert.EMAIL_PENDING);
		cmd.setState(BPMAlert.STATE_NEW);
		try {
			cmd.execute();
			// Failures are only logged; the method still returns whatever the command holds, so
			// the result may not come from a completed query.
			if (cmd.getExecuteStatus() != 1)
				if(LOGGER.isLogging(111))
					LOGGER.text(111, "updateAlertToMailSendFailed", "QueryBPMAlertCommand.FIND_MODE_STATE_AND_PENDING_EMAIL not OK: ", cmd.getException());
		}
		catch (WBPMCommandException e) {
			if(LOGGER.isLogging(100))
				LOGGER.text(100, "getMailPendingAlerts", "Exception during QueryBPMAlertCommand.FIND_MODE_STATE_AND_PENDING_EMAIL ", e);
		}
		return cmd.getAlerts();		
	}

	/**
	 * Splits on commas the same way formatMailText does, dropping empty tokens, so "x,,y" gives
	 * ["x", "y"].
	 */
	public static String[] getAlertParametersStringArray(String paramsString) {
		if(LOGGER.isLogging(111))
			LOGGER.entry(111, "getAlertParametersStringArray", paramsString);
		StringTokenizer st = new StringTokenizer(paramsString, ",");
		String[] tokens = new String[st.countTokens()];
		int x=0;
		while (st.hasMoreTokens()) {
			tokens[x] = st.nextToken();
			if(LOGGER.isLogging(111))
				LOGGER.text(111, "getAlertParametersStringArray", "param ["+x+"]="+tokens[x]);
			x++;
		}
		if(LOGGER.isLogging(111))
			LOGGER.exit(111, "getAlertParametersStringArray");
		return tokens;
	}

	/**
	 * Falls back to the literal "???" if the label lookup throws; the exception is printed, not
	 * rethrown.
	 */
	public static String getNLS_String(String labelKey, Locale clientLocale, ResourceBundle labelBundle){
		String translatedstring = "???";
		try {
			translatedstring = LabelManager.getInstance().getLabelByKey(labelKey,clientLocale, labelBundle);
		}catch (Exception e) {
			e.printStackTrace();
		}

		return translatedstring;
	}
	/**
	 * Maps the three status constants to label keys; any other value maps to an unknown key, which
	 * differs from the one the trend mapping uses.
	 */
	public static String getLabelKeyForStatusValue(int ival){
		String severity = "";

		if(ival == BPMObjective.STATUS_GREEN){
			severity = "wbse.scorecard.text.status.green";
		}
		else if(ival == BPMObjective.STATUS_YELLOW){
			severity = "wbse.scorecard.text.status.yellow";
		}
		else if(ival == BPMObjective.STATUS_RED){
			severity = "wbse.scorecard.text.status.red";
		}
		else{
			severity = "wbse.notificatons.unknown";
		}

		return severity;
	}
	public static String getLabelKeyForTrendValue(int ival){
		String severity = "";

		if(ival == BPMObjective.TREND_IMPROVING){//Up
			severity = "wbse.scorecard.text.trend.up";
		}
		else if(ival == BPMObjective.TREND_LEVEL){//Flat
			severity = "wbse.scorecard.text.trend.flat";
		}
		else if(ival == BPMObjective.TREND_WORSENING){//Down
			severity = "wbse.scorecard.text.trend.down";
		}
		else{
			severity = "wbse.navigator.notificatons.unknown";
		}

		return severity;
	}
	/**
	 * Returns the principal's external user name, which getMemberFromPrincipal uses as the
	 * directory DN; null when the principal is missing or either lookup exception occurs.
	 */
	public static String getDnFromPrincipal(BPMObjectID userOID) {
		try {
			BPMPrincipal principal = AccessControlUtil.getPrincipal(userOID);
			if (principal == null)
				return null; //Invalid owner; ignore
			return principal.getExtUser();
		} catch (WBPMCommandException e) {
			e.printStackTrace();
		} catch (com.ibm.lwp.bpm.security.SecurityException e) {
			e.printStackTrace();
		} 
		return null;
	}
	/**
	 * With a null attribute name the default attribute list is fetched; otherwise only the one
	 * named attribute is requested. Returns null when no DN is found or the member service fails.
	 */
	public static BPMMember getMemberFromPrincipal(BPMObjectID userOID, String attributeToGet) {
		BPMMember member = null;
		String userDN = getDnFromPrincipal(userOID);
		if (userDN != null) {
			List<String> attList = null;
			try {
				if (attributeToGet == null)
					attList = BPMMemberUtils.getDefaultAttributesToGet();
				else	{
					attList = new ArrayList<String>();
					attList.add(attributeToGet);
				}
				member = BPMMemberUtils.getBPMMemberService().getMember(userDN, attList);
			} catch (DataBackendException e) {
				e.printStackTrace();
			}	
		} 
		return member;
	}
	/**
	 * Returns the stored value for the key, or null both when no setting exists and when the query
	 * fails, so callers cannot tell the two apart.
	 */
	public static String getGlobalSetting(String labelKey) {
		QueryBPMGlobalSettingCommand cmd = new QueryBPMGlobalSettingCommand();
		cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
		cmd.setKey(labelKey);
		BPMGlobalSetting setting = null;
		try {
			cmd.execute();
			setting = cmd.getGlobalSetting();
			if (setting == null)
				return null;
			return setting.getValue();
		} catch (WBPMCommandException e) {
			return null;
		} 
	}
	/**
	 * Replaces every non-overlapping occurrence from left to right. For "a{0}b{0}" with "{0}" and
	 * "X" it copies "a", adds "X", resumes at 4, copies "b", adds "X", resumes at 8, then appends
	 * the empty tail to give "aXbX". With no match the input string itself is returned.
	 */
	public static String replaceStr(String sValue, String sOld, String sNew){
		int i = 0;
		int j = 0;
		int k = 0;
		StringBuffer sBuffer = null;
		for(i = 0; (j = sValue.indexOf(sOld, i)) >= 0; i = j + k){
			if(sBuffer == null){
				// The match length is set once, on the first match, since sOld does not change.
				k = sOld.length();
				sBuffer = new StringBuffer(200);
			}
			sBuffer.append(sValue.substring(i, j));
			sBuffer.append(sNew);
		}
		if(sBuffer != null){
			sBuffer.append(sValue.substring(i));
			return sBuffer.toString();
		}else{
			return sValue;
		}
	}

	public static String formatMessage(String msgTemplate, String[] replaceObjs){
		if(replaceObjs == null || replaceObjs.length == 0)
			return msgTemplate;
		// The buffer starts as "{0}" and is rewritten in place for each later index.
		StringBuffer sbOld = new StringBuffer(4);
		sbOld.append('{');
		sbOld.append('0');
		sbOld.append('}');
		msgTemplate = replaceStr(msgTemplate, sbOld.toString(), replaceObjs[0]);
		// Worked trace: i=1 turns "{0}" into "{1}"; i=10 replaces the single digit of "{9}" to
		// give "{10}"; i=11 replaces both digits of "{10}" to give "{11}". Placeholders without a
		// matching array entry stay in the text.
		for(int i = 1; i < replaceObjs.length; i++){
			// the previous index had one digit up to 9, two digits from 10 on
			sbOld.replace(1, (i <= 10 ? 1 : 2) + 1, Integer.toString(i));
			msgTemplate = replaceStr(msgTemplate, sbOld.toString(), replaceObjs[i]);
		}
		return msgTemplate;
	}

	/**
	 * Returns a random whole number from 1 to maxRand inclusive, so maxRand 5 gives 1 to 5,
	 * because the truncated product lies in 0 to maxRand-1; maxRand 0 always gives 1.
	 */
	public static long getRadTime(int maxRand){
		return 1 + ((long)(Math.random() * maxRand));
	}
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
