// Stand-in for the application server's web-service engine: a named parameter value of a SOAP
// operation, written as an Apache Axis 1.4 RPCParam.
package com.ibm.ws.webservices.engine.xmlsoap.ext;

import com.ibm.ws.webservices.engine.description.ParameterDesc;

import org.apache.axis.message.RPCParam;

public class ParamValue {

    private final String namespaceURI;
    private final String localName;
    private final Object value;
    private ParameterDesc paramDesc;

    public ParamValue(String namespaceURI, String localName, Object value) {
        this.namespaceURI = namespaceURI;
        this.localName = localName;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setParamDesc(ParameterDesc paramDesc) {
        this.paramDesc = paramDesc;
    }

    RPCParam toRPCParam() {
        RPCParam param = new RPCParam(namespaceURI, localName, value);
        if (paramDesc != null)
            param.setParamDesc(paramDesc);
        return param;
    }
}
