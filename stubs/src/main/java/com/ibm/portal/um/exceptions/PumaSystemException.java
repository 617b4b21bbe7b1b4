// Stand-in for the portal server's com.ibm.portal.um.exceptions.PumaSystemException:
// the user registry failed.
package com.ibm.portal.um.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class PumaSystemException extends WpsException {

    public PumaSystemException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
