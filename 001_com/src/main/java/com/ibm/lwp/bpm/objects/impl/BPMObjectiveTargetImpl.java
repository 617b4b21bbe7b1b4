package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveTarget;

public class BPMObjectiveTargetImpl extends BPMResourceImpl implements BPMObjectiveTarget 
{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9" +
		" Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
		"Contract with IBM Corp.";

	/**
	 * Sentinel for an unset time or target. It widens to -1L for _time and to -1.0 for _target.
	 */
	private static final int NULLVALUE= -1;
	
	/**
	 * Null until it is set.
	 */
	private BPMObjectID _measurement_OID = null;
	private long _time = NULLVALUE;
	private double _target = NULLVALUE;

	public BPMObjectiveTargetImpl( BPMObjectiveTargetPersister theResourcePersister )
	{
		super( theResourcePersister );
	}

	/**
	 * Gets ID of the objective target.
	 * 
	 * @return the object ID
	 */
	public BPMObjectID getObjectiveTargetID()
	{
		// The target ID is this resource's own object ID, separate from the measurement it refers
		// to.
		return getObjectID();
	}

	/**
	 * Gets measurement_OID
	 * 
	 * @return _measurement_OID
	 */
	public BPMObjectID getMeasurement_OID( )
	{
		return _measurement_OID;
	}

	/**
	 * Sets measurement_OID
	 * 
	 * @param measurement_OID
	 *            measurement_OID
	 */
	public void setMeasurement_OID( BPMObjectID measurement_OID)
	{
		this._measurement_OID = measurement_OID;
	}

	/**
	 * Gets time
	 * 
	 * @return _time
	 */
	public long getTime( )
	{
		return _time;
	}

	/**
	 * Sets time
	 * 
	 * @param time
	 */
	public void setTime( long time)
	{
		this._time = time;
	}

	/**
	 * Gets target
	 * 
	 * @return _target
	 */
	public double getTarget( )
	{
		return _target;
	}

	/**
	 * Sets target
	 * 
	 * @param target
	 */
	public void setTarget( double target)
	{
		this._target = target;
	}

}
