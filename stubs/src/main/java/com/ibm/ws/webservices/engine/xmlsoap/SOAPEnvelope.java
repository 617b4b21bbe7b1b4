// Stand-in for the application server's web-service engine SOAP envelope, handed on to Apache
// Axis 1.4's SOAPEnvelope.
package com.ibm.ws.webservices.engine.xmlsoap;

import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;

public class SOAPEnvelope {

    private final SOAPFactory factory;
    private final org.apache.axis.message.SOAPEnvelope envelope;
    private SOAPBody body;

    SOAPEnvelope(SOAPFactory factory, org.apache.axis.message.SOAPEnvelope envelope) {
        this.factory = factory;
        this.envelope = envelope;
    }

    org.apache.axis.message.SOAPEnvelope getAxisEnvelope() {
        return envelope;
    }

    public SOAPFactory getSOAPFactory() {
        return factory;
    }

    public SOAPBody getBody() throws SOAPException {
        if (body == null)
            body = new SOAPBody(envelope.getBody());
        return body;
    }

    /** The envelope written out and parsed back as a DOM element. */
    public Element getAsDOM() throws Exception {
        return envelope.getAsDOM();
    }
}
