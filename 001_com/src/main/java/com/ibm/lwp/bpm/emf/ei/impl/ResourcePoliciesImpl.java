/*
 * Keeps a list of contained policy objects and exposes it both through the typed getter and
 * through EMF's reflective eGet, eSet, eUnset and eIsSet dispatch. The list is created lazily on
 * the first getPolicy call. The reflective get, set and unset paths all go through that getter,
 * while eIsSet reads the field directly so a check never allocates the list. The list's element
 * class is loaded by name once and cached in a static field shared by every instance.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResourcePolicies;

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
 * An implementation of the model object '<em><b>Resource Policies</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourcePoliciesImpl#getPolicy <em>Policy</em>}</li>
 * </ul>
 * </p>
 */
public class ResourcePoliciesImpl extends EObjectImpl implements ResourcePolicies {
   /**
    * The cached value of the '{@link #getPolicy() <em>Policy</em>}' containment reference list.
    * @see #getPolicy()
    */
    protected EList policy = null;

    protected ResourcePoliciesImpl() {
      super();
   }

    protected EClass eStaticClass() {
      return EiPackage.eINSTANCE.getResourcePolicies();
   }

   /**
    * Returns the value of the '<em><b>Policy</b></em>' containment reference list.
    * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.ResrcPol}.
    * @return the value of the '<em>Policy</em>' containment reference list.
    */
    public EList getPolicy() {
      // The field stays null until first access; eIsSet relies on this to answer false without
      // creating the list.
      if (policy == null) {
         // The containment list is told its element class, its owner (this) and its feature ID, so
         // objects added to it get this object as their container.
         policy = new EObjectContainmentEList(resrcPolClass == null ? (resrcPolClass = classForName("com.ibm.lwp.bpm.emf.ei.ResrcPol")) : resrcPolClass, this, EiPackage.RESOURCE_POLICIES__POLICY);
      }
      return policy;
   }

   /**
    * Non-negative IDs name this object's own features and are mapped through
    * eDerivedStructuralFeatureID; a negative ID means the link to this object's own container is
    * being cut, which clears the container.
    */
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case EiPackage.RESOURCE_POLICIES__POLICY:
               // basicRemove drops the child without calling back into it, which keeps the inverse
               // removal from looping.
               return ((InternalEList)getPolicy()).basicRemove(otherEnd, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      return eBasicSetContainer(null, featureID, msgs);
   }

   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_POLICIES__POLICY:
            return getPolicy();
      }
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_POLICIES__POLICY:
            // Replacing means clearing and then adding every element of newValue, which must be a
            // Collection or the cast throws ClassCastException.
            getPolicy().clear();
            getPolicy().addAll((Collection)newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_POLICIES__POLICY:
            // Unset empties the list but keeps it allocated, which eIsSet still reports as unset
            // because it also tests isEmpty.
            getPolicy().clear();
            return;
      }
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_POLICIES__POLICY:
            return policy != null && !policy.isEmpty();
      }
      return eDynamicIsSet(eFeature);
   }

   static Class resrcPolClass;

   /**
    * A ClassNotFoundException is rethrown as NoClassDefFoundError with the original exception as
    * its cause, so a missing element class fails as an Error from getPolicy.
    */
   static Class classForName(String className) {
      try {
      return Class.forName(className);
      } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
      }

} //ResourcePoliciesImpl
