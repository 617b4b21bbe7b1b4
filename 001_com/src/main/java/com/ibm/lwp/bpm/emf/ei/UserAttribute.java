/*
 * Model object with read-write attribute and label key strings plus an integer ordinal.
 */
package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

public interface UserAttribute extends EObject {

	String getAttribute();

	void setAttribute(String value);

	String getLabelKey();

	void setLabelKey(String value);

	int getOrdinal();

	void setOrdinal(int value);

}
