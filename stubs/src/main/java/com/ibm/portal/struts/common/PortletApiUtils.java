// Stand-in for the portal server's Struts bridge URL helper under its newer package name
// (com.ibm.portal.struts.common.PortletApiUtils): builds the same URLs as com.ibm.wps.struts.common.PortletApiUtils.
package com.ibm.portal.struts.common;

public class PortletApiUtils extends com.ibm.wps.struts.common.PortletApiUtils {

    private static final PortletApiUtils INSTANCE = new PortletApiUtils();

    public static PortletApiUtils getUtilsInstance() {
        return INSTANCE;
    }
}
