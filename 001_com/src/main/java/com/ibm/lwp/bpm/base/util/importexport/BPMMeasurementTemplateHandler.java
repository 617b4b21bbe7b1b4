/*
 * Gives access to one measurement template's name, description and category. Its target and zone
 * child handlers are read by index, from 0 up to the matching size minus one.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMMeasurementTemplateHandler extends BPMHanlderBase {

	public String getName();
	
	public String getDescription();
	
	public String getCategory();
	
	/**
	 * Count of target formulas, set through setTargetFormularNum and read separately from
	 * getTargetsSize.
	 */
	public int getTargetFormularNum();
	
	public int getTargetsSize();
	
	public BPMMeasurementTemplateTargetHandler getTargetHandler(int index);
	
	public int getZonesSize();
	
	public BPMMeasurementTemplateZoneHandler getZoneHandler(int index);

	public void setName(String name);
	
	public void setDescription(String description);
	
	public void setCategory(String category);
	
	public void setTargetFormularNum(int targetFormularNum);

}
