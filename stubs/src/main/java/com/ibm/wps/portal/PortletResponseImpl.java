// Stand-in for the portal server's portlet response: the HTTP response a portlet writes its part of the
// page into. Names get the portlet's namespace; a URL of the portlet application's own resources
// ("/images/x.gif") becomes one under the portlet's base URL, where the portal serves it.
package com.ibm.wps.portal;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.jetspeed.portlet.PortletResponse;

public class PortletResponseImpl extends HttpServletResponseWrapper implements PortletResponse {

    private final PortalServer server;
    private final PortletRequestImpl request;

    PortletResponseImpl(HttpServletResponse response, PortalServer server, PortletRequestImpl request) {
        super(response);
        this.server = server;
        this.request = request;
    }

    public String encodeNamespace(String name) {
        return "PC_" + request.getEntry().getId() + "_" + name;
    }

    public String encodeURL(String url) {
        return url.startsWith("/") && !server.isContextURL(url) ? request.getContextPath() + url : url;
    }

    public String encodeUrl(String url) {
        return encodeURL(url);
    }
}
