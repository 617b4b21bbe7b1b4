// Stand-in for a transaction on the portal server's own data store
// (com.ibm.wps.services.datastore.Transaction): begin, then commit or roll back.
package com.ibm.wps.services.datastore;

public class Transaction {

    private boolean active;

    Transaction() {
    }

    public void begin() {
        if (active) {
            throw new IllegalStateException("transaction already active");
        }
        active = true;
    }

    public void commit() {
        end();
    }

    public void rollback() {
        end();
    }

    private void end() {
        if (!active) {
            throw new IllegalStateException("no active transaction");
        }
        active = false;
    }
}
