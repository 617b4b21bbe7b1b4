// Stand-in for the application server's web-service engine: the description of an operation's
// parameter or return value, handed on to Apache Axis 1.4's ParameterDesc.
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class ParameterDesc extends org.apache.axis.description.ParameterDesc {

    public ParameterDesc(QName name, byte mode, QName xmlType, Class javaType, boolean inHeader, boolean outHeader) {
        super(name, mode, xmlType, javaType, inHeader, outHeader);
    }

    /**
     * The form generated stubs use: first whether this is the return value, then the header
     * flags. Axis works the remaining flags out from the type mapping, so they are not kept.
     */
    public ParameterDesc(QName name, byte mode, QName xmlType, Class javaType, boolean isReturn, boolean inHeader,
            boolean outHeader, boolean flag4, boolean flag5, boolean flag6) {
        super(name, mode, xmlType, javaType, inHeader, outHeader);
        setIsReturn(isReturn);
    }
}
