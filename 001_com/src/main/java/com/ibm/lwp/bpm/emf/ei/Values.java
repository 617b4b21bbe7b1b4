/*
 * Model object exposing one list feature, read only through getValue.
 */
package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Values extends EObject {

	EList getValue();

}
