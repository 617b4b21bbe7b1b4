package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ExecutionCategory extends EObject {
	public abstract String getPath();

	public abstract void setPath(String value);

	public abstract String getOwnerID();

	public abstract void setOwnerID(String value);
}
