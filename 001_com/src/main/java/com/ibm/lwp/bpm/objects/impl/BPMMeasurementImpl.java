package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurement;

/**
 * Base object containing the root information for all WB Measurements.
 */
public class BPMMeasurementImpl extends BPMResourceImpl implements BPMMeasurement {

    /**
     * Numeric fields start at -1 until set. A field that is never set is stored as -1, because
     * putValues writes it unchanged.
     */
    private static final int NULLVALUE = -1;

    private BPMObjectID _objective_OID = null;
    private int _ordinal = NULLVALUE;
    private long _actionTime = NULLVALUE;
    private double _targetValue = NULLVALUE;

    public BPMMeasurementImpl(BPMMeasurementPersister persister) {
        super(persister);
    }

    public BPMObjectID getMeasurementID() {
        return getObjectID();
    }

    public BPMObjectID getObjective_OID() {
        return _objective_OID;
    }

    public void setObjective_OID(BPMObjectID the_objective_OID) {
        _objective_OID = the_objective_OID;
    }

    public int getOrdinal() {
        return _ordinal;
    }

    public void setOrdinal(int the_ordinal) {
        _ordinal = the_ordinal;
    }

    public long getActionTime() {
        return _actionTime;
    }

    public void setActionTime(long the_actionTime) {
        _actionTime = the_actionTime;
    }

    public double getTargetValue() {
        return _targetValue;
    }

    public void setTargetValue(double the_targetValue) {
        _targetValue = the_targetValue;
    }

    /**
     * Equality is by object ID alone; ordinal, action time and target value are not compared. Any
     * argument that is not a BPMMeasurement is not equal.
     */
    public boolean equals(Object obj) {

        if (obj instanceof BPMMeasurement)
            return getObjectID().equals(((BPMMeasurement) obj).getObjectID());

        return false;

    }
}
