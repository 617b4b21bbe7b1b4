/*
 * A WpsException subtype for deserialization errors that adds no state or behaviour of its own;
 * each constructor passes its message code, its message arguments and its cause straight to the
 * superclass constructor of the same shape.
 */
package com.ibm.lwp.bpm.integration.exception;

import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class DeserializationException extends WpsException {
	private static final String COPYRIGHT = "Licensed Materials - Property " +
		"of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public DeserializationException(MessageCode messageCode) {
		super(messageCode);
	}

	/**
	 * Wraps any cause under the shared EMBEDED_EXCEPTION_CODE_0 message code and passes null as
	 * the argument array, so no insert values go with it.
	 */
	public DeserializationException(Throwable throwable) {
		super(IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, null, throwable);
	}

	public DeserializationException(MessageCode messageCode, 
			Object [] objectArray) {
		super(messageCode, objectArray);
	}

	public DeserializationException(MessageCode messageCode, 
			Object [] objectArray, Throwable throwable) {
		super(messageCode, objectArray, throwable);
	}

}
