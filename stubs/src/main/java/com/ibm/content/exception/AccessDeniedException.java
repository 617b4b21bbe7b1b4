// Stand-in for the content manager's refusal of a request
// (com.ibm.content.exception.AccessDeniedException).
package com.ibm.content.exception;

public class AccessDeniedException extends ServiceException {

    public AccessDeniedException(String message) {
        super(message);
    }
}
