/*
 * Holds an ordered list of Zone objects that this object contains, with the list created on first
 * access by getZone. The reflective eGet, eSet, eUnset and eIsSet route the single list feature
 * through that getter. eInverseRemove lets a zone leaving the list drop out without a second
 * inverse call.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;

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
 * An implementation of the model object '<em><b>Zone Set</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ZoneSetImpl#getZone <em>Zone</em>}</li>
 * </ul>
 * </p>
 */
public class ZoneSetImpl extends EObjectImpl implements ZoneSet {
	/**
	 * The cached value of the '{@link #getZone() <em>Zone</em>}' containment reference list.
	 * @see #getZone()
	 */
	protected EList zone = null;

	protected ZoneSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getZoneSet();
	}

	/**
	 * The list is built lazily with this object as owner and ZONE_SET__ZONE as its feature, so
	 * zones added through it get this ZoneSet as their container and removed ones lose it.
	 */
	public EList getZone() {
		if (zone == null) {
			zone = new EObjectContainmentEList(Zone.class, this, EiPackage.ZONE_SET__ZONE);
		}
		return zone;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.ZONE_SET__ZONE:
					// basicRemove takes the zone out of the list without calling back into it,
					// because the zone is already detaching itself.
					return ((InternalEList)getZone()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE_SET__ZONE:
				return getZone();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE_SET__ZONE:
				// Replaces the whole contents: clearing first releases every current zone, and
				// then the given collection is added in its own order.
				getZone().clear();
				getZone().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE_SET__ZONE:
				getZone().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE_SET__ZONE:
				// Reads the field directly so that a query does not create the list; a list that
				// exists but is empty also counts as not set.
				return zone != null && !zone.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ZoneSetImpl
