package com.ibm.lwp.bpm.installer.initializer.cma;

/**
 * Used to identify the error returned from CMAInitializer.
 *
 */
public class CMAInitializerException extends Exception {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " 
		+ "5724-S28, " 
		+ "(C) Copyright Example Corp. 2004 - " 
		+ "All Rights reserved. " 
		+ "US Government Users Restricted Rights - " 
		+ "Use, duplication or disclosure restricted by GSA ADP " 
		+ "Schedule Contract with Example Corp.";
	
	private CMAErrorType _errorType;
    private Throwable _cause;
    private String _detailMessage;
    
    /**
     * Create a new CMAInitializerException.
     * 
     * @param errType error type
     * @param detailMessage detail message
     * @param cause the original Exception which cause this exception.
     */
    public CMAInitializerException(CMAErrorType errType, String detailMessage, Throwable cause) {
    	// errType must not be null. Example message: "Duplicated ItemType Error. Detail
    	// message:The specified ItemType has already existed!"
    	super(errType.getDescription() + ". Detail message:" + detailMessage);
        _errorType = errType;
        _cause = cause;
        _detailMessage = detailMessage;
    }
    
    /**
     * Returns the cause given to the constructor, because the superclass constructor used here
     * does not record one.
     */
    public Throwable getCause(){
        return _cause;
    }
    
    public CMAErrorType getErrorType() {
    	return _errorType;
    }
    
    public String getDetailMessage() {
    	return _detailMessage;
    }
}
