// Stand-in for the failure of a member repository request
// (com.ibm.websphere.wim.exception.WIMException).
package com.ibm.websphere.wim.exception;

public class WIMException extends Exception {

    public WIMException(String message) {
        super(message);
    }
}
