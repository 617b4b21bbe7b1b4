/*
 * Checked exception that can carry a message code and its arguments. The text is formatted once,
 * at construction, so callers can read the rendered message or the code and arguments.
 */
package com.ibm.lwp.common.cma.exception;

import com.ibm.wps.util.MessageCode;

public class CMAException extends Exception {
	
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, 5724-S28, " +
			"© Copyright Example Vendor Co. 2004 - 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure restricted by GSA ADP Schedule Contract " + 
            "with Example Vendor Co.";
	
    private MessageCode _msgCode;
    private Object[] _args;
    
    // Hide default constructor
    private CMAException() {};
    
    /*
     * Constructor
     */
    public CMAException(String sMsg) {
        // Leaves the code and arguments null, so getMsgCode and getArgs return null for exceptions
        // built this way.
        super(sMsg);
    }
    
    public CMAException(MessageCode msgCode, Object[] args) {
        // Calls formatMessage on msgCode, so a null code throws NullPointerException before the
        // exception exists.
        super(msgCode.formatMessage(null, args));
        _msgCode = msgCode;
        _args = args;
    }
    
    public CMAException(MessageCode msgCode, Object[] args, Throwable throwable) {
        super(msgCode.formatMessage(null, args), throwable);
        _msgCode = msgCode;
        _args = args;
    }
    
    // Getters
    public Object[] getArgs() {
    	return(_args);
    }
    
    public MessageCode getMsgCode() {
    	return(_msgCode);
    }
    
}
