/*
 * Reads and writes one execution association row, where column 2 holds a numeric type and column 3
 * an objective name. getRowNo selects the row for the public accessors, while ignore takes an
 * explicit row during the import scan. ignore accepts type 2 rows and type 1 rows that have a
 * non-empty objective name, and rejects everything else.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionAssociationHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class BPMSheetExecutionAssociationHandler extends BPMSheetHandlerBase
		implements BPMExecutionAssociationHandler {
	
	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMSheetExecutionAssociationHandler.class);
	
	public int getType() {
		return getType(getRowNo());
	}

	/**
	 * The cell is parsed as a double and truncated, so 1.0 and 1.9 both give 1. A non-numeric or
	 * missing cell throws, and ignore treats that as a rejected row.
	 */
	private int getType(int rowNum) {
		return (int)Double.parseDouble(super.getSheet().getCellValue(rowNum,2));
	}

	public String getObjectiveName() {
		return getObjectiveName(getRowNo());
	}

	private String getObjectiveName(int rowNum) {
		return Utils.safeTrim(super.getSheet().getCellValue(rowNum,3));
	}

	public void setType(int type) {
		super.getSheet().setCellValue(getRowNo(),2, type);
	}

	public void setObjectiveName(String objectiveName) {
		super.getSheet().setCellValue(getRowNo(), 3, objectiveName);
	}

	public boolean ignore(int index) {
		try {
			if(getType(index) == 1) {
				if(Utils.isNull(getObjectiveName(index))) {
					logIgnoreMsg(index, "Association");
					return true;
				}
				return false;
			} else if(getType(index) == 2) {
				return false;				
			} else {
				logIgnoreMsg(index, "Association");
				return true;
			}
		} catch(RuntimeException e) {
			logIgnoreMsg(index, "Association");
			return true;
		}
	}


	public void save() {
		super.getSheet().setExecutionAssociationDataStyle(getRowNo());
	}
}
