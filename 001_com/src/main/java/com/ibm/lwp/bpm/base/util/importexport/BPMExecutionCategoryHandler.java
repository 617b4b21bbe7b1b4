/*
 * Holds one category path assigned to an execution, readable and writable.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMExecutionCategoryHandler extends BPMHanlderBase {

	public String getPath();

	public void setPath(String path);
	
}
