package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Linkage;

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
 * This class implements the Linkage interface.
 * Get and Set methods, as well as eGet, eSet, eUnset,
 * eIsSet methods are implemented.
 * Besides, eInverseRemove method is implemented because this class
 * contains Link EObjects as contained feature.
 * This is a base class.
 * @see com.ibm.lwp.bpm.emf.ei.Linkage
 * 
 */
public class LinkageImpl extends EObjectImpl implements Linkage {

  // Default values used when this model object is constructed.
  protected static final int TYPE_EDEFAULT = 0;
  /**
   * The string defaults are null, and type defaults to 0, so an explicit 0 for type reads as
   * unset.
   */
  protected static final String NAME_EDEFAULT = null;
  protected static final String COMPLETION_TIME_EDEFAULT = null;

  protected int    type           = TYPE_EDEFAULT;
  protected String name           = NAME_EDEFAULT;
  /**
   * The link list stays null until getLink first runs.
   */
  protected EList  link           = null;
  protected String completionTime = COMPLETION_TIME_EDEFAULT;

  /**
   * Constructor for LinkageImpl.
   */
  protected LinkageImpl() {}

  /**
   * Returns the static EClass for LinkageImpl.
   * @see com.ibm.lwp.bpm.emf.ei.Linkage
   * @return EClass 
   */
  protected EClass eStaticClass() {
    // Feature IDs 0 type, 1 name, 2 link and 3 completionTime must match the Linkage EClass
    // returned here. They must also agree across the setters and the e-methods below.
    return EiPackage.eINSTANCE.getLinkage();
  }

  /**
   * Returns AttributeValue in the <type> tag appears
   * in <linkage> tag in Intermediate Stage Format
   * 
   * @return int
   * @see com.ibm.lwp.bpm.emf.ei.Linkage#getType 
   */
  public int getType() {
    return type;
  }

  /**
   * Sets the type, then, notifies the observers.
   * 
   * @param newType A integer to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Linkage#setType(int) 
   */
  public void setType(int newType) {
    // The old value is kept for the notification. A notification goes out even when the type does
    // not change.
    int oldType = type;
    type = newType;
    // The notification is sent only when adapters are attached and delivery is on.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINKAGE__TYPE, oldType, type));
  }

  /**
   * Returns AttributeValue in the <name> tag appears
   * in <linkage> tag in Intermediate Stage Format
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Linkage#getName 
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the name, then, notifies the observers.
   * 
   * @param newName A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Linkage#setName(java.lang.String) 
   */
  public void setName(String newName) {
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINKAGE__NAME, oldName, name));
  }

  /**
   * Returns Link EObjects appearing in <linkage> tag 
   * in Intermediate Stage Format
   * 
   * @return EList
   * @see com.ibm.lwp.bpm.emf.ei.Linkage#getLink 
   */
  public EList getLink() {
    if (link == null) {
      // The list is created lazily as a containment list for feature 2 holding Link objects.
      // Adding a Link makes this linkage its container and removes it from any previous container.
      link = new EObjectContainmentEList(Link.class, this, EiPackage.LINKAGE__LINK);
    }
    return link;
  }

  /**
   * Returns AttributeValue in the <completionTime> tag appears
   * in <linkage> tag in Intermediate Stage Format
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Linkage#getCompletionTime 
   */
  public String getCompletionTime() {
    return completionTime;
  }

  /**
   * Sets the completionTime, then, notifies the observers.
   * 
   * @param newCompletionTime A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Linkage#setCompletionTime(java.lang.String) 
   */
  public void setCompletionTime(String newCompletionTime) {
    String oldCompletionTime = completionTime;
    completionTime = newCompletionTime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINKAGE__COMPLETION_TIME, oldCompletionTime, completionTime));
  }

  /**
   * Implements the eInverseRemove method.
   * This is used to remove necessary elements.
   * Implements the eInverseRemove method
   * @see com.ibm.lwp.bpm.emf.ei.Linkage 
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A negative ID refers to this object's link to its own container, which is cleared below
    // instead.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case EiPackage.LINKAGE__LINK :
          // basicRemove takes the Link out without starting another inverse update, since the
          // child side is already being detached.
          return ((InternalEList)getLink()).basicRemove(otherEnd, msgs);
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
   * @see com.ibm.lwp.bpm.emf.ei.Linkage 
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINKAGE__TYPE :
        // eGet returns Object, so type is boxed into a new Integer.
        return new Integer(getType());
      case EiPackage.LINKAGE__NAME :
        return getName();
      case EiPackage.LINKAGE__LINK :
        return getLink();
      case EiPackage.LINKAGE__COMPLETION_TIME :
        return getCompletionTime();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Sets the value of the given model feature.
   * By the feature, the model object identifies which value it should set to.
   * Implements the eSet method
   * @see com.ibm.lwp.bpm.emf.ei.Linkage 
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINKAGE__TYPE :
        // type requires an Integer here. A null value throws NullPointerException, and any other
        // type throws ClassCastException.
        setType(((Integer)newValue).intValue());
        return;
      case EiPackage.LINKAGE__NAME :
        setName((String)newValue);
        return;
      case EiPackage.LINKAGE__LINK :
        // Clearing first and then adding replaces all Links. newValue must be a Collection.
        getLink().clear();
        getLink().addAll((Collection)newValue);
        return;
      case EiPackage.LINKAGE__COMPLETION_TIME :
        setCompletionTime((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Unsets the value of the given model feature.
   * By the feature, the model object identifies which value it should unset.
   * Implements the eUnset method
   * @see com.ibm.lwp.bpm.emf.ei.Linkage 
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINKAGE__TYPE :
        setType(TYPE_EDEFAULT);
        return;
      case EiPackage.LINKAGE__NAME :
        setName(NAME_EDEFAULT);
        return;
      case EiPackage.LINKAGE__LINK :
        // Unset empties the list but keeps the list object.
        getLink().clear();
        return;
      case EiPackage.LINKAGE__COMPLETION_TIME :
        setCompletionTime(COMPLETION_TIME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Judges if the value of the given model feature is set.
   * By the feature, the model object identifies which value it should judge.
   * Implements the eIsSet method
   * @see com.ibm.lwp.bpm.emf.ei.Linkage 
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINKAGE__TYPE :
        // A type of 0 counts as unset because it equals the default.
        return type != TYPE_EDEFAULT;
      case EiPackage.LINKAGE__NAME :
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case EiPackage.LINKAGE__LINK :
        // This reads the field directly so the check never creates the list. An empty list counts
        // as unset.
        return link != null && !link.isEmpty();
      case EiPackage.LINKAGE__COMPLETION_TIME :
        return COMPLETION_TIME_EDEFAULT == null ? completionTime != null : !COMPLETION_TIME_EDEFAULT.equals(completionTime);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Returns the information of this model object.
   * This returns the brief, formatted information of this model object.
   * @see com.ibm.lwp.bpm.emf.ei.Linkage 
   */
  public String toString() {
    if (eIsProxy()) return super.toString();

    // The contained links are not printed, only type, name and completionTime.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (type: ");
    result.append(type);
    result.append(", name: ");
    result.append(name);
    result.append(", completionTime: ");
    result.append(completionTime);
    result.append(')');
    return result.toString();
  }

} //LinkageImpl
