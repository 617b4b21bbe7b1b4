/*
 * Keeps a list of contained user-policy objects and exposes it through the typed getter and
 * through EMF's reflective get, set, unset and is-set dispatch. getUserPolicy creates the list the
 * first time it is called. The reflective get, set and unset paths all call that getter, whereas
 * eIsSet looks only at the field and never forces creation. The element class is resolved by name
 * on first use and cached in a static field for all instances.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies;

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
 * An implementation of the model object '<em><b>Resource User Policies</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceUserPoliciesImpl#getUserPolicy <em>User Policy</em>}</li>
 * </ul>
 * </p>
 */
public class ResourceUserPoliciesImpl extends EObjectImpl implements ResourceUserPolicies {
   /**
    * The cached value of the '{@link #getUserPolicy() <em>User Policy</em>}' containment reference list.
    * @see #getUserPolicy()
    */
    protected EList userPolicy = null;

    protected ResourceUserPoliciesImpl() {
      super();
   }

    protected EClass eStaticClass() {
      return EiPackage.eINSTANCE.getResourceUserPolicies();
   }

   /**
    * Returns the value of the '<em><b>User Policy</b></em>' containment reference list.
    * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcUserPol}.
    * @return the value of the '<em>User Policy</em>' containment reference list.
    */
    public EList getUserPolicy() {
      // A null field means the list has never been touched; eIsSet treats that the same as an
      // empty list.
      if (userPolicy == null) {
         // Passing this object and the feature ID makes it the container of each added element;
         // the element class comes from the static cache, loaded through classForName only while
         // the cache is null.
         userPolicy = new EObjectContainmentEList(resrcUserPolClass == null ? (resrcUserPolClass = classForName("com.ibm.lwp.bpm.emf.ei.ResrcUserPol")) : resrcUserPolClass, this, EiPackage.RESOURCE_USER_POLICIES__USER_POLICY);
      }
      return userPolicy;
   }

   /**
    * Feature IDs of zero or more are this object's own and are first mapped with
    * eDerivedStructuralFeatureID; negative IDs come from this object's own container letting go of
    * it, so the container is set to null.
    */
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case EiPackage.RESOURCE_USER_POLICIES__USER_POLICY:
               // basicRemove takes the element out without notifying it in turn, so the removal
               // does not bounce back here.
               return ((InternalEList)getUserPolicy()).basicRemove(otherEnd, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      return eBasicSetContainer(null, featureID, msgs);
   }

   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_USER_POLICIES__USER_POLICY:
            return getUserPolicy();
      }
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_USER_POLICIES__USER_POLICY:
            // The old contents are cleared before the new ones are added; a newValue that is not a
            // Collection throws ClassCastException after the clear has already run.
            getUserPolicy().clear();
            getUserPolicy().addAll((Collection)newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_USER_POLICIES__USER_POLICY:
            // The list object survives an unset; only its elements are removed.
            getUserPolicy().clear();
            return;
      }
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_USER_POLICIES__USER_POLICY:
            // True only when the list exists and holds at least one element.
            return userPolicy != null && !userPolicy.isEmpty();
      }
      return eDynamicIsSet(eFeature);
   }

   static Class resrcUserPolClass;

   static Class classForName(String className) {
      try {
      return Class.forName(className);
      } catch (ClassNotFoundException e) {
      // Wraps ClassNotFoundException in NoClassDefFoundError, keeping the original as the cause,
      // so callers of getUserPolicy see an unchecked Error.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
      }

} //ResourceUserPoliciesImpl
