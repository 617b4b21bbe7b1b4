/*
 * Gives callers a home for objective initiatives. It stores the shared initiative persister in the
 * inherited field, creates initiatives bound to it that are not yet stored, and finds initiatives
 * by the objective they belong to.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveInitiative;
import com.ibm.lwp.bpm.objects.BPMObjectiveInitiativeHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveInitiativeHomeImpl extends BPMResourceHomeImpl implements BPMObjectiveInitiativeHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public BPMObjectiveInitiativeHomeImpl()
    {
        persister = BPMObjectiveInitiativePersister.getPersister();
    }

    public BPMObjectiveInitiative create()
    {
        return new BPMObjectiveInitiativeImpl((BPMObjectiveInitiativePersister) persister);
    }

    /**
     * Casts the inherited persister and passes the objective ID to its query unchanged.
     */
    public List findByObjective_OID(BPMObjectID obid) throws DataBackendException
    {
        return ((BPMObjectiveInitiativePersister) persister).findByObjective_OID(obid);
    }
}
