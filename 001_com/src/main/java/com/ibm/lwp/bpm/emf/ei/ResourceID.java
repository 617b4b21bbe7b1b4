package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ResourceID extends EObject {
	public abstract String getName();

	public abstract int getType();

	public abstract double getWeight();

	public abstract String getCompletionTime();

	public abstract void setCompletionTime(String value);

	public abstract void setWeight(double value);

	public abstract void setType(int value);

	public abstract void setName(String value);

	public abstract String getOwner();

	public abstract void setOwner(String value);

	public abstract String getScorecardName();

	public abstract void setScorecardName(String value);
}
