/*
 * Two ways to obtain a Puma User: the user bound to the current request's model context, and a
 * user looked up by ID. Both return null when the lookup throws.
 */
package com.ibm.lwp.bpm.ui.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.puma.Puma;

import org.apache.jetspeed.portlet.PortletRequest;

/*
 * Utility class to deal with portal user info 
 *
 */


public class PortalUserUtil {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static Class class$com$ibm$lwp$bpm$ui$util$PortalUserUtil;
  private static Logger logger = LogManager.getLogManager().getLogger(
    class$com$ibm$lwp$bpm$ui$util$PortalUserUtil == null ?
          (class$com$ibm$lwp$bpm$ui$util$PortalUserUtil =
             loadClass("com.ibm.lwp.bpm.ui.util.PortalUserUtil")) :
          class$com$ibm$lwp$bpm$ui$util$PortalUserUtil);

  /**
   * Reads the user from the model context of the request and casts it to the Puma User type; any
   * exception, including a failed cast, is printed and null is returned.
   */
  public static User getCurrentPortalPumaUser(String userUid, PortletRequest request) {
    User retUser = null;
    try {
        ModelUtil mutil = ModelUtil.from(request);
        retUser = (User) mutil.getModelContext().getUser();

    } catch (Exception e) {
        e.printStackTrace();
    }
    return retUser;
  }

  /**
   * Looks up a user with Puma.findUserById, passing portalUserName as the ID. On failure it logs
   * only when level 111 is on, prints no stack trace, and returns null.
   */
  public static User getPortalPumaUser(String portalUserName, PortletRequest request) {
    User tempUser = null;

    try {
    	tempUser = Puma.findUserById(portalUserName);
	} catch (Exception e) {
    	if (logger.isLogging(111)) {
        	logger.text(111, "getPortalPumaUser", "Get User by portalUserName: " + portalUserName + " failed", e);
        }
    }
    return tempUser;
  }

  // Loads a class by name for the logger lookup
  static Class loadClass(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          // Turns a missing class into NoClassDefFoundError with the original exception as its
          // cause.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
  }

}
