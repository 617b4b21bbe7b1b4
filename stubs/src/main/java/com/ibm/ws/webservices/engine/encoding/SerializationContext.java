// Stand-in for the application server's web-service engine serialization context: writes XML for
// custom serializers through Apache Axis 1.4's SerializationContext.
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SerializationContext {

    private final org.apache.axis.encoding.SerializationContext context;

    public SerializationContext(org.apache.axis.encoding.SerializationContext context) {
        this.context = context;
    }

    public org.apache.axis.encoding.SerializationContext getAxisContext() {
        return context;
    }

    public void startElement(QName name, Attributes attributes) throws IOException {
        context.startElement(name, attributes);
    }

    public void endElement() throws IOException {
        context.endElement();
    }

    /** An element holding only the given text. */
    public void simpleElement(QName name, Attributes attributes, String value) throws IOException {
        context.startElement(name, attributes);
        context.writeSafeString(value);
        context.endElement();
    }

    public boolean shouldSendXSIType() {
        return context.shouldSendXSIType();
    }

    public void serialize(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull, Boolean sendType)
            throws IOException {
        context.serialize(name, attributes, value, xmlType, sendNull, sendType);
    }
}
