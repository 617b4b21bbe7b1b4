/*
 * Declares creation and lookup for BPMExecutionAssociation: finders match on the from ID, the from
 * ID with a link type, the to ID with a link type, or a from and to pair. All of them return raw
 * Lists, so callers must cast the elements.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMExecutionAssociationHome extends BPMResourceHome {
    public BPMExecutionAssociation create();

    public List findByFrom_OID(BPMObjectID aFrom_OID) throws DataBackendException;

    public List findByFrom_OIDAndLink_Type(BPMObjectID aFrom_OID, int aLink_Type)
            throws DataBackendException;

    public List findByTo_OIDAndLink_Type(BPMObjectID aTo_OID, int aLink_Type) throws DataBackendException;

    public List findByFrom_Objective_OIDAndTo_Objective_OID(BPMObjectID aFrom_OID, BPMObjectID aTo_OID)
            throws DataBackendException;

}
