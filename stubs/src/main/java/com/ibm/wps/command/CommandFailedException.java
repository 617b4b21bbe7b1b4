// Stand-in for the portal server's com.ibm.wps.command.CommandFailedException: a command that
// ran and did not reach its result.
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

public class CommandFailedException extends CommandException {

    public CommandFailedException(MessageCode code) {
        super(code);
    }

    public CommandFailedException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public CommandFailedException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
