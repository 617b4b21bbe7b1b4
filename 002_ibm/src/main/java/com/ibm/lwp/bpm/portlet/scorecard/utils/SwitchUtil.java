/*
 * Declares no public methods; it only sets up a class-level logger at load time by resolving its
 * own class through classForName.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class SwitchUtil {
    
    /**
     * Needed by the Logger
     */
     static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException x) {
        // initCause keeps the ClassNotFoundException as the cause, and the cast is needed because
        // initCause returns Throwable.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
      }
    }

    // Logger
    static Class switchUtilClass;
    /**
     * Evaluated during static initialization, so a failed lookup makes the class unusable.
     */
    private static Logger logger = LogManager.getLogManager().getLogger((switchUtilClass == null) ? (switchUtilClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.SwitchUtil")) : switchUtilClass);

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Samplefirm, 5724-S28, \251 Copyright Samplefirm 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Samplefirm.";

}
