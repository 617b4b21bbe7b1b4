/*
 * Model object that holds one containment list of action-set children and exposes it both through
 * a typed getter and through EMF's reflective feature access. getActionSet creates the list on
 * first use, and every reflective path for the list goes through that getter, so the list is built
 * on demand. eGet, eSet, eUnset and eIsSet map a feature to its numeric ID and fall back to the
 * dynamic handlers for IDs this class does not own. eInverseRemove takes a child out of the list
 * when that child is detached from this container.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.InstancePolicies;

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
 * An implementation of the model object '<em><b>Instance Policies</b></em>'.
 */
public class InstancePoliciesImpl extends EObjectImpl implements InstancePolicies {
	/**
	 * The cached value of the '{@link #getActionSet() <em>Action Set</em>}' containment reference list.
	 */
	protected EList actionSet = null;

	protected InstancePoliciesImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getInstancePolicies();
	}

	/**
	 * Returns the value of the '<em><b>Action Set</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.InstanceActSet}.
	 * 
	 * @return the value of the '<em>Action Set</em>' containment reference list.
	 */
	public EList getActionSet() {
		if (actionSet == null) {
			// The element class is looked up by name only once and kept in a static field, so
			// later lists reuse it.
			actionSet = new EObjectContainmentEList(instanceActSetClass == null
				? (instanceActSetClass = loadClass("com.ibm.lwp.bpm.emf.ei.InstanceActSet"))
				: instanceActSetClass, this, EiPackage.INSTANCE_POLICIES__ACTION_SET);
		}
		return actionSet;
	}

	/**
	 * Non-negative IDs name a feature of this object; a negative ID refers to this object's own
	 * container link, which is then cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.INSTANCE_POLICIES__ACTION_SET :
					return ((InternalEList)getActionSet()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_POLICIES__ACTION_SET :
				return getActionSet();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_POLICIES__ACTION_SET :
				// Assigning replaces the whole content: the list is emptied first, then every
				// element of the given collection is added.
				getActionSet().clear();
				getActionSet().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_POLICIES__ACTION_SET :
				getActionSet().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_POLICIES__ACTION_SET :
				// Reads the field rather than the getter so that a check never creates the list;
				// an empty list counts as unset.
				return actionSet != null && !actionSet.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	// Element class of the action set list, loaded on first use
	static Class instanceActSetClass;

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// Wraps the checked lookup failure in an unchecked error, keeping the cause, so
			// getActionSet declares no exception.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
		}
	}

} //InstancePoliciesImpl
