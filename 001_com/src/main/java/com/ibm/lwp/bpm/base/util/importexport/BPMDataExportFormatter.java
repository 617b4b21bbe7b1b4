package com.ibm.lwp.bpm.base.util.importexport;

/**
 * Export side of a formatter. The factory always calls init with the source and an EXECUTION or
 * TEMPLATE object type before handing it out.
 */
public interface BPMDataExportFormatter extends BPMDataFormatter {

	/**
	 * let the create handle that the export object is execution type or template type
	 * @param source source object
	 * @param objType 
	 * <li><code>EXECUTION</code>
	 * <li><code>TEMPLATE</code>
	 */
	public void init(Object source, short objType);
    
    /**
     * return the execution handler when export execution data
     */
    public BPMExecutionHandler getNextExecutionHandler();
    
    /**
     * return the execution share handler when export execution share data
     */
	public BPMExecutionShareHandler getNextExecutionShareHandler();
	
    /**
     * return the template handler when export template data
     */
	public BPMMeasurementTemplateHandler getMeasureTemplateHandler();
	
	/**
	 * The current row can be both read and set, so callers may move the position between handlers.
	 */
	public int getCurrentRow();
	
	public void setCurrentRow(int currentRow);
}
