// Stand-in for the portal server's com.ibm.wps.command.TransactionRolledbackException:
// a transaction that was rolled back instead of committed.
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

public class TransactionRolledbackException extends CommandException {

    public TransactionRolledbackException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
