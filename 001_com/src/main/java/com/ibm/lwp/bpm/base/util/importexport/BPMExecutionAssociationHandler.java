/*
 * Holds one association of an execution: its link type and the name of the target objective.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMExecutionAssociationHandler extends BPMHanlderBase {

	public int getType();
	
	public String getObjectiveName();

	public void setType(int type);
	
	public void setObjectiveName(String objectiveName);
}
