package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ActResType extends EObject {
	public abstract int getType();

	public abstract void setType(int value);
}
