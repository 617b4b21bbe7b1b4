/*
 * Utility methods for the alerts portlet: they load the current or a given user's alerts into the
 * alerts table model, and look up localized alert messages and status or trend labels. They also
 * read configuration values, find objects stored on WCL pages, count table pages and sort alerts
 * by creation date. The table-filling methods build an AlertsEntry for the user and store the
 * user's BPM object ID in the session state cache. They then load the entry's children before
 * asking it to populate the table model. getLastPage reads the table model and the edit bean from
 * the portlet session, so it depends on both having been stored there. Nearly every method
 * brackets its work with trace calls that run only when logging at level 111 is enabled.
 */
package com.ibm.lwp.bpm.portlet.alerts.objects.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.StateBean;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertsEditBean;
import com.ibm.lwp.bpm.portlet.alerts.objects.AlertsEntry;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.bpm.ui.util.MembershipUtil;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.page.IPageManager;
import com.ibm.psw.wcl.tags.core.WJspPage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.MessageResources;

public class AlertsUtil {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, " +
		"5724-S28, " +
		"© Copyright Northwind Systems 2004 - 2007 - " +
		"All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$
	
    /**
     * Shared trace logger, resolved through class$ when the class is initialized; each trace call
     * below is guarded by isLogging(111), so the message strings are only concatenated when that
     * tracing is on.
     */
    private static Logger		logger = LogManager.getLogManager().getLogger(class$("com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil") ); //$NON-NLS-1$

	/**
	 * Parse the messageCode parameter to get the NLS message from
	 * the alerts resource bundle.
	 * @param request
	 * @param messageCode
	 * @return
	 */
	public static String getAlertNLSMessage(PortletRequest request, String messageCode, String params){

		if (logger.isLogging(111))
			logger.entry(111,"getAlertNLSMessage");  //$NON-NLS-1$
		
		MessageResources messages = null;
		// A null messageCode skips the lookup, so the caller gets this empty default back.
		String retMsg=AlertsConstants.EMPTY_STRING;
		try {
			messages = MessageResources.getMessageResources(AlertsConstants.ALERTS_RESOURCE_FILE);
			
			if (logger.isLogging(111))
				logger.text(111,"getAlertNLSMessage","messageKey="+messageCode); //$NON-NLS-1$ //$NON-NLS-2$

			if (messageCode!=null) {
				
				// Set before tokenizing and lookup so that, if either throws, the catch leaves the
				// raw message code as the result instead of the empty string.
				retMsg = messageCode;
				//params may contain separator for more than one parameter. 
				String sparams[] = AlertsUtil.getAlertParametersStringArray(params);
				
				if (logger.isLogging(111))
					logger.text(111,"getAlertNLSMessage","sparams="+sparams); //$NON-NLS-1$ //$NON-NLS-2$
				
				// Struts MessageResources substitutes the array entries into the bundle's message
				// pattern for this key.
				retMsg = messages.getMessage(messageCode, sparams);
				
				if (logger.isLogging(111))
					logger.text(111,"getAlertNLSMessage","retMsg is ="+retMsg); //$NON-NLS-1$ //$NON-NLS-2$

			} else if (logger.isLogging(111))
					logger.text(111,"getAlertNLSMessage","Error: messageKey is null"); //$NON-NLS-1$ //$NON-NLS-2$
				
		} catch (Exception e) {
			// Every failure is logged and printed but not rethrown, so callers always get a
			// string, either the code itself or the formatted text.
			if (logger.isLogging(111))
				logger.text(111,"getAlertNLSMessage","Exception occurred: "+e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
		}

		if (logger.isLogging(111))
			logger.exit(111,"getAlertNLSMessage",retMsg);  //$NON-NLS-1$
		return retMsg;
	}

	/**
	 * getAlertParametersStringArray builds an array of String parameters
	 * @param params
	 * @return
	 */
	public static String[] getAlertParametersStringArray(String params) {

		if (logger.isLogging(111))
			logger.entry(111,"getAlertParametersStringArray",params); //$NON-NLS-1$

		// StringTokenizer treats the separator as delimiter characters and returns no empty
		// tokens, so adjacent separators collapse and an empty params string yields a zero-length
		// array.
		StringTokenizer st = new StringTokenizer(params,AlertsConstants.ALERTS_PARAM_SEPARATOR);
		// countTokens is taken before any token is consumed, so the array is sized exactly to the
		// number of pieces the loop will fill.
		String[] sparams = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			sparams[i] = st.nextToken();
			if (logger.isLogging(111))
				logger.text(111,"getAlertParametersStringArray","param ["+ i +"]="+sparams[i]); //$NON-NLS-1$ //$NON-NLS-2$

			++i;
		}
		if (logger.isLogging(111))
			logger.exit(111,"getAlertParametersStringArray"); //$NON-NLS-1$

		return sparams;
	}

