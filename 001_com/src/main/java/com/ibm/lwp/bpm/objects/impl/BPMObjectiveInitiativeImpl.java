/*
 * Holds one objective initiative, with its owning objective ID, a name and a description, as a
 * persistent resource built around the persister it is given. The identity value comes from the
 * base class object ID.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveInitiative;

public class BPMObjectiveInitiativeImpl extends BPMResourceImpl implements BPMObjectiveInitiative
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final int NULLVALUE = -1;

    /**
     * Links this initiative to its objective; BPMObjectiveInitiativeHomeImpl's findByObjective_OID
     * selects initiatives by this value.
     */
    private BPMObjectID _objective_OID = null;

    private String _name = null;

    private String _description = null;

    public BPMObjectiveInitiativeImpl(BPMObjectiveInitiativePersister persister)
    {
        super(persister);
    }

    /**
     * Returns the base class object ID under the initiative name, so this returns null or the
     * stored key exactly as getObjectID does.
     */
    public BPMObjectID getObjectiveInitiativeID()
    {
        return getObjectID();
    }

    public BPMObjectID getObjective_OID()
    {
        return _objective_OID;
    }

    public void setObjective_OID(BPMObjectID objective_OID)
    {
        _objective_OID = objective_OID;
    }

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        _description = description;
    }
}
