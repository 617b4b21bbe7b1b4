/*
 * Another concrete, state-free subclass of StatusAndTrendCalcException, so handlers can tell it
 * apart from CalcException by type alone while it shares the parent's seven constructor forms.
 */
package com.ibm.lwp.bpm.statustrend.exception;

import com.ibm.wps.command.Command;
import com.ibm.wps.util.MessageCode;

public class FailToPrepareDataException extends StatusAndTrendCalcException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";
    
    /**
     * Every constructor forwards its arguments as they are, and none checks for null, so whatever
     * the parent accepts applies here too.
     */
    public FailToPrepareDataException(Command command) 
    {
        super(command);
    }

    public FailToPrepareDataException(Command command, MessageCode code, Object[] args) 
    {
        super(command, code, args);
    }

    public FailToPrepareDataException(Command command, String resName) 
    {
        super(command, resName);
    }

    public FailToPrepareDataException(MessageCode code) 
    {
        super(code);
    }

    public FailToPrepareDataException(MessageCode code, Object[] args) 
    {
        super(code, args);
    }

    /**
     * Takes both the message arguments and the Throwable behind the failure, and hands all three
     * to the parent.
     */
    public FailToPrepareDataException(MessageCode code, Object[] args, Throwable cause) 
    {
        super(code, args, cause);
    }

    public FailToPrepareDataException(MessageCode code, Throwable cause) 
    {
        super(code, cause);
    }
}
