// Stand-in for the home of the bean that the application server scheduler tells of task life
// cycle events (com.ibm.websphere.scheduler.NotificationSinkHome); only handed on here.
package com.ibm.websphere.scheduler;

public interface NotificationSinkHome {
}
