package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface InstanceTypes extends EObject {
	public abstract int getType();

	public abstract void setType(int value);

	public abstract EList getResource();

	public abstract EList getUser();
}
