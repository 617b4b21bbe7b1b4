package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface InstancePolicies extends EObject {
	public abstract EList getActionSet();
}
