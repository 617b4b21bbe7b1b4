/*
 * Describes a stored measurement tied to an objective ID, with an int ordinal, an action time held
 * as long and a target value held as double.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMMeasurement extends BPMResource {
    public static final String FIELD_ORDINAL = "ordinal";

    public static final String FIELD_ACTIONTIME = "actiontime";

    public static final String FIELD_TARGETVALUE = "targetValue";

    public static final String FIELD_OBJECTIVE_OID = "objective_OID";

    public BPMObjectID getMeasurementID();

    public BPMObjectID getObjective_OID();

    public void setObjective_OID(BPMObjectID aObjective_OID);

    public int getOrdinal();

    public void setOrdinal(int anOrdinal);

    public long getActionTime();

    public void setActionTime(long anActionTime);

    public double getTargetValue();

    public void setTargetValue(double aTargetValue);

    /**
     * Redeclaring equals adds no requirement, since every class already inherits equals from
     * Object.
     */
    public boolean equals(Object obj);

}
