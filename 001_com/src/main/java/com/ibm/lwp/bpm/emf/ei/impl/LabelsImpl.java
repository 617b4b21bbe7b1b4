package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Label;
import com.ibm.lwp.bpm.emf.ei.Labels;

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

/**
 * This class implements the Labels interface.
 * Get and Set methods, as well as eGet, eSet, eUnset,
 * eIsSet methods are implemented.
 * Besides, eInverseRemove method is implemented because this class
 * contains Label EObjects as contained feature.
 * This is a base class.
 * @see com.ibm.lwp.bpm.emf.ei.Labels
 * 
 */
public class LabelsImpl extends EObjectImpl implements Labels {

  // Default values used when this model object is constructed.
  protected static final String LABEL_KEY_EDEFAULT = null;

  /**
   * labelKey starts null, and the label list stays null until getLabel first runs.
   */
  protected String labelKey = LABEL_KEY_EDEFAULT;
  protected EList  label    = null;

  /**
   * Constructor for LabelsImpl.
   */
  protected LabelsImpl() {}

  /**
   * Returns the static EClass for LabelsImpl.
   * @see com.ibm.lwp.bpm.emf.ei.Labels
   * @return EClass 
   */
  protected EClass eStaticClass() {
    // Feature IDs 0 (labelKey) and 1 (label) used in this class must match the Labels EClass
    // returned here.
    return EiPackage.eINSTANCE.getLabels();
  }

  /**
   * Returns AttributeValue in the <labelKey> tag
   * that appears in <labels> tag in Intermediate Stage Format
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Labels#getLabelKey
   */
  public String getLabelKey() {
    return labelKey;
  }

  /**
   * Sets the value of labelKey in <labels> tag, then, notifies observers.
   * 
   * @param newLabelKey A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Labels#setLabelKey(java.lang.String) 
   */
  public void setLabelKey(String newLabelKey) {
    String oldLabelKey = labelKey;
    labelKey = newLabelKey;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LABELS__LABEL_KEY, oldLabelKey, labelKey));
  }

  /**
   * Returns Label EObjects in Intermediate Stage Format
   * 
   * @return List 
   * @see com.ibm.lwp.bpm.emf.ei.Labels#getLabel
   */
  public EList getLabel() {
    if (label == null) {
      // The list is created lazily as a containment list for feature 1 holding Label objects.
      // Adding an element makes this object its container and removes it from any previous
      // container.
      label = new EObjectContainmentEList(Label.class, this, EiPackage.LABELS__LABEL);
    }
    return label;
  }

  /**
   * Implements the eInverseRemove method.
   * This is used to remove necessary elements.
   * Implements the eInverseRemove method
   * @see com.ibm.lwp.bpm.emf.ei.Labels 
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A negative ID refers to this object's link to its own container rather than to one of its
    // features. In that case the container link is cleared.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case EiPackage.LABELS__LABEL :
          // basicRemove takes the child out without starting another inverse update, since the
          // child side is already being detached.
          return ((InternalEList)getLabel()).basicRemove(otherEnd, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Gets the value of the given model feature.
   * By the feature, the model object identifies which value it should return.
   * Implements the eGet method
   * @see com.ibm.lwp.bpm.emf.ei.Labels 
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABELS__LABEL_KEY :
        return getLabelKey();
      case EiPackage.LABELS__LABEL :
        return getLabel();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Sets the value of the given model feature.
   * By the feature, the model object identifies which value it should set to.
   * Implements the eSet method
   * @see com.ibm.lwp.bpm.emf.ei.Labels 
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABELS__LABEL_KEY :
        setLabelKey((String)newValue);
        return;
      case EiPackage.LABELS__LABEL :
        // Clearing first and then adding replaces the whole list. newValue must be a Collection,
        // or a ClassCastException is thrown.
        getLabel().clear();
        getLabel().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Unsets the value of the given model feature.
   * By the feature, the model object identifies which value it should unset.
   * Implements the eUnset method
   * @see com.ibm.lwp.bpm.emf.ei.Labels 
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABELS__LABEL_KEY :
        setLabelKey(LABEL_KEY_EDEFAULT);
        return;
      case EiPackage.LABELS__LABEL :
        // Unset empties the list but keeps the list object.
        getLabel().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Judges if the value of the given model feature is set.
   * By the feature, the model object identifies which value it should judge.
   * Implements the eIsSet method
   * @see com.ibm.lwp.bpm.emf.ei.Labels 
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABELS__LABEL_KEY :
        return LABEL_KEY_EDEFAULT == null ? labelKey != null : !LABEL_KEY_EDEFAULT.equals(labelKey);
      case EiPackage.LABELS__LABEL :
        // This reads the field directly, so the check never creates the list. An existing but
        // empty list counts as unset.
        return label != null && !label.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Returns the information of this model object.
   * This returns the brief, formatted information of this model object.
   * @see com.ibm.lwp.bpm.emf.ei.Labels 
   */
  public String toString() {
    if (eIsProxy()) return super.toString();

    // Only labelKey is printed. The contained labels are left out.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (labelKey: ");
    result.append(labelKey);
    result.append(')');
    return result.toString();
  }

} //LabelsImpl
