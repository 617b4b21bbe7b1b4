// Stand-in for the portal server's command interface (com.ibm.wps.command.Command): a unit of
// work that is set up through setters, executed, and asked for its outcome.
package com.ibm.wps.command;

public interface Command {

    /** Status before execute() ran. */
    int STATUS_NOT_EXECUTED = 0;
    /** Status after a successful execute(). */
    int STATUS_SUCCEEDED = 1;
    /** Status after a failed execute(). */
    int STATUS_FAILED = 2;

    void execute() throws CommandException;

    int getExecuteStatus();

    void reset();
}
