/*
 * Defines message codes for the rollup package, for use when logging or raising errors. Each
 * constant is a MessageCode built from an identifier, the resource bundle name, a key equal to the
 * constant's own name, and the class loader of this class. The class loader comes from a Class
 * object that is loaded once and then cached in a shared static field. The class only holds
 * constants and cannot be instantiated.
 */
package com.ibm.lwp.bpm.rollup;

public final class RollUpMessages {
	/**
	 * Holds the Class object that every MessageCode initializer needs. The first initializer to
	 * run finds it null and loads it through loadClass; all later initializers reuse the cached
	 * value.
	 */
	static Class rollUpMessagesClass;
	/**
	 * Every constant follows this pattern: code identifier, bundle name, lookup key (the
	 * constant's name), and class loader. Keep the key in step with the constant name when adding
	 * new codes.
	 */
	public static final com.ibm.wps.util.MessageCode ERROR_BATCH_ROLLUP_FAILED_0 = new com.ibm.wps.util.MessageCode("BPVR3001E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_BATCH_ROLLUP_FAILED_0", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode ERROR_REALTIME_ROLLUP_FAILED_0 = new com.ibm.wps.util.MessageCode("BPVR3002E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_REALTIME_ROLLUP_FAILED_0", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode ERROR_LOOP_DETECTION_FAILED_0 = new com.ibm.wps.util.MessageCode("BPVR3004E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_LOOP_DETECTION_FAILED_0", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode ERROR_LOOP_DETECTION_FAILED_1 = new com.ibm.wps.util.MessageCode("BPVR3005E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_LOOP_DETECTION_FAILED_1", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode ERROR_INTERNAL_1 = new com.ibm.wps.util.MessageCode("BPVR3009E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_INTERNAL_1", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode ERROR_DATABASE_INTEGRTIY_0 = new com.ibm.wps.util.MessageCode("BPVR3010E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_DATABASE_INTEGRTIY_0", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode ERROR_INVALID_PARAMS_0 = new com.ibm.wps.util.MessageCode("BPVR3011E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_INVALID_PARAMS_0", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode ERROR_PARSER_0 = new com.ibm.wps.util.MessageCode("BPVR3020E", "com.ibm.lwp.bpm.rollup.RollUpMessages", "ERROR_PARSER_0", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode INFO_VALUES_NOT_DIFF_1 = new com.ibm.wps.util.MessageCode("BPVR3030I", "com.ibm.lwp.bpm.rollup.RollUpMessages", "INFO_VALUES_NOT_DIFF_1", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	public static final com.ibm.wps.util.MessageCode WARN_NO_PARENTS_0 = new com.ibm.wps.util.MessageCode("BPVR3040W", "com.ibm.lwp.bpm.rollup.RollUpMessages", "WARN_NO_PARENTS_0", (rollUpMessagesClass == null ? (rollUpMessagesClass = loadClass("com.ibm.lwp.bpm.rollup.RollUpMessages")) : rollUpMessagesClass).getClassLoader());
	/**
	 * Holds the same bundle name that each initializer above passes as a literal.
	 */
	private static final java.lang.String RESOURCE = "com.ibm.lwp.bpm.rollup.RollUpMessages";
	/**
	 * The private constructor stops instantiation, so the class is used only through its static
	 * constants.
	 */
	private RollUpMessages() {
	}

	/**
	 * Resolves a class by name and rethrows ClassNotFoundException as a NoClassDefFoundError with
	 * the original cause attached. A failure here inside a static initializer makes the class
	 * unusable.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