	public static void populateAlertsTableForCurrentPortalUser(PortletRequest request, ActionMessages msgs) {
		
		if (logger.isLogging(111))
			logger.entry(111,"populateAlertsTableForCurrentPortalUser"); //$NON-NLS-1$

		if (logger.isLogging(111))
			logger.text(111,"populateAlertsTableForCurrentPortalUser","getting current portal user ObjectID");  //$NON-NLS-1$//$NON-NLS-2$

		// Resolves the portal user behind this request, then delegates to populateAlertsTable. The
		// msgs argument is passed through unchanged.
		ObjectID user=WpsIDUtil.getUser(request).getObjectID();
		if (logger.isLogging(111))
			logger.text(111,"populateAlertsTableForCurrentPortalUser","calling AlertsUtil.populateAlertsTable for user ObjectID="+WpsIDUtil.getStringObjectID( user ));  //$NON-NLS-1$//$NON-NLS-2$
		
		AlertsUtil.populateAlertsTable(request, user, msgs);	
			
		if (logger.isLogging(111))
			logger.exit(111,"populateAlertsTableForCurrentPortalUser"); //$NON-NLS-1$
	}

	/**
	 * Populate the AlertsTable with the alerts of the given user
	 * @param request
	 * @param user
	 */
	public static void populateAlertsTable( PortletRequest request, ObjectID user, ActionMessages msgs ) {

		if (logger.isLogging(111))
			logger.entry(111,"populateAlertsTable"); //$NON-NLS-1$

		BPMObjectKey uKey=BPMObjectKey.getBPMObjectKey(user);
		
		if (logger.isLogging(111))
			logger.text(111,"populateAlertsTable","instantiating new AlertEntry"); //$NON-NLS-1$ //$NON-NLS-2$
			
		// A fresh entry is keyed by the user's BPMObjectKey and given both the portal ID and the
		// BPM ID of its owner before any children are loaded.
		AlertsEntry ae = new AlertsEntry(uKey);
		ae.setAlertsOwnerOID( user );

		// The per-session cache in StateBean maps portal user IDs to BPM object IDs. On a miss the
		// membership lookup runs once and its result is stored, so later calls for the same user
		// in this session skip it.
		BPMObjectID userBOID = StateBean.getState(request).getUserBPMOIDCacheManager().getUserBPMOID(user);
		if (userBOID == null) {
			userBOID = MembershipUtil.getBPMOidFromUserOid(user);
			StateBean.getState(request).getUserBPMOIDCacheManager().setUserBPMOID(user, userBOID);
		}
		ae.setAlertsOwnerBPMOID(userBOID);
		
		if (logger.isLogging(111))
			logger.text(111,"populateAlertsTable","instantiating alerts children for user ObjectID="+WpsIDUtil.getStringObjectID( user ));  //$NON-NLS-1$//$NON-NLS-2$
		// Children are loaded first, with true as the flag, and only then is the table model
		// populated from the same entry. The two calls must stay in this order.
		ae.loadChildren(true, request);
			
		if (logger.isLogging(111))	
			logger.text(111,"populateAlertsTable","populating alerts table model");  //$NON-NLS-1$//$NON-NLS-2$
		ae.populateAlertsTableModel( request );
		if (logger.isLogging(111))
			logger.exit(111,"populateAlertsTable"); //$NON-NLS-1$
	}

