/*
 * Implements the ActSetAct model object with two nullable string features, actionName and
 * actSetActName, both starting at null. Each setter swaps in the new value and, when listeners are
 * attached, emits a SET notification carrying old and new values. Reflective access through eGet,
 * eSet, eUnset and eIsSet maps EiPackage feature IDs onto those typed accessors and delegates any
 * other feature to the dynamic handlers. toString appends both names unless the object is a proxy.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.ActSetAct;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ActSetActImpl extends EObjectImpl implements ActSetAct {
    /**
     * Null default: a name counts as set whenever it is non-null, including the empty string.
     */
    protected static final String ACTION_NAME_EDEFAULT = null;
    protected String actionName = ACTION_NAME_EDEFAULT;
    protected static final String ACT_SET_ACT_NAME_EDEFAULT = null;
    protected String actSetActName = ACT_SET_ACT_NAME_EDEFAULT;

    protected ActSetActImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EiPackage.eINSTANCE.getActSetAct();
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String newActionName) {
        // The old value is saved before the overwrite so the notification can report the
        // transition; the field is updated even when no one listens.
        String oldActionName = actionName;
        actionName = newActionName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACT_SET_ACT__ACTION_NAME, oldActionName, actionName));
    }

    public String getActSetActName() {
        return actSetActName;
    }

    public void setActSetActName(String newActSetActName) {
        String oldActSetActName = actSetActName;
        actSetActName = newActSetActName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACT_SET_ACT__ACT_SET_ACT_NAME, oldActSetActName, actSetActName));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_SET_ACT__ACTION_NAME:
                return getActionName();
            case EiPackage.ACT_SET_ACT__ACT_SET_ACT_NAME:
                return getActSetActName();
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_SET_ACT__ACTION_NAME:
                // A non-String value fails the cast with ClassCastException; null is accepted and
                // later reads back as unset.
                setActionName((String) newValue);
                return;
            case EiPackage.ACT_SET_ACT__ACT_SET_ACT_NAME:
                setActSetActName((String) newValue);
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_SET_ACT__ACTION_NAME:
                // Resets to null through the setter so a notification still fires.
                setActionName(ACTION_NAME_EDEFAULT);
                return;
            case EiPackage.ACT_SET_ACT__ACT_SET_ACT_NAME:
                setActSetActName(ACT_SET_ACT_NAME_EDEFAULT);
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACT_SET_ACT__ACTION_NAME:
                // Because the default is null, the first branch is the one taken; the equals
                // branch would only matter for a non-null default.
                return ACTION_NAME_EDEFAULT == null ? actionName != null : !ACTION_NAME_EDEFAULT.equals(actionName);
            case EiPackage.ACT_SET_ACT__ACT_SET_ACT_NAME:
                return ACT_SET_ACT_NAME_EDEFAULT == null ? actSetActName != null : !ACT_SET_ACT_NAME_EDEFAULT.equals(actSetActName);
            default:
                return eDynamicIsSet(eFeature);
        }
    }

    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (actionName: ");
        result.append(actionName);
        // A null name prints as the text null, e.g. (actionName: null, actSetActName: x).
        result.append(", actSetActName: ");
        result.append(actSetActName);
        result.append(')');
        return result.toString();
    }

}
