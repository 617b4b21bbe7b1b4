/*
 * Declares a stored schedule entry with an action time, an int status, a roll-up time and a long
 * count, along with status codes and field-name strings.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMScheduleActionTime extends BPMResource{
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Each status code has two names with the same value, so SUCCESS and STATUS_SUCCESS both equal
     * 0 and compare the same against getStatus.
     */
    public static final int SUCCESS = 0;
    public static final int STATUS_SUCCESS = 0;
    
    public static final int OBJECTIVE_DONE = 1;
    public static final int STATUS_OBJECTIVE_DONE = 1;
    
    public static final int INITIATIVE_DONE = 2;
    public static final int STATUS_INITIATIVE_DONE = 2;
    
    /**
     * The failure code is negative, which sets it apart from the success and done codes 0, 1 and
     * 2.
     */
    public static final int FAILED = -1;
    public static final int STATUS_FAILED = -1;
    
    public final String FIELD_ACTION_TIME = "Action_Time";
    public final String FIELD_STATUS = "Status";
    public final String FIELD_ROLLUPTIME = "RollUpTime";
    public final String FIELD_COUNTNUM = "CountNum";

    public BPMObjectID getScheduleActionTimeID();

    public long getAction_Time();
    public void setAction_Time(long pAction_Time);

    public int getStatus();
    public void setStatus(int pStatus);
    public long getRollUp_Time();
    public void setRollUp_Time(long pRollup_Time);
    public long getCountNum();
    public void setCountNum(long pCountNum);
}
