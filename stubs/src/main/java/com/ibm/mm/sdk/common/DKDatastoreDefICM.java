// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKDatastoreDefICM: the definitions of a connected
// library server (a folder on disk, see DKDatastoreICM).
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

public class DKDatastoreDefICM {

    private final DKDatastoreICM datastore;

    public DKDatastoreDefICM(DKDatastoreICM datastore) {
        this.datastore = datastore;
    }

    public DKDatastoreAdminICM datastoreAdmin() {
        return new DKDatastoreAdminICM(datastore);
    }

    /** The item type of that name, or null when there is none. */
    public Object retrieveEntity(String name) throws DKException {
        return DKItemTypeDefICM.read(datastore, name);
    }
}
