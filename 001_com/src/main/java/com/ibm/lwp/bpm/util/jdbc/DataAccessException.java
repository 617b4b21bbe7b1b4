package com.ibm.lwp.bpm.util.jdbc;

import com.ibm.lwp.bpm.util.NestedRuntimeException;

/**
 * <p>Description: Unchecked exception thrown when a data access operation, such as a JDBC
 * query or update, fails.</p>
 */
public class DataAccessException extends NestedRuntimeException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US" +
        " Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * <p>Constructor DataAccessException.</p>
     *
     * @param message a {@link java.lang.String} object.
     */
    public DataAccessException(String message) {
        super(message);
    }

    /**
     * <p>Constructor DataAccessException.</p>
     *
     * @param message a {@link java.lang.String} object.
     * @param cause a {@link java.lang.Throwable} object.
     */
    public DataAccessException(String message, Throwable cause) {
        // The cause's class name and message become part of getMessage, so the SQL error shows up
        // in a one-line log.
        super(message, cause);
    }

}
