package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.OutputElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Output Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getDotNotationName <em>Dot Notation Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getMapping <em>Mapping</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getJavaType <em>Java Type</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getWsdlType <em>Wsdl Type</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getNamespace <em>Namespace</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getLocalPart <em>Local Part</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementImpl#getXmlType <em>Xml Type</em>}</li>
 * </ul>
 * </p>
 */
public class OutputElementImpl extends EObjectImpl implements OutputElement {
	public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getDotNotationName() <em>Dot Notation Name</em>}' attribute.
	 * @see #getDotNotationName()
	 */
	protected static final String		DOT_NOTATION_NAME_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getDotNotationName() <em>Dot Notation Name</em>}' attribute.
	 * @see #getDotNotationName()
	 */
	protected String					dotNotationName				= DOT_NOTATION_NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getMapping() <em>Mapping</em>}' attribute.
	 * @see #getMapping()
	 */
	protected static final String		MAPPING_EDEFAULT			= null;
	/**
	 * The cached value of the '{@link #getMapping() <em>Mapping</em>}' attribute.
	 * @see #getMapping()
	 */
	protected String					mapping						= MAPPING_EDEFAULT;
	/**
	 * The default value of the '{@link #getJavaType() <em>Java Type</em>}' attribute.
	 * @see #getJavaType()
	 */
	protected static final Class		JAVA_TYPE_EDEFAULT			= null;
	/**
	 * The cached value of the '{@link #getJavaType() <em>Java Type</em>}' attribute.
	 * @see #getJavaType()
	 */
	protected Class						javaType					= JAVA_TYPE_EDEFAULT;
	/**
	 * The default value of the '{@link #getWsdlType() <em>Wsdl Type</em>}' attribute.
	 * @see #getWsdlType()
	 */
	protected static final String		WSDL_TYPE_EDEFAULT			= null;
	/**
	 * The cached value of the '{@link #getWsdlType() <em>Wsdl Type</em>}' attribute.
	 * @see #getWsdlType()
	 */
	protected String					wsdlType					= WSDL_TYPE_EDEFAULT;
	/**
	 * The default value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * @see #getNamespace()
	 */
	protected static final String		NAMESPACE_EDEFAULT			= null;
	/**
	 * The cached value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * @see #getNamespace()
	 */
	protected String					namespace					= NAMESPACE_EDEFAULT;
	/**
	 * The default value of the '{@link #getLocalPart() <em>Local Part</em>}' attribute.
	 * @see #getLocalPart()
	 */
	protected static final String		LOCAL_PART_EDEFAULT		= null;
	/**
	 * The cached value of the '{@link #getLocalPart() <em>Local Part</em>}' attribute.
	 * @see #getLocalPart()
	 */
	protected String					localPart					= LOCAL_PART_EDEFAULT;
	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * @see #getDisplayName()
	 */
	protected static final String		DISPLAY_NAME_EDEFAULT		= null;
	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * @see #getDisplayName()
	 */
	protected String					displayName					= DISPLAY_NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getXmlType() <em>Xml Type</em>}' attribute.
	 * @see #getXmlType()
	 */
	protected static final String		XML_TYPE_EDEFAULT			= null;
	/**
	 * The cached value of the '{@link #getXmlType() <em>Xml Type</em>}' attribute.
	 * @see #getXmlType()
	 */
	protected String					xmlType						= XML_TYPE_EDEFAULT;

	/**
	 * Every field starts at its null default, so a new instance reports all eight features as
	 * unset through eIsSet.
	 */
	protected OutputElementImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 7 used below are positions within this metaclass. They must stay in the
	 * same order as its attributes, or reflective access and notifications would name the wrong
	 * field.
	 */
	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getOutputElement();
	}

	public String getDotNotationName() {
		return dotNotationName;
	}

	/**
	 * The old value is captured before the write so the SET notification carries both old and new
	 * values. The notification is sent only when an adapter is listening, and it is sent even when
	 * the new value equals the old one.
	 */
	public void setDotNotationName(String newDotNotationName) {
		String oldDotNotationName = dotNotationName;
		dotNotationName = newDotNotationName;
		// The third argument is the feature ID and must match the case in eGet that reads this
		// same field.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDotNotationName, dotNotationName));
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String newMapping) {
		String oldMapping = mapping;
		mapping = newMapping;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMapping, mapping));
	}

	public Class getJavaType() {
		return javaType;
	}

	/**
	 * Feature ID 2 holds a Class object rather than a type name, so eSet must be given a Class or
	 * null.
	 */
	public void setJavaType(Class newJavaType) {
		Class oldJavaType = javaType;
		javaType = newJavaType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldJavaType, javaType));
	}

	public String getWsdlType() {
		return wsdlType;
	}

	public void setWsdlType(String newWsdlType) {
		String oldWsdlType = wsdlType;
		wsdlType = newWsdlType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldWsdlType, wsdlType));
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldNamespace, namespace));
	}

	public String getLocalPart() {
		return localPart;
	}

	public void setLocalPart(String newLocalPart) {
		String oldLocalPart = localPart;
		localPart = newLocalPart;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLocalPart, localPart));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDisplayName, displayName));
	}

	public String getXmlType() {
		return xmlType;
	}

	public void setXmlType(String newXmlType) {
		String oldXmlType = xmlType;
		xmlType = newXmlType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldXmlType, xmlType));
	}

	/**
	 * eDerivedStructuralFeatureID turns the feature into this class's ID, and any ID outside 0 to
	 * 7 falls through to dynamic storage. The resolve flag has no effect on these plain
	 * attributes.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDotNotationName();
			case 1:
				return getMapping();
			case 2:
				return getJavaType();
			case 3:
				return getWsdlType();
			case 4:
				return getNamespace();
			case 5:
				return getLocalPart();
			case 6:
				return getDisplayName();
			case 7:
				return getXmlType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts newValue to the attribute's type. A value of another type throws
	 * ClassCastException before any field changes, while null passes the cast and is stored.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDotNotationName((String) newValue);
				return;
			case 1:
				setMapping((String) newValue);
				return;
			case 2:
				setJavaType((Class) newValue);
				return;
			case 3:
				setWsdlType((String) newValue);
				return;
			case 4:
				setNamespace((String) newValue);
				return;
			case 5:
				setLocalPart((String) newValue);
				return;
			case 6:
				setDisplayName((String) newValue);
				return;
			case 7:
				setXmlType((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the setter, so listeners see a SET back to the default rather than a
	 * separate unset event.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDotNotationName(DOT_NOTATION_NAME_EDEFAULT);
				return;
			case 1:
				setMapping(MAPPING_EDEFAULT);
				return;
			case 2:
				setJavaType(JAVA_TYPE_EDEFAULT);
				return;
			case 3:
				setWsdlType(WSDL_TYPE_EDEFAULT);
				return;
			case 4:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case 5:
				setLocalPart(LOCAL_PART_EDEFAULT);
				return;
			case 6:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case 7:
				setXmlType(XML_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * All defaults are null, so a feature counts as set exactly when its field is non-null, and
	 * setting null explicitly makes it read as unset again. The equals branch only comes into play
	 * if a default becomes non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return DOT_NOTATION_NAME_EDEFAULT == null ?	dotNotationName != null : !DOT_NOTATION_NAME_EDEFAULT.equals(dotNotationName);
			case 1:
				return MAPPING_EDEFAULT == null ? mapping != null : !MAPPING_EDEFAULT.equals(mapping);
			case 2:
				return JAVA_TYPE_EDEFAULT == null ?	javaType != null : !JAVA_TYPE_EDEFAULT.equals(javaType);
			case 3:
				return WSDL_TYPE_EDEFAULT == null ?	wsdlType != null : !WSDL_TYPE_EDEFAULT.equals(wsdlType);
			case 4:
				return NAMESPACE_EDEFAULT == null ?	namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case 5:
				return LOCAL_PART_EDEFAULT == null ?	localPart != null : !LOCAL_PART_EDEFAULT.equals(localPart);
			case 6:
				return DISPLAY_NAME_EDEFAULT == null ?	displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case 7:
				return XML_TYPE_EDEFAULT == null ?	xmlType != null : !XML_TYPE_EDEFAULT.equals(xmlType);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * An unresolved proxy has no loaded attribute values, so only the base description is
	 * returned.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// All eight attributes are listed in field order, with null printed as "null", for example
		// " (dotNotationName: a.b, mapping: null, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dotNotationName: ");
		result.append(dotNotationName);
		result.append(", mapping: ");
		result.append(mapping);
		result.append(", javaType: ");
		result.append(javaType);
		result.append(", wsdlType: ");
		result.append(wsdlType);
		result.append(", namespace: ");
		result.append(namespace);
		result.append(", localPart: ");
		result.append(localPart);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", xmlType: ");
		result.append(xmlType);
		result.append(')');
		return result.toString();
	}

} //OutputElementImpl
