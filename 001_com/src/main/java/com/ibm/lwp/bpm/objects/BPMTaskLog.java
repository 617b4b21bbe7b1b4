/*
 * Records one run of a task: the identifier of its event task, progress as a double, start and end
 * times as long values, an integer status and a message. BPMTaskLogHome finds logs by that
 * event-task identifier. BPMTaskLogDetail entries point back to a log through its identifier to
 * hold further messages.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * Task log object.
 * 
 */
public interface BPMTaskLog extends
	BPMResource
{

	/**
	 * Status constants
	 */
	public final static int STATUS_SCHEDULED = 1;
	public final static int STATUS_SUSPENDED = 2;
	public final static int STATUS_CANCELLED = 3;
	public final static int STATUS_COMPLETE = 4;
	public final static int STATUS_RUNNING = 5;
	/**
	 * The status codes are not contiguous. Codes 1 to 5 cover scheduled, suspended, cancelled,
	 * complete and running. -1 marks an invalid status, and 11 and 12 mark stale and dead runs, so
	 * range checks such as status > 0 && status <= 5 would leave these out.
	 */
	public final static int STATUS_INVALID = -1;
        public final static int STATUS_STALE = 11;
        public final static int STATUS_DEAD = 12;
	
	/**
	 * Field Constants
	 */
	public final static String FIELD_EVENTTASK_OID = "EventTask_OID";
	public final static String FIELD_PROGRESS = "Progress";
	public final static String FIELD_STARTDATE = "StartDate";
	public final static String FIELD_ENDDATE = "EndDate";
	public final static String FIELD_STATUS = "Status";
	public final static String FIELD_MESSAGE = "Message";
	
	public BPMObjectID getTaskLogID();
	
	public BPMObjectID getEventTask_OID();
	
	public void setEventTask_OID(BPMObjectID oid);
	
	public double getProgress();
	
	public void setProgress(double progress);
	
	public long getStartDate();
	
	public void setStartDate(long start);
	
	public long getEndDate();
	
	public void setEndDate(long end);
	
	public int getStatus();
	
	public void setStatus(int status);
	
	public String getMessage();
	
	public void setMessage(String message);

}
