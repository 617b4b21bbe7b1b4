// Stand-in for the application server's work manager (com.ibm.websphere.asynchbeans.WorkManager):
// each work started runs on a thread of its own, under the security identity (WSSubject) of the
// thread that started it. Bind an instance under the work manager's JNDI name.
package com.ibm.websphere.asynchbeans;

import javax.security.auth.Subject;

import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;

public class WorkManager {

    /**
     * Starts the work on a new thread and returns at once; a daemon thread does not keep the
     * program running.
     */
    public void startWork(Work work, boolean daemon) throws WorkException {
        if (work == null) {
            throw new IllegalArgumentException("No work to start");
        }
        final Subject starter;
        try {
            starter = WSSubject.getCallerSubject();
        } catch (WSSecurityException e) {
            throw new WorkException("The caller's security identity could not be read", e);
        }
        Thread thread = new Thread(() -> {
            try {
                WSSubject.setRunAsSubject(starter);
                work.run();
            } catch (WSSecurityException e) {
                throw new IllegalStateException(e);
            }
        }, "work-" + work.getClass().getName());
        thread.setDaemon(daemon);
        try {
            thread.start();
        } catch (Throwable t) {
            throw new WorkException("The work could not be started", t);
        }
    }
}
