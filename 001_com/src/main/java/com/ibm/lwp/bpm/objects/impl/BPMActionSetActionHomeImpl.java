/*
 * Front for records that link an action set to an action. The constructor stores the shared
 * BPMActionSetActionPersister in the inherited persister field, and create makes new link objects
 * bound to it. Each finder casts that field back and asks the persister for the links that point
 * at the given set ID or action ID.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;
import com.ibm.lwp.bpm.objects.BPMActionSetActionHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMActionSetActionHomeImpl extends BPMResourceHomeImpl implements BPMActionSetActionHome
{
	public BPMActionSetActionHomeImpl()
	{
		super();
		persister = BPMActionSetActionPersister.getPersister();
	}

	public BPMActionSetAction create()
	{
		return new BPMActionSetActionImpl((BPMActionSetActionPersister)persister);
	}

	public List findByAction_Set_OID(BPMObjectID actionSetOID)
			throws DataBackendException
	{
		BPMActionSetActionPersister actionsetactionPersister = (BPMActionSetActionPersister)persister;
		return actionsetactionPersister.findByAction_Set_OID(actionSetOID);
	}

	public List findByAction_OID(BPMObjectID actionOID)
			throws DataBackendException
	{
		BPMActionSetActionPersister actionsetactionPersister = (BPMActionSetActionPersister)persister;
		return actionsetactionPersister.findByAction_OID(actionOID);
	}
}
