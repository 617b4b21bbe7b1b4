// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the request a portlet serves, an HTTP request with the portlet's session, settings, data and
// window. Handed in by the portal.
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletRequest;

import com.ibm.portal.puma.User;

public interface PortletRequest extends HttpServletRequest {

    PortletSession getPortletSession();

    PortletSession getPortletSession(boolean create);

    /** The portlet session, as getPortletSession(). */
    PortletSession getSession();

    PortletSession getSession(boolean create);

    /** The logged-in user, or null. */
    User getUser();

    /** The data this user keeps for this portlet. */
    PortletData getData();

    PortletSettings getPortletSettings();

    PortletWindow getWindow();

    /** The mode the portlet is asked to render in. */
    Portlet.Mode getMode();

    /** Changes the mode of the next render (e.g. back to the previous one). */
    void setModeModifier(Portlet.ModeModifier modifier) throws AccessDeniedException;
}
