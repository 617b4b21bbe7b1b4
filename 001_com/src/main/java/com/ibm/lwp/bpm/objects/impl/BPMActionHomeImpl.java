/*
 * Gives callers a factory and a name lookup for action records, both going through the shared
 * BPMActionPersister that the constructor keeps in the inherited persister field.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMActionHomeImpl extends BPMResourceHomeImpl implements BPMActionHome
{
	public BPMActionHomeImpl()
	{
		super();
		persister = BPMActionPersister.getPersister();
	}

	public List findByName(String name)
			throws DataBackendException
	{
		BPMActionPersister actionPersister = (BPMActionPersister)persister;
		return actionPersister.findByName(name);
	}

	public BPMAction create()
	{
		// Nothing here writes the new action to the data store; it only carries the persister.
		return new BPMActionImpl((BPMActionPersister)persister);
	}
}
