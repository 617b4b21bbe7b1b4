// Stand-in for the portal server's com.ibm.wps.command.TransactionException:
// a transaction that could not be started, committed or rolled back.
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

public class TransactionException extends CommandException {

    public TransactionException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
