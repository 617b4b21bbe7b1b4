// Stand-in for the widget library's "no component takes this request" failure
// (com.ibm.psw.wcl.core.trigger.RequestNotHandledException).
package com.ibm.psw.wcl.core.trigger;

public class RequestNotHandledException extends Exception {

    public RequestNotHandledException(String message) {
        super(message);
    }
}
