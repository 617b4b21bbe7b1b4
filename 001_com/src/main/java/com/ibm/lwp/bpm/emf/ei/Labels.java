package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Labels extends EObject {
	public abstract String getLabelKey();

	public abstract void setLabelKey(String value);

	public abstract EList getLabel();
}
