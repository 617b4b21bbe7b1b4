package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.InstanceTypes;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Instance Types</b></em>'.
 */
public class InstanceTypesImpl extends EObjectImpl implements InstanceTypes {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	protected static final int TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	protected int type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResource() <em>Resource</em>}' containment reference list.
	 */
	protected EList resource = null;

	/**
	 * The cached value of the '{@link #getUser() <em>User</em>}' containment reference list.
	 */
	protected EList user = null;

	protected InstanceTypesImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getInstanceTypes();
	}

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(int)
	 */
	public int getType() {
		return type;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes#getType <em>Type</em>}' attribute.
	 * 
	 * @param newType
	 *            the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 */
	public void setType(int newType) {
		int oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					EiPackage.INSTANCE_TYPES__TYPE,
					oldType,
					type));
	}

	/**
	 * Returns the value of the '<em><b>Resource</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcInstPol}.
	 * 
	 * @return the value of the '<em>Resource</em>' containment reference list.
	 */
	public EList getResource() {
		// Created lazily under feature ID 1. The cached element class is shared by every instance.
		if (resource == null) {
			resource = new EObjectContainmentEList(
				resrcInstPolClass == null
					? (resrcInstPolClass = loadClass(
						"com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
					: resrcInstPolClass,
				this,
				EiPackage.INSTANCE_TYPES__RESOURCE);
		}
		return resource;
	}

	/**
	 * Returns the value of the '<em><b>User</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol}.
	 * 
	 * @return the value of the '<em>User</em>' containment reference list.
	 */
	public EList getUser() {
		// Created lazily under feature ID 2, which must match case 2 in the reflective switches.
		if (user == null) {
			user = new EObjectContainmentEList(
				resrcInstUserPolClass == null
					? (resrcInstUserPolClass = loadClass(
						"com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
					: resrcInstUserPolClass,
				this,
				EiPackage.INSTANCE_TYPES__USER);
		}
		return user;
	}

	/**
	 * Each containment list has its own case. A child leaving either list is removed without a
	 * further inverse call.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.INSTANCE_TYPES__RESOURCE :
					return ((InternalEList) getResource()).basicRemove(
						otherEnd,
						msgs);
				case EiPackage.INSTANCE_TYPES__USER :
					return ((InternalEList) getUser()).basicRemove(
						otherEnd,
						msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		} else {
			// A negative ID refers to the container link, which is cleared here.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_TYPES__TYPE :
				// The int is boxed into a fresh Integer on every call.
				return new Integer(getType());
			case EiPackage.INSTANCE_TYPES__RESOURCE :
				return getResource();
			case EiPackage.INSTANCE_TYPES__USER :
				return getUser();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_TYPES__TYPE :
				// newValue must be a non-null Integer.
				setType(((Integer) newValue).intValue());
				return;
			case EiPackage.INSTANCE_TYPES__RESOURCE :
				// Each list is refilled in place, so its owner and element class stay unchanged.
				getResource().clear();
				getResource().addAll((Collection) newValue);
				return;
			case EiPackage.INSTANCE_TYPES__USER :
				getUser().clear();
				getUser().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_TYPES__TYPE :
				setType(TYPE_EDEFAULT);
				return;
			case EiPackage.INSTANCE_TYPES__RESOURCE :
				getResource().clear();
				return;
			case EiPackage.INSTANCE_TYPES__USER :
				getUser().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_TYPES__TYPE :
				// The default is 0, so setType(0) leaves the type reported as unset.
				return type != TYPE_EDEFAULT;
			case EiPackage.INSTANCE_TYPES__RESOURCE :
				// Fields are read directly so the check creates no list. Null and empty count
				// alike.
				return resource != null && !resource.isEmpty();
			case EiPackage.INSTANCE_TYPES__USER :
				return user != null && !user.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

	// Element classes of the containment lists, loaded on first use
	static Class resrcInstPolClass;

	/**
	 * The class is loaded by name. Failure surfaces as NoClassDefFoundError with the cause
	 * attached.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(
				ex);
		}
	}

	/**
	 * This is the element class of the user list, cached after the first getUser call.
	 */
	static Class resrcInstUserPolClass;

} //InstanceTypesImpl
