/*
 * Holds the security settings of a web-service binding as an EMF model object: a basic-auth flag,
 * references to basic-auth, XML-encryption and XML-signature configuration objects, and a
 * spec-level string. Each typed setter stores the new value and, only when listeners are attached,
 * sends a SET notification carrying a feature number and the old and new values. The reflective
 * eGet, eSet, eUnset and eIsSet map a feature to the same numbers 0 to 4 and route to those
 * accessors, so generic EMF code and typed callers see the same state and the same events.
 * Features outside 0 to 4 fall through to EMF's dynamic storage.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.WebServiceSecurityConfig;
import com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig;
import com.ibm.lwp.bpm.integration.XMLEncryptionConfig;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class WebServiceSecurityConfigImpl extends EObjectImpl implements
		WebServiceSecurityConfig {
	public static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Acme Works, 5724-S28, " + "© Copyright Acme Works 2004"
			+ " - 2007 " + "- All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by " + "GSA ADP Schedule "
			+ "Contract with Acme Works.";

	/**
	 * Default for the flag; eUnset restores it and eIsSet compares against it, so a false flag
	 * counts as not set.
	 */
	protected static final boolean REQUIRED_BASIC_AUTH_EDEFAULT = false;

	protected boolean requiredBasicAuth = REQUIRED_BASIC_AUTH_EDEFAULT;

	/**
	 * The three reference fields start null, and their setters just swap the field and notify,
	 * with no inverse or containment bookkeeping.
	 */
	protected BasicAuth basicAuth = null;

	protected XMLEncryptionConfig xmlEncryptionConfig = null;

	protected XMLDigitalSignatureConfig xmlDigitalSignatureConfig = null;

	/**
	 * Null default for the spec level, so eIsSet treats any non-null value as set.
	 */
	protected static final String SPEC_LEVEL_EDEFAULT = null;

	protected String specLevel = SPEC_LEVEL_EDEFAULT;

	protected WebServiceSecurityConfigImpl() {
		super();
	}

	/**
	 * Gives EMF the metaclass from the package singleton; eDerivedStructuralFeatureID resolves the
	 * feature numbers used in the switches below against it.
	 */
	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getWebServiceSecurityConfig();
	}

	public boolean isRequiredBasicAuth() {
		return requiredBasicAuth;
	}

	/**
	 * The old value is captured before assignment so the notification can report both values, and
	 * eNotificationRequired skips building the event when no adapter listens. Feature number 0
	 * here must match case 0 in the reflective switches, as 1 to 4 must in the setters below.
	 */
	public void setRequiredBasicAuth(boolean newRequiredBasicAuth) {
		boolean oldRequiredBasicAuth = requiredBasicAuth;
		requiredBasicAuth = newRequiredBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldRequiredBasicAuth, requiredBasicAuth));
	}

	public BasicAuth getBasicAuth() {
		return basicAuth;
	}

	public void setBasicAuth(BasicAuth newBasicAuth) {
		BasicAuth oldBasicAuth = basicAuth;
		basicAuth = newBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					oldBasicAuth, basicAuth));
	}

	public XMLEncryptionConfig getXmlEncryptionConfig() {
		return xmlEncryptionConfig;
	}

	public void setXmlEncryptionConfig(XMLEncryptionConfig newXmlEncryptionConfig) {
		XMLEncryptionConfig oldXmlEncryptionConfig = xmlEncryptionConfig;
		xmlEncryptionConfig = newXmlEncryptionConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldXmlEncryptionConfig, xmlEncryptionConfig));
	}

	public XMLDigitalSignatureConfig getXmlDigitalSignatureConfig() {
		return xmlDigitalSignatureConfig;
	}

	public void setXmlDigitalSignatureConfig(
			XMLDigitalSignatureConfig newXmlDigitalSignatureConfig) {
		XMLDigitalSignatureConfig oldXmlDigitalSignatureConfig = xmlDigitalSignatureConfig;
		xmlDigitalSignatureConfig = newXmlDigitalSignatureConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldXmlDigitalSignatureConfig, xmlDigitalSignatureConfig));
	}

	public String getSpecLevel() {
		return specLevel;
	}

	public void setSpecLevel(String newSpecLevel) {
		String oldSpecLevel = specLevel;
		specLevel = newSpecLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4,
					oldSpecLevel, specLevel));
	}

	/**
	 * Returns the flag as Boolean.TRUE or Boolean.FALSE because the reflective API deals in
	 * Objects; resolve is only passed on to the dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isRequiredBasicAuth() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return getBasicAuth();
		case 2:
			return getXmlEncryptionConfig();
		case 3:
			return getXmlDigitalSignatureConfig();
		case 4:
			return getSpecLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong type raises
	 * ClassCastException; feature 0 needs a non-null Boolean to unbox.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setRequiredBasicAuth(((Boolean) newValue).booleanValue());
			return;
		case 1:
			setBasicAuth((BasicAuth) newValue);
			return;
		case 2:
			setXmlEncryptionConfig((XMLEncryptionConfig) newValue);
			return;
		case 3:
			setXmlDigitalSignatureConfig((XMLDigitalSignatureConfig) newValue);
			return;
		case 4:
			setSpecLevel((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the setters, so listeners still get a SET notification carrying the
	 * return to false or null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setRequiredBasicAuth(REQUIRED_BASIC_AUTH_EDEFAULT);
			return;
		case 1:
			setBasicAuth((BasicAuth) null);
			return;
		case 2:
			setXmlEncryptionConfig((XMLEncryptionConfig) null);
			return;
		case 3:
			setXmlDigitalSignatureConfig((XMLDigitalSignatureConfig) null);
			return;
		case 4:
			setSpecLevel(SPEC_LEVEL_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means differs from the default: after setRequiredBasicAuth(true) case 0 yields true, and
	 * after eUnset it yields false again. The spec-level case would use equals for a non-null
	 * default, but with the null default it reduces to a null check.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return requiredBasicAuth != REQUIRED_BASIC_AUTH_EDEFAULT;
		case 1:
			return basicAuth != null;
		case 2:
			return xmlEncryptionConfig != null;
		case 3:
			return xmlDigitalSignatureConfig != null;
		case 4:
			return SPEC_LEVEL_EDEFAULT == null ? specLevel != null
					: !SPEC_LEVEL_EDEFAULT.equals(specLevel);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the base text; otherwise the flag and spec level are appended, while
	 * the three references are left out.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (requiredBasicAuth: ");
		result.append(requiredBasicAuth);
		result.append(" specLevel: ");
		result.append(specLevel);
		result.append(')');
		return result.toString();
	}

}
