// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the configuration a portlet is initialized with. Handed in by the portal.
package org.apache.jetspeed.portlet;

public interface PortletConfig {

    PortletContext getContext();

    /** The portlet's init-param of the name (portlet.xml), or null. */
    String getInitParameter(String name);
}
