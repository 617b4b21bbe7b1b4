package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ScheduleActionTime;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ScheduleActionTimeImpl extends EObjectImpl implements ScheduleActionTime
{

    /**
     * The default value of the '{@link #getActionTime() <em>Action Time</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getActionTime()
     * @generated
     * @ordered
     */
    protected static final String ACTION_TIME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getActionTime() <em>Action Time</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getActionTime()
     * @generated
     * @ordered
     */
    protected String actionTime = ACTION_TIME_EDEFAULT;

    /**
     * The default value of the '{@link #getStatus() <em>Status</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStatus()
     * @generated
     * @ordered
     */
    protected static final int STATUS_EDEFAULT = -32768;

    /**
     * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStatus()
     * @generated
     * @ordered
     */
    protected int status = STATUS_EDEFAULT;

    /**
     * The default value of the '{@link #getCountNUM() <em>Count NUM</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCountNUM()
     * @generated
     * @ordered
     */
    protected static final long COUNT_NUM_EDEFAULT = -1L;

    /**
     * The cached value of the '{@link #getCountNUM() <em>Count NUM</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCountNUM()
     * @generated
     * @ordered
     */
    protected long countNUM = COUNT_NUM_EDEFAULT;

    /**
     * The default value of the '{@link #getRollUpTime() <em>Roll Up Time</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRollUpTime()
     * @generated
     * @ordered
     */
    protected static final long ROLL_UP_TIME_EDEFAULT = 0L;

    /**
     * The cached value of the '{@link #getRollUpTime() <em>Roll Up Time</em>}' attribute
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRollUpTime()
     * @generated
     * @ordered
     */
    protected long rollUpTime = ROLL_UP_TIME_EDEFAULT;

    protected ScheduleActionTimeImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return EiPackage.eINSTANCE.getScheduleActionTime();
    }

    public String getActionTime()
    {
        return actionTime;
    }

    public void setActionTime(String newActionTime)
    {
        String oldActionTime = actionTime;
        actionTime = newActionTime;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCHEDULE_ACTION_TIME__ACTION_TIME, oldActionTime, actionTime));
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int newStatus)
    {
        int oldStatus = status;
        status = newStatus;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCHEDULE_ACTION_TIME__STATUS, oldStatus, status));
    }

    public long getCountNUM()
    {
        return countNUM;
    }

    public void setCountNUM(long newCountNUM)
    {
        long oldCountNUM = countNUM;
        countNUM = newCountNUM;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCHEDULE_ACTION_TIME__COUNT_NUM, oldCountNUM, countNUM));
    }

    public long getRollUpTime()
    {
        return rollUpTime;
    }

    public void setRollUpTime(long newRollUpTime)
    {
        long oldRollUpTime = rollUpTime;
        rollUpTime = newRollUpTime;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCHEDULE_ACTION_TIME__ROLL_UP_TIME, oldRollUpTime, rollUpTime));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.SCHEDULE_ACTION_TIME__ACTION_TIME:
                return getActionTime();
            case EiPackage.SCHEDULE_ACTION_TIME__STATUS:
                return new Integer(getStatus());
            case EiPackage.SCHEDULE_ACTION_TIME__COUNT_NUM:
                return new Long(getCountNUM());
            case EiPackage.SCHEDULE_ACTION_TIME__ROLL_UP_TIME:
                return new Long(getRollUpTime());
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.SCHEDULE_ACTION_TIME__ACTION_TIME:
                setActionTime((String)newValue);
                return;
            case EiPackage.SCHEDULE_ACTION_TIME__STATUS:
                setStatus(((Integer)newValue).intValue());
                return;
            case EiPackage.SCHEDULE_ACTION_TIME__COUNT_NUM:
                setCountNUM(((Long)newValue).longValue());
                return;
            case EiPackage.SCHEDULE_ACTION_TIME__ROLL_UP_TIME:
                setRollUpTime(((Long)newValue).longValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.SCHEDULE_ACTION_TIME__ACTION_TIME:
                setActionTime(ACTION_TIME_EDEFAULT);
                return;
            case EiPackage.SCHEDULE_ACTION_TIME__STATUS:
                setStatus(STATUS_EDEFAULT);
                return;
            case EiPackage.SCHEDULE_ACTION_TIME__COUNT_NUM:
                setCountNUM(COUNT_NUM_EDEFAULT);
                return;
            case EiPackage.SCHEDULE_ACTION_TIME__ROLL_UP_TIME:
                setRollUpTime(ROLL_UP_TIME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.SCHEDULE_ACTION_TIME__ACTION_TIME:
                return ACTION_TIME_EDEFAULT == null ? actionTime != null : !ACTION_TIME_EDEFAULT.equals(actionTime);
            case EiPackage.SCHEDULE_ACTION_TIME__STATUS:
                return status != STATUS_EDEFAULT;
            case EiPackage.SCHEDULE_ACTION_TIME__COUNT_NUM:
                return countNUM != COUNT_NUM_EDEFAULT;
            case EiPackage.SCHEDULE_ACTION_TIME__ROLL_UP_TIME:
                return rollUpTime != ROLL_UP_TIME_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (actionTime: ");
        result.append(actionTime);
        result.append(", status: ");
        result.append(status);
        result.append(", countNUM: ");
        result.append(countNUM);
        result.append(", rollUpTime: ");
        result.append(rollUpTime);
        result.append(')');
        return result.toString();
    }

} //ScheduleActionTimeImpl
