package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.ResourceID;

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
 * This class implements the Link interface.
 * Get and Set methods, as well as eGet, eSet, eUnset,
 * eIsSet methods are implemented.
 * Besides, eInverseRemove method is implemented because this class
 * contains ResourceID EObjects as contained feature.
 * This is a base class.
 * @see com.ibm.lwp.bpm.emf.ei.Link
 * 
 */
public class LinkImpl extends EObjectImpl implements Link {

  // Default values used when this model object is constructed.
  protected static final String RELATIONSHIP_EDEFAULT = null;
  /**
   * The int defaults are 0, so eIsSet treats an explicit 0 the same as a value that was never set.
   */
  protected static final int RELATION_TYPE_EDEFAULT   = 0;
  protected static final String START_TIME_EDEFAULT   = null;
  protected static final String COMPLETION_TIME_EDEFAULT = null;
  protected static final int TYPE_EDEFAULT            = 0;
  protected static final int TO_BE_DELETED_EDEFAULT   = 0;
  protected static final int ROLLUP_TYPE_EDEFAULT     = 0;

  /**
   * Feature IDs are 0 relationship, 1 relationType, 2 startTime, 3 completionTime, 4 type, 5
   * toBeDeleted, 6 resourceID and 7 rollupType. The setters, eGet, eSet, eUnset and eIsSet must
   * all use this same numbering.
   */
  protected String relationship    = RELATIONSHIP_EDEFAULT;
  protected int    relationType    = RELATION_TYPE_EDEFAULT;
  protected String startTime       = START_TIME_EDEFAULT;
  protected String completionTime  = COMPLETION_TIME_EDEFAULT;
  protected int    type            = TYPE_EDEFAULT;
  protected int    toBeDeleted     = TO_BE_DELETED_EDEFAULT;
  /**
   * The resourceID list stays null until getResourceID first runs.
   */
  protected EList  resourceID      = null;
  protected int    rollupType      = ROLLUP_TYPE_EDEFAULT;

  /**
   * Constructor for LinkImpl.
   */
  protected LinkImpl() {}

  /**
   * Returns the static EClass for LinkImpl.
   * @see com.ibm.lwp.bpm.emf.ei.Link
   * @return EClass
   */
  protected EClass eStaticClass() {
    // The IDs used here must match the attribute order of the Link EClass returned by the package.
    return EiPackage.eINSTANCE.getLink();
  }

  /**
   * Returns AttributeValue in the <relationship> tag that appears
   * in <link> tag in Intermediate Stage Format.
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Link#getRelationship 
   */
  public String getRelationship() {
    return relationship;
  }

