// Stand-in for the portal server's well-known identifiers (com.ibm.wps.util.ObjectIDConstants).
package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

public final class ObjectIDConstants {

    private ObjectIDConstants() {
    }

    /** The virtual group of every user that has logged in. */
    public static final ObjectID ALL_AUTHENTICATED_USERS =
        new WellKnown("all_authenticated_users", ResourceType.USER_GROUP);

    private static final class WellKnown implements ObjectID, java.io.Serializable {
        private final String uniqueName;
        private final ResourceType type;

        WellKnown(String uniqueName, ResourceType type) {
            this.uniqueName = uniqueName;
            this.type = type;
        }

        public String getUniqueName() {
            return uniqueName;
        }

        public ResourceType getResourceType() {
            return type;
        }

        public String toString() {
            return uniqueName;
        }
    }
}
