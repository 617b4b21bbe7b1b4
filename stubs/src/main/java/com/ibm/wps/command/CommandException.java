// Stand-in for the portal server's command exception (com.ibm.wps.command.CommandException):
// a portal exception that may name the command that failed.
package com.ibm.wps.command;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class CommandException extends WpsException {

    private final Command command;

    public CommandException(Command command) {
        this(command, (MessageCode) null, null, null);
    }

    /** A failure of the command described by a plain text. */
    public CommandException(Command command, String message) {
        super(message);
        this.command = command;
    }

    public CommandException(Command command, MessageCode code, Object[] args) {
        this(command, code, args, null);
    }

    public CommandException(Command command, MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
        this.command = command;
    }

    public CommandException(MessageCode code) {
        this(null, code, null, null);
    }

    public CommandException(MessageCode code, Object[] args) {
        this(null, code, args, null);
    }

    public CommandException(MessageCode code, Throwable cause) {
        this(null, code, null, cause);
    }

    public CommandException(MessageCode code, Object[] args, Throwable cause) {
        this(null, code, args, cause);
    }

    public Command getCommand() {
        return command;
    }
}
