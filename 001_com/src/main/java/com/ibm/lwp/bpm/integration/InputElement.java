package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This is an element of a complex type or the top most element in either a SOAP Body or SOAP Header in the input
 * parameter of a web service operation. 
 * 
 * @lifecycle internal
 */
public interface InputElement extends EObject
{
    
	/**
	 * @lifecycle internal
	 */
	public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " //$NON-NLS-1$
        + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /**
     * Get the dot notation name.  This is the name of an array: an element that occurs 
     * more than once will have the dot notation numbers included in its name. 
     * Atomic inputs under arrays will have their occurrences appended as dotted numbers to their name. 
     * This is required for the UI input field name, which must be unique. This is an 1-based.
     * 
     * @return the dot notation name. 
     * 
     * @lifecycle internal
     */
    public String getDotNotationName();

    /**
     * Set the dot notation name.  This is the name of an array: an element that occurs 
     * more than once will have the dot notation numbers included in its name. 
     * Atomic inputs under arrays will have their occurrences appended as dotted numbers to their name. 
     * This is required for the UI input field name, which must be unique. This is an 1-based.
     * 
     * @param value the dot notation name. 
     * 
     * @lifecycle internal
     */
    public void setDotNotationName(final String value);

    /**
	 * Get the qualified display name of this element. The display name is populated from
	 * the InputElementValue. This property may be updated if this InputElement is contained
	 * in an InputElementValue, this algoritm will use the string value of the InputElementValue.
     * Some InputElements require a prefix that is defined in their associated soap header input.
	 * 
	 * @return the qualified name of this element. 
	 * 
	 * @lifecycle internal
	 */
	public String getDisplayName();

	/**
	 * Set the qualified display name of this element. 
	 * <P>
	 * The display name is populated from
	 * the InputElementValue. This property may be updated if this InputElement is contained
	 * in an InputElementValue, this algoritm will use the string value of the InputElementValue.
     * Some InputElements require a prefix that is defined in their associated soap header input.
	 * </P>
	 * 
	 * @param value the qualified name of this element. 
	 * 
	 * @lifecycle internal
	 */
	public void setDisplayName(final String value);
	
	/**
	 * Get the default value of this element. 
	 * 
	 * @return the default value of this element. 
	 * 
	 * @lifecycle internal
	 */
	public Object getDefaultValue();
	
	/**
	 * Set the default value of this element. 
	 * 
	 * @param value the default value of this element. 
	 * 
	 * @lifecycle internal
	 */
	public void setDefaultValue(final Object value);
	
    /**
     * Get the namespace.
     * 
     * @return namespace.
     * 
     * @lifecycle internal
     */
    public String getNamespace();

    /**
     * Set the namespace.
     * 
     * @param value the namespace.
     * 
     * @lifecycle internal
     */
    public void setNamespace(final String value);

	/**
     * This is the local part of a fully qualified element (Qname).
     * 
     * @return the local part value.
     * 
     * @lifecycle internal
     */
    public String getLocalPart();

    /**
     * Set the local part of a fully qualified element (Qname).
     * 
     * @param value the localPart value.
     * 
     * @lifecycle internal
     */
    public void setLocalPart(final String value);

	/**
     * Get the specific type of XSDType that is the type of this element. For the primitive data types the type is xs:string
     * For anonymous types, this determined by the label of its parent with a camel case version of the label of this element appended.
     * For Global elements of global types, the type is also global and this name is the name of the type.
     * 
     * @return the specific type.
     * 
     * @lifecycle internal
     */
    public String getSpecificType();

    /**
     * Set the specific type of XSDType that is the type of this element. For the primitive data types the type is xs:string
     * For anonymous types, this determined by the label of its parent with a camel case version of the label of this element appended.
     * For Global elements of global types, the type is also global and this name is the name of the type.
     * 
     * @param value the specific type.
     * 
     * @lifecycle internal
     */
    public void setSpecificType(final String value);

