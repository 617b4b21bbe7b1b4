/*
 * Defines a fixed set of shared message codes for data store errors and warnings. Each code is
 * built from an identifier, the common resource name, a key and a class loader. Every constant
 * gets its class loader through the same inline expression: the first one to run resolves this
 * class by name through classForName and stores it in dataStoreMessagesClass, and all later ones
 * reuse that stored reference. Static initializers run top to bottom, so the textual order of the
 * declarations decides which constant does the lookup. Callers only read the constants, and the
 * class cannot be instantiated.
 */
package com.ibm.lwp.bpm.base.datastore;

import com.ibm.wps.util.MessageCode;

/**
 * A holder class only: it is final and its constructor is private, so the constants are reached
 * statically and nothing can subclass or construct it.
 */
public final class DataStoreMessages {
    /**
     * Passed as the second argument to every message code below. It is the same fully qualified
     * name of this class that each initializer hands to classForName.
     */
    private static final String RESOURCE = "com.ibm.lwp.bpm.base.datastore.DataStoreMessages";
/**
 * This is the first constant in textual order, so when its initializer runs dataStoreMessagesClass
 * is still null. The ternary takes the lookup branch, assigns the resolved class to the field, and
 * passes that class's loader to the code. The field is declared without an initializer, and that
 * matters: an explicit null would run after this line and clear the stored value, so the next
 * constant would look the class up again. Here and below, each key string equals its field name.
 */
public static final MessageCode DATABASE_ACCESS_ERROR_1 =
new MessageCode("DSTO0001E",
RESOURCE, "DATABASE_ACCESS_ERROR_1", (DataStoreMessages.dataStoreMessagesClass == null ? (DataStoreMessages.dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : DataStoreMessages.dataStoreMessagesClass).getClassLoader());
// cached class reference whose class loader is handed to every message code
static Class dataStoreMessagesClass;

    /**
     * Resolves a class by name with Class.forName and turns the checked ClassNotFoundException
     * into an unchecked error, so it can be called inside static field initializers, which cannot
     * throw checked exceptions. Every call in this class asks for this class itself.
     */
    static Class classForName(String name) {
        try {
            // The lookup runs while this class is still being initialized on the same thread, so
            // Class.forName returns the class object rather than starting a second initialization.
            return Class.forName(name);
        } catch (ClassNotFoundException err) {
            // initCause keeps the original exception as the cause. NoClassDefFoundError is an
            // Error, so when it is thrown from a static initializer it propagates as it is instead
            // of being wrapped in ExceptionInInitializerError, and this class then fails to
            // initialize.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(err);
        }
    }

/**
 * From here on the field is non-null, so the ternary takes the cached branch. This constant reuses
 * the reference stored while DATABASE_ACCESS_ERROR_1 was built, and no second lookup happens.
 */
public static final MessageCode DATABASE_UNIQUE_KEY_ERROR_1 =
new MessageCode("DSTO0004E",
RESOURCE, "DATABASE_UNIQUE_KEY_ERROR_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

/**
 * The identifiers do not follow declaration order: this one sorts before the one above. Only the
 * textual order of the fields decides which initializer performs the lookup.
 */
public static final MessageCode DATABASE_ACCESS_ERROR_0 =
new MessageCode("DSTO0002E",
RESOURCE, "DATABASE_ACCESS_ERROR_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


public static final MessageCode CLEANUP_ERROR_0 =
new MessageCode("DSTO0003E",
RESOURCE, "CLEANUP_ERROR_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


/**
 * The arguments are always in the same order: identifier, resource name, key, class loader. A new
 * constant should follow the same pattern, so that its loader comes from the cached reference.
 */
public static final MessageCode ERROR_IGNORED_1 =
new MessageCode("DSTO0009E",
RESOURCE, "ERROR_IGNORED_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


public static final MessageCode INTERNAL_ERROR_0 =
new MessageCode("DSTO0013E",
RESOURCE, "INTERNAL_ERROR_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

    //I18N
    public static final MessageCode FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3 =
new MessageCode("DSTO0014W",
RESOURCE, "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


    /**
     * Like every constant in this class, this one is public, static and final, so one shared
     * instance is created at class initialization and used by all callers.
     */
    public static final MessageCode NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2 =
new MessageCode("DSTO0015W",
RESOURCE, "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


    public static final MessageCode KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1 =
new MessageCode("DSTO0016W",
RESOURCE, "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


    public static final MessageCode FILE_NOT_FOUND_1 =
new MessageCode("DSTO0017E",
RESOURCE, "FILE_NOT_FOUND_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


public static final MessageCode DATABASE_CHANGED_1 =
new MessageCode("DSTO0030E",
RESOURCE, "DATABASE_CHANGED_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode OBJECT_NOT_FOUND_0 =
new MessageCode("DSTO0031E",
RESOURCE, "OBJECT_NOT_FOUND_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode OID_ALLOCATION_FAILED_0 =
new MessageCode("DSTO0032E",
RESOURCE, "OID_ALLOCATION_FAILED_0" , (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode RUNTIME_EXCEPTION_OCCURRED_0 =
new MessageCode("DSTO0033E",
RESOURCE, "RUNTIME_EXCEPTION_OCCURRED_0" , (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode COULD_NOT_UPDATE_ID_TABLE_0 =
new MessageCode("DSTO0034E",
RESOURCE, "COULD_NOT_UPDATE_ID_TABLE_0" , (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode COULD_NOT_READ_ID_TABLE_0 =
new MessageCode("DSTO0035E",
RESOURCE, "COULD_NOT_READ_ID_TABLE_0" , (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode UNABLE_TO_INSERT_REASON_UNKNOWN_0 =
new MessageCode("DSTO0036E",
RESOURCE, "UNABLE_TO_INSERT_REASON_UNKNOWN_0" , (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

/**
 * The class loader expression sits on its own line here, but it is the same expression as in the
 * other constants and still reads the cached reference.
 */
public static final MessageCode ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1 =
new MessageCode("DSTO0037E",
RESOURCE, "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
(dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode MULTIPLE_VALUES_RETURNED_0 =
new MessageCode("DSTO0038E",
RESOURCE, "MULTIPLE_VALUES_RETURNED_0",
(dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode NO_VALUE_FOUND_3 =
new MessageCode("DSTO0039E",
RESOURCE, "NO_VALUE_FOUND_3",
(dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

/**
 * Every identifier in this class is distinct from every other, so a new constant needs an
 * identifier not already used here, or two codes would share one identifier.
 */
public static final MessageCode DUPLICATE_NAME_1 =
new MessageCode("DSTO0046E",
RESOURCE, "DUPLICATE_NAME_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode CONCURRENT_MODIFICATION_EXCEPTION_0 =
new MessageCode("DSTO0047E",
RESOURCE, "CONCURRENT_MODIFICATION_EXCEPTION_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode COULD_NOT_RESOLVE_UNIQUE_NAME_1 =
new MessageCode("DSTO0048W",
RESOURCE, "COULD_NOT_RESOLVE_UNIQUE_NAME_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode COULD_NOT_READ_ENCODED_OID_1 =
new MessageCode("DSTO0049W",
RESOURCE, "COULD_NOT_READ_ENCODED_OID_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1 =
new MessageCode("DSTO0051E",
RESOURCE, "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode RESOURCE_NOT_EXISTS_1 =
new MessageCode("DSTO0057E",
RESOURCE, "RESOURCE_NOT_EXISTS_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0 =
new MessageCode("DSTO0058E",
RESOURCE, "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode CREDENTIAL_NOT_FOUND_0 =
new MessageCode("DSTO0059E",
RESOURCE, "CREDENTIAL_NOT_FOUND_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode OBJECT_EXISTS_BUT_NOT_FOUND_0 =
new MessageCode("DSTO0060E",
RESOURCE, "OBJECT_EXISTS_BUT_NOT_FOUND_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode DATASOURCE_NOT_FOUND_1 =
new MessageCode("DSTO0061E",
RESOURCE, "DATASOURCE_NOT_FOUND_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode USERTRANSACTION_NOT_FOUND_0 =
new MessageCode("DSTO0062E",
RESOURCE, "USERTRANSACTION_NOT_FOUND_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

/**
 * Like all constants after the first, this initializer evaluates the null check but never calls
 * classForName, because the field was set while the first constant was built.
 */
public static final MessageCode TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1 =
new MessageCode("DSTO0063W",
RESOURCE, "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0 =
new MessageCode("DSTO0064E",
RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode ERROR_DURING_DELETION_OF_WEB_MODULE_1 =
new MessageCode("DSTO0065E",
RESOURCE, "ERROR_DURING_DELETION_OF_WEB_MODULE_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0 =
new MessageCode("DSTO0066E",
RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode GUPID_FORMAT_INVALID_1 =
new MessageCode("DSTO0067E",
RESOURCE, "GUPID_FORMAT_INVALID_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode UNABLE_TO_RETRIEVE_UNIQUE_NAME_0 =
new MessageCode("DSTO0068E",
RESOURCE, "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode INVALID_PREFERENCE_DATA_1 =
new MessageCode("DSTO0069E",
RESOURCE, "INVALID_PREFERENCE_DATA_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0 =
new MessageCode("DSTO0070E",
RESOURCE, "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

/**
 * Private and empty, so no instance can be created, not even from inside the package; all access
 * goes through the static constants.
 */
private DataStoreMessages() {

    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * It is declared after the constructor, but fields are still initialized in textual order together
 * with the constants above. By this point the cache is set, so its loader comes from the stored
 * reference.
 */
public static final MessageCode UNRESOLVABLE_OBJECT_CYCLE_1 =
new MessageCode("DST00071E",
RESOURCE, "UNRESOLVABLE_OBJECT_CYCLE_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());

public static final MessageCode CLEANUP_RESOURCE_CYCLE_1 =
new MessageCode("DST00072E",
RESOURCE, "CLEANUP_RESOURCE_CYCLE_1", (dataStoreMessagesClass == null ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages")) : dataStoreMessagesClass).getClassLoader());


/**
 * This is the last constant; it is written over several lines with the same cached branch. A
 * constant added anywhere below the first one reuses the cache, while one placed above
 * DATABASE_ACCESS_ERROR_1 would itself become the constant that performs the lookup.
 */
public static final MessageCode TRANSACTION_ROLLEDBACK_2 = 
	new MessageCode( "DST00093E", 
		          RESOURCE,"TRANSACTION_ROLLEDBACK_2", 
	              (dataStoreMessagesClass == null
	                 ? (dataStoreMessagesClass = classForName("com.ibm.lwp.bpm.base.datastore.DataStoreMessages"))
	                 : dataStoreMessagesClass).getClassLoader());

}
