// Stand-in for the application server's web-service engine: the factory of bean serializers,
// handed on to Apache Axis 1.4's BeanSerializerFactory.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class BeanSerializerFactory extends org.apache.axis.encoding.ser.BeanSerializerFactory implements SerializerFactory {

    public BeanSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }
}
