package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMAsyncTask;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home implementation for BPMAsyncTask.
 *
 */
public class BPMAsyncTaskHomeImpl extends BPMResourceHomeImpl implements BPMAsyncTaskHome
{
    /**
     * Returns a new BPMAsyncTask instance.
     */
    public BPMAsyncTask create()
    {
        // The cast holds because the constructor assigns a BPMAsyncTaskPersister to persister.
        return new BPMAsyncTaskImpl( (BPMAsyncTaskPersister)persister );
    }

    /**
     * Every home instance shares the single BPMAsyncTaskPersister, and the finders cast it back to
     * that type.
     */
    public BPMAsyncTaskHomeImpl()
    {
        persister = BPMAsyncTaskPersister.getPersister();
    }

    /**
     * Returns every stored task, with no condition applied.
     */
    public List findAll( ) throws DataBackendException
    {
        return ((BPMAsyncTaskPersister)persister).findAll();
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByTaskID(long taskID) throws DataBackendException
    {
        return ((BPMAsyncTaskPersister)persister).findByTaskID(taskID);
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByClassName(String className) throws DataBackendException
    {
        // The class name is passed to the persister unchanged.
        return ((BPMAsyncTaskPersister)persister).findByClassName(className);
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByName(String name) throws DataBackendException
    {
        return ((BPMAsyncTaskPersister)persister).findByName(name);
    }
}
