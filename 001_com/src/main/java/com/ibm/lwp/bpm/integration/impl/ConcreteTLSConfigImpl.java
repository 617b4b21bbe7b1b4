/*
 * An EMF model object that holds a TLS configuration name and a reference to a BasicAuth object.
 * Each typed setter stores the new value and sends a SET notification with the old and new values,
 * but only when eNotificationRequired() is true; the name uses feature ID 0 and the reference uses
 * ID 1. The reflective eGet, eSet, eUnset and eIsSet methods map those same two IDs onto the typed
 * accessors, so both paths share the two fields and raise the same notifications. Any other
 * feature ID falls through to the dynamic fallbacks.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.IntegrationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Concrete TLS Config</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.ConcreteTLSConfigImpl#getTlsConfigName <em>Tls Config Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.ConcreteTLSConfigImpl#getBasicAuth <em>Basic Auth</em>}</li>
 * </ul>
 * </p>
 */
public class ConcreteTLSConfigImpl extends EObjectImpl implements ConcreteTLSConfig {
	public static final String COPYRIGHT = "Licensed Materials - Property " +
		"of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getTlsConfigName() <em>Tls Config Name</em>}' attribute.
	 * @see #getTlsConfigName()
	 */
	protected static final String TLS_CONFIG_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTlsConfigName() <em>Tls Config Name</em>}' attribute.
	 * @see #getTlsConfigName()
	 */
	protected String tlsConfigName = TLS_CONFIG_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBasicAuth() <em>Basic Auth</em>}' reference.
	 * @see #getBasicAuth()
	 */
	protected BasicAuth basicAuth = null;

	protected ConcreteTLSConfigImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getConcreteTLSConfig();
	}

	public String getTlsConfigName() {
		return tlsConfigName;
	}

	public void setTlsConfigName(String newTlsConfigName) {
		String oldTlsConfigName = tlsConfigName;
		tlsConfigName = newTlsConfigName;
		// The old value is read before the assignment so listeners get both values; when no
		// adapters are attached, the field changes without any notification.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			0, 
			oldTlsConfigName, tlsConfigName));
	}

	public BasicAuth getBasicAuth() {
		return basicAuth;
	}

	public void setBasicAuth(BasicAuth newBasicAuth) {
		BasicAuth oldBasicAuth = basicAuth;
		basicAuth = newBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			1, oldBasicAuth, 
			basicAuth));
	}

	/**
	 * The resolve flag is only passed on to eDynamicGet, so the BasicAuth reference comes back
	 * exactly as it was stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTlsConfigName();
			case 1:
				return getBasicAuth();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value of the wrong type for ID 0 or ID 1 fails with a ClassCastException before any field
	 * is changed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTlsConfigName((String)newValue);
				return;
			case 1:
				setBasicAuth((BasicAuth)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTlsConfigName(TLS_CONFIG_NAME_EDEFAULT);
				return;
			case 1:
				setBasicAuth((BasicAuth)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because TLS_CONFIG_NAME_EDEFAULT is null, case 0 reduces to a non-null check: any non-null
	 * name counts as set, and setting null, including through eUnset, makes it unset again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return TLS_CONFIG_NAME_EDEFAULT == null ? tlsConfigName != null : !TLS_CONFIG_NAME_EDEFAULT.equals(tlsConfigName);
			case 1:
				return basicAuth != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the superclass text; otherwise only the configuration name is appended,
	 * and the BasicAuth reference never appears.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tlsConfigName: ");
		result.append(tlsConfigName);
		result.append(')');
		return result.toString();
	}

}
