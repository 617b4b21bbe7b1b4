package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Linkage extends EObject {
	public abstract String getName();

	public abstract int getType();

	public abstract String getCompletionTime();

	public abstract void setCompletionTime(String value);

	public abstract void setName(String value);

	public abstract void setType(int value);

	public abstract EList getLink();
}
