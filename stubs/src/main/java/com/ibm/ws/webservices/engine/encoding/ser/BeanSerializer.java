// Stand-in for the application server's web-service engine bean serializer, handed on to Apache
// Axis 1.4's BeanSerializer. A generated serializer may override
// serialize(QName, Attributes, Object, SerializationContext) to write the bean itself.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class BeanSerializer extends org.apache.axis.encoding.ser.BeanSerializer implements Serializer {

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, org.apache.axis.encoding.SerializationContext context)
            throws IOException {
        serialize(name, attributes, value, new SerializationContext(context));
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        super.serialize(name, attributes, value, context.getAxisContext());
    }

    /** Writes one field of the bean as a child element of the given XML type. */
    protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull,
            Boolean sendType, SerializationContext context) throws IOException {
        context.serialize(name, attributes, value, xmlType, sendNull, sendType);
    }
}
