// Stand-in for the portal engine's per-request data (com.ibm.wps.engine.RunData): the request the
// portal is serving and the server data (the portal's context path) derived from it.
package com.ibm.wps.engine;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

import com.ibm.wps.portal.PortalServer;

public class RunData {

    private final HttpServletRequest request;

    private RunData(HttpServletRequest request) {
        this.request = request;
    }

    /** The run data of an HTTP request, or null for any other request. */
    public static RunData from(ServletRequest request) {
        return request instanceof HttpServletRequest ? new RunData((HttpServletRequest) request) : null;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public ServerData getServerData() {
        return new ServerData();
    }

    public class ServerData {
        /** The context path the portal is deployed under, "/wps" (a portlet's own context path is its base URL). */
        public String getContextPath() {
            return request instanceof PortletRequest ? PortalServer.PORTAL_PATH : request.getContextPath();
        }
    }
}
