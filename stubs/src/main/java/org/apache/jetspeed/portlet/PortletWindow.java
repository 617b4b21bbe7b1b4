// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the window a portlet shows in. Handed in by the portal.
package org.apache.jetspeed.portlet;

public interface PortletWindow {

    void setWindowState(State state) throws AccessDeniedException;

    /** The states of a portlet window. */
    final class State {

        public static final State NORMAL = new State("NORMAL");
        /** The portlet alone on the page, with the portal's navigation. */
        public static final State MAXIMIZED = new State("MAXIMIZED");
        /** The portlet alone on the page. */
        public static final State SOLO = new State("SOLO");

        private final String name;

        private State(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }
}
