/*
 * Declares a stored actual reading for an objective at a time, holding the objective's
 * BPMObjectID, a long time and a double actual value, with field-name strings for each.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMObjectiveValue extends BPMResource {
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    public final String FIELD_OBJECTIVE_OID = "objective_OID";
    
    /**
     * The stored field string is ActionTime, while the accessors are named getTime and setTime.
     */
    public final String FIELD_ACTIONTIME = "ActionTime";
    public final String FIELD_ACTUAL = "actual";

	public BPMObjectID getObjectiveValueID();

    public BPMObjectID getObjective_OID();
    public void setObjective_OID(BPMObjectID pObjective_OID);

    public long getTime();
    public void setTime(long pTime);

    public double getActual();
    public void setActual(double pActual);
}
