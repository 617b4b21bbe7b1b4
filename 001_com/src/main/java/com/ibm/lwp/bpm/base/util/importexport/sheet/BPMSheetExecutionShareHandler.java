/*
 * Reads and writes one execution share record, whose row holds the share name, owner name and
 * scorecard name in cells 0 to 2. On export, nextHandler writes the share header on the row after
 * this handler's current row and moves the handler to the row the sheet returns. On import, ignore
 * skips rows whose name cell is empty.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionShareHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;

public class BPMSheetExecutionShareHandler extends BPMSheetHandlerBase implements
		BPMExecutionShareHandler {
	public BPMSheetExecutionShareHandler(BPMSheet sheet) {
		super.setSheet(sheet);
	}

	public String getExecutionShareName() {
		return getExecutionShareName(super.getRowNo());
	}

	private String getExecutionShareName(int rowNum) {
		return super.getSheet().getCellValue(rowNum, 0);
	}

	public String getOwnerName() {
		return super.getSheet().getCellValue(getRowNo(), 1);
	}

	public String getScorecardName() {
		return super.getSheet().getCellValue(getRowNo(), 2);
	}

	public void setExecutionShareName(String excecutionShareName) {
		super.getSheet().setCellValue(getRowNo(), 0, excecutionShareName);
	}

	public void setOwnerName(String ownerName) {
		super.getSheet().setCellValue(getRowNo(), 1, ownerName);
	}

	public void setScorecardName(String scorecardName) {
		super.getSheet().setCellValue(getRowNo(), 2, scorecardName);
	}

	public Object nextHandler(Class classRequested) {
		if (BPMExecutionShareHandler.class.equals(classRequested))
			return initExecutionShareHandler();
		// base
		return super.nextHandler(classRequested);
	}

	private Object initExecutionShareHandler() {
		// Only this handler's own row is the starting point here, as it owns no child rows.
		setRowNo(super.getSheet().setExecutionShareHeader(
				super.getRowNo() + 1));
		return this;
	}
	/**
	 * Remark on a specific row that it not valid for import, if for any reason it is not valid
	 */
	public boolean ignore(int rowInd) {
		if (Utils.isNull(getExecutionShareName(rowInd))) {
			logIgnoreMsg(rowInd , "ExecutionShare");
			return	true;
		}
		return false;
	}
	/**
	 * save the record style as data
	 */
	public void save() {
		super.getSheet().setExecutionShareDataStyle(getRowNo());
	}
}
