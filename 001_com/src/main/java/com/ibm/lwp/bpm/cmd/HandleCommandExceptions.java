package com.ibm.lwp.bpm.cmd;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

/**
 * Static helper. Every overload logs at level 100 when that level is enabled, then returns the
 * exception without throwing it. Callers therefore write "throw
 * HandleCommandExceptions.handleException(...)".
 */
public class HandleCommandExceptions {
/*!!
 ====================
 com.ibm.lwp.bpm.cmd.HandleCommandExceptions

 Class;
 static
 Purpose: Logs exception situations of commands and builds the matching WBPMCommandException.

 ====================
!!*/

 private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
                                 "5724-S28, " +
                                 "© Copyright Example Corp. 2004 - 2007 - " +
                                 "All Rights reserved. " +
                                 "US Government Users Restricted Rights - " +
                                 "Use, duplication or disclosure restricted by " +
                                 "GSA ADP Schedule Contract with Example Corp.";

/**
 * The class object is looked up by name through loadClass and cached in
 * handleCommandExceptionsClass while this initializer runs. A missing class surfaces as
 * NoClassDefFoundError.
 */
private static final Logger logger =
        LogManager.getLogManager().getLogger((HandleCommandExceptions.handleCommandExceptionsClass == null ? (HandleCommandExceptions.handleCommandExceptionsClass = loadClass("com.ibm.lwp.bpm.cmd.HandleCommandExceptions")) : HandleCommandExceptions.handleCommandExceptionsClass));

/*!!
 ====================
 HandleCommandExceptions
 Default private constructor of HandleCommandExceptions.

 Inputs:
 None

 Outputs;
 None

 ====================
!!*/
private HandleCommandExceptions() {
	// Private, so no instance is created outside this class. All members are static.
	super();
}

/*!!
 ====================
 handleException
 Logs the message code and builds a command exception.

 Inputs:
 MessageCode errorId;  Error and exception message code.
 Object errorMsgArgs[]; Arguments of the message code.

 Outputs;
 WBPMCommandException return exception of type WBPMCommandException

 ====================
!!*/
static public WBPMCommandException handleException(MessageCode errorId, Object errorMsgArgs[]) {
	// The log entry and the returned exception are built from the same errorId and errorMsgArgs,
	// so they agree.
	if (logger.isLogging(100))
		logger.message(100, "handleException", errorId, errorMsgArgs);
	return new WBPMCommandException(errorId, errorMsgArgs);
}
/*!!
 ====================
 handleException
 Logs the message code and builds a command exception for the given command.

 Inputs:
 Command cmdCaller; Caller of the command.
 MessageCode errorId;  Error and exception message code.
 Object errorMsgArgs[]; Arguments of the message code.

 Outputs;
 WBPMCommandException return exception of type WBPMCommandException

 ====================
!!*/
static public WBPMCommandException handleException(Command cmdCaller, MessageCode errorId, Object errorMsgArgs[]) {
	if (logger.isLogging(100))
		logger.message(100, "handleException", errorId, errorMsgArgs);
	return new WBPMCommandException(cmdCaller, errorId, errorMsgArgs);
}
/*!!
 ====================
 handleException
 Logs the message code and builds a command exception that carries the data backend exception's message.

 Inputs:
 MessageCode errorId;  Error and exception message code.
 Object errorMsgArgs[]; Arguments of the message code.
 DataBackendException exception; Exception thrown from data backend APIs.

 Outputs;
 WBPMCommandException return exception of type WBPMCommandException

 ====================
!!*/
static public WBPMCommandException handleException(MessageCode errorId, Object errorMsgArgs[], DataBackendException exception) {
	// The exception must not be null, because its message code and arguments are read
	// unconditionally for the result.
	Object emptyMessageCodeArguments[] = new Object[0];

	if (logger.isLogging(100))
		logger.message(100, "handleException", errorId, errorMsgArgs);

	// The result carries two codes: errorId with errorMsgArgs, and the backend's code with its own
	// arguments. Only errorId is written to the log.
	return new WBPMCommandException(errorId, exception.getMessageCode(), errorMsgArgs, exception.getMessageArguments());
}

/*!!
 ====================
 handleException
 Logs the message code and builds a command exception for the given command that carries the data backend exception's message.

 Inputs:
 Command cmdCaller; Caller of the command.
 MessageCode errorId;  Error and exception message code.
 Object errorMsgArgs[]; Arguments of the message code.
 DataBackendException exception; Exception thrown from data backend APIs.

 Outputs;
 WBPMCommandException return exception of type WBPMCommandException

 ====================
!!*/
static public WBPMCommandException handleException(Command cmdCaller, MessageCode errorId, Object errorMsgArgs[], DataBackendException exception) {
	Object emptyMessageCodeArguments[] = new Object[0];
	if (logger.isLogging(100))
		logger.message(100, "handleException", errorId, errorMsgArgs);

	return new WBPMCommandException(cmdCaller, errorId, exception.getMessageCode(), errorMsgArgs, exception.getMessageArguments());
}

/*!!
 ====================
 handleException
 Logs the message code and builds a command exception for the given command that carries the security exception's message.

 Inputs:
 Command cmdCaller; Caller of the command.
 MessageCode errorId;  Error and exception message code.
 Object errorMsgArgs[]; Arguments of the message code.
 SecurityException exception; Security exception.

 Outputs;
 WBPMCommandException return exception of type WBPMCommandException

 ====================
!!*/
static public WBPMCommandException handleException(Command cmdCaller, MessageCode errorId, Object errorMsgArgs[], com.ibm.lwp.bpm.security.SecurityException exception) {
	Object emptyMessageCodeArguments[] = new Object[0];
	if (logger.isLogging(100))
		logger.message(100, "handleException", errorId, errorMsgArgs);
 	// The security exception must not be null, because its code and arguments are read
 	// unconditionally.
 	return new WBPMCommandException(cmdCaller, errorId, exception.getMessageCode(), errorMsgArgs, exception.getMessageArguments());
}

/*!!
 ====================
 handleException
 Logs the command exception's message code and builds a command exception for the given command that carries its message.

 Inputs:
 Command cmdCaller; Caller of the command.
 MessageCode errorId;  Error and exception message code.
 Object errorMsgArgs[]; Arguments of the message code.
 CommandException exception; Command exception.

 Outputs;
 WBPMCommandException return exception of type WBPMCommandException

 ====================
!!*/
static public WBPMCommandException handleException(Command cmdCaller, MessageCode errorId, Object errorMsgArgs[], CommandException exception) {
	Object emptyMessageCodeArguments[] = new Object[0];
	// This overload logs the nested exception's message code, without arguments, rather than
	// errorId and errorMsgArgs as the overloads above do.
	if (logger.isLogging(100))
		logger.message(100, "handleException", exception.getMessageCode());
 	return new WBPMCommandException(cmdCaller, errorId, exception.getMessageCode(), errorMsgArgs, exception.getMessageArguments());
}


/*!!
 ====================
 handleException
 Logs the concurrent modification exception's message code and builds a command exception for the given command that carries its message.

 Inputs:
 Command cmdCaller; Caller of the command.
 MessageCode errorId;  Error and exception message code.
 Object errorMsgArgs[]; Arguments of the message code.
 ConcurrentModificationException exception; ConcurrentModificationException  exception.

 Outputs;
 WBPMCommandException return exception of type WBPMCommandException

 ====================
!!*/

static public WBPMCommandException handleException(Command cmdCaller, MessageCode errorId, Object errorMsgArgs[], ConcurrentModificationException exception) {
	Object emptyMessageCodeArguments[] = new Object[0];
	// As with CommandException, the nested exception's code is logged instead of errorId. The
	// exception must not be null.
	if (logger.isLogging(100))
		logger.message(100, "handleException", exception.getMessageCode());
 	return new WBPMCommandException(cmdCaller, errorId, exception.getMessageCode(), errorMsgArgs, exception.getMessageArguments());
}

static Class loadClass(String className) {
	Class clazz;
	try {
		clazz = Class.forName(className);
	}
	catch (ClassNotFoundException ex) {
		// Turns the checked ClassNotFoundException into an error, keeping it as the cause. This
		// lets the static initializers that call this method do so without a try block.
		throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(ex);
	}
	return clazz;
}

/**
 * This field has no initializer. Static initializers run in textual order, so an explicit "= null"
 * here would run after the logger's initializer and discard the cached class.
 */
static Class handleCommandExceptionsClass;
}
