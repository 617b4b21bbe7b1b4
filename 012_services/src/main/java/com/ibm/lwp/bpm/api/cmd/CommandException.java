package com.ibm.lwp.bpm.api.cmd;

/**
 * Thrown by the API commands when the underlying query commands fail.
 */
public class CommandException extends Exception {

	public CommandException(String message, Throwable cause) {
		super(message, cause);
	}
}
