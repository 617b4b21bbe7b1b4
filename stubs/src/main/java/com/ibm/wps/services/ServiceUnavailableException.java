// Stand-in for the portal server's com.ibm.wps.services.ServiceUnavailableException: a service
// could not be started or found.
package com.ibm.wps.services;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class ServiceUnavailableException extends WpsException {

    public ServiceUnavailableException(MessageCode code) {
        super(code);
    }

    public ServiceUnavailableException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public ServiceUnavailableException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
