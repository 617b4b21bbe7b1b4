package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResourceID;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Resource ID</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getWeight <em>Weight</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getOwner <em>Owner</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getScorecardName <em>Scorecard Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getCompletionTime <em>Completion Time</em>}</li>
 * </ul>
 * </p>
 */
public class ResourceIDImpl extends EObjectImpl implements ResourceID {
   /**
    * The default value of the '{@link #getName() <em>Name</em>}' attribute.
    * @see #getName()
    */
    protected static final String NAME_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
    * @see #getName()
    */
    protected String name = NAME_EDEFAULT;

   /**
    * The default value of the '{@link #getType() <em>Type</em>}' attribute.
    * @see #getType()
    */
    protected static final int TYPE_EDEFAULT = -1;

   /**
    * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
    * @see #getType()
    */
    protected int type = TYPE_EDEFAULT;

   /**
    * The default value of the '{@link #getWeight() <em>Weight</em>}' attribute.
    * @see #getWeight()
    */
    protected static final double WEIGHT_EDEFAULT = -1.0;

   /**
    * The cached value of the '{@link #getWeight() <em>Weight</em>}' attribute.
    * @see #getWeight()
    */
    protected double weight = WEIGHT_EDEFAULT;

   /**
    * The default value of the '{@link #getOwner() <em>Owner</em>}' attribute.
    * @see #getOwner()
    */
    protected static final String OWNER_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getOwner() <em>Owner</em>}' attribute.
    * @see #getOwner()
    */
    protected String owner = OWNER_EDEFAULT;

   /**
    * The default value of the '{@link #getScorecardName() <em>Scorecard Name</em>}' attribute.
    * @see #getScorecardName()
    */
    protected static final String SCORECARD_NAME_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getScorecardName() <em>Scorecard Name</em>}' attribute.
    * @see #getScorecardName()
    */
    protected String scorecardName = SCORECARD_NAME_EDEFAULT;

   /**
    * The default value of the '{@link #getCompletionTime() <em>Completion Time</em>}' attribute.
    * @see #getCompletionTime()
    */
    protected static final String COMPLETION_TIME_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getCompletionTime() <em>Completion Time</em>}' attribute.
    * @see #getCompletionTime()
    */
    protected String completionTime = COMPLETION_TIME_EDEFAULT;

    /**
     * All six attributes start at their defaults, so eIsSet reports each one as unset until a
     * setter stores a value different from its default.
     */
    protected ResourceIDImpl() {
      super();
   }

    /**
     * The feature order of this EClass fixes the IDs 0 to 5 that the setters send in their
     * notifications and that the eGet, eSet, eUnset and eIsSet switches test.
     */
    protected EClass eStaticClass() {
      return EiPackage.eINSTANCE.getResourceID();
   }

   /**
    * Returns the value of the '<em><b>Name</b></em>' attribute.
    * @return the value of the '<em>Name</em>' attribute.
    * @see #setName(String)
    */
    public String getName() {
      return name;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getName <em>Name</em>}' attribute.
    * @param newName the new value of the '<em>Name</em>' attribute.
    * @see #getName()
    */
    public void setName(String newName) {
      // When listeners are attached they get a SET notification with feature ID 0 even if the new
      // name equals the old one. That ID must stay equal to case 0 in the switches below.
      String oldName = name;
      name = newName;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESOURCE_ID__NAME, oldName, name));
   }

   /**
    * Returns the value of the '<em><b>Type</b></em>' attribute.
    * @return the value of the '<em>Type</em>' attribute.
    * @see #setType(int)
    */
    public int getType() {
      return type;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getType <em>Type</em>}' attribute.
    * @param newType the new value of the '<em>Type</em>' attribute.
    * @see #getType()
    */
    public void setType(int newType) {
      int oldType = type;
      type = newType;
      // Any int is stored, but a stored -1 equals TYPE_EDEFAULT, so eIsSet then reports the type
      // as unset.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESOURCE_ID__TYPE, oldType, type));
   }

   /**
    * Returns the value of the '<em><b>Weight</b></em>' attribute.
    * @return the value of the '<em>Weight</em>' attribute.
    * @see #setWeight(double)
    */
    public double getWeight() {
      return weight;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getWeight <em>Weight</em>}' attribute.
    * @param newWeight the new value of the '<em>Weight</em>' attribute.
    * @see #getWeight()
    */
    public void setWeight(double newWeight) {
      double oldWeight = weight;
      weight = newWeight;
      // A stored -1.0 reads back as unset in eIsSet. NaN never compares equal, so a NaN weight
      // always counts as set.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESOURCE_ID__WEIGHT, oldWeight, weight));
   }

   /**
    * Returns the value of the '<em><b>Owner</b></em>' attribute.
    * @return the value of the '<em>Owner</em>' attribute.
    * @see #setOwner(String)
    */
    public String getOwner() {
      return owner;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getOwner <em>Owner</em>}' attribute.
    * @param newOwner the new value of the '<em>Owner</em>' attribute.
    * @see #getOwner()
    */
    public void setOwner(String newOwner) {
      String oldOwner = owner;
      owner = newOwner;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESOURCE_ID__OWNER, oldOwner, owner));
   }

   /**
    * Returns the value of the '<em><b>Scorecard Name</b></em>' attribute.
    * @return the value of the '<em>Scorecard Name</em>' attribute.
    * @see #setScorecardName(String)
    */
    public String getScorecardName() {
      return scorecardName;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getScorecardName <em>Scorecard Name</em>}' attribute.
    * @param newScorecardName the new value of the '<em>Scorecard Name</em>' attribute.
    * @see #getScorecardName()
    */
    public void setScorecardName(String newScorecardName) {
      String oldScorecardName = scorecardName;
      scorecardName = newScorecardName;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESOURCE_ID__SCORECARD_NAME, oldScorecardName, scorecardName));
   }

   /**
    * Returns the value of the '<em><b>Completion Time</b></em>' attribute.
    * @return the value of the '<em>Completion Time</em>' attribute.
    * @see #setCompletionTime(String)
    */
    public String getCompletionTime() {
      return completionTime;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResourceIDImpl#getCompletionTime <em>Completion Time</em>}' attribute.
    * @param newCompletionTime the new value of the '<em>Completion Time</em>' attribute.
    * @see #getCompletionTime()
    */
    public void setCompletionTime(String newCompletionTime) {
      String oldCompletionTime = completionTime;
      completionTime = newCompletionTime;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESOURCE_ID__COMPLETION_TIME, oldCompletionTime, completionTime));
   }

   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_ID__NAME:
            return getName();
         case EiPackage.RESOURCE_ID__TYPE:
            // Primitive attributes are returned boxed here, and eSet expects the same wrapper
            // types back.
            return new Integer(getType());
         case EiPackage.RESOURCE_ID__WEIGHT:
            return new Double(getWeight());
         case EiPackage.RESOURCE_ID__OWNER:
            return getOwner();
         case EiPackage.RESOURCE_ID__SCORECARD_NAME:
            return getScorecardName();
         case EiPackage.RESOURCE_ID__COMPLETION_TIME:
            return getCompletionTime();
      }
      // IDs outside 0 to 5 are not held in fields of this class and go to the dynamic handling of
      // the base class.
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_ID__NAME:
            setName((String)newValue);
            return;
         case EiPackage.RESOURCE_ID__TYPE:
            // newValue must be an Integer. Any other type throws ClassCastException, and null
            // throws NullPointerException on unboxing.
            setType(((Integer)newValue).intValue());
            return;
         case EiPackage.RESOURCE_ID__WEIGHT:
            // newValue must be a Double. An Integer is not converted and throws
            // ClassCastException, and null throws NullPointerException.
            setWeight(((Double)newValue).doubleValue());
            return;
         case EiPackage.RESOURCE_ID__OWNER:
            setOwner((String)newValue);
            return;
         case EiPackage.RESOURCE_ID__SCORECARD_NAME:
            setScorecardName((String)newValue);
            return;
         case EiPackage.RESOURCE_ID__COMPLETION_TIME:
            setCompletionTime((String)newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_ID__NAME:
            // Unsetting goes through the setter, so listeners see a SET back to the default value,
            // not an UNSET notification.
            setName(NAME_EDEFAULT);
            return;
         case EiPackage.RESOURCE_ID__TYPE:
            setType(TYPE_EDEFAULT);
            return;
         case EiPackage.RESOURCE_ID__WEIGHT:
            setWeight(WEIGHT_EDEFAULT);
            return;
         case EiPackage.RESOURCE_ID__OWNER:
            setOwner(OWNER_EDEFAULT);
            return;
         case EiPackage.RESOURCE_ID__SCORECARD_NAME:
            setScorecardName(SCORECARD_NAME_EDEFAULT);
            return;
         case EiPackage.RESOURCE_ID__COMPLETION_TIME:
            setCompletionTime(COMPLETION_TIME_EDEFAULT);
            return;
      }
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESOURCE_ID__NAME:
            // Set means different from the default. With a null default that simply means
            // non-null, so an empty string counts as set.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
         case EiPackage.RESOURCE_ID__TYPE:
            return type != TYPE_EDEFAULT;
         case EiPackage.RESOURCE_ID__WEIGHT:
            return weight != WEIGHT_EDEFAULT;
         case EiPackage.RESOURCE_ID__OWNER:
            return OWNER_EDEFAULT == null ? owner != null : !OWNER_EDEFAULT.equals(owner);
         case EiPackage.RESOURCE_ID__SCORECARD_NAME:
            return SCORECARD_NAME_EDEFAULT == null ? scorecardName != null : !SCORECARD_NAME_EDEFAULT.equals(scorecardName);
         case EiPackage.RESOURCE_ID__COMPLETION_TIME:
            return COMPLETION_TIME_EDEFAULT == null ? completionTime != null : !COMPLETION_TIME_EDEFAULT.equals(completionTime);
      }
      return eDynamicIsSet(eFeature);
   }

    public String toString() {
      // A proxy prints only the base description, without the attribute values.
      if (eIsProxy()) return super.toString();

      // Null strings are appended as the text "null".
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (name: ");
      result.append(name);
      result.append(", type: ");
      result.append(type);
      result.append(", weight: ");
      result.append(weight);
      result.append(", owner: ");
      result.append(owner);
      result.append(", scorecardName: ");
      result.append(scorecardName);
      result.append(", completionTime: ");
      result.append(completionTime);
      result.append(')');
      return result.toString();
   }

} //ResourceIDImpl
