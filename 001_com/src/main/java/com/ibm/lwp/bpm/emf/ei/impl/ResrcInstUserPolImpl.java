package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ResrcInstUserPolImpl extends EObjectImpl implements ResrcInstUserPol
{

    /**
     * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOperation()
     * @generated
     * @ordered
     */
    protected static final int OPERATION_EDEFAULT = -1;

    /**
     * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOperation()
     * @generated
     * @ordered
     */
    protected int operation = OPERATION_EDEFAULT;

    /**
     * The default value of the '{@link #getUserID() <em>User ID</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getUserID()
     * @generated
     * @ordered
     */
    protected static final String USER_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUserID() <em>User ID</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getUserID()
     * @generated
     * @ordered
     */
    protected String userID = USER_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getActionSetName() <em>Action Set Name</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getActionSetName()
     * @generated
     * @ordered
     */
    protected static final String ACTION_SET_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getActionSetName() <em>Action Set Name</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getActionSetName()
     * @generated
     * @ordered
     */
    protected String actionSetName = ACTION_SET_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getResourceID() <em>Resource ID</em>}' containment reference
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getResourceID()
     * @generated
     * @ordered
     */
    protected ResourceID resourceID = null;

    /**
     * The default value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getResourceType()
     * @generated
     * @ordered
     */
    protected static final int RESOURCE_TYPE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getResourceType()
     * @generated
     * @ordered
     */
    protected int resourceType = RESOURCE_TYPE_EDEFAULT;

    protected ResrcInstUserPolImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return EiPackage.eINSTANCE.getResrcInstUserPol();
    }

    public int getOperation()
    {
        return operation;
    }

    public void setOperation(int newOperation)
    {
        int oldOperation = operation;
        operation = newOperation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_USER_POL__OPERATION, oldOperation, operation));
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String newUserID)
    {
        String oldUserID = userID;
        userID = newUserID;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_USER_POL__USER_ID, oldUserID, userID));
    }

    public String getActionSetName()
    {
        return actionSetName;
    }

    public void setActionSetName(String newActionSetName)
    {
        String oldActionSetName = actionSetName;
        actionSetName = newActionSetName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_USER_POL__ACTION_SET_NAME, oldActionSetName, actionSetName));
    }

    public ResourceID getResourceID()
    {
        return resourceID;
    }

    public NotificationChain basicSetResourceID(ResourceID newResourceID, NotificationChain msgs)
    {
        ResourceID oldResourceID = resourceID;
        resourceID = newResourceID;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_USER_POL__RESOURCE_ID, oldResourceID, newResourceID);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setResourceID(ResourceID newResourceID)
    {
        if (newResourceID != resourceID) {
            NotificationChain msgs = null;
            if (resourceID != null)
                msgs = ((InternalEObject)resourceID).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            if (newResourceID != null)
                msgs = ((InternalEObject)newResourceID).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            msgs = basicSetResourceID(newResourceID, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_USER_POL__RESOURCE_ID, newResourceID, newResourceID));
    }

    public int getResourceType()
    {
        return resourceType;
    }

    public void setResourceType(int newResourceType)
    {
        int oldResourceType = resourceType;
        resourceType = newResourceType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_INST_USER_POL__RESOURCE_TYPE, oldResourceType, resourceType));
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case EiPackage.RESRC_INST_USER_POL__RESOURCE_ID:
                    return basicSetResourceID(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_INST_USER_POL__OPERATION:
                return new Integer(getOperation());
            case EiPackage.RESRC_INST_USER_POL__USER_ID:
                return getUserID();
            case EiPackage.RESRC_INST_USER_POL__ACTION_SET_NAME:
                return getActionSetName();
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_ID:
                return getResourceID();
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_TYPE:
                return new Integer(getResourceType());
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_INST_USER_POL__OPERATION:
                setOperation(((Integer)newValue).intValue());
                return;
            case EiPackage.RESRC_INST_USER_POL__USER_ID:
                setUserID((String)newValue);
                return;
            case EiPackage.RESRC_INST_USER_POL__ACTION_SET_NAME:
                setActionSetName((String)newValue);
                return;
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_ID:
                setResourceID((ResourceID)newValue);
                return;
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_TYPE:
                setResourceType(((Integer)newValue).intValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_INST_USER_POL__OPERATION:
                setOperation(OPERATION_EDEFAULT);
                return;
            case EiPackage.RESRC_INST_USER_POL__USER_ID:
                setUserID(USER_ID_EDEFAULT);
                return;
            case EiPackage.RESRC_INST_USER_POL__ACTION_SET_NAME:
                setActionSetName(ACTION_SET_NAME_EDEFAULT);
                return;
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_ID:
                setResourceID((ResourceID)null);
                return;
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_TYPE:
                setResourceType(RESOURCE_TYPE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_INST_USER_POL__OPERATION:
                return operation != OPERATION_EDEFAULT;
            case EiPackage.RESRC_INST_USER_POL__USER_ID:
                return USER_ID_EDEFAULT == null ? userID != null : !USER_ID_EDEFAULT.equals(userID);
            case EiPackage.RESRC_INST_USER_POL__ACTION_SET_NAME:
                return ACTION_SET_NAME_EDEFAULT == null ? actionSetName != null : !ACTION_SET_NAME_EDEFAULT.equals(actionSetName);
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_ID:
                return resourceID != null;
            case EiPackage.RESRC_INST_USER_POL__RESOURCE_TYPE:
                return resourceType != RESOURCE_TYPE_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (operation: ");
        result.append(operation);
        result.append(", userID: ");
        result.append(userID);
        result.append(", actionSetName: ");
        result.append(actionSetName);
        result.append(", resourceType: ");
        result.append(resourceType);
        result.append(')');
        return result.toString();
    }

} //ResrcInstUserPolImpl
