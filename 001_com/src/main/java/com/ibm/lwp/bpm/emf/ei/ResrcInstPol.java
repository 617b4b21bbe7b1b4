package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ResrcInstPol extends EObject {
	public abstract int getResourceType();

	public abstract void setResourceType(int value);

	public abstract ResourceID getResourceID();

	public abstract void setResourceID(ResourceID value);

	public abstract String getActionSetName();

	public abstract void setActionSetName(String value);

	public abstract int getStartLevel();

	public abstract void setStartLevel(int value);

	public abstract int getEndLevel();

	public abstract void setEndLevel(int value);
}
