/*
 * Holds one membership of an action in an action set as two object IDs, which the persister writes
 * to ACTION_SET_OID and ACTION_OID. Its own ID comes from the base resource class through
 * getActionSetActionID.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;

public class BPMActionSetActionImpl extends BPMResourceImpl implements BPMActionSetAction
{
	private static final int NULLVALUE = (-1);
	/**
	 * Both IDs are cast to BPMObjectIDImpl when saved, so an ID of any other class fails at that
	 * point.
	 */
	private BPMObjectID _action_Set_OID = null;
	private BPMObjectID _action_OID = null;
	public BPMActionSetActionImpl(BPMActionSetActionPersister persister)
	{
		super(persister);
	}

	public BPMObjectID getActionSetActionID()
	{
		return getObjectID();
	}

	public BPMObjectID getAction_Set_OID()
	{
		return _action_Set_OID;
	}

	public void setAction_Set_OID(BPMObjectID actionSetOID)
	{
		_action_Set_OID = actionSetOID;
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
