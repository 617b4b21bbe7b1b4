// Stand-in for the portal server's com.ibm.portal.puma.MemberNotFoundException:
// no user or group has the identifier asked for.
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

public class MemberNotFoundException extends PumaException {

    public MemberNotFoundException(MessageCode code) {
        super(code);
    }

    public MemberNotFoundException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public MemberNotFoundException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
