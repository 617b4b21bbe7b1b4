// Stand-in for the portal server's
// com.ibm.wps.services.authentication.exceptions.AuthenticationException: a login that failed.
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class AuthenticationException extends WpsException {

    public AuthenticationException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
