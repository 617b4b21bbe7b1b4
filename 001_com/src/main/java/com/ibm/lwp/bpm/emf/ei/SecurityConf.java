package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface SecurityConf extends EObject {
	public abstract String getName();

	public abstract void setName(String value);

	public abstract String getDescription();

	public abstract void setDescription(String value);

	public abstract String getConfAttr();

	public abstract void setConfAttr(String value);

	public abstract int getConfType();

	public abstract void setConfType(int value);
}
