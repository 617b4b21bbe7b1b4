/*
 * Checked exception for initializer failures that pairs an ErrorType with a detail text; the
 * message starts with the type's description, so DB_ACCESS_ERROR with msg "x" gives "DB Access
 * Error. Detail message:x".
 */
package com.ibm.lwp.bpm.installer.initializer;

public class DBInitializerException extends Exception {
    private ErrorType _errorType;
    private Throwable _cause;
    private String _detailMessage;
    
    public DBInitializerException(ErrorType errorType, String msg, Throwable cause) {
        super(errorType.getDescription() + ". Detail message:" + msg);
        _errorType = errorType;
        _cause = cause;
        // cause must be non-null because its message is read here; the detail text becomes msg + "
        // - " + that message.
        _detailMessage = msg + " - " + cause.getMessage();
    }

    /**
     * Returns the stored field, since the cause is never handed to the superclass constructor.
     */
    public Throwable getCause() {
        return _cause;
    }

    public ErrorType getErrorType() {
        return _errorType;
    }

    public String getDetailMessage() {
        return _detailMessage;
    }

}
