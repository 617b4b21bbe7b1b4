/*
 * Defines the fixed set of warning message codes for the BPM admin portlet. Each public constant
 * is a MessageCode built from a code string, the shared RESOURCE bundle name, a lookup key and the
 * class loader of this class. Static fields are set up in textual order when the class
 * initializes. Each initializer calls classForName on this same class, so that call runs while the
 * class is still being initialized.
 */
package com.ibm.lwp.bpm.portlet.admin;

import com.ibm.wps.util.MessageCode;

public final class BpmAdminMessages {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Bundle base name handed to every MessageCode below; it is the same as this class's fully
	 * qualified name, and every key used must exist in that bundle.
	 */
	private static final String RESOURCE = "com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages";

	/**
	 * Private so the class is never instantiated; it is used only through its static constants.
	 */
	private BpmAdminMessages() {
	}
	
	/**
	 * The key string always matches the field name; keep that pairing and a unique GLOBnnnnW code
	 * when adding constants. classForName can be called here, ahead of its declaration, because
	 * forward-reference rules apply to fields and not to methods.
	 */
	public final static MessageCode WBPM_ERROR_IN_FORM_0 = new MessageCode("GLOB1001W", RESOURCE, "WBPM_ERROR_IN_FORM_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	// Loads the named class, reporting a missing class as NoClassDefFoundError
	static Class classForName(String class_)
	{
	     try
	     {
	         // Called from this class's own static initializers, Class.forName finds the class
	         // already being initialized by the current thread and returns it at once, without
	         // waiting or initializing it again.
	         return java.lang.Class.forName(class_);
	     }
	     catch (ClassNotFoundException ex)
	     {
	         // initCause returns Throwable, hence the cast. The original ClassNotFoundException
	         // stays attached as the cause. The unchecked error is needed because a static field
	         // initializer cannot throw a checked exception.
	         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	     }
	}
	
	/**
	 * The codes rise by one in declaration order, with no repeats: GLOB1001W here at the first
	 * constant, GLOB1002W for this one, and so on up to GLOB1022W for the last.
	 */
	public final static MessageCode WBPM_CONFIRM_PERSPECTIVE_DELETE_0 = new MessageCode("GLOB1002W", RESOURCE, "WBPM_CONFIRM_PERSPECTIVE_DELETE_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_ENTER_PERSPECTIVE_NAME_0 = new MessageCode("GLOB1003W", RESOURCE, "WBPM_ENTER_PERSPECTIVE_NAME_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_INVALID_PERSPECTIVE_ID_0 = new MessageCode("GLOB1004W", RESOURCE, "WBPM_INVALID_PERSPECTIVE_ID_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_INVALID_NUMBER_OF_TREND_VALUES_0 = new MessageCode("GLOB1005W", RESOURCE, "WBPM_INVALID_NUMBER_OF_TREND_VALUES_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_INVALID_TREND_VARIANCE_0 = new MessageCode("GLOB1006W", RESOURCE, "WBPM_INVALID_TREND_VARIANCE_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_INVALID_MAX_SEARCH_RESULTS_0 = new MessageCode("GLOB1007W", RESOURCE, "WBPM_INVALID_MAX_SEARCH_RESULTS_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_INVALID_FINANCIAL_DATE_0 = new MessageCode("GLOB1008W", RESOURCE, "WBPM_INVALID_FINANCIAL_DATE_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0 = new MessageCode("GLOB1009W", RESOURCE, "WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	/**
	 * Of all the keys, only this one ends in _2; every other key ends in _0.
	 */
	public final static MessageCode WBPM_COMMAND_API_EXECUTE_FAILED_2 = new MessageCode("GLOB1010W", RESOURCE, "WBPM_COMMAND_API_EXECUTE_FAILED_2", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_INVALID_FINANCIAL_DATES_SEQ_0 = new MessageCode("GLOB1011W", RESOURCE, "WBPM_INVALID_FINANCIAL_DATES_SEQ_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_DESCRIPTION_LENGTH_EXCEEDED_0 = new MessageCode("GLOB1012W", RESOURCE, "WBPM_DESCRIPTION_LENGTH_EXCEEDED_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_CANNOT_DELETE_PERSPECTIVE_0 = new MessageCode("GLOB1013W", RESOURCE, "WBPM_CANNOT_DELETE_PERSPECTIVE_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_ENTER_KEYSTORE_PASSWORD_0 = new MessageCode("GLOB1014W", RESOURCE, "WBPM_ENTER_KEYSTORE_PASSWORD_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_ENTER_SYSTEM_USERID_0 = new MessageCode("GLOB1015W", RESOURCE, "WBPM_ENTER_SYSTEM_USERID_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_ENTER_SYSTEM_PASSWORD_0 = new MessageCode("GLOB1016W", RESOURCE, "WBPM_ENTER_SYSTEM_PASSWORD_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_ENTER_JNDI_FOREGROUND_0 = new MessageCode("GLOB1017W", RESOURCE, "WBPM_ENTER_JNDI_FOREGROUND_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_ENTER_JNDI_BACKGROUND_0 = new MessageCode("GLOB1018W", RESOURCE, "WBPM_ENTER_JNDI_BACKGROUND_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_JNDI_FOREGROUND_LOOKUP_FAILED_0 = new MessageCode("GLOB1019W", RESOURCE, "WBPM_JNDI_FOREGROUND_LOOKUP_FAILED_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_JNDI_BACKGROUND_LOOKUP_FAILED_0 = new MessageCode("GLOB1020W", RESOURCE, "WBPM_JNDI_BACKGROUND_LOOKUP_FAILED_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	public final static MessageCode WBPM_DUPLICATE_PERSPECTIVE_0 = new MessageCode("GLOB1021W", RESOURCE, "WBPM_DUPLICATE_PERSPECTIVE_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
	
	/**
	 * This is the last constant, taking code GLOB1022W. A new one would take GLOB1023W and a
	 * matching key in the RESOURCE bundle.
	 */
	public final static MessageCode WBPM_DUPLICATE_PERSPECTIVE_NAME_0 = new MessageCode("GLOB1022W", RESOURCE, "WBPM_DUPLICATE_PERSPECTIVE_NAME_0", classForName("com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages").getClassLoader());
}
