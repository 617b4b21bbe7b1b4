// Stand-in for the application server's web-service engine default type mapping (Java types to
// XML schema types), handed on to Apache Axis 1.4's default type mapping.
package com.ibm.ws.webservices.engine.encoding;

import org.apache.axis.encoding.TypeMapping;

public class DefaultTypeMappingImpl {

    public static TypeMapping getSingleton() {
        return org.apache.axis.encoding.DefaultTypeMappingImpl.getSingletonDelegate();
    }
}
