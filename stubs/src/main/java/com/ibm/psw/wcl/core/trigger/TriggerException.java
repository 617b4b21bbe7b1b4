// Stand-in for the widget library's trigger failure (com.ibm.psw.wcl.core.trigger.TriggerException).
package com.ibm.psw.wcl.core.trigger;

public class TriggerException extends Exception {

    public TriggerException(String message) {
        super(message);
    }
}
