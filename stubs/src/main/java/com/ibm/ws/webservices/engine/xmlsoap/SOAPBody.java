// Stand-in for the application server's web-service engine SOAP body, handed on to Apache Axis
// 1.4's SOAP body.
package com.ibm.ws.webservices.engine.xmlsoap;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

public class SOAPBody {

    private final javax.xml.soap.SOAPBody body;

    SOAPBody(javax.xml.soap.SOAPBody body) {
        this.body = body;
    }

    public void setEncodingStyle(String encodingStyle) throws SOAPException {
        body.setEncodingStyle(encodingStyle);
    }

    public SOAPElement addChildElement(SOAPElement element) throws SOAPException {
        return body.addChildElement(element);
    }
}
