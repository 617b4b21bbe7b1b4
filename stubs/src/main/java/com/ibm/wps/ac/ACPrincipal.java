// Stand-in for the portal server's access-control principal (com.ibm.wps.ac.ACPrincipal): the
// user or group (by its ObjectID) that roles are granted to.
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

public class ACPrincipal {

    private final ObjectID objectID;

    ACPrincipal(ObjectID objectID) {
        this.objectID = objectID;
    }

    public ObjectID getObjectID() {
        return objectID;
    }

    public String toString() {
        return String.valueOf(objectID);
    }
}
