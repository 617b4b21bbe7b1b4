// Stand-in for the application server's web-service engine: the serializer type, handed on
// to Apache Axis 1.4's Serializer.
package com.ibm.ws.webservices.engine.encoding;

public interface Serializer extends org.apache.axis.encoding.Serializer {
}
