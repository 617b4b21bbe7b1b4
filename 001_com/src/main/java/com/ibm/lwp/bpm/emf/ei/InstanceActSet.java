package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface InstanceActSet extends EObject {
	public abstract String getActionSetName();

	public abstract void setActionSetName(String value);

	public abstract EList getResourceType();
}
