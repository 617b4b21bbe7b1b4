package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.action.CreateActualValueSubmit;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class retrieves the contents of the actual value C2A parameters
 * and logs the actual value they describe.
 */
public class ActualValueProcessor {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static Logger logger = LogManager.getLogManager().getLogger(ActualValueProcessor.class);

	/**
	 * Retrieves the Actual Value C2A parameters from the bpmActualValueInfo Hashtable.
	 * It parses the values from the C2A parameters.  It will attempt to find the scorecard
	 * with the name specified by the C2A parameter.  if no scorecardName was specified, it will use
	 * the primary scorecard of the current user.  It will attempt to find the Objective or 
	 * Initiative with the name specified by the C2A parameter.  It will attempt to find the actual
	 * value submitted which has been specified by the C2A parameters actualValue and 
	 * actualDate.  The values from the C2A parameters are then submitted to be logged.
	 * 
	 * @param request The portlet request for this user session.
	 * @param bpmActualValueInfo The bpmActualValueInfo Hashtable contains the C2A parameters.
	 *							Its keys are of type java.lang.String and the 
	 *							values are of the type java.lang.String.
	 *							The entries in the Hashtable are mapped to C2A parameters as follows:
	 *							scorecardName-->scorecard name parameter
	 *							itemName-->objective or initiative name parameter
	 *							actualValue-->actual value parameter
	 *							actualDate-->actual time parameter represented as a long date (using Date.getTime())
	 *							in String form.
	 *							They can be null or can be empty Strings. 
	 */
	
