/*
 * Keeps an EMF model object whose only feature is a list value that owns Value children. The list
 * is created on the first getValue call. The reflective eGet, eSet, eUnset and eIsSet methods
 * route the VALUES__VALUE ID to it, while other IDs fall through to EObjectImpl's dynamic
 * handlers.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Value;
import com.ibm.lwp.bpm.emf.ei.Values;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Values</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ValuesImpl#getValue <em>Value</em>}</li>
 * </ul>
 */
public class ValuesImpl extends EObjectImpl implements Values
{
	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' containment reference list.
	 * @see #getValue()
	 */
	protected EList value = null;

	protected ValuesImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getValues();
	}

	/**
	 * Containment list typed to Value: adding a Value makes this object its container and removes
	 * it from any former one.
	 */
	public EList getValue()
	{
		if (value == null)
		{
			value = new EObjectContainmentEList(Value.class, this, EiPackage.VALUES__VALUE);
		}
		return value;
	}

	/**
	 * Non-negative IDs name features of this object, so a Value leaving the list is removed
	 * without a second inverse call; a negative ID means this object's own container link is being
	 * cut.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.VALUES__VALUE:
					return ((InternalEList)getValue()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUES__VALUE:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUES__VALUE:
				// Whole-list replacement: after the clear, the collection's elements are added in
				// order, and an argument that is not a Collection fails the cast.
				getValue().clear();
				getValue().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUES__VALUE:
				getValue().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUES__VALUE:
				// Tests the field so the query never creates the list; null and empty both count
				// as unset.
				return value != null && !value.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ValuesImpl
