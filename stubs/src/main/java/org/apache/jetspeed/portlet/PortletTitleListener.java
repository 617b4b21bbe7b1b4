// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// a portlet that writes its own title.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletTitleListener {

    void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
