// Stand-in for the portal server's XML configuration messages
// (com.ibm.wps.command.xml.XmlCommandMessages); the texts are in XmlCommandMessages.properties.
package com.ibm.wps.command.xml;

import com.ibm.wps.util.MessageCode;

public final class XmlCommandMessages {

    private static final String RESOURCE = "com.ibm.wps.command.xml.XmlCommandMessages";

    private XmlCommandMessages() {
    }

    public static final MessageCode AUTH_FAILED_1 =
        new MessageCode("XMLC0001E", RESOURCE, "AUTH_FAILED_1", XmlCommandMessages.class.getClassLoader());
    public static final MessageCode TRANSACTION_FAILED_1 =
        new MessageCode("XMLC0002E", RESOURCE, "TRANSACTION_FAILED_1", XmlCommandMessages.class.getClassLoader());
    public static final MessageCode REQUEST_INVALID_1 =
        new MessageCode("XMLC0003E", RESOURCE, "REQUEST_INVALID_1", XmlCommandMessages.class.getClassLoader());
}
