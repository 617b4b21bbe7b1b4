package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Value;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Value</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ValueImpl#getTime <em>Time</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ValueImpl#getActual <em>Actual</em>}</li>
 * </ul>
 */
public class ValueImpl extends EObjectImpl implements Value
{
	/**
	 * The default value of the '{@link #getTime() <em>Time</em>}' attribute.
	 * @see #getTime()
	 */
	protected static final String TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTime() <em>Time</em>}' attribute.
	 * @see #getTime()
	 */
	protected String time = TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getActual() <em>Actual</em>}' attribute.
	 * @see #getActual()
	 */
	protected static final double ACTUAL_EDEFAULT = 1.79769E308;

	/**
	 * The cached value of the '{@link #getActual() <em>Actual</em>}' attribute.
	 * @see #getActual()
	 */
	protected double actual = ACTUAL_EDEFAULT;

	/**
	 * Not public, so instances are created only within this package or by subclasses.
	 */
	protected ValueImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getValue();
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String newTime)
	{
		String oldTime = time;
		time = newTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.VALUE__TIME, oldTime, time));
	}

	public double getActual()
	{
		return actual;
	}

	/**
	 * ENotificationImpl receives primitive doubles here, so listeners see double old and new
	 * values.
	 */
	public void setActual(double newActual)
	{
		double oldActual = actual;
		actual = newActual;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.VALUE__ACTUAL, oldActual, actual));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUE__TIME:
				return getTime();
			case EiPackage.VALUE__ACTUAL:
				// The double is boxed for reflective access. eSet expects a Double in return.
				return new Double(getActual());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUE__TIME:
				setTime((String)newValue);
				return;
			case EiPackage.VALUE__ACTUAL:
				// A null newValue throws when unboxed, and a non-Double fails the cast.
				setActual(((Double)newValue).doubleValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUE__TIME:
				setTime(TIME_EDEFAULT);
				return;
			case EiPackage.VALUE__ACTUAL:
				// Unset restores ACTUAL_EDEFAULT, which is exactly the value eIsSet treats as
				// unset.
				setActual(ACTUAL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.VALUE__TIME:
				return TIME_EDEFAULT == null ? time != null : !TIME_EDEFAULT.equals(time);
			case EiPackage.VALUE__ACTUAL:
				// This is an exact double comparison. A stored value equal to the default reads as
				// unset, while NaN always reads as set.
				return actual != ACTUAL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (time: ");
		result.append(time);
		result.append(", actual: ");
		result.append(actual);
		result.append(')');
		return result.toString();
	}

} //ValueImpl
