package com.ibm.lwp.bpm.security;

import com.ibm.wps.util.MessageCode;

/**
 * This class represents an exception while there's no relationship
 * between management organization container principal and managed principal.
 * @ibm-api
 */
public class NoRelationshipException extends SecurityException {

    /**
     * Constructor. Constrcts a new <code>NoRelationshipException</code> with the specified detail message and parameters
     * @param messageCode the MessageCode for this exeception
     * @param params the parameter object array
     * @param cause the cause of the exeception     
     */
	public NoRelationshipException(MessageCode messageCode, Object[] params, Throwable cause) {
		// Only this three-argument form exists, so callers always pass a message code, parameters
		// and a cause.
		super(messageCode, params, cause);
	}
	
}
