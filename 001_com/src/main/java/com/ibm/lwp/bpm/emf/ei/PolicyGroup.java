package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface PolicyGroup extends EObject {
	public abstract EList getResource();

	public abstract EList getResourceInstance();

	public abstract EList getResourceUser();

	public abstract EList getResourceInstanceUser();
}
