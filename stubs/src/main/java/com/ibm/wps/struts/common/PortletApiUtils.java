// Stand-in for the portal server's Struts bridge URL helper (com.ibm.wps.struts.common.PortletApiUtils):
// builds the URL that runs a Struts action of the portlet: the action path under the web application's
// context path, with the action's own query parameters and those added later, URL-encoded.
package com.ibm.wps.struts.common;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortletApiUtils {

    /** The request parameter that carries the type of a URI built with PortletURIAttributes. */
    public static final String URI_TYPE_PARAMETER = "uriType";

    private static final PortletApiUtils INSTANCE = new PortletApiUtils();

    protected PortletApiUtils() {
    }

    public static PortletApiUtils getInstance() {
        return INSTANCE;
    }

    public Object createPortletURIWithStrutsURL(PortletRequest request, String strutsAction) {
        return createPortletURIWithStrutsURL(request, strutsAction, null);
    }

    /** The action may carry a query, e.g. "/showExecutionDetail.do?method=showDetailInit&type=1". */
    public Object createPortletURIWithStrutsURL(PortletRequest request, String strutsAction, PortletURIAttributes attributes) {
        int query = strutsAction.indexOf('?');
        StrutsURI uri = new StrutsURI(request.getContextPath() + (query < 0 ? strutsAction : strutsAction.substring(0, query)));
        if (query >= 0) {
            String[] pairs = strutsAction.substring(query + 1).split("&");
            for (int i = 0; i < pairs.length; i++) {
                if (pairs[i].length() > 0) {
                    int eq = pairs[i].indexOf('=');
                    uri.add(decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq)), decode(eq < 0 ? "" : pairs[i].substring(eq + 1)));
                }
            }
        }
        if (attributes != null && attributes.getUriType() != null) {
            uri.add(URI_TYPE_PARAMETER, attributes.getUriType());
        }
        return uri;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** @param uri a URI built by createPortletURIWithStrutsURL */
    public void addParameter(Object uri, String name, String value) {
        ((StrutsURI) uri).add(name, value);
    }

    /** A URL built here; toString gives it as it goes into a page. */
    static class StrutsURI {

        private final String path;
        private final List parameters = new ArrayList();

        StrutsURI(String path) {
            this.path = path;
        }

        void add(String name, String value) {
            parameters.add(new String[] { name, value });
        }

        public String toString() {
            StringBuffer url = new StringBuffer(path);
            for (int i = 0; i < parameters.size(); i++) {
                String[] parameter = (String[]) parameters.get(i);
                url.append(i == 0 ? '?' : '&').append(encode(parameter[0])).append('=').append(encode(parameter[1]));
            }
            return url.toString();
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s == null ? "" : s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e.toString());
            }
        }
    }
}
