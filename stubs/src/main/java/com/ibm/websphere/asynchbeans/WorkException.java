// Stand-in for the application server work manager's refusal to start a work
// (com.ibm.websphere.asynchbeans.WorkException).
package com.ibm.websphere.asynchbeans;

public class WorkException extends Exception {

    public WorkException(String message, Throwable cause) {
        super(message, cause);
    }
}
