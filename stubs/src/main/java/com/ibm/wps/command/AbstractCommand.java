// Stand-in for the portal server's command base class (com.ibm.wps.command.AbstractCommand): keeps
// the execution status that subclasses set (0 not run, 1 succeeded, 2 failed), the exception of
// the last failure, and helpers that throw parameter errors.
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

public abstract class AbstractCommand implements Command {

    protected int commandStatus = STATUS_NOT_EXECUTED;

    private CommandException exception;

    protected AbstractCommand() {
    }

    public abstract void execute() throws CommandException;

    public void reset() {
        commandStatus = STATUS_NOT_EXECUTED;
        exception = null;
    }

    public int getExecuteStatus() {
        return commandStatus;
    }

    /** The exception that made the last execution fail, or null. */
    public CommandException getException() {
        return exception;
    }

    protected void setException(CommandException e) {
        exception = e;
    }

    protected void throwMissingParameterException(MessageCode code, Object[] args) throws CommandException {
        throwParameterException(code, args);
    }

    protected void throwParameterException(MessageCode code, Object[] args) throws CommandException {
        commandStatus = STATUS_FAILED;
        exception = new CommandException(this, code, args);
        throw exception;
    }
}
