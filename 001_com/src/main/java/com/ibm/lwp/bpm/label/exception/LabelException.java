/*
 * Sits between CommandException and the label exception subtypes shown here (add, delete,
 * initialize, load property file, update), so one catch of LabelException covers all of them. Each
 * constructor forwards message code, arguments and nested cause to CommandException unchanged.
 */
package com.ibm.lwp.bpm.label.exception;

import com.ibm.lwp.bpm.label.LabelManagerMessages;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

/**
 * Base exception class for all exceptions encountered by the Label Manager
 */
public class LabelException extends CommandException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public LabelException() {
		// The no-argument constructor chains here, so a bare LabelException and each subtype's
		// bare form share the same default message code.
		this(LabelManagerMessages.LABEL_DEFAULT_EXCEPTION_CODE_0);
	}
	public LabelException(MessageCode messageCode) {
		super(messageCode);
	}
	public LabelException(MessageCode messageCode, Object[] args) {
		super(messageCode, args);
	}
	public LabelException(MessageCode messageCode, Throwable nested) {
		super(messageCode, nested);
	}
	public LabelException(MessageCode messageCode, Object[] args, Throwable nested) {
		super(messageCode, args, nested);
	}
}
