/*
 * Holds shared string constants for the admin portlet: session and request attribute keys, tab
 * identifiers, flag values, quarter field names and icon paths. It also has a private lookup into
 * the nls.BpmAdmin message bundle.
 */
package com.ibm.lwp.bpm.admin;

import org.apache.struts.util.MessageResources;

public class BpmConstants {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Company, 5724-E76, "
      + "5655-R17, and 5655-M44, (C) Copyright Example Company 2001, 2007 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or "
      + "disclosure restricted by GSA ADP Schedule Contract with Example Company.";

  public static String CURRENT_TAB_INDEX = "current_tab_index";
  /**
   * Session key used both to store the WCL facade in processFacade and to read it back in
   * processWCLAction; the two must agree.
   */
  public static String WCL_FACADE_KEY = "wcl_facade_key";

  public static String TABLE_MODEL = "biz_unit_tbl_model";
  public static String TABLE_ID = "biz_unit_tbl";

  // Rollup scheduling constants
  public static final String ROLLUP_IS_SCHEDULED = "0";
  /**
   * Scheduled and immediate rollups are told apart by these one-character strings, not by numbers.
   */
  public static final String ROLLUP_IS_IMMEDIATE = "1";

  // Email constant
  public static final String EMAIL_IS_ENABLED = "1";

  public static String STATUS_MESSAGE = "status_message";
  public static String SUBMIT_REQUEST = "submit_request";
  public static String CANCEL_REQUEST = "cancel_request";
  public static String QUARTER_ONE = "quarterOne";
  public static String QUARTER_TWO = "quarterTwo";
  public static String QUARTER_THREE = "quarterThree";
  public static String QUARTER_FOUR = "quarterFour";
  public static String PERSPECTIVE_NAME = "perspective_name";
  public static String PERSPECTIVE_DESCRIPTION = "perspective_desc";
  public static String ORIGINAL_PERSPECTIVE_NAME = "original_perspective_name";
  public static String EMAIL_ENABLED = "email_enabled";
  public static String REDISPLAY_EMAIL_JSP = "redisplay_email_jsp";

  /**
   * Tab identifiers are plain lowercase names; the web service tab uses the plural webservices.
   */
  public static String PERSPECTIVE_TAB = "perspective";
  public static String GENERAL_TAB = "general";
  public static String FINANCIAL_TAB = "financial";
  public static String WEBSERVICE_TAB = "webservices";
  public static String EMAIL_TAB = "email";

  public static String TAB_INDEX = "tab_index";

  public static String PERSPECTIVE_BEAN = "perspectiveBean";
  public static String PERSPECTIVE_ACTION = "perspectiveAction";
  public static String PERSPECTIVE_ID = "perspectiveID";
  public static String EDIT_PERSPECTIVE = "editPerspective";

  public BpmConstants() {
  }

  /**
   * Looks the key up in the Struts MessageResources bundle named nls.BpmAdmin and returns its
   * message text.
   */
  private static String getResource(String key) {
    return MessageResources.getMessageResources("nls.BpmAdmin").getMessage(key);
  }


  /**
   * Both icon paths begin with a slash and share the /images/icons folder.
   */
  public final static String WSE_IMAGE_EDIT = "/images/icons/Edit.gif";
  public final static String WSE_IMAGE_DELETE = "/images/icons/Delete.gif";

}
