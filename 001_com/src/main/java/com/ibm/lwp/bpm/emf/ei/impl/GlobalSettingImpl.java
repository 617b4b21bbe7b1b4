package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.GlobalSetting;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Global Setting</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.GlobalSettingImpl#getKey <em>Key</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.GlobalSettingImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class GlobalSettingImpl extends EObjectImpl implements GlobalSetting {
	/**
	 * The default value of the '{@link #getKey() <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKey()
	 * @ordered
	 */
	protected static final String KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKey() <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKey()
	 * @ordered
	 */
	protected String key = KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @ordered
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @ordered
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * Protected, so instances can be created only from this package or a subclass.
	 */
	protected GlobalSettingImpl() {
		super();
	}

	/**
	 * The feature IDs used by the reflective switches below are resolved against the EClass
	 * returned here.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getGlobalSetting();
	}

	public String getKey() {
		return key;
	}

	/**
	 * The old key is captured before assignment so the SET notification reports both values.
	 * Listeners are notified only when eNotificationRequired() is true, with no equality check.
	 */
	public void setKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.GLOBAL_SETTING__KEY, oldKey, key));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.GLOBAL_SETTING__VALUE, oldValue, value));
	}

	/**
	 * Features not listed fall through to eDynamicGet. The resolve flag has no effect on these
	 * String attributes.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.GLOBAL_SETTING__KEY:
				return getKey();
			case EiPackage.GLOBAL_SETTING__VALUE:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is neither a String nor null throws ClassCastException before the field
	 * changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.GLOBAL_SETTING__KEY:
				setKey((String)newValue);
				return;
			case EiPackage.GLOBAL_SETTING__VALUE:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes null through the normal setter, so listeners receive a SET notification
	 * rather than an UNSET one.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.GLOBAL_SETTING__KEY:
				setKey(KEY_EDEFAULT);
				return;
			case EiPackage.GLOBAL_SETTING__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Both defaults are null, so a key or value counts as set only while non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.GLOBAL_SETTING__KEY:
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case EiPackage.GLOBAL_SETTING__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form. Otherwise nulls print as "null", e.g. " (key: k,
	 * value: null)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		result.append(key);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //GlobalSettingImpl
