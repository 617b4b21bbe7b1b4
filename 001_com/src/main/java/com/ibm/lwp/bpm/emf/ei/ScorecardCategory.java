package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ScorecardCategory extends EObject {
	public abstract String getPath();

	public abstract void setPath(String value);

	public abstract EList getScorecards();
}
