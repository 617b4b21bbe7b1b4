// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the base of every portlet: the portal initializes it with its configuration, calls login and
// logout around a user's session and service for every request.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public abstract class Portlet {

    private PortletConfig config;

    public void init(PortletConfig config) throws UnavailableException {
        this.config = config;
    }

    public PortletConfig getPortletConfig() {
        return config;
    }

    /** Called when a user's session with this portlet starts. */
    public void login(PortletRequest request) throws PortletException {
    }

    /** Called when a user's session with this portlet ends. */
    public void logout(PortletSession session) throws PortletException {
    }

    public abstract void service(PortletRequest request, PortletResponse response) throws PortletException, IOException;

    /** The modes a portlet renders in. */
    public static final class Mode {

        public static final Mode VIEW = new Mode("VIEW");
        public static final Mode EDIT = new Mode("EDIT");
        public static final Mode HELP = new Mode("HELP");
        public static final Mode CONFIGURE = new Mode("CONFIGURE");

        private final String name;

        private Mode(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /** Changes of the mode that a portlet asks for the next render. */
    public static final class ModeModifier {

        /** Back to the mode before the current one. */
        public static final ModeModifier PREVIOUS = new ModeModifier("PREVIOUS");

        private final String name;

        private ModeModifier(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }
}
