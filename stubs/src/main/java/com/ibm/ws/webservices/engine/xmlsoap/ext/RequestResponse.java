// Stand-in for the application server's web-service engine: the operation element of a SOAP body
// (the request, or the response) with its parameters, written as an Apache Axis 1.4 RPCElement.
package com.ibm.ws.webservices.engine.xmlsoap.ext;

import com.ibm.ws.webservices.engine.xmlsoap.SOAPBody;

import javax.xml.soap.SOAPException;

import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;

public class RequestResponse {

    private final RPCElement element;

    /** Adds the element to the body. Axis writes request and response elements alike, so the flag is not kept. */
    public RequestResponse(String namespaceURI, String localName, SOAPBody body, boolean response) throws SOAPException {
        element = new RPCElement(namespaceURI, localName, null);
        body.addChildElement(element);
    }

    /** Adds parameters in order; a value that is not a ParamValue is named arg0, arg1... */
    public void addParams(Object[] params) {
        for (int i = 0; i < params.length; i++)
            element.addParam(params[i] instanceof ParamValue ? ((ParamValue) params[i]).toRPCParam()
                    : new RPCParam("", "arg" + i, params[i]));
    }
}
