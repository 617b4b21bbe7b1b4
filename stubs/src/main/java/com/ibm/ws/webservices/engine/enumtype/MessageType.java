// Stand-in for the application server's web-service engine: the kinds of SOAP message, with the
// names Apache Axis 1.4 gives them.
package com.ibm.ws.webservices.engine.enumtype;

public final class MessageType {

    public static final MessageType REQUEST = new MessageType(org.apache.axis.Message.REQUEST);

    private final String name;

    private MessageType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
