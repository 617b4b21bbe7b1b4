// Stand-in for the portal server's portlet request: the HTTP request as one portlet sees it. Its context
// path is the portlet's base URL (/wps/portal/<page>/<portlet>), so that URLs built on it lead back to
// the portlet; its servlet path is the Struts path of the action it runs; its session is the portlet
// application's part of the portal session. While an action runs, the attributes it sets are recorded
// for the renders that follow.
package com.ibm.wps.portal;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;

import com.ibm.portal.puma.User;

public class PortletRequestImpl extends HttpServletRequestWrapper implements PortletRequest {

    private final PortletApplication.Entry entry;
    private final PortletWindowImpl window;
    private final HttpSession portalSession;
    private final User user;
    private final String actionPath;
    private Map recorded;
    private PortletData data;

    PortletRequestImpl(HttpServletRequest request, PortletApplication.Entry entry, PortletWindowImpl window,
            HttpSession portalSession, User user, String actionPath) {
        super(request);
        this.entry = entry;
        this.window = window;
        this.portalSession = portalSession;
        this.user = user;
        this.actionPath = actionPath;
    }

    /** From now on, attributes set are recorded (see getRecorded). */
    void record() {
        recorded = new HashMap();
    }

    PortletApplication.Entry getEntry() {
        return entry;
    }

    Map getRecorded() {
        return recorded;
    }

    public void setAttribute(String name, Object value) {
        super.setAttribute(name, value);
        if (recorded != null) {
            recorded.put(name, value);
        }
    }

    public void removeAttribute(String name) {
        super.removeAttribute(name);
        if (recorded != null) {
            recorded.remove(name);
        }
    }

    public String getContextPath() {
        return PortalServer.PORTAL_PATH + "/portal/" + ((PortletApplication.Entry) entry.getApplication().getEntries().get(0)).getId()
                + "/" + entry.getId();
    }

    public String getServletPath() {
        return actionPath != null ? actionPath : "";
    }

    public String getPathInfo() {
        return null;
    }

    public PortletSession getPortletSession() {
        return getPortletSession(true);
    }

    public PortletSession getPortletSession(boolean create) {
        return new PortletSessionImpl(portalSession, entry.getApplication());
    }

    public PortletSession getSession() {
        return getPortletSession(true);
    }

    public PortletSession getSession(boolean create) {
        return getPortletSession(create);
    }

    public User getUser() {
        return user;
    }

    public PortletData getData() {
        if (data == null) {
            data = new PortletDataImpl(entry.getApplication().getUid(), entry.getId(), user.getId());
        }
        return data;
    }

    public PortletSettings getPortletSettings() {
        return entry;
    }

    public PortletWindow getWindow() {
        return window;
    }

    public Portlet.Mode getMode() {
        return window.mode;
    }

    public void setModeModifier(Portlet.ModeModifier modifier) {
        if (modifier == Portlet.ModeModifier.PREVIOUS) {
            window.setMode(window.previousMode);
        }
    }
}
