// Stand-in for the portal server's property-broker wrapper (com.ibm.wps.pb.wrapper.PortletWrapper): the
// portlet class a portlet.xml names for a portlet that takes properties from other portlets (cooperative
// portlets). It hands every call on to the portlet it wraps, whose class its init-param "wrapped-portlet-class"
// names. The property broker in its smallest working form, declared by config-params in the portlet.xml files:
// - a source portlet publishes a property, the request attribute its config-param "pb.publish" names: the portal
//   takes the attribute's value from the portlet's request after each of its actions (and renders, where a
//   Struts portlet runs its welcome action) and keeps it in the user's session;
// - a wrapped target portlet is wired to it by its config-param "pb.wire" = "SOURCE PROPERTY ACTION" (the source
//   portlet's id, the property, the target's action path), e.g. "navigator bpmUserInfo /init.do";
// - the source's link to the target's action carries pb.source=SOURCE: the action then runs with the kept value
//   as its request attribute PROPERTY.
package com.ibm.wps.pb.wrapper;

import java.io.IOException;
import java.util.Map;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

public class PortletWrapper extends PortletAdapter implements ActionListener {

    public static final String WRAPPED_PORTLET_CLASS = "wrapped-portlet-class";
    /** Config-params: the property a source publishes, the wire of a target. Link parameter: the source. */
    public static final String PUBLISH = "pb.publish", WIRE = "pb.wire", SOURCE = "pb.source";
    /** Request attribute of an action (set by the portal): the published values, by "PORTLET PROPERTY". */
    public static final String PUBLISHED = PortletWrapper.class.getName() + ".published";

    private Portlet portlet;

    public void init(PortletConfig config) throws UnavailableException {
        super.init(config);
        try {
            portlet = (Portlet) Class.forName(config.getInitParameter(WRAPPED_PORTLET_CLASS)).newInstance();
        } catch (Exception e) {
            throw new UnavailableException("No portlet to wrap in init-param " + WRAPPED_PORTLET_CLASS + ": " + e);
        }
        portlet.init(config);
    }

    public void login(PortletRequest request) throws PortletException {
        portlet.login(request);
    }

    public void logout(PortletSession session) throws PortletException {
        portlet.logout(session);
    }

    public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        portlet.service(request, response);
    }

    /** Runs the wrapped portlet's action, with the wired property when the request follows the source's link. */
    public void actionPerformed(ActionEvent event) throws PortletException {
        PortletRequest request = event.getRequest();
        String wire = request.getPortletSettings().getAttribute(WIRE);
        String[] parts = wire == null ? null : wire.trim().split("\\s+");
        Map published = (Map) request.getAttribute(PUBLISHED);
        if (parts != null && parts[0].equals(request.getParameter(SOURCE)) && parts[2].equals(event.getActionString())
                && published != null) {
            request.setAttribute(parts[1], published.get(parts[0] + " " + parts[1]));
        }
        if (portlet instanceof ActionListener) {
            ((ActionListener) portlet).actionPerformed(event);
        }
    }
}
