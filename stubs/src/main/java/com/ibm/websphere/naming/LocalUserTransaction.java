// Stand-in for the application server's transaction manager, as the JTA UserTransaction that the naming
// stand-in binds at java:comp/UserTransaction: one local transaction per thread. While it is active, each
// DataSource bound by the naming stand-in hands out one shared connection with auto-commit off (closing it
// leaves it to the transaction), and commit or rollback here ends the work on each of them; outside a
// transaction the DataSources hand out plain auto-commit connections. No nesting, no two-phase commit, no
// timeout.
package com.ibm.websphere.naming;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.transaction.HeuristicMixedException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class LocalUserTransaction implements UserTransaction {

    private static final ThreadLocal<Work> CURRENT = new ThreadLocal<Work>();

    /** The transaction of one thread: its connections by DataSource. */
    private static final class Work {
        final Map<WsnInitialContextFactory.UrlDataSource, Connection> connections = new LinkedHashMap<>();
        boolean rollbackOnly;
    }

    private static Work active(String what) {
        Work work = CURRENT.get();
        if (work == null) {
            throw new IllegalStateException(what + ": no transaction is active on this thread");
        }
        return work;
    }

    public void begin() throws NotSupportedException {
        if (CURRENT.get() != null) {
            throw new NotSupportedException("a transaction is already active on this thread");
        }
        CURRENT.set(new Work());
    }

    public void commit() throws RollbackException, HeuristicMixedException, SystemException {
        Work work = active("commit");
        CURRENT.remove();
        SQLException failure = null;
        boolean committed = false;
        for (Connection c : work.connections.values()) {
            try {
                if (work.rollbackOnly || failure != null) {
                    c.rollback();
                } else {
                    c.commit();
                    committed = true;
                }
            } catch (SQLException e) {
                failure = failure == null ? e : failure;
            }
            close(c);
        }
        if (committed && failure != null) {
            HeuristicMixedException e = new HeuristicMixedException("commit failed after part of the work was committed");
            e.initCause(failure);
            throw e;
        }
        if (work.rollbackOnly || failure != null) {
            RollbackException e = new RollbackException(work.rollbackOnly ? "marked for rollback: rolled back" : "commit failed: rolled back");
            e.initCause(failure);
            throw e;
        }
    }

    public void rollback() throws SystemException {
        Work work = active("rollback");
        CURRENT.remove();
        SQLException failure = null;
        for (Connection c : work.connections.values()) {
            try {
                c.rollback();
            } catch (SQLException e) {
                failure = failure == null ? e : failure;
            }
            close(c);
        }
        if (failure != null) {
            SystemException e = new SystemException("rollback failed");
            e.initCause(failure);
            throw e;
        }
    }

    private static void close(Connection c) {
        try {
            c.close();
        } catch (SQLException e) {
            // the transaction is over either way
        }
    }

    public void setRollbackOnly() {
        active("setRollbackOnly").rollbackOnly = true;
    }

    public int getStatus() {
        Work work = CURRENT.get();
        return work == null ? Status.STATUS_NO_TRANSACTION : work.rollbackOnly ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
    }

    public void setTransactionTimeout(int seconds) {
        // transactions here have no timeout
    }

    /**
     * A connection of the DataSource: outside a transaction a new one; inside, the transaction's own one
     * (opened on first use with auto-commit off), whose close() does nothing.
     */
    static Connection connection(WsnInitialContextFactory.UrlDataSource source, String user, String password)
            throws SQLException {
        Work work = CURRENT.get();
        if (work == null) {
            return source.open(user, password);
        }
        Connection shared = work.connections.get(source);
        if (shared == null) {
            shared = source.open(user, password);
            shared.setAutoCommit(false);
            work.connections.put(source, shared);
        }
        Connection target = shared;
        return (Connection) Proxy.newProxyInstance(LocalUserTransaction.class.getClassLoader(),
                new Class[] { Connection.class }, (proxy, method, args) -> {
                    if (method.getName().equals("close")) {
                        return null;
                    }
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
