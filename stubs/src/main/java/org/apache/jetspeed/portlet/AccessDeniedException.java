// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the user may not do what the portlet asked for (e.g. change the window state or the data).
package org.apache.jetspeed.portlet;

public class AccessDeniedException extends PortletException {

    public AccessDeniedException() {
    }

    public AccessDeniedException(String message) {
        super(message);
    }
}
