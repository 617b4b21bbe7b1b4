package com.ibm.lwp.bpm.async.exception;

import com.ibm.wps.util.MessageCode;

/**
 * Base class for exceptions raised while accessing the database.
 *
 */
public abstract class AsyncDatabaseAccessException extends AsyncException {

	/**
	 * Abstract base for database failures. The no-argument form falls back to the default Async
	 * Manager message code through AsyncException.
	 */
	public AsyncDatabaseAccessException() {
		super();
	}

	/**
	 * @param messageCode
	 */
	public AsyncDatabaseAccessException(MessageCode messageCode) {
		super(messageCode);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 */
	public AsyncDatabaseAccessException(MessageCode messageCode, Object[] messageArguments) {
		super(messageCode, messageArguments);

	}

	/**
	 * @param messageCode
	 * @param cause
	 */
	public AsyncDatabaseAccessException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 * @param cause
	 */
	public AsyncDatabaseAccessException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
		super(messageCode, messageArguments, cause);

	}

}
