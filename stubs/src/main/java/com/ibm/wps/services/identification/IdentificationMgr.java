// Stand-in for the portal server's identification service
// (com.ibm.wps.services.identification.IdentificationMgr): makes ObjectIDs for resources that live
// outside the portal's database. The same type, domain and id always give the same ObjectID.
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ObjectIDImpl;

public class IdentificationMgr {

    private static final IdentificationMgr INSTANCE = new IdentificationMgr();

    public static IdentificationMgr getIdentification() {
        return INSTANCE;
    }

    /** An ObjectID whose value is derived from the domain and the id, with the id as unique name. */
    public ObjectID createObjectID(ResourceType type, DatabaseDomain domain, String id) {
        long value = 17;
        String key = domain + ":" + id;
        for (int i = 0; i < key.length(); i++) {
            value = 31 * value + key.charAt(i);
        }
        return new ObjectIDImpl(type, value & 0xFFFFFFFFFFFFL, id);
    }
}
