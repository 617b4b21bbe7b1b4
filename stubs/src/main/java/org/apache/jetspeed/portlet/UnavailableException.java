// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the portlet can't serve requests (e.g. its initialization failed).
package org.apache.jetspeed.portlet;

public class UnavailableException extends PortletException {

    public UnavailableException(String message) {
        super(message);
    }

    public UnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
