// Stand-in for the application server's web-service engine: the deserializer factory type, handed on
// to Apache Axis 1.4's DeserializerFactory.
package com.ibm.ws.webservices.engine.encoding;

public interface DeserializerFactory extends org.apache.axis.encoding.DeserializerFactory {
}
