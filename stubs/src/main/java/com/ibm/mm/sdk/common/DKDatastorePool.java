// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKDatastorePool: a pool of connections to one
// library server (a folder on disk, see DKDatastoreICM). Connections are made on demand; a returned one is kept
// for reuse by the same user while fewer than the maximum pool size are idle.
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DKDatastorePool {

    private final List<DKDatastoreICM> idle = new ArrayList<DKDatastoreICM>();
    private String datastoreName;
    private String connectString;
    private int maxPoolSize = Integer.MAX_VALUE;

    public DKDatastorePool(String datastoreClass) throws DKException {
        if (!DKDatastoreICM.class.getName().equals(datastoreClass)) {
            throw new DKException("unknown datastore class " + datastoreClass, 0);
        }
    }

    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }

    public void setConnectString(String connectString) {
        this.connectString = connectString;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    /** Connections are made on demand, so a minimum has nothing to keep. */
    public void setMinPoolSize(int minPoolSize) {
    }

    /** Idle connections do not expire here. */
    public void setTimeOut(int timeOut) {
    }

    public synchronized DKDatastoreICM getConnection(String userId, String password) throws DKException {
        for (Iterator<DKDatastoreICM> i = idle.iterator(); i.hasNext();) {
            DKDatastoreICM datastore = i.next();
            if (datastore.userId().equals(userId)) {
                i.remove();
                return datastore;
            }
        }
        DKDatastoreICM datastore = new DKDatastoreICM();
        datastore.connect(datastoreName, userId, password, connectString);
        return datastore;
    }

    public synchronized void returnConnection(DKDatastoreICM datastore) throws DKException {
        if (idle.size() < maxPoolSize) {
            idle.add(datastore);
        } else {
            datastore.disconnect();
        }
    }
}
