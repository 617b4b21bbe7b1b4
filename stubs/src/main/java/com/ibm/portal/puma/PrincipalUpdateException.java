// Stand-in for the portal server's com.ibm.portal.puma.PrincipalUpdateException:
// a change to a user or group that the registry refused.
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

public class PrincipalUpdateException extends PumaException {

    public PrincipalUpdateException(MessageCode code) {
        super(code);
    }

    public PrincipalUpdateException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public PrincipalUpdateException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
