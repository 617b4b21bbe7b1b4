package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Perspective extends EObject {
	public abstract String getName();

	public abstract void setName(String value);

	public abstract String getDescription();

	public abstract void setDescription(String value);

	public abstract String getParentName();

	public abstract void setParentName(String value);
}
