// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// a portlet failed to handle a request.
package org.apache.jetspeed.portlet;

public class PortletException extends Exception {

    public PortletException() {
    }

    public PortletException(String message) {
        super(message);
    }

    public PortletException(Throwable cause) {
        super(cause);
    }

    public PortletException(String message, Throwable cause) {
        super(message, cause);
    }
}