    /**
	 * Get the enumerations for this simple type. 
	 * 
	 * @return list of enumerations for this simple type. 
	 * 
	 * @lifecycle internal
	 */
	public EList getEnumerations();
	
    /**
     * The value used as a label next to a new input control on the UI.
     * 
     * @return the UI label.
     * 
     * @lifecycle internal
     */
    public String getInputFieldLabel();
    
    /**
     * Set the value used as a label next to a new input control on the UI.
     * 
     * @param value the UI label.
     * 
     * @lifecycle internal
     */
    public void setInputFieldLabel(final String value);
    
    /**
     * Get the Java type that is mapped to the XSDType for this element.
     * 
     * @return the Java type.
     * 
     * @lifecycle internal
     */
    public Class getJavaType();
    
    /**
     * Set the Java type that is mapped to the XSDType for this element.
     * 
     * @param value the Java type.
     * 
     * @lifecycle internal
     */
    public void setJavaType(final Class value);
    
    /**
     * This is the depth or level of the InputElement. If the value is 0, then it is the top of the XSDType.
     * The value starts as 0 and increments as you drill down. If the value is 1, then it must have 1 or more
     * parents. 
     * 
     * @return an integer from 0 to <i>i</i>.
     * 
     * @lifecycle internal
     */
    public int getLevelDepth();
    
    /**
     * Set the depth or level of the InputElement. If the value is 0, then it is the top of the XSDType.
     * The value starts as 0 and increments as you drill down. If the value is 1, then it must have 1 or more
     * parents. 
     * 
     * @param value an integer from 0 to <i>i</i>.
     * 
     * @lifecycle internal
     */
    public void setLevelDepth(final int value);
    
    /**
     * Get the maximum number of allowable occurrences. The occurrence may be an anonymous type and have a complex type 
     * throughout the tree.  A value of -1 is unbounded.
     * 
     * @return the maximum number of allowable occurrences or -1. 
     * 
     * @lifecycle internal
     */
    public int getMaxOccurs();
    
    /**
     * Set the maximum number of allowable occurrences. The occurrence may be an anonymous type and have a complex type 
     * throughout the tree. A value of -1 is unbounded.
     * 
     * @param value the maximum number of allowable occurrences or -1.
     * 
     * @lifecycle internal
     */
    public void setMaxOccurs(final int value);
    
    /**
     * Get the minimum number of allowable occurrences. The occurrence may be an anonymous type and have a complex type 
     * throughout the tree.
     * 
     * @return the minimum number of allowable occurrences. 
     * 
     * @lifecycle internal
     */
    public int getMinOccurs();
    
    /**
     * Set the minimum number of allowable occurrences. The occurrence may be an anonymous type and have a complex type 
     * throughout the tree.
     * 
     * @param value the minimum number of allowable occurrences.
     * 
     * @lifecycle internal
     */
    public void setMinOccurs(final int value);

    /**
     * Get the WSDL type.  Zero-or-more, one-or-more and complex types are listed here.
     * The first character is capitalized with no spaces. Some example values are:
     * Array, Boolean, Byte, Enumerated, Integer, String
     * 
     * @return the the WSDL type. 
     * 
     * @lifecycle internal
     */
    public String getWsdlType();

    /**
     * Set the WSDL type.  Zero-or-more, one-or-more and complex types are listed here.
     * The first character is capitalized with no spaces. Some example values are:
     * Array, Boolean, Byte, Enumerated, Integer, String
     * 
     * @param value the the WSDL type. 
     * 
     * @lifecycle internal
     */
    public void setWsdlType(final String value);
    
    /**
     * Get the XMLType.  Only a ComplexType has an XSDComplexTypeDefinition, no other type 
     * has an XSDType instance. This also applies for each parent of the element. When each element 
     * is assigned a Java type, the primitive and complex types must be examined.
     * 
     * @return the XMLType. 
     * 
     * @lifecycle internal
     */
    public String getXmlType();

    /**
     * Set the XMLType.  Only a ComplexType has an XSDComplexTypeDefinition, no other type has an instance. 
     * 
     * @param value the XMLType. 
     * 
     * @lifecycle internal
     */
    public void setXmlType(final String value);

