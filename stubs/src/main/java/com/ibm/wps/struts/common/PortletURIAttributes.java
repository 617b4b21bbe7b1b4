// Stand-in for the portal server's Struts bridge URI attributes (com.ibm.wps.struts.common.PortletURIAttributes):
// what kind of portlet URI PortletApiUtils is to build.
package com.ibm.wps.struts.common;

public class PortletURIAttributes {

    private String uriType;

    public String getUriType() {
        return uriType;
    }

    public void setUriType(String uriType) {
        this.uriType = uriType;
    }
}
