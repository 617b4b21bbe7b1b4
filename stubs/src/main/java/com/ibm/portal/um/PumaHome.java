// Stand-in for the portal server's user-management home (com.ibm.portal.um.PumaHome), which the
// naming service binds at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

public interface PumaHome {

    PumaProfile getProfile();
}
