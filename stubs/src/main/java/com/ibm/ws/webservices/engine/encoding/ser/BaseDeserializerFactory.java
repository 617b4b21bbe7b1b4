// Stand-in for the application server's web-service engine: creates a deserializer factory of a
// given class for a Java type and its XML type.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import javax.xml.namespace.QName;

public class BaseDeserializerFactory {

    /** A factory built by the factory class's (Class, QName) constructor, or null if it has none. */
    public static DeserializerFactory createFactory(Class factory, Class javaType, QName xmlType) {
        return (DeserializerFactory) BaseSerializerFactory.createType(factory, new Object[] { javaType, xmlType });
    }

    /** An array factory, also told the name and XML type of the array's items; null if it can't be made. */
    public static DeserializerFactory createFactory(Class factory, Class javaType, QName xmlType, QName itemQName,
            QName itemType) {
        return (DeserializerFactory) BaseSerializerFactory.createArray(factory,
                new Object[] { javaType, xmlType, itemQName, itemType });
    }
}
