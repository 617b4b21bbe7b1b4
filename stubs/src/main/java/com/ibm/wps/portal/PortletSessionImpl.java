// Stand-in for the portal server's portlet session: the part of the user's portal session that belongs to
// one portlet application (attribute names are kept apart per application); its id is the HTTP session's.
package com.ibm.wps.portal;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.jetspeed.portlet.PortletSession;

/**
 * Views the HTTP session through names prefixed with the application's context path and "|", so
 * getAttributeNames lists only this application's names, with the prefix stripped. The value
 * methods forward to the attribute ones, and the id, times, timeout and invalidate act on the
 * whole session.
 */
public class PortletSessionImpl implements PortletSession {

    private final HttpSession session;
    private final PortletApplication application;
    private final String prefix;

    PortletSessionImpl(HttpSession session, PortletApplication application) {
        this.session = session;
        this.application = application;
        this.prefix = application.getContextPath() + "|";
    }

    public Object getAttribute(String name) {
        return session.getAttribute(prefix + name);
    }

    public Enumeration getAttributeNames() {
        Vector names = new Vector();
        for (Enumeration e = session.getAttributeNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith(prefix)) {
                names.add(name.substring(prefix.length()));
            }
        }
        return names.elements();
    }

    public void setAttribute(String name, Object value) {
        session.setAttribute(prefix + name, value);
    }

    public void removeAttribute(String name) {
        session.removeAttribute(prefix + name);
    }

    public Object getValue(String name) {
        return getAttribute(name);
    }

    public String[] getValueNames() {
        return (String[]) Collections.list(getAttributeNames()).toArray(new String[0]);
    }

    public void putValue(String name, Object value) {
        setAttribute(name, value);
    }

    public void removeValue(String name) {
        removeAttribute(name);
    }

    public String getId() {
        return session.getId();
    }

    public long getCreationTime() {
        return session.getCreationTime();
    }

    public long getLastAccessedTime() {
        return session.getLastAccessedTime();
    }

    public ServletContext getServletContext() {
        return application.getServletContext();
    }

    public void setMaxInactiveInterval(int seconds) {
        session.setMaxInactiveInterval(seconds);
    }

    public int getMaxInactiveInterval() {
        return session.getMaxInactiveInterval();
    }

    public HttpSessionContext getSessionContext() {
        return null;
    }

    public void invalidate() {
        session.invalidate();
    }

    public boolean isNew() {
        return session.isNew();
    }
}