	public static void processActualValueInfo(PortletRequest request, Hashtable bpmActualValueInfo) {
		if (logger.isLogging(111)) {
			logger.entry(111, "processActualValueInfo", bpmActualValueInfo);
		}
		
		// A null table is not an error. The method returns without logging any actual value.
		if (bpmActualValueInfo == null) {
			if (logger.isLogging(111)) {
				logger.exit(111, "processActualValueInfo", "no bpmActualValueInfo to log");
			}
			return;
		}
		
		String scorecardName = null;
		String itemName = null;
		String actualValue = null;
		String actualDate = null;
		
		// Absent keys just give null. A non-String entry throws ClassCastException on the cast,
		// which is caught, and the whole request is dropped.
		try {
			scorecardName = (String) bpmActualValueInfo.get("scorecardName");
			itemName = (String) bpmActualValueInfo.get("itemName");
			actualValue = (String) bpmActualValueInfo.get("actualValue");
			actualDate = (String) bpmActualValueInfo.get("actualDate");
			
			if (logger.isLogging(111)) {
				logger.text(111, "processActualValueInfo",
					"receiving C2A parameter from request -> " +
					"bpmActualValueInfo=" + bpmActualValueInfo + 
					" containing " +
					"scorecardName=" + scorecardName + 
					", itemName=" + itemName +
					", actualValue=" + actualValue +
					", actualDate=" + actualDate);
			}
		} catch (Exception e) {
			if (logger.isLogging(111)) {
				logger.exit(111, "processActualValueInfo",
					"failed to log actual value: bad parameter value; parameters must be of type String. actualDate should be specified as the date as a long (in milliseconds) as a String, such as using String.valueOf(theDate.getTime()).");
			}
			return;
		}
			
		// determine the current user
		final BPMObjectID userOID = QueryUserHelper.findCurrentUserID(request);
		// A current user is required even when a scorecard name is given, although the user id is
		// only used for the primary scorecard lookup.
		if (userOID == null) {
			if (logger.isLogging(111)) {
				logger.exit(111, "processActualValueInfo",
					"failed to log actual value: could not find current user");
			}
			return;
		}
		
		// if a scorecard name was specified
		BPMObjectID scorecardOID = null;
		// A null name and an empty name both fall back to the user's primary scorecard.
		if (scorecardName != null && scorecardName.length() != 0) {
			// get the group scorecard with the given name for the current user
			try {
				// A WBPMCommandException is only logged and leaves scorecardOID null, so it ends
				// in the same not-found return as a missing scorecard.
				scorecardOID = QueryScorecardHelper.findScorecardOIDByScorecardName(request, scorecardName);
			} catch (WBPMCommandException e) {
				logger.text(100, "processActualValueInfo", "WBPMCommandException", e);
			}
			if (scorecardOID == null) {
				// group scorecard with the given name not found
				if (logger.isLogging(111)) {
					logger.exit(111, "processActualValueInfo",
						"failed to log actual value: could not find group scorecard named +" +
						scorecardName + " for current user");
				}
				return;
			}
		} else {
			// get the primary scorecard for the current user
			try {
				scorecardOID = QueryScorecardHelper.findPrimaryScorecardOIDByOwnerOID(request, userOID);
			} catch (WBPMCommandException e) {
				logger.text(100, "processActualValueInfo", "WBPMCommandException", e);
			}
			if (scorecardOID == null) {
				// primary scorecard not found
				if (logger.isLogging(111)) {
					logger.exit(111, "processActualValueInfo",
						"failed to log actual value: could not find primary scorecard for current user");
				}
				return;
			}
		}
		
		// get the objective or initiative with the specified itemName in the specified scorecard
		BPMObjectID execOID = QueryExecutionHelper.findExecutionByScorecardOIDAndLikeExecutionName(request, scorecardOID, itemName);
		if (execOID == null) {
			// objective or initiative not found
			if (logger.isLogging(111)) {
				logger.exit(111, "processActualValueInfo",
					"failed to log actual value: could not find objective/initiative " +
					itemName);
			}
			return;
		}
		
		// parse the actualValue parameter into a number
		Number valueNum = ValidationUtil.parseNumber(actualValue, request.getLocale());
		// if the actual value cannot be parsed into a valid number
		if (valueNum == null) {
			// bad actualValue - abort the log operation
			if (logger.isLogging(111)) {
				logger.exit(111, "processActualValueInfo",
					"failed to log actual value: could not parse actualValue into a valid number");
			}
			return;
		}
		// parse the actualDate parameter into a Date
		Date actualTime = null;
		
		// actualDate must be milliseconds since the epoch in decimal text, so "60000" is one
		// minute after the epoch. Long.valueOf throws NumberFormatException for null, empty or
		// non-numeric text. actualTime then stays null and the check below rejects the request.
		try {	
			actualTime = new Date(Long.valueOf(actualDate).longValue());	
		} catch (Exception e) {
			// ignore the exception since we will check the 
			// actualTime to see if the date was valid
		}	
		
		// if the actual date cannot be turned into a Date
		if (actualTime == null) {
			// bad actualDate - abort the log operation
			if (logger.isLogging(111)) {
				logger.exit(111, "processActualValueInfo",
					"failed to log actual value: could not turn actualDate into a valid Date. The parameter should be specified as the date as a long (in milliseconds) as a String, such as using String.valueOf(theDate.getTime()).");
			}
			return;
		}
		
		// This is logged before the timezone conversion, so it shows the time as the client sent
		// it.
		if (logger.isLogging(111)) {
			logger.text(111, "processActualValueInfo",
				"actualDate turned into a Date = " + actualTime.toString());
		}
		
		// convert the client actual time to server time 
		actualTime = TimeUtil.convertFromClientTimeZone(actualTime,
			StateBean.getState(request).getClientTimezoneOffset());
		
		// From here on actualTime is in server time, which the future check needs because it
		// compares against the server clock. That check is strict, so a time equal to the current
		// server time is still accepted.
		if (logger.isLogging(111)) {
			logger.text(111, "processActualValueInfo",
				"actualDate converted to server timezone = " + actualTime.toString());
		}
		// the time of the actual value cannot be in the future
		if (actualTime.getTime() > new Date().getTime()) {
			// the actualDate is in the future - abort the log operation
			if (logger.isLogging(111)) {
				logger.exit(111, "processActualValueInfo",
					"failed to log actual value: you can only log actual values for the present and past; actualDate cannot be in the future.");
			}
			return;
		}
		
		// log the actual value
		CreateActualValueSubmit.logActualValue(request, execOID,
			actualTime.getTime(), valueNum.doubleValue());

		if (logger.isLogging(111)) {
			logger.exit(111, "processActualValueInfo");
		}
	}	
}
