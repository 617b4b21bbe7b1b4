package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Scorecard extends EObject {
	public abstract String getOwnerID();

	public abstract void setOwnerID(String value);

	public abstract String getName();

	public abstract void setName(String value);

	public abstract int getIsGroup();

	public abstract void setIsGroup(int value);

	public abstract String getSummary();

	public abstract void setSummary(String value);

	public abstract EList getExecution();

	public abstract EList getExecutionShare();

	public abstract EList getScorecardLinkages();
}
