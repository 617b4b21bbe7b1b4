/*
 * Implements the ActionSet model object with nullable name and description strings and a contained
 * list of ActSetAct entries. Scalar setters update the field and notify listeners with old and new
 * values. The list is created lazily on first get and acts as its elements' container.
 * eInverseRemove handles a child leaving that list or this object leaving its own container, and
 * the reflective accessors dispatch on EiPackage feature IDs, handing unrecognized ones to the
 * dynamic feature support.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.ActSetAct;
import com.ibm.lwp.bpm.emf.ei.ActionSet;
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

public class ActionSetImpl extends EObjectImpl implements ActionSet {
    /**
     * Both string defaults are null, so eIsSet treats any non-null value, even an empty one, as
     * set.
     */
    protected static final String NAME_EDEFAULT = null;
    protected String name = NAME_EDEFAULT;
    protected static final String DESCRIPTION_EDEFAULT = null;
    protected String description = DESCRIPTION_EDEFAULT;
    /**
     * Created on demand by getActSetAct; null means the list has never been requested.
     */
    protected EList actSetAct = null;

    protected ActionSetImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EiPackage.eINSTANCE.getActionSet();
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACTION_SET__NAME, oldName, name));
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACTION_SET__DESCRIPTION, oldDescription, description));
    }

    public EList getActSetAct() {
        if (actSetAct == null) {
            // Typed to ActSetAct and bound to the ACTION_SET__ACT_SET_ACT feature, so inverse
            // removals from children arrive with that ID.
            actSetAct = new EObjectContainmentEList(ActSetAct.class, this, EiPackage.ACTION_SET__ACT_SET_ACT);
        }
        return actSetAct;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Negative IDs concern this object's own container, which is dropped by setting it to
        // null.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case EiPackage.ACTION_SET__ACT_SET_ACT:
                    // Removes the child from the list without re-notifying it, chaining any event
                    // onto msgs.
                    return ((InternalEList) getActSetAct()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SET__NAME:
                return getName();
            case EiPackage.ACTION_SET__DESCRIPTION:
                return getDescription();
            case EiPackage.ACTION_SET__ACT_SET_ACT:
                return getActSetAct();
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SET__NAME:
                setName((String) newValue);
                return;
            case EiPackage.ACTION_SET__DESCRIPTION:
                setDescription((String) newValue);
                return;
            case EiPackage.ACTION_SET__ACT_SET_ACT:
                // Clear then add: [x] replaced with [y, z] ends as [y, z], and x is detached as a
                // contained child.
                getActSetAct().clear();
                // The value must be a Collection; anything else fails at the cast.
                getActSetAct().addAll((Collection) newValue);
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SET__NAME:
                setName(NAME_EDEFAULT);
                return;
            case EiPackage.ACTION_SET__DESCRIPTION:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case EiPackage.ACTION_SET__ACT_SET_ACT:
                // Empties the list but keeps it allocated, so eIsSet afterwards still answers
                // false through isEmpty.
                getActSetAct().clear();
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SET__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case EiPackage.ACTION_SET__DESCRIPTION:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case EiPackage.ACTION_SET__ACT_SET_ACT:
                // Reads the field directly so a query does not allocate the list.
                return actSetAct != null && !actSetAct.isEmpty();
            default:
                return eDynamicIsSet(eFeature);
        }
    }

    public String toString() {
        // Proxies fall back to the inherited text; otherwise name and description are appended and
        // the entry list is left out.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(')');
        return result.toString();
    }

}