    /**
     * Get the indicator whether this element has children.
     * 
     * @return true if this element has children.
     * 
     * @lifecycle internal
     */
    public boolean hasChildren();

    /**
     * Set the indicator whether this element has children.
     * 
     * @param value the indicator whether this element has children.
     * 
     * @lifecycle internal
     */
    public void setHasChildren(final boolean value);

    /**
     * Get the indicator whether this element has an enumeration.
     * 
     * @return true if this element has an enumeration.
     * 
     * @lifecycle internal
     */
    public boolean hasEnumeration();

    /**
     * Set the indicator whether this element has an enumeration.
     * 
     * @param value the indicator whether this element has an enumeration.
     * 
     * @lifecycle internal
     */
    public void setHasEnumeration(final boolean value);

    /**
     * Get the indicator whether this element is atomic.  
     * Atomic elements have no children.
     * 
     * @return in indicator whether this element  is atomic.
     * 
     * @lifecycle internal
     */
    public boolean isAtomic();

    /**
     * Set the indicator whether this element  is atomic.
     * 
     * @param value the indicator whether this element  is atomic.
     * 
     * @lifecycle internal
     */
    public void setIsAtomic(final boolean value);

    /**
     * Determine if this element is required.  If minOccurs has a value of >= 1, then 
     * this must be true.
     * 
     * @return the indicator whether this element is required.
     * 
     * @lifecycle internal
     */
    public boolean isRequired();

    /**
     * Set the indicator whether this element is required.  If minOccurs has a value of >= 1, then 
     * this must be true.
     * 
     * @param value the indicator whether this element is required.
     * 
     * @lifecycle internal
     */
    public void setIsRequired(final boolean value);

    /**
     * Get the indicator whether this element is a global element. 
     * Only SimpleTypes and ComplexTypes can be global elements.
     * 
     * @return the indicator whether this element is global.
     * 
     * @lifecycle internal
     */
    public boolean isGlobal();

    /**
     * Set the indicator whether this element is a global element. 
     * Only SimpleTypes and ComplexTypes can be global elements.
     * 
     * @param value the indicator whether this element is global.
     * 
     * @lifecycle internal
     */
    public void setIsGlobal(final boolean value);

    /**
     * The UI menu handler can use this value to display a menu if it is true when the mouse goes over an element.
     * 
     * @return true if a UI menu encompassing a hierarchy of this element is displayed.
     * 
     * @lifecycle internal
     */
    public boolean showMenu();

    /**
     * The UI menu handler can use this value to display a menu if it is true when the mouse goes over an element.
     * 
     * @param value true if a UI menu encompassing a hierarchy of this element is displayed.
     * 
     * @lifecycle internal
     */
    public void setShowMenu(final boolean value);

    /**
     * This identifies the exact XSDType of the XSDType specified by the local name and namespace. This does not 
     * include anonymous types. For primitive types, the local name will be "xsd:" followed by a global simple 
     * type of "anySimpleType", or any other xsddatatypes, such as "string", "boolean", "decimal", "float", 
     * "double", "duration", dateTime", "time", "date", "gYearMonth", "gYear", "gMonthDay", "gDay", "gMonth",
     * "hexBinary", base64Binary", "anyURI", "QName", "NOTATION". The heirarchy for primitive datatypes is:
     * <ul>
     * <li>string<ul>
     * 
     * <li>normalizedString<ul>
     * <li>token<ul>
     * <li>language</li><li>Name</li><li>NMTOKEN</li><li>NCName</li></ul></li><li>NMTOKENS</li></ul></li>
     * <li>ID
     * <li>IDREF<ul>
     * <li>IDREFS</li></ul></li>
     * <li>ENTITY<ul>
     * <li>ENTITIES</li></ul></li></ul></li>
     * <li>anyURI</li>
     * <li>float</li><li>
     * double</li><li>decimal<ul>
     * <li>integer<ul>
     * 
     * <li>nonPositiveInteger<ul>
     * <li>negativeInteger</li></ul></li>
     * <li>nonNegativeInteger<ul>
     * <li>unsignedLong<ul>
     * <li>unsignedInt<ul>
     * <li>unsignedShort<ul>
     * <li>unsignedByte</li></ul></li></ul></li></ul></li>
     * <li>positiveInteger</li></ul></li>
     * <li>long<ul>
     * <li>int<ul>
     * <li>short<ul>
     * <li>byte</li></ul></li></ul></li></ul></li></ul></li>
     * <li>QName</li>
     * <li>NOTATION</li>
     * <li>boolean</li>
     * <li>binary<ul>
     * <li>hexBinary</li>
     * <li>base64Binary</li></ul></li>
     * <li>dateTime</li>
     * <li>date</li>
     * <li>time</li>
     * <li>duration</li>
     * <ul><li>gYearMonth</li>
     * <li>gYear</li>
     * <li>gMonthDay</li>
     * <li>gDay</li>
     * <li>gMonth</li></ul>
     * </ul>
     * 
     * 
     * @return the XSDType. 
     * 
     * @lifecycle internal
     */
    public XSDSimpleTypeDefinition getSimpleTypeDefinition();
    
