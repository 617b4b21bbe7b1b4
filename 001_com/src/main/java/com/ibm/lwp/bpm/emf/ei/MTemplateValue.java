package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface MTemplateValue extends EObject {
	public abstract int getOrdinal();

	public abstract void setOrdinal(int value);

	public abstract String getFormula();

	public abstract void setFormula(String value);
}
