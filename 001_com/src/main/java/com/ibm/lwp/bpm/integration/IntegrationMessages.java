/*
 * Builds a fixed set of MessageCode constants, one per public field, when the class is first
 * initialized. Each constant ties an id of the form INTE####E to the RESOURCE bundle name, a key
 * spelled exactly like its field, and the class loader that loaded this class. The fields are
 * created once, in the order they are declared, and each one gets that loader through class$. The
 * class holds no other state, so callers only read these static fields.
 */
package com.ibm.lwp.bpm.integration;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final with a private constructor, so code outside it can only use its static constants.
 * The ids are grouped into bands by field prefix: 1000s general, 1050s EMF, 1100s load data, 1150s
 * and 1170s web services, 1195s HTTP basic authentication, 1200s WS provider, and 1250s data
 * acquisition.
 */
public final class IntegrationMessages
{

	/**
	 * A private license notice string. Nothing else in this class reads it.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Vendor 2001, 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Vendor.";

	/**
	 * A compile-time constant, so it is already set when the field initializers below run, even
	 * though they run during class initialization. Every MessageCode here passes this same bundle
	 * base name, so a key is looked up in one bundle family.
	 */
	private static final String RESOURCE = "com.ibm.lwp.bpm.integration.IntegrationMessages";

	/**
	 * Private so that no instances are created; every member that matters is static.
	 */
	private IntegrationMessages()
	{
	}

