package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Hierarchy extends EObject {
	public abstract String getHierachyAttribute();

	public abstract void setHierachyAttribute(String value);

	public abstract String getUnitNameAttribute();

	public abstract void setUnitNameAttribute(String value);

	public abstract String getLeafUnitNameAttribute();

	public abstract void setLeafUnitNameAttribute(String value);

	public abstract String getImageSmall();

	public abstract void setImageSmall(String value);

	public abstract String getImageLarge();

	public abstract void setImageLarge(String value);

	public abstract String getLabelKey();

	public abstract void setLabelKey(String value);

	public abstract int getIsPrimary();

	public abstract void setIsPrimary(int value);

	public abstract int getOrdinal();

	public abstract void setOrdinal(int value);

	public abstract int getReadFrom();

	public abstract void setReadFrom(int value);
}
