// Stand-in for the home of the bean that the application server scheduler tells of task life
// cycle events (com.ibm.websphere.scheduler.NotificationSinkHome).
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

public interface NotificationSinkHome {

    NotificationSink create() throws RemoteException;
}
