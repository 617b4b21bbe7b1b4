// Stand-in for the application server's web-service engine: creates a serializer factory of a
// given class for a Java type and its XML type.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class BaseSerializerFactory {

    private static final Class[] TYPE = { Class.class, QName.class };
    private static final Class[] ARRAY_TYPE = { Class.class, QName.class, QName.class, QName.class };

    /** A factory built by the factory class's (Class, QName) constructor, or null if it has none. */
    public static SerializerFactory createFactory(Class factory, Class javaType, QName xmlType) {
        return (SerializerFactory) createType(factory, new Object[] { javaType, xmlType });
    }

    /** An array factory, also told the name and XML type of the array's items; null if it can't be made. */
    public static SerializerFactory createFactory(Class factory, Class javaType, QName xmlType, QName itemQName,
            QName itemType) {
        return (SerializerFactory) createArray(factory, new Object[] { javaType, xmlType, itemQName, itemType });
    }

    static Object createType(Class factory, Object[] args) {
        return create(factory, TYPE, args);
    }

    static Object createArray(Class factory, Object[] args) {
        return create(factory, ARRAY_TYPE, args);
    }

    private static Object create(Class factory, Class[] types, Object[] args) {
        try {
            return factory.getConstructor(types).newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
