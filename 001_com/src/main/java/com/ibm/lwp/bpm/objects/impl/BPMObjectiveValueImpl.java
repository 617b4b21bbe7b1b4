package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;

public class BPMObjectiveValueImpl extends BPMResourceImpl implements BPMObjectiveValue
{
    /**
     * -1 marks time and actual as unset; a real value of -1 cannot be told apart from that marker.
     */
    private static final int NULLVALUE = -1;
    private BPMObjectID _objective_OID                = null;
    private long        _time                         = NULLVALUE;
    /**
     * The int marker widens to -1.0 here.
     */
    private double      _actual                       = NULLVALUE;

    /** constructor **/
    public BPMObjectiveValueImpl( BPMObjectiveValuePersister persister ) {
        super ( persister );
    }

    /** returns the unique ID associated with the BPMObjectiveValue object. **/
    public BPMObjectID getObjectiveValueID()
    {
        // The ID comes from the base resource; it is not stored in this class.
        return getObjectID();
    }

    /** returns the ID of the objective associated with the objectivevalue. **/
    public BPMObjectID getObjective_OID()
    {
        return _objective_OID;
    }
    /** Sets the objective ID. **/
    public void setObjective_OID( BPMObjectID a_objective_OID )
    {
        _objective_OID = a_objective_OID;
    }

    /** return the timestamp. **/
    public long getTime()
    {
        return _time;
    }
    /** Sets the timestamp. **/
    public void setTime( long a_time )
    {
        _time = a_time;
    }
    
    /** returns the actual. **/
    public double getActual()
    {
        return _actual;
    }
    /** Sets the actual. **/
    public void setActual( double a_actual )
    {
        _actual = a_actual;
    }

}
