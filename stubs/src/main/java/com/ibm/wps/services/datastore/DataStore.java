// Stand-in for the portal server's own data store (com.ibm.wps.services.datastore.DataStore). The
// portal's database is not rebuilt; its transactions only keep their state, one per thread.
package com.ibm.wps.services.datastore;

public final class DataStore {

    private static final ThreadLocal TRANSACTION = new ThreadLocal() {
        protected Object initialValue() {
            return new Transaction();
        }
    };

    private DataStore() {
    }

    public static Transaction getTransaction() {
        return (Transaction) TRANSACTION.get();
    }
}
