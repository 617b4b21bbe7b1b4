// Stand-in for the portal server's general messages (com.ibm.wps.util.GeneralMessages); the texts
// are in GeneralMessages.properties.
package com.ibm.wps.util;

public final class GeneralMessages {

    private static final String RESOURCE = "com.ibm.wps.util.GeneralMessages";

    private GeneralMessages() {
    }

    public static final MessageCode EXCEPTION_0 =
        new MessageCode("GENM0001E", RESOURCE, "EXCEPTION_0", GeneralMessages.class.getClassLoader());
}
