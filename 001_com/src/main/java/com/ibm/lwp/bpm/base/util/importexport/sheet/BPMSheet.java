/*
 * Abstracts a spreadsheet addressed by row and column numbers. Cells are read as strings or dates
 * and written as strings, doubles or dates. Each set...Header and set...DataStyle method takes a
 * starting row and returns an int, which BPMSheetDataExportFormatter stores as its current row.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import java.util.Date;

/**
 * This class represents a spreadsheet. This must be implemented for each 
 * spreadsheet type.
 *
 */
public interface BPMSheet {
	int getRowSize();
	/**
	 * Width is asked per row, so rows may differ in column count.
	 */
	int getColumnSize(int rowNo);
	String getCellValue(int rowNo, int colNo);
	Date getCellDateTimeValue(int rowNo, int colNo);
	void setCellValue(int rowNo, int colNo, String strValue);
	void setCellValue(int rowNo, int colNo, double doubleValue);
	void setCellValue(int rowNo, int colNo, Date dateValue);	
	int setExecutionSheetHeader(int rowNo);
	int setExecutionHeader(int rowNo);
	int setExecutionCategoryHeader(int rowNo);
	int setExecutionCategoryDataStyle(int rowNo);
	int setExecutionDataStyle(int rowNo);
	/**
	 * Unlike most row-styling methods, the target variants also take a column to start from.
	 */
	int setExecutionTargetHeader(int rowNo, int colNo);
	int setExecutionTargetDataStyle(int rowNo, int colNo);
	int setExecutionZoneHeader(int rowNo);
	int setExecutionZoneDataStyle(int rowNo);
	int setExecutionValueHeader(int rowNo);
	int setExecutionValueDataStyle(int rowNo);
	int setExecutionAssociationHeader(int rowNo);
	int setExecutionAssociationDataStyle(int rowNo);
	int setExecutionShareHeader(int rowNo);
	int setExecutionShareDataStyle(int rowNo);
	
	/**
	 * Template header methods mirror the execution ones, and their returned row feeds the next
	 * call in the export formatter.
	 */
	int setTemplateSheetHeader(int rowNo);
	int setTemplateHeader(int rowNo);
	int setTemplateDataStyle(int rowNo);
	int setTemplateTargetHeader(int rowNo, int colNo);
	int setTemplateTargetDataStyle(int rowNo, int colNo);
	int setTemplateZoneHeader(int rowNo);
	int setTemplateZoneDataStyle(int rowNo);
}
