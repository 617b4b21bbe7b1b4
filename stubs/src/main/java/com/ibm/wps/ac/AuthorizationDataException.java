// Stand-in for the portal server's com.ibm.wps.ac.AuthorizationDataException: access-control data
// that could not be read or written.
package com.ibm.wps.ac;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class AuthorizationDataException extends WpsException {

    public AuthorizationDataException(MessageCode code, Object[] args) {
        super(code, args);
    }
}
