// Stand-in for the content manager SDK's com.ibm.mm.sdk.server.DKDatastoreICM: a connection to a library server,
// which here is a folder on disk, <lwp.cm.home>/<datastore name> (system property lwp.cm.home, unset: the working
// folder). Inside it, rm/<resource manager>/<SMS collection>/ are the resource managers and collections (made by
// whoever sets the server up) and hold the stored documents; itemtypes/<name>.properties are the item types.
package com.ibm.mm.sdk.server;

import com.ibm.mm.sdk.common.DKDatastoreDefICM;
import com.ibm.mm.sdk.common.DKException;
import com.ibm.mm.sdk.common.DKItemTypeDefICM;
import com.ibm.mm.sdk.common.DKLobICM;

import java.io.File;
import java.util.UUID;

public class DKDatastoreICM {

    private File server;
    private String user;

    public void connect(String datastoreName, String userId, String password, String options) throws DKException {
        File folder = new File(System.getProperty("lwp.cm.home", "."), String.valueOf(datastoreName));
        if (!folder.isDirectory()) {
            throw new DKException("library server " + datastoreName + " not found (no folder " + folder + ")", 0);
        }
        if (userId == null || userId.trim().length() == 0) {
            throw new DKException("no user id given", 0);
        }
        server = folder;
        user = userId;
    }

    public void disconnect() throws DKException {
        server = null;
    }

    /** The library server's folder; fails when not connected. */
    public File folder() throws DKException {
        if (server == null) {
            throw new DKException("not connected", 0);
        }
        return server;
    }

    public String userId() {
        return user;
    }

    public DKDatastoreDefICM datastoreDef() throws DKException {
        folder();
        return new DKDatastoreDefICM(this);
    }

    /** A new document of the item type, to be stored in the item type's default collection by add(). */
    public DKLobICM createDDO(String itemTypeName, int options) throws DKException {
        DKItemTypeDefICM type = (DKItemTypeDefICM) datastoreDef().retrieveEntity(itemTypeName);
        if (type == null) {
            throw new DKException("item type " + itemTypeName + " not found", 0);
        }
        File collection = datastoreDef().datastoreAdmin().configurationManagement().rmConfigurationMgmt()
                .collectionFolder(type.getDefaultRMCode(), type.getDefaultCollCode());
        return createDDO(server.toURI().relativize(new File(collection, itemTypeName + "-" + UUID.randomUUID()).toURI()).getPath());
    }

    /** The document with this pid string (its path in the library server's folder). */
    public DKLobICM createDDO(String pidString) throws DKException {
        return new DKLobICM(new File(folder(), pidString), pidString);
    }
}
