package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;

/**
 * Objective Node Factory for generating the appropritate BPM Objective node 
 * 
 */
public class BPMObjectiveNodeFactory {
	
	/**
	 * generate a new Objective node implementation
	 * @return
	 */
	public static BPMObjectiveNode buildBPMNode() {
		// Every overload returns BPMObjectiveNodeImpl, so callers depend only on the interface.
		return new BPMObjectiveNodeImpl();
	}
	
	/**
	 * generate a new Objective node implemenation
	 * @param request
	 * @return
	 */
	public static BPMObjectiveNode buildBPMNode(BPMObjective obt, BPMRollupRequest request) {
		// Built without linkage or value data.
		return new BPMObjectiveNodeImpl(obt, request);
	}

	/**
	 * generate a new Objective node implemenation
	 * @param request
	 * @return
	 * @throws BPMRollupException
	 */
	public static BPMObjectiveNode buildBPMNode(
			BPMObjective obt, BPMExecutionLinkage link, BPMObjectiveValue val,
			BPMRollupRequest request) throws BPMRollupException {
		// A BPMRollupException from the constructor passes straight to the caller.
		return new BPMObjectiveNodeImpl(obt, link, val, request);
	}

}
