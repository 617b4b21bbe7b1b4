package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface TVal extends EObject {
	public abstract int getOrdinal();

	public abstract void setOrdinal(int value);

	public abstract double getValue();

	public abstract void setValue(double value);
}
