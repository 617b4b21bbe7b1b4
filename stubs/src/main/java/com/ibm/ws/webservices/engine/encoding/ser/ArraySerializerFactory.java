// Stand-in for the application server's web-service engine: the factory of array serializers,
// handed on to Apache Axis 1.4's ArraySerializerFactory.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class ArraySerializerFactory extends org.apache.axis.encoding.ser.ArraySerializerFactory implements SerializerFactory {

    public ArraySerializerFactory(Class javaType, QName xmlType, QName itemQName, QName itemType) {
        super(itemType, itemQName);
        this.javaType = javaType;
        this.xmlType = xmlType;
    }
}
