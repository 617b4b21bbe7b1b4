/*
 * Builds portlet URLs from a Struts action string, prints request and session contents for
 * debugging, and keeps the accessible-menu flag. Each URL helper asks the shared PortletApiUtils
 * instance for a URI object, then adds parameters to it in place or turns it into a string. If
 * that instance is unavailable or a call throws, the helpers print the stack trace and return
 * null, "" or nothing instead of passing the error on. The dump helpers write either raw text to
 * System.out or HTML-escaped lines to a JspWriter. The menu flag is on whenever the
 * LAI_ACCESSIBLE_MENUS_KEY attribute exists, whatever its value.
 */
package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.common.PortletApiUtils;
import com.ibm.wps.struts.common.PortletURIAttributes;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Commonly used utility methods for portlet URLs, request and session
 * dumps and the accessible menu mode.
 */
public class BPMUtil {

    /**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor " + "2004 - 2007 - All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Private logging member.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.ui.BPMUtil.class);

    /**
     * Session attribute key that marks accessible menu mode.
     */
    public static String LAI_ACCESSIBLE_MENUS_KEY = "lai_accessible_menus_key";

    /**
     * Session attribute string to indicate the user has toggled into accessible menus.
     */
    public static String YES_STRING = "Yes";
    /**
     * Get a portlet URL.
     */
    public static Object getURL(PortletRequest portlet_request, String action) {
        // Starting at null means both a missing utility instance and any caught exception give the
        // caller null.
        Object retObj = null;
        try {
            PortletApiUtils papiu = PortletApiUtils.getInstance();
            if (papiu == null) {
                return (retObj);
            }
            // The URI object's type comes from PortletApiUtils, which is why it is passed back as
            // a plain Object for the addParameter helper below.
            retObj = papiu.createPortletURIWithStrutsURL(portlet_request, action);
        } catch (Exception exc) {
            // Any failure is printed and swallowed, so callers must check the result for null.
            exc.printStackTrace();
        }
        return (retObj);
    }

