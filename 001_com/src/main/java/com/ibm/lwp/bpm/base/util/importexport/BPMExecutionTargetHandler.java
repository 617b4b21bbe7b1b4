/*
 * Holds one target of an execution: a time and a list of values, added one value per call.
 */
package com.ibm.lwp.bpm.base.util.importexport;

import java.util.Date;
import java.util.List;

public interface BPMExecutionTargetHandler extends BPMHanlderBase {

	public Date getTime();
	
	public List getValues();
	
	public void setTime(Date time);
	
	public void addValue(Double value);	
	
}
