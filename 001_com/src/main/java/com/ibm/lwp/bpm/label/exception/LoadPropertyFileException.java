/*
 * Declares a LabelException subtype with no extra state, so handlers can separate it from the
 * other label exceptions by type. Its constructors pass message code, message arguments and nested
 * cause straight up to LabelException.
 */
package com.ibm.lwp.bpm.label.exception;

import com.ibm.lwp.bpm.label.LabelManagerMessages;
import com.ibm.wps.util.MessageCode;

/**
 * The object class for the load property file exception
 */
public class LoadPropertyFileException extends LabelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public LoadPropertyFileException() {
		// Routes the empty constructor through the single-code one so the instance still carries
		// LabelManagerMessages.LABEL_DEFAULT_EXCEPTION_CODE_0.
		this(LabelManagerMessages.LABEL_DEFAULT_EXCEPTION_CODE_0);
	}
	public LoadPropertyFileException(MessageCode messageCode) {
		super(messageCode);
	}
	public LoadPropertyFileException(MessageCode messageCode, Object[] args) {
		super(messageCode, args);
	}
	public LoadPropertyFileException(MessageCode messageCode, Throwable nested) {
		super(messageCode, nested);
	}
	public LoadPropertyFileException(MessageCode messageCode, Object[] args, Throwable nested) {
		super(messageCode, args, nested);
	}

}
