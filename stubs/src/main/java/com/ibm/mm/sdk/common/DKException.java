// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKException: a failure of a content manager call,
// with its error id (4012: an item type of that name already exists).
package com.ibm.mm.sdk.common;

public class DKException extends Exception {

    private final int errorId;

    public DKException(String message, int errorId) {
        super(message);
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }
}
