// Stand-in for the portal server's portlet window: one user's view of one portlet, kept in the user's
// session: its mode (and the one before), its window state, whether the portlet's login ran, and the
// request attributes of its last action, which every render until the next action gets again.
package com.ibm.wps.portal;

import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

public class PortletWindowImpl implements PortletWindow {

    Portlet.Mode mode = Portlet.Mode.VIEW;
    Portlet.Mode previousMode = Portlet.Mode.VIEW;
    State state = State.NORMAL;
    Map actionAttributes = new HashMap();
    boolean loggedIn;

    public void setWindowState(State state) {
        this.state = state;
    }

    public State getWindowState() {
        return state;
    }

    void setMode(Portlet.Mode mode) {
        if (mode != this.mode) {
            previousMode = this.mode;
            this.mode = mode;
        }
    }
}
