/*
 * Holds one recorded value of an execution: the time it applies to and a double.
 */
package com.ibm.lwp.bpm.base.util.importexport;

import java.util.Date;

public interface BPMExecutionValueHandler extends BPMHanlderBase {
	
	public Date getTime();
	
	public double getValue();
	
	public void setTime(Date time);
	
	public void setValue(double value);
}
