// Stand-in for the portal server's com.ibm.wps.services.identification.SerializationExceptionImpl:
// an object ID that could not be written or read.
package com.ibm.wps.services.identification;

import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.util.MessageCode;

public class SerializationExceptionImpl extends SerializationException {

    public SerializationExceptionImpl(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
