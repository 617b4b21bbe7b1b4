package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.page.IPageManager;
import com.ibm.psw.wcl.tags.core.WJspPage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class WclObjectUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static Logger logger = LogManager.getLogManager().getLogger(WclObjectUtil.wclObjectUtilClass == null ? (WclObjectUtil.wclObjectUtilClass = loadClass("com.ibm.lwp.bpm.portlet.scorecard.utils.WclObjectUtil")) : WclObjectUtil.wclObjectUtilClass);
    static Class wclObjectUtilClass;

    private static <T extends Throwable> void sneakyThrow2(Throwable t)
            throws T {
        throw (T) t;
    }

    /**
     * Returns an object from a WCL page attribute
     *
     * @param facade the wcl facade
     * @param request the current servlet request
     * @param pageName the name of the WCL page
     * @param objectName the name of the WCL object
     * @return the object or null if the object cannot be retrieved
     */
    public static Object getWCLObject(WclFacade facade, HttpServletRequest request, String pageName, String objectName) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getWCLObject: pageName = " + pageName + ", objectName = " + objectName);
        }

        // Object to retrieve
        Object object = null;

        // With no facade, null is returned without touching the request.
        if (facade != null) {
            try {
                // getSession() creates a session if none exists, unlike the overload below.
                ServletContext servletContext = (request.getSession()).getServletContext();
                TriggerContext context = new TriggerContext(request, servletContext, null, null, null, null);

                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "Trigger Context: " + context);
                }

                IPageManager pm = facade.getPageManager(context);
                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "Page Manager: " + pm);
                }

                // A page of another type throws ClassCastException, which the catch below turns
                // into a null result.
                WJspPage wclPage = (WJspPage) pm.getPage(context, pageName);
                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "WCL JSP Page: " + wclPage);
                }

                if (wclPage != null) {
                    object = wclPage.getAttribute(objectName);
                } else {
                    if (logger.isLogging(111)) {
                        logger.text(111, "getWCLObject", "Unable to find WCL page " + pageName);
                    }
                }

            } catch (Exception e) {
                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "Exception trying to find object " + objectName + " in WCL page " + pageName + ": "
                                                                 + e.getMessage());
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "object = " + object);
        }

        // return the object or null
        return object;
    }

    /**
     * Returns an object from a WCL page, using the WCL facade stored in the
     * session under the given key.
     *
     * @param request the current servlet request
     * @param pageName the name of the WCL page
     * @param objectName the name of the WCL object
     * @param objectKey the session key of the WCL facade
     * @return the object or null if the object cannot be retrieved
     */
    public static Object getWCLObject(HttpServletRequest request, String pageName, String objectName, String objectKey) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getWCLObject");
        }

        // Get the WCL facade for the current session
        HttpSession session = request.getSession(false);
        WclFacade facade = session == null ? null : (WclFacade) session.getAttribute(objectKey);

        // Exit is logged before delegating, so the overload's own entry and exit lines follow it
        // in the log.
        if (logger.isLogging(111)) {
            logger.exit(111, "getWCLObject");
        }

        return getWCLObject(facade, request, pageName, objectName);
    }

    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e));
            }

        } catch (Throwable t) {
            sneakyThrow2(t);
            return null;
        }

    }

}
