// Stand-in for the widget library's request context (com.ibm.psw.wcl.core.AContext): the request,
// response, servlet context and facade of one request; encodes URLs and names for the page.
package com.ibm.psw.wcl.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletResponse;

public abstract class AContext {

    private final HttpServletRequest request;
    private final ServletContext servletContext;
    private final HttpServletResponse response;
    private final WclFacade facade;
    private final String actionURL;

    protected AContext(HttpServletRequest request, ServletContext servletContext, HttpServletResponse response,
            WclFacade facade, String actionURL) {
        this.request = request;
        this.servletContext = servletContext;
        this.response = response;
        this.facade = facade;
        this.actionURL = actionURL;
    }

    public static String URLEncodeUTF8(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpSession getSession() {
        return request.getSession();
    }

    public ServletContext getServletContext() {
        return servletContext;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public WclFacade getFacade() {
        return facade;
    }

    /** The URL that forms and links of the page are sent to. */
    public String getActionURL() {
        return actionURL;
    }

    public Locale getLocale() {
        Locale locale = request.getLocale();
        return locale != null ? locale : Locale.getDefault();
    }

    public String encodeURL(String url) {
        return response != null ? response.encodeURL(url) : url;
    }

    /** The name made unique on the page: portlets prefix it with their namespace. */
    public String encodeName(String name) {
        return response instanceof PortletResponse ? ((PortletResponse) response).encodeNamespace(name) : name;
    }
}
