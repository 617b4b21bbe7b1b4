package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface GlobalSetting extends EObject {
	public abstract String getKey();

	public abstract void setKey(String value);

	public abstract String getValue();

	public abstract void setValue(String value);
}
