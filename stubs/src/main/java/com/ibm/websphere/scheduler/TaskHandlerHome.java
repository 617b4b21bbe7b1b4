// Stand-in for the home of the bean that the application server scheduler calls to run a task
// (com.ibm.websphere.scheduler.TaskHandlerHome).
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

public interface TaskHandlerHome {

    TaskHandler create() throws RemoteException;
}
