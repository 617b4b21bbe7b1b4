/*
 * Implements the ActResType model object on EMF's EObjectImpl with one integer feature, type,
 * which starts at -1. The typed setter stores the value and raises a SET notification only when
 * listeners are attached. The reflective eGet, eSet, eUnset and eIsSet switch on the package's
 * feature ID and fall back to dynamic feature handling for IDs they don't know.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.ActResType;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ActResTypeImpl extends EObjectImpl implements ActResType {
    /**
     * Sentinel meaning unset: eIsSet reports the type as set only when it differs from -1, so a
     * type explicitly set to -1 reads back as unset.
     */
    protected static final int TYPE_EDEFAULT = -1;
    protected int type = TYPE_EDEFAULT;

    protected ActResTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EiPackage.eINSTANCE.getActResType();
    }

    public int getType() {
        return type;
    }

    public void setType(int newType) {
        int oldType = type;
        type = newType;
        // Skips building the notification when nothing listens; the old value is captured first so
        // the event carries both old and new.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACT_RES_TYPE__TYPE, oldType, type));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_RES_TYPE__TYPE:
                // Boxes the int because the reflective API returns Object.
                return new Integer(getType());
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_RES_TYPE__TYPE:
                // Expects an Integer; a null or any other type throws at the cast or the unboxing.
                setType(((Integer) newValue).intValue());
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_RES_TYPE__TYPE:
                // Unsetting goes through the setter so listeners still see the change back to -1.
                setType(TYPE_EDEFAULT);
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_RES_TYPE__TYPE:
                return type != TYPE_EDEFAULT;
            default:
                return eDynamicIsSet(eFeature);
        }
    }

    public String toString() {
        // Proxies print only the inherited description, without the field values.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        // An untouched object prints with the suffix (type: -1).
        result.append(" (type: ");
        result.append(type);
        result.append(')');
        return result.toString();
    }

}
