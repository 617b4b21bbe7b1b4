/*
 * Holds one AsyncTask record in memory as plain fields. BPMAsyncTaskPersister's mapping fills
 * these fields from a result row in getValues and copies them into a statement in putValues. The
 * object ID comes from the BPMResourceImpl base, which is given the persister at construction. The
 * getters and setters only store and return values, with no checks or side effects, so any
 * validation must happen in the caller or in the persister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMAsyncTask;

public class BPMAsyncTaskImpl
  extends BPMResourceImpl
  implements BPMAsyncTask
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 "
      + "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
      + "US Government "
      + "Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Marker for numeric fields that have not been set. Unset int fields read -2147483648. The long
   * and double fields get the same value widened, not Long.MIN_VALUE or NaN, so a check for
   * "unset" must compare against this value.
   */
  private static final int NOTSET = Integer.MIN_VALUE;

  private long _taskID = NOTSET;
  private String _name = null;
  /**
   * Holds the string the persister writes to the CLASS column.
   */
  private String _$Class = null;
  private String _param = null;
  private int _status = NOTSET;
  private int _freq = NOTSET;
  private long _lastStartDate = NOTSET;
  private long _lastEndDate = NOTSET;
  private int _stop = NOTSET;
  private long _updated = NOTSET;
  private String _message = null;
  /**
   * Starts at -2147483648.0 until set, because the int marker is widened to a double.
   */
  private double _progress = NOTSET;
  /**
   * Unlike the numeric fields this has no unset marker, so a default false cannot be told apart
   * from an explicit false; the persister stores it as 0.
   */
  private boolean _success = false;

  public BPMAsyncTaskImpl(BPMAsyncTaskPersister persister)
  {
    super(persister);
  }

  /**
   * Returns the object ID held by the base class, which is separate from the _taskID value that
   * the persister writes to the TASKID column.
   */
  public BPMObjectID getAsyncTaskID()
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

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public String get$Class()
  {
    return _$Class;
  }

  public void set$Class(String className)
  {
    _$Class = className;
  }

  public String getParam()
  {
    return _param;
  }

  public void setParam(String param)
  {
    _param = param;
  }

  public int getStatus()
  {
    return _status;
  }

  public void setStatus(int status)
  {
    _status = status;
  }

  public int getFreq()
  {
    return _freq;
  }

  public void setFreq(int freq)
  {
    _freq = freq;
  }

  public long getLastStartDate()
  {
    return _lastStartDate;
  }

  public void setLastStartDate(long lastStartDate)
  {
    _lastStartDate = lastStartDate;
  }

  public long getLastEndDate()
  {
    return _lastEndDate;
  }

  public void setLastEndDate(long lastEndDate)
  {
    _lastEndDate = lastEndDate;
  }

  public int getStop()
  {
    return _stop;
  }

  public void setStop(int stop)
  {
    _stop = stop;
  }

  public long getUpdated()
  {
    return _updated;
  }

  public void setUpdated(long updated)
  {
    _updated = updated;
  }

  public String getMessage()
  {
    return _message;
  }

  public void setMessage(String message)
  {
    _message = message;
  }

  public double getProgress()
  {
    return _progress;
  }

  public void setProgress(double progress)
  {
    _progress = progress;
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
