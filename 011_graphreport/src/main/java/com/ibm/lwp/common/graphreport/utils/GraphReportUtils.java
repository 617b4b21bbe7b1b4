/*
 * Static helpers for the graph report portlet. They build per-session unique keys, read an
 * objective's value type or milestone through an objective query command, and pick a status/trend
 * icon path and localized tooltip for a report attribute. They also escape text for XML
 * attributes. The methods share no state beyond the logger and the public image-name constants,
 * which getStatusImage joins into GIF file names. The two objective lookups each run their own
 * query and return 0 when it fails or finds nothing.
 */
package com.ibm.lwp.common.graphreport.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.identification.BPMIdentificationMgr;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.statustrend.ReportObjectAttributeImage;
import com.ibm.lwp.common.graphreport.models.table.ReportObjectiveTableModel;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class GraphReportUtils {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(GraphReportUtils.class);

	/**
	 * Status parts of the icon file name; getStatusImage joins a status part and a trend part with
	 * "_".
	 */
	public static String STATUS_IMAGE_UNKNOWN = "unknown";
	public static String STATUS_IMAGE_GREEN = "green";
	public static String STATUS_IMAGE_YELLOW = "yellow";
	public static String STATUS_IMAGE_RED = "red";
	
	/**
	 * Trend parts; "unknown" is used when the trend matches none of the three objective trend
	 * constants.
	 */
	public static String TREND_IMAGE_UNKNOWN = "unknown";
	public static String TREND_IMAGE_UP = "up";
	public static String TREND_IMAGE_FLAT = "flat";
	public static String TREND_IMAGE_DOWN = "down";

	/**
	 * This method creates and returns a unique String reference from user's
	 * session. It also contains bpmObjectID to ensure key uniqueness.
	 * 
	 * @param httpSessionId
	 * 
	 * @return
	 */
	public static String getSafeReference(String httpSessionId) {

		if (logger.isLogging(111)) {
			logger.entry(111, "getSafeReference() ...");
		}
		// Stays null if creating the object ID throws, so callers can receive null.
		String key = null;
		if (logger.isLogging(111)) {
			logger.text(111,
				"getSafeReference", "httpSessionId = " + (httpSessionId == null ? "null" : "***"));
		}

		try {
			if (logger.isLogging(112)) {
				logger.text(112, "getSafeReference",
					"Trying to create a new BPMObjectId for unique key");
			}
			// Each call creates a fresh content ID, so two keys for the same session still differ,
			// e.g. "abc$<id1>" and then "abc$<id2>".
			BPMObjectID bpmObjectID = BPMIdentificationMgr.getIdentification()
				.createObjectID(BPMResourceType.CONTENTID);
			if (logger.isLogging(112)) {
				logger.text(112, "getSafeReference",
					"BPMObjectId = " + bpmObjectID);
			}
			String objectIdString = BPMDBUtil.getStringObjectID(bpmObjectID);
			// "$" separates the session id from the object id; a null session id becomes the text
			// "null" through string concatenation.
			key = httpSessionId + "$"
				+ objectIdString;
			if (logger.isLogging(111)) {
				// the session id part of the key is not logged
				logger.text(111, "getSafeReference", "New Key = ***$" + objectIdString);
			}
		} catch (DataBackendException e) {
			e.printStackTrace();
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getSafeReference() ...");
		}
		return key;
	}

	/**
	 * This Method returns Objective value type
	 * 
	 * @param user
	 * 
	 * @param objectiveId
	 * 
	 * @return
	 */
	public static int getObjectiveValueType(User user, BPMObjectID objectiveId) {

		// Stays 0 when the execute status is not 1, no objective is returned, or the command
		// throws.
		int valueType = 0;
		if (logger.isLogging(111)) {
			logger.entry(111, "getObjectiveValueType() ...");
		}
		try {
			QueryBPMObjectiveCommand qryBpmObjectiveCmd = new QueryBPMObjectiveCommand();
			qryBpmObjectiveCmd.setUser(user);
			qryBpmObjectiveCmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
			qryBpmObjectiveCmd.setObjectID(objectiveId);
			qryBpmObjectiveCmd.execute();
			// The objective is read only when the execute status is 1.
			if (qryBpmObjectiveCmd.getExecuteStatus() == 1) {
				BPMObjective bpmObjective = qryBpmObjectiveCmd.getObjective();
				if (bpmObjective != null) {
					valueType = bpmObjective.getValue_Type();
				}
			}
		} catch (WBPMCommandException ex) {
			ex.printStackTrace();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getObjectiveValueType() ...");
		}
		return valueType;
	}

	/**
	 * This method Returns int indicating milestone value of an objective
	 * 
	 * @param user
	 * 
	 * @param objectiveId
	 * 
	 * @return
	 */
	public static int getObjectiveMilestone(User user, BPMObjectID objectiveId) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getObjectiveMilestone() ...");
		}
		// Uses the same fallback of 0 as getObjectiveValueType; each call runs its own query, so
		// fetching both values costs two queries.
		int milestone = 0;
		try {
			QueryBPMObjectiveCommand qryBpmObjectiveCmd = new QueryBPMObjectiveCommand();
			qryBpmObjectiveCmd.setUser(user);
			qryBpmObjectiveCmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
			qryBpmObjectiveCmd.setObjectID(objectiveId);
			qryBpmObjectiveCmd.execute();
			if (qryBpmObjectiveCmd.getExecuteStatus() == 1) {
				BPMObjective bpmObjective = qryBpmObjectiveCmd.getObjective();
				if (bpmObjective != null) {
					milestone = bpmObjective.getMilestone();
				}
			}
		} catch (WBPMCommandException ex) {
			ex.printStackTrace();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getObjectiveMilestone() ...");
		}
		return milestone;
	}	
		
	/**
	 * Sets the status/trend image path and the localized alt text
	 * on the given object.
	 * @param obj
	 * @param request
	 */
	public static  void getStatusImage(ReportObjectAttributeImage obj, PortletRequest request)  {
	
		String methodName = "getStatusImage";
		long status = obj.getStatus();
		long trend = obj.getTrend();
		StringBuffer imageName;
		// Starting at unknown means a status outside green, yellow and red yields the "unknown"
		// prefix with empty alt text.
		String status_img = STATUS_IMAGE_UNKNOWN;
		String status_txt = "";
		String trend_img = "";
		String trend_txt = "";
		MessageResources resources = MessageResources.getMessageResources("nls.GraphReportResources");
		LabelManager labelManager = null;
		// The table model must already be in the portlet session under this key, because its bidi
		// flag picks the icon variant below.
		ReportObjectiveTableModel model =(ReportObjectiveTableModel) request.getPortletSession().getAttribute("model_id_graphreport");
		Locale locale = request.getLocale();
		// Labels are resolved in the request's locale, with ScorecardResources passed to the label
		// manager as the bundle.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("nls.ScorecardResources",locale);
		try {
			if (labelManager == null) {
				labelManager = LabelManager.getInstance();
			}
			
		
			//Prepare status alt string
     		if (status == BPMObjective.STATUS_GREEN) {					
				status_img = STATUS_IMAGE_GREEN;				
				status_txt = labelManager.getLabelByKey("wbse.scorecard.text.status.green", locale, resourceBundle);				
				
    		} else if (status == BPMObjective.STATUS_YELLOW) {
				status_img = STATUS_IMAGE_YELLOW;
				status_txt = labelManager.getLabelByKey("wbse.scorecard.text.status.yellow", locale, resourceBundle);
    		} else if (status == BPMObjective.STATUS_RED) {
    			status_img = STATUS_IMAGE_RED;
    			status_txt = labelManager.getLabelByKey("wbse.scorecard.text.status.red", locale, resourceBundle);    			
    		}    	
    	 						
			trend_img = TREND_IMAGE_UNKNOWN;
			trend_txt = "";
			if (trend == BPMObjective.TREND_IMPROVING) {
				trend_img = TREND_IMAGE_UP;				
				trend_txt = labelManager.getLabelByKey("wbse.scorecard.text.trend.up", locale, resourceBundle);
				
			} else if (trend == BPMObjective.TREND_LEVEL) {
				trend_img = TREND_IMAGE_FLAT;
				trend_txt = labelManager.getLabelByKey("wbse.scorecard.text.trend.flat", locale,resourceBundle);
				
			} else if (trend == BPMObjective.TREND_WORSENING) {				
     			trend_img = TREND_IMAGE_DOWN;
				trend_txt = labelManager.getLabelByKey("wbse.scorecard.text.trend.down",locale,resourceBundle);
				
			}   
     		
			// For example, green with a worsening trend gives "green_down", and an unmatched
			// status with an unmatched trend gives "unknown_unknown".
			imageName = new StringBuffer().append(status_img).append("_").append(trend_img);
         	// When a trend matched, the alt text becomes the hover message formatted with the
         	// status label and the trend label as its two arguments. Otherwise it is the status
         	// label alone, or empty.
         	if (trend_txt.length() != 0) {
        		status_txt = resources.getMessage( "wbse.scorecard.graphreport.hover.status", status_txt, trend_txt); 
        		}
     		// For example "images/status/green_down.gif", or "images/status/green_down_rtl.gif"
     		// when the model has bidi enabled.
     		obj.setImagePath("images/status/"+imageName.toString() +(model.isBidiEnabled() ? "_rtl":"")+".gif");
         	obj.setAltText(status_txt);
		}catch (InitializeException e)	{
			// The exception skips both setters, so obj keeps whatever image path and alt text it
			// had before.
			logger.text(100,methodName, "WBSELabelManager", e);
		}
	}

	/**
	 * Escapes a value for use inside an XML attribute of a graph document; null is written as the
	 * text "null".
	 */
	public static String escapeXml(Object value) {
		// String.valueOf turns null into the four characters "null".
		String s = String.valueOf(value);
		// Sized to the input length; the buffer grows as entities lengthen the output.
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Only these five characters are replaced, and all others are copied unchanged; e.g.
			// Tom's <b> becomes Tom&apos;s &lt;b&gt;.
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
