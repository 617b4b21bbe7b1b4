package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ActionSet extends EObject {
	public abstract String getName();

	public abstract void setName(String value);

	public abstract String getDescription();

	public abstract void setDescription(String value);

	public abstract EList getActSetAct();
}
