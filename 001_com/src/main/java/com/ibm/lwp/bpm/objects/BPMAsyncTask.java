/*
 * Describes an asynchronous periodic task as a stored resource with a long task id, a name, a
 * class name and a parameter string, int status, frequency and stop values, long start, end and
 * update times, a message, a double progress and a boolean success flag. Each FIELD_ constant
 * holds the field name for one accessor pair; all are in lower camel case except "$class".
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * Represents asynchronous periodic tasks
 * 
 */
public interface BPMAsyncTask extends BPMResource {
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String FIELD_TASKID="taskID";
    public static final String FIELD_NAME="name";
    public static final String FIELD_PARAM="param";
    public static final String FIELD_STATUS="status";
    public static final String FIELD_FREQ="freq";
    public static final String FIELD_LAST_STARTDATE="lastStartDate";
    public static final String FIELD_LAST_ENDDATE="lastEndDate";
    public static final String FIELD_STOP = "stop";
    public static final String FIELD_UPDATED="updated";
    public static final String FIELD_MESSAGE="message";
    public static final String FIELD_PROGRESS="progress";
    public static final String FIELD_SUCCESS="success";
    /**
     * "$class" keeps the dollar sign of get$Class and set$Class, unlike BPMAsyncEvent, whose class
     * field is named "Class".
     */
    public static final String FIELD_CLASS="$class";

    /**
     * This is the primary key of the BPM AsyncTask resource.
     * @return the BPM AsyncTask identifier
     */
    public BPMObjectID getAsyncTaskID();

    /**
     * The task id is a long field, separate from the BPMObjectID that getAsyncTaskID returns.
     */
    public long getTaskID();

    public void setTaskID(long taskID);

    public String getName();

    public void setName(String name);

    public String get$Class();

    public void set$Class(String Class);

    public String getParam();

    public void setParam(String param);

    public int getStatus();

    public void setStatus(int status);

    public int getFreq();

    public void setFreq(int freq);

    public long getLastStartDate();

    public void setLastStartDate(long date);

    public long getLastEndDate();

    public void setLastEndDate(long date);
    
    public int getStop();
    
    public void setStop(int status);

    public long getUpdated();

    public void setUpdated(long lastupdated);

    public String getMessage();

    public void setMessage(String message);

    /**
     * Progress is the only double-valued field.
     */
    public double getProgress();

    public void setProgress(double progress);

    /**
     * Success is a boolean here, while BPMAsyncEvent keeps it as an int.
     */
    public boolean getSuccess();

    public void setSuccess(boolean success);
}