	/**
	 * Display portal or portlet error message in the 
	 * request object's status message.
	 * @param message
	 * @param s1
	 * @param s2
	 * @param request
	 */
    public static void addPortalErrorMessageToRequest(MessageCode message, String s1, String s2, HttpServletRequest request)
    {  	
        // Packs the two strings into positions 0 and 1 of the argument array in the order given,
        // then uses the array-based overload.
        Object[] strArray = new Object[2];
        strArray[0] = s1;
        strArray[1] = s2;
        addPortalErrorMessageToRequest(request, message, strArray);
    }

    public static void addPortalErrorMessageToRequest(MessageCode message, String s, HttpServletRequest request)
    {	
        // Single-argument form: the string becomes the only element of the argument array.
        Object[] strArray = {s};
        addPortalErrorMessageToRequest(request, message, strArray);
    }

    public static void addPortalErrorMessageToRequest(MessageCode message, HttpServletRequest request)
    {
        // Passing null selects the WpsException constructor that takes no arguments in the method
        // below.
        addPortalErrorMessageToRequest(request, message, null);
    }

    public static void addPortalErrorMessageToRequest(HttpServletRequest httpservletrequest, MessageCode message, Object aobj[])
    {    	
        if (logger.isLogging(111))
			logger.entry(111,"addPortalErrorMessageToRequest"); //$NON-NLS-1$

        WpsException wpsexception = null;
        // A null array builds the exception from the message code alone; otherwise the array is
        // handed over as the message arguments.
        if(aobj == null)
            wpsexception = new WpsException(message);
        else
            wpsexception = new WpsException(message, aobj);
        // The exception object itself is stored as the request attribute, and setAttribute
        // replaces any status message set earlier in the same request.
        httpservletrequest.setAttribute(AlertsConstants.ALERTS_STATUS_MESSAGE, wpsexception);
        
        if (logger.isLogging(111))
			logger.exit(111,"addPortalErrorMessageToRequest"); //$NON-NLS-1$
    }
    
