// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKDatastoreAdminICM: the administration of a
// connected library server (a folder on disk, see DKDatastoreICM).
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

public class DKDatastoreAdminICM {

    private final DKDatastoreICM datastore;

    public DKDatastoreAdminICM(DKDatastoreICM datastore) {
        this.datastore = datastore;
    }

    public DKConfigurationMgmtICM configurationManagement() {
        return new DKConfigurationMgmtICM(datastore);
    }
}
