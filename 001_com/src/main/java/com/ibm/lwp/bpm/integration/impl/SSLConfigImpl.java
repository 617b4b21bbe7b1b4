package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.SSLConfig;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>SSL Config</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.SSLConfigImpl#getKeyAlias <em>Key Alias</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.SSLConfigImpl#getKeyPassword <em>Key Password</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.SSLConfigImpl#getCertificateAlias <em>Certificate Alias</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.SSLConfigImpl#getCertificatePassword <em>Certificate Password</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.SSLConfigImpl#getSecurityLevel <em>Security Level</em>}</li>
 * </ul>
 * </p>
 */
public class SSLConfigImpl extends EObjectImpl implements SSLConfig {
	public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
	 * @see #getKeyAlias()
	 */
	protected static final String	KEY_ALIAS_EDEFAULT			= null;
	/**
	 * The cached value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
	 * @see #getKeyAlias()
	 */
	protected String				keyAlias					= KEY_ALIAS_EDEFAULT;
	/**
	 * The default value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 * @see #getKeyPassword()
	 */
	protected static final String	KEY_PASSWORD_EDEFAULT		= null;
	/**
	 * The cached value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 * @see #getKeyPassword()
	 */
	protected String				keyPassword					= KEY_PASSWORD_EDEFAULT;
	/**
	 * The default value of the '{@link #getCertificateAlias() <em>Certificate Alias</em>}' attribute.
	 * @see #getCertificateAlias()
	 */
	protected static final String	CERTIFICATE_ALIAS_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getCertificateAlias() <em>Certificate Alias</em>}' attribute.
	 * @see #getCertificateAlias()
	 */
	protected String				certificateAlias			= CERTIFICATE_ALIAS_EDEFAULT;
	/**
	 * The default value of the '{@link #getCertificatePassword() <em>Certificate Password</em>}' attribute.
	 * @see #getCertificatePassword()
	 */
	protected static final String	CERTIFICATE_PASSWORD_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getCertificatePassword() <em>Certificate Password</em>}' attribute.
	 * @see #getCertificatePassword()
	 */
	protected String				certificatePassword			= CERTIFICATE_PASSWORD_EDEFAULT;
	/**
	 * The default value of the '{@link #getSecurityLevel() <em>Security Level</em>}' attribute.
	 * @see #getSecurityLevel()
	 */
	protected static final int	SECURITY_LEVEL_EDEFAULT	= 0;
	/**
	 * The cached value of the '{@link #getSecurityLevel() <em>Security Level</em>}' attribute.
	 * @see #getSecurityLevel()
	 */
	protected int					securityLevel				= SECURITY_LEVEL_EDEFAULT;

	/**
	 * All string features start null and securityLevel starts at 0, so a new instance reports
	 * nothing as set.
	 */
	protected SSLConfigImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getSSLConfig();
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKeyPassword, keyPassword));
	}

	public String getCertificateAlias() {
		return certificateAlias;
	}

	public void setCertificateAlias(String newCertificateAlias) {
		String oldCertificateAlias = certificateAlias;
		certificateAlias = newCertificateAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCertificateAlias, certificateAlias));
	}

	public String getCertificatePassword() {
		return certificatePassword;
	}

	public void setCertificatePassword(String newCertificatePassword) {
		String oldCertificatePassword = certificatePassword;
		certificatePassword = newCertificatePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCertificatePassword, certificatePassword));
	}

	public int getSecurityLevel() {
		return securityLevel;
	}

	/**
	 * The int old and new values go into the notification as primitives. ID 4 must match case 4 in
	 * the reflective methods below.
	 */
	public void setSecurityLevel(int newSecurityLevel) {
		int oldSecurityLevel = securityLevel;
		securityLevel = newSecurityLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSecurityLevel, securityLevel));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getKeyAlias();
			case 1:
				return getKeyPassword();
			case 2:
				return getCertificateAlias();
			case 3:
				return getCertificatePassword();
			case 4:
				// Reflective access returns Object, so the primitive level is boxed into a new
				// Integer on every call.
				return new Integer(getSecurityLevel());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setKeyAlias((String) newValue);
				return;
			case 1:
				setKeyPassword((String) newValue);
				return;
			case 2:
				setCertificateAlias((String) newValue);
				return;
			case 3:
				setCertificatePassword((String) newValue);
				return;
			case 4:
				// newValue must be a non-null Integer. A null value throws NullPointerException
				// and any other type throws ClassCastException, in both cases before the field
				// changes.
				setSecurityLevel(((Integer) newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case 1:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case 2:
				setCertificateAlias(CERTIFICATE_ALIAS_EDEFAULT);
				return;
			case 3:
				setCertificatePassword(CERTIFICATE_PASSWORD_EDEFAULT);
				return;
			case 4:
				// Unsetting restores 0 through the setter, so listeners receive a SET to 0.
				setSecurityLevel(SECURITY_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * String features count as set when they are non-null, because their defaults are null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return KEY_ALIAS_EDEFAULT == null ?	keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case 1:
				return KEY_PASSWORD_EDEFAULT == null ?	keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case 2:
				return CERTIFICATE_ALIAS_EDEFAULT == null ?	certificateAlias != null : !CERTIFICATE_ALIAS_EDEFAULT.equals(certificateAlias);
			case 3:
				return CERTIFICATE_PASSWORD_EDEFAULT == null ?	certificatePassword != null : !CERTIFICATE_PASSWORD_EDEFAULT.equals(certificatePassword);
			case 4:
				// The level counts as set only when it differs from the default 0. For example,
				// setSecurityLevel(0) makes eIsSet report false, the same as never setting it.
				return securityLevel != SECURITY_LEVEL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// All five attributes are appended in field order.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keyAlias: ");
		result.append(keyAlias);
		result.append(", keyPassword: ");
		result.append(keyPassword);
		result.append(", certificateAlias: ");
		result.append(certificateAlias);
		result.append(", certificatePassword: ");
		result.append(certificatePassword);
		result.append(", securityLevel: ");
		result.append(securityLevel);
		result.append(')');
		return result.toString();
	}

} //SSLConfigImpl
