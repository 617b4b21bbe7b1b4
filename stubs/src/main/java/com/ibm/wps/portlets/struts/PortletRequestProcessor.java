// Stand-in for the portal server's Struts request processor: Struts 1.2.9's own processing (form bean
// creation in its scope, population incl. multipart, cancel, validation with the input page, the action,
// its forward) for a portlet request. The action path comes from the request attribute the portlet sets;
// a forward to another action runs it, a forward to a page is recorded for the portlet to include.
package com.ibm.wps.portlets.struts;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ForwardConfig;

public class PortletRequestProcessor extends RequestProcessor {

    /** "/x.do?a=b" gives "/x". */
    protected String processPath(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = ((String) request.getAttribute(WpsStrutsPortlet.ACTION_PATH)).split("\\?")[0];
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }

    /** The portlet's request stays as it is (RequestUtils.populate reads the multipart body itself). */
    protected HttpServletRequest processMultipart(HttpServletRequest request) {
        return request;
    }

    /** Redirecting forwards are followed like the others. */
    protected void processForwardConfig(HttpServletRequest request, HttpServletResponse response, ForwardConfig forward)
            throws IOException, ServletException {
        if (forward != null) {
            doForward(forward.getPath(), request, response);
        }
    }

    protected void doForward(String uri, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (uri.split("\\?")[0].endsWith(".do")) {
            request.setAttribute(WpsStrutsPortlet.ACTION_PATH, uri);
            process(request, response);
        } else {
            request.setAttribute(WpsStrutsPortlet.VIEW_PATH, uri);
        }
    }

    protected void doInclude(String uri, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        doForward(uri, request, response);
    }
}
