package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ExecutionShare extends EObject {
	public abstract String getName();

	public abstract void setName(String value);

	public abstract String getOwnerID();

	public abstract void setOwnerID(String value);

	public abstract String getScorecardName();

	public abstract void setScorecardName(String value);
}
