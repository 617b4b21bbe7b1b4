/*
 * Holds one extra message for a task log and is linked by the log's identifier.
 * BPMTaskLogDetailHome.findByTaskLog_OID can therefore return every message recorded for a given
 * run.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMTaskLogDetail extends BPMResource {
    /**
     * Field Constants
     */
    public final static String FIELD_TASKLOG_OID = "TaskLog_OID";
    public final static String FIELD_MESSAGE = "Message";
    
    public BPMObjectID getTaskLogDetailID();
    
    public BPMObjectID getTaskLog_OID();
    
    public void setTaskLog_OID(BPMObjectID oid);
    
    public String getMessage();
    
    public void setMessage(String message);
}
