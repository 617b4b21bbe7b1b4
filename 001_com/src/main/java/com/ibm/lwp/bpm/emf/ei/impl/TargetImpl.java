/*
 * Keeps an EMF model object with a single string time and a list value that owns its TVal
 * children. The typed getters and setters hold the state. The reflective eGet, eSet, eUnset and
 * eIsSet methods switch on the feature ID and route to those accessors, while IDs they do not know
 * fall through to the dynamic handlers of EObjectImpl. The setter raises a SET notification only
 * when eNotificationRequired reports listeners, and the list builds itself on first use, so
 * callers never get a null list.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.TVal;
import com.ibm.lwp.bpm.emf.ei.Target;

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
 * An implementation of the model object '<em><b>Target</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.TargetImpl#getTime <em>Time</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.TargetImpl#getValue <em>Value</em>}</li>
 * </ul>
 */
public class TargetImpl extends EObjectImpl implements Target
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
	 * The cached value of the '{@link #getValue() <em>Value</em>}' containment reference list.
	 * @see #getValue()
	 */
	protected EList value = null;

	protected TargetImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getTarget();
	}

	public String getTime()
	{
		return time;
	}

	/**
	 * Stores the new time even if it equals the old one, then notifies with old and new values;
	 * null is accepted and counts as unset.
	 */
	public void setTime(String newTime)
	{
		String oldTime = time;
		time = newTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.TARGET__TIME, oldTime, time));
	}

	/**
	 * Built on the first call; as a containment list typed to TVal, adding an element makes this
	 * object its container and takes it from any earlier container.
	 */
	public EList getValue()
	{
		if (value == null)
		{
			value = new EObjectContainmentEList(TVal.class, this, EiPackage.TARGET__VALUE);
		}
		return value;
	}

	/**
	 * A non-negative ID names one of this object's features, so a TVal leaving value is dropped by
	 * basicRemove with no further inverse call; a negative ID means this object's own container
	 * link is being cut.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.TARGET__VALUE:
					return ((InternalEList)getValue()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.TARGET__TIME:
				return getTime();
			case EiPackage.TARGET__VALUE:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.TARGET__TIME:
				setTime((String)newValue);
				return;
			case EiPackage.TARGET__VALUE:
				// Whole-list replacement: the clear runs first, then the collection's elements are
				// added in their order.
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
			case EiPackage.TARGET__TIME:
				setTime(TIME_EDEFAULT);
				return;
			case EiPackage.TARGET__VALUE:
				getValue().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.TARGET__TIME:
				// With a null default this reduces to time != null.
				return TIME_EDEFAULT == null ? time != null : !TIME_EDEFAULT.equals(time);
			case EiPackage.TARGET__VALUE:
				// Reads the field rather than calling getValue, so a query never creates the list;
				// null and empty both count as unset.
				return value != null && !value.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// Proxies print only the base form; otherwise time is appended and the value list is left
		// out.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (time: ");
		result.append(time);
		result.append(')');
		return result.toString();
	}

}
