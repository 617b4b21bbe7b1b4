/*
 * Carries a notification failure plus an integer status that callers branch on, such as the batch
 * loop. The status is 0 unless a constructor taking one sets it or setStatus changes it later.
 * Constructors without a message code pass a null Command, optionally with a text message, to
 * CommandException, while the others forward message code, arguments and nested cause.
 * isServiceDisabled and isServiceDown compare the status with the SERVICE_STATUS_DISABLED and
 * SERVICE_STATUS_DOWN constants of BPMNotificationMailService.
 */
package com.ibm.lwp.bpm.notification;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

public class BPMNotificationException extends CommandException {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

private CommandException chainExcept = null;
private int status = 0;

protected Throwable _ex=null;

public BPMNotificationException() {
	super((Command)null);
}

/**
 * Status-only form, used by BPMNotificationEmail.send to ask for SERVICE_STATUS_RETRY without any
 * message.
 */
public BPMNotificationException(int status) {
	super((Command)null);
	this.status = status;
}

public BPMNotificationException(String msg) {
	super((Command)null,msg);
}

public BPMNotificationException(String msg,int status) {
	super((Command)null,msg);
	this.status = status;
	
}

public BPMNotificationException(MessageCode messageCode,int status) {
	super(messageCode);
	this.status = status;
}

public BPMNotificationException(CommandException chainExcept,int status) {
	// The given exception becomes the superclass's nested cause, paired with a null message code.
	super((MessageCode)null,chainExcept);
	this.status = status;
}

public BPMNotificationException(MessageCode messageCode, Throwable nested,int status) {
	super(messageCode,nested);
	this.status = status;
}

public BPMNotificationException(MessageCode messageCode, Object[] args,int status) {
	super(messageCode,args);
	this.status = status;
}

public BPMNotificationException(MessageCode messageCode, Object[] args, Throwable nested,int status) {
	super(messageCode, args, nested);
	this.status = status;
}

/**
 *  status of this exception.
 */
public int getStatus() {
	return this.status;
}

/**
 * Lets a handler change the status after construction, which changes what isServiceDisabled and
 * isServiceDown return.
 */
public void setStatus(int status) {
	this.status = status;
	
}

/**
 *   If service was disabled.
 * @return boolean -- true if the status is -1.
 */
public boolean isServiceDisabled() {
    return (this.status == BPMNotificationMailService.SERVICE_STATUS_DISABLED);
}
/**
 *   If service is down because of a severe error.
 * @return boolean -- true if the status is 8.
 */
public boolean isServiceDown() {
    return (this.status == BPMNotificationMailService.SERVICE_STATUS_DOWN);
}
}
