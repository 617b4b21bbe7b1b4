// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKConfigurationMgmtICM: the configuration of a
// connected library server (a folder on disk, see DKDatastoreICM).
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

public class DKConfigurationMgmtICM {

    private final DKDatastoreICM datastore;

    public DKConfigurationMgmtICM(DKDatastoreICM datastore) {
        this.datastore = datastore;
    }

    public DKRMConfigurationMgmtICM rmConfigurationMgmt() {
        return new DKRMConfigurationMgmtICM(datastore);
    }
}
