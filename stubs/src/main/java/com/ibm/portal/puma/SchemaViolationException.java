// Stand-in for the portal server's com.ibm.portal.puma.SchemaViolationException:
// an attribute that the user registry's schema does not hold.
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

public class SchemaViolationException extends PumaException {

    public SchemaViolationException(MessageCode code) {
        super(code);
    }

    public SchemaViolationException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public SchemaViolationException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
