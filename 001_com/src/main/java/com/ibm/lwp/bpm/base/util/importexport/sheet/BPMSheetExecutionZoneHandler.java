package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionZoneHandler;

/**
 * Responsible to handle a single Execution record of type Zone.
 * 
 */
public class BPMSheetExecutionZoneHandler extends BPMSheetHandlerBase implements
		BPMExecutionZoneHandler {

	/**
	 * get the Zone of the Zone Record
	 */

	public int getZone() {
		return getZone(super.getRowNo());
	}

	public int getZone(int rowInd) {
		// Truncates toward zero like the other numeric reads, e.g. "4.0" gives zone 4.
		return (int) Double.parseDouble(super.getSheet().getCellValue(rowInd, 2));
	}
	/**
	 * get the Color of the Zone Record
	 * 
	 * @return Color of the zone
	 */
	public int getColor() {
		return getColor(getRowNo());
	}

	public int getColor(int rowInd) {
		return (int) Double.parseDouble(super.getSheet().getCellValue(rowInd, 3));
	}

	public void setColor(int color) {
		super.getSheet().setCellValue(getRowNo(), 3, color);
	}

	public void setZone(int zone) {
		super.getSheet().setCellValue(getRowNo(), 2, zone);
	}

	/**
	 * Remark on a specific row that it not valid for import, if for any reason it is not valid
	 */
	public boolean ignore(int rowInd) {
		// RuntimeException covers both NumberFormatException and NullPointerException from
		// parseDouble. Color is checked before zone.
		try {
			getColor(rowInd);
			getZone(rowInd);
			return false;
		} catch (RuntimeException e) {
			logIgnoreMsg(rowInd , "Execution Zone");
			return true;
		}
	}

	/**
	 * save the record style as data
	 */
	public void save() {
		super.getSheet().setExecutionZoneDataStyle(getRowNo());
	}
}
