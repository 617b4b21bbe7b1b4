package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface MTemplateValues extends EObject {
	public abstract int getTimeInterval();

	public abstract void setTimeInterval(int value);

	public abstract EList getValue();
}
