package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMAction BPMAction}.
 * 
 */
public interface BPMActionHome extends BPMResourceHome
{

    /**
     * Create a new BPMAction.
     * @return a new BPMAction.
     */
    public BPMAction create();
    /**
     * Finds the BPMActions with the given name.
     * @param action_Name
     * @return the BPMActions
     * @throws DataBackendException
     */
    public List findByName(String action_Name) throws DataBackendException;
    /**
     * Finds all BPMActions.
     * @return all BPMActions
     * @throws DataBackendException
     */
    public List findAll() throws DataBackendException;
}
