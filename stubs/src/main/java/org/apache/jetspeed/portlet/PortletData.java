// Stand-in for the portal server's own legacy portlet API (org.apache.jetspeed.portlet, not Apache Jetspeed):
// the values one user keeps for one portlet; changes last once stored. Handed in by the portal.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletData {

    Object getAttribute(String name);

    void setAttribute(String name, Object value) throws AccessDeniedException;

    /** Persists the attributes set so far. */
    void store() throws AccessDeniedException, IOException;
}
