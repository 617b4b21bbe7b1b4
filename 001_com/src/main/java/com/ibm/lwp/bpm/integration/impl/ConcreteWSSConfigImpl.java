/*
 * An EMF model object that holds a WSS configuration name and a reference to a BasicAuth object.
 * The typed setters store the value and, when eNotificationRequired() reports listeners, notify
 * them of a SET with the old and new values under feature ID 0 for the name or ID 1 for the
 * reference. The reflective eGet, eSet, eUnset and eIsSet methods route those two IDs to the typed
 * accessors, so generic EMF code and direct callers change the same fields and trigger the same
 * notifications. Unknown IDs go to the dynamic fallbacks.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteWSSConfig;
import com.ibm.lwp.bpm.integration.IntegrationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Concrete WSS Config</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.ConcreteWSSConfigImpl#getWssConfigName <em>Wss Config Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.ConcreteWSSConfigImpl#getBasicAuth <em>Basic Auth</em>}</li>
 * </ul>
 * </p>
 */
public class ConcreteWSSConfigImpl extends EObjectImpl implements ConcreteWSSConfig {
	public static final String COPYRIGHT = "Licensed Materials - Property " +
		"of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getWssConfigName() <em>Wss Config Name</em>}' attribute.
	 * @see #getWssConfigName()
	 */
	protected static final String WSS_CONFIG_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWssConfigName() <em>Wss Config Name</em>}' attribute.
	 * @see #getWssConfigName()
	 */
	protected String wssConfigName = WSS_CONFIG_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBasicAuth() <em>Basic Auth</em>}' reference.
	 * @see #getBasicAuth()
	 */
	protected BasicAuth basicAuth = null;

	protected ConcreteWSSConfigImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getConcreteWSSConfig();
	}

	public String getWssConfigName() {
		return wssConfigName;
	}

	public void setWssConfigName(String newWssConfigName) {
		String oldWssConfigName = wssConfigName;
		wssConfigName = newWssConfigName;
		// The previous value is captured first so the notification can report it; with no
		// listeners, the assignment happens silently.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			0, 
			oldWssConfigName, wssConfigName));
	}

	public BasicAuth getBasicAuth() {
		return basicAuth;
	}

	/**
	 * Only this field is assigned and at most one notification is sent; the given BasicAuth is
	 * held by reference, so later changes made to that object show through this config.
	 */
	public void setBasicAuth(BasicAuth newBasicAuth) {
		BasicAuth oldBasicAuth = basicAuth;
		basicAuth = newBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			1, oldBasicAuth, 
			basicAuth));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getWssConfigName();
			case 1:
				return getBasicAuth();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casting to String or BasicAuth rejects a mistyped value with a ClassCastException before
	 * anything is assigned.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setWssConfigName((String)newValue);
				return;
			case 1:
				setBasicAuth((BasicAuth)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting resets each feature to null through the setters, so listeners see the change as an
	 * ordinary SET notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setWssConfigName(WSS_CONFIG_NAME_EDEFAULT);
				return;
			case 1:
				setBasicAuth((BasicAuth)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default, the name counts as set exactly when it is non-null; for example, after
	 * setWssConfigName(null), eIsSet returns false for ID 0.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return WSS_CONFIG_NAME_EDEFAULT == null ? wssConfigName != null : !WSS_CONFIG_NAME_EDEFAULT.equals(wssConfigName);
			case 1:
				return basicAuth != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the superclass text; for resolved objects only the configuration name is
	 * added, not the BasicAuth reference.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (wssConfigName: ");
		result.append(wssConfigName);
		result.append(')');
		return result.toString();
	}

}
