/*
 * Holds one template target: an int time unit and a list of formula strings, added one formula per
 * call.
 */
package com.ibm.lwp.bpm.base.util.importexport;

import java.util.List;

public interface BPMMeasurementTemplateTargetHandler extends BPMHanlderBase {
	
	public int getTimeUnit();

	public List getFormulas();
	
	public void setTimeUnit(int timeUnit);
	
	public void addFormula(String value);
	
}
