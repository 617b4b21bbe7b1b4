package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface DataSrcInst extends EObject {
	public abstract String getDataSourceName();

	public abstract void setDataSourceName(String value);

	public abstract String getInstanceAttributes();

	public abstract void setInstanceAttributes(String value);
}
