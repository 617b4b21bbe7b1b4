/*
 * Describes a scheduled asynchronous event as a stored resource: a long task id, a name, a class
 * name, int status and frequency values, long start, end and update times, and stop, current-task
 * and success values. Each FIELD_ constant holds the field name for one accessor pair, and the
 * STATUS_ and FREQ_ constants are ints of the same type that getStatus and getFreq return.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMAsyncEvent extends BPMResource {

	public static final int STATUS_SCHEDULED = 1;
	public static final int STATUS_SUSPENDED = 2;
	public static final int STATUS_CANCELLED = 3;
	public static final int STATUS_COMPLETE = 4;
	public static final int STATUS_RUNNING = 5;
	/**
	 * The status codes are not contiguous: they run 1 to 5, then -1, 11 and 12, so a range check
	 * over 1 to 5 leaves out the last three.
	 */
	public static final int STATUS_INVALID = -1;
	public static final int STATUS_STALE = 11;
	public static final int STATUS_DEAD = 12;

	public static final int FREQ_ANNUALLY = 1;
	public static final int FREQ_DAILLY = 2;
	public static final int FREQ_MONTHLY = 3;
	public static final int FREQ_QUARTERLY = 4;
	public static final int FREQ_SEMI_ANNUALLY = 5;
	public static final int FREQ_WEEKLY = 6;

    public static final String FIELD_WASTASKID="WASTaskID";
    public static final String FIELD_NAME="Name";
    /**
     * The field name "Class" pairs with get$Class and set$Class, while BPMAsyncTask uses "$class"
     * for the same accessors.
     */
    public static final String FIELD_CLASS="Class";
    public static final String FIELD_STATUS="Status";
    public static final String FIELD_FREQ="Freq";
    public static final String FIELD_LAST_START_DATE="LastStartDate";
    public static final String FIELD_LAST_END_DATE="LastEndDate";
    public static final String FIELD_STOP="Stop";
    public static final String FIELD_UPDATED="Updated";
    public static final String FIELD_CURRENTTASK="CurrentTask";
    public static final String FIELD_SUCCESS="Success";

    /**
     * This is the primary key of the BPM AsyncEvent resource.
     * @return the BPM AsyncEvent identifier
     */
    public BPMObjectID getAsyncEventID();

    public long getWASTaskID();

    public void setWASTaskID(long wasTaskID);

    public String getName();

    public void setName(String name);

    public String get$Class();

    public void set$Class(String Class);

    public int getStatus();

    public void setStatus(int status);

    public int getFreq();

    public void setFreq(int freq);

    public long getLastStartDate();

    public void setLastStartDate(long date);

    public long getLastEndDate();

    public void setLastEndDate(long date);

    public int getStop();

    public void setStop(int stop);

    public long getUpdated();

    public void setUpdated(long lastupdated);

    public String getCurrentTask();

    public void setCurrentTask(String currtask);

    public int getSuccess();

    public void setSuccess(int success);

}
