/*
 * Implements the Action model object: a long oID defaulting to 0, nullable name and description
 * strings, and a contained list of ActResType children. The list is created on first access, so
 * eIsSet treats a never-touched list and an empty one alike as unset. Scalar setters notify
 * listeners of SET changes, while the list reports its own changes through EMF's containment list.
 * eInverseRemove lets a child detach from resourceType, and the reflective eGet, eSet, eUnset and
 * eIsSet route by feature ID to the typed members, deferring unknown IDs to the dynamic handlers.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.ActResType;
import com.ibm.lwp.bpm.emf.ei.Action;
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

public class ActionImpl extends EObjectImpl implements Action {
    /**
     * Zero is both the initial and the unset value, so an oID explicitly set to 0 reads back as
     * not set.
     */
    protected static final long OID_EDEFAULT = 0L;
    protected long oID = OID_EDEFAULT;
    protected static final String NAME_EDEFAULT = null;
    protected String name = NAME_EDEFAULT;
    protected static final String DESCRIPTION_EDEFAULT = null;
    protected String description = DESCRIPTION_EDEFAULT;
    /**
     * Stays null until getResourceType is first called; code reading the field directly must allow
     * for that.
     */
    protected EList resourceType = null;

    protected ActionImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EiPackage.eINSTANCE.getAction();
    }

    public long getOID() {
        return oID;
    }

    public void setOID(long newOID) {
        long oldOID = oID;
        oID = newOID;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACTION__OID, oldOID, oID));
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACTION__NAME, oldName, name));
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ACTION__DESCRIPTION, oldDescription, description));
    }

    public EList getResourceType() {
        if (resourceType == null) {
            // The containment list holds ActResType elements and records this object as their
            // container under the resourceType feature ID, which is the ID that later inverse
            // removals arrive with.
            resourceType = new EObjectContainmentEList(ActResType.class, this, EiPackage.ACTION__RESOURCE_TYPE);
        }
        return resourceType;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative ID names one of this object's features; a negative one refers to this
        // object's own container link, which is cleared instead.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case EiPackage.ACTION__RESOURCE_TYPE:
                    // basicRemove drops the child without another inverse call, adding any
                    // notification to msgs for the caller to dispatch.
                    return ((InternalEList) getResourceType()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION__OID:
                // Boxes the long for the Object-typed reflective API.
                return new Long(getOID());
            case EiPackage.ACTION__NAME:
                return getName();
            case EiPackage.ACTION__DESCRIPTION:
                return getDescription();
            case EiPackage.ACTION__RESOURCE_TYPE:
                return getResourceType();
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION__OID:
                // Requires a Long; an Integer or null fails at the cast or the unboxing.
                setOID(((Long) newValue).longValue());
                return;
            case EiPackage.ACTION__NAME:
                setName((String) newValue);
                return;
            case EiPackage.ACTION__DESCRIPTION:
                setDescription((String) newValue);
                return;
            case EiPackage.ACTION__RESOURCE_TYPE:
                // Replace semantics: setting [a, b] over [c] empties the list first, so it ends as
                // exactly [a, b] and c is detached as a contained child.
                getResourceType().clear();
                getResourceType().addAll((Collection) newValue);
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION__OID:
                setOID(OID_EDEFAULT);
                return;
            case EiPackage.ACTION__NAME:
                setName(NAME_EDEFAULT);
                return;
            case EiPackage.ACTION__DESCRIPTION:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case EiPackage.ACTION__RESOURCE_TYPE:
                // Clearing detaches every contained child; the list object itself is kept, not
                // reset to null.
                getResourceType().clear();
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.ACTION__OID:
                // Compares against 0, so an oID of 5 is set and 0 is not.
                return oID != OID_EDEFAULT;
            case EiPackage.ACTION__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case EiPackage.ACTION__DESCRIPTION:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case EiPackage.ACTION__RESOURCE_TYPE:
                // Checks the field rather than the getter so that asking does not create the list.
                return resourceType != null && !resourceType.isEmpty();
            default:
                return eDynamicIsSet(eFeature);
        }
    }

    public String toString() {
        // The resource type list is not printed; only the three scalar fields appear after the
        // inherited text.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (oID: ");
        result.append(oID);
        result.append(", name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(')');
        return result.toString();
    }

}
