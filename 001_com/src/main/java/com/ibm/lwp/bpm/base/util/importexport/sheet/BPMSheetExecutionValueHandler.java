package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionValueHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;

import java.util.Date;

/**
 * One value row: column 2 holds the time, column 3 the value.
 */
public class BPMSheetExecutionValueHandler extends BPMSheetHandlerBase implements
		BPMExecutionValueHandler {

	public Date getTime() {
		return getTime(getRowNo());
	}

	public Date getTime(int rowInd) {
		return super.getSheet().getCellDateTimeValue(rowInd, 2);
	}

	public String getTimeString(int rowInd) {
		return super.getSheet().getCellValue(rowInd, 2);
	}

	/**
	 * get the value of the current row record
	 * 
	 * @return double value of the record
	 */
	public double getValue() {
		return getValue(getRowNo());
	}

	/**
	 * get the value of the record in the given row
	 * 
	 * @return double value of the record
	 */
	public double getValue(int rowInd) {
		return Double.parseDouble(getValueString(rowInd));
	}
	public String getValueString(int rowInd) {
		return super.getSheet().getCellValue(rowInd, 3);
	}

	public void setTime(Date time) {
		super.getSheet().setCellValue(getRowNo(), 2 , time);
	}

	public void setValue(double value) {
		super.getSheet().setCellValue(getRowNo(), 3 , value);
	}
	/**
	 * Remark on a specific row that it not valid for import, if for any reason it is not valid
	 */
	public boolean ignore(int rowInd) throws WBPMCommandException {
		// A row is skipped only when time and value are both blank. A row with either one filled
		// goes on to the parse checks below.
		if (Utils.isNull(getTimeString(rowInd)) && Utils.isNull(getValueString(rowInd)) ) {
			logIgnoreMsg(rowInd , "Action Time & Actual Value");
			return	true;
		}
		try
		{
			getValue(rowInd);
		} catch (NumberFormatException ne) {
			throwNumberFormatException(ne , "ignore" , "Value", rowInd+1);
		}
		try
		{
			if (getTime(rowInd) != null) {
				return false;
			}
		} catch (RuntimeException ne) {}//try to handle it in the next step 
		
		// Reached when the time is null or reading it threw; both cases end in the invalid-data
		// report.
		throwInvalidDataException("ignore" , "Time", rowInd+1);
		return true;
	}
	/**
	 * save the record style as data
	 */
	public void save() {
		super.getSheet().setExecutionValueDataStyle(getRowNo());
	}

}
