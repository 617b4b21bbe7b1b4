package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ExecutionCategories extends EObject {
	public abstract EList getExecutionCategory();
}
