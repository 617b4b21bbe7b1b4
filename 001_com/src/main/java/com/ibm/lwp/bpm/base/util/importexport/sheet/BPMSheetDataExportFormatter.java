/*
 * Hands out the handlers that export executions, execution shares and measurement templates to a
 * BPMSheet. Each handler is positioned at the shared currentRow. The sheet header for a section is
 * written once, just before the first handler of that kind is requested. Execution and
 * execution-share requests share one flag, so only the first of them writes the execution sheet
 * header. init must run before any handler is requested, because the base class builds each
 * handler with the sheet it holds at that moment.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMDataExportFormatter;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionShareHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMMeasurementTemplateHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This class represents a formatted spreadsheet.
 *
 */
public class BPMSheetDataExportFormatter extends BPMSheetDataFormatter implements BPMDataExportFormatter {

	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMSheetDataExportFormatter.class);
	
	/**
	 * Every handler request passes this value to setRowNo, so setCurrentRow between requests moves
	 * where the next handler starts.
	 */
	public int currentRow = 0;
	/**
	 * Kept separate from executionHeaderInitiated, so a sheet can receive both a template header
	 * and an execution header.
	 */
	boolean templateHeaderInitiated = false;
	boolean executionHeaderInitiated = false;

	/**
	 * oSheet must be a BPMSheet or the cast throws ClassCastException; objType is not used.
	 */
	public void init(Object oSheet, short objType) {
		super.init((BPMSheet)oSheet);
	}

	public int getCurrentRow() {
		return this.currentRow;
	}

	public void setCurrentRow(int row) {
		this.currentRow = row;
	}

	public BPMExecutionHandler getNextExecutionHandler() 
	{
		final String methodeName = "getNextExecutionHandler";
		if (!executionHeaderInitiated) {
			// The header call returns the row the handler should start on, and that row replaces
			// currentRow.
			this.currentRow = super.getSheet().setExecutionSheetHeader(this.currentRow);
			executionHeaderInitiated = true;
		}
		super.getSheetExecutionHandler().setRowNo(currentRow);
		return (BPMExecutionHandler)super.getSheetExecutionHandler().nextHandler(com.ibm.lwp.bpm.base.util.importexport.BPMExecutionHandler.class);
	}


	public BPMExecutionShareHandler getNextExecutionShareHandler() 
	{
		final String methodeName = "getNextExecutionShareHandler";
		if (!executionHeaderInitiated) {
			this.currentRow = super.getSheet().setExecutionSheetHeader(this.currentRow);
			executionHeaderInitiated = true;
		}
		super.getSheetExecutionShareHandler().setRowNo(currentRow);
		return (BPMExecutionShareHandler)super.getSheetExecutionShareHandler().nextHandler(com.ibm.lwp.bpm.base.util.importexport.BPMExecutionShareHandler.class);
	}
	
	
	public BPMMeasurementTemplateHandler getMeasureTemplateHandler() {

		if (!templateHeaderInitiated) {
			this.currentRow = super.getSheet().setTemplateSheetHeader(this.currentRow);
			// The template header starts one row below the row the sheet header returned. For
			// example, a return of 3 puts it at row 4, and its own return becomes currentRow.
			this.currentRow = super.getSheet().setTemplateHeader(this.currentRow + 1);
			templateHeaderInitiated = true;
		}
		// The same handler instance is returned on every call, only repositioned.
		super.getSheetMeasureTemplateHandler().setRowNo(this.currentRow);
		return super.getSheetMeasureTemplateHandler();
	}
	
}
