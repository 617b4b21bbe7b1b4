// Stand-in for the application server's web-service engine XML utilities, handed on to Apache
// Axis 1.4's XMLUtils.
package com.ibm.ws.webservices.engine.utils;

import org.w3c.dom.Element;

public class XMLUtils {

    public static String ElementToString(Element element) {
        return org.apache.axis.utils.XMLUtils.ElementToString(element);
    }
}
