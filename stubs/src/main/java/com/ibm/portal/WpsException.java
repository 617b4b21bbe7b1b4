// Stand-in for the portal server's base exception (com.ibm.portal.WpsException): keeps a message
// code, its arguments and a cause; the message is the code's text formatted with the arguments.
package com.ibm.portal;

import java.util.Locale;

import com.ibm.wps.util.MessageCode;

public class WpsException extends Exception {

    private final MessageCode messageCode;
    private final Object[] messageArguments;

    public WpsException() {
        this(null, null, null);
    }

    /** An exception with a plain message text and no message code. */
    public WpsException(String message) {
        super(message);
        this.messageCode = null;
        this.messageArguments = null;
    }

    public WpsException(MessageCode code) {
        this(code, null, null);
    }

    public WpsException(MessageCode code, Object[] args) {
        this(code, args, null);
    }

    public WpsException(MessageCode code, Object[] args, Throwable cause) {
        super(code == null ? null : code.formatMessage(null, args));
        this.messageCode = code;
        this.messageArguments = args;
        if (cause != null) {
            initCause(cause);
        }
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }

    public Object[] getMessageArguments() {
        return messageArguments;
    }

    public String getMessage(Locale locale) {
        return messageCode == null ? getMessage() : messageCode.formatMessage(locale, messageArguments);
    }

    public String getLocalizedMessage() {
        return getMessage(null);
    }
}