    /**
     * This identifies the exact XSDType of the XSDType specified by the local name and namespace. This does not 
     * include anonymous types. For primitive types, the local name will be "xsd:" followed by a global simple 
     * type of "anySimpleType", or any other xsddatatypes, such as "string", "boolean", "decimal", "float", "double"
     * "duration", dateTime", "time", "date", "gYearMonth", "gYear", "gMonthDay", "gDay", "gMonth", "hexBinary",
     * "base64Binary", "anyURI", "QName", "NOTATION". The heirarchy for primitive datatypes is:
     * <ul>
     * <li>string<ul>
     * 
     * <li>normalizedString<ul>
     * <li>token<ul>
     * <li>language</li><li>Name</li><li>NMTOKEN</li><li>NCName</li></ul></li><li>NMTOKENS</li></ul></li>
     * <li>ID
     * <li>IDREF<ul>
     * <li>IDREFS</li></ul></li>
     * <li>ENTITY<ul>
     * <li>ENTITIES</li></ul></li></ul></li>
     * <li>anyURI</li>
     * <li>float</li><li>
     * double</li><li>decimal<ul>
     * <li>integer<ul>
     * 
     * <li>nonPositiveInteger<ul>
     * <li>negativeInteger</li></ul></li>
     * <li>nonNegativeInteger<ul>
     * <li>unsignedLong<ul>
     * <li>unsignedInt<ul>
     * <li>unsignedShort<ul>
     * <li>unsignedByte</li></ul></li></ul></li></ul></li>
     * <li>positiveInteger</li></ul></li>
     * <li>long<ul>
     * <li>int<ul>
     * <li>short<ul>
     * <li>byte</li></ul></li></ul></li></ul></li></ul></li>
     * <li>QName</li>
     * <li>NOTATION</li>
     * <li>boolean</li>
     * <li>binary<ul>
     * <li>hexBinary</li>
     * <li>base64Binary</li></ul></li>
     * <li>dateTime</li>
     * <li>date</li>
     * <li>time</li>
     * <li>duration</li>
     * <ul><li>gYearMonth</li>
     * <li>gYear</li>
     * <li>gMonthDay</li>
     * <li>gDay</li>
     * <li>gMonth</li></ul>
     * </ul>
     * 
     * @param value the XSDType. 
     * 
     * @lifecycle internal
     */
    public void setSimpleTypeDefinition(final XSDSimpleTypeDefinition value);

	/**
	 * Get the namespace of the schema element.
	 * 
	 * @return the namespace for the schema element in the WSDL definitions.
	 * @lifecycle internal
	 */
	public String getSchemaNamespace();

	/**
	 * Set the namespace of the schema element. 
	 * 
	 * @param value the namespace for the schema element in the WSDL definitions.
	 * @lifecycle internal
	 */
	public void setSchemaNamespace(final String value);
}
