// Stand-in for the portal server's user of the newer user-management API (com.ibm.portal.um.User),
// handed in by the portal.
package com.ibm.portal.um;

import com.ibm.portal.ObjectID;

public interface User {

    ObjectID getObjectID();
}
