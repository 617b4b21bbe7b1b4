/*
 * Holds the settings of one data-source model object: ten string attributes and one Operation
 * reference, each with a typed getter and setter. Every setter stores the new value and, when
 * listeners are attached, sends a SET notification carrying the old value, the new value and a
 * feature ID from 0 to 10. The reflective methods eGet, eSet, eUnset and eIsSet map a feature to
 * that same numeric ID and route the call to the typed accessors, so the IDs used in the setters
 * and in every switch must stay in step. Any feature outside 0 to 10 falls through to the base
 * class's dynamic handling.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.Operation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Listener support and the proxy machinery come from EObjectImpl; this class adds only the eleven
 * stored features and their reflective routing.
 */
public class DataSourceAttrImpl extends EObjectImpl implements DataSourceAttr {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

	/**
	 * Protected, so only this package and subclasses can call new on it; every field starts at its
	 * declared default, which is null for all eleven.
	 */
	protected DataSourceAttrImpl() {
		super();
	}

	/**
	 * Returns the model class for this type from the package singleton; EMF's reflective lookups
	 * use it as this object's class metadata.
	 */
	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getDataSourceAttr();
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getTargetNamespace()
	 */
	public String getTargetNamespace() {
		return targetNamespace;
	}

	/** The targetNamespace. */
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;
	/** The Constant TARGET_NAMESPACE_EDEFAULT. */
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setTargetNamespace(java.lang.String)
	 */
	public void setTargetNamespace(String newTargetNamespace) {
		// The old value is captured before the overwrite so the notification can report both. No
		// equality check is made, so setting the same value again still notifies. For example,
		// with targetNamespace null, setTargetNamespace("urn:a") sends SET for feature 0 with old
		// null and new "urn:a".
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		// eNotificationRequired avoids building a notification object when nothing is listening;
		// the field is updated either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetNamespace, targetNamespace));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getEncodingStyleURI()
	 */
	public String getEncodingStyleURI() {
		return encodingStyleURI;
	}

	/** The encodingStyleURI. */
	protected String encodingStyleURI = ENCODING_STYLE_URI_EDEFAULT;
	/** The Constant ENCODING_STYLE_URI_EDEFAULT. */
	protected static final String ENCODING_STYLE_URI_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setEncodingStyleURI(java.lang.String)
	 */
	public void setEncodingStyleURI(String newEncodingStyleURI) {
		// Same pattern under feature ID 1, which must match case 1 in eGet, eSet, eUnset and
		// eIsSet.
		String oldEncodingStyleURI = encodingStyleURI;
		encodingStyleURI = newEncodingStyleURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEncodingStyleURI, encodingStyleURI));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getEndpoint()
	 */
	public String getEndpoint() {
		return endpoint;
	}

