/*
 * Fixed set of error categories, each with a name and a description, that DBInitializerException
 * puts at the front of its message.
 */
package com.ibm.lwp.bpm.installer.initializer;

public final class ErrorType {

    private String _name;
    private String _description;
    
    public static ErrorType DB_ACCESS_ERROR = new ErrorType("DB Access Error", "DB Access Error");
    public static ErrorType INTERNAL_ERROR = new ErrorType("Internal Error", "Internal Error");
    public static ErrorType AUTHENTICATION_ERROR = new ErrorType("Authentication Error", "Authentication Error");
    
    /**
     * Private, so only the three constants declared above exist; each passes the same text as name
     * and description.
     */
    private ErrorType(String name, String des) {
	_name = name;
	_description = des;
    }

    public String getDescription() {
        return _description;
    }
    public String getName() {
        return _name;
    }
}
