/*
 * Builds portlet requests for tests as dynamic proxies that answer only attribute, session, user,
 * locale and encoding calls. Each create call makes a fresh request attribute map and a fresh
 * session with a separate map of its own, so two requests never share state. The session proxy
 * returns null for getUser and for getSession. Any other method throws
 * UnsupportedOperationException with its name, which shows at once which call a test needs that is
 * not handled.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.ibm.portal.puma.User;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/** Test helper: a portlet request in the US locale with its own attributes and session attributes, for a user or none. */
public final class PortletRequests {

    private PortletRequests() {
    }

    public static PortletRequest create() {
        return create(null);
    }

    public static PortletRequest create(final User user) {
        final Map<Object, Object> attributes = new HashMap<Object, Object>();
        final PortletSession session = (PortletSession) proxy(PortletSession.class, new HashMap<Object, Object>(), null, null);
        return (PortletRequest) proxy(PortletRequest.class, attributes, session, user);
    }

    /**
     * One handler serves both interfaces and picks its answer by method name alone, ignoring
     * argument types. setAttribute and removeAttribute return whatever value the map held before.
     */
    private static Object proxy(Class type, final Map<Object, Object> attributes, final PortletSession session, final User user) {
        return Proxy.newProxyInstance(PortletRequests.class.getClassLoader(), new Class[] { type }, (p, method, args) -> {
            switch (method.getName()) {
            case "getAttribute":
                return attributes.get(args[0]);
            case "setAttribute":
                return attributes.put(args[0], args[1]);
            case "removeAttribute":
                return attributes.remove(args[0]);
            case "getPortletSession":
            case "getSession":
                return session;
            case "getUser":
                return user;
            case "getLocale":
                return Locale.US;
            case "getCharacterEncoding":
                return "UTF-8";
            default:
                throw new UnsupportedOperationException(method.getName());
            }
        });
    }
}
