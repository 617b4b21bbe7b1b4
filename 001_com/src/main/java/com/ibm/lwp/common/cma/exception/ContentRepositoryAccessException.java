/*
 * CMAException subtype for failures while reaching the content repository. Both constructors pass
 * the code and arguments straight to the parent, which formats the message. Callers can catch this
 * type apart from configuration errors.
 */
package com.ibm.lwp.common.cma.exception;

import com.ibm.wps.util.MessageCode;

public class ContentRepositoryAccessException extends CMAException {

    private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor, 5724-S28, " +
            "© Copyright Example Vendor Co. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication " +
            "or disclosure restricted by GSA ADP Schedule Contract " +
            "with Example Vendor Co.";
    
    /*
     * Constructor used to wrap an existing exception
     */
    public ContentRepositoryAccessException(MessageCode msgCode, Object[] args, Throwable throwable) {
    	
    	super(msgCode, args, throwable);
    	
    }
    
    /*
     * Constructor to use when no existing exception exists
     */
    public ContentRepositoryAccessException(MessageCode msgCode, Object[] args) {
    	
    	super(msgCode, args);
    	
    }

}
