/*
 * Gives callers a factory and a name lookup for action sets. Both go through the shared
 * BPMActionSetPersister that the constructor keeps in the inherited persister field, and
 * findByName casts that field back to reach the persister's query.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMActionSetHomeImpl extends BPMResourceHomeImpl implements BPMActionSetHome
{
	public BPMActionSetHomeImpl()
	{
		super();
		persister = BPMActionSetPersister.getPersister();
	}

	public List findByName(String name)
			throws DataBackendException
	{
		BPMActionSetPersister actionsetPersister = (BPMActionSetPersister)persister;
		return actionsetPersister.findByName(name);
	}

	public BPMActionSet create()
	{
		return new BPMActionSetImpl((BPMActionSetPersister)persister);
	}
}
