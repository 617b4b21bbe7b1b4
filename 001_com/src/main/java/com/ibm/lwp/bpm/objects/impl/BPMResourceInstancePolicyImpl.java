package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;

/**
 * Policy row tying a resource, given by type and OID, to an action set, with start and end levels.
 * Both levels stay NULLVALUE (-1) until set.
 */
public class BPMResourceInstancePolicyImpl extends BPMResourceImpl implements BPMResourceInstancePolicy {
	private static final int NULLVALUE = -1;
	
	//
	// Simple Attributes
	//
	private BPMResourceType 	_resource_Type = null;
	private BPMObjectID			_resource_OID = null;
	private BPMObjectID			_action_Set_OID = null;
	/**
	 * -1 marks an unset level and is written to the database unchanged. A NULL column reads back
	 * as 0, not -1.
	 */
	private int                 _start_Level = NULLVALUE; 	
	private int                 _end_Level = NULLVALUE; 
	
	
	

	public BPMResourceInstancePolicyImpl(BPMResourceInstancePolicyPersister thePersister) {
		super(thePersister);
	}

	public BPMObjectID getResourceInstancePolicyID() {
		return getObjectID ();
	}

	/**
	 * Returns the ResourceType of this BPMResourceInstancePolicy.
	 */
	public BPMResourceType getResource_Type() {
		return _resource_Type;
	}

	/**
	 * Sets the ResourceType of this BPMResourceInstancePolicy.
	 */
	public void setResource_Type(BPMResourceType resourceType) {
		// The type must be set before saving, because putValues calls intValue() on it.
		_resource_Type = resourceType;
	}

	/**
	 * Returns the ResourceOID of this BPMResourceInstancePolicy.
	 */
	public BPMObjectID getResource_OID() {
		return _resource_OID;
	}

	/**
	 * Sets the ResourceOID of this BPMResourceInstancePolicy.
	 */
	public void setResource_OID(BPMObjectID id) {
		_resource_OID = id;
	}

	/**
	 * Returns the ActionSetOID of this BPMResourceInstancePolicy.
	 */
	public BPMObjectID getAction_Set_OID() {
		return _action_Set_OID;
	}

	/**
	 * Sets the ActionSetOID of this BPMResourceInstancePolicy.
	 */
	public void setAction_Set_OID(BPMObjectID action_Set_OID) {
		_action_Set_OID = action_Set_OID;
	}

	/** Returns the start level of this BPMResourceInstancePolicy
	*/
	
	public int getStart_Level() {
		return _start_Level;
		
	}

	/** Sets the start level of this BPMResourceInstancePolicy
	*/
	
	public void setStart_Level( int start_Level) {
		_start_Level = start_Level;
		
	}
    /** Returns the end level of this BPMResourceInstancePolicy
    */
		
	public int getEnd_Level() {
        return _end_Level;
			
	}

	/** Sets the end level of this BPMResourceInstancePolicy
	*/
	
	public void setEnd_Level( int end_Level) {
		_end_Level = end_Level;
		
	}


}
