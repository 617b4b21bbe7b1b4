package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * An execution: an objective or an initiative, told apart by its type
 * (BPMObjective.TYPE_OBJECTIVE, BPMObjective.TYPE_INITIATIVE).
 */
public interface BPMExecution extends BPMResource {

	public int getType();

}
