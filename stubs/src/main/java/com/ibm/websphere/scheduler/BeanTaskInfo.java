// Stand-in for the application server scheduler's description of a task that a task handler
// bean runs (com.ibm.websphere.scheduler.BeanTaskInfo).
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

public class BeanTaskInfo extends TaskInfo {

    TaskHandlerHome taskHandler;

    BeanTaskInfo() {
    }

    public void setTaskHandler(TaskHandlerHome home) throws RemoteException {
        this.taskHandler = home;
    }
}
