package com.ibm.lwp.wbse.services;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.async.SubTask;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;

/**
 * This class instantiates classes required for the operation of servlets on servlet arguments.
 * The operative words here being "classes" and "servlet arguments".
 */
public class ServicesUtil
{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor Ltd. 2004 " +
		"- 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * Logger to be used by this class's methods
	 */
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(ServicesServlet.class);

	/**
	 * Get the SubTask class indicated by the servlet argument for use to process subtasks.
	 *
	 * @return the SubTask class indicated by the servlet argument.
	 * @throws ClassNotFoundException Thrown when an application tries to load in a class through its string name using:
	 * <ul>
	 * <li>The forName method in class Class.</li>
	 * <li>The findSystemClass method in class ClassLoader .</li>
	 * <li>The loadClass method in class ClassLoader.</li>
	 * </ul>
	 * but no definition for the class with the specified name could be found.
	 * @throws IllegalAccessException An IllegalAccessException is thrown when an application tries to reflectively create an instance
	 * (other than an array), set or get a field, or invoke a method, but the currently executing method does not have access to the
	 * definition of the specified class, field, method or constructor.
	 * @throws InstantiationException An InstantiationException is thrown when an application tries to create an instance of a class
	 * using the newInstance method in class Class, but the specified class object cannot be instantiated.
	 * The instantiation can fail for a variety of reasons including but not limited to:
	 * <ul>
	 * <li>The class object represents an abstract class, an interface, an array class, a primitive type, or void.</li>
	 * <li>The instantiation fails due to some other error.</li>
	 * </ul>
	 * @param classname represents the class name of the SubTask to be bound and returned.
	 * @exception Exception for any subclass of the Exception class.
	 */
	public static SubTask getClass(final String classname)
		throws InstantiationException, IllegalAccessException, ClassNotFoundException, Exception
	{
		final String methodName = "SubTask getClass(String classname)";
		// trace method entry
		if(LOGGER.isLogging(111))
		{
			Object[] inserts = new Object[] { classname };
			LOGGER.entry(111, methodName, inserts);
		}

		Class classfile = null;
		SubTask obj = null;
		try
		{
			// get class object
			classfile = Class.forName(classname);

			obj = (SubTask) classfile.newInstance();

		}
		catch(Exception e)
		{
			// log exception
			Object[] inserts = new Object[] { classname };
			logError(LOGGER, methodName, AsyncManagerMessages.ERROR_TASK_IMPLEMENT_INVALID_2, inserts, e);
			throw e;
		}

		// trace method exit
		if(LOGGER.isLogging(111))
			LOGGER.exit(111, methodName, "subtask ");

		return obj;
	}

	/**
	 * Get the SubTaskReporting class indicated by the servlet argument for use in reporting of warnings, informational, and error messages.
	 *
	 * @return the SubTaskReporting class indicated by the servlet argument, or null if no class name is given.
	 * @throws ClassNotFoundException Thrown when an application tries to load in a class through its string name using:
	 * <ul>
	 * <li>The forName method in class Class.</li>
	 * <li>The findSystemClass method in class ClassLoader .</li>
	 * <li>The loadClass method in class ClassLoader.</li>
	 * </ul>
	 * but no definition for the class with the specified name could be found.
	 * @throws IllegalAccessException An IllegalAccessException is thrown when an application tries to reflectively create an instance
	 * (other than an array), set or get a field, or invoke a method, but the currently executing method does not have access to the
	 * definition of the specified class, field, method or constructor.
	 * @throws InstantiationException An InstantiationException is thrown when an application tries to create an instance of a class
	 * using the newInstance method in class Class, but the specified class object cannot be instantiated.
	 * The instantiation can fail for a variety of reasons including but not limited to:
	 * <ul>
	 * <li>The class object represents an abstract class, an interface, an array class, a primitive type, or void.</li>
	 * <li>The instantiation fails due to some other error.</li>
	 * </ul>
	 * @param classname represents the class name of the SubTaskReporting to be bound and returned.
	 * @exception Exception for any subclass of the Exception class.
	 */
	public static SubTaskReporting getReportClass(final String classname)
		throws InstantiationException, IllegalAccessException, ClassNotFoundException, Exception {
		final String methodName = "SubTask getReportClass(String classname)";
		// trace method entry
		if(LOGGER.isLogging(111))
		{
			Object[] inserts = new Object[] { classname };
			LOGGER.entry(111, methodName, inserts);
		}

		Class classfile = null;
		SubTaskReporting obj = null;
		try
		{
			if(classname == null)	// SubTaskReporting is an optional property, so it may not be passed in, so return null
				return obj;

			// get class object
			classfile = Class.forName(classname);

			obj = (SubTaskReporting) classfile.newInstance();

		}
		catch(Exception e)
		{
			// log exception
			Object[] inserts = new Object[] { classname };
			logError(LOGGER, methodName, AsyncManagerMessages.ERROR_TASK_IMPLEMENT_INVALID_2, inserts, e);
			throw e;
		}

		// trace method exit
		if(LOGGER.isLogging(111))
			LOGGER.exit(111, methodName, "classfile " + obj);

		return obj;
	}

	public static void logError(Logger logger, String methodName, MessageCode messageCode, Object[] inserts, Exception ee) {
		if(logger.isLogging(100)) {
			logger.message(100, methodName, messageCode, inserts, ee);
		}
	}

	public static void logError(Logger logger, String methodName, MessageCode messageCode, Object[] inserts) {
		if(logger.isLogging(100)) {
			logger.message(100, methodName, messageCode, inserts);
		}
	}

}// end class
