/*
 * Shared string constants for the alerts portlet: attribute and session keys, resource bundle base
 * names, pager commands, message ids, preference names and their defaults. All values are plain
 * strings, so callers must parse numbers and booleans themselves. The fields are public static but
 * not final, so any code can reassign them at runtime and every user of this class sees the
 * change.
 */
package com.ibm.lwp.bpm.portlet.alerts;

import java.io.Serializable;

public class AlertsConstants implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Base name differs from ALERTS_RESOURCE_FILE further down, which points to a separate bundle
	 * despite the near-identical constant name.
	 */
	public static String ALERTS_RESOURCES_FILE = "nls.AlertsResources";
	public static String EMPTY_STRING = "";
	public static String ALERTS_STATUS_MESSAGE = "ALERTS_STATUS_MESSAGE";
	//Facade constants
	public static String WCL_FACADE_KEY = "alerts_wcl_facade_key";
	public static String WCL_FACADE_PATH = "/wps/wcl50";
	//Portlet constants
	public static String PORTLET_CONFIG = "alerts_portlet_config";
	public static String PAGE_NAME = "alerts_page_name";
	public static String CURRENT_OBJECT = "alerts_current_object";
	public static String ALERTS_BEAN_OBJECT = "alertBean";
	public static String ALERTS_OID_KEY = "serialnumber";
	public static String PUMA_EMAIL_ADDRESS_ATTRIB = "ibm-primaryEmail";
	
	//TABLE CONSTANTS
	public static String ALERTS_WTABLE_KEY="alerts_wtable_key";
	public static String ALERTS_TABLEMODEL_KEY="alerts_table_key";
	public static String ALERTS_EXISTENCE_KEY="alerts_existence";
	public static String ALERTS_RESOURCE_FILE = "nls.AlertMessages";
	/**
	 * A single comma, so any value that itself holds a comma splits into extra parts wherever this
	 * is used to split joined parameters.
	 */
	public static String ALERTS_PARAM_SEPARATOR = ",";	
	
	public static String BPM_ROOT_USER_ORG_ID = "9_0_A";
	//Pager Commands
	public static String ALERTS_PAGES_FIRST = "-1";
	public static String ALERTS_PAGES_PREVIOUS = "-2";
	public static String ALERTS_PAGES_NEXT = "-3";
	public static String ALERTS_PAGES_LAST = "-4";
	
	//Logger Constants
	public static String LOGGER_TRACE_MEDIUM = String.valueOf(111);
	
	//Message Constants
	//Definitions for Error type Messages
	public static String ALERTS_GENERIC_ERROR_ID="wbpm_alerts_generic_error";
	public static String ALERTS_ERROR_ID="wbpm_alerts_error";
	// Definitions for Informational type Messages
	public static String ALERTS_GENERIC_MESSAGE_ID="wbpm_alerts_generic_message";
	public static String ALERTS_MESSAGE_ID="wbpm_alerts_message";
	
	public static String TRUE_STRING = "true";
	public static String FALSE_STRING = "false";
	
	//Attributes Constants
	public static String ALERTS_SHOW_COMPL_ATTRIBUTE = "_wbse_show_completed_alerts";
	public static String ALERTS_PAGE_SIZE_ATTRIBUTE = "_wbse_alerts_page_size";
	public static String ALERTS_COMPL_NDAYS_ATTRIBUTE = "_wbse_completed_alerts_days";
	public static String USER_PICTURES_ATTRIBUTE = "_wbse_user_pictures_location";
	
	//Default Values for attributes
	public static String DEFAULT_ALERTS_SHOW_COMPL_ATTRIBUTE = "showCompletedAlerts";
	public static String DEFAULT_ALERTS_PAGE_SIZE_ATTRIBUTE = "alertsPageSize";
	public static String DEFAULT_ALERTS_COMPL_NDAYS_ATTRIBUTE = "numberOfDaysToShowCompletedAlerts";
	public static String DEFAULT_USER_PICTURES_ATTRIBUTE = "userPicturesLocation";
	
	/**
	 * Defaults are text: "false" equals FALSE_STRING, and "7" and "5" give 7 and 5 only after
	 * Integer.parseInt.
	 */
	public static String DEFAULT_ALERTS_SHOW_COMPL_VALUE ="false";
	public static String DEFAULT_ALERTS_COMPL_NDAYS_VALUE = "7";
	public static String DEFAULT_ALERTS_PAGE_SIZE_VALUE = "5";
	public static String ALERTS_EDIT_BEAN_SESSION_KEY = "alerts_common_session_edit_bean";
	
	public static String USER_PICTURE_PLACE_HOLDER_URL = "/images/epict_ph.gif";
	
	
	public static String USER_OID_MANAGER="user_oid_manager";
	public static String USER_BPMOID_MANAGER="user_bpmoid_manager" ;
	
	public static String REFRESH_ALERTS="refresh_alerts";
}
