package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Zone;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Zone</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ZoneImpl#getZone <em>Zone</em>}</li>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ZoneImpl#getColor <em>Color</em>}</li>
 * </ul>
 * </p>
 */
public class ZoneImpl extends EObjectImpl implements Zone {
	/**
	 * The default value of the '{@link #getZone() <em>Zone</em>}' attribute.
	 * @see #getZone()
	 */
	protected static final int ZONE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getZone() <em>Zone</em>}' attribute.
	 * @see #getZone()
	 */
	protected int zone = ZONE_EDEFAULT;

	/**
	 * The default value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected static final int COLOR_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected int color = COLOR_EDEFAULT;

	protected ZoneImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getZone();
	}

	public int getZone() {
		return zone;
	}

	/**
	 * Notifies with feature ID 0, which must match case 0 of eGet, eSet, eUnset and eIsSet;
	 * setColor uses 1 the same way. The notification goes out even when the value does not change.
	 */
	public void setZone(int newZone) {
		int oldZone = zone;
		zone = newZone;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ZONE__ZONE, oldZone, zone));
	}

	public int getColor() {
		return color;
	}

	public void setColor(int newColor) {
		int oldColor = color;
		color = newColor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ZONE__COLOR, oldColor, color));
	}

	/**
	 * Boxes the int attributes, since eGet returns Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE__ZONE:
				return new Integer(getZone());
			case EiPackage.ZONE__COLOR:
				return new Integer(getColor());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is unboxed, so null throws NullPointerException and a non-Integer throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE__ZONE:
				setZone(((Integer)newValue).intValue());
				return;
			case EiPackage.ZONE__COLOR:
				setColor(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE__ZONE:
				setZone(ZONE_EDEFAULT);
				return;
			case EiPackage.ZONE__COLOR:
				setColor(COLOR_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Both attributes default to -1, so a zone or color explicitly set to -1 reports as not set,
	 * the same as one never assigned.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ZONE__ZONE:
				return zone != ZONE_EDEFAULT;
			case EiPackage.ZONE__COLOR:
				return color != COLOR_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (zone: ");
		result.append(zone);
		result.append(", color: ");
		result.append(color);
		result.append(')');
		return result.toString();
	}

} //ZoneImpl
