// Stand-in for the portal server's com.ibm.wps.command.TransactionControl: groups several
// commands into one transaction.
package com.ibm.wps.command;

public interface TransactionControl {

    void startTransaction() throws TransactionException;

    void commitTransaction() throws TransactionException, TransactionRolledbackException;

    void rollbackTransaction();
}
