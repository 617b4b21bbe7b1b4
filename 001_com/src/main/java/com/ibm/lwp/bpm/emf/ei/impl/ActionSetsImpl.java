/*
 * Implements the ActionSets model object, a container whose only feature is a list of contained
 * ActionSet objects. The list is built on first access and records this object as each element's
 * container, so children detach through eInverseRemove. Reflective get, set, unset and is-set
 * calls for that one feature are mapped onto the list, and other feature IDs go to the dynamic
 * handlers. With no scalar fields, nothing here emits SET notifications directly.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.ActionSet;
import com.ibm.lwp.bpm.emf.ei.ActionSets;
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

public class ActionSetsImpl extends EObjectImpl implements ActionSets {
    /**
     * Null until getActionSet runs; eIsSet relies on that to answer false without creating the
     * list.
     */
    protected EList actionSet = null;

    protected ActionSetsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EiPackage.eINSTANCE.getActionSets();
    }

    public EList getActionSet() {
        if (actionSet == null) {
            actionSet = new EObjectContainmentEList(ActionSet.class, this, EiPackage.ACTION_SETS__ACTION_SET);
        }
        return actionSet;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Non-negative IDs name the actionSet list; a negative one concerns this object's own
        // container link, which is cleared.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case EiPackage.ACTION_SETS__ACTION_SET:
                    return ((InternalEList) getActionSet()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SETS__ACTION_SET:
                return getActionSet();
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SETS__ACTION_SET:
                // Replaces the contents: existing sets are removed before the new collection is
                // appended in its own order.
                getActionSet().clear();
                getActionSet().addAll((Collection) newValue);
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SETS__ACTION_SET:
                // Unset empties the list rather than discarding it.
                getActionSet().clear();
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION_SETS__ACTION_SET:
                // An empty list and a never-created one both count as unset.
                return actionSet != null && !actionSet.isEmpty();
            default:
                return eDynamicIsSet(eFeature);
        }
    }

}