    /**
     * Get a portlet URL of the given URI type.
     */
    public static Object getURL(PortletRequest portlet_request, String action, String uriType) {
        Object retObj = null;
        try {
            PortletApiUtils papiu = PortletApiUtils.getInstance();
            if (papiu == null) {
                return (retObj);
            }
            // Only the URI type is set on the attributes; everything else keeps the attribute
            // object's defaults.
            PortletURIAttributes attrs = new PortletURIAttributes();
            attrs.setUriType(uriType);
            retObj = papiu.createPortletURIWithStrutsURL(portlet_request, action, attrs);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return (retObj);
    }

    /**
     * Get a portlet URL with parameter and value in String format
     */
    public static String getURLString(PortletRequest portlet_request, String action, String parm, String value) {
        // Unlike getURL, failure yields the empty string rather than null, so the result can go
        // straight into page text.
        String retStr = "";
        try {
            PortletApiUtils papiu = PortletApiUtils.getInstance();
            if (papiu == null) {
                return (retStr);
            }
            Object retObj = papiu.createPortletURIWithStrutsURL(portlet_request, action);
            // The parameter is added to the URI object in place before it is made into a string;
            // if the URI is null, an exception is raised here or at toString and the catch returns
            // "".
            papiu.addParameter(retObj, parm, value);
            retStr = retObj.toString();

        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return (retStr);
    }

    /**
     * Get a portlet URL with the given parameters in String format
     */
    public static String getURLString(PortletRequest portlet_request, String action, ArrayList params) {

        String retStr = "";
        try {
            PortletApiUtils papiu = PortletApiUtils.getInstance();
            if (papiu == null) {
                return (retStr);
            }
            Object retObj = papiu.createPortletURIWithStrutsURL(portlet_request, action);
            // A null URI leaves the result as "", and a null list gives the bare action URL with
            // no parameters added.
            if (retObj != null) {
                if (params != null)
                    for (int stm = 0; stm < params.size(); stm++) {
                        // Every element must be a BPMParam; any other type throws
                        // ClassCastException, and the catch then returns "" even if earlier
                        // parameters were already added.
                        BPMParam bpmp = (BPMParam) params.get(stm);
                        papiu.addParameter(retObj, bpmp.getKey(), bpmp.getValue());
                    }
                retStr = retObj.toString();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return (retStr);
    }

    /**
     * Add a parameter to a portlet URL.
     */
    public static void addParameter(Object portletUri, String parm, String value) {
        try {
            PortletApiUtils papiu = PortletApiUtils.getInstance();
            if (papiu == null) {
                return;
            }
            // A null URI is ignored silently, so this can be chained after a getURL call that
            // failed.
            if (portletUri != null) {
                papiu.addParameter(portletUri, parm, value);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Dump the portlet request to system out.
     */
    public static void dumpRequest(PortletRequest request) {
        try {
            Enumeration reqEnum;
            String key;
            // Attributes are listed first, then parameters; a null enumeration skips its whole
            // section, heading included.
            reqEnum = request.getAttributeNames();
            if (reqEnum != null) {
                System.out.println("All request attributes:");
                while (reqEnum.hasMoreElements()) {
                    key = (String) reqEnum.nextElement();
                    // String concatenation prints a null attribute value as "null" instead of
                    // throwing.
                    System.out.println("Attribute:" + key + "==" + request.getAttribute(key));
                }
            }

            reqEnum = request.getParameterNames();
            if (reqEnum != null) {
                System.out.println("All request parameters:");
                while (reqEnum.hasMoreElements()) {
                    key = (String) reqEnum.nextElement();
                    System.out.println("Parameter:" + key + "==" + request.getParameter(key));
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Dump the portlet request to the JSP writer.
     */
    public static void dumpRequest(PortletRequest request, JspWriter out) {
        try {
            Enumeration reqEnum;
            String key;
            reqEnum = request.getAttributeNames();
            if (reqEnum != null) {
                out.println("All request attributes:<br>");
                while (reqEnum.hasMoreElements()) {
                    key = (String) reqEnum.nextElement();
                    // Keys and values are HTML-escaped because this text goes into the rendered
                    // page, and each line ends with a br tag so lines stay apart in the browser.
                    out.println("Attribute:" + escapeHtml(key) + "==" + escapeHtml(request.getAttribute(key)) + "<br>");
                }
            }

            reqEnum = request.getParameterNames();
            if (reqEnum != null) {
                out.println("All request parameters:<br>");
                while (reqEnum.hasMoreElements()) {
                    key = (String) reqEnum.nextElement();
                    out.println("Parameter:" + escapeHtml(key) + "==" + escapeHtml(request.getParameter(key)) + "<br>");
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Dump the portlet session to system out.
     */
    public static void dumpSession(PortletRequest request) {
        try {
            // Without a portlet session nothing is printed at all, not even the heading.
            PortletSession psess = request.getPortletSession();
            if (psess == null) {
                return;
            }
            Enumeration sessEnum;
            String key;
            sessEnum = psess.getAttributeNames();
            if (sessEnum != null) {
                System.out.println("All session attributes:");
                while (sessEnum.hasMoreElements()) {
                    key = (String) sessEnum.nextElement();
                    System.out.println("Attribute:" + key + "==" + psess.getAttribute(key));
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Dump the portlet session to the JSP writer.
     */
    public static void dumpSession(PortletRequest request, JspWriter out) {
        try {
            PortletSession psess = request.getPortletSession();
            if (psess == null) {
                return;
            }
            Enumeration sessEnum;
            String key;
            sessEnum = psess.getAttributeNames();
            if (sessEnum != null) {

                out.println("All session attributes:<br>");
                while (sessEnum.hasMoreElements()) {
                    key = (String) sessEnum.nextElement();
                    out.println("Attribute:" + escapeHtml(key) + "==" + escapeHtml(psess.getAttribute(key)) + "<br>");
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Encode a value as HTML text.
     */
    private static String escapeHtml(Object value) {
        // String.valueOf turns a null value into the text "null", so this never fails on null
        // input.
        String text = String.valueOf(value);
        // The capacity is only a starting size. The buffer grows as entities are appended, for
        // example "a<b" (3 chars) becomes "a&lt;b" (6 chars).
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Five characters are replaced with entities, for example He said "hi" becomes He said
            // &quot;hi&quot;; all other characters pass through unchanged.
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Determine what type of menus to display.
     * @param session the http session
     * @return boolean true if the user has toggled into Accessible Menu mode, else false
     */
    public static boolean isToggledToAccessibleMenus(HttpSession session) {

        if (logger.isLogging(111))
            logger.entry(111, "isToggledToAccessibleMenus");

        // Only the attribute's presence is checked; its stored value is never compared with
        // YES_STRING.
        boolean toggledToAccessibleMenus = (AppContext.getAttribute(session, LAI_ACCESSIBLE_MENUS_KEY) != null);
        if (logger.isLogging(111))
            logger.exit(111, "isToggledToAccessibleMenus", toggledToAccessibleMenus);
        return toggledToAccessibleMenus;
    }

    /**
     * Delegates through the request's HTTP session so both overloads read the same attribute.
     */
    public static boolean isToggledToAccessibleMenus(PortletRequest request) {
        return isToggledToAccessibleMenus(request.getSession());

    }

    /**
     * Set whether or not the user has toggled into Accessible Menu mode.
     * 
     * @param toggled     boolean  Is the user toggled into Accessible Menu mode
     */
    public static void setToggledToAccessibleMenus(PortletRequest request, boolean toggled) {
        if (logger.isLogging(111))
            logger.entry(111, "setToggledToAccessibleMenus", new Boolean(toggled));

        // store value in HTTP session
        if (toggled) {
            // Any non-null value would switch the mode on; YES_STRING is just the value stored.
            AppContext.setAttribute(request, LAI_ACCESSIBLE_MENUS_KEY, YES_STRING);

            if (logger.isLogging(111))
                logger.text(111, "setToggledToAccessibleMenus", "Set " + LAI_ACCESSIBLE_MENUS_KEY + " to " + YES_STRING);
        } else {
            // Removing the attribute, rather than storing a "No" value, is what makes the getter
            // return false.
            AppContext.removeAttribute(request, LAI_ACCESSIBLE_MENUS_KEY);
            if (logger.isLogging(111))
                logger.text(111, "setToggledToAccessibleMenus", "Removed " + LAI_ACCESSIBLE_MENUS_KEY);
        }

        if (logger.isLogging(111))
            logger.exit(111, "setToggledToAccessibleMenus");
    }
}
