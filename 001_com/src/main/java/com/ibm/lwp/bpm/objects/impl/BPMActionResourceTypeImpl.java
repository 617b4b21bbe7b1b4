/*
 * Holds one link between an action and a resource type: the type itself and the action's object
 * ID. The persister stores them as an integer in RESOURCE_TYPE and as an ID in ACTION_OID, and the
 * link's own ID comes from the base class.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMActionResourceType;

public class BPMActionResourceTypeImpl extends BPMResourceImpl implements BPMActionResourceType
{
	private static final int NULLVALUE = (-1);
	/**
	 * Must be set before the object is saved, because the persister calls intValue on it.
	 */
	private BPMResourceType _resource_Type = null;
	private BPMObjectID _action_OID = null;
	public BPMActionResourceTypeImpl(BPMActionResourceTypePersister persister)
	{
		super(persister);
	}

	public BPMObjectID getActionResourceTypeID()
	{
		return getObjectID();
	}

	public BPMResourceType getResource_Type()
	{
		return _resource_Type;
	}

	public void setResource_Type(BPMResourceType resourceType)
	{
		_resource_Type = resourceType;
	}

	public BPMObjectID getAction_OID()
	{
		return _action_OID;
	}

	public void setAction_OID(BPMObjectID actionOID)
	{
		_action_OID = actionOID;
	}
}
