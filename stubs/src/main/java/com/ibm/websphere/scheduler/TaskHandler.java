// Stand-in for the bean that the application server scheduler calls to run a task
// (com.ibm.websphere.scheduler.TaskHandler).
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

public interface TaskHandler {

    void process(TaskStatus status) throws RemoteException;
}
