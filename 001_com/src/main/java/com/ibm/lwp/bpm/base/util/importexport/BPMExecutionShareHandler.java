/*
 * Holds one execution share: the share name, the owner name and the scorecard name, each read and
 * written as a plain string.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMExecutionShareHandler extends BPMHanlderBase {

	public String getExecutionShareName();
	
	public void setExecutionShareName(String executionShareName);

	public String getOwnerName();
	
	public void setOwnerName(String ownerName);
	
	public String getScorecardName();
	
	public void setScorecardName(String scorecardName);
	
}
