// Stand-in for the application server scheduler's refusal of a user calendar
// (com.ibm.websphere.scheduler.UserCalendarInvalid).
package com.ibm.websphere.scheduler;

public class UserCalendarInvalid extends Exception {

    public UserCalendarInvalid(String message) {
        super(message);
    }
}
