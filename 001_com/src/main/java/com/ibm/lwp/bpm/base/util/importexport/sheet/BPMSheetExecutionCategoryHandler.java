/*
 * Maps an execution category row whose column 2 holds the category path. A row is accepted on
 * import only when that path is non-empty, and save applies the sheet's category data style to the
 * current row.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionCategoryHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;

public class BPMSheetExecutionCategoryHandler extends BPMSheetHandlerBase implements
		BPMExecutionCategoryHandler {

	public String getPath() {
		return getPath(getRowNo());
	}

	public String getPath(int rowNum) {
		return super.getSheet().getCellValue(rowNum,
				2);
	}

	public void setPath(String path) {
		super.getSheet().setCellValue(getRowNo(), 2,
				path);
	}

	public boolean ignore(int index) throws WBPMCommandException {
		if (Utils.isNull(getPath(index))) {
			logIgnoreMsg(index, "Execution Category Path");
			return true;
		}
		return false;
	}

	public void save() {
		super.getSheet().setExecutionCategoryDataStyle(getRowNo());
	}
}