	/** The endpoint. */
	protected String endpoint = ENDPOINT_EDEFAULT;
	/** The Constant ENDPOINT_EDEFAULT. */
	protected static final String ENDPOINT_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setEndpoint(java.lang.String)
	 */
	public void setEndpoint(String newEndpoint) {
		// Feature ID 2; a null argument is stored as given and then reads as unset in eIsSet,
		// because the default is also null.
		String oldEndpoint = endpoint;
		endpoint = newEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndpoint, endpoint));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getWsdlLocation()
	 */
	public String getWsdlLocation() {
		return wsdlLocation;
	}

	/** The wsdlLocation. */
	protected String wsdlLocation = WSDL_LOCATION_EDEFAULT;
	/** The Constant WSDL_LOCATION_EDEFAULT. */
	protected static final String WSDL_LOCATION_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setWsdlLocation(java.lang.String)
	 */
	public void setWsdlLocation(String newWsdlLocation) {
		// Feature ID 3; the value is stored as given, with no parsing or checking of its form.
		String oldWsdlLocation = wsdlLocation;
		wsdlLocation = newWsdlLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldWsdlLocation, wsdlLocation));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getServiceName()
	 */
	public String getServiceName() {
		return serviceName;
	}

	/** The serviceName. */
	protected String serviceName = SERVICE_NAME_EDEFAULT;
	/** The Constant SERVICE_NAME_EDEFAULT. */
	protected static final String SERVICE_NAME_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setServiceName(java.lang.String)
	 */
	public void setServiceName(String newServiceName) {
		// Feature ID 4, with the same store-then-notify order as the other setters.
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldServiceName, serviceName));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getServiceNamespace()
	 */
	public String getServiceNamespace() {
		return serviceNamespace;
	}

	/** The serviceNamespace. */
	protected String serviceNamespace = SERVICE_NAMESPACE_EDEFAULT;
	/** The Constant SERVICE_NAMESPACE_EDEFAULT. */
	protected static final String SERVICE_NAMESPACE_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setServiceNamespace(java.lang.String)
	 */
	public void setServiceNamespace(String newServiceNamespace) {
		// Feature ID 5; changing this value does not touch serviceName or any other field.
		String oldServiceNamespace = serviceNamespace;
		serviceNamespace = newServiceNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldServiceNamespace, serviceNamespace));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getPortName()
	 */
	public String getPortName() {
		return portName;
	}

	/** The portName. */
	protected String portName = PORT_NAME_EDEFAULT;
	/** The Constant PORT_NAME_EDEFAULT. */
	protected static final String PORT_NAME_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setPortName(java.lang.String)
	 */
	public void setPortName(String newPortName) {
		// Feature ID 6, stored and notified like the other string attributes.
		String oldPortName = portName;
		portName = newPortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPortName, portName));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getRequestSecurityConfigName()
	 */
	public String getRequestSecurityConfigName() {
		return requestSecurityConfigName;
	}

	/** The requestSecurityConfigName. */
	protected String requestSecurityConfigName = REQUEST_SECURITY_CONFIG_NAME_EDEFAULT;
	/** The Constant REQUEST_SECURITY_CONFIG_NAME_EDEFAULT. */
	protected static final String REQUEST_SECURITY_CONFIG_NAME_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setRequestSecurityConfigName(java.lang.String)
	 */
	public void setRequestSecurityConfigName(String newRequestSecurityConfigName) {
		// Feature ID 7, stored independently of the response setting under ID 8.
		String oldRequestSecurityConfigName = requestSecurityConfigName;
		requestSecurityConfigName = newRequestSecurityConfigName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldRequestSecurityConfigName, requestSecurityConfigName));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getResponseSecurityConfigName()
	 */
	public String getResponseSecurityConfigName() {
		return responseSecurityConfigName;
	}

	/** The responseSecurityConfigName. */
	protected String responseSecurityConfigName = RESPONSE_SECURITY_CONFIG_NAME_EDEFAULT;
	/** The Constant RESPONSE_SECURITY_CONFIG_NAME_EDEFAULT. */
	protected static final String RESPONSE_SECURITY_CONFIG_NAME_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setResponseSecurityConfigName(java.lang.String)
	 */
	public void setResponseSecurityConfigName(String newResponseSecurityConfigName) {
		// Feature ID 8, stored independently of the request setting under ID 7.
		String oldResponseSecurityConfigName = responseSecurityConfigName;
		responseSecurityConfigName = newResponseSecurityConfigName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldResponseSecurityConfigName, responseSecurityConfigName));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getTlsConfigName()
	 */
	public String getTlsConfigName() {
		return tlsConfigName;
	}

	/** The tlsConfigName. */
	protected String tlsConfigName = TLS_CONFIG_NAME_EDEFAULT;
	/** The Constant TLS_CONFIG_NAME_EDEFAULT. */
	protected static final String TLS_CONFIG_NAME_EDEFAULT = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setTlsConfigName(java.lang.String)
	 */
	public void setTlsConfigName(String newTlsConfigName) {
		// Feature ID 9, the last of the ten string attributes.
		String oldTlsConfigName = tlsConfigName;
		tlsConfigName = newTlsConfigName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldTlsConfigName, tlsConfigName));
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#getOperation()
	 */
	public Operation getOperation() {
		return operation;
	}

	/** The operation. */
	protected Operation operation = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.integration.DataSourceAttr#setOperation(com.ibm.lwp.bpm.integration.Operation)
	 */
	public void setOperation(Operation newOperation) {
		// The Operation is held as a plain reference under feature ID 10: the setter does no
		// containment or inverse bookkeeping, only the field swap and the optional SET
		// notification.
		Operation oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldOperation, operation));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID turns the feature into this class's numeric ID, and each
		// case returns the stored field through its getter. For example, the endpoint feature maps
		// to 2 and returns getEndpoint(). The resolve flag is used only by the dynamic fallback.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTargetNamespace();
			case 1:
				return getEncodingStyleURI();
			case 2:
				return getEndpoint();
			case 3:
				return getWsdlLocation();
			case 4:
				return getServiceName();
			case 5:
				return getServiceNamespace();
			case 6:
				return getPortName();
			case 7:
				return getRequestSecurityConfigName();
			case 8:
				return getResponseSecurityConfigName();
			case 9:
				return getTlsConfigName();
			case 10:
				return getOperation();
		}
		// Any ID outside 0 to 10 goes to EMF's dynamic feature handling.
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast to the feature's type, so a value of the wrong type throws
		// ClassCastException before any field changes. Each case ends with return, so the dynamic
		// fallback runs only for unknown IDs.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTargetNamespace((String)newValue);
				return;
			case 1:
				setEncodingStyleURI((String)newValue);
				return;
			case 2:
				setEndpoint((String)newValue);
				return;
			case 3:
				setWsdlLocation((String)newValue);
				return;
			case 4:
				setServiceName((String)newValue);
				return;
			case 5:
				setServiceNamespace((String)newValue);
				return;
			case 6:
				setPortName((String)newValue);
				return;
			case 7:
				setRequestSecurityConfigName((String)newValue);
				return;
			case 8:
				setResponseSecurityConfigName((String)newValue);
				return;
			case 9:
				setTlsConfigName((String)newValue);
				return;
			case 10:
				setOperation((Operation)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting writes the default back through the normal setter, so listeners receive a SET
		// notification, not an UNSET, whose new value is null.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
				return;
			case 1:
				setEncodingStyleURI(ENCODING_STYLE_URI_EDEFAULT);
				return;
			case 2:
				setEndpoint(ENDPOINT_EDEFAULT);
				return;
			case 3:
				setWsdlLocation(WSDL_LOCATION_EDEFAULT);
				return;
			case 4:
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
			case 5:
				setServiceNamespace(SERVICE_NAMESPACE_EDEFAULT);
				return;
			case 6:
				setPortName(PORT_NAME_EDEFAULT);
				return;
			case 7:
				setRequestSecurityConfigName(REQUEST_SECURITY_CONFIG_NAME_EDEFAULT);
				return;
			case 8:
				setResponseSecurityConfigName(RESPONSE_SECURITY_CONFIG_NAME_EDEFAULT);
				return;
			case 9:
				setTlsConfigName(TLS_CONFIG_NAME_EDEFAULT);
				return;
			case 10:
				setOperation((Operation)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each case asks whether the field differs from its default. Because every default is
		// null, the ternary always takes its first branch and reduces to a non-null test, so an
		// empty string "" still counts as set.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
			case 1:
				return ENCODING_STYLE_URI_EDEFAULT == null ? encodingStyleURI != null : !ENCODING_STYLE_URI_EDEFAULT.equals(encodingStyleURI);
			case 2:
				return ENDPOINT_EDEFAULT == null ? endpoint != null : !ENDPOINT_EDEFAULT.equals(endpoint);
			case 3:
				return WSDL_LOCATION_EDEFAULT == null ? wsdlLocation != null : !WSDL_LOCATION_EDEFAULT.equals(wsdlLocation);
			case 4:
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
			case 5:
				return SERVICE_NAMESPACE_EDEFAULT == null ? serviceNamespace != null : !SERVICE_NAMESPACE_EDEFAULT.equals(serviceNamespace);
			case 6:
				return PORT_NAME_EDEFAULT == null ? portName != null : !PORT_NAME_EDEFAULT.equals(portName);
			case 7:
				return REQUEST_SECURITY_CONFIG_NAME_EDEFAULT == null ? requestSecurityConfigName != null : !REQUEST_SECURITY_CONFIG_NAME_EDEFAULT.equals(requestSecurityConfigName);
			case 8:
				return RESPONSE_SECURITY_CONFIG_NAME_EDEFAULT == null ? responseSecurityConfigName != null : !RESPONSE_SECURITY_CONFIG_NAME_EDEFAULT.equals(responseSecurityConfigName);
			case 9:
				return TLS_CONFIG_NAME_EDEFAULT == null ? tlsConfigName != null : !TLS_CONFIG_NAME_EDEFAULT.equals(tlsConfigName);
			case 10:
				// The reference has no default constant; it counts as set exactly when it is
				// non-null.
				return operation != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		// A proxy is an unresolved placeholder, so only the base description is returned, with no
		// attribute values.
		if (eIsProxy())
			return super.toString();

		// Appends the ten string fields in feature order after the base text, and null fields
		// print as "null", giving for example " (targetNamespace: null, encodingStyleURI: null,
		// ..., tlsConfigName: null)". The operation reference is not part of the output.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetNamespace: ");  //$NON-NLS-1$
		result.append(targetNamespace);
		result.append(", encodingStyleURI: ");  //$NON-NLS-1$
		result.append(encodingStyleURI);
		result.append(", endpoint: ");  //$NON-NLS-1$
		result.append(endpoint);
		result.append(", wsdlLocation: ");  //$NON-NLS-1$
		result.append(wsdlLocation);
		result.append(", serviceName: ");  //$NON-NLS-1$
		result.append(serviceName);
		result.append(", serviceNamespace: ");  //$NON-NLS-1$
		result.append(serviceNamespace);
		result.append(", portName: ");  //$NON-NLS-1$
		result.append(portName);
		result.append(", requestSecurityConfigName: ");  //$NON-NLS-1$
		result.append(requestSecurityConfigName);
		result.append(", responseSecurityConfigName: ");  //$NON-NLS-1$
		result.append(responseSecurityConfigName);
		result.append(", tlsConfigName: ");  //$NON-NLS-1$
		result.append(tlsConfigName);
		result.append(')');
		return result.toString();
	}

}
