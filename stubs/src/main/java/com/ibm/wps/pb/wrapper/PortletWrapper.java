// Stand-in for the portal server's property-broker wrapper (com.ibm.wps.pb.wrapper.PortletWrapper): the
// portlet class a portlet.xml names for a portlet that exchanges properties with others on the page. The
// property exchange between portlets is not rebuilt; the wrapper hands every call on to the portlet it wraps,
// whose class its init-param "wrapped-portlet-class" names.
package com.ibm.wps.pb.wrapper;

import java.io.IOException;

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

    public void actionPerformed(ActionEvent event) throws PortletException {
        if (portlet instanceof ActionListener) {
            ((ActionListener) portlet).actionPerformed(event);
        }
    }
}
