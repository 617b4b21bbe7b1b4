package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMActionSetAction BPMActionSetAction}.
 * 
 */
public interface BPMActionSetActionHome extends BPMResourceHome
{
    /**
     * Creates a new BPMActionSetAction.
     * @return a new BPMActionSetAction
     */
    public BPMActionSetAction create();

    /**
	 * Finds all BPMActionSetAction instances with the given action_Set_OID.
	 * @param action_Set_OID
	 * @return all BPMActionSetAction instances with the given action_Set_OID
	 * @throws DataBackendException
	 */
    public List findByAction_Set_OID(BPMObjectID action_Set_OID) throws DataBackendException;

    /**
	 * Finds all BPMActionSetAction instances with the given action_OID.
	 * @param action_OID
	 * @return all BPMActionSetAction instances with the given action_OID
	 * @throws DataBackendException
	 */
    public List findByAction_OID(BPMObjectID action_OID) throws DataBackendException;
}
