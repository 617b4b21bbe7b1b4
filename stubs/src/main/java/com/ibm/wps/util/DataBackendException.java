// Stand-in for the portal server's com.ibm.wps.util.DataBackendException: a failure of the data backend (database, user registry),
// carrying a message code, its arguments and a cause.
package com.ibm.wps.util;

import com.ibm.portal.WpsException;

public class DataBackendException extends WpsException {

    public DataBackendException(MessageCode code) {
        super(code);
    }

    public DataBackendException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public DataBackendException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
