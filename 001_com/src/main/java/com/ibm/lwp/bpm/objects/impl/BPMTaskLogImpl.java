/*
 * Holds one task log in memory: the owning event task's id, a progress value, start and end times
 * as longs, a status code and a message. BPMTaskLogPersister's Mapping copies all six fields to
 * and from the database.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMTaskLog;

public class BPMTaskLogImpl extends BPMResourceImpl implements BPMTaskLog {

   private static final int NULLVALUE = -1;
 /**
 * Bean attributes
 */
   private BPMObjectID _eventTask_OID;
   private double _progress;
   private long _startDate;
   private long _endDate;
   private int _status;
   private String _message;

public BPMTaskLogImpl(BPMTaskLogPersister persister) {
   super(persister);

   _eventTask_OID = null;
   // The numeric fields start at -1 and the object fields at null, so a fresh instance reports -1
   // for progress, dates and status until a setter or a database load replaces them.
   _progress = -1;
   _startDate = -1;
   _endDate = -1;
   _status = -1;
   _message = null;

}

/**
 * Delegates to the inherited object id.
 */
public BPMObjectID getTaskLogID() {
   return getObjectID();
}

public BPMObjectID getEventTask_OID() {
   return _eventTask_OID;
}


public void setEventTask_OID(BPMObjectID eventTask_OID) {
   _eventTask_OID = eventTask_OID;
}
public double getProgress() {
   return _progress;
}
public void setProgress(double progress) {
   _progress = progress;
}
public long getStartDate() {
   return _startDate;
}
public void setStartDate(long startDate) {
   _startDate = startDate;
}
public long getEndDate() {
   return _endDate;
}
public void setEndDate(long endDate) {
   _endDate = endDate;
}
public int getStatus() {
   return _status;
}
public void setStatus(int status) {
   _status = status;
}
public String getMessage() {
   return _message;
}

public void setMessage(String _message) {
   this._message = _message;
}

}
