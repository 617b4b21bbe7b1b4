/*
 * Holds one zone of an execution as two int codes, zone and color.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMExecutionZoneHandler extends BPMHanlderBase {
	
	public int getColor();
	
	public int getZone();
	
	public void setColor(int color);
	
	public void setZone(int zone);
}
