package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ResrcUserPol extends EObject {
	public abstract int getOperation();

	public abstract void setOperation(int value);

	public abstract String getUserID();

	public abstract void setUserID(String value);

	public abstract String getActionSetName();

	public abstract void setActionSetName(String value);

	public abstract int getResourceType();

	public abstract void setResourceType(int value);
}
