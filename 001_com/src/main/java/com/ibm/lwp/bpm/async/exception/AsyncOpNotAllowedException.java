package com.ibm.lwp.bpm.async.exception;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when an operation is not allowed.
 * 
 */
public class AsyncOpNotAllowedException extends AsyncException {

	/**
	 * No-argument form inherits the default Async Manager message code through AsyncException, so
	 * a message code is always present.
	 */
	public AsyncOpNotAllowedException() {
		super();
	}

	/**
	 * @param messageCode
	 */
	public AsyncOpNotAllowedException(MessageCode messageCode) {
		super(messageCode);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 */
	public AsyncOpNotAllowedException(MessageCode messageCode, Object[] messageArguments) {
		super(messageCode, messageArguments);

	}

	/**
	 * @param messageCode
	 * @param cause
	 */
	public AsyncOpNotAllowedException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 * @param cause
	 */
	public AsyncOpNotAllowedException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
		super(messageCode, messageArguments, cause);

	}

}
