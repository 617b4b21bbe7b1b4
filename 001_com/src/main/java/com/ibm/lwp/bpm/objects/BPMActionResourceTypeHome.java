package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class is the home interface for the {@link BPMActionResourceType BPMActionResourceType}.
 * 
 */
public interface BPMActionResourceTypeHome extends BPMResourceHome
{
    /**
     * Creates a new BPMActionResourceType.
     * @return a new BPMActionResourceType
     */
    public BPMActionResourceType create();

    /**
     * Finds all BPMActionResourceTypes that have the given resourceType.
     * @param resourceType
     * @return all BPMActionResourceTypes that have the given resourceType
     * @throws DataBackendException
     */
    public List findByResource_Type(BPMResourceType resourceType) throws DataBackendException;

    /**
     * Finds all BPMActionResourceTypes that reference the given action.
     * @param action_OID
     * @return all BPMActionResourceTypes that reference the given action
     * @throws DataBackendException
     */
    public List findByAction_OID(BPMObjectID action_OID) throws DataBackendException;
    /**
     * Finds all BPMActionResourceTypes.
     * 
     * @return all BPMActionResourceTypes
     * @throws DataBackendException
     */
    public List findAll() throws DataBackendException;
}
