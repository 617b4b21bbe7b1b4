package com.ibm.lwp.bpm.async.exception;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

/**
 * Parent Exception class for all Async Manager exceptions.
 * 
 */
public class AsyncException extends CommandException {

	/**
	 * Ensures an instance built without arguments still carries a message code. Subclass
	 * no-argument constructors that call super() end up here.
	 */
	public AsyncException() {
		this(AsyncManagerMessages.ASYNC_DEFAULT_EXCEPTION_CODE_0);
	}

	/**
	 * @param messageCode
	 */
	public AsyncException(MessageCode messageCode) {
		super(messageCode);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 */
	public AsyncException(MessageCode messageCode, Object[] messageArguments) {
		super(messageCode, messageArguments);

	}

	/**
	 * @param messageCode
	 * @param cause
	 */
	public AsyncException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 * @param cause
	 */
	public AsyncException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
		super(messageCode, messageArguments, cause);

	}

}
