// Stand-in for the portal server's com.ibm.portal.serialize.SerializationException: an object that
// could not be written or read as text.
package com.ibm.portal.serialize;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class SerializationException extends WpsException {

    public SerializationException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
