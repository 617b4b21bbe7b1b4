// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the response a portlet writes its markup to. Handed in by the portal.
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletResponse;

public interface PortletResponse extends HttpServletResponse {

    /** The name prefixed with this portlet's namespace, unique on the page. */
    String encodeNamespace(String name);
}