  /**
   * Sets the relationship, then, notifies the observers.
   * 
   * @param newRelationship A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Link#setRelationship(java.lang.String) 
   */
  public void setRelationship(String newRelationship) {
    String oldRelationship = relationship;
    relationship = newRelationship;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINK__RELATIONSHIP, oldRelationship, relationship));
  }

  /**
   * Returns AttributeValue in the <relationType> tag that appears
   * in <link> tag in Intermediate Stage Format.
   * 
   * @return int
   * @see com.ibm.lwp.bpm.emf.ei.Link#getRelationType 
   */
  public int getRelationType() {
    return relationType;
  }

  /**
   * Sets the relationType, then, notifies the observers.
   * 
   * @param newRelationType A integer to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Link#setRelationType(int) 
   */
  public void setRelationType(int newRelationType) {
    // The old value is kept for the notification. A notification goes out even when the value does
    // not change, for example when setting 3 over 3.
    int oldRelationType = relationType;
    relationType = newRelationType;
    // This int form of the notification carries the raw values without boxing them.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINK__RELATION_TYPE, oldRelationType, relationType));
  }

  /**
   * Returns AttributeValue in the <startTime> tag that appears
   * in <link> tag in Intermediate Stage Format.
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Link#getStartTime 
   */
  public String getStartTime() {
    return startTime;
  }

 /**
  * Sets the startTime, then, notifies the observers.
   * 
   * @param newStartTime A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Link#setStartTime(java.lang.String) 
   */
  public void setStartTime(String newStartTime) {
    String oldStartTime = startTime;
    startTime = newStartTime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINK__START_TIME, oldStartTime, startTime));
  }

  /**
   * Returns AttributeValue in the <completionTime> tag that appears
   * in <link> tag in Intermediate Stage Format.
   * 
   * @return completionTime
   * @see com.ibm.lwp.bpm.emf.ei.Link#getCompletionTime 
   */
  public String getCompletionTime() {
    return completionTime;
  }

  /**
   * Sets the completionTime, then, notifies the observers.
   * 
   * @param newCompletionTime A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Link#setCompletionTime(java.lang.String) 
   */
  public void setCompletionTime(String newCompletionTime) {
    String oldCompletionTime = completionTime;
    completionTime = newCompletionTime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINK__COMPLETION_TIME, oldCompletionTime, completionTime));
  }

  /**
   * Returns AttributeValue in the <type> tag that appears
   * in <link> tag in Intermediate Stage Format.
   * 
   * @return int
   * @see com.ibm.lwp.bpm.emf.ei.Link#getType
   */
  public int getType() {
    return type;
  }

  /**
   * Sets the type, then, notifies the observers.
   * 
   * @param newType A integer to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Link#setType(int) 
   */
  public void setType(int newType) {
    int oldType = type;
    type = newType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINK__TYPE, oldType, type));
  }

  /**
   * Returns AttributeValue in the <toBeDeleted> tag that appears
   * in <link> tag in Intermediate Stage Format.
   * 
   * @return int
   * @see com.ibm.lwp.bpm.emf.ei.Link#getToBeDeleted
   */
  public int getToBeDeleted() {
    return toBeDeleted;
  }

  /**
   * Sets the toBeDeleted, then, notifies the observers.
   * 
   * @param newToBeDeleted A integer to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Link#setToBeDeleted(int) 
   */
  public void setToBeDeleted(int newToBeDeleted) {
    int oldToBeDeleted = toBeDeleted;
    toBeDeleted = newToBeDeleted;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINK__TO_BE_DELETED, oldToBeDeleted, toBeDeleted));
  }

  /**
   * Returns resourseIDs in the <resourceID> tag or
   * <resourceID> tag that appears in <link> tag
   * in Intermediate Stage Format.
   * 
   * @return ResourceID EObjects
   * @see com.ibm.lwp.bpm.emf.ei.Link#getResourceID
   */
  public EList getResourceID() {
    if (resourceID == null) {
      // The list is created lazily as a containment list for feature 6 holding ResourceID objects.
      // Adding an element makes this link its container and takes it out of any previous
      // container.
      resourceID = new EObjectContainmentEList(ResourceID.class, this, EiPackage.LINK__RESOURCE_ID);
    }
    return resourceID;
  }
  
  /**
   * Returns AttributeValue in the <rollupType> tag that appears
   * in <link> tag in Intermediate Stage Format.
   * 
   * @return int
   * @see com.ibm.lwp.bpm.emf.ei.Link#getRollupType
   */
  public int getRollupType() {
    return rollupType;
  }

  /**
   * Sets the rollupType, then, notifies the observers.
   * 
   * @param newRollupType A integer to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Link#setRollupType(int) 
   */
  public void setRollupType(int newRollupType) {
    int oldRollupType = rollupType;
    rollupType = newRollupType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINK__ROLLUP_TYPE, oldRollupType, rollupType));
  }

  /**
   * Implements the eInverseRemove method.
   * This is used to remove necessary elements.
   * Implements the eInverseRemove method
   * @see com.ibm.lwp.bpm.emf.ei.Link
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A negative ID refers to this object's link to its own container. Only non-negative IDs name
    // one of its features.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case EiPackage.LINK__RESOURCE_ID :
          // basicRemove drops the child without starting another inverse update, since the child
          // side is already being detached.
          return ((InternalEList)getResourceID()).basicRemove(otherEnd, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // The container link is cleared, which detaches this link from its owner.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Gets the value of the given model feature.
   * By the feature, the model object identifies which value it should return.
   * Implements the eGet method
   * @see com.ibm.lwp.bpm.emf.ei.Link 
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINK__RELATIONSHIP :
        return getRelationship();
      case EiPackage.LINK__RELATION_TYPE :
        // eGet returns Object, so int attributes are boxed. Each call creates a new Integer.
        return new Integer(getRelationType());
      case EiPackage.LINK__START_TIME :
        return getStartTime();
      case EiPackage.LINK__COMPLETION_TIME :
        return getCompletionTime();
      case EiPackage.LINK__TYPE :
        return new Integer(getType());
      case EiPackage.LINK__TO_BE_DELETED :
        return new Integer(getToBeDeleted());
      case EiPackage.LINK__RESOURCE_ID :
        return getResourceID();
      case EiPackage.LINK__ROLLUP_TYPE :
        return new Integer(getRollupType());
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Sets the value of the given model feature.
   * By the feature, the model object identifies which value it should set to.
   * Implements the eSet method
   * @see com.ibm.lwp.bpm.emf.ei.Link 
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINK__RELATIONSHIP :
        setRelationship((String)newValue);
        return;
      case EiPackage.LINK__RELATION_TYPE :
        // int features require an Integer here. A null value throws NullPointerException, and any
        // other type throws ClassCastException.
        setRelationType(((Integer)newValue).intValue());
        return;
      case EiPackage.LINK__START_TIME :
        setStartTime((String)newValue);
        return;
      case EiPackage.LINK__COMPLETION_TIME :
        setCompletionTime((String)newValue);
        return;
      case EiPackage.LINK__TYPE :
        setType(((Integer)newValue).intValue());
        return;
      case EiPackage.LINK__TO_BE_DELETED :
        setToBeDeleted(((Integer)newValue).intValue());
        return;
      case EiPackage.LINK__RESOURCE_ID :
        // Clearing first and then adding replaces the whole list. newValue must be a Collection of
        // ResourceID objects.
        getResourceID().clear();
        getResourceID().addAll((Collection)newValue);
        return;
      case EiPackage.LINK__ROLLUP_TYPE :
        setRollupType(((Integer)newValue).intValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Unsets the value of the given model feature.
   * By the feature, the model object identifies which value it should unset.
   * Implements the eUnset method
   * @see com.ibm.lwp.bpm.emf.ei.Link 
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINK__RELATIONSHIP :
        setRelationship(RELATIONSHIP_EDEFAULT);
        return;
      case EiPackage.LINK__RELATION_TYPE :
        setRelationType(RELATION_TYPE_EDEFAULT);
        return;
      case EiPackage.LINK__START_TIME :
        setStartTime(START_TIME_EDEFAULT);
        return;
      case EiPackage.LINK__COMPLETION_TIME :
        setCompletionTime(COMPLETION_TIME_EDEFAULT);
        return;
      case EiPackage.LINK__TYPE :
        setType(TYPE_EDEFAULT);
        return;
      case EiPackage.LINK__TO_BE_DELETED :
        setToBeDeleted(TO_BE_DELETED_EDEFAULT);
        return;
      case EiPackage.LINK__RESOURCE_ID :
        // Unset empties the list but keeps the list object.
        getResourceID().clear();
        return;
      case EiPackage.LINK__ROLLUP_TYPE :
        setRollupType(ROLLUP_TYPE_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Judges if the value of the given model feature is set.
   * By the feature, the model object identifies which value it should judge.
   * Implements the eIsSet method
   * @see com.ibm.lwp.bpm.emf.ei.Link 
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LINK__RELATIONSHIP :
        return RELATIONSHIP_EDEFAULT == null ? relationship != null : !RELATIONSHIP_EDEFAULT.equals(relationship);
      case EiPackage.LINK__RELATION_TYPE :
        // An int attribute counts as set only when it differs from 0.
        return relationType != RELATION_TYPE_EDEFAULT;
      case EiPackage.LINK__START_TIME :
        return START_TIME_EDEFAULT == null ? startTime != null : !START_TIME_EDEFAULT.equals(startTime);
      case EiPackage.LINK__COMPLETION_TIME :
        return COMPLETION_TIME_EDEFAULT == null ? completionTime != null : !COMPLETION_TIME_EDEFAULT.equals(completionTime);
      case EiPackage.LINK__TYPE :
        return type != TYPE_EDEFAULT;
      case EiPackage.LINK__TO_BE_DELETED :
        return toBeDeleted != TO_BE_DELETED_EDEFAULT;
      case EiPackage.LINK__RESOURCE_ID :
        // This reads the field directly so the check never creates the list. An empty list counts
        // as unset.
        return resourceID != null && !resourceID.isEmpty();
      case EiPackage.LINK__ROLLUP_TYPE :
        return rollupType != ROLLUP_TYPE_EDEFAULT;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Returns the information of this model object.
   * This returns the brief, formatted information of this model object.
   * @see com.ibm.lwp.bpm.emf.ei.Link 
   */
  public String toString() {
    if (eIsProxy()) return super.toString();

    // resourceID is not printed, only the scalar attributes.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (relationship: ");
    result.append(relationship);
    result.append(", relationType: ");
    result.append(relationType);
    result.append(", startTime: ");
    result.append(startTime);
    result.append(", completionTime: ");
    result.append(completionTime);
    result.append(", type: ");
    result.append(type);
    result.append(", toBeDeleted: ");
    result.append(toBeDeleted);
    result.append(", rollupType: ");
    result.append(rollupType);
    result.append(')');
    return result.toString();
  }

} //LinkImpl
