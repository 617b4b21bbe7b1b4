/*
 * Creates and looks up objective status records: create builds one, and the finders return untyped
 * Lists that callers must cast, throwing DataBackendException when the backend fails.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMObjectiveStatusHome extends BPMResourceHome {

    public BPMObjectiveStatus create();
    public List findByObjective_OID(BPMObjectID pObjectiveID)
    throws DataBackendException;

    public List findAll() throws DataBackendException;
}
