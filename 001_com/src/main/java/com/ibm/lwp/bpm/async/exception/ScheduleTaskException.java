package com.ibm.lwp.bpm.async.exception;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown if an exception is raised while scheduling a task for asynchronous execution.
 * 
 */
public class ScheduleTaskException extends AsyncException {

	/**
	 * No-argument form inherits the default Async Manager message code through AsyncException, so
	 * a code is always set.
	 */
	public ScheduleTaskException() {
		super();
	}

	/**
	 * @param messageCode
	 */
	public ScheduleTaskException(MessageCode messageCode) {
		super(messageCode);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 */
	public ScheduleTaskException(MessageCode messageCode, Object[] messageArguments) {
		super(messageCode, messageArguments);

	}

	/**
	 * @param messageCode
	 * @param cause
	 */
	public ScheduleTaskException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);

	}

	/**
	 * @param messageCode
	 * @param messageArguments
	 * @param cause
	 */
	public ScheduleTaskException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
		super(messageCode, messageArguments, cause);

	}

}
