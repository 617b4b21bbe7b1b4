package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;

public class BPMObjectiveStatusImpl  extends BPMResourceImpl implements BPMObjectiveStatus {
	/**
	 * -1 marks a color or zone that has not been set. A new object keeps -1 until a setter or
	 * getValues changes it.
	 */
	private static final int NULLVALUE = -1;
	private BPMObjectID _objective_OID = null;
	private int _status_Color = NULLVALUE;
	private int _status_Zone = NULLVALUE;

	public BPMObjectiveStatusImpl( BPMObjectiveStatusPersister theResourcePersister )
	{ 
		super( theResourcePersister );
	}
	
	public BPMObjectID getObjectiveStatusID()
	{
	  // The status ID is this resource's own object ID, not the objective it points to.
	  return this.getObjectID(); 	
	}
	
	/**
	 * Get objective oid.
	 * @return objective oid
	 */
 	public BPMObjectID getObjective_OID()
 	{
 		// Null until it is set.
 		return _objective_OID;
 	}
 	
	/**
	 * Set objective oid value.
	 * @param objectID
	 */
 	public void setObjective_OID( BPMObjectID objectID ) 
 	{
 		this._objective_OID = objectID;
 	}
	
 	/**
 	 * Get status color.
 	 * @return color
 	 */
	public int getStatus_Color()
	{
		return _status_Color;
	}
	
	/**
	 * Set status color.
	 * @param color
	 */
	public void setStatus_Color( int color )
	{
		this._status_Color = color;
	}
	
	/**
	 * Get status zone.
	 * @return zone
	 */
	public int getStatus_Zone()
	{
		return _status_Zone;
	}
	
	/**
	 * Set status zone.
	 * @param zone
	 */
	public void setStatus_Zone( int zone )
	{
		this._status_Zone = zone;
	}
}
