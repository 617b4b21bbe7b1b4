/*
 * In-memory record of one async event, with one field for each ASYNCEVENT column after OID,
 * CREATED and MODIFIED; BPMAsyncEventPersister copies the fields to and from the database by
 * position. Numeric fields start at NULLVALUE and strings at null, and the setters only store what
 * they are given.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;

public class BPMAsyncEventImpl extends BPMResourceImpl implements BPMAsyncEvent
{
    /**
     * Marks a numeric field that was never set; it is saved as is, so an event stored without
     * setStatus has -1 in STATUS.
     */
    private final static int NULLVALUE = -1;

    public BPMAsyncEventImpl(BPMAsyncEventPersister persister)
    {
        super(persister);
    }

    /**
     * The long fields start at -1L, the int NULLVALUE widened.
     */
    private long _wASTaskID = NULLVALUE;
    public long getWASTaskID()
    {
        return _wASTaskID;
    }
    public void setWASTaskID(long wasTaskID)
    {
        this._wASTaskID =wasTaskID;
    }
    
    private String _name = null;
    public String getName()
    {
        return _name;
    }
    public void setName(String name)
    {
        _name = name;
    }
    
    /**
     * Backs the CLASS column; the mapping reads and writes it through get$Class and set$Class.
     */
    private String _$Class = null;
    public String get$Class()
    {
        return _$Class;
    }
    public void set$Class(String $class)
    {
        _$Class = $class;
    }
    
    private int _status = NULLVALUE;
    public int getStatus()
    {
        return _status;
    }
    public void setStatus(int status)
    {
        this._status =status;
    }
    
    private int _freq = NULLVALUE;
    public int getFreq()
    {
        return _freq;
    }
    public void setFreq(int freq)
    {
        this._freq =freq;
    }
    
    private long _lastStartDate = NULLVALUE;
    public long getLastStartDate()
    {
        return _lastStartDate;
    }
    public void setLastStartDate(long lastStartDate)
    {
        this._lastStartDate =lastStartDate;
    }
    
    private long _lastEndDate = NULLVALUE;
    public long getLastEndDate()
    {
        return _lastEndDate;
    }
    public void setLastEndDate(long lastEndDate)
    {
        this._lastEndDate =lastEndDate;
    }
    
    private int _stop = NULLVALUE;
    public int getStop()
    {
        return _stop;
    }
    public void setStop(int stop)
    {
        this._stop =stop;
    }
    
    private long _updated = NULLVALUE;
    public long getUpdated()
    {
        return _updated;
    }
    public void setUpdated(long updated)
    {
        this._updated =updated;
    }
    
    private String _currentTask = null;
    public String getCurrentTask()
    {
        return _currentTask;
    }
    public void setCurrentTask(String currentTask)
    {
        _currentTask = currentTask;
    }
    
    private int _success = NULLVALUE;
    public int getSuccess()
    {
        return _success;
    }
    public void setSuccess(int success)
    {
        this._success =success;
    }

    public BPMObjectID getAsyncEventID() {
        // The event ID is the object ID kept by BPMResourceImpl; no separate field holds it.
        return getObjectID();
    }
}
