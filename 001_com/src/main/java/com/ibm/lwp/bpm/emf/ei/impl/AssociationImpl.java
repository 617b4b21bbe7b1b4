package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.Association;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Association</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AssociationImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AssociationImpl#getToLink <em>To Link</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AssociationImpl extends EObjectImpl implements Association {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final int TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected int type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getToLink() <em>To Link</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToLink()
	 * @generated
	 * @ordered
	 */
	protected EList toLink = null;

	protected AssociationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getAssociation();
	}

	public int getType() {
		return type;
	}

	public void setType(int newType) {
		int oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ASSOCIATION__TYPE, oldType, type));
	}

	static Class resourceIDClass;
	public EList getToLink() {
		if (toLink == null) {
			toLink = new EObjectContainmentEList(resourceIDClass != null ? resourceIDClass : (resourceIDClass = loadClass("com.ibm.lwp.bpm.emf.ei.ResourceID")), this, EiPackage.ASSOCIATION__TO_LINK);
		}
		return toLink;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.ASSOCIATION__TO_LINK:
					return ((InternalEList)getToLink()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ASSOCIATION__TYPE:
				return new Integer(getType());
			case EiPackage.ASSOCIATION__TO_LINK:
				return getToLink();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ASSOCIATION__TYPE:
				setType(((Integer)newValue).intValue());
				return;
			case EiPackage.ASSOCIATION__TO_LINK:
				getToLink().clear();
				getToLink().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ASSOCIATION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case EiPackage.ASSOCIATION__TO_LINK:
				getToLink().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ASSOCIATION__TYPE:
				return type != TYPE_EDEFAULT;
			case EiPackage.ASSOCIATION__TO_LINK:
				return toLink != null && !toLink.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

	// Resolves a class by name, turning a missing class into NoClassDefFoundError.
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

} //AssociationImpl
