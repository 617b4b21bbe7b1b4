/*
 * Holds transport security settings as an EMF model object: a flag saying whether basic
 * authentication is required, plus references to a BasicAuth and an SSLConfig object. Typed
 * accessors keep the data in fields. The reflective eGet, eSet, eUnset and eIsSet methods route
 * feature IDs 0, 1 and 2 to those same accessors, so both paths share the fields and the change
 * notifications. The flag and the two references are independent here: setting the flag neither
 * creates nor checks a BasicAuth.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.SSLConfig;
import com.ibm.lwp.bpm.integration.TransportLayerSecurityConfig;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Transport Layer Security Config</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.TransportLayerSecurityConfigImpl#isRequiredBasicAuth <em>Required Basic Auth</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.TransportLayerSecurityConfigImpl#getBasicAuth <em>Basic Auth</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.TransportLayerSecurityConfigImpl#getSslConfig <em>Ssl Config</em>}</li>
 * </ul>
 * </p>
 */
public class TransportLayerSecurityConfigImpl extends EObjectImpl implements TransportLayerSecurityConfig {
	public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #isRequiredBasicAuth() <em>Required Basic Auth</em>}' attribute.
	 * @see #isRequiredBasicAuth()
	 */
	protected static final boolean	REQUIRED_BASIC_AUTH_EDEFAULT	= false;
	/**
	 * The cached value of the '{@link #isRequiredBasicAuth() <em>Required Basic Auth</em>}' attribute.
	 * @see #isRequiredBasicAuth()
	 */
	protected boolean				requiredBasicAuth				= REQUIRED_BASIC_AUTH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBasicAuth() <em>Basic Auth</em>}' reference.
	 * @see #getBasicAuth()
	 */
	protected BasicAuth				basicAuth						= null;

	/**
	 * The cached value of the '{@link #getSslConfig() <em>Ssl Config</em>}' reference.
	 * @see #getSslConfig()
	 */
	protected SSLConfig				sslConfig						= null;

	protected TransportLayerSecurityConfigImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getTransportLayerSecurityConfig();
	}

	public boolean isRequiredBasicAuth() {
		return requiredBasicAuth;
	}

	/**
	 * The old and new booleans go to the boolean form of ENotificationImpl, so listeners get them
	 * unboxed. Nothing is sent unless eNotificationRequired is true.
	 */
	public void setRequiredBasicAuth(boolean newRequiredBasicAuth) {
		boolean oldRequiredBasicAuth = requiredBasicAuth;
		requiredBasicAuth = newRequiredBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRequiredBasicAuth, requiredBasicAuth));
	}

	public BasicAuth getBasicAuth() {
		return basicAuth;
	}

	public void setBasicAuth(BasicAuth newBasicAuth) {
		BasicAuth oldBasicAuth = basicAuth;
		basicAuth = newBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBasicAuth, basicAuth));
	}

	public SSLConfig getSslConfig() {
		return sslConfig;
	}

	public void setSslConfig(SSLConfig newSslConfig) {
		SSLConfig oldSslConfig = sslConfig;
		sslConfig = newSslConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSslConfig, sslConfig));
	}

	/**
	 * The reflective API returns Object, so the flag is boxed to the shared Boolean.TRUE or
	 * Boolean.FALSE constants. Unknown IDs fall to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isRequiredBasicAuth() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getBasicAuth();
			case 2:
				return getSslConfig();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A null newValue for the flag throws NullPointerException when it is unboxed;
				// eUnset is the way to return the flag to false.
				setRequiredBasicAuth(((Boolean) newValue).booleanValue());
				return;
			case 1:
				setBasicAuth((BasicAuth) newValue);
				return;
			case 2:
				setSslConfig((SSLConfig) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRequiredBasicAuth(REQUIRED_BASIC_AUTH_EDEFAULT);
				return;
			case 1:
				// Clearing a reference stores null and fires a SET notification, the same as
				// calling the setter with null.
				setBasicAuth((BasicAuth) null);
				return;
			case 2:
				setSslConfig((SSLConfig) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The default is false, so the flag itself tells whether it differs from the
				// default. True means set; false means unset, even after an explicit
				// setRequiredBasicAuth(false).
				return requiredBasicAuth;
			case 1:
				return basicAuth != null;
			case 2:
				return sslConfig != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the flag is printed, for example ' (requiredBasicAuth: true)'. The BasicAuth and
	 * SSLConfig references are left out, and a proxy prints just the base form.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (requiredBasicAuth: ");
		result.append(requiredBasicAuth);
		result.append(')');
		return result.toString();
	}

} //TransportLayerSecurityConfigImpl
