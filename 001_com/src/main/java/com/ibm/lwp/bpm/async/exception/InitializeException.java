package com.ibm.lwp.bpm.async.exception;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown if the component to manage could not successfully be initialized
 * 
 * 
 */
public class InitializeException extends AsyncException {

    /**
     * Passes the default Async Manager code explicitly. The result matches AsyncException's
     * no-argument constructor, but this constructor does not go through it.
     */
    public InitializeException() {
        this(AsyncManagerMessages.ASYNC_DEFAULT_EXCEPTION_CODE_0);
    }

    /**
     * @param messageCode
     */
    public InitializeException(MessageCode messageCode) {
        super(messageCode);

    }

    /**
     * @param messageCode
     * @param messageArguments
     */
    public InitializeException(MessageCode messageCode, Object[] messageArguments) {
        super(messageCode, messageArguments);

    }

    /**
     * @param messageCode
     * @param cause
     */
    public InitializeException(MessageCode messageCode, Throwable cause) {
        super(messageCode, cause);

    }

    /**
     * @param messageCode
     * @param messageArguments
     * @param cause
     */
    public InitializeException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
        super(messageCode, messageArguments, cause);

    }

}
