/*
 * Holds the settings for XML encryption as an EMF model object: an alias and password, the names
 * of data and key encryption algorithms, and an int encryption target. Setters assign the value
 * and, when adapters listen, send a SET notification with a feature number from 0 to 4, and the
 * reflective methods dispatch on those same numbers. The int target is boxed to Integer for
 * reflective reads and unboxed on reflective writes, while the four strings pass through
 * unchanged. Features beyond 0 to 4 go to EMF's dynamic fallbacks.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.XMLEncryptionConfig;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class XMLEncryptionConfigImpl extends EObjectImpl implements XMLEncryptionConfig {
	public static final String COPYRIGHT = 
		"Licensed Materials - " +
		"Property of Acme Works, 5724-S28, " +
		"© Copyright Acme Works 2004" +
		" - 2007 " +
		"- All Rights reserved. US " +
		"Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by " +
		"GSA ADP Schedule " +
		"Contract with Acme Works.";


	protected static final String ALIAS_EDEFAULT = null;

	protected String alias = ALIAS_EDEFAULT;

	protected static final String PASSWORD_EDEFAULT = null;

	protected String password = PASSWORD_EDEFAULT;

	protected static final String DATA_ENCRYPTION_ALGORITHM_EDEFAULT = null;

	protected String dataEncryptionAlgorithm = DATA_ENCRYPTION_ALGORITHM_EDEFAULT;

	protected static final String KEY_ENCRYPTION_ALGORITHM_EDEFAULT = null;

	protected String keyEncryptionAlgorithm = KEY_ENCRYPTION_ALGORITHM_EDEFAULT;

	/**
	 * Default target of 0; since eIsSet compares against it, explicitly setting 0 looks the same
	 * as never setting the target.
	 */
	protected static final int ENCRYPT_TARGET_EDEFAULT = 0;

	protected int encryptTarget = ENCRYPT_TARGET_EDEFAULT;

	protected XMLEncryptionConfigImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getXMLEncryptionConfig();
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * Feature number 0 here, and 1 to 4 in the setters below, must match the case numbers in the
	 * reflective switches.
	 */
	public void setAlias(String newAlias) {
		String oldAlias = alias;
		alias = newAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAlias, alias));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPassword, password));
	}

	public String getDataEncryptionAlgorithm() {
		return dataEncryptionAlgorithm;
	}

	public void setDataEncryptionAlgorithm(String newDataEncryptionAlgorithm) {
		String oldDataEncryptionAlgorithm = dataEncryptionAlgorithm;
		dataEncryptionAlgorithm = newDataEncryptionAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataEncryptionAlgorithm, dataEncryptionAlgorithm));
	}

	public String getKeyEncryptionAlgorithm() {
		return keyEncryptionAlgorithm;
	}

	public void setKeyEncryptionAlgorithm(String newKeyEncryptionAlgorithm) {
		String oldKeyEncryptionAlgorithm = keyEncryptionAlgorithm;
		keyEncryptionAlgorithm = newKeyEncryptionAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldKeyEncryptionAlgorithm, keyEncryptionAlgorithm));
	}

	public int getEncryptTarget() {
		return encryptTarget;
	}

	/**
	 * Uses the int form of the notification, so listeners receive the old and new targets as ints
	 * rather than boxed objects.
	 */
	public void setEncryptTarget(int newEncryptTarget) {
		int oldEncryptTarget = encryptTarget;
		encryptTarget = newEncryptTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEncryptTarget, encryptTarget));
	}

	/**
	 * Only the target needs boxing, done with new Integer; the string features are returned as
	 * stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAlias();
			case 1:
				return getPassword();
			case 2:
				return getDataEncryptionAlgorithm();
			case 3:
				return getKeyEncryptionAlgorithm();
			case 4:
				return new Integer(getEncryptTarget());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Case 4 expects a non-null Integer to unbox, while the string cases accept null, which eIsSet
	 * then reports as unset.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAlias((String)newValue);
				return;
			case 1:
				setPassword((String)newValue);
				return;
			case 2:
				setDataEncryptionAlgorithm((String)newValue);
				return;
			case 3:
				setKeyEncryptionAlgorithm((String)newValue);
				return;
			case 4:
				setEncryptTarget(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Every reset goes through a setter, so listeners are notified of the return to null or 0.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAlias(ALIAS_EDEFAULT);
				return;
			case 1:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 2:
				setDataEncryptionAlgorithm(DATA_ENCRYPTION_ALGORITHM_EDEFAULT);
				return;
			case 3:
				setKeyEncryptionAlgorithm(KEY_ENCRYPTION_ALGORITHM_EDEFAULT);
				return;
			case 4:
				setEncryptTarget(ENCRYPT_TARGET_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * For the target: setEncryptTarget(2) makes case 4 true, eUnset writes 0 and makes it false,
	 * and setEncryptTarget(0) also yields false. The string cases reduce to non-null tests because
	 * their defaults are null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case 1:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 2:
				return DATA_ENCRYPTION_ALGORITHM_EDEFAULT == null ? dataEncryptionAlgorithm != null : !DATA_ENCRYPTION_ALGORITHM_EDEFAULT
						.equals(dataEncryptionAlgorithm);
			case 3:
				return KEY_ENCRYPTION_ALGORITHM_EDEFAULT == null ? keyEncryptionAlgorithm != null : !KEY_ENCRYPTION_ALGORITHM_EDEFAULT
						.equals(keyEncryptionAlgorithm);
			case 4:
				return encryptTarget != ENCRYPT_TARGET_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the base text; otherwise all five fields are appended in declaration
	 * order, with the target written as a decimal int.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alias: ");
		result.append(alias);
		result.append(", password: ");
		result.append(password);
		result.append(", dataEncryptionAlgorithm: ");
		result.append(dataEncryptionAlgorithm);
		result.append(", keyEncryptionAlgorithm: ");
		result.append(keyEncryptionAlgorithm);
		result.append(", encryptTarget: ");
		result.append(encryptTarget);
		result.append(')');
		return result.toString();
	}

}
