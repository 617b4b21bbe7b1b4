// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// an action that a user triggered in a portlet, named by its action string.
package org.apache.jetspeed.portlet.event;

import java.util.EventObject;

import org.apache.jetspeed.portlet.PortletRequest;

public class ActionEvent extends EventObject {

    private final String actionString;
    private final PortletRequest request;

    /**
     * @param source the portlet the action is for
     */
    public ActionEvent(Object source, String actionString, PortletRequest request) {
        super(source);
        this.actionString = actionString;
        this.request = request;
    }

    public String getActionString() {
        return actionString;
    }

    public PortletRequest getRequest() {
        return request;
    }
}
