/*
 * Model object exposing a single list of zones through getZone.
 */
package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ZoneSet extends EObject {

	EList getZone();

}
