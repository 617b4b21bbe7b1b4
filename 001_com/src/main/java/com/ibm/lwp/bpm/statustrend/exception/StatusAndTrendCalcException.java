/*
 * Common abstract parent of CalcException and FailToPrepareDataException that extends
 * CommandException, so both can be thrown wherever that type is expected. It declares no fields or
 * logic of its own, and because it is abstract, it is only ever thrown as one of its subclasses.
 */
package com.ibm.lwp.bpm.statustrend.exception;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

public abstract class StatusAndTrendCalcException extends CommandException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";

    /**
     * Each of the seven constructors hands its arguments straight to the CommandException
     * constructor of the same shape and adds nothing.
     */
    public StatusAndTrendCalcException(Command command) 
    {
        super(command);
    }

    public StatusAndTrendCalcException(Command command, MessageCode code, Object[] args) 
    {
        super(command, code, args);
    }

    public StatusAndTrendCalcException(Command command, String resName) 
    {
        super(command, resName);
    }

    public StatusAndTrendCalcException(MessageCode code) 
    {
        super(code);
    }

    public StatusAndTrendCalcException(MessageCode code, Object[] args) 
    {
        super(code, args);
    }

    public StatusAndTrendCalcException(MessageCode code, Object[] args, Throwable cause) 
    {
        super(code, args, cause);
    }

    public StatusAndTrendCalcException(MessageCode code, Throwable cause) 
    {
        super(code, cause);
    }
}
