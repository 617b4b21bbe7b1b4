// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the administrator's settings of a portlet (from its deployment descriptor). Handed in by the portal.
package org.apache.jetspeed.portlet;

public interface PortletSettings {

    /** The setting, or null. */
    String getAttribute(String name);
}
