// Stand-in for the application server's web-service engine: the description of one bean field
// (name, XML name and type, minOccurs), handed on to Apache Axis 1.4's FieldDesc.
package com.ibm.ws.webservices.engine.description;

public abstract class FieldDesc extends org.apache.axis.description.FieldDesc {

    protected FieldDesc(boolean isElement) {
        super(isElement);
    }
}
