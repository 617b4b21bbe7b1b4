package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.UserAttribute;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>User Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.UserAttributeImpl#getAttribute <em>Attribute</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.UserAttributeImpl#getLabelKey <em>Label Key</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.UserAttributeImpl#getOrdinal <em>Ordinal</em>}</li>
 * </ul>
 */
public class UserAttributeImpl extends EObjectImpl implements UserAttribute
{
	/**
	 * The default value of the '{@link #getAttribute() <em>Attribute</em>}' attribute.
	 * @see #getAttribute()
	 */
	protected static final String ATTRIBUTE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttribute() <em>Attribute</em>}' attribute.
	 * @see #getAttribute()
	 */
	protected String attribute = ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLabelKey() <em>Label Key</em>}' attribute.
	 * @see #getLabelKey()
	 */
	protected static final String LABEL_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabelKey() <em>Label Key</em>}' attribute.
	 * @see #getLabelKey()
	 */
	protected String labelKey = LABEL_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrdinal() <em>Ordinal</em>}' attribute.
	 * @see #getOrdinal()
	 */
	protected static final int ORDINAL_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getOrdinal() <em>Ordinal</em>}' attribute.
	 * @see #getOrdinal()
	 */
	protected int ordinal = ORDINAL_EDEFAULT;

	/**
	 * Not public, so instances are created only within this package or by subclasses.
	 */
	protected UserAttributeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getUserAttribute();
	}

	public String getAttribute()
	{
		return attribute;
	}

	public void setAttribute(String newAttribute)
	{
		String oldAttribute = attribute;
		attribute = newAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.USER_ATTRIBUTE__ATTRIBUTE, oldAttribute, attribute));
	}

	public String getLabelKey()
	{
		return labelKey;
	}

	public void setLabelKey(String newLabelKey)
	{
		String oldLabelKey = labelKey;
		labelKey = newLabelKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.USER_ATTRIBUTE__LABEL_KEY, oldLabelKey, labelKey));
	}

	public int getOrdinal()
	{
		return ordinal;
	}

	/**
	 * ENotificationImpl receives primitive ints here, so listeners see int old and new values
	 * rather than boxed ones.
	 */
	public void setOrdinal(int newOrdinal)
	{
		int oldOrdinal = ordinal;
		ordinal = newOrdinal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.USER_ATTRIBUTE__ORDINAL, oldOrdinal, ordinal));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Feature IDs 0, 1 and 2 map to attribute, labelKey and ordinal. They must match the IDs
		// used in the setters' notifications.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.USER_ATTRIBUTE__ATTRIBUTE:
				return getAttribute();
			case EiPackage.USER_ATTRIBUTE__LABEL_KEY:
				return getLabelKey();
			case EiPackage.USER_ATTRIBUTE__ORDINAL:
				// The int is boxed for reflective access. eSet expects an Integer in return.
				return new Integer(getOrdinal());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.USER_ATTRIBUTE__ATTRIBUTE:
				setAttribute((String)newValue);
				return;
			case EiPackage.USER_ATTRIBUTE__LABEL_KEY:
				setLabelKey((String)newValue);
				return;
			case EiPackage.USER_ATTRIBUTE__ORDINAL:
				// A null newValue throws when unboxed, and a non-Integer fails the cast.
				setOrdinal(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.USER_ATTRIBUTE__ATTRIBUTE:
				setAttribute(ATTRIBUTE_EDEFAULT);
				return;
			case EiPackage.USER_ATTRIBUTE__LABEL_KEY:
				setLabelKey(LABEL_KEY_EDEFAULT);
				return;
			case EiPackage.USER_ATTRIBUTE__ORDINAL:
				// Unset restores -1, which eIsSet treats as not set.
				setOrdinal(ORDINAL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.USER_ATTRIBUTE__ATTRIBUTE:
				// With a null default this reduces to attribute != null, so an empty string counts
				// as set.
				return ATTRIBUTE_EDEFAULT == null ? attribute != null : !ATTRIBUTE_EDEFAULT.equals(attribute);
			case EiPackage.USER_ATTRIBUTE__LABEL_KEY:
				// The same rule applies to labelKey: any non-null value, including an empty
				// string, counts as set.
				return LABEL_KEY_EDEFAULT == null ? labelKey != null : !LABEL_KEY_EDEFAULT.equals(labelKey);
			case EiPackage.USER_ATTRIBUTE__ORDINAL:
				// Ordinal counts as set only when it differs from -1. Explicitly storing -1
				// therefore reads as unset.
				return ordinal != ORDINAL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		if (eIsProxy()) return super.toString();

		// The base text is followed by all three attributes; null strings print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (attribute: ");
		result.append(attribute);
		result.append(", labelKey: ");
		result.append(labelKey);
		result.append(", ordinal: ");
		result.append(ordinal);
		result.append(')');
		return result.toString();
	}

} //UserAttributeImpl
