// Stand-in for the application server's web-service engine: the serializer factory type, handed on
// to Apache Axis 1.4's SerializerFactory.
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends org.apache.axis.encoding.SerializerFactory {
}
