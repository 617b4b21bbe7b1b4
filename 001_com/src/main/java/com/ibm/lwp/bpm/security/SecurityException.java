package com.ibm.lwp.bpm.security;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

/**
 * @ibm-api
 */
public class SecurityException extends CommandException 
{   
    /** Constructor. Constructs a new <code>SecurityException</code> with the specified detail message code.
     * @param messageCode the MessageCode for this exeception
     */
    public SecurityException(MessageCode messageCode)    
    {
        // Every constructor passes its arguments unchanged to CommandException. This type adds no
        // state; it lets callers tell security failures apart from other command errors.
        super(messageCode);
    }
    
    /** Constrcts a new <code>SecurityException</code> with the specified detail message and parameters
     * @param messageCode the MessageCode for this exeception
     * @param params the parameter object array 
     */
    public SecurityException(MessageCode messageCode, Object[] params)    {
        super( messageCode, params);
    }
    
    /** Constructor. Constructs a new <code>SecurityException</code> with the specified detail message and cause.
     * @param messageCode the MessageCode for this exeception
     * @param cause the cause of this exception.
     */
    public SecurityException(MessageCode messageCode, Throwable cause)
    {
        super(messageCode, cause);
    }
    
    /** Constrcts a new <code>SecurityException</code> with the specified detail message, parameters and cause.
     * @param messageCode the MessageCode for this exeception
     * @param params the parameter object array
     * @param cause the cause of this exception.
     */
    public SecurityException(MessageCode messageCode, Object[] params,Throwable cause)
    {
        // Same pass-through as the other constructors, with both parameters and a cause.
        super( messageCode, params, cause);
    }
}
