// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKRMConfigurationMgmtICM: the resource managers and
// SMS collections of a library server folder (see DKDatastoreICM), the folders rm/<resource manager>/<collection>/.
// A resource manager's code is its place among the rm/ folders in name order, from 1; a collection's code is its
// place among its resource manager's folders in name order, from 1.
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DKRMConfigurationMgmtICM {

    private final DKDatastoreICM datastore;

    public DKRMConfigurationMgmtICM(DKDatastoreICM datastore) {
        this.datastore = datastore;
    }

    private static File[] folders(File parent) {
        File[] folders = parent.listFiles(File::isDirectory);
        if (folders == null) {
            return new File[0];
        }
        Arrays.sort(folders);
        return folders;
    }

    private File[] resourceManagers() throws DKException {
        return folders(new File(datastore.folder(), "rm"));
    }

    public DKResourceMgrDefICM retrieveResourceMgr(String name) throws DKException {
        File[] rms = resourceManagers();
        for (int i = 0; i < rms.length; i++) {
            if (rms[i].getName().equals(name)) {
                return new DKResourceMgrDefICM(name, (short) (i + 1));
            }
        }
        throw new DKException("resource manager " + name + " not found", 0);
    }

    public DKSMSCollectionDefICM retrieveSMSCollection(String name, short rmCode) throws DKException {
        File[] collections = folders(resourceManager(rmCode));
        for (int i = 0; i < collections.length; i++) {
            if (collections[i].getName().equals(name)) {
                return new DKSMSCollectionDefICM(name, (short) (i + 1));
            }
        }
        throw new DKException("SMS collection " + name + " not found in resource manager " + rmCode, 0);
    }

    public DKCollection listResourceMgrs() throws DKException {
        List<Object> defs = new ArrayList<Object>();
        File[] rms = resourceManagers();
        for (int i = 0; i < rms.length; i++) {
            defs.add(new DKResourceMgrDefICM(rms[i].getName(), (short) (i + 1)));
        }
        return new DKCollection(defs);
    }

    public DKCollection listSMSCollections() throws DKException {
        List<Object> defs = new ArrayList<Object>();
        for (File rm : resourceManagers()) {
            File[] collections = folders(rm);
            for (int i = 0; i < collections.length; i++) {
                defs.add(new DKSMSCollectionDefICM(collections[i].getName(), (short) (i + 1)));
            }
        }
        return new DKCollection(defs);
    }

    private File resourceManager(short rmCode) throws DKException {
        File[] rms = resourceManagers();
        if (rmCode < 1 || rmCode > rms.length) {
            throw new DKException("no resource manager with code " + rmCode, 0);
        }
        return rms[rmCode - 1];
    }

    /** The folder of a collection, where its documents are stored. */
    public File collectionFolder(short rmCode, short collCode) throws DKException {
        File[] collections = folders(resourceManager(rmCode));
        if (collCode < 1 || collCode > collections.length) {
            throw new DKException("no SMS collection with code " + collCode, 0);
        }
        return collections[collCode - 1];
    }
}
