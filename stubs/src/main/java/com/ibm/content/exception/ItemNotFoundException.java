// Stand-in for the content manager's "no such item" failure
// (com.ibm.content.exception.ItemNotFoundException).
package com.ibm.content.exception;

public class ItemNotFoundException extends ServiceException {

    public ItemNotFoundException(String message) {
        super(message);
    }
}