	/**
	 * Reads an attribute from the portlet data, then from the portlet
	 * settings, falling back to the given default value
	 */
	public static String readAttributeFromConfig(String portletAttrName, String portletConfigAttrName, String defaultValue, PortletRequest req) {

		if (logger.isLogging(111))
			logger.entry(111,"readAttributeFromConfig",portletAttrName); //$NON-NLS-1$

		String returnValue = null;
				
		PortletData data = req.getData();								
		if (logger.isLogging(111))
			logger.text(111,"readAttributeFromConfig","PortletData = "+data); //$NON-NLS-1$ //$NON-NLS-2$

        // Read Portlet Settings
		PortletSettings portletSettings = req.getPortletSettings();
        if (logger.isLogging(111))
			logger.text(111,"readAttributeFromConfig","PortletSettings = "+portletSettings); //$NON-NLS-1$ //$NON-NLS-2$

        // Find attribute from Portlet Data
        String attrValue = (String) data.getAttribute(portletAttrName);
        
        // A value that is null or only whitespace counts as absent. For example, "  " in portlet
        // data falls through to the settings, while "10" is returned as is.
        if (attrValue != null && !attrValue.trim().equals(AlertsConstants.EMPTY_STRING)) {
        	returnValue = attrValue;
            if (logger.isLogging(111))
    			logger.text(111,"readAttributeFromConfig",portletAttrName + 
    					" found in portlet data => " + attrValue); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else {
	        // Read attribute from Portlet Settings
	        attrValue = portletSettings.getAttribute(portletConfigAttrName);
	        
	        // The same blank test applies to the settings value. If it fails too, defaultValue is
	        // returned unchanged, even if it is null.
	        if (attrValue != null && !attrValue.trim().equals(AlertsConstants.EMPTY_STRING)) {
	        	returnValue = attrValue;	
	            if (logger.isLogging(111))
	    			logger.text(111,"readAttributeFromConfig","default " + portletConfigAttrName + 
	    					" found in PortletSettings =>" + attrValue); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	        else {
            	returnValue = defaultValue;
                if (logger.isLogging(111))
        			logger.text(111,"readAttributeFromConfig", portletConfigAttrName +  //$NON-NLS-1$   
        					" is not defined in PortletSettings. Setting default value from constants => " + defaultValue); //$NON-NLS-1$
        	}
        }
        
		if (logger.isLogging(111))
			logger.exit(111,"readAttributeFromConfig",returnValue); //$NON-NLS-1$

		return returnValue;	
	}

	/**
	 * Find the specified page in WCL and return the appropriate object
	 * @param facade - WCL facade object
	 * @param request - servlet request object (session attributes)
	 * @param machineName - page name to find
	 * @param wclObjectName - object name from the WCL session
	 */
	public static Object getWCLObject(WclFacade facade, HttpServletRequest request, String machineName, String wclObjectName) {
		if (logger.isLogging(111))
			logger.entry(111, "getWCLObject: pageName = " + machineName + ", objectName = " + wclObjectName); //$NON-NLS-1$ //$NON-NLS-2$
		Object obj = null;
		// Without a facade nothing is looked up and null is returned.
		if (null != facade) {
			try {
				// The trigger context carries only the request and its session's servlet context;
				// the remaining four arguments are null.
				TriggerContext tc = new TriggerContext(request, request.getSession().getServletContext(), null, null, null, null);
				if (logger.isLogging(111))
					logger.text(111, "getWCLObject", "Trigger Context: " + tc); //$NON-NLS-1$ //$NON-NLS-2$
				IPageManager pm = facade.getPageManager(tc);
				if (logger.isLogging(111))
					logger.text(111, "getWCLObject", "Page Manager: " + pm); //$NON-NLS-1$ //$NON-NLS-2$
				// The page is looked up by its machine name and cast to WJspPage. A page of
				// another type ends in the catch below.
				WJspPage page = (WJspPage)pm.getPage(tc, machineName); 
				if (logger.isLogging(111))
					logger.text(111, "getWCLObject", "WCL JSP Page: " + page); //$NON-NLS-1$ //$NON-NLS-2$
				if (null != page) {
					// Null comes back when the page is missing, the attribute is unset, or any
					// exception is caught, so callers cannot tell these cases apart.
					obj = page.getAttribute(wclObjectName);
				} else {
					if (logger.isLogging(111))
						logger.text(111, "getWCLObject", "Unable to find WCL page " + machineName); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch(Exception e) {
				if (logger.isLogging(111))
					logger.text(111, "getWCLObject", "Exception trying to find object " + wclObjectName + " in WCL page " + machineName + ": " + e.getMessage());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
		if (logger.isLogging(111))
			logger.exit(111, "object = " + obj);
		return obj;
	}

	public static Object getWCLObject(HttpServletRequest request, String machineName, String wclObjectName, String facadeKey) {
		if (logger.isLogging(111))
			logger.entry(111, "getWCLObject");	 //$NON-NLS-1$
		// getSession(false) does not create a session; the facade is whatever object was stored
		// under facadeKey.
		WclFacade facade = (WclFacade) request.getSession(false).getAttribute(facadeKey);
		if (logger.isLogging(111))
			logger.exit(111, "getWCLObject");	 //$NON-NLS-1$
		return getWCLObject(facade, request, machineName, wclObjectName);
	}

	/**
	 * getLastPage returns last page number
	 */
	
	public static int getLastPage(PortletRequest request) {
		if (logger.isLogging(111))
			logger.entry(111,"getLastPage"); //$NON-NLS-1$
		
		// Stays -1 when no alerts table model is in the session.
		int lastPage=-1;
		BaseTableModel tableModel = (BaseTableModel) request.getSession().getAttribute(AlertsConstants.ALERTS_TABLEMODEL_KEY);
		if (logger.isLogging(111))
			logger.text(111,"getLastPage","BaseTableModel is null? =>"+tableModel); //$NON-NLS-1$ //$NON-NLS-2$
		if (tableModel != null) {
			AlertsEditBean aeb=AlertsEditBean.getInstanceFromSession(request);
			int nbrOfRows=tableModel.getRowCount();
			if (logger.isLogging(111))
				logger.text(111,"getLastPage","nbrOfRows="+nbrOfRows); //$NON-NLS-1$ //$NON-NLS-2$
			// The page size comes from the edit bean as a string and is parsed here; a non-numeric
			// value throws NumberFormatException out of this method.
			int alertsPerPage=Integer.parseInt(aeb.getNumberOfAlertsPerPage());
			if (logger.isLogging(111)) 
				logger.text(111,"getLastPage","alertsPerPage="+alertsPerPage); //$NON-NLS-1$ //$NON-NLS-2$
			// next will "always" round the total number of pages down to the number of pages
			Float floatPages=new Float(nbrOfRows/alertsPerPage);
			lastPage=floatPages.intValue();
			// one more page for the remaining rows when the row count is not a multiple of alertsPerPage
			if(nbrOfRows%alertsPerPage > 0){
			lastPage++;
			}
		}
		
		if (logger.isLogging(111))
			logger.exit(111,"getLastPage","lastPage="+lastPage); //$NON-NLS-1$ //$NON-NLS-2$

		return lastPage;
	}
	
	/**
	 * Returns the label associated with the key that is passed.
	 * The label is retrieved using the Label Manager.
	 * 
	 * @param labelKey
	 * @return
	 */
	public static String getStringFromLabelManager(String labelKey, Locale locale,
			ResourceBundle resourceBundle){
		// Falls back to the empty string when the label manager throws; the exception is only
		// printed.
		String returnValue = ""; //$NON-NLS-1$

			try {
				returnValue = LabelManager.getInstance().getLabelByKey(labelKey, locale, resourceBundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		return returnValue;
	}

	/**
	 * Maps the three BPMObjective status constants to scorecard label keys. Any other value, such
	 * as a status not yet computed, gets the alerts portlet's unknown-status key, so the result is
	 * never empty.
	 */
	public static String getLabelKeyForStatusValue(int value){
		
		String labelKey = ""; //$NON-NLS-1$

		// The key strings returned here can be passed to getStringFromLabelManager to get the
		// displayed text.
		if (value == BPMObjective.STATUS_GREEN){
		
            labelKey = "wbse.scorecard.text.status.green"; //$NON-NLS-1$
		}
		else if (value==BPMObjective.STATUS_YELLOW){
			
			labelKey = "wbse.scorecard.text.status.yellow"; //$NON-NLS-1$
		}
		else if (value==BPMObjective.STATUS_RED){
			labelKey = "wbse.scorecard.text.status.red"; //$NON-NLS-1$
		} else {
			labelKey = "wbpm.portlet.alerts.status.unknown"; //$NON-NLS-1$
		}
		
		return labelKey;
	}
	
	/**
	 * Same pattern as the status mapping: improving, level and worsening map to up, flat and down;
	 * every other value gets the unknown-trend key.
	 */
	public static String getLabelKeyForTrendValue(int value){
		
		String labelKey = ""; //$NON-NLS-1$

		if (value == BPMObjective.TREND_IMPROVING){
		
			labelKey = "wbse.scorecard.text.trend.up"; //$NON-NLS-1$
		}
		else if (value==BPMObjective.TREND_LEVEL){
			labelKey = "wbse.scorecard.text.trend.flat"; //$NON-NLS-1$
		}
		else if (value==BPMObjective.TREND_WORSENING){
			labelKey = "wbse.scorecard.text.trend.down"; //$NON-NLS-1$
		
		} else {
			labelKey = "wbpm.portlet.alerts.trend.unknown"; //$NON-NLS-1$
		}
		
		return labelKey;
	}
	
	
	/**
	 * Populate the AlertsTable with the alerts of the current portal user
	 * @param request
	 */
	public static void refreshAlertsTable(PortletRequest request){

		if (logger.isLogging(111))
			logger.entry(111,"refreshAlertsTable"); //$NON-NLS-1$
		
		// Repeats populateAlertsTable's steps for the current portal user: build the entry, set
		// the owner IDs through the session cache, load children, then populate the model.
		ObjectID user=WpsIDUtil.getUser(request).getObjectID();

		BPMObjectKey uKey=BPMObjectKey.getBPMObjectKey(user);
		
		if (logger.isLogging(111))
			logger.text(111,"populateAlertsTable","instantiating new AlertEntry"); //$NON-NLS-1$ //$NON-NLS-2$
			
		AlertsEntry ae = new AlertsEntry(uKey);
		ae.setAlertsOwnerOID( user );

		// Same cache-on-miss lookup of the user's BPM object ID as in populateAlertsTable.
		BPMObjectID userBOID = StateBean.getState(request).getUserBPMOIDCacheManager().getUserBPMOID(user);
		if (userBOID == null) {
			userBOID = MembershipUtil.getBPMOidFromUserOid(user);
			StateBean.getState(request).getUserBPMOIDCacheManager().setUserBPMOID(user, userBOID);
		}
		ae.setAlertsOwnerBPMOID(userBOID);
		
		if (logger.isLogging(111))
			logger.text(111,"refreshAlertsTable","instantiating alerts children for user ObjectID="+WpsIDUtil.getStringObjectID( user ));  //$NON-NLS-1$//$NON-NLS-2$
		// Children are reloaded with the same true flag before the model is rebuilt, keeping the
		// load-then-populate order.
		ae.loadChildren(true, request);
			
		if (logger.isLogging(111))	
			logger.text(111,"refreshAlertsTable","populating alerts table model");  //$NON-NLS-1$//$NON-NLS-2$
		ae.populateAlertsTableModel( request );
		if (logger.isLogging(111))
			logger.exit(111,"refreshAlertsTable"); //$NON-NLS-1$
	}
	
	/**
	 *  This method sorts the alerts based on created date, newest first
	 */
	public static List sortAlertsByDate(List alertCollection)
	{
		if (logger.isLogging(111))
			logger.entry(111,"sortAlertsByDate"); //$NON-NLS-1$
		
		// Sorts the caller's list in place and returns that same list. Every element must be a
		// BPMAlert, or the cast throws ClassCastException.
		Collections.sort(alertCollection, new Comparator() { 
            public int compare(Object o1, Object o2) {
    			BPMAlert a1 = (BPMAlert) o1;
    			BPMAlert a2 = (BPMAlert) o2;
    			// Both created values are reduced to millisecond Dates, so alerts are compared
    			// only by their instant in time.
    			Date date1 = new Date( a1.getCreated().getTime() ) ;
    			Date date2 = new Date( a2.getCreated().getTime() ) ;
            	
            	// The arguments are reversed (date2 against date1), which puts later dates first.
            	// Collections.sort is stable, so alerts with equal timestamps keep their relative
            	// order.
            	return date2.compareTo(date1);
            }
		});
		
		if (logger.isLogging(111))
			logger.exit(111,"sortAlertsByDate"); //$NON-NLS-1$
		
		return alertCollection;
	}
	
	public static void tracePrint(String out){
		// The text is written as a trace entry record only when level 111 is enabled; otherwise
		// the call does nothing.
		if (logger.isLogging(111))
			logger.entry(111,"traceOut",out); //$NON-NLS-1$
	}
	
	/**
	 * Load a class by name
	 */
    static Class class$(String s)
    {
        Class class1;
        try
        {
            // Used by the logger initializer to turn this class's fully qualified name into its
            // Class object.
            class1 = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // The checked ClassNotFoundException is wrapped as the cause of an unchecked
            // NoClassDefFoundError. If the name does not resolve during static initialization of
            // the logger, the class itself fails to initialize.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
        return class1;
    }

    
}
