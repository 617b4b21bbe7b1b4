/*
 * Holds one template zone as two int codes, zone and color.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMMeasurementTemplateZoneHandler extends BPMHanlderBase {

	public int getZone();
	
	public int getColor();
	
	public void setZone(int zone);
	
	public void setColor(int color);
}
