// Stand-in for the application server's web-service engine: the factory of array deserializers,
// handed on to Apache Axis 1.4's ArrayDeserializerFactory.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import javax.xml.namespace.QName;

public class ArrayDeserializerFactory extends org.apache.axis.encoding.ser.ArrayDeserializerFactory implements DeserializerFactory {

    public ArrayDeserializerFactory(Class javaType, QName xmlType, QName itemQName, QName itemType) {
        super(itemType);
        this.javaType = javaType;
        this.xmlType = xmlType;
    }
}
