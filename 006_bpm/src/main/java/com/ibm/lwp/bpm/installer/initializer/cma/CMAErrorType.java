/*
 * Defines a fixed set of error categories, each holding a name and a description.
 * CMInitializerImpl attaches one to every CMAInitializerException it throws.
 */
package com.ibm.lwp.bpm.installer.initializer.cma;

/**
 * This type is used for the CMA initializer to identity what happens in initialization.
 * 
 * @see com.ibm.lwp.bpm.installer.initializer.cma.CMAInitializerException
 */
public final class CMAErrorType {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " + "5724-S28, "
            + "(C) Copyright Example Corp. 2004 - " + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";
	
	private String _name;
	private String _description;
	
	public static CMAErrorType DB_ACCESS_ERROR = new CMAErrorType("DB Access Error", "DB Access Error");
	public static CMAErrorType INTERNAL_ERROR = new CMAErrorType("Internal Error", "Internal Error");
	public static CMAErrorType AUTHENTICATION_ERROR = new CMAErrorType("Authentication Error", "Authentication Error");

	/**
	 * Chosen by CMInitializerImpl when Content Manager reports that the ItemType name already
	 * exists.
	 */
	public static CMAErrorType DUPLICATE_ITEMTYPE_ERROR = new CMAErrorType("Duplicated ItemType Error","Duplicated ItemType Error");
	
	/**
	 * Private, so the four static constants are the only instances. Each constant passes the same
	 * text as both name and description.
	 */
	private CMAErrorType(String name, String description) {
		_name = name;
        _description = description;
	}
	
	public String getDescription() {
		return _description;
	}
	
	public String getName() {
		return _name;
	}
}
