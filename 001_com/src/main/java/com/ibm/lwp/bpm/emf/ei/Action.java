package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Action extends EObject {
	public abstract long getOID();

	public abstract void setOID(long value);

	public abstract String getName();

	public abstract void setName(String value);

	public abstract String getDescription();

	public abstract void setDescription(String value);

	public abstract EList getResourceType();
}
