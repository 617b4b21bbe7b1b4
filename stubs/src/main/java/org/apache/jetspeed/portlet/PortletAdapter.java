// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// a portlet that dispatches each request to doView, doEdit, doHelp or doConfigure by its mode.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public abstract class PortletAdapter extends Portlet {

    public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        Mode mode = request.getMode();
        if (mode == Mode.EDIT) {
            doEdit(request, response);
        } else if (mode == Mode.HELP) {
            doHelp(request, response);
        } else if (mode == Mode.CONFIGURE) {
            doConfigure(request, response);
        } else {
            doView(request, response);
        }
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("View mode is not supported by " + getClass().getName());
    }

    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("Edit mode is not supported by " + getClass().getName());
    }

    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("Help mode is not supported by " + getClass().getName());
    }

    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("Configure mode is not supported by " + getClass().getName());
    }
}
