package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface FileInfo extends EObject {
	public abstract int getFileIndex();

	public abstract void setFileIndex(int value);

	public abstract boolean isLastFile();

	public abstract void setLastFile(boolean value);

	public abstract String getTableName();

	public abstract void setTableName(String value);

	public abstract String getVersion();

	public abstract void setVersion(String value);

	public abstract String getDate();

	public abstract void setDate(String value);

	public abstract String getStartTime();

	public abstract void setStartTime(String value);

	public abstract String getCompletionTime();

	public abstract void setCompletionTime(String value);

	public abstract String getTargetStartTime();

	public abstract void setTargetStartTime(String value);

	public abstract String getTargetCompletionTime();

	public abstract void setTargetCompletionTime(String value);
}
