// Stand-in for the portal server's transaction control (com.ibm.wps.command.transaction.
// TransactionControlImpl): runs the transaction on the JTA UserTransaction that the naming
// service binds at java:comp/UserTransaction. Where a transaction is already running it joins
// that one and leaves its end to whoever began it.
package com.ibm.wps.command.transaction;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.command.xml.XmlCommandMessages;

public class TransactionControlImpl implements TransactionControl {

    public static final String USER_TRANSACTION = "java:comp/UserTransaction";

    private final User user;
    private final UserTransaction transaction;
    private boolean begun;

    public TransactionControlImpl(User user) throws TransactionException {
        this.user = user;
        try {
            transaction = (UserTransaction) new InitialContext().lookup(USER_TRANSACTION);
        } catch (NamingException e) {
            throw new TransactionException(XmlCommandMessages.TRANSACTION_FAILED_1, new Object[] {USER_TRANSACTION}, e);
        }
    }

    public User getUser() {
        return user;
    }

    public void startTransaction() throws TransactionException {
        try {
            begun = transaction.getStatus() == Status.STATUS_NO_TRANSACTION;
            if (begun) {
                transaction.begin();
            }
        } catch (Exception e) {
            throw new TransactionException(XmlCommandMessages.TRANSACTION_FAILED_1, new Object[] {"begin"}, e);
        }
    }

    public void commitTransaction() throws TransactionException, TransactionRolledbackException {
        if (!begun) {
            return;
        }
        begun = false;
        try {
            if (transaction.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
                transaction.rollback();
                throw new TransactionRolledbackException(XmlCommandMessages.TRANSACTION_FAILED_1, new Object[] {"commit"}, null);
            }
            transaction.commit();
        } catch (RollbackException e) {
            throw new TransactionRolledbackException(XmlCommandMessages.TRANSACTION_FAILED_1, new Object[] {"commit"}, e);
        } catch (TransactionRolledbackException e) {
            throw e;
        } catch (Exception e) {
            throw new TransactionException(XmlCommandMessages.TRANSACTION_FAILED_1, new Object[] {"commit"}, e);
        }
    }

    public void rollbackTransaction() {
        try {
            if (begun) {
                begun = false;
                transaction.rollback();
            } else if (transaction.getStatus() != Status.STATUS_NO_TRANSACTION) {
                transaction.setRollbackOnly();
            }
        } catch (Exception e) {
            java.util.logging.Logger.getLogger(getClass().getName()).log(java.util.logging.Level.WARNING, "rollback failed", e);
        }
    }
}