	/**
	 * The four constructor arguments are the id, the bundle name, a key that matches the field
	 * name, and a class loader. If you rename a field, keep the key string in step with the bundle
	 * entry, not with the new field name.
	 */
	public static final MessageCode DEFAULT_EXCEPTION_CODE_0 = new MessageCode("INTE1000E", RESOURCE, "DEFAULT_EXCEPTION_CODE_0",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	/**
	 * Gives back the Class object for a name, and the initializers below use it to reach this
	 * class's own loader. It is a static method, so the field initializers above and below can
	 * call it even where it is declared later in the file. Class.forName on the class that is
	 * being initialized, from the same thread, returns right away and does not wait for
	 * initialization to finish.
	 */
	static Class class$(String s) {
        try {
            // Class.forName uses the caller's defining loader here, which is the loader of this
            // class. So getClassLoader() on the result gives back that same loader.
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so
            // it can be thrown from a field initializer, and keeps the original as its cause. The
            // error is an Error, so it passes out of class initialization as it is. After that the
            // class is marked erroneous, and later uses of it fail with NoClassDefFoundError.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
	
	/**
	 * Like every initializer that follows, this calls class$ again with the same name and gets the
	 * same Class each time. The only difference between these calls is the id and the key.
	 */
	public static final MessageCode UNKNOWN_EXCEPTION_CODE_0 = new MessageCode("INTE1001E", RESOURCE, "UNKNOWN_EXCEPTION_CODE_0",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode EMBEDED_EXCEPTION_CODE_0 = new MessageCode("INTE1002E", RESOURCE, "EMBEDED_EXCEPTION_CODE_0",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	/**
	 * The EMF serialization and deserialization codes sit in the 1050 band, apart from the 1000 to
	 * 1002 general codes.
	 */
	public static final MessageCode EMF_SERIALIAZTION_EXCEPTION_CODE_1 = new MessageCode("INTE1050E", RESOURCE, "EMF_SERIALIAZTION_EXCEPTION_CODE_1",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode EMF_DESERIALIAZTION_EXCEPTION_CODE_1 = new MessageCode("INTE1051E", RESOURCE, "EMF_DESERIALIAZTION_EXCEPTION_CODE_1",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	/**
	 * The load-data codes take the ids 1100 to 1107 in declaration order.
	 */
	public static final MessageCode LOAD_DATA_EXCEPTION_NO_LINKED_DS_0 = new MessageCode("INTE1100E", RESOURCE, "LOAD_DATA_EXCEPTION_NO_LINKED_DS_0",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode LOAD_DATA_EXCEPTION_DS_NO_ATTR_0 = new MessageCode("INTE1101E", RESOURCE, "LOAD_DATA_EXCEPTION_DS_NO_ATTR_0",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode LOAD_DATA_EXCEPTION_DSI_NO_ATTR_0 = new MessageCode("INTE1102E", RESOURCE, "LOAD_DATA_EXCEPTION_DSI_NO_ATTR_0",
			class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode LOAD_DATA_EXCEPTION_NO_LINKED_EXECUTION_1 = new MessageCode("INTE1103E", RESOURCE,
			"LOAD_DATA_EXCEPTION_NO_LINKED_EXECUTION_1", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode LOAD_DATA_EXCEPTION_FAIL_TO_STORE_VALUE_0 = new MessageCode("INTE1104E", RESOURCE,
			"LOAD_DATA_EXCEPTION_FAIL_TO_STORE_VALUE_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode LOAD_DATA_EXCEPTION_NO_DEFAULT_ACTION_TIME_0 = new MessageCode("INTE1105E", RESOURCE,
			"LOAD_DATA_EXCEPTION_NO_DEFAULT_ACTION_TIME_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode LOAD_DATA_EXCEPTION_INVALID_ACTION_TIME_1 = new MessageCode("INTE1106E", RESOURCE,
			"LOAD_DATA_EXCEPTION_INVALID_ACTION_TIME_1", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode LOAD_DATA_EXCEPTION_NO_SCORECARD_LINKED_OBJECTIVE_0 = new MessageCode("INTE1107E", RESOURCE,
			"LOAD_DATA_EXCEPTION_NO_SCORECARD_LINKED_OBJECTIVE_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	/**
	 * The web-service invocation and XML encryption codes take the ids 1150 to 1161.
	 */
	public static final MessageCode WEB_SERVICES_INVOCATION_NULL_RESPONSE_0 = new MessageCode("INTE1150E", RESOURCE,
			"WEB_SERVICES_INVOCATION_NULL_RESPONSE_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_INVOCATION_SOAP_FAULT_1 = new MessageCode("INTE1151E", RESOURCE,
			"WEB_SERVICES_INVOCATION_SOAP_FAULT_1", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0 = new MessageCode("INTE1152E", RESOURCE,
			"WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XMLENCRYPTION_CONSTRUCT_ERROR_0 = new MessageCode("INTE1153E", RESOURCE,
			"WEB_SERVICES_XMLENCRYPTION_CONSTRUCT_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0 = new MessageCode("INTE1154E", RESOURCE,
			"WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XMLDECRYPTION_CONSTRUCT_ERROR_0 = new MessageCode("INTE1155E", RESOURCE,
			"WEB_SERVICES_XMLDECRYPTION_CONSTRUCT_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XMLENCRYPTION_KEYSTORE_ERROR_0 = new MessageCode("INTE1156E", RESOURCE,
			"WEB_SERVICES_XMLENCRYPTION_KEYSTORE_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XMLENCRYPTION_KEYSTOREOPERATE_ERROR_0 = new MessageCode("INTE1157E", RESOURCE,
			"WEB_SERVICES_XMLENCRYPTION_KEYSTOREOPERATE_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XMLENCRYPTION_CONSTRUCTSOAPHEADER_ERROR_0 = new MessageCode("INTE1158E", RESOURCE,
			"WEB_SERVICES_XMLENCRYPTION_CONSTRUCTSOAPHEADER_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XMLENCRYPTION_KEYTYPE_ERROR_0 = new MessageCode("INTE1159E", RESOURCE,
			"WEB_SERVICES_XMLENCRYPTION_KEYTYPE_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XMLENCRYPTION_KEYDIGEST_ERROR_0 = new MessageCode("INTE1160E", RESOURCE,
			"WEB_SERVICES_XMLENCRYPTION_KEYDIGEST_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	/**
	 * A second SOAP fault code, with id 1161, placed after the encryption codes and separate from
	 * 1151.
	 */
	public static final MessageCode WEB_SERVICES_INVOCATION_SOAP_FAULT_2 = new MessageCode("INTE1161E", RESOURCE,
			"WEB_SERVICES_INVOCATION_SOAP_FAULT_2", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	/**
	 * The digital-signature codes take the band from 1170 up.
	 */
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_DEFAULT_ERROR_0 = new MessageCode("INTE1170E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_DEFAULT_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_CONSTRUCT_ERROR_0 = new MessageCode("INTE1171E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_CONSTRUCT_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_VERIFY_ERROR_0 = new MessageCode("INTE1172E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_VERIFY_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_KEYSTORE_ERROR_0 = new MessageCode("INTE1173E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_KEYSTORE_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_SIGNATURE_BODY_ERROR_0 = new MessageCode("INTE1174E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_SIGNATURE_BODY_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_CONSTRUCTSOAPHEADER_ERROR_0 = new MessageCode("INTE1175E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_CONSTRUCTSOAPHEADER_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_KEYTYPE_ERROR_0 = new MessageCode("INTE1176E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_KEYTYPE_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_KEYDIGEST_ERROR_0 = new MessageCode("INTE1177E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_KEYDIGEST_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_KEY_ERROR_0 = new MessageCode("INTE1178E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_KEY_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_CERTIFICATION_ERROR_0 = new MessageCode("INTE1179E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_CERTIFICATION_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	/**
	 * Its id, 1181, is declared before 1180, so do not work out an id from where a field sits.
	 * Each id appears only once in this class, so a new constant needs an id that is not already
	 * used.
	 */
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_CERTIFICATION_ENCODE_ERROR_0 = new MessageCode("INTE1181E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_CERTIFICATION_ENCODE_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WEB_SERVICES_XML_DIGITALSIGNATURE_MISS_BODY_ERROR_0 = new MessageCode("INTE1180E", RESOURCE,
			"WEB_SERVICES_XML_DIGITALSIGNATURE_MISS_BODY_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	/**
	 * The HTTP basic authentication codes use 1195 and 1196. This initializer and the next have
	 * the same argument shape as the others; only their line indentation is different.
	 */
	public static final MessageCode HTTP_BASIC_AUTHENTICATION_UNSUPPORTEDENCODING_ERROR_0 = new MessageCode("INTE1195E", RESOURCE,
	"HTTP_BASIC_AUTHENTICATION_UNSUPPORTEDENCODING_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode HTTP_BASIC_AUTHENTICATION_MISS_CONFIG_ERROR_0 = new MessageCode("INTE1196E", RESOURCE,
	"HTTP_BASIC_AUTHENTICATION_MISS_CONFIG_ERROR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	/**
	 * The WS provider codes run from 1200 to 1204.
	 */
	public static final MessageCode WS_PROVIDER_UNSUPPORTED_RESOURCE_TYPE_1 = new MessageCode("INTE1200E", RESOURCE,
			"WS_PROVIDER_UNSUPPORTED_RESOURCE_TYPE_1", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WS_PROVIDER_PARAMETER_MISSING_1 = new MessageCode("INTE1201E", RESOURCE,
			"WS_PROVIDER_PARAMETER_MISSING_1", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WS_PROVIDER_NO_SCORECARD_ASSOCIATED_1 = new MessageCode("INTE1202E", RESOURCE,
			"WS_PROVIDER_NO_SCORECARD_ASSOCIATED_1", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode WS_PROVIDER_NO_SUCH_OBJECTIVE_2 = new MessageCode("INTE1203E", RESOURCE,
			"WS_PROVIDER_NO_SUCH_OBJECTIVE_2", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());
	
	public static final MessageCode WS_PROVIDER_FAIL_WITH_EXCEPTION_0 = new MessageCode("INTE1204E", RESOURCE,
			"WS_PROVIDER_FAIL_WITH_EXCEPTION_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	/**
	 * The data-acquisition subtask codes, 1250 and 1251, are the last fields set up during class
	 * initialization.
	 */
	public static final MessageCode DATA_ACQ_SUBTASK_PARAM_MISSING_1 = new MessageCode("INTE1250E", RESOURCE,
			"DATA_ACQ_SUBTASK_PARAM_MISSING_1", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

	public static final MessageCode DATA_ACQ_SUBTASK_EXCEPTION_OCCUR_0 = new MessageCode("INTE1251E", RESOURCE,
			"DATA_ACQ_SUBTASK_EXCEPTION_OCCUR_0", class$("com.ibm.lwp.bpm.integration.IntegrationMessages").getClassLoader());

}
