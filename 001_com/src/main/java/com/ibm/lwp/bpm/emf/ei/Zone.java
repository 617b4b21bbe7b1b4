/*
 * Model object with two read-write integers, a zone number and a color.
 */
package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

public interface Zone extends EObject {

	int getZone();

	void setZone(int value);

	int getColor();

	void setColor(int value);

}
