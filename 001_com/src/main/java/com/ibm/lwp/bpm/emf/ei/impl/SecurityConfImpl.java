package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.SecurityConf;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Security Conf</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.SecurityConfImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.SecurityConfImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.SecurityConfImpl#getConfAttr <em>Conf Attr</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.SecurityConfImpl#getConfType <em>Conf Type</em>}</li>
 * </ul>
 * </p>
 */
public class SecurityConfImpl extends EObjectImpl implements SecurityConf {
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
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getConfAttr() <em>Conf Attr</em>}' attribute.
	 * @see #getConfAttr()
	 */
	protected static final String CONF_ATTR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConfAttr() <em>Conf Attr</em>}' attribute.
	 * @see #getConfAttr()
	 */
	protected String confAttr = CONF_ATTR_EDEFAULT;

	/**
	 * The default value of the '{@link #getConfType() <em>Conf Type</em>}' attribute.
	 * @see #getConfType()
	 */
	protected static final int CONF_TYPE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getConfType() <em>Conf Type</em>}' attribute.
	 * @see #getConfType()
	 */
	protected int confType = CONF_TYPE_EDEFAULT;

	protected SecurityConfImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// IDs 0 name, 1 description, 2 confAttr and 3 confType are positions in this metaclass.
		// The notifications and every switch below must use the same numbers.
		return EiPackage.eINSTANCE.getSecurityConf();
	}

	public String getName() {
		return name;
	}

	/**
	 * The old value is kept so listeners see both values. The notification is built only when
	 * adapters are attached, and it is sent even if nothing changed.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SECURITY_CONF__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SECURITY_CONF__DESCRIPTION, oldDescription, description));
	}

	public String getConfAttr() {
		return confAttr;
	}

	public void setConfAttr(String newConfAttr) {
		String oldConfAttr = confAttr;
		confAttr = newConfAttr;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SECURITY_CONF__CONF_ATTR, oldConfAttr, confAttr));
	}

	public int getConfType() {
		return confType;
	}

	/**
	 * CONF_TYPE_EDEFAULT is -1, so assigning -1 makes eIsSet treat confType as unset.
	 */
	public void setConfType(int newConfType) {
		int oldConfType = confType;
		confType = newConfType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SECURITY_CONF__CONF_TYPE, oldConfType, confType));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SECURITY_CONF__NAME:
				return getName();
			case EiPackage.SECURITY_CONF__DESCRIPTION:
				return getDescription();
			case EiPackage.SECURITY_CONF__CONF_ATTR:
				return getConfAttr();
			case EiPackage.SECURITY_CONF__CONF_TYPE:
				// Boxed on read. eSet expects an Integer in return.
				return new Integer(getConfType());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SECURITY_CONF__NAME:
				setName((String)newValue);
				return;
			case EiPackage.SECURITY_CONF__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case EiPackage.SECURITY_CONF__CONF_ATTR:
				setConfAttr((String)newValue);
				return;
			case EiPackage.SECURITY_CONF__CONF_TYPE:
				// A non-Integer fails the cast. A null value throws NullPointerException on
				// unboxing.
				setConfType(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Defaults are restored through the setters, so listeners are notified as for an ordinary set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SECURITY_CONF__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EiPackage.SECURITY_CONF__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case EiPackage.SECURITY_CONF__CONF_ATTR:
				setConfAttr(CONF_ATTR_EDEFAULT);
				return;
			case EiPackage.SECURITY_CONF__CONF_TYPE:
				setConfType(CONF_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SECURITY_CONF__NAME:
				// The default is null, so any non-null string counts as set, the empty string
				// included.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EiPackage.SECURITY_CONF__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case EiPackage.SECURITY_CONF__CONF_ATTR:
				return CONF_ATTR_EDEFAULT == null ? confAttr != null : !CONF_ATTR_EDEFAULT.equals(confAttr);
			case EiPackage.SECURITY_CONF__CONF_TYPE:
				// For example, 0 is set but -1 is unset.
				return confType != CONF_TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy that has not been resolved prints only its identity, since its fields are not
		// loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", confAttr: ");
		result.append(confAttr);
		result.append(", confType: ");
		result.append(confType);
		result.append(')');
		return result.toString();
	}

} //SecurityConfImpl
