package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.Actions;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Actions</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ActionsImpl#getAction <em>Action</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ActionsImpl extends EObjectImpl implements Actions {
	/**
	 * The cached value of the '{@link #getAction() <em>Action</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAction()
	 * @generated
	 * @ordered
	 */
	protected EList action = null;

	protected ActionsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getActions();
	}

	static Class actionClass;
	public EList getAction() {
		if (action == null) {
			action = new EObjectContainmentEList(actionClass != null ? actionClass : (actionClass = loadClass("com.ibm.lwp.bpm.emf.ei.Action")), this, EiPackage.ACTIONS__ACTION);
		}
		return action;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.ACTIONS__ACTION:
					return ((InternalEList)getAction()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ACTIONS__ACTION:
				return getAction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ACTIONS__ACTION:
				getAction().clear();
				getAction().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ACTIONS__ACTION:
				getAction().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ACTIONS__ACTION:
				return action != null && !action.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	// Resolves a class by name, turning a missing class into NoClassDefFoundError.
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

} //ActionsImpl
