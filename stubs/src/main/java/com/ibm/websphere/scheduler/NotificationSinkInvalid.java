// Stand-in for the application server scheduler's refusal of a notification sink
// (com.ibm.websphere.scheduler.NotificationSinkInvalid).
package com.ibm.websphere.scheduler;

public class NotificationSinkInvalid extends Exception {

    public NotificationSinkInvalid(String message) {
        super(message);
    }
}
