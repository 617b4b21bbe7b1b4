/*
 * Model object exposing a list of targets and one settable zone set.
 */
package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TargetSet extends EObject {

	EList getTarget();

	ZoneSet getZones();


	void setZones(ZoneSet value);

}
