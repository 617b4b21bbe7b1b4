/*
 * Gives callers a factory and finders for async events, each delegating to the
 * BPMAsyncEventPersister cached by getPersister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMAsyncEventHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMAsyncEventHomeImpl extends BPMResourceHomeImpl implements BPMAsyncEventHome
{
    @Override
    public BPMAsyncEvent create()
    {
       return new BPMAsyncEventImpl( (BPMAsyncEventPersister)persister );
    }

    public BPMAsyncEventHomeImpl()
    {
    }

    {
        // Set in an instance initializer, which runs on every constructor call before the
        // constructor body, so create and the finders always see it set.
        persister = BPMAsyncEventPersister.getPersister();
    }
    
    public List findByWASTaskID(long wasTaskID) throws DataBackendException
    {
        return ((BPMAsyncEventPersister)persister).findByWASTaskID(wasTaskID);
    }

    public List findByName(String className) throws DataBackendException
    {
        return ((BPMAsyncEventPersister)persister).findByName(className);
    }

    public List findByClassName(String className) throws DataBackendException
    {
        return ((BPMAsyncEventPersister)persister).findByClassName(className);
    }

}
