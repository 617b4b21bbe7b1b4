// Stand-in for the content manager's service failure (com.ibm.content.exception.ServiceException).
package com.ibm.content.exception;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
