/*
 * Exception that carries just a message; the no-argument form supplies the fixed text "Invalid
 * history" instead.
 */
package com.ibm.lwp.bpm.statustrend.exception;

import com.ibm.lwp.bpm.util.NestedRuntimeException;

/**
 * Indicates invalid data in metric history
 * 
 */
public class InvalidHistoryException extends NestedRuntimeException  {

    public InvalidHistoryException() {
        super("Invalid history");
    }
    
    public InvalidHistoryException(String msg) {
        super(msg);
    }
}
