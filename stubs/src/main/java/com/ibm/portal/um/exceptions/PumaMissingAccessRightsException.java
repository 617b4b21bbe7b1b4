// Stand-in for the portal server's com.ibm.portal.um.exceptions.PumaMissingAccessRightsException:
// the caller may not read or change what it asked for.
package com.ibm.portal.um.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class PumaMissingAccessRightsException extends WpsException {

    public PumaMissingAccessRightsException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
