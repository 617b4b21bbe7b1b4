/*
 * Base contract of the handler interfaces: next-handler lookup by class, saving, and position
 * reporting.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMHanlderBase {
    public Object nextHandler(Class handlerClass);
    
    public void save();
    
    public String getPosition();
}
