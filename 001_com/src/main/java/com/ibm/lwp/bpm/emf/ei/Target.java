package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Target extends EObject {
	public abstract String getTime();

	public abstract void setTime(String value);

	public abstract EList getValue();
}
