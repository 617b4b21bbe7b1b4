/*
 * Describes a stored resource tying an async event ID to a task ID, with a parameter string, an
 * ordinal, start and end times held as long, a stop value held as int, an update time and a
 * message. Each data field has a getter, a setter and a FIELD_ constant naming it.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMEventTask extends BPMResource {
    public static final String FIELD_ASYNCEVENT_OID = "AsyncEvent_OID";

    public static final String FIELD_TASK_OID = "Task_OID";

    public static final String FIELD_PARAM = "Param";

    public static final String FIELD_ORDINAL = "Ordinal";

    public static final String FIELD_LAST_START_DATE = "LastStartDate";

    public static final String FIELD_LAST_END_DATE = "LastEndDate";

    public static final String FIELD_STOP = "Stop";

    public static final String FIELD_UPDATED = "Updated";

    public static final String FIELD_MESSAGE = "Message";

    public BPMObjectID getEventTaskID();

    public BPMObjectID getAsyncEvent_OID();

    public void setAsyncEvent_OID(BPMObjectID aAsyncEvent_OID);

    public BPMObjectID getTask_OID();

    public void setTask_OID(BPMObjectID aTask_OID);

    public String getParam();

    public void setParam(String param);

    public int getOrdinal();

    public void setOrdinal(int aOrdinal);

    public long getLastStartDate();

    public void setLastStartDate(long aStartDate);

    public long getLastEndDate();

    public void setLastEndDate(long aEndDate);

    /**
     * Stop is an int rather than a boolean, so the signature accepts any int value, not just two
     * states.
     */
    public int getStop();

    public void setStop(int aStop);

    public long getUpdated();

    public void setUpdated(long aUpdated);

    public String getMessage();

    public void setMessage(String aMessage);
}
