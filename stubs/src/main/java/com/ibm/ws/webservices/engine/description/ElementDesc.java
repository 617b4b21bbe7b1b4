// Stand-in for the application server's web-service engine: the description of a bean field that
// is written as an element, handed on to Apache Axis 1.4's ElementDesc.
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends org.apache.axis.description.ElementDesc implements FieldDesc {
}
