package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ActSetAct extends EObject {
	public abstract String getActionName();

	public abstract void setActionName(String value);

	public abstract String getActSetActName();

	public abstract void setActSetActName(String value);
}
