package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.PolicyGroup;
import com.ibm.lwp.bpm.emf.ei.ResrcInstPol;
import com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol;
import com.ibm.lwp.bpm.emf.ei.ResrcPol;
import com.ibm.lwp.bpm.emf.ei.ResrcUserPol;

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
 * An implementation of the model object '<em><b>Policy Group</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PolicyGroupImpl#getResource <em>Resource</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PolicyGroupImpl#getResourceInstance <em>Resource Instance</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PolicyGroupImpl#getResourceUser <em>Resource User</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PolicyGroupImpl#getResourceInstanceUser <em>Resource Instance User</em>}</li>
 * </ul>
 * </p>
 */
public class PolicyGroupImpl extends EObjectImpl
        implements PolicyGroup
{
    /**
     * The cached value of the '{@link #getResource() <em>Resource</em>}' containment reference list.
     * @see #getResource()
     */
    protected EList resource = null;

    /**
     * The cached value of the '{@link #getResourceInstance() <em>Resource Instance</em>}' containment reference list.
     * @see #getResourceInstance()
     */
    protected EList resourceInstance = null;

    /**
     * The cached value of the '{@link #getResourceUser() <em>Resource User</em>}' containment reference list.
     * @see #getResourceUser()
     */
    protected EList resourceUser = null;

    /**
     * The cached value of the '{@link #getResourceInstanceUser() <em>Resource Instance User</em>}' containment reference list.
     * @see #getResourceInstanceUser()
     */
    protected EList resourceInstanceUser = null;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected PolicyGroupImpl()
    {
        super();
    }

    /**
     * The four lists are features 0 to 3 in the order resource, resourceInstance, resourceUser,
     * resourceInstanceUser. The IDs passed to each list and used in every switch below must stay
     * in step with that order.
     */
    protected EClass eStaticClass()
    {
        return EiPackage.eINSTANCE.getPolicyGroup();
    }

    /**
     * Returns the value of the '<em><b>Resource</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcPol}.
     * @return the value of the '<em>Resource</em>' containment reference list.
     */
    public EList getResource()
    {
        // The list is created on first access. eIsSet reads the field directly, so checking it
        // never creates the list.
        if (resource == null)
        {
            // A containment list: adding an element makes this group its container and takes it
            // out of any previous container.
            resource = new EObjectContainmentEList(ResrcPol.class, this, EiPackage.POLICY_GROUP__RESOURCE);
        }
        return resource;
    }

    /**
     * Returns the value of the '<em><b>Resource Instance</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcInstPol}.
     * @return the value of the '<em>Resource Instance</em>' containment reference list.
     */
    public EList getResourceInstance()
    {
        if (resourceInstance == null)
        {
            // Same pattern as getResource, with feature ID 1.
            resourceInstance = new EObjectContainmentEList(ResrcInstPol.class, this, EiPackage.POLICY_GROUP__RESOURCE_INSTANCE);
        }
        return resourceInstance;
    }

    /**
     * Returns the value of the '<em><b>Resource User</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcUserPol}.
     * @return the value of the '<em>Resource User</em>' containment reference list.
     */
    public EList getResourceUser()
    {
        if (resourceUser == null)
        {
            // Same pattern as getResource, with feature ID 2.
            resourceUser = new EObjectContainmentEList(ResrcUserPol.class, this, EiPackage.POLICY_GROUP__RESOURCE_USER);
        }
        return resourceUser;
    }

    /**
     * Returns the value of the '<em><b>Resource Instance User</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol}.
     * @return the value of the '<em>Resource Instance User</em>' containment reference list.
     */
    public EList getResourceInstanceUser()
    {
        if (resourceInstanceUser == null)
        {
            // Same pattern as getResource, with feature ID 3.
            resourceInstanceUser = new EObjectContainmentEList(ResrcInstUserPol.class, this, EiPackage.POLICY_GROUP__RESOURCE_INSTANCE_USER);
        }
        return resourceInstanceUser;
    }

    /**
     * Called when a contained object detaches from one of the four lists. The ID selects which
     * list it leaves.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case EiPackage.POLICY_GROUP__RESOURCE:
                    // basicRemove takes the element out without calling back into it, and adds its
                    // notification to msgs.
                    return ((InternalEList)getResource()).basicRemove(otherEnd, msgs);
                case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE:
                    return ((InternalEList)getResourceInstance()).basicRemove(otherEnd, msgs);
                case EiPackage.POLICY_GROUP__RESOURCE_USER:
                    return ((InternalEList)getResourceUser()).basicRemove(otherEnd, msgs);
                case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE_USER:
                    return ((InternalEList)getResourceInstanceUser()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID refers to this group's own container link, which is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.POLICY_GROUP__RESOURCE:
                return getResource();
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE:
                return getResourceInstance();
            case EiPackage.POLICY_GROUP__RESOURCE_USER:
                return getResourceUser();
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE_USER:
                return getResourceInstanceUser();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.POLICY_GROUP__RESOURCE:
                // Each case replaces the whole list: it is cleared first, then refilled in the
                // order given. A null value throws only after the list has already been emptied.
                getResource().clear();
                getResource().addAll((Collection)newValue);
                return;
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE:
                getResourceInstance().clear();
                getResourceInstance().addAll((Collection)newValue);
                return;
            case EiPackage.POLICY_GROUP__RESOURCE_USER:
                getResourceUser().clear();
                getResourceUser().addAll((Collection)newValue);
                return;
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE_USER:
                getResourceInstanceUser().clear();
                getResourceInstanceUser().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.POLICY_GROUP__RESOURCE:
                // Clearing leaves an empty list in place rather than null. eIsSet treats both the
                // same way.
                getResource().clear();
                return;
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE:
                getResourceInstance().clear();
                return;
            case EiPackage.POLICY_GROUP__RESOURCE_USER:
                getResourceUser().clear();
                return;
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE_USER:
                getResourceInstanceUser().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.POLICY_GROUP__RESOURCE:
                // A list that is empty or was never created counts as unset.
                return resource != null && !resource.isEmpty();
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE:
                return resourceInstance != null && !resourceInstance.isEmpty();
            case EiPackage.POLICY_GROUP__RESOURCE_USER:
                return resourceUser != null && !resourceUser.isEmpty();
            case EiPackage.POLICY_GROUP__RESOURCE_INSTANCE_USER:
                return resourceInstanceUser != null && !resourceInstanceUser.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} //PolicyGroupImpl
