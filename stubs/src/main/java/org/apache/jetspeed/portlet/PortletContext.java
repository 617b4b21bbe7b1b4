// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the portlet application's context. Handed in by the portal.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletContext {

    /** Writes the output of the resource (e.g. a JSP of the portlet application) into the response. */
    void include(String path, PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
