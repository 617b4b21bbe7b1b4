package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResrcPol;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ResrcPolImpl extends EObjectImpl implements ResrcPol
{

    /**
     * The default value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getResourceType()
     * @generated
     * @ordered
     */
    protected static final int RESOURCE_TYPE_EDEFAULT = -1;

    /**
     * The cached value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getResourceType()
     * @generated
     * @ordered
     */
    protected int resourceType = RESOURCE_TYPE_EDEFAULT;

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
     * The default value of the '{@link #getStartLevel() <em>Start Level</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStartLevel()
     * @generated
     * @ordered
     */
    protected static final int START_LEVEL_EDEFAULT = -32768;

    /**
     * The cached value of the '{@link #getStartLevel() <em>Start Level</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStartLevel()
     * @generated
     * @ordered
     */
    protected int startLevel = START_LEVEL_EDEFAULT;

    /**
     * The default value of the '{@link #getEndLevel() <em>End Level</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEndLevel()
     * @generated
     * @ordered
     */
    protected static final int END_LEVEL_EDEFAULT = -32768;

    /**
     * The cached value of the '{@link #getEndLevel() <em>End Level</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEndLevel()
     * @generated
     * @ordered
     */
    protected int endLevel = END_LEVEL_EDEFAULT;

    protected ResrcPolImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return EiPackage.eINSTANCE.getResrcPol();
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
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_POL__RESOURCE_TYPE, oldResourceType, resourceType));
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
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_POL__ACTION_SET_NAME, oldActionSetName, actionSetName));
    }

    public int getStartLevel()
    {
        return startLevel;
    }

    public void setStartLevel(int newStartLevel)
    {
        int oldStartLevel = startLevel;
        startLevel = newStartLevel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_POL__START_LEVEL, oldStartLevel, startLevel));
    }

    public int getEndLevel()
    {
        return endLevel;
    }

    public void setEndLevel(int newEndLevel)
    {
        int oldEndLevel = endLevel;
        endLevel = newEndLevel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.RESRC_POL__END_LEVEL, oldEndLevel, endLevel));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_POL__RESOURCE_TYPE:
                return new Integer(getResourceType());
            case EiPackage.RESRC_POL__ACTION_SET_NAME:
                return getActionSetName();
            case EiPackage.RESRC_POL__START_LEVEL:
                return new Integer(getStartLevel());
            case EiPackage.RESRC_POL__END_LEVEL:
                return new Integer(getEndLevel());
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_POL__RESOURCE_TYPE:
                setResourceType(((Integer)newValue).intValue());
                return;
            case EiPackage.RESRC_POL__ACTION_SET_NAME:
                setActionSetName((String)newValue);
                return;
            case EiPackage.RESRC_POL__START_LEVEL:
                setStartLevel(((Integer)newValue).intValue());
                return;
            case EiPackage.RESRC_POL__END_LEVEL:
                setEndLevel(((Integer)newValue).intValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_POL__RESOURCE_TYPE:
                setResourceType(RESOURCE_TYPE_EDEFAULT);
                return;
            case EiPackage.RESRC_POL__ACTION_SET_NAME:
                setActionSetName(ACTION_SET_NAME_EDEFAULT);
                return;
            case EiPackage.RESRC_POL__START_LEVEL:
                setStartLevel(START_LEVEL_EDEFAULT);
                return;
            case EiPackage.RESRC_POL__END_LEVEL:
                setEndLevel(END_LEVEL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.RESRC_POL__RESOURCE_TYPE:
                return resourceType != RESOURCE_TYPE_EDEFAULT;
            case EiPackage.RESRC_POL__ACTION_SET_NAME:
                return ACTION_SET_NAME_EDEFAULT == null ? actionSetName != null : !ACTION_SET_NAME_EDEFAULT.equals(actionSetName);
            case EiPackage.RESRC_POL__START_LEVEL:
                return startLevel != START_LEVEL_EDEFAULT;
            case EiPackage.RESRC_POL__END_LEVEL:
                return endLevel != END_LEVEL_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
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

} //ResrcPolImpl
