/*
 * Builds one table row for a recorded actual value of the objective that is currently selected in
 * the session state. load looks up that objective through StateBean, looks up the value by the
 * BPMObject's own ID, and formats the actual value by the objective's value type. It then adds
 * four cells in order: a context-menu cell holding the value with Edit and Delete items, the date,
 * the time, and the last-modified date and time. _labelManager is fetched lazily in load and must
 * be set before the two menu-item helpers run. If either lookup returns null, the object's
 * attributes are left unchanged; command and label-initialization errors are caught, and all of
 * them except insufficient-permission errors are logged.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionValueHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMMenuItem;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeContextMenuText;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderActualValue extends BPMObjectLoaderImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderActualValue.class);
	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
	private LabelManager _labelManager = null;

	/** 
	 * Interface method itself -> load
	 *
	 * @param request portlet request
	 * @param object BPM object the function is applied
	 * @param key BPM object key
	 * @exception BPMException
	 */
	public void load(PortletRequest request, BPMObject object, BPMObjectKey key) throws BPMException {
		
		if (logger.isLogging(111)) logger.entry(111, "load", object, key);
		ArrayList row = new ArrayList();
		String padding = ScorecardConstants.EMPTY_STRING;
		StateBean state = StateBean.getState(request);
		try {
			// Kept on the instance after the first load; addEditMenuItem and addDeleteMenuItem
			// dereference it, so this must run before they are called.
			if (_labelManager == null) {
				_labelManager = LabelManager.getInstance();
			}

			Locale requestLocale = request.getLocale();
			// Passed to the label lookups so that menu labels resolve in the requester's locale.
			ResourceBundle nlsRB = ResourceBundle.getBundle("nls.ScorecardResources", requestLocale);

			// The objective comes from the session's current objective, not from the loaded
			// object, so each row is read against whichever objective the user has selected.
			BPMObjective exeObjective = QueryExecutionHelper.findExecutionByExecutionOID(request, 
					                                                                     state.getCurrentObjective());
			if (exeObjective != null) {
			  // The row's value is found by the BPMObject's ID, which therefore must be a value
			  // OID.
			  BPMObjectiveValue exeObjectiveValue = QueryExecutionValueHelper.findExecutionValueByExecutionValueOID(request,
                                                                                                 object.getObjectID());	

			if (exeObjectiveValue != null) {
				
				int ovType;
				// The type is resolved from the objective that owns the value, which can differ
				// from the session objective looked up above.
				int metricValueType = FormatUtil.getObjectiveValueType(request, exeObjectiveValue.getObjective_OID());
				
				// an unknown value type (-1) falls back to type 1
			    if (metricValueType != -1) {
					ovType = metricValueType;
			    } else {
					ovType = BPMObjective.VALUE_TYPE_NUMBER;
			    }								
			    String overallPerformance = "";
			    // Boolean and status types are passed as their constants and every other type as
			    // ovType, so the display string always follows the resolved type.
			    if (ovType == BPMObjective.VALUE_TYPE_BOOLEAN) {
			    	overallPerformance = FormatUtil.getMetricDisplayValue(request.getLocale()
				    						  	     , BPMObjective.VALUE_TYPE_BOOLEAN
					  	  	   					  	 , exeObjectiveValue.getActual());
			    } else if (ovType == BPMObjective.VALUE_TYPE_STATUS) {
			  	overallPerformance = FormatUtil.getMetricDisplayValue(request.getLocale()
				                                       						 , BPMObjective.VALUE_TYPE_STATUS
					  	  	                    					 , exeObjectiveValue.getActual());
			    }else {
			  	overallPerformance = FormatUtil.getMetricDisplayValue(request.getLocale()
					                                       				  	         , ovType
				  	  	                                  			  	             , exeObjectiveValue.getActual());
			    }											
				
				if (logger.isLogging(111)) 
					logger.text(111, "load", "BPMObjectLoaderActualValue Value:" + exeObjectiveValue.getActual());
				
				String leftPadValue = "4px";

				ArrayList params = new ArrayList();
				// A single params list, holding the object ID as a URL parameter, is shared by the
				// Edit and Delete items.
				String objectID = BPMDBUtil.getStringObjectID(object.getObjectID());
				params.add(new BPMParam(ScorecardConstants.URL_OBJECT_ID, objectID));
				boolean isEnable = false;
				// Both conditions are needed, edit permission on the objective and a manual data
				// source; when either fails the items are still shown, but with no action set.
				if ((exeObjective != null) 
					&& ApprovalUtil.hasEditObjectivePermissions(request, exeObjective)
					&& ActualValue.isDatasourceManual(request)) {
					
					isEnable = true;
				}

				ArrayList menuItems = new ArrayList();
				addEditMenuItem(request, menuItems, object, params, isEnable, nlsRB);
				addDeleteMenuItem(request, menuItems, object, params, isEnable, nlsRB);

				// The first cell shows the formatted value and opens the Edit/Delete menu,
				// indented by leftPadValue.
				BPMObjectAttributeContextMenuText attrText 
					   = new BPMObjectAttributeContextMenuText(exeObjectiveValue.getObjectID(), 
			   			                                       overallPerformance, menuItems);
				attrText.setPaddingLeft(leftPadValue);
				row.add(attrText);

				// The value's time is read as milliseconds since the epoch.
				Date date = new Date(exeObjectiveValue.getTime());
				if (logger.isLogging(111)) 
					logger.text(111, "load", "BPMObjectLoaderActualValue Date:" + date.toString());
				// The date cell is shifted by the client's timezone offset kept in the session
				// state.
				String sDate = TimeUtil.formatDate(
								   request.getLocale(), date, state.getClientTimezoneOffset()); 

				row.add(new BPMObjectAttributeText(sDate));

				// The instant is shifted to the client zone before being placed in a default-zone
				// calendar, and is then formatted in MEDIUM time style for the request locale.
				GregorianCalendar calendar = new GregorianCalendar(
												TimeZone.getDefault(),
												request.getLocale());
				calendar.setTime(TimeUtil.convertToClientTimeZone(
                                 date, 
                                 state.getClientTimezoneOffset())); 
				String sTime = DateFormat.getTimeInstance(
								   DateFormat.MEDIUM, request.getLocale()).format(calendar.getTime());
				if (logger.isLogging(111)) 
					logger.text(111, "load", "BPMObjectLoaderActualValue Time:" + sTime);
				row.add(new BPMObjectAttributeText(sTime));

				Date lastModDate = exeObjectiveValue.getLastModified();			
				// The fourth cell joins a short date and a medium time, both shifted to the client
				// zone, as in "<short date> <medium time>".
				String lastModObject = getFormattedDateTime(request.getLocale(), lastModDate, state.getClientTimezoneOffset());
				if (logger.isLogging(111)) 
					logger.text(111, "load", "BPMObjectLoaderActualValue Time:" + lastModObject);
				row.add(new BPMObjectAttributeText(lastModObject));

				// Reached only when both the objective and the value were found.
				object.setAttributes(row);
			}
			}
		} catch (WBPMCommandException wbpmce) {
			// Errors for insufficient permission are dropped without logging, so such users get a
			// row with no attributes and no log noise.
			if (wbpmce.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) logger.text(100, "load", "WBPMCommandException", wbpmce);
			}
		} catch (InitializeException e) {
			if (logger.isLogging(100)) logger.text(100, "load", "WBPMCommandException", e);
		}

		if (logger.isLogging(111)) logger.exit(111, "load");
	}

	/**
	 * Formats the date in SHORT style and the time in MEDIUM style, each adjusted by
	 * timezoneOffset minutes or units as TimeUtil defines, and joins them with a single space.
	 */
	public static String getFormattedDateTime(Locale requestLocale, Date date, int timezoneOffset) {
		String sDate = TimeUtil.formatDateWithFormat(
				requestLocale, date, timezoneOffset, DateFormat.SHORT);
		String sTime = TimeUtil.formatTimeWithFormat(
				requestLocale, date, timezoneOffset, DateFormat.MEDIUM);
		
		return (sDate + " " + sTime);
	}

    /**
     * Adds a localized Edit item to menuItems; the action is set only when isEnable is true, while
     * the parameters are attached in every case.
     */
    private void addEditMenuItem(PortletRequest request,
					                   ArrayList menuItems, 
					                   BPMObject object, 
					                   ArrayList params,
                             boolean isEnable,
					                   ResourceBundle nlsRB) { 							 

		if (logger.isLogging(111)) logger.entry(111, "addEditMenuItem");

		BPMMenuItem menuitem = new BPMMenuItem(_labelManager.getLabelByKey("wbse.scorecard.toolbar.actualvalue.edit", 
				                                                                    request.getLocale(), nlsRB));
		if (isEnable) {
			menuitem.setAction(ScorecardConstants.ACTUAL_VALUES_EDIT_ACTION);
		}
		menuitem.setActionParameters(params);
		menuItems.add(menuitem);
		
		if (logger.isLogging(111)) logger.exit(111, "addEditMenuItem");
    }
	
    /**
     * Adds a localized Delete item the same way as the Edit item, and also names the client-side
     * JavaScript function confirmActualValuesDelete for the item.
     */
    private void addDeleteMenuItem(PortletRequest request,
                                   ArrayList menuItems,
                                   BPMObject object,
                                   ArrayList params,
                                   boolean isEnable,
                                   ResourceBundle nlsRB) {
    
	if (logger.isLogging(111)) logger.entry(111, "addDeleteMenuItem");
	BPMMenuItem menuitem = new BPMMenuItem(_labelManager.getLabelByKey("wbse.scorecard.toolbar.actualvalue.delete", 
			                               request.getLocale(), nlsRB));
	if (isEnable) {
		menuitem.setAction(ScorecardConstants.ACTUAL_VALUES_DELETE_ACTION);
	}	
	menuitem.setActionParameters(params);
	menuitem.setJavaScriptFunctionName("confirmActualValuesDelete");
	menuItems.add(menuitem);
	
	if (logger.isLogging(111)) logger.exit(111, "addDeleteMenuItem");
    }
}
