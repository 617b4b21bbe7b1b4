/*
 * Turns one audit trail record into five localized text attributes on a BPMObject: creation date
 * and time, who made the change, what changed, the old value and the new value. The load method
 * finds the record through History by the object's ID. It resolves the user through the owner OID,
 * or uses a label for aggregation or unknown users. History also supplies the change and value
 * strings. Any exception in load is caught and logged, so a failure leaves the object's attributes
 * untouched. The LabelManager is fetched once per loader instance and reused.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.History;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

/**
 * Object Loader class for audit trail table.
 */
public class BPMObjectLoaderAuditTrail extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © " +
											"Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with " +
											"Example Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderAuditTrail.class);

	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
	private static MessageResources objectiveResources = MessageResources.getMessageResources("nls.ObjectiveResources");

	/**
	 * Stays null until the first load call, then holds the shared instance for later calls on this
	 * loader.
	 */
	private LabelManager _labelManager = null;

	/**
	 * Loads the BPM object attributes. Exceptions are captured and logged here.
	 *
	 * @param request portlet request
	 * @param obj     BPM object need to load
	 * @param key     BPM object key
	 */
	public void load(PortletRequest request, BPMObject obj, BPMObjectKey key)
			throws BPMException {

		ArrayList objectAttributeList = new ArrayList();

		BPMAuditTrail bpmAuditTrail;

		try {
			// If getInstance throws, the catch below logs it and no attributes are set for this
			// object.
			if (_labelManager == null) _labelManager = LabelManager.getInstance();
			Locale locale = request.getLocale();
			// The bundle for the request locale is handed to every getLabelByKey call below along
			// with the locale.
			ResourceBundle bundle = ResourceBundle.getBundle("nls.ScorecardResources", locale);

			bpmAuditTrail = History.findByObjectId(obj.getObjectID());

			// With no matching record the method returns before setAttributes, so the object keeps
			// whatever attributes it already had.
			if(bpmAuditTrail == null) return;

			// Only used to pick how the "what was changed" text is built.
			int executionType = ExecutionContext.getContext(request).getExecutionType();

			StateBean stateBean = StateBean.getState(request);

			// get date and time
			String strDateLabel = getFormattedDateTime(request.getLocale(),
					bpmAuditTrail.getCreated(), stateBean.getClientTimezoneOffset());

			// get name of user
			String strUserNameLabel;

			BPMObjectID bpmObjectID = bpmAuditTrail.getOwner_OID();

			// A record without an owner has no user to look up, so its aux info decides the label:
			// "aggregation" gets the aggregation label and anything else gets the unknown-user
			// label.
			if(bpmObjectID == null) {
				String auxInfo = bpmAuditTrail.getAux_INFO();
				if(auxInfo.equals("aggregation")) {
					strUserNameLabel = _labelManager.getLabelByKey("wbse.scorecard.text.aggregation", locale, bundle);
				} else {
					strUserNameLabel = _labelManager.getLabelByKey("wbse.scorecard.text.unknownUser", locale, bundle);
				}
			} else {
				// Goes from owner OID to principal, then to its external user ID, then to the
				// portal User.
				User user = WpsIDUtil.getUser(AccessControlUtil.getPrincipal(bpmObjectID).getExtUser());
				if(user != null) {
					strUserNameLabel = user.getFullName();
					// A user found with a blank or null full name still falls back to the
					// unknown-user label.
					if(GenericValidator.isBlankOrNull(strUserNameLabel)) {
						strUserNameLabel = _labelManager.getLabelByKey("wbse.scorecard.text.unknownUser", locale, bundle);
					}
				} else {
					strUserNameLabel = _labelManager.getLabelByKey("wbse.scorecard.text.unknownUser", locale, bundle);
				}
			}

			// get "What was changed"
			String strWhatChanged;

			strWhatChanged = History.getWhatWasChangedDisplayString(request, bpmAuditTrail, executionType);

			// get "Old Value"
			String strOldLabel;

			// The boolean selects the value side: true gives the old value here and false gives
			// the new value below.
			strOldLabel = History.getValueDisplayString(request, bpmAuditTrail, true);

			// get "New Value"
			String strNewLabel;

			strNewLabel = History.getValueDisplayString(request, bpmAuditTrail, false);

			// The add order fixes each attribute's position: date, user, change, old value, new
			// value.
			objectAttributeList.add(new BPMObjectAttributeText(strDateLabel));
			objectAttributeList.add(new BPMObjectAttributeText(strUserNameLabel));
			objectAttributeList.add(new BPMObjectAttributeText(strWhatChanged));
			objectAttributeList.add(new BPMObjectAttributeText(strOldLabel));
			objectAttributeList.add(new BPMObjectAttributeText(strNewLabel));

			obj.setAttributes(objectAttributeList);
		} catch (Exception e) {
			// Failures are only recorded when the logger is enabled at this level; otherwise they
			// are dropped silently.
			if (logger.isLogging(100)) {
				logger.text(100, "load", "Exception", e);
			}
		}
	} // load

	/**
	 * Returns formatted date/time string.
	 *
	 * @param locale       locale to determine the format
	 * @param date         date object to be formatted
	 * @param timeZoneDiff time zone offset on the client
	 * @return String consisting of formatted date/time
	 */
	public static String getFormattedDateTime(java.util.Locale locale, java.util.Date date, int timeZoneDiff) {
		// Both parts are formatted through TimeUtil with the same client offset: the date in the
		// locale's SHORT style and the time in MEDIUM style. They are then joined with one space,
		// giving "date time".
		String strDate = TimeUtil.formatDateWithFormat(locale, date, timeZoneDiff, DateFormat.SHORT);
		String strTime = TimeUtil.formatTimeWithFormat(locale, date, timeZoneDiff, DateFormat.MEDIUM);

		StringBuffer strBuffer = new StringBuffer().append(strDate).append(" ").append(strTime);
		return strBuffer.toString();
	}
}
