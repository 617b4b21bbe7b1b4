/*
 * Describes one log entry for an asynchronous task: a long task id, long start and end times, a
 * message and a boolean success flag, with a FIELD_ constant naming each of these five fields.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMAsyncTaskLog extends BPMResource {
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This uses the same long type and field name "taskID" as BPMAsyncTask, and
     * BPMAsyncTaskLogHome finds and deletes entries by this value.
     */
    public static final String FIELD_TASKID="taskID";
    public static final String FIELD_STARTDATE="startDate";
    public static final String FIELD_ENDDATE="endDate";
    public static final String FIELD_MESSAGE="message";
    public static final String FIELD_SUCCESS="success";

    public  BPMObjectID getAsyncTaskLogID();

    public long getTaskID();

    public void setTaskID(long taskID);

    public long getStartDate();

    public void setStartDate(long startdate);

    public long getEndDate();

    public void setEndDate(long enddate);

    public String getMessage();

    public void setMessage(String msg);

    public boolean getSuccess();

    public void setSuccess(boolean success);

}
