package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.InstanceActSet;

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
 * An implementation of the model object '<em><b>Instance Act Set</b></em>'.
 */
public class InstanceActSetImpl extends EObjectImpl implements InstanceActSet {
	/**
	 * The default value of the '{@link #getActionSetName() <em>Action Set Name</em>}' attribute.
	 */
	protected static final String ACTION_SET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActionSetName() <em>Action Set Name</em>}' attribute.
	 */
	protected String actionSetName = ACTION_SET_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResourceType() <em>Resource Type</em>}' containment reference list.
	 */
	protected EList resourceType = null;

	protected InstanceActSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getInstanceActSet();
	}

	/**
	 * Returns the value of the '<em><b>Action Set Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Action Set Name</em>' attribute.
	 * @see #setActionSetName(String)
	 */
	public String getActionSetName() {
		return actionSetName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet#getActionSetName <em>Action Set Name</em>}'
	 * attribute.
	 * 
	 * @param newActionSetName
	 *            the new value of the '<em>Action Set Name</em>' attribute.
	 * @see #getActionSetName()
	 */
	public void setActionSetName(String newActionSetName) {
		String oldActionSetName = actionSetName;
		actionSetName = newActionSetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					EiPackage.INSTANCE_ACT_SET__ACTION_SET_NAME,
					oldActionSetName,
					actionSetName));
	}

	/**
	 * Returns the value of the '<em><b>Resource Type</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.InstanceTypes}.
	 * 
	 * @return the value of the '<em>Resource Type</em>' containment reference list.
	 */
	public EList getResourceType() {
		// The list is created on first access. Feature ID 1 makes the list's notifications and its
		// children's container link refer to resourceType.
		if (resourceType == null) {
			resourceType = new EObjectContainmentEList(
				instanceTypesClass == null
					? (instanceTypesClass = loadClass(
						"com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
					: instanceTypesClass,
				this,
				EiPackage.INSTANCE_ACT_SET__RESOURCE_TYPE);
		}
		return resourceType;
	}

	/**
	 * Called when a contained object leaves this one, so its removal from the list is recorded
	 * without a second inverse call.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		// Non-negative IDs name this object's own features. Negative IDs name the link to this
		// object's container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.INSTANCE_ACT_SET__RESOURCE_TYPE :
					return ((InternalEList) getResourceType()).basicRemove(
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
			// Clears the container link and adds the resulting notification to msgs.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_ACT_SET__ACTION_SET_NAME :
				return getActionSetName();
			case EiPackage.INSTANCE_ACT_SET__RESOURCE_TYPE :
				return getResourceType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_ACT_SET__ACTION_SET_NAME :
				setActionSetName((String) newValue);
				return;
			// The existing list is refilled rather than replaced, so references to it stay valid.
			// Added objects take this object as their container.
			case EiPackage.INSTANCE_ACT_SET__RESOURCE_TYPE :
				getResourceType().clear();
				getResourceType().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_ACT_SET__ACTION_SET_NAME :
				setActionSetName(ACTION_SET_NAME_EDEFAULT);
				return;
			case EiPackage.INSTANCE_ACT_SET__RESOURCE_TYPE :
				getResourceType().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.INSTANCE_ACT_SET__ACTION_SET_NAME :
				return ACTION_SET_NAME_EDEFAULT == null
					? actionSetName != null
					: !ACTION_SET_NAME_EDEFAULT.equals(actionSetName);
			// This reads the field, not the getter, so a check never creates an empty list. A null
			// list and an empty list both count as unset.
			case EiPackage.INSTANCE_ACT_SET__RESOURCE_TYPE :
				return resourceType != null && !resourceType.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (actionSetName: ");
		result.append(actionSetName);
		result.append(')');
		return result.toString();
	}

	// Element class of the resource type list, loaded on first use
	static Class instanceTypesClass;

	/**
	 * A missing class is rethrown as an Error with the ClassNotFoundException as its cause, so
	 * callers need not handle a checked exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(
				ex);
		}
	}

} //InstanceActSetImpl
