package com.ibm.lwp.bpm.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>Description: This is an unchecked exception which provides a way for developers to define
 * nested exception chains. </p>
 */
public abstract class NestedRuntimeException extends RuntimeException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US" +
        " Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Kept apart from the cause in Throwable; set only by the two-argument constructor and null
     * otherwise.
     */
    private Throwable cause;

    /**
     * <p>Constructor NestedRuntimeException.</p>
     *
     * @param message a {@link java.lang.String} object.
     */
    public NestedRuntimeException(String message) {
        super(message);
    }

    /**
     * <p>Constructor NestedRuntimeException.</p>
     *
     * @param message a {@link java.lang.String} object.
     * @param cause a {@link java.lang.Throwable} object.
     */
    public NestedRuntimeException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    /** {@inheritDoc} */
    public Throwable getCause() {
        // A self-reference is reported as no cause.
        return (this.cause == this ? null : this.cause);
    }

    /** {@inheritDoc} */
    public String getMessage() {
        // The self check prevents endless recursion, since getMessage would otherwise call itself
        // through the cause.
        if (this.cause == null || this.cause == this) {
            return super.getMessage();
        } else {
            return super.getMessage() + "; nested exception is " + this.cause.getClass().getName()
            + ": " + this.cause.getMessage();
        }
    }

    /** {@inheritDoc} */
    public void printStackTrace(PrintStream ps) {
        if (this.cause == null || this.cause == this) {
            super.printStackTrace(ps);
        } else {
            // Prints only this exception's toString line, not its own stack frames, followed by
            // the full trace of the cause.
            ps.println(this);
            this.cause.printStackTrace(ps);
        }
    }

    /** {@inheritDoc} */
    public void printStackTrace(PrintWriter pw) {
        if (this.cause == null || this.cause == this) {
            super.printStackTrace(pw);
        } else {
            pw.println(this);
            this.cause.printStackTrace(pw);
        }
    }

}
