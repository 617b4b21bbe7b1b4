package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ResrcInstPol;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Resrc Inst Pol</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getResourceType <em>Resource Type</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getResourceID <em>Resource ID</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getActionSetName <em>Action Set Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getStartLevel <em>Start Level</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getEndLevel <em>End Level</em>}</li>
 * </ul>
 * </p>
 */
public class ResrcInstPolImpl extends EObjectImpl implements ResrcInstPol {
   /**
    * The default value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
    * @see #getResourceType()
    */
    protected static final int RESOURCE_TYPE_EDEFAULT = -1;

   /**
    * The cached value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
    * @see #getResourceType()
    */
    protected int resourceType = RESOURCE_TYPE_EDEFAULT;

   /**
    * The cached value of the '{@link #getResourceID() <em>Resource ID</em>}' containment reference.
    * @see #getResourceID()
    */
    protected ResourceID resourceID = null;

   /**
    * The default value of the '{@link #getActionSetName() <em>Action Set Name</em>}' attribute.
    * @see #getActionSetName()
    */
    protected static final String ACTION_SET_NAME_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getActionSetName() <em>Action Set Name</em>}' attribute.
    * @see #getActionSetName()
    */
    protected String actionSetName = ACTION_SET_NAME_EDEFAULT;

   /**
    * The default value of the '{@link #getStartLevel() <em>Start Level</em>}' attribute.
    * @see #getStartLevel()
    */
    protected static final int START_LEVEL_EDEFAULT = -32768;

   /**
    * The cached value of the '{@link #getStartLevel() <em>Start Level</em>}' attribute.
    * @see #getStartLevel()
    */
    protected int startLevel = START_LEVEL_EDEFAULT;

   /**
    * The default value of the '{@link #getEndLevel() <em>End Level</em>}' attribute.
    * @see #getEndLevel()
    */
    protected static final int END_LEVEL_EDEFAULT = -32768;

   /**
    * The cached value of the '{@link #getEndLevel() <em>End Level</em>}' attribute.
    * @see #getEndLevel()
    */
    protected int endLevel = END_LEVEL_EDEFAULT;

    /**
     * The resource type and both levels start at their defaults and the resource ID at null, so
     * eIsSet reports every feature as unset.
     */
    protected ResrcInstPolImpl() {
      super();
   }

    protected EClass eStaticClass() {
      return EiPackage.eINSTANCE.getResrcInstPol();
   }

   /**
    * Returns the value of the '<em><b>Resource Type</b></em>' attribute.
    * @return the value of the '<em>Resource Type</em>' attribute.
    * @see #setResourceType(int)
    */
    public int getResourceType() {
      return resourceType;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getResourceType <em>Resource Type</em>}' attribute.
    * @param newResourceType the new value of the '<em>Resource Type</em>' attribute.
    * @see #getResourceType()
    */
    public void setResourceType(int newResourceType) {
      int oldResourceType = resourceType;
      resourceType = newResourceType;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_POL__RESOURCE_TYPE, oldResourceType, resourceType));
   }

   /**
    * Returns the value of the '<em><b>Resource ID</b></em>' containment reference.
    * @return the value of the '<em>Resource ID</em>' containment reference.
    * @see #setResourceID(ResourceID)
    */
    public ResourceID getResourceID() {
      return resourceID;
   }

   /**
    * Stores the reference and adds a SET notification for feature 1 to msgs, or starts a chain
    * with it when msgs is null. It does not change the child's container. setResourceID and
    * eInverseRemove handle that side. It returns the chain, which may still be null when no
    * notification is required.
    */
   public NotificationChain basicSetResourceID(ResourceID newResourceID, NotificationChain msgs) {
      ResourceID oldResourceID = resourceID;
      resourceID = newResourceID;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_POL__RESOURCE_ID, oldResourceID, newResourceID);
         if (msgs == null) msgs = notification; else msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getResourceID <em>Resource ID</em>}' containment reference.
    * @param newResourceID the new value of the '<em>Resource ID</em>' containment reference.
    * @see #getResourceID()
    */
    public void setResourceID(ResourceID newResourceID) {
      // The comparison is by identity. Passing the current instance changes no containment and
      // only sends a SET whose old and new values are the same object.
      if (newResourceID != resourceID) {
         NotificationChain msgs = null;
         if (resourceID != null)
            msgs = ((InternalEObject)resourceID).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
         if (newResourceID != null)
            msgs = ((InternalEObject)newResourceID).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
         msgs = basicSetResourceID(newResourceID, msgs);
         // Notifications from both ends are collected in one chain and sent only after the field
         // is updated, so listeners see the final state.
         if (msgs != null) msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_POL__RESOURCE_ID, newResourceID, newResourceID));
   }

   /**
    * Returns the value of the '<em><b>Action Set Name</b></em>' attribute.
    * @return the value of the '<em>Action Set Name</em>' attribute.
    * @see #setActionSetName(String)
    */
    public String getActionSetName() {
      return actionSetName;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getActionSetName <em>Action Set Name</em>}' attribute.
    * @param newActionSetName the new value of the '<em>Action Set Name</em>' attribute.
    * @see #getActionSetName()
    */
    public void setActionSetName(String newActionSetName) {
      String oldActionSetName = actionSetName;
      actionSetName = newActionSetName;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_POL__ACTION_SET_NAME, oldActionSetName, actionSetName));
   }

   /**
    * Returns the value of the '<em><b>Start Level</b></em>' attribute.
    * @return the value of the '<em>Start Level</em>' attribute.
    * @see #setStartLevel(int)
    */
    public int getStartLevel() {
      return startLevel;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getStartLevel <em>Start Level</em>}' attribute.
    * @param newStartLevel the new value of the '<em>Start Level</em>' attribute.
    * @see #getStartLevel()
    */
    public void setStartLevel(int newStartLevel) {
      int oldStartLevel = startLevel;
      startLevel = newStartLevel;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_POL__START_LEVEL, oldStartLevel, startLevel));
   }

   /**
    * Returns the value of the '<em><b>End Level</b></em>' attribute.
    * @return the value of the '<em>End Level</em>' attribute.
    * @see #setEndLevel(int)
    */
    public int getEndLevel() {
      return endLevel;
   }

   /**
    * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.ResrcInstPolImpl#getEndLevel <em>End Level</em>}' attribute.
    * @param newEndLevel the new value of the '<em>End Level</em>' attribute.
    * @see #getEndLevel()
    */
    public void setEndLevel(int newEndLevel) {
      int oldEndLevel = endLevel;
      endLevel = newEndLevel;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_POL__END_LEVEL, oldEndLevel, endLevel));
   }

   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case EiPackage.RESRC_INST_POL__RESOURCE_ID:
               // The child is leaving through its own side. Only the field is cleared, with no
               // further call back into the child.
               return basicSetResourceID(null, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      // A negative ID means this object is being removed from its own container.
      return eBasicSetContainer(null, featureID, msgs);
   }

   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESRC_INST_POL__RESOURCE_TYPE:
            // Int attributes are returned as Integer, and eSet expects Integer values back for
            // these features.
            return new Integer(getResourceType());
         case EiPackage.RESRC_INST_POL__RESOURCE_ID:
            return getResourceID();
         case EiPackage.RESRC_INST_POL__ACTION_SET_NAME:
            return getActionSetName();
         case EiPackage.RESRC_INST_POL__START_LEVEL:
            return new Integer(getStartLevel());
         case EiPackage.RESRC_INST_POL__END_LEVEL:
            return new Integer(getEndLevel());
      }
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESRC_INST_POL__RESOURCE_TYPE:
            // The value must be an Integer. Another type throws ClassCastException, and null
            // throws NullPointerException on unboxing.
            setResourceType(((Integer)newValue).intValue());
            return;
         case EiPackage.RESRC_INST_POL__RESOURCE_ID:
            // This goes through setResourceID, so the containment of the old and new children is
            // updated, not just the field.
            setResourceID((ResourceID)newValue);
            return;
         case EiPackage.RESRC_INST_POL__ACTION_SET_NAME:
            setActionSetName((String)newValue);
            return;
         case EiPackage.RESRC_INST_POL__START_LEVEL:
            setStartLevel(((Integer)newValue).intValue());
            return;
         case EiPackage.RESRC_INST_POL__END_LEVEL:
            setEndLevel(((Integer)newValue).intValue());
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESRC_INST_POL__RESOURCE_TYPE:
            setResourceType(RESOURCE_TYPE_EDEFAULT);
            return;
         case EiPackage.RESRC_INST_POL__RESOURCE_ID:
            // Unsetting detaches the current resource ID from this object and leaves the field
            // null.
            setResourceID((ResourceID)null);
            return;
         case EiPackage.RESRC_INST_POL__ACTION_SET_NAME:
            setActionSetName(ACTION_SET_NAME_EDEFAULT);
            return;
         case EiPackage.RESRC_INST_POL__START_LEVEL:
            setStartLevel(START_LEVEL_EDEFAULT);
            return;
         case EiPackage.RESRC_INST_POL__END_LEVEL:
            setEndLevel(END_LEVEL_EDEFAULT);
            return;
      }
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case EiPackage.RESRC_INST_POL__RESOURCE_TYPE:
            // A stored -1 equals the default, so it reads as unset.
            return resourceType != RESOURCE_TYPE_EDEFAULT;
         case EiPackage.RESRC_INST_POL__RESOURCE_ID:
            return resourceID != null;
         case EiPackage.RESRC_INST_POL__ACTION_SET_NAME:
            return ACTION_SET_NAME_EDEFAULT == null ? actionSetName != null : !ACTION_SET_NAME_EDEFAULT.equals(actionSetName);
         case EiPackage.RESRC_INST_POL__START_LEVEL:
            // A level equal to -32768 matches the default and reads as unset. The same holds for
            // the end level.
            return startLevel != START_LEVEL_EDEFAULT;
         case EiPackage.RESRC_INST_POL__END_LEVEL:
            return endLevel != END_LEVEL_EDEFAULT;
      }
      return eDynamicIsSet(eFeature);
   }

    public String toString() {
      // A proxy prints only the base description.
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      // The contained resource ID is left out, and only the four attributes are printed. Null
      // strings appear as "null".
      result.append(" (resourceType: ");
      result.append(resourceType);
      result.append(", actionSetName: ");
      result.append(actionSetName);
      result.append(", startLevel: ");
      result.append(startLevel);
      result.append(", endLevel: ");
      result.append(endLevel);
      result.append(')');
      return result.toString();
   }

} //ResrcInstPolImpl
