/*
 * Builds request-specific URL pieces from the portal base: the path to theme resources, chosen by
 * the active theme's resource root, and an image src attribute that is only set for secure
 * requests.
 */
package com.ibm.lwp.bpm.ui.util;

import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public class URLUtil {

    
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  static Class class$com$ibm$lwp$bpm$ui$util$URLUtil;
  /**
   * Unlike the other util classes, this logger is final.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(
    class$com$ibm$lwp$bpm$ui$util$URLUtil == null ?
          (class$com$ibm$lwp$bpm$ui$util$URLUtil =
             loadClass("com.ibm.lwp.bpm.ui.util.URLUtil")) :
          class$com$ibm$lwp$bpm$ui$util$URLUtil);
  
  /**
   * Example: with the resource root "wbseTheme" the result is portalBase +
   * "/themes/html/wbseTheme/psw". Any other root gives portalBase + "/themes/html/psw".
   */
  public static String getWclResourcePath(PortletRequest request) {
      if (logger.isLogging(111)) {
          logger.entry(111, "getWclResourcePath");
      }
      String resourceRoot = null;
      String retValue = null;
      // The portal base is computed outside the try, so the fallback path can use it; an exception
      // thrown by getPortalBase reaches the caller.
      String portalBase = BaseURLUtil.getPortalBase(request);
      
      try {
        resourceRoot = ThemeHelper.getInstance().getTheme(request).getResourceRoot();
          if (logger.isLogging(111)) {
              logger.text(111, "getWclResourcePath", "theme = " + resourceRoot);
          }
          
          // A null resource root throws NullPointerException here, which the catch turns into the
          // default path.
          if (resourceRoot.equals("wbseTheme")) {
        	  retValue = portalBase + "/themes/html/" + resourceRoot + "/psw";
          }
          else {
        	  retValue = portalBase + "/themes/html/psw";
          }
      }
      catch (Exception e) {
    	  // Any failure while reading the theme falls back to the same default path as a
    	  // non-matching theme.
    	  retValue = portalBase + "/themes/html/psw";
      }
              
       if (logger.isLogging(111)) {
          logger.exit(111, "getWclResourcePath", retValue);
      }
      return retValue;
  }
  
  /**
   * The value is computed for each request. Whether the request is secure, through isSecure,
   * decides the value returned to that caller.
   */
  public static String getDummyURL(ServletRequest request) {
      String url = null;
      // Example: a secure request gives ` src="` + portal base + `/themes/html/clearPixel.gif"`,
      // with a leading space. A non-secure request gives the empty string, so no attribute is
      // emitted.
      if (request.isSecure()) {                  
          url = " src=\"" + BaseURLUtil.getPortalBase(request) + "/themes/html/clearPixel.gif" + "\"";
      } else {
          url = "";
      }
      return url;
  }

  // Loads a class by name for the logger lookup
  static Class loadClass(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          // Keeps the ClassNotFoundException as the cause of the error thrown during logger
          // set-up.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
  }
}
