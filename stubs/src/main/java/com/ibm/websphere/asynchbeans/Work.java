// Stand-in for the application server's unit of asynchronous work
// (com.ibm.websphere.asynchbeans.Work): run does the work, release asks it to stop.
package com.ibm.websphere.asynchbeans;

public interface Work extends Runnable {

    void release();
}
