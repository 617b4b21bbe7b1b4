/*
 * Model object pairing a time kept as a string with a double actual.
 */
package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

public interface Value extends EObject {

	String getTime();

	void setTime(String value);

	double getActual();

	void setActual(double value);

}
