/*
 * Maps a measurement template, with its targets and zones, onto sheet rows; the template's own
 * fields sit in columns 0 to 2 of the template row. For reading, the target and zone row numbers
 * are supplied as lists, and getTargetHandler(index) or getZoneHandler(index) points the single
 * shared child handler at the chosen row. For writing, nextHandler writes a header below the
 * highest row used so far and returns the child positioned on its first data row. Because each
 * child handler is reused, a caller must finish with one row before asking for the next.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMMeasurementTemplateHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMMeasurementTemplateTargetHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMMeasurementTemplateZoneHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;

import java.util.List;

public class BPMSheetMeasurementTemplateHandler  extends BPMSheetHandlerBase implements BPMMeasurementTemplateHandler
{
	/**
	 * Integer row numbers of this template's target rows; getTargetHandler(int) casts each element
	 * to Integer.
	 */
	private List targetsRowNums;
	private List zonesRowNums;
	/**
	 * Formula column count for each target row; it is unboxed when a target handler is requested,
	 * so it must be set before then.
	 */
	private Integer targetFormularNum;
		
	private BPMSheetMeasurementTemplateTargetHandler targetHandler;
	private BPMSheetMeasurementTemplateZoneHandler zoneHandler;

	public BPMSheetMeasurementTemplateTargetHandler getTargetHandler() {
		return targetHandler;
	}

	public BPMSheetMeasurementTemplateZoneHandler getZoneHandler() {
		return zoneHandler;
	}

	public List getTargetsRowNums() {
		return targetsRowNums;
	}

	public void setTargetsRowNums(List targetsRowNums) {
		this.targetsRowNums = targetsRowNums;
	}

	public List getZonesRowNums() {
		return zonesRowNums;
	}

	public void setZonesRowNums(List zonesRowNums) {
		this.zonesRowNums = zonesRowNums;
	}

	public int getTargetFormularNum() {
		return targetFormularNum.intValue();
	}

	public void setTargetFormularNum(Integer targetFormularNum) {
		this.targetFormularNum = targetFormularNum;
	}

	/**
	 * Both child handlers get the same sheet, so their cell reads and writes land on the same
	 * sheet as the template's.
	 */
	public BPMSheetMeasurementTemplateHandler(BPMSheet sheet)
	{
		super.setSheet(sheet);
		this.targetHandler = new BPMSheetMeasurementTemplateTargetHandler();
		this.targetHandler.setSheet(sheet);
		this.zoneHandler = new BPMSheetMeasurementTemplateZoneHandler();
		this.zoneHandler.setSheet(sheet);
	}

	public String getName()
	{
		return getName(getRowNo());
	}

	// column 0: template name
	public String getName(int rowNo)
	{
		return super.getSheet().getCellValue(rowNo, 0);
	}

	// column 1: description
	public String getDescription()
	{
		return super.getSheet().getCellValue(getRowNo(), 1);
	}

	public String getCategory()
	{
		return getCategory(getRowNo());
	}
	
	// column 2: category
	public String getCategory(int rowNo) 
	{
		return super.getSheet().getCellValue(rowNo, 2);
	}

	public int getTargetsSize()
	{
		return Utils.safeGetCollectionSize(this.targetsRowNums);
	}

	/**
	 * Clearing first discards formulas cached for the previous target, so getFormulas reads the
	 * new row's cells again.
	 */
	public BPMMeasurementTemplateTargetHandler getTargetHandler(int index)
	{
		this.targetHandler.clear();
		this.targetHandler.setRowNo(((Integer)this.targetsRowNums.get(index)).intValue());
		this.targetHandler.setFormulasSize(targetFormularNum.intValue());
		return this.targetHandler;
	}
	
	public int getZonesSize() 
	{
		return Utils.safeGetCollectionSize(this.zonesRowNums);
	}

	public BPMMeasurementTemplateZoneHandler getZoneHandler(int index) 
	{
		this.zoneHandler.setRowNo(((Integer)this.zonesRowNums.get(index)).intValue());
		return this.zoneHandler;
	}

	public void setName(String name) 
	{
		super.getSheet().setCellValue(getRowNo(), 0, name);
	}
	
	public void setDescription(String description) 
	{
		super.getSheet().setCellValue(getRowNo(), 1, description);
	}

	public void setCategory(String category) 
	{
		super.getSheet().setCellValue(getRowNo(), 2, category);
	}
	
	public void setTargetFormularNum(int formulaNum)	
	{
		targetFormularNum = new Integer(formulaNum);
	}
	
	/**
	 * A row with no template name is logged and skipped.
	 */
	public boolean ignore(int rowNo)
	{		
		if (Utils.isNull(getName(rowNo)))
		{
			logIgnoreMsg(rowNo,"Measurement Template");
			return true;
		}		

		return false;
	}
	
	/**
	 * A request for a target or zone handler starts a new header section; any other class moves on
	 * to the next template row.
	 */
	public Object nextHandler(Class handlerClass) 
	{
		if(BPMMeasurementTemplateTargetHandler.class.equals(handlerClass))
			return initTargetHandler();
		else if(BPMMeasurementTemplateZoneHandler.class.equals(handlerClass))
			return initZoneHanlder();
		return super.nextHandler(handlerClass);
	}
	
	private Object initTargetHandler()
	{
		this.targetHandler.clear();
		// The header goes one row below everything written so far, and the row number returned by
		// the sheet becomes the target's data row.
		this.targetHandler.setRowNo(super.getSheet().setTemplateTargetHeader(getCurrentRowNum() + 1, targetFormularNum));
		this.targetHandler.setFormulasSize(targetFormularNum.intValue());
		return this.targetHandler;
	}

	private Object initZoneHanlder() 
	{
		this.zoneHandler.setRowNo(super.getSheet().setTemplateZoneHeader(getCurrentRowNum() + 1));
		return this.zoneHandler;
	}
	
	// highest row used so far by the template, its targets or its zones
	private int getCurrentRowNum()
	{
		// Example: with the template at row 3, the target at row 7 and the zone at row 5, this
		// gives 7, so the next header starts at row 8.
		int rowNo = super.getRowNo() > this.targetHandler.getRowNo()? super.getRowNo():this.targetHandler.getRowNo();
		return rowNo > this.zoneHandler.getRowNo()? rowNo:this.zoneHandler.getRowNo();
	}

	public void save()
	{
		// Only applies the data style to the template row; the setters have already written the
		// cell values.
		super.getSheet().setTemplateDataStyle(getRowNo());
	}
}
