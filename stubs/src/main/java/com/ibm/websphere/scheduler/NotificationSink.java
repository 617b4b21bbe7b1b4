// Stand-in for the bean that the application server scheduler tells of task life cycle events
// (com.ibm.websphere.scheduler.NotificationSink).
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

public interface NotificationSink {

    /** The task's status changed to the one the status holds. */
    int STATUS_CHANGED = 1;
    /** The task was purged: the scheduler no longer knows it. */
    int PURGED = 2;

    void handleEvent(int event, TaskStatus status) throws RemoteException;
}
