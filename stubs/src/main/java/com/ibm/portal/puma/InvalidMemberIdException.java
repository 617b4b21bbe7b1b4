// Stand-in for the portal server's com.ibm.portal.puma.InvalidMemberIdException:
// an identifier that is no valid member identifier.
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

public class InvalidMemberIdException extends PumaException {

    public InvalidMemberIdException(MessageCode code) {
        super(code);
    }

    public InvalidMemberIdException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public InvalidMemberIdException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
