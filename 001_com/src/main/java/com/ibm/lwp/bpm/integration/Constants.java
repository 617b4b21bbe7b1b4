package com.ibm.lwp.bpm.integration;

/**
 * Defines the property names, initial values, literal values, and annotation 
 * keys used through out this model. 
 * 
 * @lifecycle internal
 */
public interface Constants 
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
	 * The annotation that contains the actual value the variable was mapped to, created
	 * during deployment but the value can be replaced by data mapping.
	 * 
	 * @lifecycle internal
	 */
	public static final String ACTUALVALUE = "acutalvalue"; //$NON-NLS-1$
	
	/**
	 * The annotation that contains the last time the value has changed.
	 * 
	 * @lifecycle internal
	 */
	public static final String ACTIONTIME = "actiontime"; //$NON-NLS-1$ 
	
	/**
	 * Operation style where each message part appears under the wsdl:operation element;
	 * contrasted with Document style.
	 * 
	 * @lifecycle internal
	 */
	public static final String STYLE_RPC = "rpc"; //$NON-NLS-1$
	
	/**
	 * Operation style where the message pats appear directly under a wsdl:documentation 
	 * element; contrasted with RPC style.
	 * 
	 * @lifecycle internal
	 */
	public static final String STYLE_DOC = "document"; //$NON-NLS-1$
	
	/**
	 * Defines that the SOAP Body (or any header blocks) are serialized with respect 
	 * to an XML Schema pointed to by the wsdl:types element in the WSDL document.
	 * 
	 * @lifecycle internal
	 */
	public static final String USE_LITERAL = "literal"; //$NON-NLS-1$

	/**
	 * Defines that the SOAP Body (or any header block) are serialized with respect 
	 * encoding rules defined in this specification.
	 * 
	 * @lifecycle internal
	 */
	public static final String USE_ENCODED = "encoded"; //$NON-NLS-1$

	/**
	 * This value is used as a default value for operationStyle when parsing existing
	 * operations that are missing this value in their wsdl.
	 * 
	 * @lifecycle internal
	 */
	public static final String OPERATION_STYLE_WRAPPED = "wrapped"; //$NON-NLS-1$
	
	/**
	 * Namespace URI used to define the {@link DataSourceAttr} for all the data source extension points.
	 *  
	 * @lifecycle internal
	 */
	public static final String DATASOURCEATTR_URI = 
		"resource:com/ibm/lwp/bpm/integration/datasource_attr"; //$NON-NLS-1$

	/**
	 * Namespace URI used to define the {@link DataSourceInstanceAttr} for all the data source extension points.
	 *  
	 * @lifecycle internal
	 */
	public static final String DATASOURCEINSTACEATTR_URI = 
		"resource:com/ibm/lwp/bpm/integration/datasourceinstance_attr"; //$NON-NLS-1$

	
	/**
	 * Namespace URI used to define the transport layer security configuration for all the data source extension points.
	 *  
	 * @lifecycle internal
	 */
	public static final String TLSCONFIG_URI = 
		"resource:com/ibm/lwp/bpm/integration/TransportLayerSecurityConfig"; //$NON-NLS-1$

	/**
	 * Namespace URI used to define the web service security configuration for all the data source extension points.
	 *  
	 * @lifecycle internal
	 */
	public static final String WSSCONFIG_URI = 
		"resource:com/ibm/lwp/bpm/integration/WebServiceSecurityConfig"; //$NON-NLS-1$

	/**
	 * Default character set used for XML strings.
	 * 
	 * @lifecycle internal
	 */
	public static final String XML_STRING_CHARSET = "utf-8"; //$NON-NLS-1$
	
	/**
	 * If a dateTime is null, then it is mapped to this value.
	 * 
	 * @lifecycle internal
	 */
	public static final long NULL_ACTIONTIME = Long.MIN_VALUE;
	
	/**
	 * String used as part of a key from the resource bundle.
	 * Key is used to get statistics for a SOAP Request.
	 * 
	 * @lifecycle internal
	 */
	public static final String SOAP_REQUEST = "SOAP Request"; //$NON-NLS-1$

	/**
	 * String used as part of a key from the resource bundle.
	 * Key is used to get statistics for a SOAP Response.
	 * 
	 * @lifecycle internal
	 */
	public static final String SOAP_RESPONSE = "SOAP Response"; //$NON-NLS-1$

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_BOOLEAN = "boolean"; 
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_BYTE = "byte"; 
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_DATE = "date"; 
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_DATETIME = "dateTime"; 
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_DECIMAL = "decimal"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_DOUBLE = "double";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_FLOAT = "float";
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_INT = "int"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_INTEGER = "integer";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_LONG = "long";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NEGATIVE_INTEGER = "negativeInteger";
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NON_POSITIVE_INTEGER = "nonPositiveInteger"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NON_NEGATIVE_INTEGER = "nonNegativeInteger";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NORMALIZED_STRING = "normalizedString";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_POSITIVE_INTEGER = "positiveInteger";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_SHORT = "short";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_STRING = "string";
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_UNSIGNED_BYTE = "unsignedByte"; 
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_UNSIGNED_INT = "unsignedInt"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_UNSIGNED_LONG = "unsignedLong";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_UNSIGNED_SHORT = "unsignedShort";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_ANY_TYPE = "anyType";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_ANY_SIMPLE_TYPE = "anySimpleType";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_DURATION = "duration";
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_TIME = "time"; 
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_GYEARMONTH = "gYearMonth"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_GYEAR = "gYear";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_GMONTHDAY = "gMonthDay";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_GDAY = "gDay";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_GMONTH = "gMonth";
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_BASE64BINARY = "base64Binary"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_HEXBINARY = "hexBinary";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_ANYURI = "anyURI";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_QNAME = "QName";
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NOTATION = "NOTATION"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_TOKEN = "token";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_LANGUAGE = "language";
	
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NAME = "Name"; 

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NMTOKEN = "NMTOKEN";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NCNAME = "NCName";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_NMTOKENS = "NMTOKENS";
	
	
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_ID = "ID";
	
	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_IDREF = "IDREF";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_ENTITY = "ENTITY";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_IDREFS = "IDREFS";

	/**
	 * @lifecycle internal
	 */
	public static final String SCHEMA_TYPE_ENTITIES = "ENTITIES";

	/**
	 * @lifecycle internal
	 */
	public static final String XML_ELEMENT = "element";
	
	/**
	 * @lifecycle internal
	 */
	public static final String XML_ATTRIBUTE = "attribute";
	
}
