// Stand-in for the portal server's com.ibm.portal.ModelException: a failure reading the portal's
// models (content nodes, navigation, user context).
package com.ibm.portal;

import com.ibm.wps.util.MessageCode;

public class ModelException extends WpsException {

    public ModelException(MessageCode code) {
        super(code);
    }

    public ModelException(MessageCode code, Object[] args) {
        super(code, args);
    }

    public ModelException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
