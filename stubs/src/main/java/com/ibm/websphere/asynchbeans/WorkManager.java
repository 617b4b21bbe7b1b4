// Stand-in for the application server's work manager (com.ibm.websphere.asynchbeans.WorkManager):
// each work started runs on a thread of its own. Bind an instance under the work manager's JNDI
// name.
package com.ibm.websphere.asynchbeans;

public class WorkManager {

    /**
     * Starts the work on a new thread and returns at once; a daemon thread does not keep the
     * program running.
     */
    public void startWork(Work work, boolean daemon) throws WorkException {
        if (work == null) {
            throw new IllegalArgumentException("No work to start");
        }
        Thread thread = new Thread(work, "work-" + work.getClass().getName());
        thread.setDaemon(daemon);
        try {
            thread.start();
        } catch (Throwable t) {
            throw new WorkException("The work could not be started", t);
        }
    }
}
