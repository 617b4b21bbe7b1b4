/*
 * Handles one target row of an execution, where column 2 holds the time and the next ordinalSize
 * columns, from 3 on, hold values. The owning execution handler sets the row and the ordinal size
 * and clears the collected values before each reuse. During export addValue fills the value cells
 * in order, and during import ignore checks the time and every value cell.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionTargetHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BPMSheetExecutionTargetHandler extends BPMSheetHandlerBase implements
		BPMExecutionTargetHandler {
	private static final Logger _trcLog = LogManager.getLogManager().getLogger(
			BPMSheetExecutionTargetHandler.class);

	/**
	 * Count of value columns after the time column; addValue and getValues stop at this count.
	 */
	private int ordinalSize;
	
	private List values = new ArrayList();

	public Date getTime() {
		return getTime(getRowNo());
	}
	
	public Date getTime(int rowInd) {
		return super.getSheet().getCellDateTimeValue(rowInd, 2);
	}
	public String getTimeString(int rowInd) {
		return super.getSheet().getCellValue(rowInd, 2);
	}

	public List getValues() {
		// Appends to the kept list without clearing it, so the list holds one entry per value
		// column only when clear() ran first; a cell that does not parse adds 1.79769E308 in its
		// place.
		for (int i = 0; i < this.ordinalSize; i++)
		{
			try {
				values.add(Double.valueOf(super.getSheet().getCellValue(getRowNo(), 3 + i)));
			} catch(NumberFormatException ne) {
				values.add(new Double(1.79769E308));
			}
		}
		return values;
	}
	
	/**
	 * @param rowNum the row of the record
	 * @param valueIndex the index of the value
	 */
	public Double getValue(int rowNum, int valueIndex) {
		return Double.valueOf(super.getSheet().getCellValue(rowNum, 3 + valueIndex));
	}
	
	void setOrdinalSize(int ordinalsize) {
		this.ordinalSize = ordinalsize;
	}

	public void setTime(Date time) {
		super.getSheet().setCellValue(getRowNo(), 2, time);
	}

	public void addValue(Double value) {
		// Each value goes to the column after those already written: with ordinalSize 2, the first
		// two calls write columns 3 and 4 and a third call is dropped.
		if (values.size() < ordinalSize) {
			values.add(value);
			super.getSheet().setCellValue(getRowNo(), 3 + values.size() - 1, value.doubleValue());
		}
	}
	/**
	 * Remark on a specific row that it not valid for import, if for any reason it is not valid
	 */
	public boolean ignore(int rowInd) throws WBPMCommandException {
		//check time
		if (Utils.isNull(getTimeString(rowInd))) {
			// A blank time cell is only logged and the row skipped, whereas a time that cannot be
			// read is reported as invalid data with the row number counted from 1.
			logIgnoreMsg(rowInd , "target Time is null");
			return	true;
		}
		try
		{
			if (getTime(rowInd) == null) {
				throwInvalidDataException("ignore" , "Time", rowInd + 1);
				return true;
			}
		} catch (RuntimeException ne) {
			throwInvalidDataException("ignore" , "Time", rowInd + 1);
			return true;
		}
		
		//check values
		int i = 0;
		try
		{
			// i is declared before the loop so that the exception handler can name the value
			// column that failed to parse.
			for (; i < ordinalSize; i++) {
				if (this.getValue(rowInd, i) == null) {
					throwNumberFormatException(null, "ignore", "Value " + i , rowInd + 1);
				}
			}
			
		} catch (NumberFormatException ne) {
			throwNumberFormatException(null, "ignore", "Value " + i , rowInd + 1);
		}
		return false;
	}
	/**
	 * save the record style as data
	 */
	public void save() {
		super.getSheet().setExecutionTargetDataStyle(getRowNo(), ordinalSize);
	}
	public void clear() {
		this.values.clear();
		
	}
}
