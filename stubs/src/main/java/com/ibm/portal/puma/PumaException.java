// Stand-in for the portal server's user-management exception (com.ibm.portal.puma.PumaException).
package com.ibm.portal.puma;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class PumaException extends WpsException {

    public PumaException(MessageCode code) {
        super(code);
    }

    public PumaException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public PumaException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
