package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface LinksScorecard extends EObject {
	public abstract String getOwner();

	public abstract void setOwner(String value);

	public abstract String getName();

	public abstract void setName(String value);

	public abstract EList getExecutionLinks();
}
