package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;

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
 * An implementation of the model object '<em><b>MTemplate Values</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateValuesImpl#getTimeInterval <em>Time Interval</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateValuesImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class MTemplateValuesImpl extends EObjectImpl
        implements MTemplateValues
{
    /**
     * The default value of the '{@link #getTimeInterval() <em>Time Interval</em>}' attribute.
     * @see #getTimeInterval()
     */
    protected static final int TIME_INTERVAL_EDEFAULT = -1;

    /**
     * The cached value of the '{@link #getTimeInterval() <em>Time Interval</em>}' attribute.
     * @see #getTimeInterval()
     */
    protected int timeInterval = TIME_INTERVAL_EDEFAULT;

    /**
     * The cached value of the '{@link #getValue() <em>Value</em>}' containment reference list.
     * @see #getValue()
     */
    protected EList value = null;

    protected MTemplateValuesImpl()
    {
        super();
    }

    /**
     * Feature 0 is timeInterval and feature 1 is the value list. The switch cases, the
     * notification ID and the ID given to the containment list all depend on this order.
     */
    protected EClass eStaticClass()
    {
        return EiPackage.eINSTANCE.getMTemplateValues();
    }

    /**
     * Returns the value of the '<em><b>Time Interval</b></em>' attribute.
     * @return the value of the '<em>Time Interval</em>' attribute.
     * @see #setTimeInterval(int)
     */
    public int getTimeInterval()
    {
        return timeInterval;
    }

    /**
     * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateValuesImpl#getTimeInterval <em>Time Interval</em>}' attribute.
     * @param newTimeInterval the new value of the '<em>Time Interval</em>' attribute.
     * @see #getTimeInterval()
     */
    public void setTimeInterval(int newTimeInterval)
    {
        // The old value is kept for the notification, which is built only when adapters listen.
        // Setting the same value still notifies.
        int oldTimeInterval = timeInterval;
        timeInterval = newTimeInterval;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_VALUES__TIME_INTERVAL, oldTimeInterval, timeInterval));
    }

    /**
     * Returns the value of the '<em><b>Value</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.lwp.bpm.emf.ei.MTemplateValue}.
     * @return the value of the '<em>Value</em>' containment reference list.
     */
    public EList getValue()
    {
        // The list is created on first access. eIsSet reads the field directly, so checking it
        // never creates the list.
        if (value == null)
        {
            // ID 1 ties the list to the containment feature. Adding an element makes this object
            // its container and takes it out of any previous container.
            value = new EObjectContainmentEList(MTemplateValue.class, this, EiPackage.MTEMPLATE_VALUES__VALUE);
        }
        return value;
    }

    /**
     * Called when a contained object detaches. A non-negative ID names one of this object's own
     * features. A negative ID refers to the link to this object's container, which is cleared
     * instead.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case EiPackage.MTEMPLATE_VALUES__VALUE:
                    // basicRemove takes the element out without calling back into it, and adds its
                    // notification to msgs.
                    return ((InternalEList)getValue()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUES__TIME_INTERVAL:
                return new Integer(getTimeInterval());
            case EiPackage.MTEMPLATE_VALUES__VALUE:
                return getValue();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUES__TIME_INTERVAL:
                // Expects an Integer. A null value throws NullPointerException.
                setTimeInterval(((Integer)newValue).intValue());
                return;
            case EiPackage.MTEMPLATE_VALUES__VALUE:
                // Replaces the whole contents: the list is cleared first, then refilled in the
                // order given. A null value throws only after the list has already been emptied.
                getValue().clear();
                getValue().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUES__TIME_INTERVAL:
                setTimeInterval(TIME_INTERVAL_EDEFAULT);
                return;
            case EiPackage.MTEMPLATE_VALUES__VALUE:
                // Leaves an empty list in place rather than null. eIsSet treats both the same way.
                getValue().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUES__TIME_INTERVAL:
                // -1 is both the default and the "unset" marker, so setTimeInterval(-1) reads as
                // unset.
                return timeInterval != TIME_INTERVAL_EDEFAULT;
            case EiPackage.MTEMPLATE_VALUES__VALUE:
                // A list that is empty or was never created counts as unset.
                return value != null && !value.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if (eIsProxy()) return super.toString();

        // Only timeInterval is printed. The contained value list is left out.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (timeInterval: ");
        result.append(timeInterval);
        result.append(')');
        return result.toString();
    }

} //MTemplateValuesImpl
