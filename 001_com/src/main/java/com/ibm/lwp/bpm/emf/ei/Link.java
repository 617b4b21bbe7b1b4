package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Link extends EObject {
	public abstract String getRelationship();

	public abstract void setRelationship(String value);

	public abstract int getRelationType();

	public abstract void setRelationType(int value);

	public abstract String getStartTime();

	public abstract void setStartTime(String value);

	public abstract String getCompletionTime();

	public abstract void setCompletionTime(String value);

	public abstract int getRollupType();

	public abstract void setRollupType(int value);

	public abstract int getType();

	public abstract void setType(int value);

	public abstract int getToBeDeleted();

	public abstract void setToBeDeleted(int value);

	public abstract EList getResourceID();
}
