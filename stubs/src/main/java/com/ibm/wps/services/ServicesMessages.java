// Stand-in for the portal server's service messages (com.ibm.wps.services.ServicesMessages); the
// texts are in ServicesMessages.properties.
package com.ibm.wps.services;

import com.ibm.wps.util.MessageCode;

public final class ServicesMessages {

    private static final String RESOURCE = "com.ibm.wps.services.ServicesMessages";
    private static final ClassLoader LOADER = ServicesMessages.class.getClassLoader();

    private ServicesMessages() {
    }

    public static final MessageCode DESERIALIZATION_END_OF_INPUT_1 =
        new MessageCode("EJPSA0001E", RESOURCE, "DESERIALIZATION_END_OF_INPUT_1", LOADER);
    public static final MessageCode DESERIALIZATION_INVALID_INPUT_1 =
        new MessageCode("EJPSA0002E", RESOURCE, "DESERIALIZATION_INVALID_INPUT_1", LOADER);
    public static final MessageCode SERVICE_NOT_REGISTERED_1 =
        new MessageCode("EJPSA0003E", RESOURCE, "SERVICE_NOT_REGISTERED_1", LOADER);
    public static final MessageCode SERVICE_INIT_FAILED_1 =
        new MessageCode("EJPSA0004E", RESOURCE, "SERVICE_INIT_FAILED_1", LOADER);
    public static final MessageCode USER_NOT_FOUND_1 =
        new MessageCode("EJPSA0005E", RESOURCE, "USER_NOT_FOUND_1", LOADER);
    public static final MessageCode REGISTRY_UNREADABLE_1 =
        new MessageCode("EJPSA0006E", RESOURCE, "REGISTRY_UNREADABLE_1", LOADER);
}
