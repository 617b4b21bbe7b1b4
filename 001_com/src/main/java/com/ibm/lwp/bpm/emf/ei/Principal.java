package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Principal extends EObject {
	public abstract String getExtUser();

	public abstract void setExtUser(String value);
}
