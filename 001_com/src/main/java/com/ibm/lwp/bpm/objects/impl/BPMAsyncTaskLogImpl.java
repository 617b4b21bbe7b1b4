/*
 * Holds one AsyncTaskLog record in memory: a task ID, start and end times, a message and a success
 * flag. BPMAsyncTaskLogPersister copies these to and from SQL columns in that order. The
 * BPMResourceImpl base supplies the object ID and is handed the persister at construction.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;

public class BPMAsyncTaskLogImpl
  extends BPMResourceImpl
  implements BPMAsyncTaskLog
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 "
      + "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
      + "US Government "
      + "Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Unset marker for the long fields. Short.MIN_VALUE widens to -32768, so unset values here
   * differ from the -2147483648 marker used in BPMAsyncTaskImpl.
   */
  private static final short INVALID = Short.MIN_VALUE;

  /**
   * Links this log to a task by its task ID, not by the task's object ID.
   */
  private long _taskID = INVALID;
  private long _startDate = INVALID;
  private long _endDate = INVALID;
  private String _message = null;
  /**
   * Defaults to false, which the persister stores as 0, the same value as an explicit false.
   */
  private boolean _success = false;

  public BPMAsyncTaskLogImpl(BPMAsyncTaskLogPersister persister)
  {
    super(persister);
  }

  /**
   * Returns the base-class object ID, which is separate from _taskID.
   */
  public BPMObjectID getAsyncTaskLogID()
  {
    return getObjectID();
  }

  public long getTaskID()
  {
    return _taskID;
  }

  public void setTaskID(long taskID)
  {
    _taskID = taskID;
  }

  public long getStartDate()
  {
    return _startDate;
  }

  public void setStartDate(long startDate)
  {
    _startDate = startDate;
  }

  public long getEndDate()
  {
    return _endDate;
  }

  public void setEndDate(long endDate)
  {
    _endDate = endDate;
  }

  public String getMessage()
  {
    return _message;
  }

  public void setMessage(String message)
  {
    _message = message;
  }

  public boolean getSuccess()
  {
    return _success;
  }

  public void setSuccess(boolean success)
  {
    _success = success;
  }

}
