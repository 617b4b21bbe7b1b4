package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMActionSet BPMActionSet}.
 * 
 */
public interface BPMActionSetHome extends BPMResourceHome
{
    /**
     * Finds all BPMActionSets with the given action_Set_Name.
     * @param action_Set_Name
     * @return all BPMActionSets with the given action_Set_Name
     * @throws DataBackendException
     */
    public List findByName(String action_Set_Name) throws DataBackendException;

    /**
     * Creates a new BPMActionSet.
     * @return a new BPMActionSet
     */
    public BPMActionSet create();

    /**
     * Finds all BPMActionSets.
     * @return all BPMActionSets
     * @throws DataBackendException
     */
    public List findAll() throws DataBackendException;
}
