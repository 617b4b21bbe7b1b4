/*
 * Holds the settings for XML digital signing as an EMF model object: six string attributes for a
 * key alias, a key password and the canonicalization, digest, transform and encryption methods.
 * Every setter records the old value, assigns the new one and, only if adapters are listening,
 * emits a SET notification tagged with a feature number from 0 to 5. The reflective eGet, eSet,
 * eUnset and eIsSet dispatch on those same numbers to the typed accessors, so a change made either
 * way produces the same notification. Unknown features go to EMF's dynamic fallbacks, and nothing
 * here checks that a string names a real algorithm.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class XMLDigitalSignatureConfigImpl extends EObjectImpl implements XMLDigitalSignatureConfig {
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
	/**
	 * Every attribute default in this class is null; eUnset writes these back and eIsSet compares
	 * against them.
	 */
	protected static final String KEY_ALIAS_EDEFAULT = null;

	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	protected static final String KEY_PASSWORD_EDEFAULT = null;

	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	protected static final String CANONICALIZATION_METHOD_EDEFAULT = null;

	protected String canonicalizationMethod = CANONICALIZATION_METHOD_EDEFAULT;

	protected static final String MESSAGE_DIGEST_METHOD_EDEFAULT = null;

	protected String messageDigestMethod = MESSAGE_DIGEST_METHOD_EDEFAULT;

	protected static final String TRANSFORM_ALGORITHM_EDEFAULT = null;

	protected String transformAlgorithm = TRANSFORM_ALGORITHM_EDEFAULT;

	protected static final String ENCRYPTION_ALGORITHM_EDEFAULT = null;

	protected String encryptionAlgorithm = ENCRYPTION_ALGORITHM_EDEFAULT;

	/**
	 * Protected, so instances are created from within this package or by a subclass.
	 */
	protected XMLDigitalSignatureConfigImpl() {
		super();
	}

	/**
	 * Supplies the metaclass from the package singleton that eDerivedStructuralFeatureID uses to
	 * turn a feature into the numbers 0 to 5 below.
	 */
	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getXMLDigitalSignatureConfig();
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	/**
	 * Notification feature number 0 must stay aligned with case 0 of eGet, eSet, eUnset and
	 * eIsSet; the same pairing holds for numbers 1 to 5 in the setters below.
	 */
	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	/**
	 * The given String reference is stored as is, with no checking, and the notification carries
	 * both the previous and new values.
	 */
	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKeyPassword, keyPassword));
	}

	public String getCanonicalizationMethod() {
		return canonicalizationMethod;
	}

	public void setCanonicalizationMethod(String newCanonicalizationMethod) {
		String oldCanonicalizationMethod = canonicalizationMethod;
		canonicalizationMethod = newCanonicalizationMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCanonicalizationMethod, canonicalizationMethod));
	}

	public String getMessageDigestMethod() {
		return messageDigestMethod;
	}

	public void setMessageDigestMethod(String newMessageDigestMethod) {
		String oldMessageDigestMethod = messageDigestMethod;
		messageDigestMethod = newMessageDigestMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessageDigestMethod, messageDigestMethod));
	}

	public String getTransformAlgorithm() {
		return transformAlgorithm;
	}

	public void setTransformAlgorithm(String newTransformAlgorithm) {
		String oldTransformAlgorithm = transformAlgorithm;
		transformAlgorithm = newTransformAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTransformAlgorithm, transformAlgorithm));
	}

	public String getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}

	public void setEncryptionAlgorithm(String newEncryptionAlgorithm) {
		String oldEncryptionAlgorithm = encryptionAlgorithm;
		encryptionAlgorithm = newEncryptionAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEncryptionAlgorithm, encryptionAlgorithm));
	}

	/**
	 * All six features are Strings, so each case returns its field unchanged; resolve only matters
	 * to the dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getKeyAlias();
			case 1:
				return getKeyPassword();
			case 2:
				return getCanonicalizationMethod();
			case 3:
				return getMessageDigestMethod();
			case 4:
				return getTransformAlgorithm();
			case 5:
				return getEncryptionAlgorithm();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts to String, so a non-String value raises ClassCastException; null is accepted
	 * and leaves the feature counting as unset in eIsSet.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setKeyAlias((String)newValue);
				return;
			case 1:
				setKeyPassword((String)newValue);
				return;
			case 2:
				setCanonicalizationMethod((String)newValue);
				return;
			case 3:
				setMessageDigestMethod((String)newValue);
				return;
			case 4:
				setTransformAlgorithm((String)newValue);
				return;
			case 5:
				setEncryptionAlgorithm((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores the null defaults through the setters so that a notification still fires for each
	 * unset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case 1:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case 2:
				setCanonicalizationMethod(CANONICALIZATION_METHOD_EDEFAULT);
				return;
			case 3:
				setMessageDigestMethod(MESSAGE_DIGEST_METHOD_EDEFAULT);
				return;
			case 4:
				setTransformAlgorithm(TRANSFORM_ALGORITHM_EDEFAULT);
				return;
			case 5:
				setEncryptionAlgorithm(ENCRYPTION_ALGORITHM_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because every default is null, each case reduces to a non-null test: setKeyAlias("x") makes
	 * case 0 true, and eUnset makes it false again. The equals branch only comes into play if a
	 * default becomes non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case 1:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case 2:
				return CANONICALIZATION_METHOD_EDEFAULT == null ? canonicalizationMethod != null : !CANONICALIZATION_METHOD_EDEFAULT
						.equals(canonicalizationMethod);
			case 3:
				return MESSAGE_DIGEST_METHOD_EDEFAULT == null ? messageDigestMethod != null : !MESSAGE_DIGEST_METHOD_EDEFAULT
						.equals(messageDigestMethod);
			case 4:
				return TRANSFORM_ALGORITHM_EDEFAULT == null ? transformAlgorithm != null : !TRANSFORM_ALGORITHM_EDEFAULT
						.equals(transformAlgorithm);
			case 5:
				return ENCRYPTION_ALGORITHM_EDEFAULT == null ? encryptionAlgorithm != null : !ENCRYPTION_ALGORITHM_EDEFAULT
						.equals(encryptionAlgorithm);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the base text; otherwise all six fields are listed in declaration
	 * order, with a null field printed as "null" by StringBuffer.append.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keyAlias: ");
		result.append(keyAlias);
		result.append(", keyPassword: ");
		result.append(keyPassword);
		result.append(", canonicalizationMethod: ");
		result.append(canonicalizationMethod);
		result.append(", messageDigestMethod: ");
		result.append(messageDigestMethod);
		result.append(", transformAlgorithm: ");
		result.append(transformAlgorithm);
		result.append(", encryptionAlgorithm: ");
		result.append(encryptionAlgorithm);
		result.append(')');
		return result.toString();
	}

}
