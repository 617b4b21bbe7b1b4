// Stand-in for the application server's web-service engine message: a SOAP message whose SOAP part
// is the given envelope.
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.xmlsoap.SOAPEnvelope;

public class Message {

    private final SOAPEnvelope envelope;

    public Message(SOAPEnvelope envelope) {
        this.envelope = envelope;
    }

    public SOAPEnvelope getSOAPEnvelope() {
        return envelope;
    }
}
