package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.IntegrationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Stores the 22 attributes of an InputElement, each under a fixed feature ID from 0 to 21. Every
 * setter, eGet, eSet, eUnset and eIsSet must use the same ID for the same attribute, or reflective
 * access reaches the wrong field.
 */
public class InputElementImpl extends EObjectImpl implements InputElement {

	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor Inc., 5724-S28, \u00a9 Copyright Sample Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
	/**
	 * The default value of the '{@link #getDotNotationName() <em>Dot Notation Name</em>}' attribute.
	 * @see #getDotNotationName()
	 */
	protected static final String DOT_NOTATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDotNotationName() <em>Dot Notation Name</em>}' attribute.
	 * @see #getDotNotationName()
	 */
	protected String dotNotationName = DOT_NOTATION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * @see #getDisplayName()
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * @see #getDisplayName()
	 */
	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected static final Object DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected Object defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * @see #getNamespace()
	 */
	protected static final String NAMESPACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * @see #getNamespace()
	 */
	protected String namespace = NAMESPACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocalPart() <em>Local Part</em>}' attribute.
	 * @see #getLocalPart()
	 */
	protected static final String LOCAL_PART_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocalPart() <em>Local Part</em>}' attribute.
	 * @see #getLocalPart()
	 */
	protected String localPart = LOCAL_PART_EDEFAULT;

	/**
	 * The default value of the '{@link #getSpecificType() <em>Specific Type</em>}' attribute.
	 * @see #getSpecificType()
	 */
	protected static final String SPECIFIC_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSpecificType() <em>Specific Type</em>}' attribute.
	 * @see #getSpecificType()
	 */
	protected String specificType = SPECIFIC_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputFieldLabel() <em>Input Field Label</em>}' attribute.
	 * @see #getInputFieldLabel()
	 */
	protected static final String INPUT_FIELD_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputFieldLabel() <em>Input Field Label</em>}' attribute.
	 * @see #getInputFieldLabel()
	 */
	protected String inputFieldLabel = INPUT_FIELD_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getJavaType() <em>Java Type</em>}' attribute.
	 * @see #getJavaType()
	 */
	protected static final Class JAVA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaType() <em>Java Type</em>}' attribute.
	 * @see #getJavaType()
	 */
	protected Class javaType = JAVA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLevelDepth() <em>Level Depth</em>}' attribute.
	 * @see #getLevelDepth()
	 */
	protected static final int LEVEL_DEPTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLevelDepth() <em>Level Depth</em>}' attribute.
	 * @see #getLevelDepth()
	 */
	protected int levelDepth = LEVEL_DEPTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxOccurs() <em>Max Occurs</em>}' attribute.
	 * @see #getMaxOccurs()
	 */
	protected static final int MAX_OCCURS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxOccurs() <em>Max Occurs</em>}' attribute.
	 * @see #getMaxOccurs()
	 */
	protected int maxOccurs = MAX_OCCURS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinOccurs() <em>Min Occurs</em>}' attribute.
	 * @see #getMinOccurs()
	 */
	protected static final int MIN_OCCURS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMinOccurs() <em>Min Occurs</em>}' attribute.
	 * @see #getMinOccurs()
	 */
	protected int minOccurs = MIN_OCCURS_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsdlType() <em>Wsdl Type</em>}' attribute.
	 * @see #getWsdlType()
	 */
	protected static final String WSDL_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsdlType() <em>Wsdl Type</em>}' attribute.
	 * @see #getWsdlType()
	 */
	protected String wsdlType = WSDL_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getXmlType() <em>Xml Type</em>}' attribute.
	 * @see #getXmlType()
	 */
	protected static final String XML_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlType() <em>Xml Type</em>}' attribute.
	 * @see #getXmlType()
	 */
	protected String xmlType = XML_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #hasChildren() <em>Has Children</em>}' attribute.
	 * @see #hasChildren()
	 */
	protected static final boolean HAS_CHILDREN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #hasChildren() <em>Has Children</em>}' attribute.
	 * @see #hasChildren()
	 */
	protected boolean hasChildren = HAS_CHILDREN_EDEFAULT;

	/**
	 * The default value of the '{@link #hasEnumeration() <em>Has Enumeration</em>}' attribute.
	 * @see #hasEnumeration()
	 */
	protected static final boolean HAS_ENUMERATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #hasEnumeration() <em>Has Enumeration</em>}' attribute.
	 * @see #hasEnumeration()
	 */
	protected boolean hasEnumeration = HAS_ENUMERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isAtomic() <em>Is Atomic</em>}' attribute.
	 * @see #isAtomic()
	 */
	protected static final boolean IS_ATOMIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAtomic() <em>Is Atomic</em>}' attribute.
	 * @see #isAtomic()
	 */
	protected boolean isAtomic = IS_ATOMIC_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Is Required</em>}' attribute.
	 * @see #isRequired()
	 */
	protected static final boolean IS_REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequired() <em>Is Required</em>}' attribute.
	 * @see #isRequired()
	 */
	protected boolean isRequired = IS_REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #isGlobal() <em>Is Global</em>}' attribute.
	 * @see #isGlobal()
	 */
	protected static final boolean IS_GLOBAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGlobal() <em>Is Global</em>}' attribute.
	 * @see #isGlobal()
	 */
	protected boolean isGlobal = IS_GLOBAL_EDEFAULT;

	/**
	 * The default value of the '{@link #showMenu() <em>Show Menu</em>}' attribute.
	 * @see #showMenu()
	 */
	protected static final boolean SHOW_MENU_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #showMenu() <em>Show Menu</em>}' attribute.
	 * @see #showMenu()
	 */
	protected boolean showMenu = SHOW_MENU_EDEFAULT;

	/**
	 * The default value of the '{@link #getSimpleTypeDefinition() <em>Simple Type Definition</em>}' attribute.
	 * @see #getSimpleTypeDefinition()
	 */
	protected static final XSDSimpleTypeDefinition SIMPLE_TYPE_DEFINITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSimpleTypeDefinition() <em>Simple Type Definition</em>}' attribute.
	 * @see #getSimpleTypeDefinition()
	 */
	protected XSDSimpleTypeDefinition simpleTypeDefinition = SIMPLE_TYPE_DEFINITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaNamespace() <em>Schema Namespace</em>}' attribute.
	 * @see #getSchemaNamespace()
	 */
	protected static final String SCHEMA_NAMESPACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaNamespace() <em>Schema Namespace</em>}' attribute.
	 * @see #getSchemaNamespace()
	 */
	protected String schemaNamespace = SCHEMA_NAMESPACE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEnumerations() <em>Enumerations</em>}' attribute list.
	 * @see #getEnumerations()
	 */
	protected EList enumerations = null;

	/**
	 * Protected, so code outside this package and its subclasses cannot create instances with new.
	 */
	protected InputElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// The EClass from the package singleton defines the features whose IDs the switches below
		// use.
		return IntegrationPackage.eINSTANCE.getInputElement();
	}

	public String getDotNotationName() {
		return dotNotationName;
	}

	public void setDotNotationName(String newDotNotationName) {
		String oldDotNotationName = dotNotationName;
		dotNotationName = newDotNotationName;
		// A notification is built only when adapters are listening. It is sent even if the new
		// value equals the old one, because the setter makes no comparison.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDotNotationName, dotNotationName));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDisplayName, displayName));
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object newDefaultValue) {
		Object oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDefaultValue, defaultValue));
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNamespace, namespace));
	}

	public String getLocalPart() {
		return localPart;
	}

	public void setLocalPart(String newLocalPart) {
		String oldLocalPart = localPart;
		localPart = newLocalPart;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLocalPart, localPart));
	}

	public String getSpecificType() {
		return specificType;
	}

	public void setSpecificType(String newSpecificType) {
		String oldSpecificType = specificType;
		specificType = newSpecificType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSpecificType, specificType));
	}

	public String getInputFieldLabel() {
		return inputFieldLabel;
	}

	public void setInputFieldLabel(String newInputFieldLabel) {
		String oldInputFieldLabel = inputFieldLabel;
		inputFieldLabel = newInputFieldLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldInputFieldLabel, inputFieldLabel));
	}

	public Class getJavaType() {
		return javaType;
	}

	public void setJavaType(Class newJavaType) {
		Class oldJavaType = javaType;
		javaType = newJavaType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldJavaType, javaType));
	}

	public int getLevelDepth() {
		return levelDepth;
	}

	public void setLevelDepth(int newLevelDepth) {
		int oldLevelDepth = levelDepth;
		levelDepth = newLevelDepth;
		// The int overload of the notification carries the old and new depth without boxing them.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLevelDepth, levelDepth));
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public void setMaxOccurs(int newMaxOccurs) {
		int oldMaxOccurs = maxOccurs;
		maxOccurs = newMaxOccurs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMaxOccurs, maxOccurs));
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public void setMinOccurs(int newMinOccurs) {
		int oldMinOccurs = minOccurs;
		minOccurs = newMinOccurs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMinOccurs, minOccurs));
	}

	public String getWsdlType() {
		return wsdlType;
	}

	public void setWsdlType(String newWsdlType) {
		String oldWsdlType = wsdlType;
		wsdlType = newWsdlType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldWsdlType, wsdlType));
	}

	public String getXmlType() {
		return xmlType;
	}

	public void setXmlType(String newXmlType) {
		String oldXmlType = xmlType;
		xmlType = newXmlType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldXmlType, xmlType));
	}

	public boolean hasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean newHasChildren) {
		boolean oldHasChildren = hasChildren;
		hasChildren = newHasChildren;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldHasChildren, hasChildren));
	}

	public boolean hasEnumeration() {
		return hasEnumeration;
	}

	public void setHasEnumeration(boolean newHasEnumeration) {
		boolean oldHasEnumeration = hasEnumeration;
		hasEnumeration = newHasEnumeration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldHasEnumeration, hasEnumeration));
	}

	public boolean isAtomic() {
		return isAtomic;
	}

	public void setIsAtomic(boolean newIsAtomic) {
		boolean oldIsAtomic = isAtomic;
		isAtomic = newIsAtomic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldIsAtomic, isAtomic));
	}

	public boolean isRequired() {
		return isRequired;
	}

	public void setIsRequired(boolean newIsRequired) {
		boolean oldIsRequired = isRequired;
		isRequired = newIsRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldIsRequired, isRequired));
	}

	public boolean isGlobal() {
		return isGlobal;
	}

	public void setIsGlobal(boolean newIsGlobal) {
		boolean oldIsGlobal = isGlobal;
		isGlobal = newIsGlobal;
		// isGlobal is feature 20, after enumerations (19), while showMenu is 17. The IDs do not
		// follow the order of the fields, so look each one up in the switches rather than
		// counting.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldIsGlobal, isGlobal));
	}

	public boolean showMenu() {
		return showMenu;
	}

	public void setShowMenu(boolean newShowMenu) {
		boolean oldShowMenu = showMenu;
		showMenu = newShowMenu;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldShowMenu, showMenu));
	}

	public XSDSimpleTypeDefinition getSimpleTypeDefinition() {
		return simpleTypeDefinition;
	}

	public void setSimpleTypeDefinition(XSDSimpleTypeDefinition newSimpleTypeDefinition) {
		XSDSimpleTypeDefinition oldSimpleTypeDefinition = simpleTypeDefinition;
		simpleTypeDefinition = newSimpleTypeDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldSimpleTypeDefinition, simpleTypeDefinition));
	}

	public String getSchemaNamespace() {
		return schemaNamespace;
	}

	public void setSchemaNamespace(String newSchemaNamespace) {
		String oldSchemaNamespace = schemaNamespace;
		schemaNamespace = newSchemaNamespace;
		// schemaNamespace is feature 21, the highest ID handled here.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldSchemaNamespace, schemaNamespace));
	}

	public EList getEnumerations() {
		if (enumerations == null) {
			// Built on first use and then kept, so eIsSet can tell a list that was never touched
			// (null) from an empty one. The element type is loaded once and cached in objectClass.
			// The list is unique, so a value already present is not added a second time. ID 19
			// makes the list's own change notifications name the enumerations feature.
			enumerations = new EDataTypeUniqueEList(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, this, 19);
		}
		return enumerations;
	}

	// The case labels are the feature IDs of the InputElement attributes.
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID turns the feature into its ID relative to this class. That
		// ID is what the case labels match.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDotNotationName();
			case 1:
				return getDisplayName();
			case 2:
				return getDefaultValue();
			case 3:
				return getNamespace();
			case 4:
				return getLocalPart();
			case 5:
				return getSpecificType();
			case 6:
				return getInputFieldLabel();
			case 7:
				return getJavaType();
			case 8:
				// Ints are boxed here because eGet returns Object. eSet expects an Integer back
				// for the same feature.
				return new Integer(getLevelDepth());
			case 9:
				return new Integer(getMaxOccurs());
			case 10:
				return new Integer(getMinOccurs());
			case 11:
				return getWsdlType();
			case 12:
				return getXmlType();
			case 13:
				// Booleans map to the shared Boolean constants, so eSet can unbox them again.
				return hasChildren() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return hasEnumeration() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return isAtomic() ? Boolean.TRUE : Boolean.FALSE;
			case 16:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 17:
				return showMenu() ? Boolean.TRUE : Boolean.FALSE;
			case 18:
				return getSimpleTypeDefinition();
			case 19:
				// Calling this creates the list if it did not exist yet. Reading the feature
				// therefore never returns null.
				return getEnumerations();
			case 20:
				return isGlobal() ? Boolean.TRUE : Boolean.FALSE;
			case 21:
				return getSchemaNamespace();
		}
		// A feature that is not one of the IDs 0 to 21 is passed to the dynamic lookup.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDotNotationName((String) newValue);
				return;
			case 1:
				setDisplayName((String) newValue);
				return;
			case 2:
				setDefaultValue(newValue);
				return;
			case 3:
				setNamespace((String) newValue);
				return;
			case 4:
				setLocalPart((String) newValue);
				return;
			case 5:
				setSpecificType((String) newValue);
				return;
			case 6:
				setInputFieldLabel((String) newValue);
				return;
			case 7:
				setJavaType((Class) newValue);
				return;
			case 8:
				// newValue must be an Integer. A null value throws NullPointerException on
				// unboxing, and any other type throws ClassCastException.
				setLevelDepth(((Integer) newValue).intValue());
				return;
			case 9:
				setMaxOccurs(((Integer) newValue).intValue());
				return;
			case 10:
				setMinOccurs(((Integer) newValue).intValue());
				return;
			case 11:
				setWsdlType((String) newValue);
				return;
			case 12:
				setXmlType((String) newValue);
				return;
			case 13:
				// newValue must be a Boolean. A null value throws NullPointerException.
				setHasChildren(((Boolean) newValue).booleanValue());
				return;
			case 14:
				setHasEnumeration(((Boolean) newValue).booleanValue());
				return;
			case 15:
				setIsAtomic(((Boolean) newValue).booleanValue());
				return;
			case 16:
				setIsRequired(((Boolean) newValue).booleanValue());
				return;
			case 17:
				setShowMenu(((Boolean) newValue).booleanValue());
				return;
			case 18:
				setSimpleTypeDefinition((XSDSimpleTypeDefinition) newValue);
				return;
			case 19:
				// Replacing the contents means clearing and then adding, so listeners see two
				// changes. newValue must be a Collection, or the cast throws ClassCastException.
				getEnumerations().clear();
				getEnumerations().addAll((Collection) newValue);
				return;
			case 20:
				setIsGlobal(((Boolean) newValue).booleanValue());
				return;
			case 21:
				setSchemaNamespace((String) newValue);
				return;
		}
		// A feature that is not one of the IDs 0 to 21 is stored through the dynamic lookup.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Unsetting goes through the setters, so listeners are told about the reset to the
			// default value.
			case 0:
				setDotNotationName(DOT_NOTATION_NAME_EDEFAULT);
				return;
			case 1:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case 2:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case 3:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case 4:
				setLocalPart(LOCAL_PART_EDEFAULT);
				return;
			case 5:
				setSpecificType(SPECIFIC_TYPE_EDEFAULT);
				return;
			case 6:
				setInputFieldLabel(INPUT_FIELD_LABEL_EDEFAULT);
				return;
			case 7:
				setJavaType(JAVA_TYPE_EDEFAULT);
				return;
			case 8:
				setLevelDepth(LEVEL_DEPTH_EDEFAULT);
				return;
			case 9:
				setMaxOccurs(MAX_OCCURS_EDEFAULT);
				return;
			case 10:
				setMinOccurs(MIN_OCCURS_EDEFAULT);
				return;
			case 11:
				setWsdlType(WSDL_TYPE_EDEFAULT);
				return;
			case 12:
				setXmlType(XML_TYPE_EDEFAULT);
				return;
			case 13:
				setHasChildren(HAS_CHILDREN_EDEFAULT);
				return;
			case 14:
				setHasEnumeration(HAS_ENUMERATION_EDEFAULT);
				return;
			case 15:
				setIsAtomic(IS_ATOMIC_EDEFAULT);
				return;
			case 16:
				setIsRequired(IS_REQUIRED_EDEFAULT);
				return;
			case 17:
				setShowMenu(SHOW_MENU_EDEFAULT);
				return;
			case 18:
				setSimpleTypeDefinition(SIMPLE_TYPE_DEFINITION_EDEFAULT);
				return;
			case 19:
				// The list is cleared rather than set to null, so later getEnumerations calls keep
				// returning the same list instance.
				getEnumerations().clear();
				return;
			case 20:
				setIsGlobal(IS_GLOBAL_EDEFAULT);
				return;
			case 21:
				setSchemaNamespace(SCHEMA_NAMESPACE_EDEFAULT);
				return;
		}
		// A feature that is not one of the IDs 0 to 21 is unset through the dynamic lookup.
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Every object default here is null, so only the null check is reached. The equals
				// branch is kept for a non-null default.
				return DOT_NOTATION_NAME_EDEFAULT == null ? dotNotationName != null : !DOT_NOTATION_NAME_EDEFAULT.equals(dotNotationName);
			case 1:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case 2:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case 3:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case 4:
				return LOCAL_PART_EDEFAULT == null ? localPart != null : !LOCAL_PART_EDEFAULT.equals(localPart);
			case 5:
				return SPECIFIC_TYPE_EDEFAULT == null ? specificType != null : !SPECIFIC_TYPE_EDEFAULT.equals(specificType);
			case 6:
				return INPUT_FIELD_LABEL_EDEFAULT == null ? inputFieldLabel != null : !INPUT_FIELD_LABEL_EDEFAULT.equals(inputFieldLabel);
			case 7:
				return JAVA_TYPE_EDEFAULT == null ? javaType != null : !JAVA_TYPE_EDEFAULT.equals(javaType);
			case 8:
				// Because the default is 0, a value explicitly set to 0 still reports as unset.
				// For example, setMaxOccurs(0) leaves eIsSet false for feature 9.
				return levelDepth != LEVEL_DEPTH_EDEFAULT;
			case 9:
				return maxOccurs != MAX_OCCURS_EDEFAULT;
			case 10:
				return minOccurs != MIN_OCCURS_EDEFAULT;
			case 11:
				return WSDL_TYPE_EDEFAULT == null ? wsdlType != null : !WSDL_TYPE_EDEFAULT.equals(wsdlType);
			case 12:
				return XML_TYPE_EDEFAULT == null ? xmlType != null : !XML_TYPE_EDEFAULT.equals(xmlType);
			case 13:
				// The boolean defaults are false, so an attribute set to false reports as unset,
				// just as if it had never been set.
				return hasChildren != HAS_CHILDREN_EDEFAULT;
			case 14:
				return hasEnumeration != HAS_ENUMERATION_EDEFAULT;
			case 15:
				return isAtomic != IS_ATOMIC_EDEFAULT;
			case 16:
				return isRequired != IS_REQUIRED_EDEFAULT;
			case 17:
				return showMenu != SHOW_MENU_EDEFAULT;
			case 18:
				return SIMPLE_TYPE_DEFINITION_EDEFAULT == null ? simpleTypeDefinition != null : !SIMPLE_TYPE_DEFINITION_EDEFAULT.equals(simpleTypeDefinition);
			case 19:
				// A null list and an empty list both count as unset. This matches eUnset, which
				// clears the list instead of dropping it.
				return enumerations != null && !enumerations.isEmpty();
			case 20:
				return isGlobal != IS_GLOBAL_EDEFAULT;
			case 21:
				return SCHEMA_NAMESPACE_EDEFAULT == null ? schemaNamespace != null : !SCHEMA_NAMESPACE_EDEFAULT.equals(schemaNamespace);
		}
		// A feature that is not one of the IDs 0 to 21 is checked through the dynamic lookup.
		return eDynamicIsSet(eFeature);
	}

	public boolean equals(Object object) {
		// Any subclass instance passes this test, and anything else, including null, is unequal.
		if (object instanceof InputElementImpl) {
			InputElementImpl use = (InputElementImpl) object;
			// Compares namespace, displayName, dotNotationName, levelDepth, maxOccurs, minOccurs,
			// isAtomic, isRequired, isGlobal, wsdlType, xmlType, localPart, inputFieldLabel,
			// javaType and schemaNamespace. defaultValue, specificType, hasChildren,
			// hasEnumeration, showMenu, simpleTypeDefinition and enumerations play no part. The
			// other object's values are read through its getters, so a subclass override of a
			// getter takes part in the comparison.
			return (((namespace == null) ? (use.getNamespace() == null) : namespace.equals(use.getNamespace())) && ((displayName == null) ? (use.getDisplayName() == null) : displayName
					.equals(use.getDisplayName())) && ((dotNotationName == null) ? (use.getDotNotationName() == null) : dotNotationName.equals(use.getDotNotationName()))
					&& levelDepth == use.getLevelDepth() && maxOccurs == use.getMaxOccurs() && minOccurs == use.getMinOccurs() && isAtomic == use.isAtomic()
					&& isRequired == use.isRequired() && isGlobal == use.isGlobal()
					&& ((wsdlType == null) ? (use.getWsdlType() == null) : wsdlType.equals(use.getWsdlType())) && ((xmlType == null) ? (use.getXmlType() == null) : xmlType.equals(use
					.getXmlType())) && ((localPart == null) ? (use.getLocalPart() == null) : localPart.equals(use.getLocalPart())) && ((inputFieldLabel == null) ? (use
					.getInputFieldLabel() == null) : inputFieldLabel.equals(use.getInputFieldLabel())) && ((javaType == null) ? (use.getJavaType() == null) : javaType.equals(use.getJavaType())) && ((schemaNamespace == null) ? (use
					.getSchemaNamespace() == null) : schemaNamespace.equals(use.getSchemaNamespace())));
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Uses only attributes that equals compares, so equal elements share a hash code.
		int hash = (namespace == null) ? 0 : namespace.hashCode();
		hash = 31 * hash + ((localPart == null) ? 0 : localPart.hashCode());
		hash = 31 * hash + ((dotNotationName == null) ? 0 : dotNotationName.hashCode());
		hash = 31 * hash + ((displayName == null) ? 0 : displayName.hashCode());
		return 31 * hash + levelDepth;
	}

	public String toString() {
		// A proxy shows only the base form, because its attribute fields have not been loaded.
		if (eIsProxy())
			return super.toString();

		// The attributes are appended in a fixed order after the base form. A null field prints as
		// "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dotNotationName: ");
		result.append(dotNotationName);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", namespace: ");
		result.append(namespace);
		result.append(", localPart: ");
		result.append(localPart);
		result.append(", specificType: ");
		result.append(specificType);
		result.append(", inputFieldLabel: ");
		result.append(inputFieldLabel);
		result.append(", javaType: ");
		result.append(javaType);
		result.append(", levelDepth: ");
		result.append(levelDepth);
		result.append(", maxOccurs: ");
		result.append(maxOccurs);
		result.append(", minOccurs: ");
		result.append(minOccurs);
		result.append(", wsdlType: ");
		result.append(wsdlType);
		result.append(", xmlType: ");
		result.append(xmlType);
		result.append(", hasChildren: ");
		result.append(hasChildren);
		result.append(", hasEnumeration: ");
		result.append(hasEnumeration);
		result.append(", isAtomic: ");
		result.append(isAtomic);
		result.append(", isRequired: ");
		result.append(isRequired);
		result.append(", isGlobal: ");
		result.append(isGlobal);
		result.append(", showMenu: ");
		result.append(showMenu);
		result.append(", simpleTypeDefinition: ");
		result.append(simpleTypeDefinition);
		result.append(", schemaNamespace: ");
		result.append(schemaNamespace);
		result.append(", enumerations: ");
		// Prints null if getEnumerations has never been called.
		result.append(enumerations);
		result.append(')');
		return result.toString();
	}

	/**
	 * Lazily loaded class object of java.lang.Object, the element type of the enumerations list.
	 */
	static Class objectClass;

	/**
	 * Loads a class by name, reporting a missing class as a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			// Uses the class loader of this class. Here it is only called with "java.lang.Object".
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			// The checked ClassNotFoundException is wrapped in an unchecked error with its cause
			// kept, so the lazy getter above needs no throws clause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
		}
	}

}
