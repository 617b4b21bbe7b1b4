package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Label extends EObject {
	public abstract String getLocale();

	public abstract void setLocale(String value);

	public abstract String getValue();

	public abstract void setValue(String value);

	public abstract String getDefaultValue();

	public abstract void setDefaultValue(String value);
}
