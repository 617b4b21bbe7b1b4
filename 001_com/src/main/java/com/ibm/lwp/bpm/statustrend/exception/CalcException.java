/*
 * Concrete subclass of the abstract StatusAndTrendCalcException that adds no state or behaviour,
 * only a distinct type that callers can catch on its own. Each constructor passes its arguments
 * unchanged to the matching parent constructor.
 */
package com.ibm.lwp.bpm.statustrend.exception;

import com.ibm.wps.command.Command;
import com.ibm.wps.util.MessageCode;

public class CalcException extends StatusAndTrendCalcException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";

    /**
     * The first three forms pass a Command to the parent; the other four omit it and take a
     * MessageCode, with optional arguments and an underlying cause.
     */
    public CalcException(Command command) 
    {
        super(command);
    }

    public CalcException(Command command, MessageCode code, Object[] args) 
    {
        super(command, code, args);
    }

    public CalcException(Command command, String resName) 
    {
        super(command, resName);
    }

    public CalcException(MessageCode code) 
    {
        super(code);
    }

    public CalcException(MessageCode code, Object[] args) 
    {
        super(code, args);
    }

    public CalcException(MessageCode code, Object[] args, Throwable cause) 
    {
        super(code, args, cause);
    }

    public CalcException(MessageCode code, Throwable cause) 
    {
        super(code, cause);
    }
}
