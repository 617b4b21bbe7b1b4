// Stand-in for the application server's web-service engine: the deserializer type, handed on
// to Apache Axis 1.4's Deserializer.
package com.ibm.ws.webservices.engine.encoding;

public interface Deserializer extends org.apache.axis.encoding.Deserializer {
}
