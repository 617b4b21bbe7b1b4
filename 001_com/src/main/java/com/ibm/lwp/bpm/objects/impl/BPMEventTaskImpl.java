/*
 * Holds one event-task row in memory: object IDs of an async event and a task, a parameter string,
 * an ordinal, start and end times, a stop value, an update time and a message. The persister's
 * mapping fills these fields through the setters when a row is read, and reads them through the
 * getters when a row is written.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMEventTask;

public class BPMEventTaskImpl
    extends BPMResourceImpl
    implements BPMEventTask {
  /**
   * Starting value for every numeric field, so an object whose numbers were never set writes -1 to
   * each of them; a SQL NULL read back through JDBC getInt or getLong arrives as 0, not -1.
   */
  private final static int NULLVALUE = -1;

  private BPMObjectID _asyncEvent_OID = null;
  private BPMObjectID _task_OID = null;
  private String _param = null;
  private int _ordinal = NULLVALUE;
  private long _lastStartDate = NULLVALUE;
  private long _lastEndDate = NULLVALUE;
  private int _stop = NULLVALUE;
  private long _updated = NULLVALUE;
  private String _message = null;

  public BPMEventTaskImpl(BPMEventTaskPersister persister) {
    super(persister);
  }

  /**
   * The event-task ID is the object ID kept by the resource base class, not a field declared here.
   */
  public BPMObjectID getEventTaskID() {
    return getObjectID();
  }

  public BPMObjectID getAsyncEvent_OID() {
    return _asyncEvent_OID;
  }

  public void setAsyncEvent_OID(BPMObjectID asyncEvent_OID) {
    _asyncEvent_OID = asyncEvent_OID;
  }

  public BPMObjectID getTask_OID() {
    return _task_OID;
  }

  public void setTask_OID(BPMObjectID task_OID) {
    _task_OID = task_OID;
  }

  public String getParam() {
    return _param;
  }

  public void setParam(String param) {
    _param = param;
  }

  public int getOrdinal() {
    return _ordinal;
  }

  public void setOrdinal(int ordinal) {
    _ordinal = ordinal;
  }

  public long getLastStartDate() {
    return _lastStartDate;
  }

  public void setLastStartDate(long lastStartDate) {
    _lastStartDate = lastStartDate;
  }

  public long getLastEndDate() {
    return _lastEndDate;
  }

  public void setLastEndDate(long lastEndDate) {
    _lastEndDate = lastEndDate;
  }

  public int getStop() {
    return _stop;
  }

  public void setStop(int stop) {
    _stop = stop;
  }

  public long getUpdated() {
    return _updated;
  }

  public void setUpdated(long updated) {
    _updated = updated;
  }

  public String getMessage() {
    return _message;
  }

  public void setMessage(String message) {
    _message = message;
  }
}
