// Stand-in for the portal server's com.ibm.wps.util.ConcurrentModificationException: a conflicting change made to the same data by someone else,
// carrying a message code, its arguments and a cause.
package com.ibm.wps.util;

import com.ibm.portal.WpsException;

public class ConcurrentModificationException extends WpsException {

    public ConcurrentModificationException(MessageCode code) {
        super(code);
    }

    public ConcurrentModificationException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public ConcurrentModificationException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
